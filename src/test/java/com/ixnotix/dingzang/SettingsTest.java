/*
 * Walks the settings page as a signed-in user reaches it from the Mine tab, and checks log-out,
 * the push switch, the overlay-permission row, and the about page's agreement and introduction
 * screens. The @Before step sets the IM agreement pref, clears message-bus listeners and resets
 * IMCloud so state cannot carry over from earlier tests, then signs in. openSettings waits until
 * both the cached profile and the IM login exist, then builds SettingActivity from the intent
 * MainActivity started. next() takes one started intent off an activity's queue.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_user.setting.uiview.DcSystemActivity;
import com.ixnotix.dingzang.uiview.module_user.setting.uiview.SettingActivity;
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity;
import com.ixnotix.dingzang.uiview.module_util.webPage.WebPageActivity;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.cache.CacheConstants;
import app.cache.rx.UserInfoCache;
import app.message.MessageBus;
import app.mine.ui.MineFragment;
import app.prefs.PrefsUtil;
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean;

/** J10 log out; J15 settings: push switch, overlay permission, about and agreements. */
public class SettingsTest extends AppTest {

    @Before
    public void signedIn() {
        PrefsUtil.putString("ISIMCOMEAGREE", "2");
        // Listeners registered by earlier tests' screens would otherwise also receive this test's
        // messages.
        MessageBus.getInstance().listeners.clear();
        IMCloud.reset();
        signIn("13800000001");
    }

    /** The settings page as the mine tab opens it, once the profile and IM sign-in are done. */
    private SettingActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.linNav.linMine.performClick();
        // Index 3 of the main fragments is the Mine tab that the nav click selected.
        MineFragment mine = (MineFragment) main.getFragments().get(3);
        // The settings entry is tapped only after the profile is cached and the IM login is done;
        // the log-out test then checks that both are undone.
        waitFor(() -> UserInfoCache.INSTANCE.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean.class) != null
                && V2TIMManager.getInstance().getLoginUser() != null);
        mine.binding.imgSetting.performClick();
        // The click queues SettingActivity on MainActivity, and building it from that intent
        // mirrors the real launch.
        return Robolectric.buildActivity(SettingActivity.class, next(main)).setup().get();
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent;
    }

    @Test
    public void logOutClearsTheUserAndReturnsHome() {
        SettingActivity settings = openSettings();
        settings.binding.logoutRow.performClick();
        // Log-out asks for confirmation first, so the test waits for the dialog before tapping its
        // positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(settings::isFinishing);
        assertEquals("", PrefsUtil.getString("ACCESS_TOKEN"));
        assertNull(UserInfoCache.INSTANCE.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean.class));
        // The IM logout completes asynchronously, apart from the activity finishing, so it is
        // awaited separately.
        waitFor(() -> V2TIMManager.getInstance().getLoginUser() == null);
        // Home is started from the application context rather than from the finishing settings
        // activity, so the application's queue is read.
        Intent home = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void pushSwitchAndOverlayPermission() {
        SettingActivity settings = openSettings();
        assertTrue(settings.binding.switchButton.isChecked());
        // ISPUSHCOLSED is "1" while push is off and empty while it is on, so two clicks return to
        // the starting state.
        settings.binding.switchButton.performClick();
        assertEquals("1", PrefsUtil.getString("ISPUSHCOLSED"));
        settings.binding.switchButton.performClick();
        assertEquals("", PrefsUtil.getString("ISPUSHCOLSED"));

        // The overlay row reads 已关闭 until the permission is granted.
        assertEquals("已关闭", settings.binding.titleText.getText().toString());
        settings.binding.feedbackRow.performClick();
        Intent overlay = next(settings);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The permission is granted in the shadow before the result is delivered; the screen
        // rereads it on return and relabels the row 已打开.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(settings).receiveResult(overlay, Activity.RESULT_OK, null);
        assertEquals("已打开", settings.binding.titleText.getText().toString());
    }

    @Test
    public void aboutShowsTheAgreementsAndTheIntroduction() {
        SettingActivity settings = openSettings();
        settings.binding.aboutRow.performClick();
        DcSystemActivity about = Robolectric.buildActivity(DcSystemActivity.class, next(settings)).setup().get();
        assertEquals("V1.0.0", about.binding.versionText.getText().toString());

        // J47's payment agreement is this row (the wallet's own DepositMoneyPopup is opened by nothing).
        about.binding.itemFour.performClick();
        // The launch of RulesActivity comes after the tap asynchronously, so the test waits for it
        // rather than reading the queue at once.
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent rules = next(about);
        assertEquals(RulesActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("支付协议", rules.getStringExtra("RulesTitle"));
        RulesActivity page = Robolectric.buildActivity(RulesActivity.class, rules).setup().get();
        // trim() drops whitespace around the agreement text before the comparison.
        assertEquals("付款经平台担保交易。", page.binding.contentView.getText().toString().trim());

        about.binding.itemSix.performClick();
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent intro = next(about);
        assertEquals(WebPageActivity.class.getName(), intro.getComponent().getClassName());
        // The introduction text travels as an extra, and the page must stay open when built from
        // it.
        assertTrue(intro.getStringExtra("DcIntroduceContent").contains("收藏品交易与拍卖平台"));
        assertFalse(Robolectric.buildActivity(WebPageActivity.class, intro).setup().get().isFinishing());
    }
}
