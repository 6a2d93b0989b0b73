/*
 * Holds the file name used for the user-information cache.
 */
package app.cache;

public class CacheConstants {
    /**
     * 用户信息缓存文件名称
     */
    public static String USER_INFO_CACHE_NAME="DcUserInfo";
}
