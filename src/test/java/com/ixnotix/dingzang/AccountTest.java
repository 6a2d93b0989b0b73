/*
 * Robolectric tests of the account screens. They drive real activities against the local Backend
 * from AppTest, then check both the UI and the records the backend stored. Every test starts
 * signed in through signedIn, which first clears process-wide state. The user helper fetches a
 * backend user record, and verified runs the settings-to-code-check flow that three tests share.
 * Replies arrive on other threads, so each step that depends on the server goes through waitFor.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.EncryptUtils;
import com.ixnotix.dingzang.network.RetrofitWrap;
import com.ixnotix.dingzang.uiview.module_user.authen.uiview.RealNameAuthenActivity;
import com.ixnotix.dingzang.uiview.module_user.feedback.FeedBackActivity;
import com.ixnotix.dingzang.uiview.module_user.phoneinfo.uiview.UserVerifyPhoneActivity;
import com.ixnotix.dingzang.uiview.module_user.setting.uiview.SettingActivity;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;
import com.ixnotix.dingzang.uiview.module_user.userinfo.uiview.UserInfoActivity;
import com.tencent.imsdk.v2.IMCloud;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;

import app.config.OssConfig;
import app.message.MessageBus;
import app.mine.ui.MineFragment;
import app.prefs.PrefsUtil;
import app.ui.binding.SettingsBinding;

/** J11 edit the avatar and nickname; J12 verify the phone, then pay password, new phone, account deletion; J13 real-name identity; J14 feedback. */
public class AccountTest extends AppTest {

    @Before
    public void signedIn() {
        // Seeds this preference before any screen starts, so every test begins with the same
        // stored value.
        PrefsUtil.putString("ISIMCOMEAGREE", "2");
        // These are cleared here as well as in AppTest's teardown, so the first test of a run also
        // starts clean. A null token matters because anAvatarAndANicknameAreSaved waits for a
        // non-empty token, and that only proves a fresh fetch if the token began as null.
        MessageBus.getInstance().listeners.clear();
        IMCloud.reset();
        OssConfig.securityToken = null;
        // This phone becomes the session that later checks look up as member 1001.
        signIn("13800000001");
    }

    private JsonObject user(int id) {
        // Throws NoSuchElementException when no record has this member_id. For that reason,
        // theAccountIsDeleted checks absence with noneMatch and does not use this helper.
        return backend.records("users").stream().filter(u -> u.get("member_id").getAsInt() == id).findFirst().get();
    }

    @Test
    public void anAvatarAndANicknameAreSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.linNav.linMine.performClick();
        // This relies on getFragments keeping the mine fragment at index 3; the cast fails if that
        // order changes.
        MineFragment mine = (MineFragment) main.getFragments().get(3);
        // The nickname is filled in from a backend reply, so the text is polled rather than read
        // once.
        waitFor(() -> "清风藏家".contentEquals(mine.binding.tvNickname.getText()));
        mine.binding.layoutUserInfo.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("清风藏家", open.getStringExtra("userNickName"));
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        assertEquals("清风藏家", profile.binding.editText.getText().toString());
        // The upload below needs the OSS credentials that the profile screen fetches. Because
        // signedIn cleared the token, this waits for a fresh one.
        waitFor(() -> OssConfig.securityToken != null && !OssConfig.securityToken.isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.binding.rowTwo.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lin_gallery).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // A 2048-byte file filled with the value 7 acts as the photo. The same array is later
        // compared with what the stored avatar URL serves.
        File photo = new File(profile.getCacheDir(), "me.jpg");
        byte[] bytes = new byte[2048];
        Arrays.fill(bytes, (byte) 7);
        Files.write(photo.toPath(), bytes);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Delivers the picker's result directly, as if the user had chosen the file, so the real
        // ImageSelectorActivity never runs.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, picked));
        // The upload counts as finished when the URL differs from the one read here.
        String before = profile.getHeadImgUrl();
        waitFor(() -> !profile.getHeadImgUrl().equals(before));
        String uploaded = profile.getHeadImgUrl();

        // The leading and trailing spaces check that the saved nickname is trimmed.
        profile.binding.editText.setText("  青山藏友 ");
        profile.binding.rowOne.performClick();
        waitFor(profile::isFinishing);
        JsonObject me = user(1001);
        assertEquals("青山藏友", me.get("nickname").getAsString());
        assertEquals(uploaded, me.get("headimg").getAsString());
        // Downloads the stored URL to confirm that the uploaded object holds exactly the picked
        // bytes.
        try (InputStream in = new URL(me.get("headimg").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The mine tab opened in the first step must also pick up the new nickname.
        waitFor(() -> "青山藏友".contentEquals(mine.binding.tvNickname.getText()));
    }

    /** UserVerifyPhoneActivity as the settings row opens it, with the current phone verified by its code. */
    private UserVerifyPhoneActivity verified(Function<SettingsBinding, View> row, String phone) {
        // Every call builds a new SettingActivity. The row function chooses which settings entry
        // opens the verification page.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        row.apply(settings.binding).performClick();
        UserVerifyPhoneActivity page = Robolectric.buildActivity(UserVerifyPhoneActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // signIn already sent a login code to this phone, so the wait below passes only after the
        // page's request has issued a newer one.
        String used = backend.lastCode(phone);
        page.binding.textView2.performClick();
        waitFor(() -> !used.equals(backend.lastCode(phone)));
        page.binding.editText2.setText(backend.lastCode(phone));
        // Submits the correct code. Callers then wait for whatever the flow shows next.
        page.binding.textView3.performClick();
        return page;
    }

    @Test
    public void aPayPasswordIsSetAfterTheCodeCheck() {
        UserVerifyPhoneActivity page = verified(b -> b.updateRow, "13800000001");
        waitFor(() -> page.binding.editText1.getVisibility() == View.VISIBLE);
        // Four digits must be rejected locally with a toast, before any request is sent.
        page.binding.editText1.setText("1234");
        page.binding.textView3.performClick();
        assertEquals("请输入6位数字支付密码", latestToastText());
        page.binding.editText1.setText("258036");
        page.binding.textView3.performClick();
        waitFor(page::isFinishing);
        // The backend stores the lowercase MD5 hex of the six digits, so the expected value is
        // computed the same way.
        assertEquals(EncryptUtils.encryptMD5ToString("258036").toLowerCase(), user(1001).get("pay_password").getAsString());
    }

    @Test
    public void aWrongCodeKeepsThePageOnTheCheck() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.updateRow.performClick();
        UserVerifyPhoneActivity page = Robolectric.buildActivity(UserVerifyPhoneActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Submitting with an empty code field fails locally with a prompt.
        page.binding.textView3.performClick();
        assertEquals("请输入验证码", latestToastText());
        // The login code from signIn, which becomes stale once the request below issues a newer
        // code.
        String used = backend.lastCode("13800000001");
        page.binding.textView2.performClick();
        waitFor(() -> "验证码已发送".equals(latestToastText())); // the reply is in, so its toast comes before later ones
        // Submitting the stale code must fail on the server side.
        page.binding.editText2.setText(used);
        page.binding.textView3.performClick();
        waitFor(() -> "验证码错误".equals(latestToastText()));
        // After a wrong code, the next input stays hidden and the page stays open.
        assertEquals(View.GONE, page.binding.editText1.getVisibility());
        assertFalse(page.isFinishing());
    }

    @Test
    public void thePhoneNumberIsChanged() {
        UserVerifyPhoneActivity page = verified(b -> b.privacyRow, "13800000001");
        waitFor(() -> page.binding.editText1.getVisibility() == View.VISIBLE);
        page.binding.editText1.setText("13911112222");
        // With the new number entered, this requests a code for it; the test then waits until the
        // backend has issued one.
        page.binding.textView2.performClick();
        waitFor(() -> backend.lastCode("13911112222") != null);
        page.binding.editText2.setText(backend.lastCode("13911112222"));
        page.binding.textView3.performClick();
        waitFor(page::isFinishing);
        assertEquals("13911112222", user(1001).get("mobile").getAsString());
        assertEquals("13911112222", PrefsUtil.getString("TEL"));
        // A profile request made with the stored token still returns 200, which shows the session
        // survives the number change.
        assertEquals(200, RetrofitWrap.INSTANCE.getLazyInstance().getPersonCenterInfo().blockingFirst().code);
    }

    @Test
    public void theAccountIsDeleted() {
        UserVerifyPhoneActivity page = verified(b -> b.destroyAccountRow, "13800000001");
        waitFor(page::isFinishing);
        assertTrue(backend.records("users").stream().noneMatch(u -> u.get("member_id").getAsInt() == 1001));
        // Deletion leaves an empty token. The restart at MainActivity is read from the
        // application's started activities, not the page's.
        assertEquals("", PrefsUtil.getString("ACCESS_TOKEN"));
        assertEquals(MainActivity.class.getName(), shadowOf(page.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void realNameIdentityIsSubmitted() {
        // Signs in as a second user, later checked as member 1003, replacing the session that
        // signedIn created.
        signIn("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.linNav.linMine.performClick();
        MineFragment mine = (MineFragment) main.getFragments().get(3);
        mine.binding.btnRealNameAuthen.performClick();
        RealNameAuthenActivity page = Robolectric.buildActivity(RealNameAuthenActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        page.binding.input1.setText("张清风");
        // Seventeen characters, one short of an ID number, must be rejected before sending.
        page.binding.input2.setText("11010519491231002");
        page.binding.labelB.performClick();
        assertEquals("请输入正确的身份证号", latestToastText());
        page.binding.input2.setText("11010519491231002X");
        page.binding.labelB.performClick();
        waitFor(page::isFinishing);
        JsonObject info = user(1003).getAsJsonObject("identify_info");
        assertEquals("张清风", info.get("realname").getAsString());
        assertEquals("11010519491231002X", info.get("idcard").getAsString());
        // Approval is simulated by editing the backend record directly. Leaving the mine tab and
        // returning makes it reload the record.
        user(1003).addProperty("identify_status", 1); // approved
        main.binding.linNav.linShouye.performClick();
        main.binding.linNav.linMine.performClick();
        waitFor(() -> "已认证".contentEquals(mine.binding.tvAuthenStatus.getText()));
        assertTrue(mine.binding.tvAuthenStatus.isShown());
    }

    @Test
    public void feedbackIsSentFromTheHomePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mainFragment.binding.imageA.performClick();
        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        page.binding.labelB.performClick();
        assertEquals("请输入反馈内容", latestToastText());
        page.binding.input1.setText("希望增加按朝代筛选");
        page.binding.labelB.performClick();
        waitFor(page::isFinishing);
        // index 0 works because the fresh backend starts each test with no feedback records.
        JsonObject sent = backend.records("feedback").get(0);
        assertEquals(1001, sent.get("member_id").getAsInt());
        assertEquals("希望增加按朝代筛选", sent.get("content").getAsString());
    }
}
