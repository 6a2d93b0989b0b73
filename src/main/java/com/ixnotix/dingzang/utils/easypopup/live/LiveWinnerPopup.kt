/*
 * Shows a full-screen, dimmed popup from the bottom of a given parent view with a won item's image
 * and price, and closes when its close icon is tapped. The constructor builds the popup once.
 * bindViews receives the inflated layout and assigns the lateinit views, after which setGoodInfo
 * fills them and show displays the popup.
 */
package com.ixnotix.dingzang.utils.easypopup.live

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.image2.ImageOptions
import com.ixnotix.dingzang.R
import com.bumptech.glide.Glide
import com.zyyoona7.popup.EasyPopup

class LiveWinnerPopup(private val context: Context?) {

    private var popup: EasyPopup? = null
    /**
     * These are assigned only in bindViews, so reading them before the content view has been bound
     * throws UninitializedPropertyAccessException.
     */
    lateinit var ivGoodClose: ImageView
    lateinit var ivGoodDetail: ImageView
    lateinit var tvGoodPrice: TextView

    fun dismiss() {
        popup!!.dismiss()
    }

    fun setGoodInfo(ivgooddetail: String, tvgoodprice: String) {
        // This throws if the popup was built with a null context, since the context is
        // force-unwrapped for Glide.
        Glide.with(context!!).load(ivgooddetail).apply(ImageOptions.roundedOptions(10)).into(ivGoodDetail)
        tvGoodPrice.text = tvgoodprice
    }

    init {
        initPopup()
    }

    fun initPopup() {
        popup = EasyPopup.create().setContext(context).setContentView(R.layout.popup_live_winner).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnViewListener { contentView, _ ->
                bindViews(contentView)
            }
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .apply()
    }

    fun bindViews(view: View) {
        ivGoodClose = view.findViewById(R.id.iv_good_close)
        ivGoodDetail = view.findViewById(R.id.iv_good_detail)
        tvGoodPrice = view.findViewById(R.id.tv_good_price)

        ivGoodClose.setOnClickListener {
            dismiss()
        }
    }

    fun show(parent: View) {
        popup!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
