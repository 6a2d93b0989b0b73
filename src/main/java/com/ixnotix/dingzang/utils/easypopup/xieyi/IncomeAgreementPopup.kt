/*
 * Shows a full-screen EasyPopup built from the income agreement layout, and passes taps on its
 * three agreement links and its cancel and confirm buttons to an optional AgreementListener. The
 * popup is built once in init. EasyPopup's view listener then binds the five TextViews and their
 * click handlers, so the view fields are usable only after that callback has run. Each private
 * click handler only relays the tap to listener, which is read at tap time.
 */
package com.ixnotix.dingzang.utils.easypopup.xieyi

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

class IncomeAgreementPopup(private val context: Context) {

    /**
     * Assigned in init, so it is non-null from construction on unless a caller reassigns it;
     * callers show and dismiss the popup through this field.
     */
    var popup: EasyPopup? = null
    /**
     * Can be set or replaced after construction because each tap reads it afresh; while it is
     * null, taps do nothing.
     */
    var listener: AgreementListener? = null

    /**
     * These five fields are assigned only in onPopupViewCreated; reading one before EasyPopup
     * invokes its view listener throws UninitializedPropertyAccessException.
     */
    lateinit var tvAgree1: TextView
    lateinit var tvAgree2: TextView
    lateinit var tvAgree3: TextView
    lateinit var tvCancel: TextView
    lateinit var tvSure: TextView

    interface AgreementListener {
        fun onAgreement1Click()
        fun onAgreement2Click()
        fun onAgreement3Click()
        fun onCancelClick()
        fun onSureClick()
    }

    init {
        createPopup()
    }

    private fun createPopup() {
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.popup_income_agreement)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnDismissListener { onDismiss() }
            .setOnViewListener { view, popup -> onPopupViewCreated(view, popup) }
            .setFocusAndOutsideEnable(false)
            .apply()
    }

    private fun onPopupViewCreated(view: View, popup: EasyPopup) {
        tvAgree1 = view.findViewById(R.id.tv_xieyi1)
        tvAgree2 = view.findViewById(R.id.tv_xieyi2)
        tvAgree3 = view.findViewById(R.id.tv_xieyi3)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvSure = view.findViewById(R.id.tv_sure)

        // 设置事件监听
        tvAgree1.setOnClickListener { onAgreement1Click(it) }
        tvAgree2.setOnClickListener { onAgreement2Click(it) }
        tvAgree3.setOnClickListener { onAgreement3Click(it) }
        tvCancel.setOnClickListener { onCancelClick(it) }
        tvSure.setOnClickListener { onSureClick(it) }
    }

    private  fun onDismiss() {
        // Popup dismiss 回调
    }

    private fun onAgreement1Click(view: View) {
        listener?.onAgreement1Click()
    }

    private fun onAgreement2Click(view: View) {
        listener?.onAgreement2Click()
    }

    private fun onAgreement3Click(view: View) {
        listener?.onAgreement3Click()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancelClick()
    }

    private fun onSureClick(view: View) {
        listener?.onSureClick()
    }
}
