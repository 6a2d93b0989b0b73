/*
 * Drives the auction screens through Robolectric against seeded backend records, checking both
 * what the screens show and what reaches the server. Shared helpers build each screen from an
 * intent: openSession, openAccount, and BidTest.next for whatever a click started. They wait on
 * asynchronous loads with waitFor and reach list rows by laying a RecyclerView out so its view
 * holders exist. Several tests edit backend.records(...) before signing in or opening a screen, so
 * the first load already sees the change. After every test, unpaid resets the PayTask paid flag
 * that the deposit test turns on.
 */
package com.ixnotix.dingzang;

import static com.ixnotix.dingzang.BidTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview.AuctionDetailActivity;
import com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview.AuctionListActivity;
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOnLineDetailActivity;
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_main.fragment.AuctionInfoFragment;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity;
import com.ixnotix.dingzang.uiview.module_user.account.uiview.AccountInfoActivity;
import com.ixnotix.dingzang.uiview.module_user.account.uiview.AccountListActivity;
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import app.prefs.PrefsUtil;

/** J28-J31: the auction tab and session lists, a session's detail, deposits and deposit accounts. */
public class AuctionTest extends AppTest {

    /**
     * Runs after each test, so a paid flag set by one test cannot make a later test's payment
     * succeed.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /** The binding of a list's row, laid out. */
    @SuppressWarnings("unchecked")
    static <B> B row(RecyclerView list, int position) {
        // A RecyclerView binds view holders only during layout, so measuring and laying it out at
        // 1080 by 1920 creates the rows that fit that area. A position outside it has no holder,
        // and getBinding then fails.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The unchecked cast lets the caller assign the result straight to its binding type. A
        // wrong type fails with ClassCastException at the caller's assignment.
        return (B) ((app.base.BindingViewHolder<?>) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /**
     * Picks the auction tab out of the main screen's fragments, where get() throws if it is
     * absent. It then blocks until the ongoing, upcoming and ended lists are all non-empty, so
     * callers can read any of them at once.
     */
    private AuctionInfoFragment auctionTab(MainActivity main) {
        AuctionInfoFragment tab = (AuctionInfoFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AuctionInfoFragment).findFirst().get();
        waitFor(() -> !tab.getOngoingList().isEmpty() && !tab.getUpcomingList().isEmpty() && !tab.getEndedList().isEmpty());
        return tab;
    }

    /** The detail of a session as the auction tab opens it. */
    static AuctionDetailActivity openSession(String id, String type) {
        // The session id and type travel as string extras. setup() runs create, start and resume,
        // and the wait on getLots means the first page of lots has arrived, so a session with no
        // lots never satisfies it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailActivity.class);
        intent.putExtra("auctionId", id);
        intent.putExtra("auctionType", type);
        AuctionDetailActivity a = Robolectric.buildActivity(AuctionDetailActivity.class, intent).setup().get();
        waitFor(() -> !a.getLots().isEmpty());
        return a;
    }

    /** J28: the tab lists each kind of session; "more" opens the paged list of that kind. */
    @Test
    public void auctionTabListsSessionsByType() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AuctionInfoFragment tab = auctionTab(main);
        // Sorting the ids makes the check independent of the order in which the tab keeps its
        // ongoing sessions.
        assertEquals("[5001, 5004]", tab.getOngoingList().stream().map(s -> s.id).sorted().collect(Collectors.toList()).toString());
        assertEquals(5003, tab.getUpcomingList().get(0).id);
        assertEquals(5002, tab.getEndedList().get(0).id);
        // Drops intents recorded while the main screen started, so next() below reads the one
        // started by the "more" click.
        shadowOf(main).clearNextStartedActivities();

        tab.binding.onlineMore.performClick();
        AuctionListActivity list = next(main, AuctionListActivity.class);
        // Two sessions fill less than a page. The load-more below asks for page 2, and the list
        // must still hold those same two rows and stay visible.
        waitFor(() -> list.getSessionList().size() == 2);
        list.binding.refreshLayout.autoLoadMore();
        waitFor(() -> list.getPage() == 2);
        // Advances the main looper's clock by a second, so UI work the finished load-more posted
        // with a delay runs before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(2, list.getSessionList().size());
        assertEquals(View.VISIBLE, list.binding.recyclerView.getVisibility());
        ((app.shared.core.databinding.ItemAuctionListBinding) row(list.binding.recyclerView, 0)).contentLayout.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("auctionId"));
        assertEquals("1", detail.getStringExtra("auctionType"));
    }

    /** J28: a guest's tap on "more" goes to sign-in (the one-tap pre-login fails here). */
    @Test
    public void aGuestIsAskedToSignIn() {
        // No signIn here, so the main screen starts as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AuctionInfoFragment tab = auctionTab(main);
        shadowOf(main).clearNextStartedActivities();
        tab.binding.liveMore.performClick();
        // The sign-in screen is started some time after the click, so the wait only peeks, leaving
        // the intent unconsumed, and succeeds only once it names LoginActivity.
        waitFor(() -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    /** J29: the session header, its lots (sorted both ways and back), the rules, a reminder that shows as set, and a lot. */
    @Test
    public void sessionDetailShowsItsLots() {
        signIn("13800000001");
        AuctionDetailActivity a = openSession("5001", "1");
        assertEquals("秋季瓷器网拍专场", a.binding.tvTitle.getText().toString());
        assertEquals("竞拍中", a.binding.tvStatus.getText().toString());
        // Lots first come in lot-number order.
        assertEquals("[1, 2, 3]", lotIds(a));
        // Two taps on the start-price sort put the lots in 3, 2, 1 order. A third tap returns them
        // to 1, 2, 3.
        tap(a.binding.llStartPriceSort);
        tap(a.binding.llStartPriceSort);
        assertEquals("[3, 2, 1]", lotIds(a));
        tap(a.binding.llStartPriceSort);
        assertEquals("[1, 2, 3]", lotIds(a));
        assertFalse(a.binding.tvRemind.isShown()); // a running session offers no reminder
        // Session 5003 opened as type 2 is the upcoming one. Tapping ll14 there must post a
        // session_focus record carrying auctionid 5003 and store 5003 under ISSESSIONNOTICED.
        AuctionDetailActivity upcoming = openSession("5003", "2");
        tap(upcoming.binding.ll14);
        waitFor(() -> !backend.records("session_focus").isEmpty());
        assertEquals("5003", backend.records("session_focus").get(0).get("auctionid").getAsString());
        // Only after the preference holds 5003 is the session opened again. The fresh screen must
        // show the reminder as set and disabled.
        waitFor(() -> "5003".equals(app.prefs.PrefsUtil.getString("ISSESSIONNOTICED")));
        AuctionDetailActivity again = openSession("5003", "2");
        assertTrue(again.binding.tvRemind.isShown());
        assertEquals("已设提醒", again.binding.tvRemind.getText().toString());
        assertFalse(again.binding.tvRemind.isEnabled());
        // The first screen, a, is still alive, so its help icon and rows are used for the rules
        // and the lot.
        tap(a.binding.ivHelp);
        RulesActivity rules = next(a, RulesActivity.class);
        assertEquals("拍卖规则", rules.getIntent().getStringExtra("RulesTitle"));
        // Row 1 in the restored 1, 2, 3 order is lot 2. That is why the started intent carries
        // goodLotId 2 with auctionId 5001.
        tap(((app.ui.binding.ItemAuctionLotBinding) row(a.binding.recyclerView, 1)).llItem);
        Intent lot = shadowOf(a).getNextStartedActivity();
        assertEquals(AuctionLotOnLineDetailActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("2", lot.getStringExtra("goodLotId"));
        assertEquals("5001", lot.getStringExtra("auctionId"));
    }

    /** J29: after each sort a row shows its own lot: the winner's sold lot its price and 去支付, no other lot 去支付. */
    @Test
    public void sortedRowsShowTheirOwnLots() {
        // Copies of lots 50041 and 50042 become ids 50023 and 50024 (id minus 18) and lotids 3 and
        // 4 (id minus 50038). Both move into session 5002.
        for (int id : new int[] {50041, 50042}) { // a won and an unsold lot join a session with running and upcoming lots
            // deepCopy leaves the original records untouched when the copy's fields are
            // overwritten.
            JsonObject lot = backend.records("lots").stream().filter(l -> l.get("id").getAsInt() == id).findFirst().get().deepCopy();
            lot.addProperty("id", id - 18);
            lot.addProperty("lotid", id - 50038);
            lot.addProperty("auctionid", 5002);
            backend.records("lots").add(lot);
        }
        signIn("13800000001");
        AuctionDetailActivity a = openSession("5002", "3");
        // Three passes check the rows under the three orders the sort button cycles through. The
        // tap ending each pass moves on to the next order.
        for (int sort = 0; sort < 3; sort++) {
            for (int i = 0; i < a.getLots().size(); i++) {
                app.ui.binding.ItemAuctionLotBinding r = row(a.binding.recyclerView, i);
                // A row must show tvPay exactly when its own lot has lotstatus 2. Lots with status
                // 2 or 1 must show tvPrice, and status 0 must show tvDating. Each row is checked
                // against the lot at the same index.
                boolean won = a.getLots().get(i).lotstatus == 2;
                assertEquals(won, r.tvPay.isShown());
                if (won || a.getLots().get(i).lotstatus == 1) assertTrue(r.tvPrice.isShown()); // hammer or current price
                if (a.getLots().get(i).lotstatus == 0) assertTrue(r.tvDating.isShown());
            }
            tap(a.binding.llStartPriceSort);
        }
    }

    /** J29: a pull to refresh replaces the lots instead of adding them again. */
    @Test
    public void refreshingASessionKeepsOneCopyOfEachLot() {
        AuctionDetailActivity a = openSession("5001", "1");
        // autoRefresh reloads the first page. Idling before and after the wait lets both the reply
        // and the refresh's delayed UI work finish, and the ids must then be 1, 2, 3 rather than
        // six entries.
        a.binding.refreshLayout.autoRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> a.getLots().size() == 3);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("[1, 2, 3]", lotIds(a));
    }

    /** J29: lots come twenty a page as the list scrolls to its end; coming back starts again from the first page. */
    @Test
    public void sessionLotsPageOnScrollAndStayOnResume() {
        JsonObject first = backend.records("lots").get(0);
        // Adds 22 copies of the first lot, with lotids 4 to 25 and ids 50104 to 50125. Session
        // 5001 then has 25 lots: a first page of 20 and a second of 5.
        for (int i = 4; i <= 25; i++) {
            JsonObject lot = first.deepCopy();
            lot.addProperty("id", 50100 + i);
            lot.addProperty("lotid", i);
            backend.records("lots").add(lot);
        }
        AuctionDetailActivity a = openSession("5001", "1");
        assertEquals(20, a.getLots().size());
        View content = a.binding.nestedScrollView.getChildAt(0);
        // Scrolls the NestedScrollView to its bottom, which is the content height minus the view's
        // own height. This is what asks for the second page, bringing the count to 25.
        a.binding.nestedScrollView.scrollTo(0, content.getMeasuredHeight() - a.binding.nestedScrollView.getMeasuredHeight());
        waitFor(() -> a.getLots().size() == 25);
        // Drives onResume directly. The screen reloads from the first page.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        // waitFor serves as a two-second pause so any late replies land. The list must then hold
        // 20 distinct lot numbers, the first page only.
        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > until);
        java.util.List<Integer> ids = a.getLots().stream().map(l -> l.lotid).collect(Collectors.toList());
        assertEquals(ids.size(), new java.util.HashSet<>(ids).size());
        assertEquals(20, ids.size());
    }

    /**
     * Lot numbers in list order, rendered as text such as [1, 2, 3] for compact asserts.
     */
    private static String lotIds(AuctionDetailActivity a) {
        return a.getLots().stream().map(l -> l.lotid).collect(Collectors.toList()).toString();
    }

    /**
     * The member signed in with 13800000003 is id 1003 in the records read below. Paying a 2000
     * deposit through the cashier opens that member's account for session 5001 and updates the
     * open popup.
     */
    @Test
    public void depositOpensTheAccountThroughTheCashier() {
        signIn("13800000003");
        AuctionDetailActivity a = openSession("5001", "1");
        // A one-second timed wait lets the session-account lookup finish, so the deposit button
        // acts on its result.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled); // the session account's reply (none yet) has come
        a.binding.btnDepositJingpai.performClick();
        // Idling shows the dialog the click posted, so its message can be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().startsWith("缴纳保证金即可开通线上竞拍账户"));
        confirmDialog();
        waitFor(() -> a.depositMoneyPopup.linRecharge.isShown());
        a.depositMoneyPopup.linRecharge.performClick();
        // With the agreement box unticked, the recharge is refused with a toast and no screen is
        // started.
        assertEquals("请先勾选支付协议", latestToastText());
        a.depositMoneyPopup.tvAgreement.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("支付协议", shadowOf(a).getNextStartedActivity().getStringExtra("RulesTitle"));
        // One tap on linAdd brings the amount to 2000. Ticking the box then lets the recharge
        // start the cashier with that price.
        a.depositMoneyPopup.linAdd.performClick();
        assertEquals("2000", a.depositMoneyPopup.tvAddPrice.getText().toString());
        a.depositMoneyPopup.checkBox.setChecked(true);
        a.depositMoneyPopup.linRecharge.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        PayDepositActivity pay = next(a, PayDepositActivity.class);
        assertEquals("开通竞拍账户", pay.getIntent().getStringExtra("payType"));
        assertEquals("2000", pay.getIntent().getStringExtra("price"));
        // The client created a recharge record for member 1003. Its amount is the same 2000,
        // stored with two decimals.
        JsonObject recharge = backend.records("recharges").stream()
                .filter(r -> r.get("member_id").getAsInt() == 1003).findFirst().get();
        assertEquals("2000.00", recharge.get("amount").getAsString());

        // markPaid returns true only for a known out_trade_no, so this also checks that the record
        // carries one.
        assertTrue(backend.markPaid(recharge.get("out_trade_no").getAsString())); // Alipay's answer reaches the server first
        PayTask.setPaidForTest(true);
        // lly2 picks a payment option and deposit_pay_submit pays. With the paid flag set, the
        // cashier finishes itself.
        pay.findViewById(R.id.lly2).performClick();
        pay.findViewById(R.id.deposit_pay_submit).performClick();
        waitFor(pay::isFinishing);
        waitFor(() -> "20000".equals(a.depositMoneyPopup.tvCurrentMoney.getText().toString())); // told by the cashier, not by a resume
        JsonObject account = backend.records("deposit_accounts").stream()
                .filter(r -> r.get("member_id").getAsInt() == 1003).findFirst().get();
        // The member's deposit account record now has status 1, and the access token is still
        // stored.
        assertEquals(1, account.get("status").getAsInt());
        assertFalse(PrefsUtil.getString("ACCESS_TOKEN").isEmpty());
    }

    /**
     * Opens the deposit-account list, which must show two accounts. It taps row 0 if that row's
     * auctionId equals sessionId, otherwise row 1, then waits until the detail shows one account
     * entry and a non-empty available amount.
     */
    private AccountInfoActivity openAccount(String sessionId) {
        AccountListActivity list = Robolectric.buildActivity(AccountListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountListActivity.class)).setup().get();
        waitFor(() -> list.getItems().size() == 2);
        int pos = list.getItems().get(0).auctionId == Integer.parseInt(sessionId) ? 0 : 1;
        ((app.ui.binding.ImageTextRowBinding) row(list.binding.recyclerView, pos)).contentLayout.performClick();
        AccountInfoActivity info = next(list, AccountInfoActivity.class);
        waitFor(() -> info.getAccountList().size() == 1 && !info.binding.availableAmountView.getText().toString().isEmpty());
        return info;
    }

    /**
     * Idles the main looper so a pending dialog is shown, then presses the positive button of the
     * latest dialog, which must be an AndroidX AlertDialog. It idles again so the click's posted
     * work runs.
     */
    static void confirmDialog() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** J31: deposit accounts, one account's recharges, and its deposit refunded to the wallet. */
    @Test
    public void refundsADepositToTheWallet() {
        signIn("13800000001");
        // Marking order P6003 paid is what separates this test from noRefundWhileAWonLotIsUnpaid,
        // where the same refund is refused.
        assertTrue(backend.markPaid("P6003"));
        AccountInfoActivity info = openAccount("5004");
        assertEquals("3000", info.binding.availableAmountView.getText().toString());
        info.binding.refundButton.performClick();
        confirmDialog();
        waitFor(() -> "保证金退回余额成功".equals(latestToastText()));
        waitFor(() -> "0".equals(info.binding.availableAmountView.getText().toString()));
        // The refund marks the existing record, with refundStatus 1, instead of adding a second
        // record.
        waitFor(() -> info.getAccountList().stream().anyMatch(r -> r.refundStatus == 1));
        assertEquals(1, info.getAccountList().size());
        JsonObject user = backend.records("users").get(0);
        // The first user's balance is 3500 after the refunded 3000 is added.
        assertEquals(3500, user.get("balance").getAsInt());
    }

    /** J31: the server refuses a refund while a won lot of the session is unpaid. */
    @Test
    public void noRefundWhileAWonLotIsUnpaid() {
        signIn("13800000001");
        AccountInfoActivity info = openAccount("5004");
        info.binding.depositButton.performClick(); // a recharge with no upper limit given offers no 无限充值
        assertTrue(info.depositMoneyPopup.linRecharge.isShown());
        assertFalse(info.depositMoneyPopup.linAddInfinite.isShown());
        // The popup is dismissed so the refund button underneath can be tapped.
        info.depositMoneyPopup.dismiss();
        info.binding.refundButton.performClick();
        confirmDialog();
        waitFor(() -> "请先支付已成交的拍品".equals(latestToastText()));
        // A refused refund leaves the account's available_amount at 3000 on the server.
        assertEquals(3000, backend.records("deposit_accounts").get(0).get("available_amount").getAsInt());
    }
}
