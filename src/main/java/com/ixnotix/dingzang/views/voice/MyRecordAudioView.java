/*
 * Record-audio panel that inflates its content layout into itself, hides the loading image and
 * prepares an endless rotation for it. The two shorter constructors chain to the three-argument
 * one with null attributes and style 0, so initView runs once per instance.
 */
package com.ixnotix.dingzang.views.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnotix.dingzang.R;

public class MyRecordAudioView extends LinearLayout {

    public View contentView;

    public ImageView loadingImage;     //加载动画

    /**
     * 旋转动画参数设置
     */
    public Animation rotateAnimation;

    public MyRecordAudioView(Context context) {
        this(context, null);
    }

    public MyRecordAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecordAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化布局
     *
     * @param context 上下文信息
     */
    public final void initView(Context context) {
        // Inflating with this as root attaches the layout and returns this view, so contentView
        // refers to this view itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.my_record_audio_content, this);
        loadingImage = contentView.findViewById(R.id.progress_bar_loading);
        // Hidden from the start; the rotation is only prepared here, not started.
        loadingImage.setVisibility(View.GONE);
        initAnimation();
    }

    /**
     * 初始化动画
     */
    public void initAnimation() {
        // Turns from 0 to 359 degrees about the image's centre, at half its width and height. A
        // repeat count of -1 is Animation.INFINITE, so with the linear interpolator each 3000 ms
        // turn runs at constant speed until cleared, and fillAfter keeps the last transform.
        rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //保持View的状态
        rotateAnimation.setFillAfter(true);
        //执行的时间
        rotateAnimation.setDuration(3000);
        //动画重复次数
        rotateAnimation.setRepeatCount(-1);
        //动画效果设置
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }
}
