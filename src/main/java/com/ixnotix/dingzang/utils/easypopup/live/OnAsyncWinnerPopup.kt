/*
 * Shows a full-screen, dimmed bottom popup announcing a win with the item image, price and a pay
 * button, and closes it by itself after a countdown. setWinnerInfo stores the lot id, fills the
 * views and starts a ten-second CountDownTimer. Each tick rewrites the remaining-seconds label,
 * and the finish callback dismisses the popup. Tapping the pay row passes the stored lot id to the
 * ConfirmListener. dismiss both hides the popup and cancels the timer, so a timer must have been
 * started before dismiss is called.
 */
package com.ixnotix.dingzang.utils.easypopup.live

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image2.ImageOptions
import com.ixnotix.dingzang.R
import com.bumptech.glide.Glide
import com.zyyoona7.popup.EasyPopup
import kotlin.math.ceil

class OnAsyncWinnerPopup(private val context: Context?) {
    private var popup: EasyPopup? = null
    lateinit var ivGoodDetail: ImageView
    lateinit var tvGoodPrice: TextView
    lateinit var linLiveToPay: LinearLayout
    lateinit var tvTimeRest: TextView
    /**
     * Only startCountDown replaces this timer, but outside callers can read it to cancel it.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    lateinit var ivGoodClose: ImageView
    private var listener: ConfirmListener? = null
    private var midLotId: String = ""

    fun dismiss() {
        popup!!.dismiss()
        countDownTimer!!.cancel()
    }


    fun startCountDown(timeSec: Long) {
        // A running timer is cancelled first, so calling this again restarts the countdown instead
        // of leaving two timers that would both dismiss.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timeSec * 1000, 1000) {
            override fun onFinish() {
                countDownTimer!!.cancel()
                dismiss()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                var leftSecond: Long = 0
                val mSeconds = ceil(millisUntilFinished.toDouble()).toLong()
                if (mSeconds > leftSecond) {
                    leftSecond = mSeconds
                    // Integer division truncates, so with 9,400 ms left the label shows 9.
                    tvTimeRest.text = "${(leftSecond / 1000)}S 后自动关闭"
                }
            }
        }
        countDownTimer!!.start()
    }


    fun setWinnerInfo(ivgooddetail: String, tvgoodprice: String, midLotId: String) {
        // The popup closes itself after 10 seconds
        startCountDown(10)
        this.midLotId = midLotId
        Glide.with(context!!).load(ivgooddetail).apply(ImageOptions.roundedOptions(10)).into(ivGoodDetail)
        tvGoodPrice.text = tvgoodprice
    }

    init {
        initPopup()
    }

    fun initPopup() {
        popup = EasyPopup.create().setContext(context).setContentView(R.layout.popup_async_winner).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnViewListener { contentView, _ ->
                bindViews(contentView)
            }
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .apply()
    }

    fun bindViews(view: View) {
        ivGoodDetail = view.findViewById(R.id.iv_good_detail)
        tvGoodPrice = view.findViewById(R.id.tv_good_price)
        linLiveToPay = view.findViewById(R.id.lin_live_topay)
        tvTimeRest = view.findViewById(R.id.tv_time_rest)
        ivGoodClose = view.findViewById(R.id.iv_good_close)
        ivGoodClose.setOnClickListener { dismiss() }
        // midLotId is read at tap time, so the tap sends whatever setWinnerInfo stored last. With
        // no listener set, the tap does nothing.
        linLiveToPay.setOnClickListener { listener?.onWinnerConfirm(midLotId) }
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    interface ConfirmListener {
        fun onWinnerConfirm(midLotId: String)
    }


    fun show(parent: View) {
        popup!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

}
