/*
 * Shows and hides one loading tip dialog. showTip builds it on first use and shows it if hidden,
 * and dismissTip hides it only when it exists and is visible.
 */
package app.common.dialog;

import android.content.Context;

import com.ixnotix.dingzang.utils.tip.QMUITipDialog;

public class LoadingDialogHelper {

    public QMUITipDialog tipDialog;

    public void showTip(Context context, String tipWord) {
        try {
            // The dialog is built only once, so the context and tipWord of later calls are
            // ignored.
            if (tipDialog == null)
                tipDialog = new QMUITipDialog.Builder(context)
                        .setIconType(1)
                        .setTipWord(tipWord)
                        .create(true);
            if (!tipDialog.isShowing()) {
                tipDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void dismissTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

}
