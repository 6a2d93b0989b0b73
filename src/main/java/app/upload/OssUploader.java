/*
 * Uploads profile pictures to Alibaba Cloud OSS through one shared uploader. init must run first:
 * it builds the OSSClient from OssConfig with an STS credential provider and with timeout,
 * concurrency and retry settings. uploadPortrait then names the object from the current month and
 * the file's MD5 and starts an asynchronous put. It forwards progress, logs failures and gives the
 * caller a public URL on success.
 */
package app.upload;

import android.content.Context;
import android.text.format.DateFormat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;

import app.config.OssConfig;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.Date;

/**
 * Oss 上传工具包
 */
public class OssUploader {
    /**
     * Stays null until init runs; uploadPortrait and the success handler dereference it.
     */
    public OSSClient client = null;
    public static volatile OssUploader instance;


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
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // A new token is built from the current OssConfig values each time the SDK asks
                // for credentials, so later changes to OssConfig are picked up.
                return new OSSFederationToken(
                        OssConfig.accessKeyId, // accessKeyId
                        OssConfig.accessKeySecret,     // accessKeySecret
                        OssConfig.securityToken,          // stsToken
                        OssConfig.expiration              // expiredTime
                );
            }
        };

        // 上传配置
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数
        OSSLog.enableLog();

        // Assigning here replaces any earlier client, so calling init again switches later uploads
        // to the new configuration.
        client = new OSSClient(context, OssConfig.domain, credentialProvider, conf);
    }

    /**
     * 上传头像
     * @param filePath 待上传图片本地路径
     * @param callback 监听回调
     */
    public OSSAsyncTask<PutObjectResult> uploadPortrait(String filePath, UploadCallback callback) {
        // 构造上传请求
        final String objectKey = getPortraitKey(filePath);
        // The key is computed once so that the success handler builds the URL for exactly the
        // object that was uploaded.
        PutObjectRequest put = new PutObjectRequest(OssConfig.bucket, objectKey, filePath);
        // 设置进度监听
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                callback.onProgress(currentSize, totalSize);
            }
        });
        // 异步上传
        return client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                // The callback gets both exception arguments as they are; either one may be null.
                if (callback != null) {
                    callback.onFailure(request, clientExcepion, serviceException);
                }
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Without a callback, no URL is built.
                if (callback != null) {
                    // 拼接URL地址
                    String url = getClient(OssUploader.this).presignPublicObjectURL(OssConfig.bucket, objectKey);
                    callback.onSuccess(request, result, url);
                }
            }
        });
    }

    /**
     * Six digits: the four-digit year followed by the two-digit month.
     */
    public static String getYearMonth() {
        return DateFormat.format("yyyyMM", new Date()).toString();
    }

    /**
     * 头像的对象键：portrait/年月/文件MD5.jpg
     */
    public static String getPortraitKey(String filePath) {
        // The same file contents in the same month give the same key, so uploading the same
        // picture again overwrites that object; the ".jpg" extension is used whatever the file
        // type.
        String md5 = EncryptUtils.encryptMD5File2String(new File(filePath));
        return String.format("portrait/%s/%s.jpg", getYearMonth(), md5);
    }

    public static OSSClient getClient(OssUploader uploader) {
        return uploader.client;
    }

    /**
     * Receives progress as current and total size, success with the public URL, or failure with
     * the exceptions the SDK reported.
     */
    public interface UploadCallback {
        void onProgress(long currentSize, long totalSize);
        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);
        void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
    }
}
