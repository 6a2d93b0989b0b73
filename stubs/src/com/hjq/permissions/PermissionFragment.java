// Stand-in for XXPermissions (com.hjq.permissions), not served on Maven Central: a headless
// fragment that asks the system for the permissions and reports the outcome to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;

import java.util.ArrayList;

public final class PermissionFragment extends Fragment {
    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private boolean requested;

    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested || permissions == null) return;
        requested = true;
        // Special permissions go to this dialog like any other here, whereas XXPermissions itself
        // opens their settings screens instead.
        requestPermissions(permissions.toArray(new String[0]), 1025);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        Activity activity = getActivity();
        ArrayList<String> denied = new ArrayList<>(XXPermissions.getDenied(activity, permissions));
        ArrayList<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) doNotAskAgain |= !activity.shouldShowRequestPermissionRationale(permission);
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
        }
        if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
