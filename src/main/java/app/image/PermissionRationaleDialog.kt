/*
 * Handles a permission request by showing a title and message, either as a popup at the top of the
 * screen while the system request runs, or as a blocking dialog that must be accepted before the
 * request starts. launchPermissionRequest picks between the two, and finishPermissionRequest
 * clears the pending flag and dismisses the popup when the request ends. The popup and the pending
 * flag are shared between the delayed main-thread callback and that finish hook. The PopupWindow
 * is built on its first show and reused afterwards.
 */
package app.image

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ixnotix.dingzang.R
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionRationaleDialog(
        private val title: String,
        private val message: String
) : IPermissionInterceptor {
    /**
     * Posts to the main looper, so the delayed popup check runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var popupWindow: PopupWindow? = null

    /** 是否正在等待弹窗展示（用于在权限回调到达时立即取消） */
    private var popupPending = false

    override fun launchPermissionRequest(
            activity: Activity,
            allPermissions: List<String>,
            callback: OnPermissionCallback?
    ) {
        // Cleared in finishPermissionRequest, so a result that arrives within the 300 ms delay cancels the popup before
        // it shows.
        popupPending = true
        // Taken before any request starts; only the dialog's cancel button uses it, to report what
        // stays denied.
        val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)
        val rootView = activity.window.decorView as ViewGroup
        // Portrait is the only case that can use the popup; in landscape the dialog is always
        // shown.
        var isTransient = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Any special permission not yet granted switches to the dialog. MANAGE_EXTERNAL_STORAGE
        // below Android R is the exception: in portrait on API 29 it keeps the popup, while on API
        // 30 it forces the dialog.
        for (permission in allPermissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || !TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission)) {
                    isTransient = false
                    break
                }
            }
        }
        if (isTransient) {
            // The request starts at once, and the popup follows 300 ms later only if the request
            // has not finished and the activity is still alive.
            PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)
            handler.postDelayed({
                if (!popupPending) return@postDelayed
                if (!activity.isFinishing && !activity.isDestroyed) {
                    showPopup(activity, rootView)
                }
            }, 300)
        } else {
            // The dialog is not cancelable, so the user must choose a button. "授予" starts the
            // request, and "取消" reports a denial without ever requesting.
            AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("授予") { dialog, _ ->
                        dialog.dismiss()
                        PermissionFragment.launch(activity, ArrayList(allPermissions), this, callback)
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                        // The second argument is false, so this denial is not reported as
                        // permanent.
                        callback?.onDenied(deniedPermissions, false)
                    }
                    .show()
        }
    }

    override fun finishPermissionRequest(
            activity: Activity,
            allPermissions: List<String>,
            deep: Boolean,
            callback: OnPermissionCallback?
    ) {
        popupPending = false
        dismissPopup()
    }

    /**
     * Does nothing when no popup was created or it is not showing; exceptions are swallowed.
     */
    fun dismissPopup() {
        try {
            val pw = popupWindow ?: return
            if (pw.isShowing) {
                pw.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    fun showPopup(activity: Activity, rootView: ViewGroup) {
        try {
            // Built only once. Later calls reuse the window and only rebind the title and message.
            if (popupWindow == null) {
                val popupView = LayoutInflater.from(activity).inflate(R.layout.permission_description, rootView, false)
                popupWindow = PopupWindow(activity).apply {
                    contentView = popupView
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    animationStyle = android.R.style.Animation_Dialog
                    // With a background set and outside touches enabled, a touch outside the popup
                    // closes it.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    isTouchable = true
                    isOutsideTouchable = true
                }
            }
            val popupView = popupWindow?.contentView
            if (popupView != null) {
                val titleTextView = popupView.findViewById<TextView>(R.id.permission_title)
                if (titleTextView != null) {
                    titleTextView.text = title
                }
                val messageTextView = popupView.findViewById<TextView>(R.id.permission_desc)
                if (messageTextView != null) {
                    messageTextView.text = message
                }
            }
            // Anchored to the top of the decor view at full width, with no offset.
            popupWindow?.showAtLocation(rootView, Gravity.TOP, 0, 0)
        } catch (e: Exception) {
        }
    }
}
