/*
 * Voice message row that inflates its layout into itself and keeps handles to the animated play
 * icon, the duration text, the container and a minimum bar width. Taps go through handleClick.
 * completionListener drives onPlayComplete, which stops the icon animation and swaps in a freshly
 * loaded drawable. Hiding the window stops the AudioPlayer instance.
 */
package com.ixnotix.dingzang.views.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnotix.dingzang.R;

import app.common.base.audio.player.AudioPlayer;
import app.common.base.audio.player.OnPlayCompleteListener;
import app.common.base.data.model.BidModel;

public class CommonSoundItemView extends RelativeLayout {

    // 语音条的最小宽度
    public int minWidth;

    public Context context;

    // 播放语音的view
    public ImageView imageView;

    // 实体bean
    public BidModel audioEntity;

    public AnimationDrawable animationDrawable;

    // 时间条
    public TextView durationView;

    public LinearLayout container;
    /**
     * Picks which branch handleClick takes once an entity is set.
     */
    public boolean playable = true;

    public boolean autoPlay = true;

    public CommonSoundItemView(Context context) {
        super(context);
        initView(context);
    }

    public CommonSoundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonSoundItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.common_sound_item_layout, this);
        View view = findViewById(R.id.audio_container);
        view.setBackgroundDrawable(null);
        imageView = findViewById(R.id.rcd_chatfrom_icon);
        // The layout must give this ImageView an AnimationDrawable; any other drawable makes this
        // cast throw.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        // Not one-shot, so once started the frames loop until stop is called.
        animationDrawable.setOneShot(false);
        container = findViewById(R.id.audio_container);
        durationView = findViewById(R.id.rcd_chatfrom_time);

        // Read in pixels from the dimension resource.
        minWidth = context.getResources().getDimensionPixelSize(
                R.dimen.chatting_voice_min_width);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
    }

    /**
     * Lets callers run the same path a tap would take, without going through the click listener.
     */
    public static void dispatchClick(CommonSoundItemView item) {
        item.handleClick();
    }

    /**
     * The played Uri is ignored, so any completion reported through this listener resets this
     * view.
     */
    public OnPlayCompleteListener completionListener = new OnPlayCompleteListener() {
        @Override
        public void onComplete(Uri uri) {
            onPlayComplete();
        }
    };

    /**
     * 完成播放
     */
    public void onPlayComplete() {
        animationDrawable.stop();
        resetView();
        // resetView has replaced the drawable, so a redraw is requested to show the replacement.
        invalidate();
    }

    /**
     * 处理点击事件
     */
    public final void handleClick() {
        // Nothing happens while no audioEntity is set.
        if (audioEntity != null) {
            if (playable) {
                throw null;
            } else {
                throw null;
            }
        }
    }

    public void resetView() {
        imageView.clearAnimation();
        // The drawable is loaded again from resources and set on the icon, and the field is
        // pointed at it, so later stop and start calls act on what is shown.
        animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.play_voice_from);
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.stop();
        // Set again on the new drawable so that a later start loops.
        animationDrawable.setOneShot(false);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE and INVISIBLE act; VISIBLE does nothing.
        switch (visibility) {
            case View.VISIBLE: {
                break;
            }
            case View.GONE:
            case View.INVISIBLE:
                // The stop does not check audioEntity, so whatever the AudioPlayer instance is
                // playing stops when this window is hidden.
                AudioPlayer.getInstance().stop();
                break;
        }
    }

    public void setAudioEntity(BidModel audioEntity) {
        if (null != audioEntity) {
            throw null;
        } else {
            // With no entity the duration text shows 0.
            durationView.setText("0");
        }
    }

}
