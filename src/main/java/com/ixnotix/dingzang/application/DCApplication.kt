package com.ixnotix.dingzang.application

import android.app.Application
import app.config.SessionInfo
import app.crash.CrashHandler
import app.prefs.PrefsUtil
import app.util.ToastHelper
import com.blankj.utilcode.util.Utils

class DCApplication : Application() {

    companion object {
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
        CrashHandler.getInstance()?.init(this)
    }
}
