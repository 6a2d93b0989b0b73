// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// one image of an image message; its url is the sender's file, and downloadImage copies it.
package com.tencent.imsdk.v2;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMImage {
    private final String uuid, url;
    private final int type, size, width, height;

    V2TIMImage(String uuid, int type, long size, int width, int height, String url) {
        this.uuid = uuid;
        this.type = type;
        this.size = (int) size;
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public String getUUID() {
        return uuid;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Unlike the Tencent SDK, which downloads over the network and reports progress as it goes,
     * this copies the sender's local file at url and reports progress only once, at full size.
     */
    public void downloadImage(String path, V2TIMDownloadCallback callback) {
        new Thread(() -> {
            try {
                File target = new File(path);
                if (target.getParentFile() != null) target.getParentFile().mkdirs();
                Files.copy(new File(url).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                V2TIMManager.post(() -> {
                    callback.onProgress(new V2TIMElem.V2ProgressInfo(size, size));
                    callback.onSuccess();
                });
            } catch (Exception e) {
                V2TIMManager.post(() -> callback.onError(6004, "download failed: " + e));
            }
        }).start();
    }
}
