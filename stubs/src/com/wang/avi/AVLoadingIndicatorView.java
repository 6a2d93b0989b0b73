// Stand-in for AVLoadingIndicatorView (com.wang.avi), not served on Maven Central: a view that
// draws its Indicator and keeps it running while attached.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private Indicator indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // The AttributeSet goes only to View here, so XML attributes such as indicatorName and
        // indicatorColor, which the library's view reads, have no effect; until setIndicator is
        // called this view draws nothing.
        super(context, attrs);
    }

    public void setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            this.indicator.stop();
            this.indicator.setCallback(null);
        }
        this.indicator = indicator;
        if (indicator != null) {
            indicator.setCallback(this);
            indicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            if (isAttachedToWindow()) indicator.start();
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        if (indicator != null) indicator.setColor(color);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (indicator != null) indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (indicator != null) indicator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator != null) indicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicator != null) indicator.draw(canvas);
    }
}
