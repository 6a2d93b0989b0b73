/*
 * Signs in through LoginActivity against the test backend and checks what ends up in PrefsUtil. A
 * correct SMS code stores the member id, token and phone and closes the screen; a wrong code
 * stores nothing; and a token the backend rejects wipes the stored session and opens login.
 * askForCode fills in the phone, ticks the agreement box, requests a code and waits for the
 * sent-code toast.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity;
import com.ixnotix.dingzang.uiview.module_main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefsUtil;

/** J5: log in with phone + SMS code; a wrong code; an expired session (code 401). */
public class SignInTest extends AppTest {

    private static final String PHONE = "13912345678";

    private LoginActivity askForCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.etListAccount.setText(PHONE);
        activity.binding.checkData.setChecked(true);
        activity.binding.tvListCode.performClick();
        waitFor(() -> "验证码已发送".equals(latestToastText())); // the reply is in, so its toast comes before later ones
        return activity;
    }

    @Test
    public void logsInWithTheSentCode() {
        LoginActivity activity = askForCode();
        // backend.lastCode reads the code the backend generated for this phone.
        activity.binding.etListCode.setText(backend.lastCode(PHONE));
        activity.binding.btnLogin.performClick();
        // Either a started screen or the activity finishing marks the end of the login step.
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());

        JsonObject user = backend.records("users").stream()
                .filter(u -> PHONE.equals(u.get("mobile").getAsString())).findFirst().get();
        assertEquals(user.get("member_id").getAsString(), PrefsUtil.getString("MEMBER_ID"));
        assertFalse(PrefsUtil.getString("ACCESS_TOKEN").isEmpty());
        assertEquals(PHONE, PrefsUtil.getString("TEL"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeStoresNothing() {
        LoginActivity activity = askForCode();
        // Picks a code that is sure to differ from the one that was sent.
        activity.binding.etListCode.setText("000000".equals(backend.lastCode(PHONE)) ? "111111" : "000000");
        activity.binding.btnLogin.performClick();
        waitFor(() -> "验证码错误".equals(latestToastText()));
        assertEquals("", PrefsUtil.getString("ACCESS_TOKEN"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anExpiredSessionClearsTheDataAndAsksForLogin() {
        // A token the backend does not accept, so the first authenticated request returns 401.
        PrefsUtil.putString("ACCESS_TOKEN", "expired");
        PrefsUtil.putString("MEMBER_ID", "1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.linNav.linMine.performClick(); // 我的 asks for the user's info
        // The 401 handling clears the session and starts login from the application context, so
        // the application's queue is read.
        waitFor(() -> PrefsUtil.getString("ACCESS_TOKEN").isEmpty()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("", PrefsUtil.getString("MEMBER_ID"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
