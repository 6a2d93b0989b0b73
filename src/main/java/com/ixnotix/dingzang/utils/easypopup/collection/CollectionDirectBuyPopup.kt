/*
 * Builds a bottom sheet for a direct sale where the user enters a price, picks one of two
 * fuel-cost options and confirms, and passes those entries to an OnSureListener. The constructor
 * builds the EasyPopup at once, but views are looked up and click handlers wired only in
 * initViews, when EasyPopup calls the view listener, so the lateinit view fields cannot be used
 * before then. selectedType is the shared state: the two option rows set it, updateSelection
 * redraws from it, and onSureClick reads it to decide whether to read the fuel field. Confirming
 * does not close the popup, so show and dismiss are left to the caller.
 */
package com.ixnotix.dingzang.utils.easypopup.collection

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

//直接出售的属性设置
class CollectionDirectBuyPopup(private val context: Context?) {
    /**
     * Set once by initPopup from the constructor, so the !! in show and dismiss holds for any
     * constructed instance.
     */
    private var popup: EasyPopup? = null

    /**
     * 弹窗的确认监听
     */
    lateinit var listener: OnSureListener

    /**
     * 改变价格
     */
    lateinit var edMoney: EditText

    /**
     * 燃料费的布局
     */
    lateinit var linFuelCost: LinearLayout

    /**
     * 燃料费的金额
     */
    lateinit var etFuelCost: EditText

    /**
     * 背景遮罩区域
     */
    lateinit var v_bg: View

    /**
     * “是”选项的布局
     */
    lateinit var linYes: LinearLayout

    /**
     * “否”选项的布局
     */
    lateinit var linNo: LinearLayout

    /**
     * “是”选项的图标
     */
    lateinit var ivYes: ImageView

    /**
     * “否”选项的图标
     */
    lateinit var ivNo: ImageView

    /**
     * 选中的类型，为 2 时显示并提交燃料费
     */
    private var selectedType = 1

    /**
     * 燃料费
     */
    private var fuelCost = ""

    /**
     * Confirm and cancel rows, assigned in initViews like the other view fields.
     */
    lateinit var linSure: LinearLayout
    lateinit var linCancel: LinearLayout


    /**
     * initPopup runs first; the two assignments after it repeat the field initializers.
     */
    init {
        initPopup()
        selectedType = 1
        fuelCost = ""
    }


    /**
     * 设置确认的监听
     * @param listener CollectionDirectBuyPopup.OnSureListener
     */
    fun setOnSureListener(listener: OnSureListener) {
        // Must run before the confirm row is tapped, because onSureClick reads the lateinit
        // listener and an unset lateinit property throws UninitializedPropertyAccessException.
        this.listener = listener
    }

    /**
     * Shows the popup at the bottom of the window that holds view, with no offset.
     */
    fun show(view: View?) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    private fun initPopup() {
        popup = EasyPopup.create().setContext(context).setContentView(R.layout.popup_collection_direct_buy).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(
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

    private fun onSelectNoFuelClick(view: View) {
        selectedType = 1
        updateSelection()
    }

    private fun onSelectYesFuelClick(view: View) {
        selectedType = 2
        updateSelection()
    }

    /**
     * The price is passed as typed, with no parsing or check. fuelCost is refreshed from
     * etFuelCost only when type 2 is selected; otherwise the stored value is passed unchanged,
     * which is empty unless an earlier type-2 confirm stored one.
     */
    private fun onSureClick(view: View) {
        var isFuel: Boolean = false;
        if (selectedType==2){
            isFuel = true
            fuelCost = etFuelCost.text.toString()
        }
        listener.onSure(edMoney.text.toString(),isFuel,fuelCost)

    }

    private fun initViews(view: View) {
        v_bg = view.findViewById(R.id.view_bg)
        linSure = view.findViewById(R.id.lin_sure)
        linCancel = view.findViewById(R.id.lin_cancel)
        edMoney = view.findViewById(R.id.et_money)
        linFuelCost = view.findViewById(R.id.lin_youfei)
        etFuelCost = view.findViewById(R.id.et_youfei)

        linYes = view.findViewById(R.id.lin_yes)
        linNo = view.findViewById(R.id.lin_no)
        ivYes = view.findViewById(R.id.iv_yes)
        ivNo = view.findViewById(R.id.iv_no)

        // 设置点击监听器
        v_bg.setOnClickListener(::onBackgroundClick)
        linCancel.setOnClickListener(::onCancelClick)

        linYes.setOnClickListener(::onSelectNoFuelClick)
        linNo.setOnClickListener(::onSelectYesFuelClick)
        linSure.setOnClickListener(::onSureClick)
    }
    /**
     * Redraws the option icons and the fuel row from selectedType. Type 1 hides the fuel row but
     * keeps its space (INVISIBLE, not GONE) and marks ivYes, type 2 shows the row and marks ivNo,
     * and any other value changes nothing. Until the first option tap, the screen shows whatever
     * the layout declares.
     */
    private fun updateSelection() {

        when (selectedType) {
            1 -> {
                linFuelCost.visibility = View.INVISIBLE

                ivYes.setImageResource(R.mipmap.icon_selected)
                ivNo.setImageResource(R.mipmap.icon_unselected)
            }

            2 -> {
                linFuelCost.visibility = View.VISIBLE
                ivYes.setImageResource(R.mipmap.icon_unselected)
                ivNo.setImageResource(R.mipmap.icon_selected)
            }

        }
    }

    /**
     * 确认点击监听
     */
    interface OnSureListener {
        /**
         * money and fuelCost are raw field text; isFuelCost is true only when type 2 was selected
         * at confirm time.
         */
        fun onSure(money: String, isFuelCost: Boolean, fuelCost: String)
    }


}
