/*
 * Reads a string value by name from the application's manifest meta-data and returns null if the
 * package lookup fails.
 */
package app.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppKeyUtil {
    public static String getMetaDataString(Context context, String name){
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the key is absent or its value is not a string.
            String value = info.metaData.getString(name);
            String debugValue = " app key : "+ value;
            return value;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

}
