package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_order.fragment.AllOrderFragment;
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingPayFragment;
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderDetailActivity;
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderListActivity;
import com.ixnotix.dingzang.uiview.module_order.uiview.OrderWuliuInfoActivity;
import com.ixnotix.dingzang.uiview.module_order.uiview.SellOrderDetailActivity;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.DialogBuilder;
import com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderRefundDetailActivity;
import com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderRefundListActivity;
import com.ixnotix.dingzang.uiview.module_order.refund.uiview.RefundRefuseActivity;

/** J38-J44: order lists, order details, tracking, returns and after-sales. */
public class OrdersTest extends AppTest {

    private JsonObject order(String id) {
        return backend.records("orders").stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
    }

    /** Taps the confirm button of the app's confirm dialog. */
    private static void confirm(FragmentActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogBuilder") != null);
        DialogBuilder d = (DialogBuilder) activity.getSupportFragmentManager().findFragmentByTag("DialogBuilder");
        waitFor(() -> d.getDialog() != null && d.getDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) d.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogBuilder") == null);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void buyOrdersListByStatus() {
        signIn("13800000001");
        BuyOrderListActivity list = open(BuyOrderListActivity.class, intent(BuyOrderListActivity.class).putExtra("orderType", 0));
        assertEquals(1, list.binding.viewPager.getCurrentItem());
        PendingPayFragment unpaid = (PendingPayFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PendingPayFragment).findFirst().get();
        waitFor(() -> unpaid.binding.recyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void buyerSignsThenConfirmsReceipt() {
        signIn("13800000001");
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class, intent(BuyOrderDetailActivity.class)
                .putExtra("orderId", "6001").putExtra("orderType", "selforder"));
        waitFor(() -> "待收货".contentEquals(detail.binding.labelEight.getText()));
        detail.binding.headerBlock.signButton.performClick();
        confirm(detail);
        waitFor(() -> "待确认".contentEquals(detail.binding.labelEight.getText()));
        assertEquals(3, order("6001").get("order_status").getAsInt());
        detail.binding.headerBlock.confirmReceiptButton.performClick();
        confirm(detail);
        waitFor(() -> order("6001").get("order_status").getAsInt() == 5);
        waitFor(() -> "已完成".contentEquals(detail.binding.labelEight.getText()));
    }

    @Test
    public void buyerPaysAnUnpaidOrder() {
        signIn("13800000001");
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class, intent(BuyOrderDetailActivity.class)
                .putExtra("orderId", "6003").putExtra("orderType", "selforder"));
        waitFor(() -> "待付款".contentEquals(detail.binding.labelEight.getText()));
        detail.binding.headerBlock.payButton.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayDepositActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("订单支付", pay.getStringExtra("payType"));
    }

    @Test
    public void sellerShips() {
        signIn("13800000001");
        SellOrderDetailActivity detail = open(SellOrderDetailActivity.class, intent(SellOrderDetailActivity.class)
                .putExtra("orderId", "6002").putExtra("orderType", "sellorder"));
        waitFor(() -> "待发货".contentEquals(detail.binding.labelEight.getText()));
    }

    @Test
    public void tracksAParcel() {
        signIn("13800000001");
        OrderWuliuInfoActivity w = open(OrderWuliuInfoActivity.class, intent(OrderWuliuInfoActivity.class).putExtra("orderId", "6001"));
        waitFor(() -> w.binding.recyclerView.getAdapter().getItemCount() == 1);
    }

    private static void layout(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Lays out a list inside a popup and taps its row. */
    private static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_dynasty).performClick();
    }

    /** A photo file as the camera would leave it. */
    private static String photo() {
        try {
            java.io.File f = java.io.File.createTempFile("photo", ".png");
            java.nio.file.Files.write(f.toPath(), java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC"));
            return f.getPath();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes a photo through the photo popup's camera row: the picker returns the file. */
    private static void takePhoto(Activity activity, com.ixnotix.dingzang.utils.easypopup.UserPhotoChoosePopup popup) {
        popup.lin_camear.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        paths.add(photo());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void buyerAppliesForAReturnWithAPhoto() {
        signIn("13800000001");
        com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderReturnActivity ret = open(
                com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderReturnActivity.class,
                intent(com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderReturnActivity.class)
                        .putExtra("orderId", "6001").putExtra("orderMoney", "1500.00").putExtra("lotName", "清代粉彩花卉盘"));
        waitFor(() -> ret.returnPopup.getReasonList().size() > 0);
        ret.binding.submitButton.performClick();
        assertEquals("请选择退款原因", latestToastText());
        ret.binding.reasonLayout.performClick();
        tapRow(ret.returnPopup.rvDynasty, 1);
        ret.returnPopup.tvSure.performClick();
        ret.binding.remarkInput.setText("有裂纹");
        ret.binding.ninePhotoLayout.getAdapter();
        takePhoto(ret, ret.photoPopup);
        assertEquals(1, ret.binding.ninePhotoLayout.getItemCount());
        waitFor(() -> { ret.binding.submitButton.performClick(); return ret.isFinishing(); });
        JsonObject refund = backend.records("refunds").get(0);
        assertEquals(2, refund.get("refund_type").getAsInt());
        assertEquals("有裂纹", refund.get("refund_remark").getAsString());
        assertEquals(1, refund.getAsJsonArray("refund_imgs").size());
    }

    /** The buyer's after-sales request on an order, made through the app's API; returns its id. */
    private String requestRefund(String buyer, String orderId, String type) {
        signIn(buyer);
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("order_id", orderId);
        p.put("refund_type", type);
        p.put("refund_reason", "1");
        p.put("refund_remark", "不想要了");
        p.put("images", "");
        com.ixnotix.dingzang.network.RetrofitWrap.INSTANCE.getLazyInstance().requestRefund(p).blockingFirst();
        return backend.records("refunds").get(backend.records("refunds").size() - 1).get("id").getAsString();
    }

    private JsonObject refund(String id) {
        return backend.records("refunds").stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
    }

    private OrderRefundDetailActivity refundDetail(String refundId, String orderType) {
        OrderRefundDetailActivity d = open(OrderRefundDetailActivity.class, intent(OrderRefundDetailActivity.class)
                .putExtra("refundId", refundId).putExtra("orderType", orderType));
        waitFor(() -> d.binding.textView6.getText().length() > 0);
        return d;
    }

    @Test
    public void afterSalesListsForBuyerAndSeller() {
        String id = requestRefund("13800000002", "6002", "1");
        OrderRefundListActivity buyer = open(OrderRefundListActivity.class, intent(OrderRefundListActivity.class).putExtra("orderType", "selforder"));
        waitFor(() -> buyer.binding.recyclerView.getAdapter().getItemCount() == 1);
        signIn("13800000001");
        OrderRefundListActivity seller = open(OrderRefundListActivity.class, intent(OrderRefundListActivity.class).putExtra("orderType", "sellorder"));
        waitFor(() -> seller.binding.recyclerView.getAdapter().getItemCount() == 1);
        layout(seller.binding.recyclerView);
        ((app.ui.binding.ProfileHeaderBinding2) ((app.base.BindingViewHolder<?>) seller.binding.recyclerView
                .findViewHolderForAdapterPosition(0)).getBinding()).panelB.performClick();
        Intent next = shadowOf(seller).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("refundId"));
        assertEquals("sellorder", next.getStringExtra("orderType"));
    }

    @Test
    public void returnAgreedShippedAndReceived() {
        String id = requestRefund("13800000001", "6001", "2");
        signIn("13800000002");
        OrderRefundDetailActivity seller = refundDetail(id, "sellorder");
        seller.binding.linearLayout3.performClick();
        confirm(seller);
        waitFor(() -> refund(id).get("refund_status").getAsInt() == 4);

        signIn("13800000001");
        OrderRefundDetailActivity buyer = refundDetail(id, "selforder");
        waitFor(() -> buyer.sendPopup.getCompanyList().size() > 0);
        buyer.binding.linearLayout6.performClick();
        buyer.sendPopup.linCompany.performClick();
        tapRow(buyer.sendPopup.rvCompany, 0);
        buyer.sendPopup.etNo.setText("SF100200300");
        buyer.sendPopup.linSure.performClick();
        waitFor(() -> refund(id).get("refund_status").getAsInt() == 5);
        assertEquals("SF100200300", refund(id).get("refund_delivery_no").getAsString());

        signIn("13800000002");
        OrderRefundDetailActivity seller2 = refundDetail(id, "sellorder");
        seller2.binding.linearLayout13.performClick();
        confirm(seller2);
        waitFor(() -> refund(id).get("refund_status").getAsInt() == 3);
        waitFor(() -> "退款成功".contentEquals(seller2.binding.textView4.getText()));
    }

    @Test
    public void sellerRefusesWithAPhotoAndBuyerCancels() {
        String id = requestRefund("13800000001", "6001", "2");
        signIn("13800000002");
        OrderRefundDetailActivity seller = refundDetail(id, "sellorder");
        seller.binding.linearLayout19.performClick();
        Intent next = shadowOf(seller).getNextStartedActivity();
        RefundRefuseActivity refuse = open(RefundRefuseActivity.class, next);
        refuse.binding.submitButton.performClick();
        assertEquals("请输入拒绝售后原因", latestToastText());
        refuse.binding.reasonEdit.setText("商品完好");
        takePhoto(refuse, refuse.photoPopup);
        waitFor(() -> { refuse.binding.submitButton.performClick(); return refuse.isFinishing(); });
        assertEquals(-1, refund(id).get("refund_status").getAsInt());
        assertEquals("商品完好", refund(id).get("refund_refuse_reason").getAsString());

        signIn("13800000001");
        OrderRefundDetailActivity buyer = refundDetail(id, "selforder");
        assertEquals("商品完好", buyer.binding.textView9.getText().toString());
        buyer.binding.linearLayout4.performClick();
        confirm(buyer);
        waitFor(() -> refund(id).get("refund_status").getAsInt() == 0);
    }
}
