package com.ixnotix.dingzang.uiview.module_login.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.log.Logger

/**
 * Receives the one-tap sign-in SDK's broadcasts ("com.getui.gy.action." + GETUI_APPID), which
 * MainActivity registers once the user has agreed to the terms. They are only logged.
 */
class GYReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.log("GYReceiver: " + intent.action + " " + intent.extras?.keySet()?.joinToString { "$it=" + intent.extras?.get(it) })
    }
}
