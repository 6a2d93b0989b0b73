/*
 * An EditText that draws a clear icon near its right edge, plus a show/hide icon beside it for
 * password input, and scales both in and out. Focus and text changes set showingClearIcon and
 * start the matching 200 ms animator. onDraw reads that animator's value and keeps invalidating
 * until it stops. A tap released over an icon either clears the text or switches the password
 * between hidden and visible. onMeasure reserves right padding for both icons, and gaining focus
 * animates borderProgress.
 */
package com.ixnotix.dingzang.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixnotix.dingzang.R;

public class SeniorEditText extends AppCompatEditText {
    /**
     * Room for two icons and four margins, e.g. 2*24 + 4*5 = 68 px.
     */
    public int rightPadding;
    public int iconMargin = 0;
    public int iconSize = 0;
    public int clearIconResId = 0;
    public int showPasswordIconResId = 0;
    public int hidePasswordIconResId = 0;
    public Bitmap clearBitmap;
    public Bitmap showPasswordBitmap;
    public Bitmap hidePasswordBitmap;
    public String text = "";
    public Paint paint;
    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;
    public ObjectAnimator borderAnimator;

    public int borderColor = Color.WHITE;
    /**
     * True while the icons should show; it chooses which animator drawAnimatedIcons reads, and it
     * keeps an animation already begun from restarting.
     */
    public boolean showingClearIcon = false;
    /**
     * Set once, from the input type at construction, and toggling visibility later does not change
     * it.
     */
    public boolean isPasswordInput = false;
    public boolean passwordVisible = false;
    public boolean focused = false;
    public int borderProgress = 0;


    public SeniorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SeniorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final Bitmap decodeIconResource(Context context, int resId, int fallBackId) {
        return resId != 0 ? BitmapFactory.decodeResource(context.getResources(), resId) :
                BitmapFactory.decodeResource(context.getResources(), fallBackId);
    }

    public int dpToPx(Context context, float dp) {
        // Converts dp using the display density and truncates; 24 dp at density 2.0 gives 48 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public final void drawAnimatedIcons(Canvas canvas) {
        // While shown, the icons follow showAnimator from 0 to 1 and then stay at full size. While
        // hidden, they follow hideAnimator from 1 to 0 and then are not drawn at all.
        if (showingClearIcon) {
            if (showAnimator.isRunning()) {
                float value = (float) showAnimator.getAnimatedValue();
                drawClearIcon(value, canvas);
                if (isPasswordInput)
                    drawPasswordIcon(value, canvas, passwordVisible);

                // No update listener is attached to the animators, so each frame requests the next
                // redraw until the animator stops.
                invalidate();
            } else {
                drawClearIcon(1.0f, canvas);
                if (isPasswordInput)
                    drawPasswordIcon(1.0f, canvas, passwordVisible);

            }
        } else {
            if (hideAnimator.isRunning()) {
                float value = (float) hideAnimator.getAnimatedValue();
                drawClearIcon(value, canvas);
                if (isPasswordInput)
                    drawPasswordIcon(value, canvas, passwordVisible);

                invalidate();
            }
        }
    }

    public final void drawClearIcon(float scale, Canvas canvas) {
        float minScale = 1.0f - scale;
        int right1 = (int) (getWidth() + getScrollX() - iconMargin);
        // The box is iconSize*scale wide and centered in the slot that ends iconMargin from the
        // right edge. E.g. width 300, iconSize 24, iconMargin 5 and scale 0.5 give left 277 and
        // right 289, centered at 283. Adding getScrollX keeps the icon at the visible edge when
        // the text scrolls sideways.
        int left = (int) (getWidth() + getScrollX() - iconMargin - iconSize * (scale + minScale / 2.0f));
        int top = (int) ((getHeight() - iconSize * scale) / 2.0f);
        int right = (int) (right1 - iconSize * minScale / 2.0f);
        int bottom = (int) (top + iconSize * scale);
        Rect destinationRect = new Rect(left, top, right, bottom);
        if (clearBitmap != null)
            canvas.drawBitmap(
                clearBitmap,
                null,
                destinationRect,
                paint);
    }

    public final void drawPasswordIcon(float scale, Canvas canvas, boolean show) {
        float minScale = 1.0f - scale;
        int right = (int) (getWidth() + getScrollX() - iconMargin * 3 - iconSize);
        int left1 = (int) (getWidth() + getScrollX() - iconMargin * 3 - iconSize);
        // Uses the same centered scaling, in the slot from 3*iconMargin + 2*iconSize to
        // 3*iconMargin + iconSize left of the right edge, which is the range onTouchEvent tests.
        int left2 = (int) (left1 - iconSize * (scale + minScale / 2.0f));
        int right2 = (int) (right - iconSize * minScale / 2.0f);
        int top = (int) ((getHeight() - iconSize * scale) / 2.0f);
        int bottom = (int) (top + iconSize * scale);
        Rect destinationRect = new Rect(left2, top, right2, bottom);
        // The show bitmap is drawn while the password is visible, and the hide bitmap otherwise.
        if (show)
            canvas.drawBitmap(
                    showPasswordBitmap,
                    null,
                    destinationRect,
                    paint);
        else
            canvas.drawBitmap(
                    hidePasswordBitmap,
                    null,
                    destinationRect,
                    paint);

    }

    public final void endAnimations() {
        // Ending both before starting one leaves the other at its end value and not running, so
        // drawAnimatedIcons never reads an animator left over from an earlier change.
        hideAnimator.end();
        showAnimator.end();
    }

    public int getBorderProgress() {
        return borderProgress;
    }

    // * Binding Methods & Features *

    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (attrs != null) {
            // Attributes are read by styleable index. Icon size and margin default to 24 dp and 5
            // dp, and the border color defaults to red.
            TypedArray a =
                    context.obtainStyledAttributes(attrs, R.styleable.SeniorEditText);

            showPasswordIconResId = a.getResourceId(
                    4,
                    R.drawable.seniorlinearlayout_ic_visibility_black_24dp
            );
            hidePasswordIconResId = a.getResourceId(
                    3,
                    R.drawable.seniorlinearlayout_ic_visibility_off_black_24dp
            );
            iconSize = a.getDimensionPixelSize(6,
                    dpToPx(context, 24.0f));
            iconMargin = a.getDimensionPixelSize(5,
                    dpToPx(context, 5.0f));
            text = a.getString(2);
            borderColor = a.getColor(1,
                    Color.RED);
            a.recycle();
        }
        clearBitmap = decodeIconResource(context, clearIconResId, 0);
        showPasswordBitmap = decodeIconResource(context, showPasswordIconResId,
                R.drawable.seniorlinearlayout_ic_visibility_black_24dp);
        hidePasswordBitmap = decodeIconResource(context, hidePasswordIconResId,
                R.drawable.seniorlinearlayout_ic_visibility_off_black_24dp);
        // Without attributes these fields are still 0, so the same dp defaults are applied here.
        if (iconMargin == 0)
            iconMargin = dpToPx(context, 5.0f);

        if (iconSize == 0)
            iconSize = dpToPx(context, 24.0f);

        rightPadding = 2 * iconSize + 4 * iconMargin;

        hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(200);
        showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200);

        // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, so only that exact input type
        // counts as password input.
        isPasswordInput = getInputType() == 129;
    }

    public final void startHideAnimation() {
        endAnimations();
        hideAnimator.start();
        invalidate();
    }

    public final void startShowAnimation() {
        endAnimations();
        showAnimator.start();
        invalidate();
    }

    // * Overridden Methods *

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set up the border paint
        paint.setStyle(Paint.Style.STROKE);
        // Color.WHITE is -1 as an int, so the field's white default is replaced by red.
        if (borderColor != -1) {
            paint.setColor(borderColor);
        } else {
            paint.setColor(Color.RED);
        }
        if (isFocused()) {
            paint.setStrokeWidth(8);
        } else {
            paint.setStrokeWidth(4);
        }

        drawAnimatedIcons(canvas);
    }

    /**
     * @param focused
     * @param direction
     * @param previouslyFocusedRect
     * @desc react EditText's focus changed, then setup animation property
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // The icons show only when the field is focused and holds text; the flag check keeps
        // repeated focus events from restarting the animation.
        if (focused && getText().length() > 0) {
            if (!showingClearIcon) {
                showingClearIcon = true;
                startShowAnimation();
            }
        } else {
            if (showingClearIcon) {
                showingClearIcon = false;
                startHideAnimation();
            }
        }

        if (focused) {
            this.focused = true;
            // Animates borderProgress from 0 to half the current width over 200 ms through
            // BORDER_PROGRESS, and each step redraws via setBorderProgress.
            borderAnimator = ObjectAnimator.ofInt(this,
                    BORDER_PROGRESS, 0, getWidth() / 2);
            borderAnimator.setDuration(200);
            borderAnimator.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces the right padding to the icon area on every measure, replacing any right padding
        // from the layout, so the text stops before the icons.
        setPadding(
                getPaddingLeft(),
                getPaddingTop(),
                rightPadding,
                getPaddingBottom()
        );
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Uses the same rule as a focus change: typing into an empty focused field shows the
        // icons, and removing all the text hides them.
        if (text.length() > 0 && isFocused()) {
            if (!showingClearIcon) {
                showingClearIcon = true;
                startShowAnimation();
            }
        } else {
            if (showingClearIcon) {
                showingClearIcon = false;
                startHideAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The clear slot spans from iconMargin to iconMargin + iconSize left of the right
            // edge, and the toggle slot from 3*iconMargin + iconSize to 3*iconMargin + 2*iconSize.
            // Both taps count only while the field is focused.
            boolean clear = getWidth() - iconMargin - iconSize < event.getX() &&
                    event.getX() < getWidth() - iconMargin && isFocused();

            boolean passwordToggle =
                    getWidth() - iconMargin * 3 - iconSize * 2 < event.getX() &&
                            event.getX() < getWidth() - iconMargin * 3 - iconSize
                            && isPasswordInput && isFocused();

            if (clear) {
                setError(null);
                // Clearing also triggers onTextChanged, which hides the icons, and returning true
                // keeps the tap from reaching the text field.
                setText("");
                return true;
            } else if (passwordToggle) {
                if (passwordVisible) {
                    passwordVisible = false;
                    setInputType(129);
                    setSelection(getText().length());
                    invalidate();

                } else {
                    passwordVisible = true;
                    // 0x91 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD; after the
                    // type change, the cursor is placed back at the end of the text.
                    setInputType(0x00000091);
                    setSelection(getText().length());
                    invalidate();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    // * Getters and setters *

    public void setBorderProgress(int borderProgress) {
        // Called by the border animator through BORDER_PROGRESS on each value; postInvalidate lets
        // any thread request the redraw.
        this.borderProgress = borderProgress;
        postInvalidate();
    }

    // * Property Features *
    public final static Property<SeniorEditText, Integer> BORDER_PROGRESS = new Property<SeniorEditText, Integer>(Integer.class, "borderProgress") {
        @Override
        public Integer get(SeniorEditText object) {
            return object.getBorderProgress();
        }

        @Override
        public void set(SeniorEditText object, Integer value) {
            object.setBorderProgress(value);
        }
    };
}
