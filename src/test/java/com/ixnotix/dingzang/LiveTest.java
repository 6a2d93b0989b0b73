/*
 * Tests the live auction room, AuctionLiveOnLineActivity, with the auctioneer side played through
 * IMCloud. account adds a deposit record to the backend, signIn picks the member, and openRoom
 * waits until the room's lot and IM login are in place. auctioneerSays sends custom JSON to the
 * session group "@TGS#<session>" from the auctioneer's id. The member's bids are read back from
 * the auctioneer's one-to-one conversation by reflection. lotdo builds the lot-state message, and
 * IMCloud is reset around each test.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnotix.dingzang.uiview.module_auction.live.uiview.AuctionLiveOnLineActivity;
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOffLineDetailActivity;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_main.fragment.AuctionInfoFragment;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.util.IdFormatter;

/** J35-J36: the live auction room, with the auctioneer's messages sent through the IM stand-in. */
public class LiveTest extends AppTest {

    /**
     * The auctioneer's IM user id: member 1002 padded the same way the room pads ids, so sends and
     * conversation lookups use one form.
     */
    private static final String AUCTIONEER = IdFormatter.INSTANCE.padUserId("1002");

    /**
     * Running before and after each test clears IM state left by another test and leaves none for
     * the next.
     */
    @Before
    @After
    public void resetIm() {
        IMCloud.reset();
    }

    /** The member has paid a deposit of 1000 into the session's account. */
    private void account(int member, int session) {
        JsonObject acc = new JsonObject();
        // The id is derived from the session: 7800 + 5002 % 100 = 7802, and 5003 gives 7803.
        // Accounts for different sessions in one test therefore get different ids, while two
        // ending in the same two digits would clash.
        acc.addProperty("id", 7800 + session % 100);
        acc.addProperty("member_id", member);
        acc.addProperty("auction_id", session);
        acc.addProperty("totle_amount", 1000);
        acc.addProperty("frozen_amount", 0);
        acc.addProperty("available_amount", 1000);
        acc.addProperty("status", 1);
        backend.records("deposit_accounts").add(acc);
    }

    /** The room as the auction tab opens a live session's card. */
    private AuctionLiveOnLineActivity openRoom(String session) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionLiveOnLineActivity.class);
        intent.putExtra("auctionId", session);
        AuctionLiveOnLineActivity a = Robolectric.buildActivity(AuctionLiveOnLineActivity.class, intent).setup().get();
        // IM login is awaited along with the room's texts because auctioneerSays posts to the
        // group right after this returns.
        waitFor(() -> "10000".equals(a.binding.subtitleText.getText().toString())
                && "Lot 001".equals(a.binding.countText.getText().toString())
                && V2TIMManager.getInstance().getLoginUser() != null);
        return a;
    }

    /** The auctioneer sends a custom message to the session's group, as the console does. */
    private void auctioneerSays(String group, String json) {
        // The message carries the JSON as UTF-8 bytes, and send must return 0. The looper is
        // drained so the room handles it before the caller's checks; some callers still use
        // waitFor for later posted work.
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(0, IMCloud.send(AUCTIONEER, m, null, group, false));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The custom messages the auctioneer received from this member, oldest first. */
    @SuppressWarnings("unchecked")
    private List<V2TIMMessage> auctioneerInbox(String member) throws Exception {
        // find is a private static method of IMCloud, keyed by the auctioneer id and "c2c_" plus
        // the padded member id. A null result means no message was ever exchanged and gives an
        // empty list. Otherwise the returned list is the conversation's own messages field.
        java.lang.reflect.Method find = IMCloud.class.getDeclaredMethod("find", String.class, String.class);
        find.setAccessible(true);
        Object conversation = find.invoke(null, AUCTIONEER, "c2c_" + IdFormatter.INSTANCE.padUserId(member));
        if (conversation == null) return java.util.Collections.emptyList();
        java.lang.reflect.Field messages = conversation.getClass().getDeclaredField("messages");
        messages.setAccessible(true);
        return (List<V2TIMMessage>) messages.get(conversation);
    }

    private static String lotdo(int type, int price, int member, int midprice) {
        // For example, lotdo(2, 5000, 1001, 0) gives lotstatus 1, lotcurrentprice "5000", nextbid
        // 5100 and member 1001 on lot 1 of 5002. Type 3 is the one case with lotstatus 2. The
        // start time is one minute ago, with a 600 second duration and a ladder of 100.
        return "{\"description\":\"lotdo\",\"data\":{\"type\":" + type + ",\"lotstatus\":" + (type == 3 ? 2 : 1)
                + ",\"lotcurrentprice\":\"" + price + "\",\"nextbid\":" + (price + 100) + ",\"member_id\":" + member
                + ",\"bid_type\":1,\"midprice\":" + midprice + ",\"lot\":{\"lotid\":1,\"auctionid\":\"5002\",\"lotname\":\"山水四条屏\","
                + "\"startprice\":\"5000\",\"mainimg\":\"\"},\"setting\":{\"starttime\":" + (System.currentTimeMillis() / 1000 - 60)
                + ",\"duration\":600,\"ladder\":100}}}";
    }

    /** J35: the room shows the lot; a bid goes to the auctioneer over IM; the auctioneer's
     *  messages update the room, the hammer falls to the member and the winner goes to pay. */
    @Test
    public void bidsInTheLiveRoomAndWins() throws Exception {
        // The account is added before sign-in and opening, so the room's first load sees a funded
        // account.
        account(1001, 5002);
        signIn("13800000001");
        AuctionLiveOnLineActivity a = openRoom("5002");
        // an open account: its ratio, balance and 充值保证金, no 开通竞拍账户
        assertTrue(a.binding.titleText.isShown() && a.binding.subtitleText.isShown() && a.binding.rowTwo.isShown());
        assertEquals("1:10", a.binding.titleText.getText().toString());
        assertFalse(a.binding.rowFour.isShown());
        assertEquals("山水四条屏", a.binding.descText.getText().toString());
        assertEquals("5000", a.binding.labelText.getText().toString());

        a.binding.rowFive.performClick();
        // With no bid yet, the caption offers the start price of 5000.
        assertEquals("出价5000", a.binding.nameText.getText().toString());
        assertEquals(a.binding.linLivePay, a.binding.nameText.getParent()); // the bid button's caption
        a.binding.linLivePay.performClick();
        waitFor(() -> "出价成功".equals(latestToastText()));
        // The toast is awaited before the inbox is read. Exactly one bid message must hold the
        // price as a string, and the auction and member as numbers.
        List<V2TIMMessage> inbox = auctioneerInbox("1001");
        assertEquals(1, inbox.size());
        JsonObject bid = JsonParser.parseString(new String(inbox.get(0).getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("bid", bid.get("description").getAsString());
        assertEquals("5000", bid.getAsJsonObject("data").get("price").getAsString());
        assertEquals(5002, bid.getAsJsonObject("data").get("auctionid").getAsInt());
        assertEquals(1001, bid.getAsJsonObject("data").get("member_id").getAsInt());

        auctioneerSays("@TGS#5002", lotdo(2, 5000, 1001, 0));
        waitFor(() -> a.getBidHistory().size() == 1);
        assertEquals("5000", a.binding.labelText.getText().toString());
        a.binding.rowFive.performClick();
        a.binding.linLivePay.performClick();
        // Once the auctioneer confirms the member's 5000 as current, a repeat bid is refused
        // locally. The toast is checked without waiting, so that refusal happens during the click.
        assertEquals("您已是当前最高价", latestToastText());

        auctioneerSays("@TGS#5002", lotdo(2, 5100, 1003, 0));
        waitFor(() -> a.getBidHistory().size() == 2);
        // cancelonerecord drops the latest entry from the history, 1003's 5100 here, and shows its
        // msg in timeText.
        auctioneerSays("@TGS#5002", "{\"description\":\"cancelonerecord\",\"data\":{\"msg\":\"撤销一条出价\"}}");
        waitFor(() -> a.getBidHistory().size() == 1);
        assertEquals("撤销一条出价", a.binding.timeText.getText().toString());

        // A copy of the third order with id 6009 and lot_key "5002:1", matching lotdo's auction
        // and lot, is added before the type-3 message. The winner's pay button must lead to that
        // order.
        JsonObject order = backend.records("orders").get(2).deepCopy();
        order.addProperty("id", 6009);
        order.addProperty("lot_key", "5002:1");
        backend.records("orders").add(order);
        auctioneerSays("@TGS#5002", lotdo(3, 5000, 1001, 5000));
        waitFor(() -> a.winnerPopup.linLiveToPay.isShown());
        assertEquals("暂停出价", a.binding.nameText.getText().toString());
        a.winnerPopup.linLiveToPay.performClick();
        Intent pay = waitForStarted(a);
        assertEquals(PayConfirmActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6009", pay.getStringExtra("orderId"));
    }

    /**
     * Peeks without consuming until an intent appears, then takes it, so the returned intent is
     * removed from the started list.
     */
    private static Intent waitForStarted(android.app.Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** J35: bids wait while the auctioneer pauses; the session's end is announced. */
    @Test
    public void pausedOrEndedRoomsTakeNoBids() {
        account(1001, 5002);
        signIn("13800000001");
        // With a current price set on the lot, the hint reads 当前价格; the type-two test, which sets
        // none, sees 起拍价格.
        backend.records("lots").get(3).addProperty("currentprice", 5200);
        AuctionLiveOnLineActivity a = openRoom("5002");
        assertEquals("当前价格", a.binding.hintText.getText().toString());
        // Type 4 sets the caption to 暂停出价, and tapping the bid row then gives 暂不可操作 instead of
        // opening the bid panel.
        auctioneerSays("@TGS#5002", lotdo(4, 5000, 0, 0));
        assertEquals("暂停出价", a.binding.nameText.getText().toString());
        a.binding.rowFive.performClick();
        assertEquals("暂不可操作", latestToastText());
        auctioneerSays("@TGS#5002", "{\"description\":\"auctionstatus\"}"); // without its data it is passed over
        // An auctionstatus message with status 2 opens a dialog; the extra drain lets it show
        // before the check.
        auctioneerSays("@TGS#5002", "{\"description\":\"auctionstatus\",\"data\":{\"status\":2}}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** J35: before a lot is up the room shows no countdown or lot; the auctioneer's start shows both. */
    @Test
    public void theLotShowsOnceTheAuctioneerStartsIt() {
        // Setting lotstatus 0 before opening means no lot is up, so the wait is on the paused
        // caption and IM login rather than the lot texts openRoom checks.
        backend.records("lots").get(3).addProperty("lotstatus", 0);
        account(1001, 5002);
        signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionLiveOnLineActivity.class).putExtra("auctionId", "5002");
        AuctionLiveOnLineActivity a = Robolectric.buildActivity(AuctionLiveOnLineActivity.class, intent).setup().get();
        waitFor(() -> "暂停出价".equals(a.binding.nameText.getText().toString()) && V2TIMManager.getInstance().getLoginUser() != null);
        assertFalse(a.binding.priceText.isShown() || a.binding.statusText.isShown());
        assertFalse(a.binding.countText.isShown() || a.binding.descText.isShown() || a.binding.labelText.isShown());
        // A type-1 message shows the price, status and lot fields; the checks run directly because
        // auctioneerSays has drained the looper.
        auctioneerSays("@TGS#5002", lotdo(1, 5000, 0, 0));
        assertTrue(a.binding.priceText.isShown() && a.binding.statusText.isShown());
        assertTrue(a.binding.countText.isShown() && a.binding.descText.isShown() && a.binding.labelText.isShown());
        assertEquals("山水四条屏", a.binding.descText.getText().toString());
    }

    /** J35: leaving a running room offers the floating player; a tap on it asks for the room again. */
    @Test
    public void floatingWindowLeadsBackToTheRoom() {
        account(1001, 5002);
        signIn("13800000001");
        AuctionLiveOnLineActivity a = openRoom("5002");
        // Overlay drawing is allowed so that leaving the room goes on to the floating player once
        // the confirm dialog is accepted.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        a.binding.shareImage.performClick();
        AuctionTest.confirmDialog();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.ixnotix.dingzang.service.LiveFloatWindowService", service.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "live/5002.flv", service.getStringExtra("liveplayurl"));

        // Robolectric records startService without running it, so the service is created and
        // started by hand with the recorded intent.
        com.ixnotix.dingzang.service.LiveFloatWindowService floating =
                Robolectric.buildService(com.ixnotix.dingzang.service.LiveFloatWindowService.class, service).create().startCommand(0, 1).get();
        // Among the views the service added to its window manager, picks the one holding
        // video_view.
        View video = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                floating.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews().stream()
                .map(w -> (View) w.findViewById(R.id.video_view)).filter(v -> v != null).findFirst().get();
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap. The intent it starts carries
        // the action dc.onlive_live and is checked through package manager resolution, as it names
        // no component.
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("dc.onlive_live", back.getAction());
        assertEquals(AuctionLiveOnLineActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(back, 0).activityInfo.name);
    }

    /** J35: a member with no account for the session stays in the room (no crash and relaunch); a bid asks for a deposit first. */
    @Test
    public void aMemberWithoutAnAccountIsAskedForADeposit() throws Exception {
        // No account call precedes this sign-in, so member 1003 has no deposit account for 5002.
        signIn("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionLiveOnLineActivity.class).putExtra("auctionId", "5002");
        AuctionLiveOnLineActivity a = Robolectric.buildActivity(AuctionLiveOnLineActivity.class, intent).setup().get();
        // The wait has a floor of 1.5 seconds, so a delayed relaunch would already have been
        // recorded before nothing started is asserted.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until && "Lot 001".equals(a.binding.countText.getText().toString()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(a.binding.rowFour.isShown()); // 开通竞拍账户
        assertFalse(a.binding.subtitleText.isShown());
        a.binding.rowFive.performClick();
        a.binding.linLivePay.performClick();
        // A bid without an account opens the deposit popup and sends nothing to the auctioneer.
        assertTrue(a.depositMoneyPopup.linRecharge.isShown());
        assertTrue(auctioneerInbox("1003").isEmpty());
        a.depositMoneyPopup.tvAgreement.performClick();
        // The agreement link opens a screen titled 支付协议.
        assertEquals("支付协议", waitForStarted(a).getStringExtra("RulesTitle"));
    }

    /** J36: a type-2 live session's card in the auction tab, and its lot's screen, open the same room. */
    @Test
    public void typeTwoSessionsOpenTheLiveRoom() {
        // Moving the third session's start ten minutes back and starting its lot a minute ago with
        // status 1 makes session 5003 live for the auction tab.
        JsonObject s = backend.records("sessions").get(2);
        s.addProperty("start_time", System.currentTimeMillis() / 1000 - 600);
        JsonObject lot = backend.records("lots").get(5);
        lot.addProperty("lotstarttime", System.currentTimeMillis() / 1000 - 60);
        lot.addProperty("lotstatus", 1);
        account(1001, 5003);
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AuctionInfoFragment tab = (AuctionInfoFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AuctionInfoFragment).findFirst().get();
        waitFor(() -> !tab.getUpcomingList().isEmpty());
        // Intents started while the main screen was set up are cleared, so waitForStarted returns
        // the one from the card tap.
        shadowOf(main).clearNextStartedActivities();
        ((app.ui.binding.UserHeaderBinding) AuctionTest.row(tab.binding.rvLive, 0)).llItem.performClick();
        Intent room = waitForStarted(main);
        assertEquals(AuctionLiveOnLineActivity.class.getName(), room.getComponent().getClassName());
        // A fresh room is built from the card intent's auctionId, since the started intent is only
        // recorded and not run.
        AuctionLiveOnLineActivity a = openRoom(room.getStringExtra("auctionId"));
        assertEquals("白玉平安扣", a.binding.descText.getText().toString());
        assertEquals("起拍价格", a.binding.hintText.getText().toString());
        a.binding.rowFive.performClick();
        a.binding.linLivePay.performClick();
        waitFor(() -> "出价成功".equals(latestToastText()));

        AuctionLotOffLineDetailActivity lotScreen = LotTest.openLot(AuctionLotOffLineDetailActivity.class, "5003", "1", "2");
        // The lot screen's deposit ratio is awaited before its button caption is read, then
        // tapping it must start the live room.
        waitFor(() -> lotScreen.depositPopup.tvPayRadio.getText().length() > 0);
        assertEquals("进入直播间", lotScreen.binding.tvBidNow.getText().toString());
        lotScreen.binding.tvBidNowClick.performClick();
        assertEquals(AuctionLiveOnLineActivity.class.getName(), waitForStarted(lotScreen).getComponent().getClassName());
    }
}
