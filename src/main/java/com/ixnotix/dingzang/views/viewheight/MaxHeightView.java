/*
 * FrameLayout that caps its own measured height. At construction the cap is set to the smaller of
 * a dimension attribute and a fraction of the screen height, or to just that fraction when no
 * positive dimension is given. onMeasure then rewrites the incoming height spec so the height
 * never exceeds the cap, while the width spec passes through unchanged.
 */
package com.ixnotix.dingzang.views.viewheight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixnotix.dingzang.R;

public class MaxHeightView extends FrameLayout {

    /**
     * 最大高度，小于等于0的话，表示不进行自定义高度的判断
     */
    public float maxHeight = 0f;

    /**
     * 最大高度的比率，最大高度的默认比率为60%，需要注意的是，最终的高度是maxHeight和（maxHeightRatio*screenHeight）中小的一个
     */
    public float maxHeightRatio = 0.6f;

    /**
     * 获取屏幕的高度
     *
     * @param context 上下文对象
     * @return 屏幕高度
     */
    public final int getScreenHeight(Context context) {
        // Reads the default display's height in pixels through the window service.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }

    /**
     * 计算maxHeight的值，主要是判断最终高度是maxHeight还是maxHeightRatio*screenHeight
     */
    public final void updateMaxHeight() {
        //如果maxHeight的默认值小于0，表示没有设置，直接设置为maxHeightRatio*screenHeight即可
        if (maxHeight <= 0) {
            // maxHeight is overwritten with the result, so a later call can only keep or lower it.
            // Example: a 2000 px screen with ratio 0.6 gives 1200; a set maxHeight of 1500 also
            // ends at 1200 in the else branch, while 800 stays 800.
            maxHeight = maxHeightRatio * getScreenHeight(getContext());
        } else {
            //如果maxHeight的值大于0，表示设置了，需要比较大小
            maxHeight = Math.min(maxHeight, maxHeightRatio * getScreenHeight(getContext()));
        }
    }

    /**
     * No attributes are read here, so the field defaults apply and the cap becomes 60% of the
     * screen height.
     */
    public MaxHeightView(Context context) {
        super(context);
        //更新maxHeight的值
        updateMaxHeight();
    }

    /**
     * Attributes must be read before updateMaxHeight, because the cap is computed from the values
     * they set.
     */
    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //读取属性
        readAttributes(context, attrs);
        //更新maxHeight的值
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //读取属性
        readAttributes(context, attrs);
        //更新maxHeight的值
        updateMaxHeight();
    }

    /**
     * 读取属性，判断自定义了哪些属性
     *
     * @param context 上下文对象
     * @param attrs   属性集合
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int indexCount = typedArray.getIndexCount();
        // Only attributes actually present are visited, so absent ones keep the field defaults.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            // Index 1 is read as a float into maxHeightRatio, and index 0 as a dimension in pixels
            // into maxHeight.
            if (index == 1) {
                maxHeightRatio = typedArray.getFloat(index, 0.6f);
            } else if (index == 0) {
                float height = typedArray.getDimension(index, 0);
                maxHeight = height;
            }
        }
        // The TypedArray must be recycled once reading is done.
        typedArray.recycle();
    }

    /**
     * 系统调用该方法的时候，判断最终的高度设置到子View中去，里面重写的地方都是检测高度的时候，应该为最终的高度maxHeight
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //系统调用该方法的时候，默认不一定是设置固定的高度，所以这里需要重写几种模式下的高度
        //精确值，设置为height和maxHeight中小的一个
        if (mode == MeasureSpec.EXACTLY) {
            // An exact size larger than the cap is replaced by the cap, but the mode stays
            // EXACTLY.
            height = height > maxHeight ? (int) maxHeight : height;
        }
        //未知大小，设置为maxHeight，并把模式改为最多能设置的大小
        if (mode == MeasureSpec.UNSPECIFIED) {
            // An unbounded spec becomes AT_MOST the cap, so the following AT_MOST check leaves it
            // unchanged.
            height = (int) maxHeight;
            mode = MeasureSpec.AT_MOST;
        }
        //最多能设置的大小，设置为height和maxHeight中小的一个
        if (mode == MeasureSpec.AT_MOST) {
            // Example: AT_MOST 1500 with a cap of 1200.7 gives AT_MOST 1200, because the int cast
            // drops the fraction.
            height = height > maxHeight ? (int) maxHeight : height;
        }
        //调用系统的方法进行处理，此处需要传递重写的高度height和模式mode
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }
}
