/*
 * Adds no behaviour of its own. It passes the three standard view constructors through to
 * AppCompatImageView, so it can be created from layouts or from code.
 */
package com.ixnotix.dingzang.utils.circle_image.niv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The avatar image of the user card.
 */
public class NiceImageView extends AppCompatImageView {
    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
