/*
 * Counts down to a deadline on SystemClock.elapsedRealtime by posting message 1 to a Handler.
 * start sets the deadline and posts the first message; each handled message calls onTick and
 * re-posts itself for the next interval, and onFinish runs once the deadline has passed. cancel
 * sets a flag and removes pending messages, and start, cancel and the handler share the object's
 * lock.
 */
package app.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer2{

    public final long millisInFuture; //自计时开始时总时长
    public final long countDownInterval;
    public long stopTimeInMillis;
    public boolean cancelled = false;

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized CountDownTimer2 start() {
        cancelled = false;
        // A zero or negative duration calls onFinish at once on the calling thread, without any
        // tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(1);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    // 具体计时(使用Handler)
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer2.this) {
                // A message that was already being dispatched when cancel ran is not removed, so
                // this flag stops it.
                if (cancelled) {
                    return;
                }

                final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();//剩余时间

                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;

                    long currentTime;
                    // In the last partial interval the next message targets the deadline itself.
                    // With 300 ms left, a 1000 ms interval and a 20 ms onTick, the next message is
                    // posted after 280 ms.
                    if (millisLeft < countDownInterval) {
                        currentTime = millisLeft - lastTickDuration;
                        if (currentTime < 0) {
                            currentTime = 0;
                        }
                    } else {
                        // Otherwise the delay keeps ticks on the interval grid. With a 1000 ms
                        // interval and a 2500 ms onTick the delay is -1500, raised to 500, so
                        // missed ticks are skipped rather than queued.
                        long delay = countDownInterval - lastTickDuration;
                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) delay += countDownInterval;
                        currentTime = delay;
                    }

                    sendMessageDelayed(obtainMessage(1), currentTime);
                }
            }
        }
    };


}
