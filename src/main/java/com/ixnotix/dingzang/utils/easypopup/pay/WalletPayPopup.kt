/*
 * Shows a full-screen payment-password popup and reports the typed password to a listener. The
 * constructor builds the popup, and the view callback binds the background, the close icon and the
 * password field. Each non-empty text the field reports is stored in password and passed to the
 * listener, so setListener must be called before the user types. Outside touches do not close the
 * popup; only the background view and the close icon do.
 */
package com.ixnotix.dingzang.utils.easypopup.pay

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.views.codeview.MyEditTest
import com.zyyoona7.popup.EasyPopup

class WalletPayPopup(private val context: Context?) {
    private var popup: EasyPopup? = null
    lateinit var viewBg: View
    lateinit var ivClose: ImageView
    lateinit var etPasswd: MyEditTest
    /**
     * Set through setListener and called on every non-empty password change.
     */
    private var listener: PasswordListener? = null
    var password = ""

    init {
        initPopup()
    }

    private fun initPopup() {
        // Outside touches and focus are turned off, so the click handlers bound in initView are
        // the only way to close the popup besides dismiss; the lateinit views exist only after the
        // view listener runs.
        popup = EasyPopup
            .create()
            .setContext(context)
            .setContentView(R.layout.popup_wallet_pay)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnDismissListener { }
            .setOnViewListener { view, popup ->
                onPopupCreated(view, popup)
            }.setFocusAndOutsideEnable(false)
            .apply()

    }

    private fun onPopupCreated(view: View, popup: EasyPopup) {
        initView(view)
    }

    private fun initView(view: View) {
        viewBg = view.findViewById(R.id.view_bg)
        ivClose = view.findViewById(R.id.img_close)
        etPasswd = view.findViewById(R.id.ed_tset)
        viewBg.setOnClickListener(this::onBgClicked)
        ivClose.setOnClickListener(this::onCloseClicked)
        etPasswd.setBackData {
            onPasswordChanged(it)
        }
        // Caps the field at six characters, so the listener never receives more than six.
        etPasswd.setFilters(arrayOf(InputFilter.LengthFilter(6)))

    }

    private fun onPasswordChanged(text: String?) {
        // Null or empty text is ignored, so password keeps its last non-empty value.
        if (!TextUtils.isEmpty(text)) {
            password = text!!
            listener!!.onPasswordEntered(password)
        }

    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onBgClicked(view: View) {
        dismiss()
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    fun showAtBottom(view: View) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    interface PasswordListener {
        fun onPasswordEntered(password: String)
    }

    fun setListener(listener: PasswordListener) {
        this.listener = listener
    }

    fun clearPassword() {
        etPasswd.setText("")
    }
}
