// Stand-in for LoadingDialog (com.xiasuhuei321.loadingdialog), not served on Maven Central:
// a small dialog with a spinner and "加载中...", shown by show() and closed by close().
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
    private final Dialog dialog;

    public LoadingDialog(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        content.addView(text);
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(content);
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
