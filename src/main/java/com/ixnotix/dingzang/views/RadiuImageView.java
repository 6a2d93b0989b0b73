/*
 * An image view that clips its drawing to a rounded rectangle. Corner radii come from XML
 * attributes, and each corner left unset falls back to the shared radius. onLayout records the
 * view's size, and onDraw builds a clip path from the size and the radii before the image is
 * drawn.
 */
package com.ixnotix.dingzang.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixnotix.dingzang.R;

/**
 * 圆角自定义控件
 */

public class RadiuImageView extends AppCompatImageView {
    //控件宽度
    public float viewWidth;
    //控件高度
    public float viewHeight;
    //圆角半径
    public int radius;
    //左上角圆角半径
    public int topLeftRadius;
    //右上角圆角半径
    public int topRightRadius;
    //右下角圆角半径
    public int bottomRightRadius;
    //左下角圆角半径
    public int bottomLeftRadius;
    //无圆角半径
    public int NO_RADIUS = 0;

    public RadiuImageView(Context context) {
        // The chain runs through the three-argument constructor, so initAttributes runs up to
        // three times. Each run re-reads the attributes from scratch, giving the same radii as a
        // single run.
        this(context, null);
        initAttributes(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }



    public final void initAttributes(Context context, AttributeSet attrs) {
        // Clipping to a path is not hardware accelerated before API 18, so older devices draw this
        // view in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiuImageView);
        // Attributes are read by styleable index as pixel offsets, and a missing one yields 0.
        radius = typedArray.getDimensionPixelOffset(5, NO_RADIUS);
        topLeftRadius = typedArray.getDimensionPixelOffset(4, NO_RADIUS);
        topRightRadius = typedArray.getDimensionPixelOffset(9, NO_RADIUS);
        bottomRightRadius = typedArray.getDimensionPixelOffset(7, NO_RADIUS);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(2, NO_RADIUS);
        //如果单个圆角大小为0即没有设置，就取半径大小来显示圆角
        if (NO_RADIUS == topLeftRadius) {
            topLeftRadius = radius;
        }
        if (NO_RADIUS == topRightRadius) {
            topRightRadius = radius;
        }
        if (NO_RADIUS == bottomRightRadius) {
            bottomRightRadius = radius;
        }
        if (NO_RADIUS == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }

        typedArray.recycle();
    }

    //重写onDraw
    @Override
    public void onDraw(Canvas canvas) {
        //控件宽高小于圆角所需的尺寸时不进行切割，直接使用父类方法
        int widthOffSet = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int heightOffSet = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);

        // Clipping happens only when the view leaves room for the largest corners on each side.
        // E.g. top-left 10, bottom-left 20, top-right 5, bottom-right 15 need a width of at least
        // 35 and a height over 30; before the first layout both sizes are 0, so nothing is
        // clipped.
        if (viewWidth >= widthOffSet && viewHeight > heightOffSet) {
            Path path = new Path();
            //四个圆角
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            // Each corner is a quadratic curve with the view's own corner as its control point, so
            // the corners are rounded but are not circular arcs.
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //获取控件的宽高
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
