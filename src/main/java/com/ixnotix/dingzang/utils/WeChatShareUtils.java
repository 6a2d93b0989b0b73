/*
 * Shares images, web pages and mini-program cards to WeChat through the open SDK, with helpers
 * that download a picture, shrink it into a thumbnail and build the request. The static api is
 * shared by every instance: the constructor sets it, and isWeChatInstalled replaces it with one
 * built from the WX_APPID metadata, so share methods that check installation first send through
 * that newer handle. Web page and mini-program shares fetch their picture on a new thread and only
 * send once the picture returns HTTP 200 and decodes, while shareImage reads its picture on the
 * calling thread. Thumbnails are sized, tested against 32 KB with isOverSize and, when larger,
 * shrunk with compressBitmap.
 */
package com.ixnotix.dingzang.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.BitmapUtil;
import app.log.Logger;
import app.metadata.AppKeyUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.security.auth.callback.Callback;


public class WeChatShareUtils {
    /**
     * Static and reassigned by the constructor and by every isWeChatInstalled call, so the most
     * recent of those decides which handle getApi returns.
     */
    public static IWXAPI api;

    public Context context;

    public WeChatShareUtils(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        this.context = context;
    }

    public static IWXAPI getApi() {
        return api;
    }


    //根据时间戳生成唯一标识
    public static String transactionId(String type) {
        return buildUniqueId(type);
    }


    public static String buildUniqueId(String type) {
        // A null or empty type gives only the current millisecond count; otherwise the type is
        // prefixed, as with "miniProgram" followed by the digits. Two calls in the same
        // millisecond with the same type give the same id.
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * <h1>该函数是一个同步方法，会阻塞当前函数，所以要运行在线程里面</h1>
     *
     * @Param url 网络地址，http协议
     */
    public static Bitmap downloadBitmap(String url) {
        // Stays null when the response is not 200, when an IOException is thrown (it is only
        // printed), or when the body does not decode as an image, so callers must check for null.
        Bitmap bitmap = null;
        try {
            URL bitmapUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) bitmapUrl.openConnection();
            httpURLConnection.setConnectTimeout(5 * 1000);
            httpURLConnection.setRequestMethod("GET");
            // 如果响应码为200,则说明图片请求成功
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream stream = httpURLConnection.getInputStream();
                // 将图片文件转换为Bitmap
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            }
            httpURLConnection.disconnect();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * <h1>按照目标大小计算比例缩放图片</h1>
     *
     * @Param image 原图片
     * @Param size : 压缩后的大小，kb
     */
    public static Bitmap compressBitmap(Bitmap image, double size) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Size is measured as a quality-100 JPEG in whole kilobytes and then turned into a ratio
        // against the target, so 128 KB against 32 gives 4.
        int originalSize = baos.toByteArray().length / 1024;// 原始图片资源文件的大小，如果需要指定某个宽高，则根据原始大小和系数，开平方 计算
        double SizeM = originalSize / size;
        // At or below the target the same bitmap is returned without copying.
        if (SizeM <= 1) {
            return image;
        }
        // Area scales with the square of each side, so each side is divided by the square root of
        // the ratio: a 500x400 image with ratio 4 becomes 250x200. These are pixel sizes, which is
        // what scaleBitmap expects.
        double i = image.getWidth() / Math.sqrt(SizeM);// 根据系数，开方，计算出宽/高的压缩率
        double j = image.getHeight() / Math.sqrt(SizeM);// 系数开方 ，得出每条边的压缩率j,i

        image = scaleBitmap(image, i, j);
        return image;
    }

    /**
     * <h1>判定图片是否超出限制</h1>
     *
     * @Param image 原图片
     * @Param mid   限制的Kb
     */
    public static boolean isOverSize(Bitmap image, int mid) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // The integer division runs before the widening to double, so whole kilobytes are
        // compared: 33000 bytes count as 32 and are not over a limit of 32. Unlike compressBitmap,
        // the size here is measured as PNG.
        double originalSize = baos.toByteArray().length / 1024;// 原始图片资源文件的大小，如果需要指定某个宽高，则根据原始大小和系数，开平方 计算
        Logger.log("isOverSize---mid---" + originalSize);
        return originalSize > mid;
    }


    /**
     * <h1>简单图片拉伸缩放</h1>
     *
     * @param image    原图
     * @param xpoortio 目标宽度
     * @param ypoortio 目标高度
     */
    public static Bitmap scaleBitmap(Bitmap image, double xpoortio, double ypoortio) {

        Bitmap newBitmap = null;
        // 获取原始图片大小
        int width = image.getWidth();
        int height = image.getHeight();

        // 计算缩放比例
        float scaleWidth = (float) xpoortio / width;
        float scaleHeight = (float) ypoortio / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();

        // The factors are target over original size, so a target width of 250 from 500 gives 0.5,
        // and a filtered copy of the whole image is drawn through this matrix.
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片  true表示缩放时进行过滤
        newBitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);

        return newBitmap;
    }


    /**
     * <h1>分享图片</h1>
     *
     * @Param uri 网络图片地址或本地图片路径
     */
    public void shareImage(String uri, int sharetype) {

        if (!isWeChatInstalled()) {
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }


        Bitmap image = null;
        // Any string beginning with "http" is downloaded synchronously on the calling thread;
        // everything else is read as a Uri whose path is decoded as a local file.
        if (uri.startsWith("http")) { //逻辑不严谨，
            image = downloadBitmap(uri);
        } else {
            Uri uri1 = Uri.parse(uri);
            File file = new File(uri1.getPath());
            String realPath = file.getAbsolutePath();
            image = BitmapFactory.decodeFile(realPath);
        }

        // A failed download or decode ends the share silently, with no message to the user.
        if (image == null) {
            return;
        }
        WXImageObject imgObj = new WXImageObject(image);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is 500 pixels wide with the height kept in proportion, so a 1000x2000
        // image gives 500x1000.
        Bitmap thumb = Bitmap.createScaledBitmap(image, 500, (int) (500 * 1.0 * image.getHeight() / image.getWidth()), true);

        if (isOverSize(thumb, 32)) { //微信需要32Kb以内的缩略图
            thumb = compressBitmap(thumb, 32);
            LogUtils.json(true);
        }
        msg.setThumbImage(thumb);
        // Recycling comes only after the thumbnail has been created from the image.
        image.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // sharetype is passed straight through as the WeChat scene value.
        req.scene = sharetype;

        api.sendReq(req);
    }


    /**
     * <h1>分享网络连接</h1>
     *
     * @Param params 参数集合
     */
    public void shareWebpage(Map<String, String> params) {
        if (!isWeChatInstalled()) {
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            WXWebpageObject webpage = new WXWebpageObject();
            // Message fields are filled on the calling thread before the download starts; missing
            // map keys leave them null.
            webpage.webpageUrl = params.get("url");
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = params.get("title");
            message.description = params.get("content");
            // Building the URL here means a malformed or missing "pic" value is caught by the
            // outer handler and nothing is sent.
            URL url = new URL(params.get("pic"));

            // The picture is fetched off the calling thread, and the request is sent only from
            // inside the 200 branch, so any other response code drops the share without notice.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 获取连接
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(5 * 1000);
                        // 使用GET方法获取
                        connection.setRequestMethod("GET");
                        // 如果响应码为200,则说明图片请求成功
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = connection.getInputStream();
                            // 将图片文件转换为Bitmap
                            Bitmap image = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            connection.disconnect();
                            if (image == null) {
                                return;
                            }
                            // Uses the same proportional 500-pixel width as shareImage before the
                            // 32 KB check.
                            Bitmap thumb = Bitmap.createScaledBitmap(image, 500, (int) (500 * 1.0 * image.getHeight() / image.getWidth()), true);

                            if (thumb != null) {
                                if (isOverSize(thumb, 32)) { //微信需要小于32kb
                                    thumb = compressBitmap(thumb, 32);
                                }
                                message.thumbData = BitmapUtil.cropToSquareJpeg(thumb, true);
                            }
                            image.recycle();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = message;
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            WeChatShareUtils.getApi().sendReq(req);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.log("---IOException---" + e.toString());

                    }
                }


            }).start();


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * <h1>分享网络连接到朋友圈</h1>
     *
     * @Param params 参数集合
     */
    public void shareWebpageToTimeline(Map<String, String> params) {
        if (!isWeChatInstalled()) {
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        try {


            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = params.get("url");
            WXMediaMessage message = new WXMediaMessage(webpage);
            message.title = params.get("title");
            URL url = new URL(params.get("pic"));

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 获取连接
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setConnectTimeout(5 * 1000);
                        // 使用GET方法获取
                        connection.setRequestMethod("GET");
                        // 如果响应码为200,则说明图片请求成功
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = connection.getInputStream();
                            // 将图片文件转换为Bitmap
                            Bitmap image = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            connection.disconnect();
                            if (image == null) {
                                return;
                            }
                            // Unlike the session share, the thumbnail is forced to 400x500
                            // whatever the picture's proportions.
                            Bitmap thumb = Bitmap.createScaledBitmap(image, 400, 500, true);

                            if (thumb != null) {
                                if (isOverSize(thumb, 32)) {
                                    thumb = compressBitmap(thumb, 32);
                                    LogUtils.json(true);
                                }
                                message.thumbData = BitmapUtil.cropToSquareJpeg(thumb, true);
                            }
                            image.recycle();

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = message;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            WeChatShareUtils.getApi().sendReq(req);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }


            }).start();


        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * 分享到微信好友和朋友圈
     *
     * @param params    参数集合
     * @param shareType 0：好友，1：朋友圈
     */
    public void shareByScene(final Map<String, String> params, int shareType, Callback callback) {
        if (!isWeChatInstalled()) {
            Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // A value of 0 sends to a chat session and 1 to the timeline; any other value does
        // nothing. Each choice runs on its own thread, which then starts the download thread
        // inside the share method, and the install check in those methods runs again on that
        // thread.
        if (shareType == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    shareWebpage(params);
                }
            }).start();
        } else if (shareType == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    shareWebpageToTimeline(params);
                }
            }).start();
        }
    }


    /**
     * <h1>判定微信是否安装</h1>
     */
    public boolean isWeChatInstalled() {
        // Each call rebuilds the shared api handle with the app id read from manifest metadata, as
        // a side effect of the check.
        api = WXAPIFactory.createWXAPI(context, AppKeyUtil.getMetaDataString(Utils.getApp(), "WX_APPID"), true);
        if (api.isWXAppInstalled()) {
            return true;
        }
        // If the SDK reports no install, the installed package list is scanned for the WeChat
        // package name, compared without regard to case.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages == null) {
            return false;
        }
        for (int j = 0; j < packages.size(); j++) {
            String pn = ((PackageInfo) packages.get(j)).packageName;
            if (pn.equalsIgnoreCase("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Unlike the other share methods, this one does not check that WeChat is installed and sends
     * through whatever handle the static api holds at that moment.
     */
    public void shareMiniProgram(final String title, final String description, String imgpath, final String url) {

        try {
            LogUtils.json(imgpath);
            Logger.log("shareImgpath---" + imgpath);
            Logger.log("url---" + url);
            String kf = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; //小程序原始ID
            URL url1 = new URL(imgpath);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // 获取连接
                        HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                        connection.setConnectTimeout(5 * 1000);
                        // 使用GET方法获取
                        connection.setRequestMethod("GET");
                        // 如果响应码为200,则说明图片请求成功
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = connection.getInputStream();
                            // 将图片文件转换为Bitmap
                            Bitmap image = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            connection.disconnect();
                            if (image == null) {
                                return;
                            }
                            // Mini-program covers use a fixed 400x400 thumbnail before the 32 KB
                            // check.
                            Bitmap thumb = Bitmap.createScaledBitmap(image, 400, 400, true);
                            if (isOverSize(thumb, 32)) {
                                thumb = compressBitmap(thumb, 32);
                                LogUtils.json(true);
                            }
                            image.recycle();

                            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                            // The same url fills both the fallback web link and the mini-program
                            // page path.
                            miniProgramObject.webpageUrl = url; // 兼容低版本的网页链接
                            miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                            miniProgramObject.userName = kf;     // 小程序原始ID
                            miniProgramObject.path = url;            //小程序页面路径
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
                            msg.title = title;                    // 小程序消息title
                            msg.description = description;               // 小程序消息desc
                            msg.thumbData = BitmapUtil.cropToSquareJpeg(thumb, true);                      // 小程序消息封面图片
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // A "miniProgram" prefix is added to the millisecond id through
                            // transactionId.
                            req.transaction = transactionId("miniProgram");
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
                            WeChatShareUtils.getApi().sendReq(req);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();

                    }

                }
            }).start();


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("MiniShare", e.toString());
        }
    }


}
