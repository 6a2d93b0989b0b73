package app.network.support;

import app.callback.util.CryptoHelper;
import app.prefs.PrefsUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthCacheInterceptor implements Interceptor {

    public static volatile AuthCacheInterceptor instance;
    /**
     * Seconds for the next response's max-age, where 0 means no caching. This field is shared by
     * all requests and has no synchronization.
     */
    public int maxAge = 0;

    public static AuthCacheInterceptor getInstance() {
        if (instance == null) {
            synchronized (AuthCacheInterceptor.class) {
                if (instance == null) {
                    instance = new AuthCacheInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response;
        Request request;

        // The token and member id are read from preferences on every request, so new login data
        // takes effect without rebuilding the client.
        String auth = CryptoHelper.encodeBase64("YOUR_APP_ID", PrefsUtil.getString("ACCESS_TOKEN"), PrefsUtil.getString("MEMBER_ID"));
        request = chain.request().newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("authentication", "USERID " + auth)
                .build();
        response = chain.proceed(request);


        if (0 != maxAge) { // 如果对Response的Cache-Control控制了缓存策略则对header的相应部分进行改动
            Response res = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")// 清除头信息
                    .build();
            // Reset so that only one response gets the caching header: with maxAge 60, one
            // response says "public, max-age=60" and the next says "no-cache".
            maxAge = 0;
            return res;
        } else {
            //未设置maxAge，则不缓存
            Response res = response.newBuilder()
                    .header("Cache-Control", "no-cache")
                    .removeHeader("Pragma")
                    .build();
            return res;
        }
    }
}
