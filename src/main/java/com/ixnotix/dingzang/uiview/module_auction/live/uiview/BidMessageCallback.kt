/*
 * Handles the result of sending a bid message: both outcomes are logged, success shows a short
 * confirmation toast, and failure shows a retry-later toast while the error code stays only in the
 * log.
 */
package com.ixnotix.dingzang.uiview.module_auction.live.uiview

import app.log.Logger
import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class BidMessageCallback : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage) {
        Logger.log("sendC2CCustomMessage---onSuccess---$message")
        ToastUtils.showShort("出价成功")

    }

    override fun onError(code: Int, desc: String) {
        Logger.log("sendC2CCustomMessage---onError---code---$code---desc---$desc")
        ToastUtils.showShort("出价失败，请稍后重试")

    }
}
