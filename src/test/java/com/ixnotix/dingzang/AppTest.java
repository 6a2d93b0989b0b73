package com.ixnotix.dingzang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnotix.dingzang.network.RetrofitWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.config.OssConfig;
import app.message.MessageBus;
import app.prefs.PrefsUtil;
import com.tencent.imsdk.v2.IMCloud;
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean;

import backend.Backend;

/** Runs each test against a fresh backend stand-in on 127.0.0.1, with the network up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        RetrofitWrap.INSTANCE.setBaseUrl(backend.baseUrl());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // what the app keeps process-wide outlives a test under Robolectric: leave none of it behind
        MessageBus.getInstance().listeners.clear();
        IMCloud.reset();
        OssConfig.accessKeyId = OssConfig.accessKeySecret = OssConfig.securityToken = null;
        OssConfig.expiration = OssConfig.bucket = OssConfig.domain = null;
        // each test's DCApplication installs the CrashHandler again; a phone does it once, so the
        // next one must not find the last one as the handler to pass crashes on to
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the × of the photo at position in a photo grid. */
    protected static void deletePhoto(androidx.recyclerview.widget.RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        ((android.view.ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView).getChildAt(2).performClick();
    }

    /** A tap a user can make: the view and its parents are visible. */
    protected static void tap(View v) {
        if (!v.isShown()) throw new AssertionError("not shown");
        v.performClick();
    }

    /** The text of the latest toast (the app's toasts carry it in a view of their own). */
    protected static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    /** Signs the user of this phone in through the app's API and stores the session as LoginActivity does. */
    protected void signIn(String mobile) {
        Map<String, String> send = new HashMap<>();
        send.put("mobile", mobile);
        send.put("scene", "login");
        RetrofitWrap.INSTANCE.getLazyInstance().sendMobileCode(send).blockingFirst();
        Map<String, String> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("verify_code", backend.lastCode(mobile));
        UserLoginInfoBean res = RetrofitWrap.INSTANCE.getLazyInstance().loginWithMobileCode(login).blockingFirst();
        PrefsUtil.putString("ACCESS_TOKEN", res.data.accessToken);
        PrefsUtil.putString("MEMBER_ID", "" + res.data.client.memberId);
        PrefsUtil.putString("TEL", mobile);
    }
}
