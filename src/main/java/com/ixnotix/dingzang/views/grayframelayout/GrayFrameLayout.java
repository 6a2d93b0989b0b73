/*
 * Draws this layout and all its children in grayscale by rendering them into an offscreen layer
 * whose paint carries a zero-saturation color matrix filter. Both draw and dispatchDraw wrap the
 * normal drawing in a saveLayer/restore pair, so the filter is applied when each layer is
 * composited back onto the canvas.
 */
package com.ixnotix.dingzang.views.grayframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class GrayFrameLayout extends FrameLayout {
    public Paint grayPaint;

    public GrayFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        grayPaint = new Paint();

        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 replaces each pixel's color with its luminance-weighted gray, so hue is
        // dropped and brightness is kept.
        colorMatrix.setSaturation(0f);
        ColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        grayPaint.setColorFilter(colorFilter);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // A null bounds rectangle makes the layer cover the whole canvas clip; restore must follow
        // the super call so the save count stays balanced.
        canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(null, grayPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
