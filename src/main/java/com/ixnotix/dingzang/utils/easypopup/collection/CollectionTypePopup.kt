/*
 * Shows a bottom sheet for choosing how to sell, with direct, bid and cancel rows. Cancel and a
 * tap on the dimmed background close it, while direct and bid only forward to a TypeListener. The
 * popup is built in the constructor, but its rows are found and wired only in initViews, when
 * EasyPopup calls the view listener. Choosing a type leaves the popup open, so the listener or
 * caller must dismiss it.
 */
package com.ixnotix.dingzang.utils.easypopup.collection

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

//出售类型的属性设置
class CollectionTypePopup(private val context: Context?) {
    private var popup: EasyPopup? = null

    /**
     * 弹窗的出售类型监听
     */
    lateinit var listener: TypeListener

    /**
     * 背景遮罩区域
     */
    lateinit var v_bg: View

    lateinit var linDirect: LinearLayout
    lateinit var linBid: LinearLayout
    lateinit var linCancel: LinearLayout

    init {
        initPopup()
    }


    /**
     * 设置出售类型的监听
     * @param listener CollectionTypePopup.TypeListener
     */
    fun setOnTypeListener(listener: TypeListener) {
        // Must run before direct or bid is tapped, because both handlers read the lateinit
        // listener and an unset one throws on access.
        this.listener = listener
    }

    /**
     * Anchors the popup to the bottom of the window that holds view, with no offset.
     */
    fun show(view: View?) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    private fun initPopup() {
        popup = EasyPopup.create().setContext(context).setContentView(R.layout.popup_collection_type).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).setOnViewListener { view, easyPopup ->
            onPopupCreated(
                view
            )
        }.setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).apply()
    }

    private fun onPopupCreated(view: View) {
        initViews(view)
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Forwards without dismissing; the bid handler below works the same way.
     */
    private fun onDirectClick(view: View) {
        listener.onDirect()
    }

    private fun onBidClick(view: View) {
        listener.onBid()
    }

    private fun initViews(view: View) {
        v_bg = view.findViewById(R.id.view_bg)
        linDirect = view.findViewById(R.id.lin_direct)
        linBid = view.findViewById(R.id.lin_bid)
        linCancel = view.findViewById(R.id.lin_cancel)

        // 设置点击监听器
        v_bg.setOnClickListener(::onBackgroundClick)
        linCancel.setOnClickListener(::onCancelClick)


        linDirect.setOnClickListener(::onDirectClick)
        linBid.setOnClickListener(::onBidClick)

    }


    /**
     * 出售类型点击监听
     */
    interface TypeListener {
        /**
         * onDirect is called from the direct row and onBid from the bid row; neither passes data.
         */
        fun onDirect()
        fun onBid()
    }


}
