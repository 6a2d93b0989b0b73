/*
 * Shows a full-screen image, then about 100 ms later opens MainActivity and finishes itself. A
 * Handler on the main looper carries the delayed launch message, so navigation runs on the UI
 * thread. initView adjusts the window before the content is shown. onKeyDown lets the user quit
 * from this screen by pressing back twice within 2000 ms.
 */
package com.ixnotix.dingzang.uiview.module_login.splash

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.log.Logger
import app.prefs.PrefsUtil
import app.ui.binding.ImageOnlyBinding
import com.ixnotix.dingzang.base.BaseActivityNoP
import com.ixnotix.dingzang.uiview.module_main.MainActivity

class SplashActivity : BaseActivityNoP<ImageOnlyBinding>() {
    /**
     * Message code for the delayed launch; the handler ignores any message whose what differs, so
     * this value must match the one set in initData.
     */
    private val launchMessageWhat = 2
    // 连续按两次返回退出的计时，只在这个 Activity 内部使用
    private var lastBackPressTime = 0L

    /**
     * Bound to the main looper, so handleMessage, and the startActivity inside navigateToMain, run
     * on the UI thread.
     */
    private val launchHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == launchMessageWhat) {
                navigateToMain()
            }
        }
    }
    override fun createBinding(): ImageOnlyBinding = ImageOnlyBinding.inflate(layoutInflater)
    override fun initView() {
        // On API 28+ the content is drawn into the short-edge display cutout; older versions get a
        // fullscreen window flag instead. Window.requestFeature throws once content has been
        // added, so the else branch relies on initView running before that.
        if (Build.VERSION.SDK_INT >= 28) {
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        } else {
            window.requestFeature(Window.FEATURE_CUSTOM_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun initPresenter() = Unit

    override fun initData() {
        // The 100 ms delay lets the splash image appear before the main screen replaces it.
        launchHandler.sendMessageDelayed(Message().apply { what = launchMessageWhat }, (100L))
        Logger.log("@@@@@@@@@@@ISIMCOMEAGREE="+ PrefsUtil.getString("ISIMCOMEAGREE"))
    }

    private fun navigateToMain() {
        // finish() after startActivity removes the splash from the back stack, so back on the main
        // screen does not return here.
        val intent = Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        startActivity(intent)
        // 页面切换动画
        overridePendingTransition(2130772072, 2130772073)
        finish()
    }

    // 拦截返回键做退出确认：启动页也允许用户两次返回退出 App
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Example: lastBackPressTime starts at 0, so a first press at time t shows the
                // toast and records t; a press at t+1500 exits, while one at t+2500 shows the
                // toast again. Returning true consumes the key, so the default back handling never
                // finishes the activity.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showMessage("再按一次退出程序")
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    System.exit(0)
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
