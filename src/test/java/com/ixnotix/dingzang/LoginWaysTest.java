/*
 * Exercises the app's sign-in routes against the test backend inherited from AppTest: one-tap
 * carrier sign-in from the home popup and from its own page, the WeChat auth result, renewal of an
 * expired IM signature, and an expired session at start. Each test drives real activities under
 * Robolectric, taps their bound views, and waits on preferences, the IM manager's login user or
 * finishing activities, since replies arrive asynchronously. The Before and After hooks reset
 * preferences, MessageBus listeners, IM state and the test carrier number, so the order the tests
 * run in does not matter.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.g.gysdk.GYManager;
import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_login.login.ELoginActivity;
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_main.fragment.MainFragment;
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean;
import com.ixnotix.dingzang.network.RetrofitWrap;
import com.ixnotix.dingzang.wxapi.WXEntryActivity;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import f.c.a.i.ui.login.OneClickLoginView;

import app.cache.CacheConstants;
import app.cache.rx.UserInfoCache;

import app.message.MessageBus;
import app.prefs.PrefsUtil;
import app.util.IdFormatter;
import app.util.ToastHelper;

/**
 * J6 one-tap sign-in (popup and page, and the fallback to LoginActivity); J7 the WeChat sign-in
 * result; J8 IM sign-in with a fresh signature; J9 an expired session.
 */
public class LoginWaysTest extends AppTest {

    private static final String PHONE = "13912345678";

    @Before
    public void consented() {
        // Every test starts from the same stored preference value, an emptied listener list and a
        // reset IM cloud, so one test's sign-in or listeners never carry into the next.
        PrefsUtil.putString("ISIMCOMEAGREE", "2");
        MessageBus.getInstance().listeners.clear();
        IMCloud.reset();
    }

    @After
    public void noCarrier() {
        // Clearing the test carrier number keeps the no-carrier tests independent of the ones that
        // set PHONE.
        GYManager.setCarrierNumberForTest(null);
        GYManager.getInstance().ePreLogin(0, null);
    }

    /**
     * Waits until the home fragment's collection list has data, so later taps land on a loaded
     * screen.
     */
    private MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !main.mainFragment.getCollectionList().isEmpty());
        return main;
    }

    /**
     * Returns the first backend user record holding a gyuid field, or null when none does; the
     * one-tap tests compare the stored member id against it.
     */
    private JsonObject userWithGyuid() {
        return backend.records("users").stream().filter(u -> u.has("gyuid")).findFirst().orElse(null);
    }

    @Test
    public void theOneTapPopupSignsInWithTheCarrierNumber() {
        GYManager.setCarrierNumberForTest(PHONE);
        MainActivity main = startApp();
        MainFragment home = main.mainFragment;
        home.binding.imageA.performClick();
        OneClickLoginView popup = home.loginPopup;
        // The popup shows PHONE masked: 13912345678 keeps its first three and last four digits,
        // giving 139****5678.
        waitFor(() -> "139****5678".contentEquals(popup.tvPhone.getText()));

        // The agreement box is ticked first; the page test shows that an unticked tap only toasts.
        popup.checkBox.setChecked(true);
        popup.linELogin.performClick();
        // Both the stored access token and an IM login user must be present, so the check does not
        // pass between the two steps.
        waitFor(() -> !PrefsUtil.getString("ACCESS_TOKEN").isEmpty() && V2TIMManager.getInstance().getLoginUser() != null);
        JsonObject user = userWithGyuid();
        assertNotNull(user);
        assertEquals(user.get("member_id").getAsString(), PrefsUtil.getString("MEMBER_ID"));
        // The IM user id is the member id padded by IdFormatter; for member 1001 the
        // expired-signature test expects 0000001001.
        assertEquals(IdFormatter.INSTANCE.padUserId(user.get("member_id").getAsString()), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void withoutACarrierTheLoginPageOpens() {
        MainActivity main = startApp();
        main.mainFragment.binding.imageA.performClick();
        // With no carrier number set, the same tap starts LoginActivity instead of the popup, and
        // no token is stored.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PrefsUtil.getString("ACCESS_TOKEN"));
    }

    @Test
    public void theOneTapPageSignsInFromTheLoginPage() {
        GYManager.setCarrierNumberForTest(PHONE);
        startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvOnekeyLogin.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ELoginActivity.class.getName(), next.getComponent().getClassName());
        ELoginActivity page = Robolectric.buildActivity(ELoginActivity.class, next).setup().get();
        waitFor(() -> "139****5678".contentEquals(page.binding.tvMobile.getText()));

        page.binding.btnLogin.performClick();
        // Tapping login before ticking the protocol box only shows this toast and stores no token.
        assertEquals("请先仔细阅读协议并勾选，然后再点击登录", ToastHelper.INSTANCE.textView.getText().toString());
        assertEquals("", PrefsUtil.getString("ACCESS_TOKEN"));

        page.binding.cbCheckProtocol.setChecked(true);
        page.binding.btnLogin.performClick();
        // A successful sign-in finishes the one-tap page, starts MainActivity and also finishes
        // the LoginActivity beneath it.
        waitFor(page::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(userWithGyuid().get("member_id").getAsString(), PrefsUtil.getString("MEMBER_ID"));
    }

    @Test
    public void theOneTapPageFallsBackToTheLoginPageWithoutACarrier() {
        startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvOnekeyLogin.performClick();
        ELoginActivity page = Robolectric.buildActivity(ELoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Without a carrier the one-tap page closes itself and leaves LoginActivity open and
        // unsigned.
        waitFor(page::isFinishing);
        assertFalse(login.isFinishing());
        assertEquals("", PrefsUtil.getString("ACCESS_TOKEN"));
    }

    @Test
    public void theWeChatResultSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The WeChat auth response is built with ERR_OK and a code, packed into a bundle and sent
        // to this app's package; the resulting intent is captured from the application shadow and
        // fed to WXEntryActivity, which finishes at once.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-auth-code-7";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());

        waitFor(login::isFinishing);
        // The backend user created for that auth code supplies the member id the app must have
        // stored.
        JsonObject user = backend.records("users").stream()
                .filter(u -> u.has("wx_code") && u.get("wx_code").getAsString().equals("wx-auth-code-7")).findFirst().get();
        assertEquals(user.get("member_id").getAsString(), PrefsUtil.getString("MEMBER_ID"));
        assertFalse(PrefsUtil.getString("ACCESS_TOKEN").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredImSignatureIsRenewed() {
        signIn("13800000001");
        UserInfoBean profile = RetrofitWrap.INSTANCE.getLazyInstance().getPersonCenterInfo().blockingFirst();
        // The time is taken in seconds and set one minute back, so the signature carries a moment
        // already past.
        long past = System.currentTimeMillis() / 1000 - 60;
        // The cached profile's signature becomes URL-safe, unpadded Base64 of "1001:<past>:0" and
        // is written to the user info cache before startup, which must renew it to log the IM user
        // in.
        profile.data.basicInfo.txusersign = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("1001:" + past + ":0").getBytes(StandardCharsets.UTF_8));
        UserInfoCache.INSTANCE.put(CacheConstants.USER_INFO_CACHE_NAME, profile.data);

        startApp();
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() != null);
        assertEquals("0000001001", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void anExpiredSessionAtStartAsksForLogin() {
        // A stale token and member id are stored before MainActivity starts; the app must clear
        // both, open LoginActivity and leave no IM login user.
        PrefsUtil.putString("ACCESS_TOKEN", "expired");
        PrefsUtil.putString("MEMBER_ID", "1001");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> PrefsUtil.getString("ACCESS_TOKEN").isEmpty());
        assertEquals("", PrefsUtil.getString("MEMBER_ID"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, V2TIMManager.getInstance().getLoginUser());
    }
}
