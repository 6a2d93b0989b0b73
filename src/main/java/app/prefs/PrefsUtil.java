/*
 * Static wrapper around one private SharedPreferences file and a single shared Editor, both set by
 * init. Every other method dereferences them, so init must run first. Each write calls apply,
 * which updates memory at once and persists in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;


    public static void init(Context context) {
        prefs = context.getSharedPreferences(
                "DingCang", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
    public static void putString(String key, String val) {
        editor.putString(key, val).apply();
    }
    public static String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return getStringOrDefault(key, "");
    }

    public static String getStringOrDefault( String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void remove( String key) {
        editor.remove(key).apply();
    }
    public static void clearAll() {
        editor.clear().apply();
    }

    /**
     * Removes only the listed user keys, each with its own apply, and leaves other stored values
     * in place; clearAll empties the whole file instead.
     */
    public static void clearUserInfo() {
        remove("ACCESS_TOKEN");
        remove("MEMBER_ID");
        remove("TEL");
        remove("AVATAR");
        remove("HOTPITALDEPT");
        remove("DOCTORGRADED");
        remove("AUTHSTATES");
        remove("AUTHSTATESCN");
        remove("AUTHSTATESCNREMARKS");
        remove("SCORE");
        remove("REPLYRATE");
        remove("CONSULTCOUNT");
    }
}
