package app.config;

/**
 * The OSS upload credentials of the last STS token the app fetched (system/v2/getOssStsToken).
 */
public class OssConfig {
    public static String accessKeyId;
    public static String accessKeySecret;
    public static String securityToken;
    public static String expiration;
    public static String bucket;
    public static String domain;
}
