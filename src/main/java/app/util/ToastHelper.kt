/*
 * Shows text in one reused toast with a custom centered layout. setContext must be called before
 * showToast, because showToast reads the lateinit context.
 */
package app.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.ixnotix.dingzang.R

object ToastHelper {
    private var view: View? = null
    private var toast: Toast? = null
    private lateinit var context: Context
    lateinit var textView: TextView

    fun setContext(context: Context) {
        this.context = context
    }

    fun showToast(text: String) {
        // The view and the toast are created on the first call only, and later calls just replace
        // the text.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.kit_toast_img, null)
            textView = view!!.findViewById(R.id.text_view)
        }

        if (toast == null) {
            toast = Toast(context)
            toast?.duration = Toast.LENGTH_SHORT
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.view = view
        }
        textView.text = text
        toast?.show()
    }
}
