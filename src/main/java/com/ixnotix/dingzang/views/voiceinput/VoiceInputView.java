/*
 * Turns the view into a hold-to-talk button for voice messages: pressing starts the recorder from
 * AudioRecordManager.getInstance and lifting stops or cancels it. The constructors point the
 * recorder at an external-storage folder and register recordCallback, whose onStart starts a
 * one-second Handler timer that counts recordDuration up to 60 seconds. On release, onTouchEvent
 * uses recordDuration, maxDurationReached and the lift point to choose between a too-short notice
 * with cancel, a plain cancel, or a normal stop. A finished recording with a duration above 2
 * reaches the caller through VoiceInputListener.onRecordFinished.
 */
package com.ixnotix.dingzang.views.voiceinput;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.base.util.listener.AudioRecordManager;
import ui.listener.PlayerEventListener;
import app.log.Logger;

import java.io.File;

/**
 * 语音留言输入框
 */
public class VoiceInputView extends AppCompatTextView {

    public VoiceInputView(Context context) {
        super(context);
        this.context = context;
        initRecorder(context);
        handler = new Handler();
    }

    /**
     * Each constructor sets the context, the recorder and the handler that the
     * touch and timer code rely on.
     */
    public VoiceInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initRecorder(context);
        handler = new Handler();
    }

    public VoiceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRecorder(context);
        handler = new Handler();
    }

    private Context context;
    private Handler handler;
    /**
     * Milliseconds counted by durationTimer since the recorder reported onStart; stopTimer resets
     * it to 0.
     */
    private long recordDuration = 0;
    /**
     * Set when the timer reaches its cap; stopTimer has already zeroed recordDuration by then, so
     * this flag is what keeps the next release from running the too-short branch.
     */
    private boolean maxDurationReached = false;
    /**
     * Adds 1000 ms and reposts itself while below 60000; the run after that (about 61 s in) stops
     * the timer and sets the cap flag instead.
     */
    private Runnable durationTimer = new Runnable() {
        @Override
        public void run() {
            if (recordDuration < 60 * 1000) {
                recordDuration += 1000;
                handler.postDelayed(durationTimer, 1000);
                if (recordDuration == 50 * 1000) {

                } else if (recordDuration > 50 * 1000) {

                }
            } else {
                stopTimer();
                maxDurationReached = true;
            }
        }
    };

    private void initRecorder(Context context) {
        AudioRecordManager.getInstance(context).setMaxDuration(60);
        //设置音频保存路径
        voiceDir = new File(Environment.getExternalStorageDirectory(), "nocov/voice");
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }
        AudioRecordManager.getInstance(context).setSavePath(voiceDir.getAbsolutePath());
        //录音操作回调
        AudioRecordManager.getInstance(context).setRecordListener(recordCallback);
    }

    private File voiceDir;

    private void startTimer() {
        handler.postDelayed(durationTimer, 1000);
    }

    /**
     * Removes any pending tick and zeroes recordDuration, so onTouchEvent reads the elapsed time
     * before calling this.
     */
    private void stopTimer() {
        handler.removeCallbacks(durationTimer);
        recordDuration = 0;
    }

    private PlayerEventListener recordCallback = new PlayerEventListener() {

        @Override
        public void onPrepared() {

        }

        @Override
        public void onStart() {
            startTimer();
            Logger.log("onStartRecord----");
        }

        @Override
        public void onSpeedChanged(float speed) {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onSourceChanged(Uri src, int duration) {
            // Only durations above 2 are passed on; the log shows the value times 1000, and
            // nothing is reported when no listener is set.
            if (duration > 2) {
                Logger.log("onFinish----");
                Logger.log("IAudioRecordListener----onFinish = " + src + "------" + duration * 1000);
                if (voiceInputListener != null) {
                    voiceInputListener.onRecordFinished(src, duration);
                }
            }
        }

        @Override
        public void onComplete() {
        }


        @Override
        public void onRelease() {

        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call keeps pressed-state handling, but true is returned for every action so
        // the view keeps receiving the whole gesture.
        super.onTouchEvent(event);
        int y = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                maxDurationReached = false;
                Log.e("======", "ACTION_DOWN");
                AudioRecordManager.getInstance(context).startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                int top = (int) Math.abs(event.getY() - y);
                break;
            case MotionEvent.ACTION_UP:
                // y stays 0, so top1 is the lift point's distance from the view's top edge, above
                // or below it.
                int top1 = (int) Math.abs(event.getY() - y);

                setSelected(false);
                    //录音按钮抬起
                    if (recordDuration < 2 * 1000) {
                        // Under 2 s and not capped, the recording is cancelled and released; the
                        // notice (0 is the short toast length) shows only if the finger lifts
                        // within 300 px. For example, lifting after 1 s at y=40 shows it.
                        if (!maxDurationReached) {
                            if (top1 < 300) {
                                Toast.makeText(context, "请录入2秒-60秒之内的语音", 0).show();
                            }
                            stopTimer();
                            AudioRecordManager.getInstance(context).cancelRecord();
                            AudioRecordManager.getInstance(context).release();
                        }
                    } else {
                        // At least 2 s: lifting more than 300 px away cancels, otherwise
                        // stopRecord runs. For example, after 5 s, y=420 cancels while y=120 or
                        // exactly 300 stops.
                        stopTimer();
                        if (top1 > 300) {
                            AudioRecordManager.getInstance(context).cancelRecord();
                            AudioRecordManager.getInstance(context).release();
                        } else {
                            AudioRecordManager.getInstance(context).stopRecord();
                        }
                    }
        }
        return true;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

    public interface VoiceInputListener {
        void onRecordFinished(Uri filePath, int duration);
    }

    private VoiceInputListener voiceInputListener;

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setVoiceInputListener(VoiceInputListener voiceInputListener) {
        this.voiceInputListener = voiceInputListener;
    }
}
