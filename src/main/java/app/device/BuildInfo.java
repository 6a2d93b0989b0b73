/*
 * Reads the device brand and manufacturer from android.os.Build and caches them in static fields.
 * Each getter checks the cache before and after taking the class lock, so with an empty cache only
 * the first caller does the read.
 */
package app.device;

import android.os.Build;

public final class BuildInfo {

    public static String brand = "";
    public static String manufacturer = "";
    public static String getBrand() {
        if (brand == null || brand.isEmpty()) {
            synchronized (BuildInfo.class) {
                // Checked again under the lock because another thread may have filled the field
                // while this one was waiting.
                if (brand == null || brand.isEmpty()) {
                    brand = Build.BRAND;
                    String tips = "get BRAND by Build.BRAND :" + brand;
                }
            }
        }
        return brand;
    }

    public static String getManufacturer() {
        if (manufacturer == null || manufacturer.isEmpty()) {
            synchronized (BuildInfo.class) {
                if (manufacturer == null || manufacturer.isEmpty()) {
                    manufacturer = Build.MANUFACTURER;
                    String tips = "get MANUFACTURER by Build.MANUFACTURER :" + manufacturer;
                }
            }
        }
        return manufacturer;
    }
}
