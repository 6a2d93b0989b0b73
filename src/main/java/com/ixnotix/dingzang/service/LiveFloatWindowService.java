/*
 * Shows a live stream in a floating overlay that can be dragged around the screen, started with a
 * play URL in the "liveplayurl" extra. onCreate prepares a single player and the window
 * parameters, onStartCommand keeps the URL and rebuilds the overlay, and onDestroy stops playback
 * and removes the window. The drag and click listeners share canClose and moved with the service,
 * and the drag listener moves the window by rewriting layoutParams. A release within 20 px of its
 * down point counts as a tap: the video view is released and the activity for the "dc.onlive_live"
 * action is launched.
 */
package com.ixnotix.dingzang.service;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixnotix.dingzang.R;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveFloatWindowService extends Service {
    private WindowManager windowManager;
    /**
     * Read and written by onCreate, showFloatWindow and the drag listener; its x and y are the
     * live window offset and carry over when the overlay is rebuilt.
     */
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private TXCloudVideoView videoView;
    private LinearLayout controlLayout;

    /**
     * Set on each touch event by the drag listener and returned from onTouch; clicks end the
     * stream only while it is true.
     */
    private boolean canClose = false;
    /**
     * Set once a gesture moves more than 20 px from where it went down; it makes ACTION_UP keep
     * the stream.
     */
    private boolean moved = false;

    private V2TXLivePlayer mLivePlayer;
    private String playUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once and reused for every overlay, with cache bounds 1 and 5 applied before
        // playback begins.
        mLivePlayer = new V2TXLivePlayerImpl(this);
        mLivePlayer.setCacheParams(1, 5);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGB_565;
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlays; older releases fall
        // back to TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // RIGHT gravity measures x from the right screen edge, so a rightward drag must shrink x;
        // the start offset is 50 px from the right and 100 px from the top.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // The window takes no key focus and lets touches outside its bounds reach the windows
        // below.
        layoutParams.flags = FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 50;
        layoutParams.y = 100;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped first, then the render view released and the overlay removed.
        if (null != mLivePlayer) mLivePlayer.stopPlay();
        if (null != videoView) videoView.onDestroy();
        if (null != windowManager && null != floatView) windowManager.removeView(floatView);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an empty or missing extra changes neither the URL nor the window.
        String liveUrl = null == intent ? null : intent.getStringExtra("liveplayurl");
        if (!StringUtils.isEmpty(liveUrl)) {
            playUrl = liveUrl;
            showFloatWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showFloatWindow() {
        // Lacking the overlay permission, nothing is drawn but playUrl is still stored.
        if (Settings.canDrawOverlays(this)) {
            // The previous overlay is removed before a new one is inflated, so only one stays
            // attached; the shared player then renders into the new video view.
            if (null != floatView) windowManager.removeView(floatView);
            floatView = LayoutInflater.from(this).inflate(R.layout.float_window, null);
            controlLayout = floatView.findViewById(R.id.llytFloatControl);
            videoView = floatView.findViewById(R.id.video_view);
            mLivePlayer.setRenderView(videoView);

            if (!StringUtils.isEmpty(playUrl)) {
                mLivePlayer.startLivePlay(playUrl);
            }
            floatView.setKeepScreenOn(true);
            // Separate drag listeners keep their own touch coordinates per view, while canClose
            // and moved stay shared.
            videoView.setOnTouchListener(new LiveDragListener());
            videoView.setOnClickListener(new LiveClickListener());
            controlLayout.setOnClickListener(new LiveClickListener());
            controlLayout.setOnTouchListener(new LiveDragListener());
            // Adding with the existing layoutParams keeps the overlay where it was last dragged.
            windowManager.addView(floatView, layoutParams);
        }
    }

    /**
     * Moves the window by raw screen deltas and, on release, tells a tap from a drag.
     */
    class LiveDragListener implements View.OnTouchListener {
        private int lastX;
        private int lastY;
        private int downX;
        private int downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because view-relative ones shift as the
                    // window moves.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    downX = lastX;
                    downY = lastY;
                    canClose = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    canClose = true;  //设置为可关闭
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // Example: down at (200, 300), move to (210, 280) gives dx 10 and dy -20, so x
                    // drops by 10 and y by 20; neither total passes 20, so moved stays false and a
                    // release here ends the stream.
                    int dx = x - lastX;
                    int dy = y - lastY;
                    // The 20 px test applies to the total drag distance from the down point.
                    if (Math.abs(x - downX) > 20 || Math.abs(y - downY) > 20) moved = true;
                    lastX = x;
                    lastY = y;
                    layoutParams.x = layoutParams.x - dx;
                    layoutParams.y = layoutParams.y + dy;
                    windowManager.updateViewLayout(floatView, layoutParams);
                    break;
                }
                case MotionEvent.ACTION_UP:
                    // A release never dragged over 20 px is treated as a tap and ends the stream.
                    // moved is reset only here.
                    if (moved) {
                        canClose = false;
                        moved = false;
                    } else {
                        canClose = true;
                        stopLive();
                    }
                    windowManager.updateViewLayout(floatView, layoutParams);
                    break;
            }
            // true consumes the event; after a tap release the view's built-in click handling
            // never receives ACTION_UP.
            return canClose;
        }
    }

    class LiveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Either view ends the stream only when the drag listener has left canClose true.
            int id = view.getId();
            if (id == R.id.video_view) {
                if (canClose) {
                    stopLive();
                }
            } else if (id == R.id.llytFloatControl) {
                if (canClose) {
                    stopLive();
                }
            }
        }
    }

    /**
     * Releases the render view and launches the activity matching "dc.onlive_live"; the player
     * keeps its state and the overlay stays attached until onDestroy.
     */
    private void stopLive() {
        if (null != videoView) {
            videoView.onDestroy();
        }

        Intent intent = new Intent("dc.onlive_live");
        // The DEFAULT category is needed for an implicit activity match, and NEW_TASK for starting
        // an activity outside an activity context.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // FLAG_IMMUTABLE meets the explicit mutability rule of newer Android releases; any
            // failure to send is printed and dropped.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
