// Stand-in for AVLoadingIndicatorView (com.wang.avi), not served on Maven Central: eight balls in
// a ring, each growing and brightening in turn.
package com.wang.avi.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.wang.avi.Indicator;

public class BallSpinFadeLoaderIndicator extends Indicator {
    @Override
    public void draw(Canvas canvas, Paint paint) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float ball = size / 10f, ring = size / 2f - ball;
        int alpha = paint.getAlpha();
        for (int i = 0; i < 8; i++) {
            float phase = (1f + i / 8f - getFraction()) % 1f;
            double angle = Math.PI / 4 * i;
            paint.setAlpha((int) (alpha * (0.3f + 0.7f * phase)));
            canvas.drawCircle(bounds.exactCenterX() + ring * (float) Math.cos(angle),
                    bounds.exactCenterY() + ring * (float) Math.sin(angle), ball * (0.4f + 0.6f * phase), paint);
        }
        paint.setAlpha(alpha);
    }
}
