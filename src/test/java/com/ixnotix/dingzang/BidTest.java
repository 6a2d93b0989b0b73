/*
 * Exercises bidding on goods, the bid history, a member's own bid list and the lot report through
 * Robolectric, checking both the screens and the backend records. openGoods builds the goods
 * detail with the extras the home grid passes and waits for its pictures. goods reads the live
 * auction record that assertions compare with. The static next helper, also used by AuctionTest,
 * takes the screen a click started and builds it from that intent so a test can carry on there.
 * Tests that change records do so before signing in or opening a screen.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectReportActivity;
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity;
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidPayRecordActivity;
import com.ixnotix.dingzang.uiview.module_bid.uiview.UserAllBidRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** J25-J27: bid on goods, bid history and my bids, report a lot. */
public class BidTest extends AppTest {

    /** The goods detail as the home grid opens it (MainFragment.onCollectionClick). */
    private BidCollectionDetailActivity openGoods(String auctionId) {
        // The goods id travels as collectionId with collectType 2. Waiting for at least one image
        // URL means the detail reply has arrived.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BidCollectionDetailActivity.class);
        intent.putExtra("collectionId", auctionId);
        intent.putExtra("collectType", "2");
        BidCollectionDetailActivity a = Robolectric.buildActivity(BidCollectionDetailActivity.class, intent).setup().get();
        waitFor(() -> a.getImageUrls().size() > 0);
        return a;
    }

    /**
     * Matches auction_id as a string, and get() throws if no record matches. The returned object
     * is the backend's own record, so later reads see the server's writes.
     */
    private JsonObject goods(String auctionId) {
        return backend.records("auctions").stream().filter(o -> o.get("auction_id").getAsString().equals(auctionId))
                .findFirst().get();
    }

    /** J25: the add-money popup opens one step above the leading bid and the bid is kept. */
    @Test
    public void bidsOneStepAboveTheLead() {
        signIn("13800000001");
        BidCollectionDetailActivity a = openGoods("4002");
        // The seeded lead on goods 4002 is 550.
        waitFor(() -> "550.0".equals(a.binding.tvCurrentPrice.getText().toString()));
        a.binding.linAddmoney.performClick();
        // The popup opens at 600, one step of 50 above the 550 lead, and a linAdd tap adds another
        // step to reach 650.
        assertEquals("600", a.payAddMoneyPopup.tvPayMoney.getText().toString());
        a.payAddMoneyPopup.linAdd.performClick();
        assertEquals("650", a.payAddMoneyPopup.tvPayMoney.getText().toString());
        a.payAddMoneyPopup.linSure.performClick();
        waitFor(() -> "出价成功".equals(latestToastText()));
        // The server now holds 650 as the lead by member 1001, the account signed in here.
        assertEquals(650.0, goods("4002").get("highest_price").getAsDouble(), 0);
        assertEquals(1001, goods("4002").get("highest_member").getAsInt());
        waitFor(() -> "650.0".equals(a.binding.tvCurrentPrice.getText().toString()));
        // The detail reloads after the bid. A one-second pause lets that reload land, and two
        // pictures rather than four show the reload replaced the lists instead of adding to them.
        long settled = System.currentTimeMillis() + 1000; // the detail reloaded after the bid
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(2, a.getCustomDatas().size()); // each picture once
        assertEquals(2, a.getImageUrls().size());
    }

    /** J25: after the opening bid the floor is one step above the new lead, not the start price. */
    @Test
    public void afterTheOpeningBidTheFloorFollowsTheLead() {
        // Clearing the lead and every bid leaves goods 4002 with no bids, so the first floor is
        // the start price of 500.
        JsonObject g = goods("4002");
        g.addProperty("highest_price", 0);
        g.addProperty("highest_member", 0);
        backend.records("bids").clear();
        signIn("13800000001");
        BidCollectionDetailActivity a = openGoods("4002");
        a.binding.linAddmoney.performClick();
        assertEquals("500", a.payAddMoneyPopup.tvPayMoney.getText().toString());
        a.payAddMoneyPopup.linSure.performClick();
        // The first bid is recorded before the popup is opened again.
        waitFor(() -> a.getRecordList().size() == 1);
        a.binding.linAddmoney.performClick();
        // The floor is now 500 + 50 = 550. linReduce refuses to go below it, shows a toast and
        // leaves 550.
        assertEquals("550", a.payAddMoneyPopup.tvPayMoney.getText().toString());
        a.payAddMoneyPopup.linReduce.performClick();
        assertEquals("不可低于下一手出价", latestToastText());
        assertEquals("550", a.payAddMoneyPopup.tvPayMoney.getText().toString());
    }

    /** J25: a bid the server refuses shows its message and changes nothing. */
    @Test
    public void aRefusedBidShowsTheServerMessage() {
        // This account's bid on 4002 is refused by the server, whose message appears as the toast.
        signIn("13800000002");
        BidCollectionDetailActivity a = openGoods("4002");
        a.binding.linAddmoney.performClick();
        a.payAddMoneyPopup.linSure.performClick();
        waitFor(() -> "不能对自己的藏品出价".equals(latestToastText()));
        // The lead stays 550, and bids still holds only its one seeded bid.
        assertEquals(550.0, goods("4002").get("highest_price").getAsDouble(), 0);
        assertTrue(backend.records("bids").size() == 1);
    }

    /** The screen a click started, created with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeking waits without consuming the intent. getNextStartedActivity then consumes it, so
        // a later call sees the following one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The class name must match before the screen is built with create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Other members' bids on goods 4002, the highest last. */
    private void addBids(int n) {
        // Bid i gets price 550 + 50i and a bid_time one second after bid i - 1. With n = 11 the
        // prices run 600 to 1100, and the highest is also the latest.
        for (int i = 1; i <= n; i++) {
            JsonObject bid = new JsonObject();
            bid.addProperty("id", 4200 + i);
            bid.addProperty("auction_id", "4002");
            bid.addProperty("member_id", 1003);
            bid.addProperty("price", 550 + 50 * i);
            bid.addProperty("bid_time", System.currentTimeMillis() / 1000 - 100 + i);
            backend.records("bids").add(bid);
        }
    }

    /** J26: the item's bid history, ten a page, the lead first; a page past the end keeps the rows. */
    @Test
    public void bidHistoryPagesToTheEnd() {
        // Eleven added bids plus the seeded 550 bid make 12. Page one holds 10 led by 1100, and
        // page two the remaining 2, ending at 550.
        addBids(11);
        BidCollectionDetailActivity detail = openGoods("4002");
        detail.binding.permissionDetail.performClick();
        BidPayRecordActivity a = next(detail, BidPayRecordActivity.class);
        waitFor(() -> a.getRecordList().size() == 10);
        assertEquals(1100.0, a.getRecordList().get(0).price, 0);
        a.binding.refreshLayout.autoLoadMore();
        waitFor(() -> a.getRecordList().size() == 12);
        assertEquals(550.0, a.getRecordList().get(11).price, 0);
        // A third page brings nothing. The page number still reaches 3, and the 12 rows stay.
        a.binding.refreshLayout.autoLoadMore();
        waitFor(() -> a.getPageNum() == 3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(12, a.getRecordList().size());
        // A pull-down goes back to page 1 and to 10 rows.
        a.binding.refreshLayout.autoRefresh();
        waitFor(() -> a.getPageNum() == 1 && a.getRecordList().size() == 10);
    }

    /** J26: my bid records list the goods I bid on, at my last price. */
    @Test
    public void myBidRecordsShowTheGoodsIBidOn() {
        signIn("13800000003");
        UserAllBidRecordActivity a = Robolectric.buildActivity(UserAllBidRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserAllBidRecordActivity.class)).setup().get();
        // The 13800000003 account has bid only on 4002. Its record carries the price as a string
        // with two decimals.
        waitFor(() -> a.getRecords().size() == 1);
        assertEquals("4002", a.getRecords().get(0).auctionId);
        assertEquals("550.00", a.getRecords().get(0).price);
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<String> uploaded(BidCollectReportActivity a) {
        try {
            java.lang.reflect.Field f = BidCollectReportActivity.class.getDeclaredField("uploadedUrls");
            f.setAccessible(true);
            return (java.util.List<String>) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** J27: report from the share sheet with a reason and a screenshot uploaded first. */
    @Test
    public void reportsALotWithAScreenshot() throws Exception {
        signIn("13800000003");
        BidCollectionDetailActivity detail = openGoods("4002");
        detail.binding.ivShare.performClick();
        detail.sharePopup.linWxReport.performClick();
        BidCollectReportActivity a = next(detail, BidCollectReportActivity.class);
        // Waits until the bucket configuration has been fetched before any picture is picked.
        waitFor(() -> app.config.OssConfig.bucket != null && !app.config.OssConfig.bucket.isEmpty());
        // llReport3 picks the reason stored as report_type 3, checked at the end.
        a.binding.llReport3.performClick();
        a.onCameraClick(); // a shot whose upload fails (its file is gone) is deleted below
        // Hands the picker result back directly: a path to a file that does not exist, whose
        // upload ends in the failure toast.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(java.util.List.of("/nonexistent/gone.png"))));
        waitFor(() -> "图片上传失败，请稍后重试".equals(latestToastText()));
        a.onCameraClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // A real three-byte file gives the upload something to read. Its path goes back the same
        // way as the picker's select_result list.
        File shot = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) { out.write(new byte[]{1, 2, 3}); }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        waitFor(() -> uploaded(a).size() == 1);
        // Deleting the photo at index 0 leaves the one successful URL in uploadedUrls.
        deletePhoto(a.binding.photoLayout, 0);
        assertEquals(1, uploaded(a).size());
        a.binding.btnSubmit.performClick();
        waitFor(() -> !backend.records("reports").isEmpty());
        waitFor(() -> "操作成功".equals(latestToastText()));
        JsonObject report = backend.records("reports").get(0);
        assertEquals("4002", report.get("auction_id").getAsString());
        assertEquals("3", report.get("report_type").getAsString());
        assertEquals("1003", report.get("report_member_id").getAsString());
        // The report stores exactly the URL the upload produced as its screenshot.
        assertEquals(uploaded(a).get(0), report.get("screenshot").getAsString());
    }
}
