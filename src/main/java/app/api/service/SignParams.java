/*
 * Builds a new map of the common request parameters: the current time in seconds, a fixed app id
 * and a random nonce.
 */
package app.api.service;

import app.callback.util.CryptoHelper;

import java.util.Date;
import java.util.HashMap;

public class SignParams {

    public static HashMap<String, Object> commonParams() {
        // Dividing milliseconds by 1000 gives whole Unix seconds, kept as a string, so 1234567 ms
        // becomes "1234".
        String timestamp = String.valueOf(new Date().getTime() / 1000);
        String nonce = CryptoHelper.randomString(10);
        HashMap<String, Object> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("appid", "YOUR_APP_ID");
        params.put("nonce", nonce);
        return params;
    }
}
