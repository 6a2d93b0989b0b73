/*
 * Holds push settings as mutable public static fields: two app ID and key pairs, eight long bus
 * IDs whose even-numbered ones are zero, and a token cache.
 */
package app.crash.push.config;

/**
 * 离线推送配置
 */
public class PushConfig {

    public static String primaryAppId = "YOUR_PRIMARY_APP_ID";
    public static String primaryAppKey = "YOUR_PRIMARY_APP_KEY";


    public static String secondaryAppId = "YOUR_SECONDARY_APP_ID";
    public static String secondaryAppKey = "YOUR_SECONDARY_APP_KEY";

    public static long busIdFirst = 30980;
    public static long busIdSecond = 0;
    public static long busIdThird = 30973;
    public static long busIdFourth = 0;
    public static long busIdFifth = 30975;
    public static long busIdSixth = 0;
    public static long busIdSeventh = 30976;
    public static long busIdEighth = 0;

    /**
     * Starts empty, and any code can overwrite it because it is public and static.
     */
    public static String tokenCache = "";

}
