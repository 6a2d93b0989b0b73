/*
 * Logs the outcome of quitting a group, with the error code and description on failure; no other
 * action is taken.
 */
package com.ixnotix.dingzang.uiview.module_auction.live.uiview

import app.log.Logger
import com.tencent.imsdk.v2.V2TIMCallback

class QuitGroupCallback : V2TIMCallback {
    override fun onSuccess() {
        Logger.log("quitGroup---onSuccess---")
    }

    override fun onError(code: Int, desc: String) {
        Logger.log("quitGroup---onError---code---${code}---desc---${desc}")
    }

}
