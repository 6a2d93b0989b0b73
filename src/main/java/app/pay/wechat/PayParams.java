/*
 * Holds the seven string fields of a payment request. WxPayHelper checks each for emptiness, then
 * copies them one-to-one into a PayReq before sending it. The getters and setters only read and
 * write the public fields.
 */
package app.pay.wechat;

public class PayParams {
    /**
     * Every field starts null, and isParamsValid rejects the request if any one of them is null or
     * empty.
     */
    public String appId;
    public String nonceStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timeStamp;
    
    public String getAppId() { return appId; }


    public void setAppId(String appId) { this.appId = appId; }

    public String getNonceStr() { return nonceStr; }

    public void setNonceStr(String nonceStr) { this.nonceStr = nonceStr; }

    public String getPackageValue() { return packageValue; }

    public void setPackageValue(String packageValue) { this.packageValue = packageValue; }

    public String getPartnerId() { return partnerId; }

    public void setPartnerId(String partnerId) { this.partnerId = partnerId; }

    public String getPrepayId() { return prepayId; }

    public void setPrepayId(String prepayId) { this.prepayId = prepayId; }

    public String getSign() { return sign; }

    public void setSign(String sign) { this.sign = sign; }

    public String getTimeStamp() { return timeStamp; }

    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
}
