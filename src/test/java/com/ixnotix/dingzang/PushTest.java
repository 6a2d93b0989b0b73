/*
 * Drives each push vendor's registration path with a fake reply and checks which token lands in
 * PushConfig.tokenCache, then drives tapped-push broadcasts and checks that they start
 * SplashActivity. Honor is reached by starting its messaging service with a token extra, Xiaomi
 * and vivo by broadcasts run on the idled main looper, and OPPO by calling its callback directly.
 * The cache is shared static state, so it is reset to empty before each test. An empty cache after
 * the failure cases means none of the three vendors wrote anything.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixnotix.dingzang.service.push.platformreceiver.MyHonorMessageService;
import com.ixnotix.dingzang.uiview.module_login.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.crash.push.config.PushConfig;
import app.push.oppo.OppoPushCallback;

/** J61: push tokens (Honor, Xiaomi, OPPO) reach the app's push callback; a tapped push opens the app. */
public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noToken() {
        // The cache is static and outlives a test; without this reset, a token left by one test
        // could satisfy the next test's equality checks.
        PushConfig.tokenCache = "";
    }

    private void honorHandsOver(String token) {
        Intent intent = new Intent("com.hihonor.push.action.MESSAGING_EVENT").putExtra("push_token", token);
        // create() followed by startCommand() runs the service as the system would when the intent
        // is delivered; flags 0 and start id 1 describe a first plain start.
        Robolectric.buildService(MyHonorMessageService.class, intent).create().startCommand(0, 1);
    }

    private void xiaomi(Intent intent) {
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent xiaomiRegistered(long resultCode, String regId) {
        // Builds a register-command reply: the reg id is the first entry of the arguments list,
        // and result_code 0 is the success case that the first test relies on.
        return new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("command", "register")
                .putStringArrayListExtra("arguments", new ArrayList<>(List.of(regId))).putExtra("result_code", resultCode);
    }

    @Test
    public void tokensReachThePushCallback() {
        honorHandsOver("honor-token-1");
        assertEquals("honor-token-1", PushConfig.tokenCache);
        // Each later registration overwrites the cache, so every assert sees only the most recent
        // vendor's token.
        xiaomi(xiaomiRegistered(0, "mi-reg-2"));
        assertEquals("mi-reg-2", PushConfig.tokenCache);
        new OppoPushCallback().onRegister(0, "oppo-reg-3");
        assertEquals("oppo-reg-3", PushConfig.tokenCache);
    }

    @Test
    public void failedRegistrationsAreNoTokens() {
        honorHandsOver("");
        xiaomi(xiaomiRegistered(70000001, "mi-reg-2"));
        new OppoPushCallback().onRegister(-2, null);
        assertEquals("", PushConfig.tokenCache);
        // Failed registrations are only logged, with the vendor's code in the message text, and
        // they leave the cache empty.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "xiaomi error code: 70000001".equals(l.msg)));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "oppo error code: -2".equals(l.msg)));
    }

    private Intent nextLaunch() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedPushOpensTheApp() {
        // The vivo receiver reads the ext JSON; here a chat entity leads to a launch, which needs
        // FLAG_ACTIVITY_NEW_TASK because it starts from a receiver.
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").putExtra("ext", "{\"entity\":{\"type\":\"chat\"}}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = nextLaunch();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        xiaomi(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("clicked", true).putExtra("content", "新消息"));
        assertEquals(SplashActivity.class.getName(), nextLaunch().getComponent().getClassName());
        // One tap gives exactly one launch: once the Xiaomi click's start has been taken, the
        // queue is empty.
        assertNull(nextLaunch());
    }
}
