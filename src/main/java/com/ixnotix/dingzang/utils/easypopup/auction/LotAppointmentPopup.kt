/*
 * Builds a full-screen bottom popup for placing an appointment bid and relays its button taps to a
 * host-supplied listener. The init block creates the EasyPopup, and the popup's view callback then
 * looks up every widget and attaches the click handlers. After that, the host fills the fields
 * through updatePrices or setAddPriceText and opens the popup with showAtBottom. The appoint
 * button is debounced, and the background and close icon only dismiss the popup.
 */
package com.ixnotix.dingzang.utils.easypopup.auction

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

/**
 * 竞拍出价对话框
 */
class LotAppointmentPopup(context: Context) {

    /**
     * Assigned once in init, so the non-null assertions in showAtBottom and dismiss hold for any
     * constructed instance.
     */
    private var popup: EasyPopup? = null
    private val context = context

    /**
     * These views are assigned only by initViews; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBg: View
    lateinit var ivClose: ImageView
    lateinit var tvType: TextView
    lateinit var tvCurrentMoney: TextView
    lateinit var tvStartPrice: TextView //起拍价
    lateinit var tvAddPrice: TextView
    lateinit var tvRechargeInfinite: TextView
    lateinit var linAdd: LinearLayout
    lateinit var linReduce: LinearLayout
    lateinit var linAppoint: LinearLayout
    lateinit var linPayAgreement: LinearLayout
    lateinit var linAppointRecharge: LinearLayout
    var listener: AppointPopupListener? = null

    /**
     * Starting at 0 means the first appoint tap always passes the interval check.
     */
    private var lastClickTime = 0L
    private val clickIntervalMs = 1500 // 防抖间隔

    interface AppointPopupListener {
        fun onAppoint()
        fun onAddConfirm()
        fun onReduce()
        fun onPayAgreement()
        fun onAppointRecharge()// 充值限制
    }

    init {
        createPopup()
    }

    private fun bindClickListeners() {
        viewBg.setOnClickListener { onBgClick(it) }
        ivClose.setOnClickListener { onCloseClick(it) }
        // Reduce starts disabled and is only enabled by onAddClick.
        linReduce.isEnabled = false
        linAdd.setOnClickListener { onAddClick(it) }
        linReduce.setOnClickListener { onReduceClick(it) }
        linAppoint.setOnClickListener { onAppointClick(it) }
        linPayAgreement.setOnClickListener { onPayAgreementClick(it) }
        linAppointRecharge.setOnClickListener { onAppointRechargeClick(it) }
    }

    private fun createPopup() {
        // Both dimensions are MATCH_PARENT, so the layout's view_bg can cover the screen outside
        // the panel and act as a tap-to-close area.
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.pop_appoint)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnViewListener { view, p -> onCreateView(view, p) }
            .setBackgroundDimEnable(true)
            .setFocusAndOutsideEnable(true)
            .apply()
    }

    private fun onCreateView(view: View, popup: EasyPopup) {
        initViews(view)
    }

    private fun onBgClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAddClick(view: View) {
        // The first add makes reduce usable; this class does not disable it again.
        linReduce.isEnabled = true
        listener?.onAddConfirm()
    }

    private fun onReduceClick(view: View) {
        listener?.onReduce()
    }

    private fun onAppointClick(view: View) {
        // Taps at t and t+1000 ms fire onAppoint once, because 1000 < 1500; a later tap at t+1500
        // fires again.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= clickIntervalMs) {
            lastClickTime = currentTime
            listener?.onAppoint()
        }
    }

    private fun onPayAgreementClick(view: View) {
        listener?.onPayAgreement()
    }

    private fun onAppointRechargeClick(view: View) {
        listener?.onAppointRecharge()
    }

    /**
     * The anchor view supplies only the window token; placement is the bottom edge with zero
     * offsets.
     */
    fun showAtBottom(view: View) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun setAddPriceText(addPrice: Int) {
        // This writes the same TextView that updatePrices sets, so whichever call runs last wins.
        tvAddPrice.text = "$addPrice"
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    private fun initViews(view: View) {
        // All lookups run before bindClickListeners, because the binding code reads these lateinit
        // fields.
        viewBg = view.findViewById(R.id.view_bg)
        ivClose = view.findViewById(R.id.img_close)
        tvType = view.findViewById(R.id.tv_type)
        tvCurrentMoney = view.findViewById(R.id.tv_current_money)
        tvStartPrice = view.findViewById(R.id.tv_startprice)
        tvAddPrice = view.findViewById(R.id.tv_add_price)
        tvRechargeInfinite = view.findViewById(R.id.tv_recharge_infinite)
        linAdd = view.findViewById(R.id.lin_add)
        linReduce = view.findViewById(R.id.lin_reduce)
        linAppoint = view.findViewById(R.id.lin_appoint)
        linPayAgreement = view.findViewById(R.id.lin_appoint_rules)
        linAppointRecharge = view.findViewById(R.id.lin_recharge_infinite)

        bindClickListeners()
    }

    /**
     * 同时更新出价和起拍
     */
    fun updatePrices(
        appointPrice: Int,          // 当前预约出价金额
        startPrice: Int,            // 当前标的起价
        rechargeLimitNum: Int,      // 最低充值份数
        addLimitPrice: Int,         // 预约出价增量
        rechargeUnitPrice: Int      // 最低充值单价
    ) {
        // 预约出价逻辑
        if (appointPrice > startPrice) {
            // For appointPrice 120 and startPrice 100, the existing-bid label and 120 are shown.
            // If the two are equal, the start-price branch runs.
            tvType.text = "当前已有预约出价"
            tvCurrentMoney.text = "$appointPrice"
        } else {
            tvType.text = "起拍价"
            tvCurrentMoney.text = "$startPrice"
        }

        // A non-positive increment falls back to showing appointPrice. For example, addLimitPrice
        // 0 with appointPrice 120 shows 120.
        if (addLimitPrice > 0) {
            tvAddPrice.text = "$addLimitPrice"
        }else{
            tvAddPrice.text = "$appointPrice"
        }

        // 起拍价设置
        if (startPrice > 0) {
            // Zero or negative start prices both display as "0".
            tvStartPrice.text = "$startPrice"
        }else{
            tvStartPrice.text = "0"
        }

        // 充值限制逻辑
        if (rechargeLimitNum > 0) {
            // The total is the required count times the unit price, for example 3 × 50 = "150". A
            // non-positive count shows "0" whatever the unit price.
            tvRechargeInfinite.text = (rechargeLimitNum * rechargeUnitPrice).toString()
        } else {
            tvRechargeInfinite.text = "0"
        }
    }


}
