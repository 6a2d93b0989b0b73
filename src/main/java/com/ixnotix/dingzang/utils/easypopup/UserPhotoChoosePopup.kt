/*
 * Offers camera, gallery, cancel and scale choices in a dimmed, full-width popup shown at the
 * bottom of the screen. Each choice's click is only forwarded to listener, which may be null, so
 * the caller decides whether to dismiss. Only the background view dismisses the popup itself.
 * hideScale removes the scale row and needs the views to have been bound by the view listener
 * first.
 */
package com.ixnotix.dingzang.utils.easypopup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

/**
 * 图片选择弹窗
 */
class UserPhotoChoosePopup(private val context: Context?) {

    private var popup: EasyPopup? = null
    lateinit var lin_camear: LinearLayout
    lateinit var lin_gallery: LinearLayout
    lateinit var lin_cancel: LinearLayout
    lateinit var lin_scale: LinearLayout
    lateinit var v_bg: View

    // 回调
    var listener: OnPhotoChooseListener? = null

    /**
     * Implemented by the caller; none of these clicks closes the popup here, so an implementation
     * must call dismiss when it wants the popup gone.
     */
    interface OnPhotoChooseListener {
        fun onCameraClick()
        fun onGalleryClick()
        fun onCancelClick()
        fun onScaleClick()
    }

    init {
        initPopup()
    }

    /**
     * 初始化弹窗
     */
    private fun initPopup() {
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.popup_comm_edit4)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnViewListener { view, _ ->
                bindViews(view)
            }
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .apply()
    }

    /**
     * 绑定视图
     */
    private fun bindViews(contentView: View) {
        lin_camear = contentView.findViewById(R.id.lin_camera)
        lin_gallery = contentView.findViewById(R.id.lin_gallery)
        lin_cancel = contentView.findViewById(R.id.lin_cancel)
        // The scale row is the layout's lin_bigimg, which hideScale hides.
        lin_scale = contentView.findViewById(R.id.lin_bigimg)
        v_bg = contentView.findViewById(R.id.v_bg)

        // 点击背景关闭弹窗
        v_bg.setOnClickListener { dismiss() }

        // 拍照
        lin_camear.setOnClickListener {
            // With no listener set, a tap does nothing and the popup stays open.
            listener?.onCameraClick()
        }

        // 从相册选择
        lin_gallery.setOnClickListener {
            listener?.onGalleryClick()
        }

        // 取消
        lin_cancel.setOnClickListener {
            listener?.onCancelClick()
        }

        lin_scale.setOnClickListener {
            listener?.onScaleClick()
        }
    }

    /**
     * 在底部显示
     */
    fun showAtBottom(anchorView: View) {
        popup!!.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        popup!!.dismiss()
    }

    /**
     * 隐藏缩放选项
     */
    fun hideScale() {
        // GONE rather than INVISIBLE, so the row takes no space and the WRAP_CONTENT popup gets
        // shorter.
        lin_scale.visibility = View.GONE
    }
}
