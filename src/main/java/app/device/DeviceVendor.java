/*
 * Maps the cached Build brand and manufacturer to an integer vendor code through a chain of
 * case-insensitive string checks, and keeps the result in a static field. Each isX method accepts
 * a match on either value, except isHonor, which needs both to match.
 */
package app.device;

public class DeviceVendor {
    public static int vendorCode = 0;
    public static String getBrand() {
        return BuildInfo.getBrand();
    }
    public static String getManufacturer() {
        return BuildInfo.getManufacturer();
    }
    public static int getVendorCode() {
        // Zero means not yet computed. Every code assigned below is non-zero, so later calls
        // return the cached code without running the checks again.
        if (vendorCode != 0) {
            return vendorCode;
        }

        // This default applies when no check matches. isHonor must run before isHuawei, because
        // isHuawei also accepts a brand of "honor". With brand and manufacturer both "honor" this
        // chain gives 2006; with the two checks swapped it would give 2001.
        vendorCode = 2002;
        if (isXiaomi()) {
            vendorCode = 2000;
        } else if (isHonor()) {
            vendorCode = 2006;
        } else if (isHuawei()) {
            vendorCode = 2001;
        } else if (isOppo()) {
            vendorCode = 2004;
        } else if (isVivo()) {
            vendorCode = 2005;
        }
        return vendorCode;
    }
    /**
     * 华为手机
     * @return true or false
     */
    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(getBrand()) || "huawei".equalsIgnoreCase(getManufacturer()) ||
                "honor".equalsIgnoreCase(getBrand());
    }

    /**
     * OPPO手机
     * @return true or false
     */
    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(getBrand()) ||
                "realme".equalsIgnoreCase(getBrand()) ||
                "oneplus".equalsIgnoreCase(getBrand()) ||
                "oppo".equalsIgnoreCase(getManufacturer()) ||
                "realme".equalsIgnoreCase(getManufacturer()) ||
                "oneplus".equalsIgnoreCase(getManufacturer());
    }

    /**
     * vivo手机
     * @return true or false
     */
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(getBrand()) || "vivo".equalsIgnoreCase(getManufacturer());
    }

    /**
     * 小米手机
     */
    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(getBrand()) || "xiaomi".equalsIgnoreCase(getManufacturer());
    }

    /**
     * honor手机
     */
    public static boolean isHonor() {
        return "honor".equalsIgnoreCase(getBrand()) && "honor".equalsIgnoreCase(getManufacturer());
    }
}
