/*
 * Draws itself from one boolean. setChecked changes it, redraws and notifies the listener. The
 * click listener set in the constructor flips it, and onDraw reads it to pick the colours and the
 * knob position.
 */
package com.ixnotix.dingzang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixnotix.dingzang.R;

/**
 * An on/off switch: a rounded track, in the theme colour when on and grey when off, with a white
 * knob at the matching end. A tap toggles it; every change of state is reported to the listener.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        // The one-argument constructor delegates here so the click toggle is set up in both cases.
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again returns early, so the listener hears only real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(checked);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48×28 dp, which is 96×56 px at density 2, unless the parent's measure spec says
        // otherwise.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is half the height, so the track's ends are semicircles.
        float h = getHeight(), w = getWidth(), r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(getResources().getColor(checked ? R.color.theme_color : R.color.color_D1D1D1));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(getResources().getColor(R.color.white));
        // The knob is centred r in from the right or left end. Its radius is 2 dp smaller than the
        // track's half-height, which leaves a margin of track colour around it.
        canvas.drawCircle(checked ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
