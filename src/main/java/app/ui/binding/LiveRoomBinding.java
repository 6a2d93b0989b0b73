/*
 * Binds one layout's views to typed final fields: eight image views, seventeen row containers, a
 * RecyclerView, fourteen text views, two TXCloudVideoView video views and the linLivePay
 * container. inflate builds the layout resource and passes its top view to bind, which searches
 * for every required ID one after another in deeply nested checks. A lookup runs only when every
 * earlier one found a view, so the first absent ID is the one named in the thrown
 * NullPointerException. The constructor, called from the single success path, only stores its 44
 * arguments, and getRoot returns the top view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnotix.dingzang.R;
import com.ixnotix.dingzang.views.RadiuImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * All fields are public and final, so callers read views directly and cannot replace them after
 * construction; the field order here differs from both the constructor order and the lookup order.
 */
public final class LiveRoomBinding implements ViewBinding {
    /**
     * Found by R.id.backImage, second in the lookup order, right after coverImage.
     */
    public final ImageView backImage;

    /**
     * Found by R.id.cameraImage, seventh in the order; settingsImage is the only image lookup
     * after it.
     */
    public final ImageView cameraImage;

    /**
     * Found by R.id.live_count, the sixth text lookup.
     */
    public final TextView countText;

    /**
     * The only RelativeLayout among the row containers. bind looks it up between rowFive and
     * rowSix, so a missing rowRelative hides any later missing row, and a view of another class at
     * that ID fails its cast.
     */
    public final RelativeLayout rowRelative;

    public final LinearLayout rowSeven;

    public final LinearLayout rowTwelve;

    /**
     * Found by R.id.live_desc, between live_notice and live_tag in the run of text lookups.
     */
    public final TextView descText;

    public final ImageView micImage;

    /**
     * Found by R.id.live_id, the fourth of the fourteen text lookups.
     */
    public final TextView idText;

    public final LinearLayout rowFive;

    public final LinearLayout rowEight;

    /**
     * First lookup in bind; when R.id.coverImage is absent, no other ID is searched for and the
     * error names coverImage.
     */
    public final ImageView coverImage;

    public final LinearLayout rowOne;

    public final LinearLayout rowSix;

    /**
     * Found by R.id.live_hint, the twelfth text lookup.
     */
    public final TextView hintText;

    /**
     * Found by R.id.list_view, looked up after all sixteen numbered rows and rowRelative and
     * before any text view.
     */
    public final RecyclerView listView;

    public final TextView nameText;

    public final LinearLayout rowFourteen;

    /**
     * Second video view, found by R.id.txcvv_main_land. Its lookup happens only once playerView
     * has been found, and it is tested together with linLivePay rather than in its own nested if.
     */
    public final TXCloudVideoView previewView;

    /** The pay entry for a lot won in the room (id linLivePay). */
    public final LinearLayout linLivePay;

    public final LinearLayout rowThree;

    public final LinearLayout rowEleven;

    /**
     * Found by R.id.live_notice, the eighth text lookup.
     */
    public final TextView noticeText;

    public final LinearLayout rowNine;

    public final LinearLayout rowThirteen;

    /**
     * Found by R.id.live_tag, the tenth text lookup.
     */
    public final TextView tagText;

    public final ImageView closeImage;

    public final TextView labelText;

    public final LinearLayout rowTen;

    /**
     * Typed as RadiuImageView, so the view at avatar_image must be that class or a subclass, or
     * the cast in bind throws ClassCastException.
     */
    public final RadiuImageView avatarImage;

    public final ImageView shareImage;

    /**
     * Found by R.id.live_time, the fifth text lookup.
     */
    public final TextView timeText;

    public final TextView infoText;

    /**
     * The view passed to bind, cast to LinearLayout only on the success path, so its type is
     * checked after every other lookup.
     */
    public final LinearLayout root;

    public final LinearLayout rowFifteen;

    public final LinearLayout rowSixteen;

    /**
     * Found by R.id.txcvv_main, the first video-view lookup, which runs only once every text view
     * has been found.
     */
    public final TXCloudVideoView playerView;

    public final TextView subtitleText;

    /**
     * Found by R.id.live_status, the eleventh text lookup.
     */
    public final TextView statusText;

    public final LinearLayout rowFour;

    public final LinearLayout rowTwo;

    /**
     * Filled from R.id.title_bar_right rather than an ID matching the field name, so a missing
     * view here yields an error naming title_bar_right.
     */
    public final ImageView settingsImage;

    public final TextView priceText;

    /**
     * Found by R.id.live_title, the first of the text lookups.
     */
    public final TextView titleText;

    /**
     * Takes 44 arguments in the exact order bind passes them and only stores each one. Many
     * neighbouring parameters share a type, such as the eighteen LinearLayout ones and the
     * fourteen TextView ones, so swapping two of them still compiles and leaves fields pointing at
     * the wrong views.
     */
    public LiveRoomBinding(LinearLayout root, ImageView coverImage, ImageView backImage, ImageView shareImage, RadiuImageView avatarImage, ImageView closeImage, ImageView micImage, ImageView cameraImage, ImageView settingsImage, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, RelativeLayout rowRelative, LinearLayout rowSix, LinearLayout rowSeven, LinearLayout rowEight, LinearLayout rowNine, LinearLayout rowTen, LinearLayout rowEleven, LinearLayout rowTwelve, LinearLayout rowThirteen, LinearLayout rowFourteen, LinearLayout rowFifteen, LinearLayout rowSixteen, RecyclerView listView, TextView titleText, TextView subtitleText, TextView nameText, TextView idText, TextView timeText, TextView countText, TextView priceText, TextView noticeText, TextView descText, TextView tagText, TextView statusText, TextView hintText, TextView labelText, TextView infoText, TXCloudVideoView playerView, TXCloudVideoView previewView, LinearLayout linLivePay) {
        this.root = root;
        this.coverImage = coverImage;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.micImage = micImage;
        this.cameraImage = cameraImage;
        this.settingsImage = settingsImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowRelative = rowRelative;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.rowThirteen = rowThirteen;
        this.rowFourteen = rowFourteen;
        this.rowFifteen = rowFifteen;
        this.rowSixteen = rowSixteen;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.idText = idText;
        this.timeText = timeText;
        this.countText = countText;
        this.priceText = priceText;
        this.noticeText = noticeText;
        this.descText = descText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.infoText = infoText;
        this.playerView = playerView;
        this.previewView = previewView;
        this.linLivePay = linLivePay;
    }

    /**
     * Searches, in order, for the eight image views, rowOne to rowFive, rowRelative, rowSix to
     * rowSixteen, list_view, the fourteen live_ text views, the two video views and linLivePay.
     * Each if opens only when its lookup returned non-null, and each matching else records that
     * ID. The else blocks below therefore run in reverse lookup order, and the first else after
     * the return belongs to the last nested lookup.
     */
    public static LiveRoomBinding bind(View view) {
        int id;
        // Outermost check; its else is the last one before the shared throw, at the bottom of the
        // chain.
        ImageView coverImage = (ImageView)view.findViewById(R.id.coverImage);
        if (coverImage != null) {
            ImageView backImage = (ImageView)view.findViewById(R.id.backImage);
            if (backImage != null) {
                ImageView shareImage = (ImageView)view.findViewById(R.id.shareImage);
                if (shareImage != null) {
                    // The cast happens before the null test, so a view of another class at
                    // avatar_image throws ClassCastException rather than the missing-view error.
                    RadiuImageView avatarImage = (RadiuImageView)view.findViewById(R.id.avatar_image);
                    if (avatarImage != null) {
                        ImageView closeImage = (ImageView)view.findViewById(R.id.closeImage);
                        if (closeImage != null) {
                            ImageView micImage = (ImageView)view.findViewById(R.id.micImage);
                            if (micImage != null) {
                                ImageView cameraImage = (ImageView)view.findViewById(R.id.cameraImage);
                                if (cameraImage != null) {
                                    // Eighth lookup; its else sets id to R.id.title_bar_right,
                                    // matching the ID used here rather than the field name.
                                    ImageView settingsImage = (ImageView)view.findViewById(R.id.title_bar_right);
                                    if (settingsImage != null) {
                                        LinearLayout rowOne = (LinearLayout)view.findViewById(R.id.rowOne);
                                        if (rowOne != null) {
                                            LinearLayout rowTwo = (LinearLayout)view.findViewById(R.id.rowTwo);
                                            if (rowTwo != null) {
                                                LinearLayout rowThree = (LinearLayout)view.findViewById(R.id.rowThree);
                                                if (rowThree != null) {
                                                    LinearLayout rowFour = (LinearLayout)view.findViewById(R.id.rowFour);
                                                    if (rowFour != null) {
                                                        LinearLayout rowFive = (LinearLayout)view.findViewById(R.id.rowFive);
                                                        if (rowFive != null) {
                                                            // Fourteenth lookup and the only RelativeLayout
                                                            // cast; the numbered rows continue with rowSix only
                                                            // after it succeeds.
                                                            RelativeLayout rowRelative = (RelativeLayout)view.findViewById(R.id.rowRelative);
                                                            if (rowRelative != null) {
                                                                LinearLayout rowSix = (LinearLayout)view.findViewById(R.id.rowSix);
                                                                if (rowSix != null) {
                                                                    LinearLayout rowSeven = (LinearLayout)view.findViewById(R.id.rowSeven);
                                                                    if (rowSeven != null) {
                                                                        LinearLayout rowEight = (LinearLayout)view.findViewById(R.id.rowEight);
                                                                        if (rowEight != null) {
                                                                            LinearLayout rowNine = (LinearLayout)view.findViewById(R.id.rowNine);
                                                                            if (rowNine != null) {
                                                                                LinearLayout rowTen = (LinearLayout)view.findViewById(R.id.rowTen);
                                                                                if (rowTen != null) {
                                                                                    LinearLayout rowEleven = (LinearLayout)view.findViewById(R.id.rowEleven);
                                                                                    if (rowEleven != null) {
                                                                                        LinearLayout rowTwelve = (LinearLayout)view.findViewById(R.id.rowTwelve);
                                                                                        if (rowTwelve != null) {
                                                                                            LinearLayout rowThirteen = (LinearLayout)view.findViewById(R.id.rowThirteen);
                                                                                            if (rowThirteen != null) {
                                                                                                LinearLayout rowFourteen = (LinearLayout)view.findViewById(R.id.rowFourteen);
                                                                                                if (rowFourteen != null) {
                                                                                                    LinearLayout rowFifteen = (LinearLayout)view.findViewById(R.id.rowFifteen);
                                                                                                    if (rowFifteen != null) {
                                                                                                        LinearLayout rowSixteen = (LinearLayout)view.findViewById(R.id.rowSixteen);
                                                                                                        if (rowSixteen != null) {
                                                                                                            // Twenty-sixth lookup; reaching it means all eight
                                                                                                            // images and all seventeen row containers exist.
                                                                                                            RecyclerView listView = (RecyclerView)view.findViewById(R.id.list_view);
                                                                                                            if (listView != null) {
                                                                                                                // Starts the fourteen text lookups, live_title to
                                                                                                                // live_info; a missing live_title stops the chain
                                                                                                                // before any other text view is read.
                                                                                                                TextView titleText = (TextView)view.findViewById(R.id.live_title);
                                                                                                                if (titleText != null) {
                                                                                                                    TextView subtitleText = (TextView)view.findViewById(R.id.live_subtitle);
                                                                                                                    if (subtitleText != null) {
                                                                                                                        TextView nameText = (TextView)view.findViewById(R.id.live_name);
                                                                                                                        if (nameText != null) {
                                                                                                                            TextView idText = (TextView)view.findViewById(R.id.live_id);
                                                                                                                            if (idText != null) {
                                                                                                                                TextView timeText = (TextView)view.findViewById(R.id.live_time);
                                                                                                                                if (timeText != null) {
                                                                                                                                    TextView countText = (TextView)view.findViewById(R.id.live_count);
                                                                                                                                    if (countText != null) {
                                                                                                                                        // live_price is the seventh text lookup; its absence
                                                                                                                                        // is reported as live_price even when later texts
                                                                                                                                        // are absent too.
                                                                                                                                        TextView priceText = (TextView)view.findViewById(R.id.live_price);
                                                                                                                                        if (priceText != null) {
                                                                                                                                            TextView noticeText = (TextView)view.findViewById(R.id.live_notice);
                                                                                                                                            if (noticeText != null) {
                                                                                                                                                TextView descText = (TextView)view.findViewById(R.id.live_desc);
                                                                                                                                                if (descText != null) {
                                                                                                                                                    TextView tagText = (TextView)view.findViewById(R.id.live_tag);
                                                                                                                                                    if (tagText != null) {
                                                                                                                                                        TextView statusText = (TextView)view.findViewById(R.id.live_status);
                                                                                                                                                        if (statusText != null) {
                                                                                                                                                            TextView hintText = (TextView)view.findViewById(R.id.live_hint);
                                                                                                                                                            if (hintText != null) {
                                                                                                                                                                TextView labelText = (TextView)view.findViewById(R.id.live_label);
                                                                                                                                                                if (labelText != null) {
                                                                                                                                                                    TextView infoText = (TextView)view.findViewById(R.id.live_info);
                                                                                                                                                                    if (infoText != null) {
                                                                                                                                                                        // Forty-first lookup; the video views are searched
                                                                                                                                                                        // only after every text view exists, and previewView
                                                                                                                                                                        // only if this one is found.
                                                                                                                                                                        TXCloudVideoView playerView = (TXCloudVideoView)view.findViewById(R.id.txcvv_main);
                                                                                                                                                                        if (playerView != null) {
                                                                                                                                                                            TXCloudVideoView previewView = (TXCloudVideoView)view.findViewById(R.id.txcvv_main_land);
                                                                                                                                                                            // This is the only successful exit. It is reached
                                                                                                                                                                            // only when all 43 lookups returned non-null.
                                                                                                                                                                            LinearLayout linLivePay = (LinearLayout)view.findViewById(R.id.linLivePay);
                                                                                                                                                                            // Example of the error choice after this test: both
                                                                                                                                                                            // views null gives txcvv_main_land, while
                                                                                                                                                                            // previewView found and linLivePay null gives
                                                                                                                                                                            // linLivePay. linLivePay is looked up before this
                                                                                                                                                                            // test, so it is fetched even when previewView is
                                                                                                                                                                            // already null.
                                                                                                                                                                            if (previewView != null && linLivePay != null)
                                                                                                                                                                                return new LiveRoomBinding((LinearLayout)view, coverImage, backImage, shareImage, avatarImage, closeImage, micImage, cameraImage, settingsImage, rowOne, rowTwo, rowThree, rowFour, rowFive, rowRelative, rowSix, rowSeven, rowEight, rowNine, rowTen, rowEleven, rowTwelve, rowThirteen, rowFourteen, rowFifteen, rowSixteen, listView, titleText, subtitleText, nameText, idText, timeText, countText, priceText, noticeText, descText, tagText, statusText, hintText, labelText, infoText, playerView, previewView, linLivePay);
                                                                                                                                                                            // Reached only when previewView or linLivePay was null, since the
                                                                                                                                                                            // non-null case returned above. That is why this
                                                                                                                                                                            // assignment follows the if and is not inside an
                                                                                                                                                                            // else.
                                                                                                                                                                            id = previewView == null ? R.id.txcvv_main_land : R.id.linLivePay;
                                                                                                                                                                        } else {
                                                                                                                                                                            // playerView is absent, so previewView and
                                                                                                                                                                            // linLivePay are never looked up, and the error
                                                                                                                                                                            // names txcvv_main even if those two are missing as
                                                                                                                                                                            // well.
                                                                                                                                                                            id = R.id.txcvv_main;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        // The fortieth lookup failed: live_info is the last
                                                                                                                                                                        // text view, so all thirteen earlier texts were
                                                                                                                                                                        // found.
                                                                                                                                                                        id = R.id.live_info;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    // live_label, the thirteenth text lookup, is
                                                                                                                                                                    // missing; live_info after it was never read.
                                                                                                                                                                    id = R.id.live_label;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                id = R.id.live_hint;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            // live_status, the eleventh text lookup, is absent
                                                                                                                                                            // after the ten before it succeeded.
                                                                                                                                                            id = R.id.live_status;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        id = R.id.live_tag;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    // live_desc is missing after eight texts, from
                                                                                                                                                    // live_title to live_notice, were found.
                                                                                                                                                    id = R.id.live_desc;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                id = R.id.live_notice;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            id = R.id.live_price;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        id = R.id.live_count;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    // live_time is missing: live_title, live_subtitle,
                                                                                                                                    // live_name and live_id were found.
                                                                                                                                    id = R.id.live_time;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                id = R.id.live_id;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = R.id.live_name;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.live_subtitle;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // live_title is absent: list_view and all row
                                                                                                                    // containers exist, but no text view was checked.
                                                                                                                    id = R.id.live_title;
                                                                                                                }
                                                                                                            } else {
                                                                                                                // list_view is absent after all twenty-five earlier
                                                                                                                // lookups succeeded; the text and video views were
                                                                                                                // never searched.
                                                                                                                id = R.id.list_view;
                                                                                                            }
                                                                                                        } else {
                                                                                                            // rowSixteen is the last numbered row; absent here
                                                                                                            // means rowOne to rowFifteen and rowRelative were
                                                                                                            // found.
                                                                                                            id = R.id.rowSixteen;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.rowFifteen;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.rowFourteen;
                                                                                                }
                                                                                            } else {
                                                                                                // rowThirteen is missing; counting rowRelative, the
                                                                                                // thirteen row containers before it were found.
                                                                                                id = R.id.rowThirteen;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.rowTwelve;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.rowEleven;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.rowTen;
                                                                                }
                                                                            } else {
                                                                                id = R.id.rowNine;
                                                                            }
                                                                        } else {
                                                                            id = R.id.rowEight;
                                                                        }
                                                                    } else {
                                                                        id = R.id.rowSeven;
                                                                    }
                                                                } else {
                                                                    // rowSix is absent; rowRelative came before it, so
                                                                    // all five earlier numbered rows and rowRelative
                                                                    // exist.
                                                                    id = R.id.rowSix;
                                                                }
                                                            } else {
                                                                // rowRelative is absent after rowFive was found;
                                                                // rowSix through rowSixteen were never looked up, so
                                                                // they are not reported even if missing.
                                                                id = R.id.rowRelative;
                                                            }
                                                        } else {
                                                            id = R.id.rowFive;
                                                        }
                                                    } else {
                                                        // rowFour is missing after rowOne to rowThree;
                                                        // rowRelative, which follows rowFive, was not
                                                        // reached.
                                                        id = R.id.rowFour;
                                                    }
                                                } else {
                                                    id = R.id.rowThree;
                                                }
                                            } else {
                                                id = R.id.rowTwo;
                                            }
                                        } else {
                                            // rowOne is absent, while all eight image lookups,
                                            // including title_bar_right, succeeded.
                                            id = R.id.rowOne;
                                        }
                                    } else {
                                        // title_bar_right is absent; the error names that ID,
                                        // which is the lookup behind the settingsImage field.
                                        id = R.id.title_bar_right;
                                    }
                                } else {
                                    // cameraImage is missing; the title_bar_right lookup for
                                    // settingsImage never ran.
                                    id = R.id.cameraImage;
                                }
                            } else {
                                id = R.id.micImage;
                            }
                        } else {
                            // closeImage, the fifth lookup, is missing after the avatar lookup and
                            // cast succeeded.
                            id = R.id.closeImage;
                        }
                    } else {
                        // avatar_image is absent, after coverImage, backImage and shareImage were
                        // found.
                        id = R.id.avatar_image;
                    }
                } else {
                    id = R.id.shareImage;
                }
            } else {
                // backImage is missing while coverImage is present.
                id = R.id.backImage;
            }
        } else {
            // coverImage is absent: the first lookup failed, and this outermost else sits just
            // above the shared throw.
            id = R.id.coverImage;
        }
        // Reports the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        // Every failed branch falls through to here with id set. For example, a layout lacking
        // only live_count gives a message made of the fixed prefix and a name of the form
        // package:id/live_count.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Uses a null parent and no attach; the caller reaches the unattached view tree through the
     * returned binding's getRoot.
     */
    public static LiveRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params to the inflater but is not attached through it. addView is
     * called by hand when attachToParent is true, which needs a non-null parent, and this happens
     * before bind can throw.
     */
    public static LiveRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_live_room, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the top view that bind received, the LinearLayout it searched.
        return this.root;
    }
}
