/*
 * Builds a full-screen bottom popup for adding a payment amount and reports its add, reduce and
 * pay taps to a host listener. The init block creates the EasyPopup, and its view callback looks
 * up the widgets and attaches the handlers. The host then fills the texts with bindData or
 * updatePrice and opens the popup with showAt. The pay button is debounced, and the background and
 * close icon both dismiss the popup.
 */
package com.ixnotix.dingzang.utils.easypopup.auction

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.log.Logger
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

/**
 * 竞拍出价对话框
 */
class LotPayAccountPopup(context: Context) {

    /**
     * Assigned in init, which the non-null assertions in showAt and dismiss rely on.
     */
    private var popup: EasyPopup? = null
    private val context = context

    lateinit var viewBg: View
    lateinit var imgClose: ImageView
    lateinit var tvCurrentMoney: TextView
    lateinit var tvPayRules: TextView
    lateinit var tvAddPrice: TextView
    lateinit var linAdd: LinearLayout
    lateinit var linReduce: LinearLayout
    lateinit var linPayAccount: LinearLayout
    var listener: PayAccountPopupListener? = null

    /**
     * Starts at 0, so the first pay tap is always accepted.
     */
    private var lastClickTime = 0L
    private val clickIntervalMs = 1500 // 防抖间隔

    interface PayAccountPopupListener {
        fun onPayAccount()
        fun onReduce()
        fun onAdd()
    }

    init {
        createPopup()
    }

    private fun bindClickListeners() {
        viewBg.setOnClickListener { onBgClick(it) }
        // The close icon reuses the background handler, so both simply dismiss.
        imgClose.setOnClickListener { onBgClick(it) }
        linPayAccount.setOnClickListener { onPayAccountClick(it) }
        // Reduce stays disabled until an add tap enables it.
        linReduce.isEnabled = false
        linAdd.setOnClickListener { onAddClick(it) }
        linReduce.setOnClickListener { onReduceClick(it) }
    }

    private fun createPopup() {
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.pop_add_paccount)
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

    private fun onPayAccountClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Pay taps less than 1500 ms after the last accepted one are dropped; for example, taps at
        // t and t+800 call onPayAccount only once.
        if (currentTime - lastClickTime >= clickIntervalMs) {
            lastClickTime = currentTime
            listener?.onPayAccount()
        }
    }

    private fun onAddClick(view: View) {
        linReduce.isEnabled = true
        listener?.onAdd()
    }

    private fun onReduceClick(view: View) {
        listener?.onReduce()
    }

    fun showAt(view: View) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Unlike bindData, this leaves tvCurrentMoney untouched.
     */
    fun updatePrice(addPrice: Int, payRules: String) {
        tvAddPrice.text = "$addPrice"
        tvPayRules.text = payRules
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    private fun initViews(view: View) {
        viewBg = view.findViewById(R.id.view_bg)
        imgClose = view.findViewById(R.id.img_close)
        tvCurrentMoney = view.findViewById(R.id.tv_current_money)
        tvPayRules = view.findViewById(R.id.tv_pay_rules)
        tvAddPrice = view.findViewById(R.id.tv_add_price)
        linAdd = view.findViewById(R.id.lin_add)
        linReduce = view.findViewById(R.id.lin_reduce)
        linPayAccount = view.findViewById(R.id.lin_pay_account)

        // Handlers are bound only after every lookup, because binding reads the lateinit fields.
        bindClickListeners()
    }


    /**
     * Fills all three texts at once, and every view must already be initialized. The add price is
     * also written to the log before it is displayed.
     */
    fun bindData(currentMoney: Int, addPrice: Int, payMoneyRules: String) {
        tvCurrentMoney.text = "$currentMoney"
        Logger.log("$addPrice")
        tvAddPrice.text = "$addPrice"
        tvPayRules.text = payMoneyRules
    }



}
