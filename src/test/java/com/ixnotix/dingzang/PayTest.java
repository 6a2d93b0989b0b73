/*
 * Drives the buy flow end to end against the test backend's records: a confirm screen is reached
 * from the goods detail or from a chat card, an address is picked, and the pay button opens the
 * cashier for a new order. The helpers chain, so cashierForNewOrder builds on
 * confirmFromGoodsDetail. Each test reads the newest order as the last record of "orders". The
 * cashier tests select a payment row and then click orderRow to pay, and only the wallet with the
 * right password moves order_status from 0 to 1.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.model.dc.msg.SelfMsgToUserBean;
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity;
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderListActivity;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity;

import org.junit.Test;

import app.text.GsonFactory;

/** J45-J46: confirm a fixed-price order and pay it at the cashier. */
public class PayTest extends TradeTest {

    private PayConfirmActivity confirmFromGoodsDetail() {
        signIn("13800000001");
        BidCollectionDetailActivity goods = open(BidCollectionDetailActivity.class, intent(BidCollectionDetailActivity.class)
                .putExtra("collectionId", "4001").putExtra("collectType", "4"));
        // The click sits inside the polled condition, so it is repeated on every poll until the
        // goods screen has recorded a started activity; peek leaves that intent in place for the
        // get below.
        waitFor(() -> { goods.binding.linBuy.performClick(); return shadowOf(goods).peekNextStartedActivity() != null; });
        PayConfirmActivity confirm = open(PayConfirmActivity.class, shadowOf(goods).getNextStartedActivity());
        // Waits until the confirm screen shows the lot's price, so callers get a screen whose data
        // has loaded.
        waitFor(() -> "1200.00".contentEquals(confirm.binding.payAmountText.getText()));
        return confirm;
    }

    @Test
    public void confirmsAFixedPriceOrderFromGoodsDetail() {
        PayConfirmActivity confirm = confirmFromGoodsDetail();
        assertFalse(confirm.binding.addressLayout.isShown()); // no address chosen yet: only 新增地址
        confirm.binding.addAddressLayout.performClick();
        pickAddress(confirm, 0);
        assertEquals("张清风", confirm.binding.receiverName.getText().toString());
        assertTrue(confirm.binding.addressLayout.isShown());
        // A second address is made by copying the first record and changing its id, name and
        // default flag, so the picker has two rows and index 1 is this new, non-default one.
        JsonObject other = backend.records("addresses").get(0).deepCopy();
        other.addProperty("id", "8003");
        other.addProperty("name", "李明月");
        other.addProperty("is_default", 0);
        backend.records("addresses").add(other);
        confirm.binding.addressLayout.performClick();
        pickAddress(confirm, 1);
        assertEquals("李明月", confirm.binding.receiverName.getText().toString());
        confirm.binding.payButton.performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayDepositActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("议价", cashier.getStringExtra("payType"));
        // The order just created is the last record, and its out_trade_no must match the one
        // handed to the cashier.
        JsonObject order = backend.records("orders").get(backend.records("orders").size() - 1);
        assertEquals(order.get("out_trade_no").getAsString(),
                ((com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean) cashier.getSerializableExtra("data")).outTradeNo);
        // The order keeps the address picked last (8003), not the first one picked.
        assertEquals("8003", order.get("member_address").getAsString());
        assertEquals(0, order.get("order_status").getAsInt());
    }

    @Test
    public void confirmsAnOrderFromAChatCard() {
        signIn("13800000001");
        SelfMsgToUserBean card = new SelfMsgToUserBean();
        card.auctionId = "4001";
        card.collectionName = "card";
        card.price = "1200";
        card.shippingFee = "20";
        PayConfirmActivity confirm = open(PayConfirmActivity.class, intent(PayConfirmActivity.class)
                .putExtra("sellerName", "古玩阁").putExtra("chatOrderConfirmJson", GsonFactory.createGson().toJson(card)));
        // The amount is price plus shipping fee: 1200 + 20 gives "1220.0".
        assertEquals("1220.0", confirm.binding.payAmountText.getText().toString());
        confirm.binding.payButton.performClick();
        waitFor(() -> latestToastText() != null);
        // Paying with no address picked is rejected by the backend, and the order count stays at
        // 3, so no order is stored.
        assertEquals("参数错误: member_address", latestToastText());
        assertEquals(3, backend.records("orders").size());
        confirm.binding.addAddressLayout.performClick();
        pickAddress(confirm, 0);
        confirm.binding.payButton.performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // Once an address is picked, the same button stores exactly one new order, taking the
        // count from 3 to 4.
        assertEquals(4, backend.records("orders").size());
    }

    /** The cashier for a new fixed-price order of lot 4001 (1200.00), as PayConfirmActivity opens it. */
    private PayDepositActivity cashierForNewOrder() {
        PayConfirmActivity confirm = confirmFromGoodsDetail();
        confirm.binding.addAddressLayout.performClick();
        pickAddress(confirm, 0);
        confirm.binding.payButton.performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return open(PayDepositActivity.class, shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void cashierPaysFromTheWalletWithThePayPassword() {
        signIn("13800000001");
        // The pay password and the top-up come before the cashier opens, so the balance it shows
        // already includes the extra 1000.
        setPayPassword("13800000001", "123456");
        topUp(1000);
        PayDepositActivity cashier = cashierForNewOrder();
        JsonObject order = backend.records("orders").get(backend.records("orders").size() - 1);
        // The balance shown is 1500.00; without the top-up the next test sees 500.00.
        waitFor(() -> "( 1500.00 )".contentEquals(cashier.binding.phoneText.getText()));
        cashier.binding.orderRow.performClick();
        // Clicking orderRow before any payment row is selected only gives a toast.
        assertEquals("请选择支付方式", latestToastText());

        cashier.binding.commentRow.performClick();
        cashier.binding.orderRow.performClick();
        // Typing a wrong six-digit password submits it. The popup clears the field and the order
        // stays unpaid.
        cashier.walletPayPopup.etPasswd.setText("654321");
        waitFor(() -> "支付密码错误".equals(latestToastText()));
        waitFor(() -> cashier.walletPayPopup.etPasswd.getText().length() == 0);
        assertEquals(0, order.get("order_status").getAsInt());

        cashier.binding.orderRow.performClick();
        cashier.walletPayPopup.etPasswd.setText("123456");
        waitFor(cashier::isFinishing);
        assertEquals("支付成功", latestToastText());
        // The wallet payment marks the order paid, and the balance drops by the order's 1200.00:
        // 1500 − 1200 = 300.
        assertEquals(1, order.get("order_status").getAsInt());
        assertEquals(300, user("1001").get("balance").getAsDouble(), 0.001);
        assertEquals(BuyOrderListActivity.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        PayDepositActivity cashier = cashierForNewOrder();
        JsonObject order = backend.records("orders").get(backend.records("orders").size() - 1);
        waitFor(() -> "( 500.00 )".contentEquals(cashier.binding.phoneText.getText()));
        // each channel's row shows its mark before a choice
        for (android.widget.ImageView mark : new android.widget.ImageView[]{cashier.binding.iconCart, cashier.binding.iconHome, cashier.binding.iconMine})
            assertTrue(mark.getDrawable() != null && mark.isShown());
        cashier.binding.commentRow.performClick();
        cashier.binding.orderRow.performClick();
        // With 500.00 in the wallet and a 1200.00 order, the wallet row cannot pay.
        assertEquals("余额不足，请选择其它支付方式", latestToastText());

        cashier.binding.refundRow.performClick();
        cashier.binding.orderRow.performClick();
        // Paying through refundRow ends in a failure toast and leaves the order unpaid.
        waitFor(() -> "支付失败".equals(latestToastText()));
        cashier.binding.couponRow.performClick();
        cashier.binding.orderRow.performClick();
        // Paying through couponRow records a WECHAT_PAY payment under this order's out_trade_no,
        // yet the order must still read unpaid.
        waitFor(() -> backend.records("payments").stream().anyMatch(p -> p.get("pay_type").getAsString().equals("WECHAT_PAY")
                && p.get("out_trade_no").equals(order.get("out_trade_no"))));
        // Runs any pending main-thread work, so the status checks below see its effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, order.get("order_status").getAsInt());
        assertFalse(cashier.isFinishing());
    }
}
