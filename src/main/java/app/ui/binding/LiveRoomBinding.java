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
 * Holds one typed reference to each required view of the live room layout. Instances made by bind
 * exist only when every lookup succeeded, so no field of such an instance is null. The binding
 * only keeps the references. It does not own the views, and it stays tied to the tree it was bound
 * to. A newly inflated layout needs a new binding.
 */
public final class LiveRoomBinding implements ViewBinding {
    public final ImageView backImage;

    public final ImageView cameraImage;

    public final TextView countText;

    public final RelativeLayout rowRelative;

    public final LinearLayout rowSeven;

    public final LinearLayout rowTwelve;

    public final TextView descText;

    public final ImageView micImage;

    public final TextView idText;

    public final LinearLayout rowFive;

    public final LinearLayout rowEight;

    public final ImageView coverImage;

    public final LinearLayout rowOne;

    public final LinearLayout rowSix;

    public final TextView hintText;

    public final RecyclerView listView;

    public final TextView nameText;

    public final LinearLayout rowFourteen;

    public final TXCloudVideoView previewView;

    /** The pay entry for a lot won in the room (id linLivePay). */
    public final LinearLayout linLivePay;

    public final LinearLayout rowThree;

    public final LinearLayout rowEleven;

    public final TextView noticeText;

    public final LinearLayout rowNine;

    public final LinearLayout rowThirteen;

    public final TextView tagText;

    public final ImageView closeImage;

    public final TextView labelText;

    public final LinearLayout rowTen;

    public final RadiuImageView avatarImage;

    public final ImageView shareImage;

    public final TextView timeText;

    public final TextView infoText;

    /**
     * The view that bind was called on, and the object getRoot returns. It is never looked up by
     * ID, so only the cast in bind checks its type.
     */
    public final LinearLayout root;

    public final LinearLayout rowFifteen;

    public final LinearLayout rowSixteen;

    public final TXCloudVideoView playerView;

    public final TextView subtitleText;

    public final TextView statusText;

    public final LinearLayout rowFour;

    public final LinearLayout rowTwo;

    public final ImageView settingsImage;

    public final TextView priceText;

    public final TextView titleText;

    /**
     * Stores the arguments as given, with no null or type checks. A direct call can therefore
     * build a binding without the guarantees bind gives. The parameter order differs from the
     * field declaration order. Most parameters also share a type: seventeen LinearLayouts counting
     * root, fourteen TextViews, seven ImageViews and two video views. A swapped pair of the same
     * type still compiles and only shows up at run time, so callers must match this order by name.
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
     * Looks up each required view under the given root in a fixed order and stops at the first one
     * that is missing. findViewById also matches the root itself, so an ID on the root would
     * resolve to the root. No field is optional, so a layout variant that lacks any one of these
     * IDs cannot be bound. Each result is cast before its null check. A view that is present with
     * the wrong type therefore fails with ClassCastException, not the missing-view error. The root
     * must itself be a LinearLayout. Any other root type fails with ClassCastException, but only
     * after all lookups succeed.
     */
    public static LiveRoomBinding bind(View view) {
        // Holds the ID of the lookup that returned null. It is set on every path that reaches the
        // throw below and is read only there.
        int id;
        // The lookup order decides which view is reported when several are missing, because only
        // the first one in this order is named. If a lookup is moved, its matching else branch
        // must move with it. Each else records the ID that its own if tested.
        ImageView coverImage = (ImageView)view.findViewById(2131296720);
        // The nesting keeps every earlier local in scope for the single constructor call at the
        // innermost level.
        if (coverImage != null) {
            ImageView backImage = (ImageView)view.findViewById(2131296731);
            if (backImage != null) {
                ImageView shareImage = (ImageView)view.findViewById(2131296733);
                if (shareImage != null) {
                    RadiuImageView avatarImage = (RadiuImageView)view.findViewById(2131296754);
                    if (avatarImage != null) {
                        ImageView closeImage = (ImageView)view.findViewById(2131296762);
                        if (closeImage != null) {
                            ImageView micImage = (ImageView)view.findViewById(2131296766);
                            if (micImage != null) {
                                ImageView cameraImage = (ImageView)view.findViewById(2131296801);
                                if (cameraImage != null) {
                                    ImageView settingsImage = (ImageView)view.findViewById(2131296813);
                                    if (settingsImage != null) {
                                        LinearLayout rowOne = (LinearLayout)view.findViewById(2131296855);
                                        if (rowOne != null) {
                                            LinearLayout rowTwo = (LinearLayout)view.findViewById(2131296856);
                                            if (rowTwo != null) {
                                                LinearLayout rowThree = (LinearLayout)view.findViewById(2131296857);
                                                if (rowThree != null) {
                                                    LinearLayout rowFour = (LinearLayout)view.findViewById(2131296858);
                                                    if (rowFour != null) {
                                                        LinearLayout rowFive = (LinearLayout)view.findViewById(2131296860);
                                                        if (rowFive != null) {
                                                            RelativeLayout rowRelative = (RelativeLayout)view.findViewById(2131296870);
                                                            if (rowRelative != null) {
                                                                LinearLayout rowSix = (LinearLayout)view.findViewById(2131296935);
                                                                if (rowSix != null) {
                                                                    LinearLayout rowSeven = (LinearLayout)view.findViewById(2131296945);
                                                                    if (rowSeven != null) {
                                                                        LinearLayout rowEight = (LinearLayout)view.findViewById(2131296946);
                                                                        if (rowEight != null) {
                                                                            LinearLayout rowNine = (LinearLayout)view.findViewById(2131296947);
                                                                            if (rowNine != null) {
                                                                                LinearLayout rowTen = (LinearLayout)view.findViewById(2131296951);
                                                                                if (rowTen != null) {
                                                                                    LinearLayout rowEleven = (LinearLayout)view.findViewById(2131296952);
                                                                                    if (rowEleven != null) {
                                                                                        LinearLayout rowTwelve = (LinearLayout)view.findViewById(2131296954);
                                                                                        if (rowTwelve != null) {
                                                                                            LinearLayout rowThirteen = (LinearLayout)view.findViewById(2131296955);
                                                                                            if (rowThirteen != null) {
                                                                                                LinearLayout rowFourteen = (LinearLayout)view.findViewById(2131296976);
                                                                                                if (rowFourteen != null) {
                                                                                                    LinearLayout rowFifteen = (LinearLayout)view.findViewById(2131296999);
                                                                                                    if (rowFifteen != null) {
                                                                                                        LinearLayout rowSixteen = (LinearLayout)view.findViewById(2131297019);
                                                                                                        if (rowSixteen != null) {
                                                                                                            RecyclerView listView = (RecyclerView)view.findViewById(2131297329);
                                                                                                            if (listView != null) {
                                                                                                                TextView titleText = (TextView)view.findViewById(2131297564);
                                                                                                                if (titleText != null) {
                                                                                                                    TextView subtitleText = (TextView)view.findViewById(2131297566);
                                                                                                                    if (subtitleText != null) {
                                                                                                                        TextView nameText = (TextView)view.findViewById(2131297621);
                                                                                                                        if (nameText != null) {
                                                                                                                            TextView idText = (TextView)view.findViewById(2131297622);
                                                                                                                            if (idText != null) {
                                                                                                                                TextView timeText = (TextView)view.findViewById(2131297666);
                                                                                                                                if (timeText != null) {
                                                                                                                                    TextView countText = (TextView)view.findViewById(2131297669);
                                                                                                                                    if (countText != null) {
                                                                                                                                        TextView priceText = (TextView)view.findViewById(2131297670);
                                                                                                                                        if (priceText != null) {
                                                                                                                                            TextView noticeText = (TextView)view.findViewById(2131297671);
                                                                                                                                            if (noticeText != null) {
                                                                                                                                                TextView descText = (TextView)view.findViewById(2131297673);
                                                                                                                                                if (descText != null) {
                                                                                                                                                    TextView tagText = (TextView)view.findViewById(2131297677);
                                                                                                                                                    if (tagText != null) {
                                                                                                                                                        TextView statusText = (TextView)view.findViewById(2131297678);
                                                                                                                                                        if (statusText != null) {
                                                                                                                                                            TextView hintText = (TextView)view.findViewById(2131297681);
                                                                                                                                                            if (hintText != null) {
                                                                                                                                                                TextView labelText = (TextView)view.findViewById(2131297772);
                                                                                                                                                                if (labelText != null) {
                                                                                                                                                                    TextView infoText = (TextView)view.findViewById(2131297778);
                                                                                                                                                                    if (infoText != null) {
                                                                                                                                                                        TXCloudVideoView playerView = (TXCloudVideoView)view.findViewById(2131297847);
                                                                                                                                                                        if (playerView != null) {
                                                                                                                                                                            TXCloudVideoView previewView = (TXCloudVideoView)view.findViewById(2131297848);
                                                                                                                                                                            // This is the only successful exit. It is reached
                                                                                                                                                                            // only when all 43 lookups returned non-null.
                                                                                                                                                                            LinearLayout linLivePay = (LinearLayout)view.findViewById(R.id.linLivePay);
                                                                                                                                                                            if (previewView != null && linLivePay != null)
                                                                                                                                                                                return new LiveRoomBinding((LinearLayout)view, coverImage, backImage, shareImage, avatarImage, closeImage, micImage, cameraImage, settingsImage, rowOne, rowTwo, rowThree, rowFour, rowFive, rowRelative, rowSix, rowSeven, rowEight, rowNine, rowTen, rowEleven, rowTwelve, rowThirteen, rowFourteen, rowFifteen, rowSixteen, listView, titleText, subtitleText, nameText, idText, timeText, countText, priceText, noticeText, descText, tagText, statusText, hintText, labelText, infoText, playerView, previewView, linLivePay);
                                                                                                                                                                            // Reached only when previewView or linLivePay was null, since the
                                                                                                                                                                            // non-null case returned above. That is why this
                                                                                                                                                                            // assignment follows the if and is not inside an
                                                                                                                                                                            // else.
                                                                                                                                                                            id = previewView == null ? 2131297848 : R.id.linLivePay;
                                                                                                                                                                        } else {
                                                                                                                                                                            // Each else in this chain stores the ID its own if
                                                                                                                                                                            // looked up, as this one does for playerView. Keep
                                                                                                                                                                            // each pair in step when editing. A mismatched
                                                                                                                                                                            // literal makes the error name a view that is
                                                                                                                                                                            // actually present.
                                                                                                                                                                            id = 2131297847;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        id = 2131297778;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    id = 2131297772;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                id = 2131297681;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            id = 2131297678;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        id = 2131297677;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    id = 2131297673;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                id = 2131297671;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            id = 2131297670;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        id = 2131297669;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    id = 2131297666;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                id = 2131297622;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = 2131297621;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = 2131297566;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = 2131297564;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = 2131297329;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = 2131297019;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = 2131296999;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = 2131296976;
                                                                                                }
                                                                                            } else {
                                                                                                id = 2131296955;
                                                                                            }
                                                                                        } else {
                                                                                            id = 2131296954;
                                                                                        }
                                                                                    } else {
                                                                                        id = 2131296952;
                                                                                    }
                                                                                } else {
                                                                                    id = 2131296951;
                                                                                }
                                                                            } else {
                                                                                id = 2131296947;
                                                                            }
                                                                        } else {
                                                                            id = 2131296946;
                                                                        }
                                                                    } else {
                                                                        id = 2131296945;
                                                                    }
                                                                } else {
                                                                    id = 2131296935;
                                                                }
                                                            } else {
                                                                id = 2131296870;
                                                            }
                                                        } else {
                                                            id = 2131296860;
                                                        }
                                                    } else {
                                                        id = 2131296858;
                                                    }
                                                } else {
                                                    id = 2131296857;
                                                }
                                            } else {
                                                id = 2131296856;
                                            }
                                        } else {
                                            id = 2131296855;
                                        }
                                    } else {
                                        id = 2131296813;
                                    }
                                } else {
                                    id = 2131296801;
                                }
                            } else {
                                id = 2131296766;
                            }
                        } else {
                            id = 2131296762;
                        }
                    } else {
                        id = 2131296754;
                    }
                } else {
                    id = 2131296733;
                }
            } else {
                id = 2131296731;
            }
        } else {
            // coverImage is looked up first, so its absence is the one reported even when every
            // other view is also missing.
            id = 2131296720;
        }
        // Reports the first missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, and callers that catch a narrower type
        // will not see it. The message carries the full resource name in package:type/entry form.
        // If the ID is not defined in the view's resources, getResourceName throws
        // Resources.NotFoundException first, and this line is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attachment. With a null parent, the layout parameters
     * declared on the layout root are not applied. The root has none until it is added to a
     * container.
     */
    public static LiveRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. A null parent with true fails with
     * NullPointerException in addView. A non-null parent is still used to resolve the root's
     * layout attributes, even when it is never attached.
     */
    public static LiveRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is always off here and done separately below. inflate with attachment on
        // returns the parent instead of the layout root, and bind must receive the root.
        View view = inflater.inflate(2131492900, parent, false);
        // The view is added before bind runs. If bind then throws for a missing view, the
        // incomplete view stays attached to parent.
        if (attachToParent)
            parent.addView(view);
        // bind is given only the inflated view, so every lookup is limited to that tree and never
        // searches parent.
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Always the LinearLayout passed to bind. It is never null when the binding came from
        // bind.
        return this.root;
    }
}
