/*
 * Drives the order lists, order details, parcel tracking, returns and after-sales screens with
 * Robolectric against the backend that TradeTest provides. Tests read and edit that backend's
 * records directly through order(...) and backend.records(...), both to put orders into a state
 * and to check what the app's requests changed. The seeded orders used here are 6001 (待收货) and
 * 6003 (待付款), bought by 13800000001 with 6001 sold by 13800000002, and 6002 (待发货), sold by
 * 13800000001 to 13800000002. Each test signs in as the side whose screens it opens, and
 * after-sales tests switch users between steps.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_order.fragment.AllOrderFragment;
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingPayFragment;
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingSendFragment;
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderDetailActivity;
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderListActivity;
import com.ixnotix.dingzang.uiview.module_order.uiview.OrderWuliuInfoActivity;
import com.ixnotix.dingzang.uiview.module_order.uiview.SellOrderDetailActivity;
import com.ixnotix.dingzang.uiview.module_order.uiview.SellOrderListActivity;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity;

import com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderRefundDetailActivity;
import com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderRefundListActivity;
import com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderReturnActivity;
import com.ixnotix.dingzang.uiview.module_order.refund.uiview.RefundRefuseActivity;
import com.ixnotix.dingzang.network.RetrofitWrap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import app.base.BindingViewHolder;
import app.config.OssConfig;
import app.mine.ui.MineFragment;
import app.ui.binding.OrderWuliuItemBinding;
import app.ui.binding.ProfileHeaderBinding2;

/** J38-J44: order lists, order details, tracking, returns and after-sales. */
public class OrdersTest extends TradeTest {

    /**
     * Searches the list's fragment manager for the first fragment of that class. get() throws
     * NoSuchElementException if that page's fragment has not been created.
     */
    private static <T> T fragment(BuyOrderListActivity list, Class<T> cls) {
        return cls.cast(list.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get());
    }

    /** 我的 shows the buyer's order counts (the 待收货 badge whatever the seller's counts); a row opens its list. */
    @Test
    public void buyOrdersListByStatus() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.linNav.linMine.performClick();
        MineFragment mine = (MineFragment) main.getFragments().get(3);
        // Waits until both the buyer's unpaid badge (6003) and the seller's to-ship badge (6002)
        // show 1.
        waitFor(() -> "1".contentEquals(mine.binding.tvBuyNoreadUnpay.getText()) && "1".contentEquals(mine.binding.tvSellNoreadUnsend.getText()));
        long settled = System.currentTimeMillis() + 1000; // 我的 reloads as it is switched to: its counts come in too
        waitFor(() -> System.currentTimeMillis() > settled);
        // the seller's counts answer once more, last, with none to receive: its order to ship now waits for confirmation
        order("6002").addProperty("order_status", 3);
        // Asks for the counts again by hand, so the answer with 6002 at status 3 arrives after
        // every earlier reload.
        mine.presenter.loadMineOrderNumbers();
        // With 6002 at status 3 the seller has nothing to ship, so the seller's to-ship badge row
        // hides.
        waitFor(() -> mine.binding.linSellNoreadUnsend.getVisibility() == View.GONE);
        // The buyer's to-receive badge does not follow the seller's counts: 6001 still makes it 1.
        assertEquals(View.VISIBLE, mine.binding.linBuyNoreadUnreceive.getVisibility());
        assertEquals("1", mine.binding.tvBuyNoreadUnreceive.getText().toString());
        mine.binding.layoutBuyOrderUnpay.performClick();
        BuyOrderListActivity list = open(BuyOrderListActivity.class, shadowOf(main).getNextStartedActivity());
        // Entering from the unpaid badge opens the list on page 1.
        assertEquals(1, list.binding.viewPager.getCurrentItem());
        PendingPayFragment unpaid = fragment(list, PendingPayFragment.class);
        waitFor(() -> unpaid.binding.recyclerView.getAdapter().getItemCount() == 1);
        layout(unpaid.binding.recyclerView);
        ProfileHeaderBinding2 row = (ProfileHeaderBinding2) ((BindingViewHolder<?>) unpaid.binding.recyclerView
                .findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals(row.panelB, row.text2.getParent()); // the row tapped holds the lot's name
        assertEquals("紫檀笔筒", row.text2.getText().toString());
        row.panelB.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BuyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The only unpaid order for this buyer is 6003, and its row opens the buyer's detail for
        // it.
        assertEquals("6003", detail.getStringExtra("orderId"));
    }

    @Test
    public void sellOrdersListTheSellersSide() {
        signIn("13800000001");
        // orderType 1 is the value that reaches the to-ship page, where 6002 is the one order
        // waiting for this seller.
        SellOrderListActivity list = open(SellOrderListActivity.class, intent(SellOrderListActivity.class).putExtra("orderType", 1));
        PendingSendFragment toShip = (PendingSendFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PendingSendFragment).findFirst().get();
        waitFor(() -> toShip.binding.recyclerView.getAdapter().getItemCount() == 1);
        layout(toShip.binding.recyclerView);
        ((ProfileHeaderBinding2) ((BindingViewHolder<?>) toShip.binding.recyclerView
                .findViewHolderForAdapterPosition(0)).getBinding()).panelB.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SellOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6002", detail.getStringExtra("orderId"));
    }

    @Test
    public void allOrdersPageToTheLastPage() {
        signIn("13800000001");
        Map<String, String> p = new HashMap<>();
        p.put("auction_id", "4001");
        p.put("member_address", "8001");
        // Ten extra orders are created for this buyer. With 6001 and 6003 already present, the
        // buyer has 12 orders in total.
        for (int i = 0; i < 10; i++) RetrofitWrap.INSTANCE.getLazyInstance().createOtherOrder(p).blockingFirst();
        BuyOrderListActivity list = open(BuyOrderListActivity.class, intent(BuyOrderListActivity.class).putExtra("orderType", -1));
        AllOrderFragment all = fragment(list, AllOrderFragment.class);
        // The first page holds 10, so the second load brings the last 2.
        waitFor(() -> all.getOrderList().size() == 10);
        all.binding.refreshLayout.autoLoadMore();
        waitFor(() -> all.getOrderList().size() == 12);
        // A third load finds nothing more. After a one-second wait the list must still hold 12,
        // with no rows repeated.
        all.binding.refreshLayout.autoLoadMore();
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(12, all.getOrderList().size());
        assertEquals(12, all.binding.recyclerView.getAdapter().getItemCount());

        // switched away and back, the tab reloads from its first page
        list.binding.viewPager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.binding.viewPager.setCurrentItem(0);
        // Returning to the tab reloads from its first page, so the list drops back to the first
        // 10.
        waitFor(() -> all.getOrderList().size() == 10);
    }

    @Test
    public void buyerSignsThenConfirmsReceipt() {
        signIn("13800000001");
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class, intent(BuyOrderDetailActivity.class)
                .putExtra("orderId", "6001").putExtra("orderType", "selforder"));
        // In 待收货 only the sign button shows: not pay, not confirm receipt, and not the parcel
        // button.
        waitFor(() -> "待收货".contentEquals(detail.binding.labelEight.getText()));
        assertTrue(detail.binding.headerBlock.signButton.isShown());
        assertFalse(detail.binding.headerBlock.payButton.isShown());
        assertFalse(detail.binding.headerBlock.confirmReceiptButton.isShown());
        assertFalse(detail.binding.statsBlock.wuliuButton.isShown());
        detail.binding.headerBlock.signButton.performClick();
        confirm(detail);
        waitFor(() -> "待确认".contentEquals(detail.binding.labelEight.getText()));
        assertTrue(detail.binding.headerBlock.confirmReceiptButton.isShown());
        assertFalse(detail.binding.headerBlock.signButton.isShown());
        // Signing moves the backend's order_status to 3, which the detail shows as 待确认 with the
        // confirm-receipt button.
        assertEquals(3, order("6001").get("order_status").getAsInt());
        detail.binding.headerBlock.confirmReceiptButton.performClick();
        confirm(detail);
        // Confirming receipt moves it to 5, shown as 已完成.
        waitFor(() -> order("6001").get("order_status").getAsInt() == 5);
        waitFor(() -> "已完成".contentEquals(detail.binding.labelEight.getText()));
    }

    @Test
    public void buyerPaysAnUnpaidOrder() {
        signIn("13800000001");
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class, intent(BuyOrderDetailActivity.class)
                .putExtra("orderId", "6003").putExtra("orderType", "selforder"));
        waitFor(() -> "待付款".contentEquals(detail.binding.labelEight.getText()));
        assertTrue(detail.binding.headerBlock.payButton.isShown());
        // An unpaid order offers payment only: no refund and no sign.
        assertFalse(detail.binding.headerBlock.refundButton.isShown());
        assertFalse(detail.binding.headerBlock.signButton.isShown());
        detail.binding.headerBlock.payButton.performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayDepositActivity.class.getName(), pay.getComponent().getClassName());
        // Payment goes through the deposit payment screen, told by payType that this is an order
        // payment.
        assertEquals("订单支付", pay.getStringExtra("payType"));
    }

    @Test
    public void buyerChangesTheAddressOfAnUnpaidOrder() {
        signIn("13800000001");
        Map<String, String> a = new HashMap<>();
        a.put("name", "张三");
        a.put("mobile", "13900000000");
        a.put("province_id", "31");
        a.put("city_id", "3101");
        a.put("district_id", "310104");
        a.put("full_address", "衡山路2号");
        a.put("is_default", "0");
        // Adds a second address for the buyer. The pick at index 1 below selects this one, and the
        // order's current name is 张清风.
        RetrofitWrap.INSTANCE.getLazyInstance().addAddress(a).blockingFirst();
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class, intent(BuyOrderDetailActivity.class).putExtra("orderId", "6003"));
        waitFor(() -> "张清风".contentEquals(detail.binding.labelFourteen.getText()));
        detail.binding.addressBlock.performClick();
        pickAddress(detail, 1);
        // The picked address shows on the detail before it is confirmed.
        assertEquals("张三", detail.binding.labelFourteen.getText().toString());
        confirm(detail);
        waitFor(() -> "地址修改成功".equals(latestToastText()));
        // After confirmation the backend order carries the new address's name and full address.
        assertEquals("张三", order("6003").get("name").getAsString());
        assertEquals("衡山路2号", order("6003").get("full_address").getAsString());
    }

    @Test
    public void aShippedOrderKeepsItsAddress() {
        signIn("13800000001");
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class, intent(BuyOrderDetailActivity.class).putExtra("orderId", "6001"));
        waitFor(() -> "待收货".contentEquals(detail.binding.labelEight.getText()));
        detail.binding.headerBlock.changeAddressButton.performClick();
        pickAddress(detail, 0);
        confirm(detail);
        // 6001 has already shipped, so the change is refused with a toast and member_address stays
        // 8001.
        waitFor(() -> "订单已发货，不能修改地址".equals(latestToastText()));
        assertEquals("8001", order("6001").get("member_address").getAsString());
    }

    @Test
    public void buyerAsksForAQuickRefund() {
        // Signs in as 6002's buyer, so the order opens from the buyer's side while it waits to
        // ship.
        signIn("13800000002");
        BuyOrderDetailActivity detail = open(BuyOrderDetailActivity.class, intent(BuyOrderDetailActivity.class).putExtra("orderId", "6002"));
        waitFor(() -> "待发货".contentEquals(detail.binding.labelEight.getText()));
        assertTrue(detail.binding.headerBlock.refundButton.isShown());
        detail.binding.headerBlock.refundButton.performClick();
        confirm(detail);
        waitFor(() -> "申请成功，等待卖家处理".equals(latestToastText()));
        // A quick refund marks the order with refund_state 1 and stores a refund record with
        // refund_type 1.
        assertEquals(1, order("6002").get("refund_state").getAsInt());
        assertEquals(1, backend.records("refunds").get(0).get("refund_type").getAsInt());
    }

    @Test
    public void sellerShipsThenChangesTheCourier() {
        signIn("13800000001");
        SellOrderDetailActivity detail = open(SellOrderDetailActivity.class, intent(SellOrderDetailActivity.class)
                .putExtra("orderId", "6002").putExtra("orderType", "sellorder"));
        // Waits for the courier popup to load its list, which then holds the backend's couriers at
        // that time.
        waitFor(() -> "待发货".contentEquals(detail.binding.labelEight.getText()) && detail.sendPopup.getCompanyList().size() > 0);
        // A second courier with id 9 is added only after the popup has loaded. It can reach the
        // popup only through the reload awaited after shipping.
        JsonObject courier = backend.records("express").get(0).deepCopy();
        courier.addProperty("id", 9);
        courier.addProperty("company_name", "邮政快递");
        backend.records("express").add(courier);
        assertTrue(detail.binding.statsBlock.firstSendButton.isShown());
        assertFalse(detail.binding.statsBlock.modifySendButton.isShown());
        assertFalse(detail.binding.headerBlock.changeAddressButton.isShown()); // the buyer's actions
        assertTrue(detail.binding.labelFourteen.isShown());
        detail.binding.statsBlock.firstSendButton.performClick();
        detail.sendPopup.linSure.performClick();
        // Confirming without a courier is refused with a toast, and nothing is sent.
        assertEquals("请选择物流公司", latestToastText());
        detail.sendPopup.linCompany.performClick();
        tapRow(detail.sendPopup.rvCompany, 0);
        detail.sendPopup.etNo.setText("SF1001");
        detail.sendPopup.linSure.performClick();
        waitFor(() -> "待收货".contentEquals(detail.binding.labelEight.getText()));
        // Shipping sets order_status 2, shown as 待收货.
        assertEquals(2, order("6002").get("order_status").getAsInt());
        // After shipping, the popup's courier list matches the backend again, now including
        // courier 9.
        waitFor(() -> detail.sendPopup.getCompanyList().size() == backend.records("express").size());

        assertTrue(detail.binding.statsBlock.modifySendButton.isShown());
        assertFalse(detail.binding.statsBlock.firstSendButton.isShown());
        detail.binding.statsBlock.modifySendButton.performClick();
        detail.sendPopup.linCompany.performClick();
        // Row 1 is courier 9, so the stored parcel must end with that id and the new number.
        tapRow(detail.sendPopup.rvCompany, 1);
        detail.sendPopup.etNo.setText("YT2002");
        detail.sendPopup.linSure.performClick();
        JsonObject parcel = backend.records("packages").stream().filter(p -> p.get("order_id").getAsString().equals("6002")).findFirst().get();
        waitFor(() -> parcel.get("delivery_no").getAsString().equals("YT2002"));
        assertEquals(backend.records("express").get(1).get("id").getAsString(), parcel.get("express_company_id").getAsString());
    }

    @Test
    public void tracksAParcel() {
        signIn("13800000001");
        // 6001 has one parcel in the backend. Its number heads the screen, and its one tracking
        // row reads 已发货.
        OrderWuliuInfoActivity w = open(OrderWuliuInfoActivity.class, intent(OrderWuliuInfoActivity.class).putExtra("orderId", "6001"));
        waitFor(() -> w.binding.recyclerView.getAdapter().getItemCount() == 1);
        JsonObject parcel = backend.records("packages").get(0);
        assertEquals(parcel.get("delivery_no").getAsString(), w.binding.rightText.getText().toString());
        layout(w.binding.recyclerView);
        OrderWuliuItemBinding row = (OrderWuliuItemBinding) ((BindingViewHolder<?>) w.binding.recyclerView.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals("已发货", row.title.getText().toString());
    }

    @Test
    public void buyerAppliesForAReturnWithAPhoto() {
        signIn("13800000001");
        OrderReturnActivity ret = open(
                OrderReturnActivity.class,
                intent(OrderReturnActivity.class)
                        .putExtra("orderId", "6001").putExtra("orderMoney", "1500.00").putExtra("lotName", "清代粉彩花卉盘"));
        // The reason popup's list must be loaded before a reason can be picked.
        waitFor(() -> ret.returnPopup.getReasonList().size() > 0);
        ret.binding.submitButton.performClick();
        // Submitting without a reason is refused with a toast.
        assertEquals("请选择退款原因", latestToastText());
        ret.binding.reasonLayout.performClick();
        tapRow(ret.returnPopup.rvDynasty, 1);
        ret.returnPopup.tvSure.performClick();
        ret.binding.remarkInput.setText("有裂纹");
        ret.binding.ninePhotoLayout.getAdapter();
        // Photo upload needs the storage configuration, so the wait ends only once a bucket is
        // set.
        waitFor(() -> OssConfig.bucket != null);
        failedPhotoThenGoodOne(ret, ret.photoPopup, ret.binding.ninePhotoLayout);
        assertEquals(1, ret.binding.ninePhotoLayout.getItemCount());
        // Taps submit on every poll until the screen finishes, so a tap made before the return
        // screen can submit does not fail the test.
        waitFor(() -> { ret.binding.submitButton.performClick(); return ret.isFinishing(); });
        JsonObject refund = backend.records("refunds").get(0);
        // A return is stored with refund_type 2, the remark and one uploaded image.
        assertEquals(2, refund.get("refund_type").getAsInt());
        assertEquals("有裂纹", refund.get("refund_remark").getAsString());
        assertEquals(1, refund.getAsJsonArray("refund_imgs").size());
    }

    /** The buyer's after-sales request on an order, made through the app's API; returns its id. */
    private String requestRefund(String buyer, String orderId, String type) {
        signIn(buyer);
        Map<String, String> p = new HashMap<>();
        p.put("order_id", orderId);
        p.put("refund_type", type);
        p.put("refund_reason", "1");
        p.put("refund_remark", "不想要了");
        p.put("images", "");
        RetrofitWrap.INSTANCE.getLazyInstance().requestRefund(p).blockingFirst();
        // Returns the id of the last refund record, which assumes the new request is appended at
        // the end of the list.
        return backend.records("refunds").get(backend.records("refunds").size() - 1).get("id").getAsString();
    }

    private JsonObject refund(String id) {
        // Finds the refund record by id and throws if it is absent. The records are re-read on
        // each call, so waits see later changes.
        return backend.records("refunds").stream().filter(o -> o.get("id").getAsString().equals(id)).findFirst().get();
    }

    private OrderRefundDetailActivity refundDetail(String refundId, String orderType) {
        OrderRefundDetailActivity d = open(OrderRefundDetailActivity.class, intent(OrderRefundDetailActivity.class)
                .putExtra("refundId", refundId).putExtra("orderType", orderType));
        // textView6 stays empty until the detail has loaded, so a non-empty text marks the screen
        // as ready.
        waitFor(() -> d.binding.textView6.getText().length() > 0);
        return d;
    }

    @Test
    public void afterSalesListsForBuyerAndSeller() {
        // 13800000002 asks for a refund on 6002, which its seller 13800000001 then sees in the
        // sellorder list.
        String id = requestRefund("13800000002", "6002", "1");
        OrderRefundListActivity buyer = open(OrderRefundListActivity.class, intent(OrderRefundListActivity.class).putExtra("orderType", "selforder"));
        waitFor(() -> buyer.binding.recyclerView.getAdapter().getItemCount() == 1);
        signIn("13800000001");
        OrderRefundListActivity seller = open(OrderRefundListActivity.class, intent(OrderRefundListActivity.class).putExtra("orderType", "sellorder"));
        waitFor(() -> seller.binding.recyclerView.getAdapter().getItemCount() == 1);
        layout(seller.binding.recyclerView);
        ProfileHeaderBinding2 row = (ProfileHeaderBinding2) ((BindingViewHolder<?>) seller.binding.recyclerView
                .findViewHolderForAdapterPosition(0)).getBinding();
        assertFalse(row.statsBar.changeAddressButton.isShown()); // an after-sales row has no order actions
        row.panelB.performClick();
        Intent next = shadowOf(seller).getNextStartedActivity();
        // The row opens the seller's detail of that same refund.
        assertEquals(id, next.getStringExtra("refundId"));
        assertEquals("sellorder", next.getStringExtra("orderType"));
    }

    /** Opens the courier popup from the detail's row, picks the first courier and sends the number. */
    private static void sendParcel(OrderRefundDetailActivity d, View row, String no) {
        // The courier list must be loaded before the popup's first row can be picked.
        waitFor(() -> d.sendPopup.getCompanyList().size() > 0);
        tap(row);
        tap(d.sendPopup.linCompany);
        tapRow(d.sendPopup.rvCompany, 0);
        d.sendPopup.etNo.setText(no);
        tap(d.sendPopup.linSure);
    }

    /** A closed after-sales request offers neither side an action. */
    private static void assertNoAction(OrderRefundDetailActivity d) {
        // These ten rows are every action the detail offers to either side.
        for (View row : new View[] {d.binding.linearLayout3, d.binding.linearLayout4, d.binding.linearLayout5, d.binding.linearLayout6,
                d.binding.linearLayout7, d.binding.linearLayout9, d.binding.linearLayout13, d.binding.linearLayout15,
                d.binding.linearLayout19, d.binding.linearLayout21})
            assertFalse(row.isShown());
    }

    @Test
    public void returnAgreedShippedAndReceived() {
        // Buyer 13800000001 asks to return 6001, whose seller is 13800000002.
        String id = requestRefund("13800000001", "6001", "2");
        OrderRefundDetailActivity applied = refundDetail(id, "selforder");
        assertEquals("待卖家处理", applied.binding.textView4.getText().toString());
        // The buyer can cancel (linearLayout4) but cannot agree (linearLayout3).
        assertTrue(applied.binding.linearLayout4.isShown());
        assertFalse(applied.binding.linearLayout3.isShown());
        assertFalse(applied.binding.linearLayout6.isShown()); // no 首次发货 before the seller agrees
        assertFalse(applied.binding.linearLayout7.isShown());
        signIn("13800000002");
        OrderRefundDetailActivity seller = refundDetail(id, "sellorder");
        // The seller sees refuse (linearLayout19) and not the buyer's cancel.
        assertTrue(seller.binding.linearLayout19.isShown());
        assertFalse(seller.binding.linearLayout4.isShown());
        tap(seller.binding.linearLayout3);
        confirm(seller);
        // Agreeing moves refund_status to 4, shown as 待买家退货.
        waitFor(() -> refund(id).get("refund_status").getAsInt() == 4);
        waitFor(() -> "待买家退货".contentEquals(seller.binding.textView4.getText()));
        assertFalse(seller.binding.linearLayout3.isShown()); // agreed: 同意申请 is gone

        signIn("13800000001");
        OrderRefundDetailActivity buyer = refundDetail(id, "selforder");
        // The buyer now sees the seller's return address to send the parcel to.
        assertEquals("王掌柜", buyer.binding.textView12.getText().toString());
        assertEquals("上海市 上海城区 黄浦区福州路100号", buyer.binding.textView11.getText().toString());
        tap(buyer.binding.linearLayout21); // no parcel yet: an empty tracking screen, no crash and restart
        OrderWuliuInfoActivity none = open(OrderWuliuInfoActivity.class, shadowOf(buyer).getNextStartedActivity());
        // Waits two seconds for the tracking request's answer. The screen then shows no rows, and
        // no activity has been started.
        long replied = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > replied);
        assertEquals(0, none.binding.recyclerView.getAdapter().getItemCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        sendParcel(buyer, buyer.binding.linearLayout6, "SF100200300");
        // The buyer's first shipment moves refund_status to 5 and stores the parcel number.
        waitFor(() -> refund(id).get("refund_status").getAsInt() == 5);
        assertEquals("SF100200300", refund(id).get("refund_delivery_no").getAsString());
        OrderRefundDetailActivity shipped = refundDetail(id, "selforder");
        assertEquals("待卖家收货", shipped.binding.textView4.getText().toString());
        // Reopened, the detail shows 待卖家收货 and offers linearLayout7 to change the number, which
        // replaces the stored one.
        sendParcel(shipped, shipped.binding.linearLayout7, "SF100200301");
        waitFor(() -> "SF100200301".equals(refund(id).get("refund_delivery_no").getAsString()));

        signIn("13800000002");
        OrderRefundDetailActivity seller2 = refundDetail(id, "sellorder");
        tap(seller2.binding.linearLayout15);
        OrderWuliuInfoActivity w = open(OrderWuliuInfoActivity.class, shadowOf(seller2).getNextStartedActivity());
        // The seller's tracking shows the latest number and the first courier's name.
        waitFor(() -> "SF100200301".contentEquals(w.binding.rightText.getText()));
        assertEquals(backend.records("express").get(0).get("company_name").getAsString(), w.binding.titleText.getText().toString());
        tap(seller2.binding.linearLayout13);
        confirm(seller2);
        // The seller confirms receipt: refund_status 3, shown as 退款成功, and the buyer is then
        // offered no action.
        waitFor(() -> refund(id).get("refund_status").getAsInt() == 3);
        waitFor(() -> "退款成功".contentEquals(seller2.binding.textView4.getText()));
        signIn("13800000001");
        OrderRefundDetailActivity closed = refundDetail(id, "selforder");
        assertEquals("退款成功", closed.binding.textView4.getText().toString());
        assertNoAction(closed);
    }

    @Test
    public void sellerRefusesWithAPhotoAndBuyerCancels() {
        String id = requestRefund("13800000001", "6001", "2");
        signIn("13800000002");
        OrderRefundDetailActivity seller = refundDetail(id, "sellorder");
        // Refuse opens a separate screen for the reason and photos.
        tap(seller.binding.linearLayout19);
        Intent next = shadowOf(seller).getNextStartedActivity();
        RefundRefuseActivity refuse = open(RefundRefuseActivity.class, next);
        refuse.binding.submitButton.performClick();
        // An empty reason is refused with a toast.
        assertEquals("请输入拒绝售后原因", latestToastText());
        refuse.binding.reasonEdit.setText("商品完好");
        waitFor(() -> OssConfig.bucket != null);
        failedPhotoThenGoodOne(refuse, refuse.photoPopup, refuse.binding.photoLayout);
        waitFor(() -> { refuse.binding.submitButton.performClick(); return refuse.isFinishing(); });
        // Refusing sets refund_status -1 and stores the reason, shown as 已拒绝.
        assertEquals(-1, refund(id).get("refund_status").getAsInt());
        assertEquals("商品完好", refund(id).get("refund_refuse_reason").getAsString());
        assertEquals("已拒绝", refundDetail(id, "sellorder").binding.textView4.getText().toString());

        signIn("13800000001");
        OrderRefundDetailActivity buyer = refundDetail(id, "selforder");
        // The buyer sees the seller's reason and can still cancel the request.
        assertEquals("商品完好", buyer.binding.textView9.getText().toString());
        assertTrue(buyer.binding.linearLayout5.isShown());
        tap(buyer.binding.linearLayout4);
        confirm(buyer);
        // Cancelling sets refund_status 0, shown as 已撤销 on both sides, with no actions left.
        waitFor(() -> refund(id).get("refund_status").getAsInt() == 0);
        waitFor(() -> "已撤销".contentEquals(buyer.binding.textView4.getText()));
        assertNoAction(buyer); // the same screen offers no more 取消申请
        signIn("13800000002");
        OrderRefundDetailActivity cancelled = refundDetail(id, "sellorder");
        assertEquals("已撤销", cancelled.binding.textView4.getText().toString());
        assertNoAction(cancelled);
    }
}
