/*
 * Shows a full-screen, dimmed bottom popup where the user edits the price of a collection item and
 * confirms it. loadLotInfo parses a SelfMsgToUserBean from JSON, keeps it, and shows its name and
 * main image. The confirm row writes the entered price into that kept bean and hands it back to
 * the SureListener as JSON. Background and cancel taps only dismiss.
 */
package com.ixnotix.dingzang.utils.easypopup.msg

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.image2.ImageOptions
import app.text.GsonFactory
import app.text.StringUtils2
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.model.dc.msg.SelfMsgToUserBean
import com.bumptech.glide.Glide
import com.zyyoona7.popup.EasyPopup

class ChatUserEditLotPopup(private val context: Context?) {
    private var collectInfo: SelfMsgToUserBean? = null
    lateinit var etPayMoney: EditText
    lateinit var ivLotImg: ImageView
    /**
     * This has no default, so a confirm tap after loadLotInfo but before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SureListener
    lateinit var linCancel: LinearLayout
    lateinit var linSure: LinearLayout
    private var popup: EasyPopup? = null
    lateinit var tvLotName: TextView
    lateinit var vBg: View

    fun show(parent: View) {
        popup!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    fun loadLotInfo(lotInfoJsonName: String) {
        // When StringUtils2.isEmpty reports the input empty, nothing is parsed and any earlier
        // bean and views stay as they were.
        if (!StringUtils2.isEmpty(lotInfoJsonName)) {
            val gson = GsonFactory.createGson()
            // Gson throws here on malformed JSON, before collectInfo is replaced.
            val infoBean = gson.fromJson(lotInfoJsonName,SelfMsgToUserBean::class.java)
            collectInfo = infoBean
            tvLotName.text = infoBean.collectionName
            Glide.with(context!!).load(infoBean.mainImg).apply(ImageOptions.roundedOptions(20)).into(ivLotImg)
        }
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    fun initPopup() {
        popup =
            EasyPopup.create().setContext(context).setContentView(R.layout.popup_chat_edit_lot).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOnViewListener { contentView, _ ->
                    bindViews(contentView)
                }
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply()
    }

    fun bindViews(view: View) {
        vBg = view.findViewById(R.id.view_bg)
        linSure = view.findViewById(R.id.lin_sure)
        linCancel = view.findViewById(R.id.lin_cancel)
        tvLotName = view.findViewById(R.id.tv_lot_name)
        ivLotImg = view.findViewById(R.id.iv_lotimg)
        etPayMoney = view.findViewById(R.id.et_newmoney)

        vBg.setOnClickListener { dismiss() }
        linCancel.setOnClickListener { dismiss() }
        // Hands the lot info with the newly entered price to the listener as JSON
        linSure.setOnClickListener {
            // Without a loaded bean the tap is ignored. The price is copied as the raw field text
            // and overwrites the kept bean, so a second tap sends the latest text again.
            collectInfo?.let { infoBean ->
                infoBean.price = etPayMoney.text.toString()
                val json = GsonFactory.createGson().toJson(infoBean)
                listener.onSure(json)
            }
        }
    }

    fun setListener(listener: SureListener) {
        // This delegates to updateListener, and either call replaces any earlier listener.
        updateListener(listener)
    }

    fun updateListener(listener: SureListener) {
        this.listener = listener
    }

    interface SureListener {
        fun onSure(infoJson: String)
    }

    init {
        initPopup()
    }
}
