package app.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * What an alert dialog is built on: the caller's context wrapped in the dialog's theme.
 */
public class ThemedAlertHelper {
    public final Context context;

    public ThemedAlertHelper(Context context, int theme) {
        this.context = new ContextThemeWrapper(context, theme);
    }
}
