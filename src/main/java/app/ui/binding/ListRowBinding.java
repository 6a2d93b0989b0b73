package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the three rows and the action texts of an included block (res/layout/list_row.xml). There
 * is no inflate method; ProfileBinding.bind reaches it with the stats_block view as root, and
 * ProfileHeaderBinding2.bind with layout_panelC.
 */
public final class ListRowBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;

    /** The seller's shipping actions (order detail). */
    public final TextView firstSendButton, modifySendButton, wuliuButton;
    /** The buyer's receipt and shipment actions (order list items). */
    public final TextView awaitingReceiptAction, awaitingReceiptExtraAction, awaitingShipmentAction;
    /** The state labels of the order list items. */
    public final TextView primaryLabel, secondaryLabel, label;

    public ListRowBinding(LinearLayout root, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, TextView[] texts) {
        this.root = root;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.firstSendButton = texts[0];
        this.modifySendButton = texts[1];
        this.wuliuButton = texts[2];
        this.awaitingReceiptAction = texts[3];
        this.awaitingReceiptExtraAction = texts[4];
        this.awaitingShipmentAction = texts[5];
        this.primaryLabel = texts[6];
        this.secondaryLabel = texts[7];
        this.label = texts[8];
    }

    /** The ids of the text fields, in the order the constructor takes them. */
    private static final int[] TEXT_IDS = {R.id.row_first_send_button, R.id.row_modify_send_button,
            R.id.row_wuliu_button, R.id.row_awaiting_receipt_action, R.id.row_awaiting_receipt_extra_action,
            R.id.row_awaiting_shipment_action, R.id.row_primary_label, R.id.row_secondary_label, R.id.row_label};

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Searches only below rootView, so the list_row ids must sit inside that subtree. rootView
     * itself must be a LinearLayout, or the final cast throws ClassCastException.
     */
    public static ListRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.list_row_one;
            LinearLayout rowOne = rootView.findViewById(id);
            if (rowOne != null) {
                id = R.id.list_row_two;
                LinearLayout rowTwo = rootView.findViewById(id);
                if (rowTwo != null) {
                    id = R.id.list_row_three;
                    LinearLayout rowThree = rootView.findViewById(id);
                    if (rowThree != null) {
                        TextView[] texts = new TextView[TEXT_IDS.length];
                        for (int i = 0; i < TEXT_IDS.length; i++) {
                            id = TEXT_IDS[i];
                            texts[i] = rootView.findViewById(id);
                            if (texts[i] == null) {
                                break missingId;
                            }
                        }
                        return new ListRowBinding((LinearLayout) rootView, rowOne, rowTwo, rowThree, texts);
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
        // Names the first missing id in the order list_row_one, list_row_two, list_row_three, then
        // the text fields.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
