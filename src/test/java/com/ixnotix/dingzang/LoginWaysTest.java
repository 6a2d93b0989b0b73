package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.g.gysdk.GYManager;
import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_login.login.ELoginActivity;
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_main.fragment.MainFragment;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import f.c.a.i.ui.login.OneClickLoginView;

import app.message.MessageBus;
import app.prefs.PrefsUtil;
import app.util.IdFormatter;
import app.util.ToastHelper;

/** J6 one-tap sign-in (popup and page, and the fallback to LoginActivity). */
public class LoginWaysTest extends AppTest {

    private static final String PHONE = "13912345678";

    @Before
    public void consented() {
        PrefsUtil.putString("ISIMCOMEAGREE", "2");
        MessageBus.getInstance().listeners.clear();
        IMCloud.reset();
    }

    @After
    public void noCarrier() {
        GYManager.setCarrierNumberForTest(null);
        GYManager.getInstance().ePreLogin(0, null);
    }

    private MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !main.mainFragment.getCollectionList().isEmpty());
        return main;
    }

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
        waitFor(() -> "139****5678".contentEquals(popup.tvPhone.getText()));

        popup.checkBox.setChecked(true);
        popup.linELogin.performClick();
        waitFor(() -> !PrefsUtil.getString("ACCESS_TOKEN").isEmpty() && V2TIMManager.getInstance().getLoginUser() != null);
        JsonObject user = userWithGyuid();
        assertNotNull(user);
        assertEquals(user.get("member_id").getAsString(), PrefsUtil.getString("MEMBER_ID"));
        assertEquals(IdFormatter.INSTANCE.padUserId(user.get("member_id").getAsString()), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void withoutACarrierTheLoginPageOpens() {
        MainActivity main = startApp();
        main.mainFragment.binding.imageA.performClick();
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
        assertEquals("请先仔细阅读协议并勾选，然后再点击登录", ToastHelper.INSTANCE.textView.getText().toString());
        assertEquals("", PrefsUtil.getString("ACCESS_TOKEN"));

        page.binding.cbCheckProtocol.setChecked(true);
        page.binding.btnLogin.performClick();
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
        waitFor(page::isFinishing);
        assertFalse(login.isFinishing());
        assertEquals("", PrefsUtil.getString("ACCESS_TOKEN"));
    }
}
