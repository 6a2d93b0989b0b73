/*
 * The Builder collects the icon type and the tip text, and create builds the dialog's layout in
 * code. The dialog class itself adds only the icon constant.
 */
package com.ixnotix.dingzang.utils.tip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small tip dialog: an icon (1 = loading spinner) above a line of text.
 */
public class QMUITipDialog extends Dialog {

    public static final int ICON_TYPE_LOADING = 1;

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to 0, which matches no icon, so a builder without setIconType shows text only.
         */
        private int iconType;
        /**
         * A null text leaves the text line out. With neither an icon nor text, the dialog shows
         * only the dark box.
         */
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        /**
         * Each call builds a new dialog and layout, so one builder can create several dialogs with
         * the same settings.
         */
        public QMUITipDialog create(boolean cancelable) {
            QMUITipDialog dialog = new QMUITipDialog(context);
            dialog.setCancelable(cancelable);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(48, 48, 48, 48);
            // A translucent black background (alpha CC) behind the white spinner area and text.
            layout.setBackgroundColor(Color.parseColor("#CC000000"));
            if (iconType == ICON_TYPE_LOADING) {
                layout.addView(new ProgressBar(context));
            }
            if (tipWord != null) {
                TextView text = new TextView(context);
                text.setTextColor(Color.WHITE);
                text.setText(tipWord);
                layout.addView(text);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
