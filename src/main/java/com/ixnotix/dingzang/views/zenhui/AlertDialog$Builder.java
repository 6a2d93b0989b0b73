package com.ixnotix.dingzang.views.zenhui;

import com.ixnotix.dingzang.R;
import android.content.Context;

import app.ui.ThemedAlertHelper;

/**
 * Builder holding the themed dialog helper of an alert dialog.
 */
public class AlertDialog$Builder {
    public final ThemedAlertHelper dialog;

    /**
     * Create a builder that is attached to the provided {@link Context} and uses the default theme.
     *
     * @param context the target {@link Context}
     */
    public AlertDialog$Builder(final Context context) {
        // default theme style resource
        this(context, R.style.AlertDialogTheme);
    }


    /**
     * Create a builder that uses the specified theme and is attached to the provided
     * {@link Context}.
     *
     * @param context the target {@link Context}
     * @param theme   the theme style resource
     */
    public AlertDialog$Builder(final Context context, final int theme) {
        dialog = new ThemedAlertHelper(context, theme);
    }
}
