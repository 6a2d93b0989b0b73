/*
 * Static checks for ID numbers and mobile phone numbers; checkPhoneNumber also shows a toast
 * explaining why a number was rejected.
 */
package app.validate;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验工具类
 */
public class Validator {

    /**
     * 身份证验证
     */
    public static boolean  isIdCard(String idNumber ){
        // Accepts 15 digits, or 17 digits followed by a digit, x or X; no checksum or date check
        // is made.
        String regularExpression = "^(\\d{15}|\\d{17}[\\dxX])$";
        return Pattern.matches(regularExpression, idNumber);
    }

    /*验证手机号码*/
    public static boolean isMobileNumber(String mobileNumber) {
        // Pattern.matches needs the whole string to match: an optional + with digits, then 1, one
        // of 3, 4, 5, 7 or 8, and nine more digits, so "13812345678" passes.
        String mobileNumRegex = "(\\+\\d+)?1[34578]\\d{9}$";
        return Pattern.matches(mobileNumRegex, mobileNumber);
    }


    /*验证手机号码*/
    public static boolean checkPhoneNumber(Context context, String mobiles) {
        // An empty string shows the empty-number toast before any pattern check.
        if (mobiles.length() <= 0) {
            Toast.makeText(context, "手机号不能为空!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Exactly 11 digits: 1, an allowed second and third digit pair, then eight digits;
        // "19912345678" passes, but "19212345678" fails because 9 must be followed by 1, 8 or 9.
        Pattern pattern = Pattern.compile("^[1](([3][0-9])|([4][5-9])|([5][0-35-9])|([6][56])|([7][0-8])|([8][0-9])|([9][189]))[0-9]{8}$");
        Matcher matcher = pattern.matcher(mobiles);
        boolean ischeck = matcher.matches();
        if (!ischeck) {
            Toast.makeText(context, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
