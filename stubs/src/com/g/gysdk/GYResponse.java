// Stand-in for the GY one-tap carrier sign-in SDK (com.g.gysdk), native and not served on Maven Central.
// The outcome of a call: msg is JSON (on failure {"errorCode":..,"errorMsg":..}; on sign-in {"data":{"token":..,"expiredTime":..}}).
package com.g.gysdk;

public class GYResponse {
    private final String gyuid;
    private final boolean success;
    private final int code;
    private final String msg;

    GYResponse(String gyuid, boolean success, int code, String msg) {
        this.gyuid = gyuid;
        this.success = success;
        this.code = code;
        this.msg = msg;
    }

    public String getGyuid() {
        return gyuid;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "GYResponse{gyuid=" + gyuid + ", success=" + success + ", code=" + code + ", msg=" + msg + "}";
    }
}
