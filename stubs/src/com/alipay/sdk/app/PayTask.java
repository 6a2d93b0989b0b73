// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), whose payV2 needs the
// Alipay app or its web flow and cannot finish here. Billing answers unpaid: resultStatus "6002"
// (Alipay cannot be reached), or "4001" for empty order info. Only a test's own call to
// setPaidForTest(true) makes it answer "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payV2 answers paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4001");
            result.put("memo", "订单参数错误");
        } else if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        } else {
            result.put("resultStatus", "6002");
            result.put("memo", "网络连接出错");
        }
        return result;
    }
}
