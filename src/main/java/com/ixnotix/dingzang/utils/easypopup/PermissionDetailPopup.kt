/*
 * Shows a full-width popup at the top of the screen with a title and a content line. The popup is
 * built once in the constructor through EasyPopup. The two text views are assigned only when the
 * popup's view listener runs, so setTitleAndContent depends on that having happened. showAtAnchor
 * and dismiss both act on the popup built in initPopup.
 */
package com.ixnotix.dingzang.utils.easypopup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

/**
 * 权限详情弹窗
 */
class PermissionDetailPopup(private val context: Context) {

    private var popup: EasyPopup? = null
    /**
     * lateinit: reading it before bindViews has run throws UninitializedPropertyAccessException.
     */
    lateinit var tvTitle: TextView
    lateinit var tvContent: TextView

    init {
        initPopup()
    }

    /**
     * 初始化弹窗
     */
    private fun initPopup() {
        // Built in the constructor, so popup is non-null by the time showAtAnchor or dismiss
        // dereference it.
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.popup_permission_detail1)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnViewListener { view, _ ->
                // 初始化视图
                bindViews(view)
            }
            .setFocusAndOutsideEnable(false)
            .apply()
    }

    /**
     * 绑定视图
     */
    private fun bindViews(contentView: View) {
        tvTitle = contentView.findViewById(R.id.tv_toast_title)
        tvContent = contentView.findViewById(R.id.tv_toast_content)
    }

    /**
     * 设置标题和内容
     */
    fun setTitleAndContent(title: String, content: String) {
        tvTitle.text = title
        tvContent.text = content
    }

    /**
     * 在顶部显示
     */
    fun showAtAnchor(anchorView: View) {
        popup!!.showAtLocation(anchorView, Gravity.TOP, 0, 0)
    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        popup!!.dismiss()
    }
}
