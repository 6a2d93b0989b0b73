/*
 * Shows a bottom sheet with edit, delete and cancel rows. Cancel and a tap on the dimmed
 * background close it, while edit and delete only forward to an EditListener. The popup is built
 * in the constructor, but its rows are found and wired only in initViews, when EasyPopup calls the
 * view listener. Edit and delete leave the popup open, so the listener or caller decides when to
 * dismiss.
 */
package com.ixnotix.dingzang.utils.easypopup.collection

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

//编辑属性设置
class CollectionEditPopup(private val context: Context?) {
    private var popup: EasyPopup? = null

    /**
     * 弹窗的编辑监听
     */
    lateinit var listener: EditListener

    /**
     * 背景遮罩区域
     */
    lateinit var v_bg: View

    lateinit var linEdit: LinearLayout
    lateinit var linDelete: LinearLayout
    lateinit var linCancel: LinearLayout

    init {
        initPopup()
    }


    /**
     * 设置编辑的监听
     * @param listener CollectionEditPopup.EditListener
     */
    fun setOnEditListener(listener: EditListener) {
        // Must run before edit or delete is tapped, because both handlers read the lateinit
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
        popup = EasyPopup.create().setContext(context).setContentView(R.layout.popup_collection_edit).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(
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
     * Forwards without dismissing; the delete handler below behaves the same way.
     */
    private fun onEditClick(view: View) {

        listener.onEdit()

    }

    private fun onDeleteClick(view: View) {
        listener.onDelete()
    }

    private fun initViews(view: View) {
        v_bg = view.findViewById(R.id.view_bg)
        linEdit = view.findViewById(R.id.lin_edit)
        linDelete = view.findViewById(R.id.lin_delete)
        linCancel = view.findViewById(R.id.lin_cancel)

        // 设置点击监听器
        v_bg.setOnClickListener(::onBackgroundClick)
        linCancel.setOnClickListener(::onCancelClick)


        linEdit.setOnClickListener(::onEditClick)
        linDelete.setOnClickListener(::onDeleteClick)

    }


    /**
     * 编辑点击监听
     */
    interface EditListener {
        /**
         * onEdit is called from the edit row and onDelete from the delete row; neither carries
         * data.
         */
        fun onEdit()
        fun onDelete()
    }


}
