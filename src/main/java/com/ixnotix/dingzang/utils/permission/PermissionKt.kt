/*
 * Requests runtime permissions through XXPermissions, with PermissionRationaleDialog as the
 * interceptor, and turns the result into a granted callback, a denied callback or a dialog that
 * leads to app settings. The Fragment and Activity entry points build the same
 * OnPermissionCallback, so grant and denial behave alike for both. The Activity variant returns
 * early for a finishing or destroyed activity. hasAllPermissions is a synchronous check for the
 * same permission arrays.
 */
@file:JvmName("PermissionKt")

package com.ixnotix.dingzang.utils.permission

import android.app.AlertDialog
import android.content.pm.PackageManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils

import app.image.PermissionRationaleDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Returns false for a null, finishing or destroyed activity; an empty array yields true because
 * all holds when there is nothing to check.
 */
fun Array<String>.hasAllPermissions(activity: FragmentActivity?): Boolean {
    if (activity == null || activity.isDestroyed || activity.isFinishing) return false
    return all {
        activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * 创建通用的权限回调
 */
private fun onPermissionCallback(
    callback: () -> Unit,
    onDenied: ((List<String>) -> Unit)?,
    skipDialog: Boolean
): OnPermissionCallback {

    // Maps permission names to labels for the denial dialog. WRITE_EXTERNAL_STORAGE and, from API
    // 26, READ_PHONE_NUMBERS are filtered out, and unmapped names become blank labels. Example:
    // [CAMERA, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO] gives "摄像头访问,麦克风".
    fun parser(list: List<String>?): String {
        val sdk = android.os.Build.VERSION.SDK_INT
        val phonePermission =
            if (sdk >= android.os.Build.VERSION_CODES.O) android.Manifest.permission.READ_PHONE_NUMBERS
            else ""
        return list?.filter {
            it != android.Manifest.permission.WRITE_EXTERNAL_STORAGE && it != phonePermission
        }?.joinToString(",") {
            when (it) {
                android.Manifest.permission.ACCESS_COARSE_LOCATION -> "位置"
                android.Manifest.permission.CALL_PHONE -> "拨打电话"
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_PHONE_NUMBERS -> "电话状态"

                android.Manifest.permission.READ_CALL_LOG -> "获取通话记录"
                android.Manifest.permission.READ_EXTERNAL_STORAGE -> "存储卡访问"
                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE -> "存储卡访问"
                android.Manifest.permission.CAMERA -> "摄像头访问"
                android.Manifest.permission.RECORD_AUDIO -> "麦克风"
                else -> ""
            }
        } ?: ""
    }

    return object : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, isAll: Boolean) {
            // callback runs only when every requested permission was granted; a partial grant does
            // nothing in this method.
            if (isAll) {
                callback()
            }
        }

        override fun onDenied(permissions: List<String>, isNever: Boolean) {
            // isNever marks a permanent denial. With skipDialog the caller gets no notice at all.
            // Otherwise onDenied runs first, and then a dialog naming the labelled permissions
            // offers to open the app details settings.
            if (isNever) {
                if (skipDialog) return
                onDenied?.invoke(permissions)
                // Dropping blank labels keeps unmapped permissions from leaving stray commas; if
                // no labels remain, the message leaves out the bracketed list.
                val names = parser(permissions).split(",").filter { it.isNotBlank() }
                val str = names.joinToString(",") { it }
                val permissionText = if (str.isBlank()) "" else "【$str】"

                // The dialog is shown only when the top activity is a FragmentActivity; otherwise
                // nothing further happens.
                ActivityUtils.getTopActivity()?.let { top ->
                    if (top is FragmentActivity) {
                        AlertDialog.Builder(top)
                            .setTitle("提示")
                            .setMessage("您拒绝了${permissionText}权限，将无法正常使用该功能，请在系统设置里授权。")
                            .setCancelable(false)
                            .setPositiveButton("去设置") { dialog, _ ->
                                PermissionUtils.launchAppDetailsSettings()
                                dialog.dismiss()
                            }
                            .setNegativeButton("取消") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                }
            } else {
                // An ordinary denial reaches onDenied only, with no settings dialog.
                onDenied?.invoke(permissions)
            }
        }
    }
}

//========== 便捷扩展方法 ==========
/**
 * 从 Fragment 请求权限
 */
fun Array<String>.requestFromFragment(
    fragment: Fragment,
    title: String,
    message: String,
    callback: () -> Unit,
    onDenied: ((List<String>) -> Unit)? = null,
    skipDialog: Boolean = false
) {
    // title and message go to the PermissionRationaleDialog that is installed as the request
    // interceptor.
    XXPermissions.with(fragment)
        .permission(*this)
        .interceptor(PermissionRationaleDialog(title, message))
        .request(onPermissionCallback(callback, onDenied, skipDialog))
}

/**
 * 从 Activity 请求权限
 */
fun Array<String>.requestFromActivity(
    activity: androidx.fragment.app.FragmentActivity,
    title: String,
    message: String,
    callback: () -> Unit
) {
    // Delegates with no denial handler and skipDialog false, so a permanent denial still shows the
    // settings dialog.
    requestFromActivityWithCallback(activity, title, message, callback)
}

/**
 * 从 Activity 请求权限（带回调）
 */
fun Array<String>.requestFromActivityWithCallback(
    activity: androidx.fragment.app.FragmentActivity,
    title: String,
    message: String,
    callback: () -> Unit,
    onDenied: ((List<String>) -> Unit)? = null,
    skipDialog: Boolean = false
) {
    // Returns silently, calling neither callback, when the activity is finishing or destroyed.
    if (activity.isDestroyed || activity.isFinishing) return

    XXPermissions.with(activity)
        .permission(*this)
        .interceptor(PermissionRationaleDialog(title, message))
        .request(onPermissionCallback(callback, onDenied, skipDialog))
}
