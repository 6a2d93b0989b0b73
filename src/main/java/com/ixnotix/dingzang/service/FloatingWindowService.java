/*
 * Plays a live stream in a draggable overlay window that sits above other apps, given a play URL
 * in the "liveplayurl" start extra. onCreate builds one player and one set of window parameters,
 * onStartCommand stores the URL and rebuilds the overlay, and onDestroy stops playback and takes
 * the window down. The inner drag and click listeners share canClose and moved with the service,
 * and the drag listener writes layoutParams directly before pushing them to the window manager. A
 * release that never strayed more than 20 px from its down point releases the video view and
 * launches the activity for the "dc.off_live" action.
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

public class FloatingWindowService extends Service {

    private WindowManager windowManager;
    /**
     * Shared by onCreate, showFloatWindow and the drag listener; x and y hold the window's current
     * offset, so the position survives a rebuild of the overlay.
     */
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private TXCloudVideoView videoView;
    private LinearLayout controlLayout;

    /**
     * Written by the drag listener on every touch event and returned as its consumed flag; the
     * click listener stops the stream only while it is true.
     */
    private boolean canClose = false;
    /**
     * Turns true once a gesture strays over 20 px from its down point and tells ACTION_UP to keep
     * the stream running.
     */
    private boolean moved = false;

    private V2TXLivePlayer mLivePlayer;
    private String playUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        // One player per service instance, reused for every overlay this service builds, with its
        // cache bounds set to 1 and 5 before any play starts.
        mLivePlayer = new V2TXLivePlayerImpl(this);
        mLivePlayer.setCacheParams(1, 5);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // RGB_565 gives a 16-bit surface with no alpha channel.
        layoutParams.format = PixelFormat.RGB_565;
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; earlier releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // With RIGHT gravity, x is the distance from the right screen edge, which is why the drag
        // listener subtracts the horizontal delta; the window starts 50 px from the right and 100
        // px from the top.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // The overlay never takes key focus, and touches outside it pass through to the windows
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
        // Playback stops before the render view is released and the window removed.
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
        // A null intent, as on a sticky restart, or a missing or empty extra leaves the current
        // overlay and URL as they were.
        String liveUrl = null == intent ? null : intent.getStringExtra("liveplayurl");
        if (!StringUtils.isEmpty(liveUrl)) {
            playUrl = liveUrl;
            showFloatWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showFloatWindow() {
        // Without the overlay permission nothing is shown, though playUrl is still kept.
        if (Settings.canDrawOverlays(this)) {
            // Any earlier overlay is torn down first so at most one is attached; the same player
            // is then pointed at the new video view.
            if (null != videoView) videoView.onDestroy();
            if (null != floatView) windowManager.removeView(floatView);
            floatView = LayoutInflater.from(this).inflate(R.layout.float_window, null);
            controlLayout = floatView.findViewById(R.id.llytFloatControl);
            videoView = floatView.findViewById(R.id.video_view);
            mLivePlayer.setRenderView(videoView);

            if (!StringUtils.isEmpty(playUrl)) {
                mLivePlayer.startLivePlay(playUrl);
            }
            floatView.setKeepScreenOn(true);
            // Each view gets its own drag listener, so touch coordinates are kept per view, while
            // canClose and moved are shared by both.
            videoView.setOnTouchListener(new FloatingDragListener());
            videoView.setOnClickListener(new FloatingClickListener());
            controlLayout.setOnClickListener(new FloatingClickListener());
            controlLayout.setOnTouchListener(new FloatingDragListener());
            // The window is placed with the current layoutParams, so a rebuilt overlay keeps the
            // position left by the last drag.
            windowManager.addView(floatView, layoutParams);
        }
    }

    /**
     * Moves the overlay by raw screen deltas and decides on release whether the gesture was a tap
     * that ends the stream.
     */
    class FloatingDragListener implements View.OnTouchListener {
        private int lastX;
        private int lastY;
        private int downX;
        private int downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-based, so they stay stable while the window moves
                    // under the finger.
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
                    // Example: down at (100, 100), move to (130, 110) gives dx 30 and dy 10, so x
                    // goes from 50 to 20 (window moves right, toward the edge) and y from 100 to
                    // 110; the 30 px total passes 20, so moved turns true.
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
                    // A release never dragged over 20 px counts as a tap and closes the stream.
                    // moved is cleared only here.
                    if (moved) { //就是判断一下如果移动了，就不关掉
                        canClose = false;
                        moved = false;
                    } else {
                        canClose = true;
                        stopLive();
                    }
                    windowManager.updateViewLayout(floatView, layoutParams);
                    break;
            }
            // Returning true consumes the event, so on a tap release the view's own click handling
            // never sees that ACTION_UP.
            return canClose;
        }
    }

    class FloatingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Both views stop the stream only while canClose is true, and only the drag listener
            // sets it.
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
     * Releases the render view and launches whichever activity handles "dc.off_live"; the player
     * and the overlay window are left as they are, and in this class stopPlay runs only in
     * onDestroy.
     */
    private void stopLive() {
        if (null != videoView) {
            videoView.onDestroy();
        }

        Intent intent = new Intent("dc.off_live");
        // The DEFAULT category lets an implicit action match activities, and NEW_TASK is needed to
        // start an activity from a service context.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // FLAG_IMMUTABLE supplies the mutability flag newer Android releases require; a send
            // failure is printed and otherwise ignored.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
