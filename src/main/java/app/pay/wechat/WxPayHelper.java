/*
 * Wraps an IWXAPI registered with an app id and starts payments through it. pay checks PayParams,
 * stores the caller's callback in a static field and sends a PayReq. The result arrives later
 * through onPayResult, which forwards it to whichever callback was stored last, so a second pay
 * call replaces the first one's callback.
 */
package app.pay.wechat;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *
 * 微信支付辅助类
 *
 */
public class WxPayHelper {

    public IWXAPI api;
    /**
     * Static, so every instance shares it. It stays set after a result is delivered and is
     * replaced only by the next pay call or cleared by a failed parameter check.
     */
    public static PayCallback payCallback;

	public static WxPayHelper instance;
    public static WxPayHelper getInstance(Activity context, String wxAppId){
        // Once an instance exists, later calls return it and ignore their context and app id
        // arguments.
        if (instance == null) {
            synchronized (WxPayHelper.class) {
                instance = new WxPayHelper(context,wxAppId);
            }
        }

        return instance;
    }

    public WxPayHelper(Activity context, String wxAppId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        api.registerApp(wxAppId);
    }

    public IWXAPI getApi() {
        return api;
    }

    public void onPayResult(int code, String msg) {
        if (payCallback != null) {
            payCallback.onResult(code,msg);
        }
    }

    public void pay(Activity activity, PayParams payParams, PayCallback callback) {
        payCallback = callback;
        // On invalid params the stored callback is cleared and the caller is told directly with
        // code -1, and no PayReq is sent.
        if (!isParamsValid(payParams)) {
            payCallback = null;
            callback.onResult(-1,"参数为空");
            return;
        }
        PayReq request = new PayReq();
        request.appId = payParams.getAppId();
        request.partnerId = payParams.getPartnerId();
        request.prepayId = payParams.getPrepayId();
        request.packageValue = payParams.getPackageValue();
        request.nonceStr = payParams.getNonceStr();
        request.timeStamp = payParams.getTimeStamp();
        request.sign = payParams.getSign();
        api.sendReq(request);
    }

    public final boolean isParamsValid(PayParams payParams) {
        return !(TextUtils.isEmpty(payParams.getAppId()) || TextUtils.isEmpty(payParams.getPartnerId()) ||
                TextUtils.isEmpty(payParams.getNonceStr()) || TextUtils.isEmpty(payParams.getPackageValue()) ||
                TextUtils.isEmpty(payParams.getPrepayId()) || TextUtils.isEmpty(payParams.getSign()) ||
                TextUtils.isEmpty(payParams.getTimeStamp()));
    }
}
