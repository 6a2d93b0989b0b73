/*
 * Builds request signatures, a Base64 text and random strings through static methods that share no
 * state. signParams trims every parameter value, sorts the entries by key, joins them as key=value
 * pairs with '&', appends the app_secret pair and returns the lowercase MD5 hex of that text.
 * encodeBase64 and signParams catch any exception and then return an empty string.
 */
package app.callback.util;

import android.os.Build;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 签名与编码工具类
 */
public class CryptoHelper {


    /**
     * 对请求参数生成签名
     *
     * @param parameters 请求参数
     * @param appSecret  拼接在参数末尾的密钥
     * @return 小写的MD5签名，失败时返回空字符串
     */
    public static String signParams(HashMap<String, Object> parameters, String appSecret) {

        String sign = "";
        try {

            //去除左右空格
            for (Map.Entry<String, Object> param : parameters.entrySet()) {
                // Each value is written back into the caller's map as its trimmed string form. A
                // null value throws here, so the method returns "".
                parameters.put(param.getKey(), param.getValue().toString().trim());
            }

            //Ascii参数排序
            List<Map.Entry<String, Object>> list = new ArrayList<Map.Entry<String, Object>>(parameters.entrySet());
            // String.compareTo orders keys by UTF-16 code units, so "appid" sorts before "nonce"
            // and uppercase keys sort before lowercase ones.
            Collections.sort(list, new Comparator<Map.Entry<String, Object>>() {
                public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });

            //组装签名参数
            String paramsStr = "";
            for (int i = 0; i < list.size(); i++) {
                // A HashMap entry's toString gives "key=value", so {b=2, a=1} joins into
                // "a=1&b=2".
                String tmpstr = list.get(i).toString();
                if (paramsStr == "") {
                    paramsStr += tmpstr;
                } else {
                    paramsStr += "&" + tmpstr;
                }
            }

            // The secret is added as a final pair after the sorted ones, giving for example
            // "a=1&b=2&app_secret=" plus the secret.
            paramsStr += "&app_secret=";
            System.out.println("paramsStr "+paramsStr);
            paramsStr = paramsStr + appSecret;

            sign = EncryptUtils.encryptMD5ToString(paramsStr).toLowerCase();


        } catch (Exception e) {
            System.out.println("加密参数失败");
            e.printStackTrace();
        }

        // If any step above threw, sign keeps its initial empty value.
        return sign;
    }


    /**
     * 将三个字段以"-"连接后做Base64编码，低于Android O时返回空字符串
     */
    public static String encodeBase64(String agentId, String agentName, String timeStr) {
        String codeStr = "";

        try {
            String codeTxt = agentId + "-" + agentName + "-" + timeStr;

            int build = Build.VERSION.SDK_INT;
            Base64.Encoder encoder = null;
            // java.util.Base64 exists only from Android O. Below that level both checks fail,
            // bytes stays empty and the method returns "". For example, "7", "shop" and "120000"
            // are encoded from "7-shop-120000".
            if (build >= Build.VERSION_CODES.O) {
                encoder = Base64.getEncoder();
            }
            byte[] bytes = new byte[0];
            if (build >= Build.VERSION_CODES.O) {
                bytes = encoder.encode(codeTxt.getBytes());
            }
            codeStr = new String(bytes);


        } catch (Exception e) {
            System.out.println("BASE64加解密异常");
            e.printStackTrace();
        }

        return codeStr;
    }

    /**
     * 随机生成字符串
     *
     * @param len 字符串长度
     * @return 随机字符串
     */
    public static String randomString(int len) {
        // The alphabet has 50 characters and leaves out I, O, l, o and 0, among others. nextInt
        // picks an index from 0 to 49. A len of zero or less returns "".
        String candidate = "ABCDEFGHJKMNPQRSTWXYZabcdefhijkmnprstwxyz123456789";
        String code = "";
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        /**
         *    生成一定长度的字符串
         */
        for (int i = 0; i < len; i++) {
            /**
             * 从候选字符中随机取一个字符
             */
            int r = random.nextInt(candidate.length());
            buf.append(candidate.charAt(r));
        }
        code = buf.toString();
        return code;
    }

}
