package app.upload;

import android.content.Context;
import android.text.format.DateFormat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;

import app.config.OssConfig;

import f.a.b.a.a.f.e.d_2;
import f.a.b.a.a.f.e.e_2;

import java.io.File;
import java.util.Date;

/**
 * Oss 上传工具包
 */
public class OssUploader {
    /**
     * Stays null until init runs, and uploadPortrait uses it directly, so init must be called
     * before any upload.
     */
    public f.a.b.a.a.c_2 client = null;
    public static OssUploader instance;


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化上传工具
     */
    public void init(Context context) {
        // STS 凭证提供者
        d_2 credentialProvider = new d_2() {
            @Override
            public e_2 a() throws ClientException {
                // Returns the same fixed OssConfig values on every call; nothing here refreshes
                // the token or its expiry.
                return new e_2(
                        OssConfig.ACCESS_KEY_ID, // accessKeyId
                        OssConfig.ACCESS_KEY_SECRET,     // accessKeySecret
                        OssConfig.SECURITY_TOKEN,          // stsToken
                        OssConfig.EXPIRATION              // expiredTime
                );
            }
        };

        // 上传配置
        f.a.b.a.a.a_2 conf = new f.a.b.a.a.a_2();
        // Values are in milliseconds: 15 * 1000 = 15000 ms, matching the 15 second note.
        conf.n(15 * 1000); // 连接超时15秒
        conf.q(15 * 1000); // socket超时15秒
        conf.o(8); // 最大并发请求数
        conf.p(3); // 失败后最大重试次数
        f.a.b.a.a.f.c_2.a();

        client = new f.a.b.a.a.c_2(context, OssConfig.ENDPOINT, credentialProvider, conf);
    }

    /**
     * 上传头像
     * @param filePath 待上传图片本地路径
     * @param callback 监听回调
     */
    public f.a.b.a.a.g.e_2 uploadPortrait(String filePath, UploadCallback callback) {
        // 构造上传请求
        final String objectKey = getPortraitKey(filePath);
        // The key comes from getPortraitKey, which hashes the whole file on the calling thread
        // before the asynchronous upload starts.
        f.a.b.a.a.h.d_2 put = new f.a.b.a.a.h.d_2(OssConfig.BUCKET_NAME, objectKey, filePath);
        // 设置进度监听
        put.q((request, currentSize, totalSize) -> {
            if (callback != null) {
                callback.onProgress(currentSize, totalSize);
            }
        });
        // 异步上传
        return client.b(put, new f.a.b.a.a.e.a_2<f.a.b.a.a.h.d_2, f.a.b.a.a.h.e_2>() {
            @Override
            public void a(f.a.b.a.a.h.d_2 request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode" + serviceException.getErrorCode());
                    LogUtils.e("RequestId" + serviceException.getRequestId());
                    LogUtils.e("HostId" + serviceException.getHostId());
                    LogUtils.e("RawMessage" + serviceException.getRawMessage());
                }
                // Called for both kinds of failure, so either exception argument may be null.
                if (callback != null) {
                    callback.onFailure(request, clientExcepion, serviceException);
                }
            }

            @Override
            public void b(f.a.b.a.a.h.d_2 request, f.a.b.a.a.h.e_2 result) {
                if (callback != null) {
                    // 拼接URL地址
                    String url = getClient(OssUploader.this).a(OssConfig.BUCKET_NAME, objectKey);
                    callback.onSuccess(request, result, url);
                }
            }
        });
    }

    public static String getYearMonth() {
        // Uses the device clock and local time zone, giving six characters with a zero-padded
        // month.
        return DateFormat.format("yyyyMM", new Date()).toString();
    }

    /**
     * 头像的对象键：portrait/年月/文件MD5.jpg
     */
    public static String getPortraitKey(String filePath) {
        // The same file content uploaded in the same month always gets the same key, so it
        // replaces the earlier object. The key always ends in .jpg, whatever the source file's
        // extension.
        String md5 = EncryptUtils.encryptMD5File2String(new File(filePath));
        return String.format("portrait/%s/%s.jpg", getYearMonth(), md5);
    }

    public static f.a.b.a.a.c_2 getClient(OssUploader uploader) {
        return uploader.client;
    }

    public interface UploadCallback {
        void onProgress(long currentSize, long totalSize);
        void onSuccess(f.a.b.a.a.h.d_2 request, f.a.b.a.a.h.e_2 result, String url);
        void onFailure(f.a.b.a.a.h.d_2 request, ClientException clientExcepion, ServiceException serviceException);
    }
}
