/*
 * Fragment with three clickable layouts, each forwarding its click to one OrderActionListener
 * method. The host must set the listener before any click arrives, because every handler
 * dereferences it with !!.
 */
package app.ui.mine.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.ui.binding.LinearLayoutQuadBinding

class OrderActionFragment : BaseFragment<LinearLayoutQuadBinding, Any>() {

    @JvmField
    var listener: OrderActionListener? = null

    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?): LinearLayoutQuadBinding {
        return LinearLayoutQuadBinding.inflate(layoutInflater)
    }

    override fun onRelease() {
    }

    override fun setListeners() {
        // Layouts map to callbacks out of naming order: thirdLayout drives onPrimaryClick,
        // firstLayout onSecondaryClick, secondLayout onTertiaryClick.
        binding.thirdLayout.setOnClickListener { v -> handlePrimaryClick(v) }
        binding.firstLayout.setOnClickListener { v -> handleSecondaryClick(v) }
        binding.secondLayout.setOnClickListener { v -> handleTertiaryClick(v) }
    }

    fun setListener(listener: OrderActionListener?) {
        this.listener = listener
    }

    private fun handlePrimaryClick(v: View) {
        listener!!.onPrimaryClick()
    }

    private fun handleSecondaryClick(v: View) {
        listener!!.onSecondaryClick()
    }

    private fun handleTertiaryClick(v: View) {
        listener!!.onTertiaryClick()
    }

    /** 按钮点击回调 */
    interface OrderActionListener {
        fun onSecondaryClick()
        fun onPrimaryClick()
        fun onTertiaryClick()
    }

    /** 隐藏第二个按钮 */
    fun hideThirdButton(){
        // INVISIBLE, unlike GONE, keeps secondLayout's space, so the other two buttons stay where
        // they were.
        binding.secondLayout.visibility = View.INVISIBLE
    }
}
