/*
 * Drives the app under Robolectric to check two device-level behaviours. Phone-state changes and
 * outgoing-call broadcasts must end up in the log. An uncaught exception must be written to a
 * crash file, followed by a toast, a restart at the splash screen, a process kill and a hand-off
 * to the previous handler. Results are read back through Robolectric shadows: ShadowLog, the
 * application's started activities and ShadowProcess. The crash test must set up the main screen
 * before it uses the handler.
 */
package com.ixnotix.dingzang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.ixnotix.dingzang.uiview.module_login.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.crash.CrashHandler;
import app.prefs.PrefsUtil;

/** J62 the phone-state receiver; J64 crash reporting (CrashHandler, CrashReporter). */
public class DeviceTest extends AppTest {

    /**
     * True when any captured log message, under any tag, contains the text. Messages with a null
     * body are skipped so contains is never called on null. Logs build up over the whole test, so
     * a match may come from any earlier step.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(text));
    }

    @Test
    public void phoneStateBroadcastsAreFollowed() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any broadcast is sent, because Robolectric reports permissions the test
        // has not granted as denied to the application.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CALL_LOG);
        // The idle broadcast is sent and the main looper drained before the TelephonyManager call
        // state changes, so whatever the receiver sets up on it is in place when the ringing and
        // off-hook states arrive.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the call state on the shadow notifies listeners on the TelephonyManager.
        // Draining the main looper lets the posted callback run before the log is checked. The
        // ringing line must carry the incoming number passed here.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000002");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(logged("响铃:来电号码13800000002"));
        // Off-hook after ringing is the answered call; the check looks for the keyword alone, not
        // the number.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13800000002");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(logged("接听"));

        // Outgoing calls arrive as a separate broadcast with the number in EXTRA_PHONE_NUMBER, and
        // the log line must echo it after "call OUT:".
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10086"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(logged("call OUT:10086"));
    }

    @Test
    public void aCrashIsLoggedThenTheAppRestarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reporting external storage as mounted lets the crash handler write under
        // getExternalFilesDir; the listFiles check below depends on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // once the user has agreed, the main screen starts Bugly (CrashReporter), which passes
        // crashes on to the app's CrashHandler
        PrefsUtil.putString("ISIMCOMEAGREE", "2");
        org.robolectric.Robolectric.buildActivity(com.ixnotix.dingzang.uiview.module_main.MainActivity.class).setup();
        // The "[init]" line under the CrashReport tag confirms the reporter was set up by the main
        // screen before the handler is driven.
        assertTrue(ShadowLog.getLogsForTag("CrashReport").stream().anyMatch(l -> l.msg.startsWith("[init]")));
        CrashHandler handler = CrashHandler.InstanceHolder.getInstance();
        List<Throwable> passedOn = new ArrayList<>();
        // the handler that was there before the app's (the platform's, which ends the process)
        handler.setMDefaultHandler((t, e) -> passedOn.add(e));

        IllegalStateException crash = new IllegalStateException("boom at the lot list");
        // Called directly on the current thread instead of throwing, so the test keeps running and
        // can inspect the file, toast, restart and kill afterwards.
        handler.uncaughtException(Thread.currentThread(), crash);

        // Exactly one file must exist under dingcang/crash; a leftover file or a second report
        // would fail the count. It must name the version and the exception class with its message.
        File[] logs = new File(app.getExternalFilesDir("dingcang"), "crash").listFiles();
        assertNotNull(logs);
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.contains("versionName=1.0.0"));
        assertTrue(log.contains("IllegalStateException: boom at the lot list"));
        // The restart toast is awaited with waitFor rather than checked at once, so it may be
        // posted after uncaughtException returns.
        waitFor(() -> "程序发生未知异常，将重启。".equals(latestToastText()));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // ShadowProcess records the kill instead of ending the JVM. The last check confirms that
        // the same exception object reached the previous handler exactly once.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(List.of(crash), passedOn);
    }
}
