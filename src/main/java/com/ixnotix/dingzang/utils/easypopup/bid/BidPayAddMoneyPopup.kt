/*
 * Shows a full-screen dimmed popup, anchored at the bottom of a given view, where the user
 * confirms a bid amount that can be stepped up or down. Clicks on add, reduce and confirm are
 * forwarded to an OnPayListener. The popup holds no price logic of its own: the displayed amounts
 * change only through updatePrices, and confirm sends whatever text that method last put in
 * tvPayMoney. Clicking the background or cancel only dismisses the popup.
 */
package com.ixnotix.dingzang.utils.easypopup.bid

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

/**
 * @describe 加幅确认弹窗
 */
class BidPayAddMoneyPopup(private val context: Context?) {

    /**
     * This must be assigned, directly or through setOnPayListener, before confirm, add or reduce
     * is clicked, because those handlers call it with no check.
     */
    lateinit var listener : OnPayListener

    private var popup : EasyPopup? = null
    lateinit var v_bg : View
    lateinit var linSure : LinearLayout
    lateinit var linCancel : LinearLayout
    lateinit var tvCurrent : TextView
    lateinit var tvPayMoney : TextView
    lateinit var linReduce : LinearLayout
    lateinit var linAdd : LinearLayout


    init {
        createPopup()
    }

    private fun onPopupViewCreated(view: View, easyPopup: EasyPopup?) {
        initViews(view)
    }

    private fun onBackgroundClick(v: View) {
        dismissPopup()
    }

    private fun onCancelClick(v: View) {
        dismissPopup()
    }

    private fun onSureClick(v: View) {
        // Sends the displayed amount, trimmed, so it is the last nextPrice passed to updatePrices.
        listener.onSure(tvPayMoney.text.toString().trim())
    }

    private fun onReduceClick(v: View) {
        listener.onReduce()
    }

    private fun onAddClick(v: View) {
        // Reduce starts disabled in initViews and becomes clickable only after the first add
        // click; nothing in this class disables it again.
        linReduce.isEnabled = true
        listener.onAdd()
    }

    fun setOnPayListener(listener: OnPayListener) {
        this.listener = listener
    }

    fun show(view: View) {
        // Anchored at the bottom with no offset; createPopup sizes the popup to match its parent.
        popup!!.showAtLocation(view, Gravity.BOTTOM,0,0)
    }

    /**
     * Call this only after the view callback has bound the views. isShowReduce shows or hides the
     * reduce and add buttons together, and uses INVISIBLE so the layout keeps their space.
     */
    fun updatePrices(currentPrice: String, nextPrice: String, isShowReduce: Boolean) {
        tvCurrent.text = currentPrice
        tvPayMoney.text = nextPrice
        if (isShowReduce) {
            // 还能继续减价
            linReduce.visibility = View.VISIBLE
            linAdd.visibility = View.VISIBLE
        } else {
            // 取消减价按键
            linReduce.visibility = View.INVISIBLE
            linAdd.visibility = View.INVISIBLE
        }
    }

    fun dismissPopup() {
        popup!!.dismiss()
    }

    private fun createPopup() {
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.pop_bid_pay_add)
            .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            .setOnViewListener { view, easyPopup ->
                onPopupViewCreated(view, easyPopup) }
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .apply()
    }

    private fun initViews(view: View) {
        v_bg = view.findViewById(R.id.view_bg)
        linSure = view.findViewById(R.id.lin_sure)
        linCancel = view.findViewById(R.id.lin_cancel)
        tvCurrent = view.findViewById(R.id.tv_current)
        tvPayMoney = view.findViewById(R.id.tv_paymoney)
        linReduce = view.findViewById(R.id.lin_reduce)
        linAdd = view.findViewById(R.id.lin_add)

        v_bg.setOnClickListener { onBackgroundClick(it) }
        linCancel.setOnClickListener { onCancelClick(it) }
        linSure.setOnClickListener { onSureClick(it) }
        linReduce.isEnabled = false
        linReduce.setOnClickListener { onReduceClick(it) }
        linAdd.setOnClickListener { onAddClick(it) }
    }

    interface OnPayListener {
        fun onSure(next:String)
        fun onReduce()
        fun onAdd()
    }
}
