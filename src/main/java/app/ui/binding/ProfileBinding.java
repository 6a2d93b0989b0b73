/*
 * Binds the order_detail_profile layout: thirty-five views of its own plus three nested bindings
 * built from included blocks, all exposed as final fields. inflate creates the tree and hands it
 * to bind, which looks up ids one after another. For header_block, stats_block and included_bar it
 * immediately builds the matching IncludedHeaderBinding, ListRowBinding or TitleBarBinding before
 * moving on. A single int, id, follows the lookup in progress, so the first missing view stops the
 * walk and is named in the thrown NullPointerException. bind calls the constructor only with a
 * complete set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds references only; it neither observes nor updates the views, and an instance made by bind
 * is tied to the one inflated tree it was found in.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * The same object getRoot returns; typed LinearLayout because bind casts rootView to that
     * type, so the layout's top element must be one.
     */
    public final LinearLayout root;

    /**
     * The four icons are the first views bind checks, in the order icon_one to icon_four; a layout
     * missing icon_one fails before anything else is looked up.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;

    /**
     * Built from the header_block view by IncludedHeaderBinding.bind, which runs as soon as that
     * view is found and before row_one is checked.
     */
    public final IncludedHeaderBinding headerBlock;
    /**
     * Rows are not checked back to back: frame_container comes between row_two and row_three,
     * stats_block between row_six and row_seven, and included_bar between row_ten and row_eleven.
     */
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    /**
     * Held as FrameLayout, unlike the rows; frame_container is checked between row_two and
     * row_three.
     */
    public final FrameLayout frameContainer;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;

    /**
     * A ListRowBinding built from the stats_block view. Its own rows are reached as
     * statsBlock.rowOne and so on and come from list_row_one and its siblings, not from row_one,
     * so they are different views from this class's rows.
     */
    public final ListRowBinding statsBlock;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;

    /**
     * A TitleBarBinding built from the view with id included_bar, the id that EditProfileBinding,
     * PublishPostBinding and SettingsBinding also use for their TitleBarBinding, here stored under
     * a different field name.
     */
    public final TitleBarBinding sectionBinding;
    public final LinearLayout rowEleven;

    /**
     * Sixteen TextViews bound to label_one through label_sixteen, checked in that order after
     * row_eleven; label_fifteen is also the id UserItemBinding reads, but each lookup searches
     * only under the root it is given.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;
    public final TextView labelFourteen;
    public final TextView labelFifteen;
    public final TextView labelSixteen;

    /** The delivery address, the add-address entry shown instead when there is none, and the action bar. */
    public final LinearLayout addressBlock;
    public final LinearLayout addressEmptyBlock;
    public final LinearLayout bottomLayout;

    /**
     * Thirty-nine arguments in a fixed order, stored unchecked, so only bind guarantees that none
     * is null. Swapping two arguments of the same type still compiles but points the fields at the
     * wrong views.
     */
    public ProfileBinding(LinearLayout root, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, IncludedHeaderBinding headerBlock, LinearLayout rowOne, LinearLayout rowTwo, FrameLayout frameContainer, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, ListRowBinding statsBlock, LinearLayout rowSeven, LinearLayout rowEight, LinearLayout rowNine, LinearLayout rowTen, TitleBarBinding sectionBinding, LinearLayout rowEleven, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, TextView labelEleven, TextView labelTwelve, TextView labelThirteen, TextView labelFourteen, TextView labelFifteen, TextView labelSixteen, LinearLayout addressBlock, LinearLayout addressEmptyBlock, LinearLayout bottomLayout) {
        // Plain reference assignment: the fields point at the very views bind found, so changes
        // made through a field show on screen in that tree.
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.headerBlock = headerBlock;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.frameContainer = frameContainer;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.statsBlock = statsBlock;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.sectionBinding = sectionBinding;
        this.rowEleven = rowEleven;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.addressBlock = addressBlock;
        this.addressEmptyBlock = addressEmptyBlock;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns root typed as LinearLayout, narrower than the View the ViewBinding interface
     * declares, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shortcut for inflating without a container, equivalent to calling the three-argument form
     * with null and false.
     */
    public static ProfileBinding inflate(LayoutInflater inflater) {
        // No parent: the inflated tree gets no container layout params and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds; the binding is returned only when bind succeeds,
     * but by then the view may already have been added to parent.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params because attachToRoot is false; attaching
        // happens below, so bind always receives the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.order_detail_profile, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup uses findViewById under rootView, so if an id repeats in the tree, the first
     * matching view found is the one bound.
     */
    public static ProfileBinding bind(View rootView) {
        // Holds the id of the lookup in progress; it is assigned before each findViewById so that,
        // on any break, it names the view that came back null.
        int id;
        // Every else branch below breaks to just past this block; only the single return inside
        // can leave the method normally.
        missingId:
        {
            // Declared as plain View outside the nesting because these three are only handed to
            // the nested bind methods, never stored themselves.
            View headerBlock, statsBlock, sectionBinding;
            // The lookup order below fixes which id the message names when several are missing;
            // reordering these blocks changes that report but not the result when every view
            // exists.
            id = R.id.icon_one;
            // Each typed lookup casts the found view to the declared type, so an id pointing at a
            // different widget type throws ClassCastException instead of reaching the null check.
            ImageView iconOne = rootView.findViewById(id);
            if (iconOne != null) {
                id = R.id.icon_two;
                ImageView iconTwo = rootView.findViewById(id);
                if (iconTwo != null) {
                    id = R.id.icon_three;
                    ImageView iconThree = rootView.findViewById(id);
                    if (iconThree != null) {
                        id = R.id.icon_four;
                        ImageView iconFour = rootView.findViewById(id);
                        if (iconFour != null) {
                            id = R.id.header_block;
                            // header_block is found before it is bound; if it is missing, the
                            // break carries its id, not an id from inside the header.
                            headerBlock = rootView.findViewById(id);
                            if (headerBlock != null) {
                                // IncludedHeaderBinding.bind runs here, before row_one is checked,
                                // so anything it throws surfaces ahead of a missing row further
                                // down.
                                IncludedHeaderBinding binding = IncludedHeaderBinding.bind(headerBlock);
                                id = R.id.row_one;
                                // Reached only if IncludedHeaderBinding.bind returned normally, so
                                // the header must bind before row_one is even looked at.
                                LinearLayout rowOne = rootView.findViewById(id);
                                if (rowOne != null) {
                                    id = R.id.row_two;
                                    LinearLayout rowTwo = rootView.findViewById(id);
                                    if (rowTwo != null) {
                                        id = R.id.frame_container;
                                        // frame_container must be a FrameLayout; a different
                                        // widget with that id throws ClassCastException at this
                                        // assignment rather than breaking out.
                                        FrameLayout frameContainer = rootView.findViewById(id);
                                        if (frameContainer != null) {
                                            id = R.id.row_three;
                                            LinearLayout rowThree = rootView.findViewById(id);
                                            if (rowThree != null) {
                                                id = R.id.row_four;
                                                LinearLayout rowFour = rootView.findViewById(id);
                                                if (rowFour != null) {
                                                    id = R.id.row_five;
                                                    LinearLayout rowFive = rootView.findViewById(id);
                                                    if (rowFive != null) {
                                                        id = R.id.row_six;
                                                        LinearLayout rowSix = rootView.findViewById(id);
                                                        if (rowSix != null) {
                                                            id = R.id.stats_block;
                                                            // stats_block must exist in this layout and also be
                                                            // the root of the list_row block, since
                                                            // ListRowBinding.bind is handed this view next.
                                                            statsBlock = rootView.findViewById(id);
                                                            if (statsBlock != null) {
                                                                // ListRowBinding.bind casts this view to
                                                                // LinearLayout and checks twelve ids beneath it,
                                                                // three rows then nine texts. A gap there throws
                                                                // from inside that method with the same message
                                                                // format, naming the inner id, and row_seven is
                                                                // never reached.
                                                                ListRowBinding binding2 = ListRowBinding.bind(statsBlock);
                                                                id = R.id.row_seven;
                                                                // Reached only after the whole stats block has
                                                                // bound, so a missing row_seven is reported only
                                                                // when the list_row block is complete.
                                                                LinearLayout rowSeven = rootView.findViewById(id);
                                                                if (rowSeven != null) {
                                                                    id = R.id.row_eight;
                                                                    LinearLayout rowEight = rootView.findViewById(id);
                                                                    if (rowEight != null) {
                                                                        id = R.id.row_nine;
                                                                        LinearLayout rowNine = rootView.findViewById(id);
                                                                        if (rowNine != null) {
                                                                            id = R.id.row_ten;
                                                                            LinearLayout rowTen = rootView.findViewById(id);
                                                                            if (rowTen != null) {
                                                                                id = R.id.included_bar;
                                                                                // The field sectionBinding comes from included_bar;
                                                                                // binding it here puts the title bar's checks
                                                                                // between row_ten and row_eleven.
                                                                                sectionBinding = rootView.findViewById(id);
                                                                                if (sectionBinding != null) {
                                                                                    // TitleBarBinding.bind runs before row_eleven and
                                                                                    // the labels are checked, so its failures come
                                                                                    // first.
                                                                                    TitleBarBinding binding3 = TitleBarBinding.bind(sectionBinding);
                                                                                    id = R.id.row_eleven;
                                                                                    // Checked after the title bar binding is built; a
                                                                                    // missing row_eleven still discards that binding, as
                                                                                    // no nested binding outlives a failed walk.
                                                                                    LinearLayout rowEleven = rootView.findViewById(id);
                                                                                    if (rowEleven != null) {
                                                                                        id = R.id.label_one;
                                                                                        // The label lookups run in field order; with
                                                                                        // label_two and label_nine both missing, id holds
                                                                                        // label_two when the walk breaks, and only label_two
                                                                                        // is named.
                                                                                        TextView labelOne = rootView.findViewById(id);
                                                                                        if (labelOne != null) {
                                                                                            id = R.id.label_two;
                                                                                            // Like every label, label_two must be a TextView; a
                                                                                            // Button or EditText with this id also passes, since
                                                                                            // both extend TextView.
                                                                                            TextView labelTwo = rootView.findViewById(id);
                                                                                            if (labelTwo != null) {
                                                                                                id = R.id.label_three;
                                                                                                TextView labelThree = rootView.findViewById(id);
                                                                                                if (labelThree != null) {
                                                                                                    id = R.id.label_four;
                                                                                                    TextView labelFour = rootView.findViewById(id);
                                                                                                    if (labelFour != null) {
                                                                                                        id = R.id.label_five;
                                                                                                        TextView labelFive = rootView.findViewById(id);
                                                                                                        if (labelFive != null) {
                                                                                                            id = R.id.label_six;
                                                                                                            TextView labelSix = rootView.findViewById(id);
                                                                                                            if (labelSix != null) {
                                                                                                                id = R.id.label_seven;
                                                                                                                TextView labelSeven = rootView.findViewById(id);
                                                                                                                if (labelSeven != null) {
                                                                                                                    id = R.id.label_eight;
                                                                                                                    TextView labelEight = rootView.findViewById(id);
                                                                                                                    if (labelEight != null) {
                                                                                                                        id = R.id.label_nine;
                                                                                                                        TextView labelNine = rootView.findViewById(id);
                                                                                                                        if (labelNine != null) {
                                                                                                                            id = R.id.label_ten;
                                                                                                                            TextView labelTen = rootView.findViewById(id);
                                                                                                                            if (labelTen != null) {
                                                                                                                                id = R.id.label_eleven;
                                                                                                                                TextView labelEleven = rootView.findViewById(id);
                                                                                                                                if (labelEleven != null) {
                                                                                                                                    id = R.id.label_twelve;
                                                                                                                                    TextView labelTwelve = rootView.findViewById(id);
                                                                                                                                    if (labelTwelve != null) {
                                                                                                                                        id = R.id.label_thirteen;
                                                                                                                                        TextView labelThirteen = rootView.findViewById(id);
                                                                                                                                        if (labelThirteen != null) {
                                                                                                                                            id = R.id.label_fourteen;
                                                                                                                                            TextView labelFourteen = rootView.findViewById(id);
                                                                                                                                            if (labelFourteen != null) {
                                                                                                                                                id = R.id.label_fifteen;
                                                                                                                                                TextView labelFifteen = rootView.findViewById(id);
                                                                                                                                                if (labelFifteen != null) {
                                                                                                                                                    id = R.id.label_sixteen;
                                                                                                                                                    // label_sixteen is the last check in the nested
                                                                                                                                                    // chain; past it, the address, empty-address and
                                                                                                                                                    // bottom views are checked one after another without
                                                                                                                                                    // nesting.
                                                                                                                                                    TextView labelSixteen = rootView.findViewById(id);
                                                                                                                                                    if (labelSixteen != null) {
                                                                                                                                                        // Early breaks here instead of further nesting still
                                                                                                                                                        // leave id on the view just looked up, so the
                                                                                                                                                        // reporting after the block works the same.
                                                                                                                                                        id = R.id.address_block;
                                                                                                                                                        LinearLayout addressBlock = rootView.findViewById(id);
                                                                                                                                                        // Example: with address_block absent, the break
                                                                                                                                                        // leaves id equal to the address_block id, so the
                                                                                                                                                        // message names it and address_empty_block is never
                                                                                                                                                        // looked up.
                                                                                                                                                        if (addressBlock == null) {
                                                                                                                                                            break missingId;
                                                                                                                                                        }
                                                                                                                                                        id = R.id.address_empty_block;
                                                                                                                                                        LinearLayout addressEmptyBlock = rootView.findViewById(id);
                                                                                                                                                        // Both address views must exist in the tree,
                                                                                                                                                        // whichever of them is visible at run time.
                                                                                                                                                        if (addressEmptyBlock == null) {
                                                                                                                                                            break missingId;
                                                                                                                                                        }
                                                                                                                                                        // bottom_layout is the final lookup; passing it
                                                                                                                                                        // means all thirty-five views and the three nested
                                                                                                                                                        // bindings exist.
                                                                                                                                                        id = R.id.bottom_layout;
                                                                                                                                                        LinearLayout bottomLayout = rootView.findViewById(id);
                                                                                                                                                        if (bottomLayout == null) {
                                                                                                                                                            break missingId;
                                                                                                                                                        }
                                                                                                                                                        // The nested bindings binding, binding2 and binding3
                                                                                                                                                        // fill the headerBlock, statsBlock and
                                                                                                                                                        // sectionBinding slots, sixth, fourteenth and
                                                                                                                                                        // nineteenth, and the address and bottom views take
                                                                                                                                                        // the last three.
                                                                                                                                                        return new ProfileBinding((LinearLayout) rootView, iconOne, iconTwo, iconThree, iconFour, binding, rowOne, rowTwo, frameContainer, rowThree, rowFour, rowFive, rowSix, binding2, rowSeven, rowEight, rowNine, rowTen, binding3, rowEleven, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, labelEleven, labelTwelve, labelThirteen, labelFourteen, labelFifteen, labelSixteen, addressBlock, addressEmptyBlock, bottomLayout);
                                                                                                                                                    }
                                                                                                                                                    else {
                                                                                                                                                        // Reached when label_sixteen is missing; like every
                                                                                                                                                        // else below, it only breaks and leaves the message
                                                                                                                                                        // to the code after the block.
                                                                                                                                                        break missingId;
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                                else {
                                                                                                                                                    break missingId;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                            else {
                                                                                                                                                break missingId;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        else {
                                                                                                                                            break missingId;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    else {
                                                                                                                                        break missingId;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                else {
                                                                                                                                    break missingId;
                                                                                                                                }
                                                                                                                            }
                                                                                                                            else {
                                                                                                                                break missingId;
                                                                                                                            }
                                                                                                                        }
                                                                                                                        else {
                                                                                                                            break missingId;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    else {
                                                                                                                        break missingId;
                                                                                                                    }
                                                                                                                }
                                                                                                                else {
                                                                                                                    break missingId;
                                                                                                                }
                                                                                                            }
                                                                                                            else {
                                                                                                                break missingId;
                                                                                                            }
                                                                                                        }
                                                                                                        else {
                                                                                                            break missingId;
                                                                                                        }
                                                                                                    }
                                                                                                    else {
                                                                                                        break missingId;
                                                                                                    }
                                                                                                }
                                                                                                else {
                                                                                                    break missingId;
                                                                                                }
                                                                                            }
                                                                                            else {
                                                                                                break missingId;
                                                                                            }
                                                                                        }
                                                                                        else {
                                                                                            break missingId;
                                                                                        }
                                                                                    }
                                                                                    else {
                                                                                        // Taken when row_eleven is missing; by then the
                                                                                        // header, the stats block and the title bar have all
                                                                                        // been bound, and those bindings are dropped.
                                                                                        break missingId;
                                                                                    }
                                                                                }
                                                                                else {
                                                                                    // Taken when no included_bar view exists;
                                                                                    // TitleBarBinding.bind never runs in that case.
                                                                                    break missingId;
                                                                                }
                                                                            }
                                                                            else {
                                                                                // Taken when row_ten is missing, before included_bar
                                                                                // is looked up.
                                                                                break missingId;
                                                                            }
                                                                        }
                                                                        else {
                                                                            break missingId;
                                                                        }
                                                                    }
                                                                    else {
                                                                        break missingId;
                                                                    }
                                                                }
                                                                else {
                                                                    // Taken when row_seven is missing; by then
                                                                    // ListRowBinding.bind has already checked the whole
                                                                    // stats block.
                                                                    break missingId;
                                                                }
                                                            }
                                                            else {
                                                                // Taken when stats_block is missing, before
                                                                // ListRowBinding.bind could run.
                                                                break missingId;
                                                            }
                                                        }
                                                        else {
                                                            // Taken when row_six is missing; the header binding
                                                            // built earlier is discarded.
                                                            break missingId;
                                                        }
                                                    }
                                                    else {
                                                        break missingId;
                                                    }
                                                }
                                                else {
                                                    break missingId;
                                                }
                                            }
                                            else {
                                                // Taken when row_three is missing, after
                                                // frame_container has already passed its check.
                                                break missingId;
                                            }
                                        }
                                        else {
                                            break missingId;
                                        }
                                    }
                                    else {
                                        break missingId;
                                    }
                                }
                                else {
                                    // Taken when row_one is missing, which is only checked once
                                    // the header binding exists.
                                    break missingId;
                                }
                            }
                            else {
                                // Taken when header_block is missing; no nested binding has been
                                // built yet at this point.
                                break missingId;
                            }
                        }
                        else {
                            break missingId;
                        }
                    }
                    else {
                        break missingId;
                    }
                }
                else {
                    break missingId;
                }
            }
            else {
                // Taken when icon_one, the first lookup, is missing, so id still holds icon_one's
                // id.
                break missingId;
            }
        }
        // getResourceName gives the full package:type/entry name for the id; if the id had no
        // resource, it would throw Resources.NotFoundException in place of this message.
        String missingId2 = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a null return, so no caller ever holds a partly bound
        // ProfileBinding from bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
