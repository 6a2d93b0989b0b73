/*
 * Builds a one-row menu of three equal-width text items in code and forwards each tap to the
 * listener given to setOnMenuClickListener: first item to onPrimaryClick, second to
 * onSecondaryClick, third to onTertiaryClick. showHelperMenu hides the third item and may be
 * called before or after the view exists. Before, it only sets the flag that onCreateView reads;
 * after, it hides the stored item directly. Taps made while no listener is set do nothing.
 */
package app.core.shared.mvp.message.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The chat's "more" panel: pick photos from the gallery, take a photo, or send one of my lots.
 * The assistant's chat (showHelperMenu) offers the photo entries only.
 */
class ChatMenuFragment : Fragment() {

    interface OnMenuClickListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
        fun onTertiaryClick()
    }

    /**
     * Read at tap time by each click lambda, so a listener set after the view is built still
     * receives clicks.
     */
    private var listener: OnMenuClickListener? = null
    private var helperMenu = false
    /**
     * Null until onCreateView runs, so a showHelperMenu call made before that only records the
     * flag.
     */
    private var tertiaryItem: View? = null

    fun setOnMenuClickListener(listener: OnMenuClickListener) {
        this.listener = listener
    }

    fun showHelperMenu() {
        helperMenu = true
        tertiaryItem?.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        fun item(text: String, onClick: () -> Unit): TextView {
            val item = TextView(context)
            item.text = text
            item.gravity = Gravity.CENTER
            item.setPadding(0, 40, 0, 40)
            item.setOnClickListener { onClick() }
            // Width 0 with weight 1 splits the row between the visible items: a third each, or
            // halves once the third item is GONE and takes no space.
            layout.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            return item
        }
        item("相册") { listener?.onPrimaryClick() }
        item("拍照") { listener?.onSecondaryClick() }
        tertiaryItem = item("拍品") { listener?.onTertiaryClick() }
        // Covers showHelperMenu having run before this view was built, while tertiaryItem was
        // still null.
        if (helperMenu) tertiaryItem!!.visibility = View.GONE
        return layout
    }
}
