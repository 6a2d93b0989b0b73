/*
 * Robolectric tests that drive the wallet screens by clicks and typed text, then check both the
 * screens and the records the test backend keeps. Each test signs in by phone number and opens a
 * starting screen. It then follows each launch by hand: getNextStartedActivity gives the intent a
 * click started, and open builds the next screen from it. Screens that pick something and return a
 * result are bridged with receiveResult, because Robolectric does not pass results between
 * activities by itself. The Alipay paid flag is set inside one test and reset after every test.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity;
import com.ixnotix.dingzang.uiview.module_wallet.uiview.WalletBindAliActivity;
import com.ixnotix.dingzang.uiview.module_wallet.uiview.WalletBindBankActivity;
import com.ixnotix.dingzang.uiview.module_wallet.uiview.WalletCardInfoActivity;
import com.ixnotix.dingzang.uiview.module_wallet.uiview.WalletInfoActivity;
import com.ixnotix.dingzang.uiview.module_wallet.uiview.WalletRechargeActivity;
import com.ixnotix.dingzang.uiview.module_wallet.uiview.WalletWithDrawActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean;

/** J47-J48: the wallet (balance, records, top up, withdraw) and bound accounts. */
public class WalletTest extends TradeTest {

    /**
     * JUnit runs this after every test in the class, pass or fail, so the paid answer set during
     * the top-up test does not carry into later tests.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void walletTopsUpThroughTheCashier() {
        signIn("13800000001");
        // Built through a controller rather than open, so the same screen can be paused and
        // resumed later in the test to make it load again.
        ActivityController<WalletInfoActivity> controller = Robolectric.buildActivity(WalletInfoActivity.class, intent(WalletInfoActivity.class)).setup();
        WalletInfoActivity wallet = controller.get();
        // On this screen emptyText holds the balance: the account starts at 500.00 with one
        // record, and the 600.00 and 400.00 checks later build on that.
        waitFor(() -> "500.00".contentEquals(wallet.binding.emptyText.getText()) && wallet.binding.list.getAdapter().getItemCount() == 1);
        // The count is checked again after a pause and resume, so loading on resume must leave the
        // list at one row rather than add to the old rows.
        controller.pause().resume();
        waitFor(() -> wallet.binding.list.getAdapter().getItemCount() == 1);

        wallet.binding.header.performClick();
        WalletRechargeActivity recharge = open(WalletRechargeActivity.class, shadowOf(wallet).getNextStartedActivity());
        // With the amount still empty, the tap only shows the prompt toast and starts nothing.
        recharge.binding.inputRow.performClick();
        assertEquals("请输入充值金额", latestToastText());
        recharge.binding.input.setText("100");
        recharge.binding.inputRow.performClick();
        // With a valid amount, the recharge screen starts the cashier and finishes; the started
        // intent carries the pay type and the order bean read below.
        waitFor(recharge::isFinishing);
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        assertEquals("余额充值", pay.getStringExtra("payType"));
        PayDepositActivity cashier = open(PayDepositActivity.class, pay);
        assertEquals(View.GONE, cashier.binding.commentRow.getVisibility());
        // The wait lets the balance load first, so the isShown check runs against a loaded row and
        // not one that is merely empty.
        waitFor(() -> cashier.binding.phoneText.getText().length() > 0); // the balance loads, with its row hidden
        assertFalse(cashier.binding.phoneText.isShown());

        // Alipay answers paid only when the test says so; the backend is told by the test too.
        backend.markPaid(((PayDepositInfoBean) pay.getSerializableExtra("data")).outTradeNo);
        // The backend and the Alipay SDK are both told "paid" before the rows are tapped, so the
        // payment can complete end to end in one pass.
        PayTask.setPaidForTest(true);
        cashier.binding.refundRow.performClick();
        cashier.binding.orderRow.performClick();
        waitFor(cashier::isFinishing);
        // 500.00 plus the 100 top-up gives 600.00, and the top-up adds a second record to the
        // list.
        waitFor(() -> "600.00".contentEquals(wallet.binding.emptyText.getText()) && wallet.binding.list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void withdrawsToTheBoundAlipayAccount() {
        signIn("13800000001");
        WalletInfoActivity wallet = open(WalletInfoActivity.class, intent(WalletInfoActivity.class));
        wallet.binding.footer.performClick();
        WalletWithDrawActivity withdraw = open(WalletWithDrawActivity.class, shadowOf(wallet).getNextStartedActivity());
        withdraw.binding.amountInput.setText("100");
        // An amount with no chosen account is refused by a toast before anything is sent.
        withdraw.binding.submitButton.performClick();
        assertEquals("请选择要提现的账号", latestToastText());

        withdraw.binding.selectAccountRow.performClick();
        // The account picker is started for a result; the test opens it from the recorded request
        // and passes its answer back by hand below.
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        WalletCardInfoActivity cards = open(WalletCardInfoActivity.class, pick.intent);
        // Waits until the cards screen shows this user's bound Alipay account before tapping it.
        waitFor(() -> "13800000001".contentEquals(cards.binding.aliText.getText()));
        cards.binding.aliInfoRow.performClick();
        // The picker's result code and data go back to withdraw under the original request intent,
        // which is what receiveResult needs to match the request.
        shadowOf(withdraw).receiveResult(pick.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("13800000001", withdraw.binding.accountText.getText().toString());

        withdraw.binding.submitButton.performClick();
        waitFor(withdraw::isFinishing);
        // get(0) relies on no withdrawal records existing before this test; the amount comes back
        // formatted to two decimals.
        JsonObject w = backend.records("withdrawals").get(0);
        assertEquals("alipay", w.get("transfer_type").getAsString());
        assertEquals("100.00", w.get("amount").getAsString());
        // The wallet screen opened at the start of the test is still alive and must come to show
        // 500.00 minus 100, that is 400.00.
        waitFor(() -> "400.00".contentEquals(wallet.binding.emptyText.getText()));
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefused() {
        signIn("13800000001");
        WalletWithDrawActivity withdraw = open(WalletWithDrawActivity.class, intent(WalletWithDrawActivity.class));
        withdraw.binding.selectAccountRow.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        WalletCardInfoActivity cards = open(WalletCardInfoActivity.class, pick.intent);
        waitFor(() -> "13800000001".contentEquals(cards.binding.aliText.getText()));
        cards.binding.aliInfoRow.performClick();
        shadowOf(withdraw).receiveResult(pick.intent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // 501 is one more than the 500.00 balance, so it is the smallest whole amount that must be
        // refused.
        withdraw.binding.amountInput.setText("501");
        withdraw.binding.submitButton.performClick();
        // The refusal may only come after a request, so the toast is waited for rather than
        // checked at once.
        waitFor(() -> "提现金额超出可用余额".equals(latestToastText()));
        assertFalse(withdraw.isFinishing());
        // The screen stays open for a new amount, and no withdrawal record is written.
        assertTrue(backend.records("withdrawals").isEmpty());
    }

    @Test
    public void bindsAlipayAndABankCard() {
        signIn("13800000003");
        ActivityController<WalletCardInfoActivity> controller = Robolectric.buildActivity(WalletCardInfoActivity.class, intent(WalletCardInfoActivity.class)).setup();
        WalletCardInfoActivity cards = controller.get();
        cards.binding.bindAliRow.performClick();
        WalletBindAliActivity ali = open(WalletBindAliActivity.class, shadowOf(cards).getNextStartedActivity());
        // Submitting with the fields empty stops at the name prompt.
        ali.binding.submitButton.performClick();
        assertEquals("请输入真实姓名", latestToastText());
        ali.binding.nameInput.setText("陈小白");
        ali.binding.accountInput.setText("xiaobai@example.com");
        ali.binding.submitButton.performClick();
        waitFor(ali::isFinishing);
        assertEquals("绑定成功", latestToastText());

        cards.binding.bindBankRow.performClick();
        WalletBindBankActivity bank = open(WalletBindBankActivity.class, shadowOf(cards).getNextStartedActivity());
        // The holder goes into inputEmail and the card number into inputName; the card number is
        // what the backend is later checked to store as the bank account.
        bank.binding.inputEmail.setText("陈小白");
        bank.binding.inputName.setText("6222020000000000");
        // panelOne submits; with no bank chosen it is refused by a toast.
        bank.binding.panelOne.performClick();
        assertEquals("请选择银行类型", latestToastText());
        // panelTwo opens the bank popup, whose rows arrive later, hence the wait on its item
        // count.
        bank.binding.panelTwo.performClick();
        waitFor(() -> bank.bankPopup.rvBank.getAdapter().getItemCount() > 0);
        // The row at index 2 is expected to be 中国银行, which then shows in submitText.
        tapRow(bank.bankPopup.rvBank, 2, R.id.label);
        assertEquals("中国银行", bank.binding.submitText.getText().toString());
        bank.binding.panelOne.performClick();
        waitFor(bank::isFinishing);

        // The user record at index 2 is taken as the one this test signed in as; its member_id is
        // used to fetch the stored user.
        JsonObject user = user(String.valueOf(backend.records("users").get(2).get("member_id").getAsInt()));
        assertEquals("xiaobai@example.com", user.getAsJsonObject("alipay").get("account").getAsString());
        assertEquals("6222020000000000", user.getAsJsonObject("bank").get("account").getAsString());
        assertEquals("中国银行", user.getAsJsonObject("bank").get("branch_bank_name").getAsString());
        // Pausing and resuming makes the cards screen load again, so both new bindings must show
        // without reopening it.
        controller.pause().resume();
        waitFor(() -> "6222020000000000".contentEquals(cards.binding.bankText.getText())
                && "xiaobai@example.com".contentEquals(cards.binding.aliText.getText()));
    }
}
