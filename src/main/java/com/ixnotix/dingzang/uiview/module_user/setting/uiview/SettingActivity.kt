/*
 * Builds the settings screen, whose rows open profile, phone-verification, about and
 * overlay-permission pages. A switch stores a push-off flag in preferences, and logout clears
 * local user data before relaunching the main screen. The switch state is read from the
 * ISPUSHCOLSED preference in initListeners and written back on each toggle. The overlay permission
 * status is shown in titleText at setup and re-read in onActivityResult when the settings page
 * launched with overlayRequestCode returns. RulesPresenter is created, but its showRules callback
 * does nothing here.
 */
package com.ixnotix.dingzang.uiview.module_user.setting.uiview

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.uiview.module_main.MainActivity
import com.ixnotix.dingzang.uiview.module_user.address.uiview.AddressListActivity
import com.ixnotix.dingzang.uiview.module_user.phoneinfo.uiview.UserVerifyPhoneActivity
import com.ixnotix.dingzang.uiview.module_user.userinfo.uiview.UserInfoActivity
import com.ixnotix.dingzang.views.SwitchButton
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

import app.ui.binding.SettingsBinding
import app.rules.RulesPresenter
import app.rules.RulesView
import app.image.PermissionUtil
import app.log.Logger
import app.prefs.PrefsUtil
import app.cache.rx.UserInfoCache
import app.text.StringUtils2
import app.dialog.DialogBuilder

class SettingActivity : BaseActivity<SettingsBinding, RulesPresenter>(),
    RulesView,
    View.OnClickListener,
    SwitchButton.OnCheckedChangeListener {

    override fun initView() {
        binding.includedBar.titleText.text = "设置"
        binding.includedBar.backButton.setOnClickListener { onBackClick(it) }
        binding.updateRow.setOnClickListener(this)
        binding.logoutRow.setOnClickListener(this)
        binding.cacheRow.setOnClickListener(this)
        binding.aboutRow.setOnClickListener(this)
        binding.feedbackRow.setOnClickListener(this)
        binding.accountRow.setOnClickListener(this)
        binding.destroyAccountRow.setOnClickListener(this)
        binding.privacyRow.setOnClickListener(this)
    }
    override fun createBinding(): SettingsBinding = SettingsBinding.inflate(layoutInflater)

    override fun initListeners() {
        // The switch defaults to on, and any non-empty stored value means push was turned off. The
        // change listener is attached last, after the stored state has been applied.
        binding.switchButton.setChecked(true)
        if (!StringUtils2.isEmpty(PrefsUtil.getString("ISPUSHCOLSED")))
            binding.switchButton.setChecked(false)
        binding.switchButton.setmOnCheckedChangeListener(this)

        if (PermissionUtil.hasOverlayPermission(this)) {
            binding.titleText.text = "已打开"
        } else {
            binding.titleText.text = "已关闭"
        }
    }

    /**
     * Opens phone verification, and verifyType selects the flow that follows it. The update row
     * passes "SetPayPwd", the privacy row "EditPhone" and the destroy-account row
     * "DestroyAccount".
     */
    fun openVerifyPhone(verifyType: String) {
        val intent = Intent(this@SettingActivity, UserVerifyPhoneActivity::class.java)
        intent.putExtra("verifyType", verifyType)
        startActivity(intent)
    }

    override fun showRules(res: RulesInfoBean) {}

    /**
     * The IM SDK logout runs asynchronously. Its result is only logged by LogoutCallback, so the
     * caller does not wait for it.
     */
    fun logoutIm() {
        V2TIMManager.getInstance().logout(LogoutCallback())
    }

    /**
     * Turning push off stores "1" and turning it on stores an empty string, which matches the
     * emptiness test in initListeners.
     */
    override fun onCheckedChanged(checked: Boolean) {
        if (!checked) {
            PrefsUtil.putString("ISPUSHCOLSED", "1")
        } else {
            PrefsUtil.putString("ISPUSHCOLSED", "")
        }
    }

    /**
     * The same request code is used by both overlay-settings launches and is matched in
     * onActivityResult.
     */
    var overlayRequestCode = 1001
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The status is re-read from the system instead of being taken from resultCode.
        if (requestCode == overlayRequestCode && requestCode == overlayRequestCode) {
            if (PermissionUtil.hasOverlayPermission(this)) {
                binding.titleText.text = "已打开"
            } else {
                binding.titleText.text = "已关闭"
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.account_row -> startActivity(Intent(this@SettingActivity, UserInfoActivity::class.java))
            R.id.address_row -> startActivity(
                Intent(
                    this@SettingActivity,
                    AddressListActivity::class.java
                )
            )

            R.id.update_row -> openVerifyPhone("SetPayPwd")
            R.id.privacy_row -> openVerifyPhone("EditPhone")
            R.id.logout_row -> {
                DialogBuilder.create()
                    .title("温馨提示")
                    .message("是否确认退出登录？")
                    .onCancel {
                        onLogoutConfirm()
                    }
                    .onConfirm {
                        // Preferences and the user cache are cleared first so MainActivity starts
                        // without the old session. IM logout is then started, MainActivity is
                        // launched from the application context, and this screen is closed.
                        PrefsUtil.clearUserInfo()
                        UserInfoCache.clear()
                        logoutIm()
                        val intent = Intent(DCApplication.instance, MainActivity::class.java)
                        // 从 Application 上下文启动 Activity 需要新任务标志
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        DCApplication.instance.startActivity(intent)
                        onFinish2()
                    }
                    .show(this@SettingActivity.supportFragmentManager)
            }
            R.id.feedback_row -> {
                // When the permission is already granted, a confirmation dialog is shown before
                // the user is sent to overlay settings. Without the permission, settings open
                // directly.
                if (PermissionUtil.hasOverlayPermission(this)) {
                    DialogBuilder.create()
                        .message("关闭后，示例平台将收不到应用内通知消息或相关的业务信息")
                        .onCancel { onPushCloseConfirm() }
                        .confirmText("去关闭")
                        .onConfirm {
                            // On 8.0 and above the generic overlay settings action is launched. On
                            // 6.0 to 7.x the same action string is sent with this package's URI so
                            // the app's own page opens. Below 6.0 nothing is launched.
                            val sdkInt = Build.VERSION.SDK_INT
                            if (sdkInt >= Build.VERSION_CODES.O) { // 8.0 以上
                                startActivityForResult(
                                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION),
                                    overlayRequestCode
                                )
                            } else if (sdkInt >= Build.VERSION_CODES.M) {
                                val intent =
                                    Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                                intent.data = Uri.parse("package:$packageName")
                                startActivityForResult(intent, overlayRequestCode)
                            }
                        }
                        .show(supportFragmentManager)

                } else {
                    // This uses the same version split as the dialog path above, without asking
                    // first.
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= Build.VERSION_CODES.O) { // 8.0 以上
                        startActivityForResult(
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION),
                            overlayRequestCode
                        )
                    } else if (sdkInt >= Build.VERSION_CODES.M) {
                        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                        intent.data = Uri.parse("package:$packageName")
                        startActivityForResult(intent, overlayRequestCode)
                    }
                    // 6.0 以下不处理悬浮窗口权限
                }
            }

            R.id.about_row -> {
                val intent = Intent(this@SettingActivity, DcSystemActivity::class.java)
                startActivity(intent)
            }
            R.id.destroy_account_row -> openVerifyPhone("DestroyAccount")
        }
    }
    private fun onBackClick(v: View) {
        finish()
    }

    override fun initPresenter() {
        presenter = RulesPresenter(this)
    }

    private fun onPushCloseConfirm() {
    }


    private fun onLogoutConfirm() {
    }

    // IM 退出登录回调
    class LogoutCallback() : V2TIMCallback {
        override fun onSuccess() {
            Logger.log("imsdk--logout--success")
        }

        /**
         * Failures are only logged with the SDK's code and description, and local user data has
         * already been cleared before logout was started.
         */
        override fun onError(code: Int, desc: String) {
            Logger.log("imsdk--logout--failure, code:$code, desc:$desc")
        }


    }


}
