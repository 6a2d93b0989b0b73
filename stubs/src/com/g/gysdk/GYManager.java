// Stand-in for the GY one-tap carrier sign-in SDK (com.g.gysdk), native and not served on Maven Central.
// The real SDK asks the carrier, over the SIM's data link, for this device's number. There is no
// carrier here: pre-login fails (the app then takes its other sign-in path; the result it reads is
// then an empty, expired one) unless a test has set the SIM's number with setCarrierNumberForTest.
// After a pre-login, eAccountLogin shows the masked number in the app's views and, when the app's
// sign-in button is pressed (and neither the app's click listener throws nor the privacy box is
// unticked), reports a token for the backend.
package com.g.gysdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.UUID;

public class GYManager {
    private static final GyPreloginResult NONE = new GyPreloginResult("", "", "", "", 0);
    private static final GYManager INSTANCE = new GYManager();
    private static volatile String carrierNumber;
    private Context context;
    private String gyuid;
    private GyPreloginResult preLoginResult = NONE;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    /** For tests only: the number the carrier reports for this device; null (the default) means no carrier. */
    public static void setCarrierNumberForTest(String number) {
        carrierNumber = number;
    }

    public void preInit(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Gives this install its GY user id (kept across runs) and reports success. */
    public void init(GyConfig config) {
        context = config.context.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("gysdk", Context.MODE_PRIVATE);
        gyuid = prefs.getString("gyuid", null);
        if (gyuid == null) {
            gyuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("gyuid", gyuid).apply();
        }
        respond(config.callBack, true, 0, "{\"errorCode\":0}");
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        String number = carrierNumber;
        if (gyuid == null) {
            fail(callBack, -1, "SDK not initialised");
        } else if (number == null || !number.matches("1\\d{10}")) {
            preLoginResult = NONE;
            fail(callBack, -2, "no carrier network");
        } else {
            String[] carrier = number.matches("1(3[0-2]|5[56]|66|7[56]|8[56])\\d{8}") ? new String[]{"中国联通", "联通统一认证服务条款"}
                    : number.matches("1(33|53|7[37]|8[019]|9[139])\\d{8}") ? new String[]{"中国电信", "天翼账号服务与隐私协议"}
                    : new String[]{"中国移动", "中国移动认证服务条款"};
            preLoginResult = new GyPreloginResult(number.substring(0, 3) + "****" + number.substring(7), carrier[0],
                    carrier[1], "about:blank", SystemClock.elapsedRealtime() + 120_000);
            respond(callBack, true, 0, "{\"errorCode\":0}");
        }
    }

    public boolean isPreLoginResultValid() {
        return SystemClock.elapsedRealtime() < preLoginResult.expiresAt;
    }

    public GyPreloginResult getPreLoginResult() {
        return preLoginResult;
    }

    public void eAccountLogin(EloginActivityParam param, int timeout, GyCallBack callBack) {
        GyPreloginResult result = preLoginResult;
        if (!isPreLoginResultValid()) {
            fail(callBack, -3, "no valid pre-login result");
            return;
        }
        if (param.numberTextview != null) param.numberTextview.setText(result.getNumber());
        if (param.sloganTextview != null) param.sloganTextview.setText(result.getOperator() + "提供认证服务");
        param.loginButton.setOnClickListener(v -> {
            try {
                if (param.loginOnClickListener != null) param.loginOnClickListener.onClick(v);
            } catch (RuntimeException vetoed) {
                return;
            }
            if (param.privacyCheckbox != null && !param.privacyCheckbox.isChecked()) {
                if (param.uiErrorListener != null) param.uiErrorListener.onError("privacy terms not accepted");
                return;
            }
            preLoginResult = NONE;
            respond(callBack, true, 0, "{\"data\":{\"token\":\"" + UUID.randomUUID() + "\",\"expiredTime\":"
                    + (System.currentTimeMillis() + 3_600_000) + "}}");
        });
    }

    private void fail(GyCallBack callBack, int code, String message) {
        respond(callBack, false, code, "{\"errorCode\":" + code + ",\"errorMsg\":\"" + message + "\"}");
    }

    private void respond(GyCallBack callBack, boolean success, int code, String msg) {
        if (callBack == null) return;
        GYResponse response = new GYResponse(gyuid, success, code, msg);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) callBack.onSuccess(response);
            else callBack.onFailed(response);
        });
    }
}
