// Stand-in for EasyPopup (com.zyyoona7.popup), not served on Maven Central: a builder over a
// PopupWindow that inflates a layout, hands the view to an OnViewListener, and can dim the
// activity behind it while shown.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    public interface OnViewListener<T> {
        void initViews(View view, T popup);
    }

    private Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true, backgroundDimEnable;
    private OnViewListener<EasyPopup> onViewListener;
    private PopupWindow.OnDismissListener onDismissListener;
    private PopupWindow popupWindow;
    private ViewGroup dimmed;
    private final ColorDrawable dim = new ColorDrawable(Color.BLACK);

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener<EasyPopup> listener) {
        onViewListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** Builds the PopupWindow from the settings so far. */
    public EasyPopup apply() {
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setOnDismissListener(() -> {
            if (dimmed != null) dimmed.getOverlay().remove(dim);
            dimmed = null;
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        if (onViewListener != null) onViewListener.initViews(contentView, this);
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) apply();
        if (backgroundDimEnable && dimmed == null) {
            Activity activity = activity(parent != null ? parent.getContext() : context);
            if (activity != null) {
                dimmed = (ViewGroup) activity.getWindow().getDecorView().getRootView();
                dim.setBounds(0, 0, dimmed.getWidth(), dimmed.getHeight());
                // The dim is fixed at black with 70% alpha here; the library's builder also offers
                // setDimColor and setDimValue to change it.
                dim.setAlpha((int) (255 * 0.7f));
                dimmed.getOverlay().add(dim);
            }
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    private static Activity activity(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }
}
