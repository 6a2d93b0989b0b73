/*
 * Receives the result code and message of a payment attempt from WxPayHelper.
 */
package app.pay.wechat;

public interface PayCallback {
    /**
     * 支付结果
     */
    void onResult(int code, String msg);
}
