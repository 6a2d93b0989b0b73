/*
 * Runs once per process at startup. It publishes the Application object, initialises the
 * preference, utility, toast and crash helpers with it, loads the saved session and installs the
 * push callback.
 */
package com.ixnotix.dingzang.application

import android.app.Application
import app.config.SessionInfo
import app.crash.CrashHandler
import app.crash.push.config.PushConfig
import app.crash.push.config.PushManager
import app.crash.push.core.PushCallback
import app.crash.push.core.PushLog
import app.crash.push.model.PushMessage
import app.prefs.PrefsUtil
import app.util.ToastHelper
import com.blankj.utilcode.util.Utils

class DCApplication : Application() {

    companion object {
        /**
         * Valid only after onCreate has assigned it; an earlier read throws
         * UninitializedPropertyAccessException. The private setter keeps other classes from
         * replacing it.
         */
        lateinit var instance: DCApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        PrefsUtil.init(this)
        Utils.init(this)
        ToastHelper.setContext(this)
        SessionInfo.load()
        // With ?. the init call is skipped when getInstance returns null.
        CrashHandler.getInstance()?.init(this)
        // the vendor push receivers hand their tokens and failures on to this callback
        PushManager.callback = object : PushCallback {
            override fun onToken(token: String?) {
                PushConfig.tokenCache = token
            }

            override fun onMessage(message: PushMessage) {
                PushLog.e("PushManager", message.content)
            }
        }
    }
}
