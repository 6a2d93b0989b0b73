/*
 * Shows a full-screen, dimmed bottom popup offering to call for help. Tapping the background or
 * the cancel row dismisses it. Tapping the call row passes a fixed number string to the
 * CallListener set through setListener, and the popup stays open.
 */
package com.ixnotix.dingzang.utils.easypopup.msg

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

class ChatCallHelpPopup(private val context: Context?) {
    /**
     * This stays null until setListener is called, and a call tap with no listener does nothing.
     */
    private var listener: CallListener? = null
    lateinit var vBg: View
    lateinit var linCancel: LinearLayout
    lateinit var linCall: LinearLayout
    private var popup: EasyPopup? = null

    fun dismiss() {
        popup!!.dismiss()
    }

    fun initPopup() {
        popup = EasyPopup.create().setContext(context).setContentView(R.layout.popup_call_help).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnViewListener { contentView, _ ->
                bindViews(contentView)
            }
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .apply()
    }

    fun bindViews(view: View) {
        linCall = view.findViewById(R.id.lin_call)
        linCancel = view.findViewById(R.id.lin_cancel)
        vBg = view.findViewById(R.id.v_bg)
        vBg.setOnClickListener { dismiss() }
        linCancel.setOnClickListener { dismiss() }
        linCall.setOnClickListener {
            // The number is a constant in code. The popup places no call itself and leaves dialing
            // to the listener.
            listener?.onCallPhone("010-00000000")
        }
    }

    fun setListener(listener: CallListener?) {
        this.listener = listener
    }

    fun show(parent: View) {
        popup!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    init {
        initPopup()
    }

    interface CallListener {
        fun onCallPhone(phoneNumber: String)
    }
}
