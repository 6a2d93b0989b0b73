package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopEditActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity;
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopVipRechargeActivity;
import com.ixnotix.dingzang.uiview.module_user.authen.uiview.RealNameAuthenActivity;

import org.junit.After;
import org.junit.Test;

import app.cache.CacheConstants;
import app.cache.rx.UserInfoCache;
import app.mine.ui.MineFragment;
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean;

/** J49: open a shop and pay for it, fill the shop in (images, area), renew it. */
public class ShopTest extends TradeTest {

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /** The Mine tab of the app's main screen, once it shows the signed-in user. */
    private MineFragment mine() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        main.binding.viewPager.setCurrentItem(3, false);
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        waitFor(() -> UserInfoCache.INSTANCE.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean.class) != null
                && mine.binding.layoutUserInfo.getVisibility() == View.VISIBLE);
        return mine;
    }

    /** The screen the Mine tab's shop entry opens. */
    private Intent shopEntry() {
        MineFragment mine = mine();
        mine.binding.layoutShopEntry.performClick();
        return shadowOf(mine.requireActivity()).getNextStartedActivity();
    }

    private JsonObject shop(String memberId) {
        return backend.records("shops").stream().filter(s -> s.get("member_id").getAsString().equals(memberId)).findFirst().get();
    }

    @Test
    public void opensAShopAndFillsItIn() {
        signIn("13800000003");
        ShopOpenActivity open = open(ShopOpenActivity.class, shopEntry());
        waitFor(() -> "¥1000".contentEquals(open.binding.textB.getText()));
        open.binding.contentLayout.performClick();
        waitFor(() -> shadowOf(open).peekNextStartedActivity() != null);
        Intent pay = shadowOf(open).getNextStartedActivity();
        assertEquals("开通店铺", pay.getStringExtra("payType"));
        JsonObject shop = shop("1003");
        assertEquals(shop.get("shop_id").getAsString(), pay.getStringExtra("OpenShopId"));

        PayDepositActivity cashier = open(PayDepositActivity.class, pay);
        backend.markPaid(((PayDepositInfoBean) pay.getSerializableExtra("data")).outTradeNo);
        PayTask.setPaidForTest(true);
        cashier.binding.refundRow.performClick();
        cashier.binding.orderRow.performClick();
        waitFor(cashier::isFinishing);
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals(ShopEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("-1", next.getStringExtra("editType"));

        ShopEditActivity edit = open(ShopEditActivity.class, next);
        waitFor(() -> edit.binding.etShopName.getText().toString().endsWith("的店铺"));
        edit.binding.etShopName.setText("小白的古董铺");
        edit.binding.etContactName.setText("陈小白");
        edit.binding.etContactMobile.setText("13800000003");
        edit.binding.etDetailAddress.setText("文化路1号");
        edit.binding.ivShopImg.performClick();
        takePhoto(edit, edit.photoPopup);
        waitFor(() -> !edit.getShopImageUrl().isEmpty());

        edit.binding.layoutAddress.performClick();
        waitFor(() -> edit.choosePopup.getAddresses().size() == 3);
        tapRow(edit.choosePopup.rvArea, 0, R.id.label);
        waitFor(() -> edit.choosePopup.getAddresses().get(0).level == 2);
        tapRow(edit.choosePopup.rvArea, 0, R.id.label);
        waitFor(() -> edit.choosePopup.getAddresses().get(0).level == 3);
        tapRow(edit.choosePopup.rvArea, 1, R.id.label);
        assertEquals("北京市 北京城区 西城区", edit.binding.tvAddress.getText().toString());

        edit.binding.btnSubmit.performClick();
        waitFor(edit::isFinishing);
        assertEquals("店铺信息提交成功，请先实名认证才可进入店铺", latestToastText());
        assertEquals(RealNameAuthenActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小白的古董铺", shop.get("shop_name").getAsString());
        assertEquals("110102", shop.get("district_id").getAsString());
        assertEquals(edit.getShopImageUrl(), shop.get("shop_img").getAsString());
        assertEquals(1, shop.get("status").getAsInt());
    }

    @Test
    public void renewsTheShopFromTheWallet() {
        signIn("13800000001");
        setPayPassword("13800000001", "123456");
        ShopInfoActivity info = open(ShopInfoActivity.class, shopEntry());
        waitFor(() -> "清风阁".contentEquals(info.binding.nameText.getText()));
        info.binding.thirdRow.performClick();
        ShopVipRechargeActivity renew = open(ShopVipRechargeActivity.class, shadowOf(info).getNextStartedActivity());
        assertEquals("清风阁", renew.binding.textB.getText().toString());
        long closes = shop("1001").get("shop_close_time").getAsLong();
        renew.binding.contentLayout.performClick();
        waitFor(() -> shadowOf(renew).peekNextStartedActivity() != null);
        Intent pay = shadowOf(renew).getNextStartedActivity();
        assertEquals("店铺续费", pay.getStringExtra("payType"));
        assertEquals("299", pay.getStringExtra("price"));

        PayDepositActivity cashier = open(PayDepositActivity.class, pay);
        waitFor(() -> "( 500.00 )".contentEquals(cashier.binding.phoneText.getText()));
        cashier.binding.commentRow.performClick();
        cashier.binding.orderRow.performClick();
        cashier.walletPayPopup.etPasswd.setText("123456");
        waitFor(cashier::isFinishing);
        assertEquals(closes + 365 * 86400L, shop("1001").get("shop_close_time").getAsLong());
        assertEquals(201, user("1001").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void editsTheOwnShop() {
        signIn("13800000001");
        ShopInfoActivity info = open(ShopInfoActivity.class, shopEntry());
        info.binding.fourthRow.performClick();
        ShopEditActivity edit = open(ShopEditActivity.class, shadowOf(info).getNextStartedActivity());
        waitFor(() -> "清风阁".contentEquals(edit.binding.etShopName.getText()));
        edit.binding.etShopName.setText("清风阁·书画");
        edit.binding.btnSubmit.performClick();
        waitFor(edit::isFinishing);
        assertEquals("清风阁·书画", shop("1001").get("shop_name").getAsString());
        assertEquals("110105", shop("1001").get("district_id").getAsString());
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("selfShop", next.getStringExtra("shopType"));
    }
}
