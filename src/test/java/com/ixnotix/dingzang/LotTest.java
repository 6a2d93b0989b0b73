package com.ixnotix.dingzang;

import static com.ixnotix.dingzang.AuctionTest.confirmDialog;
import static com.ixnotix.dingzang.AuctionTest.row;
import static com.ixnotix.dingzang.BidTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_auction.appoint.uiview.AppointListActivity;
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionBidRecordActivity;
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLadderKiddingActivity;
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOffLineDetailActivity;
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOnLineDetailActivity;

import com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview.AuctionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** J32-J34: timed online lots, offline lots with pre-bids, the ladder and the full bid record. */
public class LotTest extends AppTest {

    /** A lot's screen as a session's lot list opens it (AuctionDetailActivity's rows). */
    static <T extends android.app.Activity> T openLot(Class<T> type, String session, String lot, String sessionType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("goodLotId", lot);
        intent.putExtra("auctionId", session);
        intent.putExtra("auctionType", sessionType);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private List<JsonObject> bids(String session, String lot) {
        return backend.records("lotbids").stream().filter(o -> o.get("auctionid").getAsString().equals(session)
                && o.get("lotid").getAsString().equals(lot)).collect(Collectors.toList());
    }

    private JsonObject lot(String session, String lot) {
        return backend.records("lots").stream().filter(o -> o.get("auctionid").getAsString().equals(session)
                && o.get("lotid").getAsString().equals(lot)).findFirst().get();
    }

    private AuctionLotOnLineDetailActivity openOnline(String lot) {
        AuctionLotOnLineDetailActivity a = openLot(AuctionLotOnLineDetailActivity.class, "5001", lot, "1");
        waitFor(() -> "加一手出价".equals(a.binding.tvAction.getText().toString())
                && !a.binding.tvCurrentPrice.getText().toString().isEmpty());
        return a;
    }

    /** J32: a bid one step of the ladder above the start price reaches the server and leads. */
    @Test
    public void bidsOnATimedLotWithTheLadder() {
        signIn("13800000001");
        AuctionLotOnLineDetailActivity a = openOnline("1");
        assertEquals("800", a.binding.tvCurrentPrice.getText().toString());
        a.binding.layoutAction.performClick();
        waitFor(() -> a.lotPayPopup.tvAddPrice.isShown());
        assertEquals("800", a.lotPayPopup.tvAddPrice.getText().toString());
        a.lotPayPopup.linAdd.performClick();
        assertEquals("850", a.lotPayPopup.tvAddPrice.getText().toString());
        assertEquals("每手加价 50", a.lotPayPopup.tvPayRules.getText().toString());
        a.lotPayPopup.linPayAccount.performClick();
        waitFor(() -> "850".equals(a.binding.tvCurrentPrice.getText().toString()));
        waitFor(() -> "出价成功".equals(latestToastText()));
        assertEquals(1, bids("5001", "1").size());
        assertEquals(1001, bids("5001", "1").get(0).get("member_id").getAsInt());
        assertEquals(850, lot("5001", "1").get("currentprice").getAsInt());
        assertEquals(1, a.getBidRecords().size());
    }

    /** J32: without enough quota the deposit popup opens, asking for the deposit the bid needs. */
    @Test
    public void aBidBeyondTheQuotaAsksForADeposit() {
        account(1003, 5001, 0);
        signIn("13800000003");
        AuctionLotOnLineDetailActivity a = openOnline("2");
        a.binding.layoutAction.performClick();
        waitFor(() -> a.depositMoneyPopup.tvAddPrice.isShown());
        assertEquals("1000", a.depositMoneyPopup.tvAddPrice.getText().toString());
        assertTrue(bids("5001", "2").isEmpty());
    }

    /** J32: in the last 120 seconds the screen polls the lot, so another member's bid shows up. */
    @Test
    public void pollsTheLotNearItsEnd() {
        lot("5001", "2").addProperty("lotendtime", System.currentTimeMillis() / 1000 + 100);
        signIn("13800000001");
        AuctionLotOnLineDetailActivity a = openOnline("2");
        assertEquals("1500", a.binding.tvCurrentPrice.getText().toString());
        JsonObject bid = new JsonObject();
        bid.addProperty("id", 5999);
        bid.addProperty("auctionid", 5001);
        bid.addProperty("lotid", 2);
        bid.addProperty("member_id", 1003);
        bid.addProperty("membername", "淘宝小白");
        bid.addProperty("price", 1600);
        bid.addProperty("bid_time", System.currentTimeMillis() / 1000);
        backend.records("lotbids").add(bid);
        for (int i = 0; i < 6; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "1600".equals(a.binding.tvCurrentPrice.getText().toString()));
    }

    /** A deposit account the member has paid into for the session. */
    private void account(int member, int session, int amount) {
        JsonObject acc = new JsonObject();
        acc.addProperty("id", 7900 + member % 100);
        acc.addProperty("member_id", member);
        acc.addProperty("auction_id", session);
        acc.addProperty("totle_amount", amount);
        acc.addProperty("frozen_amount", 0);
        acc.addProperty("available_amount", amount);
        acc.addProperty("status", 1);
        backend.records("deposit_accounts").add(acc);
    }

    private List<JsonObject> preBids(int member) {
        return backend.records("appointments").stream().filter(o -> o.get("userid").getAsInt() == member
                && o.get("revocation").getAsInt() == 0).collect(Collectors.toList());
    }

    private AuctionLotOffLineDetailActivity openOffline() {
        AuctionLotOffLineDetailActivity a = openLot(AuctionLotOffLineDetailActivity.class, "5003", "1", "2");
        waitFor(() -> "预约出价".equals(a.binding.tvBidNow.getText().toString())
                && !a.binding.tvCurrentPrice.getText().toString().isEmpty()
                && "1000".equals(a.appointPopup.tvStartPrice.getText().toString()));
        return a;
    }

    /**
     * J33: the first pre-bid on the lot, one step above the start price, is kept, shown, then
     * cancelled. It is placed as soon as the button offers it: the lot's pre-bids, fetched once
     * user info is in, come back while the popup is open, before the pre-bid's reply.
     */
    @Test
    public void preBidsOnAnOfflineLotAndCancels() throws InterruptedException {
        account(1003, 5003, 1000);
        signIn("13800000003");
        AuctionLotOffLineDetailActivity a;
        synchronized (backend) { // the stand-in answers nothing until the screen is up
            a = openLot(AuctionLotOffLineDetailActivity.class, "5003", "1", "2");
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        long end = System.currentTimeMillis() + 30_000;
        while (!("预约出价".contentEquals(a.binding.tvBidNow.getText())
                && "充值保证金后即可获得10倍保证金竞拍信用额度".contentEquals(a.depositPopup.tvPayRadio.getText()))) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask(); // one reply at a time, up to user info
        }
        // the replies of the two pre-bid lists asked for with user info are waited for, queued
        // but not yet run, so they run after the taps and before the pre-bid's reply
        int queued = queue.internalGetSize();
        for (end = System.currentTimeMillis() + 2000; queue.internalGetSize() < queued + 2 && System.currentTimeMillis() < end; ) Thread.sleep(5);
        a.binding.tvBidNowClick.performClick();
        assertTrue(a.appointPopup.tvAddPrice.isShown());
        assertEquals("1000", a.appointPopup.tvAddPrice.getText().toString());
        assertEquals("1000", a.appointPopup.tvStartPrice.getText().toString());
        assertEquals("1000", a.appointPopup.tvCurrentMoney.getText().toString());
        a.appointPopup.linAdd.performClick();
        assertEquals("1100", a.appointPopup.tvAddPrice.getText().toString());
        a.appointPopup.linAppoint.performClick();
        waitFor(() -> a.binding.tvPayAdvance.getText().toString().matches("已预约¥\\d+"));
        assertEquals(1, preBids(1003).size());
        assertEquals(1100, preBids(1003).get(0).get("advanceprice").getAsInt());
        assertEquals("已预约¥1100", a.binding.tvPayAdvance.getText().toString());
        assertTrue(a.binding.tvPayAdvance.isShown());
        assertTrue(a.binding.ivCancelAdvance.isShown());
        assertFalse(a.binding.tvBidNowClick.isShown());
        assertFalse(a.binding.tvBidNow.isShown()); // no 预约出价 beside 已预约

        a.binding.ivCancelAdvance.performClick();
        confirmDialog();
        waitFor(() -> a.binding.tvBidNowClick.isShown());
        assertTrue(preBids(1003).isEmpty());
    }

    /** J33: the popup proposes one step above the lot's latest booking, whoever made it. */
    @Test
    public void aPreBidStartsAboveTheLotsLatestBooking() {
        account(1003, 5003, 1000);
        signIn("13800000003");
        AuctionLotOffLineDetailActivity a = openOffline();
        long settled = System.currentTimeMillis() + 1000; // the lot's bookings: 1001's 1500
        waitFor(() -> System.currentTimeMillis() > settled);
        a.binding.tvBidNowClick.performClick();
        assertEquals("1600", a.appointPopup.tvAddPrice.getText().toString());
    }

    /** J33: a postponed session's lot shows 延期中 and 时间待定 and takes no bid. */
    @Test
    public void aPostponedSessionsLotShowsNoTime() {
        backend.records("sessions").stream().filter(o -> o.get("id").getAsInt() == 5003).findFirst().get().addProperty("speed", 0);
        AuctionLotOffLineDetailActivity a = openLot(AuctionLotOffLineDetailActivity.class, "5003", "1", "2");
        waitFor(() -> "时间待定".contentEquals(a.binding.tvTime.getText()));
        assertTrue(a.binding.tvTime.isShown());
        assertEquals("延期中", a.binding.tvTimeLabel.getText().toString());
        assertTrue(a.binding.tvTimeLabel.isShown());
        assertFalse(a.binding.tvBidNowClick.isEnabled());
    }

    /** J33: share tapped before the lot has come (here it never comes) does nothing. */
    @Test
    public void shareBeforeTheLotHasComeDoesNothing() {
        AuctionLotOffLineDetailActivity a = openLot(AuctionLotOffLineDetailActivity.class, "5003", "99", "2");
        a.binding.ivShare.performClick();
        assertFalse(a.isFinishing());
    }

    /** J33: a pre-bid beyond the quota asks for a deposit and keeps nothing. */
    @Test
    public void aPreBidBeyondTheQuotaAsksForADeposit() {
        account(1003, 5003, 0);
        signIn("13800000003");
        AuctionLotOffLineDetailActivity a = openOffline();
        a.binding.tvBidNowClick.performClick();
        waitFor(() -> a.appointPopup.linAppoint.isShown());
        a.appointPopup.linAppoint.performClick();
        assertEquals("可用额度已不足，请先充值", latestToastText());
        assertTrue(a.depositPopup.linRecharge.isShown());
        assertTrue(preBids(1003).isEmpty());
    }

    /** J33: my pre-bids in a session, opened from its detail; one cancelled leaves the list. */
    @Test
    public void myPreBidsInASession() {
        signIn("13800000001");
        AuctionDetailActivity detail = AuctionTest.openSession("5003", "2");
        detail.binding.llAppoint.performClick();
        AppointListActivity a = next(detail, AppointListActivity.class);
        waitFor(() -> a.getDataList().size() == 1);
        app.ui.binding.ItemAppointBinding first = row(a.binding.recyclerView, 0);
        assertEquals("白玉平安扣", first.tvLotName.getText().toString());
        assertEquals("1500", first.tvPrice.getText().toString());
        first.llCancel.performClick();
        waitFor(() -> a.getDataList().isEmpty());
        assertEquals("撤销预约成功", latestToastText());
        assertTrue(preBids(1001).isEmpty());
    }

    /** J34: the ladder of the session and the lot's full bid record. */
    @Test
    public void ladderAndFullBidRecord() {
        signIn("13800000003");
        AuctionLotOnLineDetailActivity a = openLot(AuctionLotOnLineDetailActivity.class, "5004", "1", "1");
        waitFor(() -> "2600".equals(a.binding.tvCurrentPrice.getText().toString()));
        a.binding.layoutBidLadder.performClick();
        AuctionLadderKiddingActivity ladder = next(a, AuctionLadderKiddingActivity.class);
        assertEquals(3, ladder.getLadderList().size());
        assertEquals("1000", ladder.getLadderList().get(1).getMoney1());
        assertEquals("5000", ladder.getLadderList().get(1).getMoney2());
        assertEquals("100", ladder.getLadderList().get(1).getMoney3());
        assertEquals("∞", ladder.getLadderList().get(2).getMoney2());

        a.binding.layoutBidRecord.performClick();
        AuctionBidRecordActivity record = next(a, AuctionBidRecordActivity.class);
        waitFor(() -> record.getBidRecords().size() == 2);
        assertEquals(2600.0, record.getBidRecords().get(0).price, 0);
        assertEquals(2, record.getLotStatus());
        AuctionLotOffLineDetailActivity offline = openLot(AuctionLotOffLineDetailActivity.class, "5003", "1", "2");
        waitFor(() -> !offline.binding.tvCurrentPrice.getText().toString().isEmpty());
        tap(offline.binding.ivRefresh); // an offline lot's record opens once the lot is up
        assertEquals("当前拍品未在拍卖中，无法查看竞拍记录", latestToastText());
    }

    /** J37: the winner opens the won lot from the session, goes to pay, and pays at the cashier. */
    @Test
    public void paysForAWonLot() {
        backend.records("orders").get(2).addProperty("pay_money", "2599.50"); // the amount to pay keeps its cents
        signIn("13800000001");
        AuctionDetailActivity detail = AuctionTest.openSession("5004", "1");
        ((app.ui.binding.ItemAuctionLotBinding) row(detail.binding.recyclerView, 0)).llItem.performClick();
        AuctionLotOnLineDetailActivity a = next(detail, AuctionLotOnLineDetailActivity.class);
        assertEquals("lotWin", a.getIntent().getStringExtra("payStatus"));
        waitFor(() -> a.binding.tvAction.getText().toString().contains("去支付"));
        a.binding.layoutAction.performClick();
        com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity confirm =
                next(a, com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity.class);
        assertEquals("6003", confirm.getIntent().getStringExtra("orderId"));
        waitFor(() -> "紫檀笔筒".equals(confirm.binding.goodsName.getText().toString())
                && confirm.binding.receiverName.getText().length() > 0);
        confirm.binding.payButton.performClick();
        com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity pay =
                next(confirm, com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity.class);
        assertEquals("2599.50", pay.getIntent().getStringExtra("price"));
        com.alipay.sdk.app.PayTask.setPaidForTest(true);
        try {
            pay.findViewById(R.id.lly2).performClick();
            pay.findViewById(R.id.deposit_pay_submit).performClick();
            waitFor(pay::isFinishing);
        } finally {
            com.alipay.sdk.app.PayTask.setPaidForTest(false);
        }
        assertTrue(backend.markPaid("P6003"));
        assertEquals(1, backend.records("orders").get(2).get("order_status").getAsInt());

        ((app.ui.binding.ItemAuctionLotBinding) row(detail.binding.recyclerView, 0)).llItem.performClick();
        AuctionLotOnLineDetailActivity paid = next(detail, AuctionLotOnLineDetailActivity.class);
        waitFor(() -> paid.binding.tvAction.getText().length() == 0 && !paid.binding.layoutAction.isEnabled());
    }

    /** J32: the leader of a running lot opens it from the session with no order to pay yet, and no error. */
    @Test
    public void leadingARunningLotAsksForNoPayment() {
        lot("5001", "1").addProperty("winninguser", 1001);
        signIn("13800000001");
        AuctionDetailActivity detail = AuctionTest.openSession("5001", "1");
        ((app.ui.binding.ItemAuctionLotBinding) row(detail.binding.recyclerView, 0)).llItem.performClick();
        AuctionLotOnLineDetailActivity a = next(detail, AuctionLotOnLineDetailActivity.class);
        assertEquals("lotWin", a.getIntent().getStringExtra("payStatus"));
        waitFor(() -> "加一手出价".equals(a.binding.tvAction.getText().toString()));
        long settled = System.currentTimeMillis() + 1000; // the order asked for has answered
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("加一手出价", a.binding.tvAction.getText().toString());
        assertFalse("订单不存在".equals(latestToastText()));
    }

    /** J37: a lot won by someone else offers no payment. */
    @Test
    public void aLotWonBySomeoneElseOffersNoPayment() {
        account(1003, 5004, 0);
        signIn("13800000003");
        AuctionLotOnLineDetailActivity a = openLot(AuctionLotOnLineDetailActivity.class, "5004", "1", "1");
        waitFor(() -> "竞拍额度0".equals(a.binding.tvAction.getText().toString()));
        assertTrue(!a.binding.layoutAction.isEnabled());
    }
}
