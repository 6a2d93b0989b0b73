// Stand-in for the GY one-tap carrier sign-in SDK (com.g.gysdk), native and not served on Maven Central.
// A pre-login's outcome: the masked number of this device's SIM and its carrier's terms.
package com.g.gysdk;

public class GyPreloginResult {
    private final String number, operator, privacyName, privacyUrl;
    final long expiresAt;

    GyPreloginResult(String number, String operator, String privacyName, String privacyUrl, long expiresAt) {
        this.number = number;
        this.operator = operator;
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
        this.expiresAt = expiresAt;
    }

    public String getNumber() {
        return number;
    }

    public String getOperator() {
        return operator;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
