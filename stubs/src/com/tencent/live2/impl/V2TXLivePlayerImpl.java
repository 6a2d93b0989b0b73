// Stand-in for the Tencent LiteAV live player (com.tencent.live2), native and not runnable on a JVM:
// takes the play calls and reports to its observer (loading, connected, playing) on the main
// thread as the real player does, but decodes and draws nothing.
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private static final int OK = 0, ERROR_INVALID_PARAMETER = -2, ERROR_REFUSED = -3;
    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private V2TXLiveDef.V2TXLiveRotation rotation = V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;
    private float minCache = 1, maxCache = 5;
    private String url;
    private boolean audioPaused, videoPaused;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return OK;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        if (mode == null) return ERROR_INVALID_PARAMETER;
        fillMode = mode;
        return OK;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        if (rotation == null) return ERROR_INVALID_PARAMETER;
        this.rotation = rotation;
        return OK;
    }

    /** Seconds of stream to buffer, between minTime and maxTime. */
    @Override
    public int setCacheParams(float minTime, float maxTime) {
        if (minTime <= 0 || maxTime < minTime) return ERROR_INVALID_PARAMETER;
        minCache = minTime;
        maxCache = maxTime;
        return OK;
    }

    /** Starts playing the stream; playing the URL already playing changes nothing. */
    @Override
    public int startLivePlay(String url) {
        if (url == null || !url.matches("(?i)(rtmp|https?|webrtc|trtc)://.+")) return ERROR_INVALID_PARAMETER;
        if (url.equals(this.url)) return OK;
        this.url = url;
        main.post(() -> {
            if (observer == null || !url.equals(this.url)) return;
            observer.onVideoLoading(this, new Bundle());
            observer.onConnected(this, new Bundle());
            observer.onVideoPlaying(this, true, new Bundle());
        });
        return OK;
    }

    @Override
    public int stopPlay() {
        url = null;
        return OK;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return OK;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return OK;
    }

    /** Reports an image of the render view (which shows nothing of the stream here) to the observer. */
    @Override
    public int snapshot() {
        if (url == null || renderView == null || renderView.getWidth() == 0 || renderView.getHeight() == 0) return ERROR_REFUSED;
        Bitmap image = Bitmap.createBitmap(renderView.getWidth(), renderView.getHeight(), Bitmap.Config.ARGB_8888);
        renderView.draw(new Canvas(image));
        main.post(() -> {
            if (observer != null) observer.onSnapshotComplete(this, image);
        });
        return OK;
    }
}
