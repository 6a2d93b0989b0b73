// Stand-in for XXPermissions (com.hjq.permissions), not served on Maven Central: collects the
// permissions to ask for, answers at once when all are held, else hands the request to the
// interceptor (which by default starts a PermissionFragment).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Nothing is checked against the manifest here, whereas XXPermissions itself, in a debuggable
     * app, throws when a requested permission is not declared there.
     */
    public void request(OnPermissionCallback callback) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        Activity activity = (Activity) c;
        IPermissionInterceptor steps = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        if (getDenied(activity, permissions).isEmpty()) {
            steps.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            steps.finishPermissionRequest(activity, permissions, true, callback);
        } else {
            steps.launchPermissionRequest(activity, permissions, callback);
        }
    }

    /** Permissions granted in a settings screen rather than by the system's request dialog. */
    public static boolean isSpecial(String permission) {
        // Only these three count here, whereas XXPermissions itself treats more permissions as
        // special, such as REQUEST_INSTALL_PACKAGES.
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.WRITE_SETTINGS.equals(permission);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted;
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager()
                        : context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            } else if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                granted = Settings.canDrawOverlays(context);
            } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                granted = Settings.System.canWrite(context);
            } else {
                granted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) denied.add(permission);
        }
        return denied;
    }
}
