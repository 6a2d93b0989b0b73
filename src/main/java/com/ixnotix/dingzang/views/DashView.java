package com.ixnotix.dingzang.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixnotix.dingzang.R;

/**
 * A Quick Dash Effect View, you can set color
 * and other features
 */
public class DashView extends View {

    public int dashAreaWidth; // horizontal dash area' width
    public int dashAreaHeight; // vertical dash area's height
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float gap; // gap between  dash
    public float strokeWidth; // create dash width
    public float dashLength; // the length of dash
    public int color; // the dash color
    public int orientation; // dash's orientation, 1 for vertical, anything else for horizontal

    public DashView(Context context) {
        this(context, null);
    }

    /**
     * Attributes are read by styleable index. The defaults (gap 100, stroke 10, dash 100) are raw
     * pixels, not dp.
     */
    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DashView);
        gap = array.getDimension(1, 100);
        strokeWidth = array.getDimension(3, 10);
        dashLength = array.getDimension(4, 100);
        color = array.getColor(2, 0xFF9E9E9E);
        orientation = array.getInteger(0, 0);

        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        array.recycle();
    }

    /**
     * draw dash when this dash is horizontal
     * @param canvas
     */
    public void drawHorizontalDash(Canvas canvas) {
        canvas.save();
        float[] rect = new float[]{0, 0, dashLength, 0};
        // Shifts by half the stroke, because the stroke is centered on the line and half of it
        // would fall outside the top edge.
        canvas.translate(0, strokeWidth / 2);
        float drawDashLength = 0;
        // Dashes are drawn while the covered length is <= the area, so the last one can run past
        // it. With width 250, dash 100 and gap 100, dashes start at 0 and 200, and the second ends
        // at 300.
        while (drawDashLength <= dashAreaWidth) {
            canvas.drawLines(rect, paint);
            canvas.translate(gap + dashLength, 0);
            drawDashLength = drawDashLength + (dashLength + gap);
        }
        canvas.restore();
    }

    /**
     * draw dash when this dash is vertical
     * @param canvas
     */
    public void drawVerticalDash(Canvas canvas) {
        canvas.save();
        float[] rect = new float[]{0, 0, 0, dashLength};
        canvas.translate(strokeWidth / 2, 0);
        float drawDashHeight = 0;
        while (drawDashHeight <= dashAreaHeight) {
            canvas.drawLines(rect, paint);
            canvas.translate(0, gap + dashLength);
            drawDashHeight = drawDashHeight + (dashLength + gap);
        }
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation != 1) {
            drawHorizontalDash(canvas);
        } else {
            drawVerticalDash(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The area is the parent's spec size minus padding, so it can be 0 or negative when
        // padding is large.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // get the view's area
        // get the dash area and don't draw in padding area
        dashAreaWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        dashAreaHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // The thin axis is measured as the stroke width truncated to int.
        if (orientation == 0){
            setMeasuredDimension(dashAreaWidth, (int)strokeWidth);
        } else{
            setMeasuredDimension((int)strokeWidth, dashAreaHeight);
        }
    }
}
