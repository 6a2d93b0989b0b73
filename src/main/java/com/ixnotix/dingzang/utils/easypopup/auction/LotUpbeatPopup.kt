/*
 * Builds a full-screen dimmed popup where the user confirms a lot's per-hand price increase and
 * picks one of three time options, then reports both to a listener. The constructor creates the
 * EasyPopup. Its view callback binds the layout's views and wires the clicks, so the lateinit
 * fields exist only after that callback. Tapping a time option updates selectedTime and restyles
 * the options. The confirm view checks the input and calls OnConfirmListener.confirm with the
 * increase and the chosen time.
 */
package com.ixnotix.dingzang.utils.easypopup.auction

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.text.StringUtils2
import com.ixnotix.dingzang.R
import com.blankj.utilcode.util.ToastUtils
import com.zyyoona7.popup.EasyPopup

/**
 * @describe    加价确认弹窗
 */
class LotUpbeatPopup(private val context: Context?) {
    private var popup: EasyPopup? = null
    /**
     * Option containers and their labels are filled in the same order (1, 3, 5), so an index into
     * one list matches the other; selectTime relies on this pairing.
     */
    private val timeLayouts = mutableListOf<LinearLayout>()
    private val timeTexts = mutableListOf<TextView>()
    lateinit var viewBg: View
    lateinit var ivClose: ImageView
    lateinit var ivLot: ImageView
    lateinit var tvLotId: TextView
    lateinit var tvLotName: TextView
    lateinit var tvStateStart: TextView
    lateinit var tvLotStartMoney: TextView
    lateinit var etAddmoney: EditText
    lateinit var linTime1: LinearLayout
    lateinit var linTime3: LinearLayout
    lateinit var linTime5: LinearLayout
    lateinit var tvTime1: TextView
    lateinit var tvTime3: TextView
    lateinit var tvTime5: TextView
    var listener: OnConfirmListener? = null
    /**
     * This is the time passed to confirm: 60, 180 or 300, depending on the option tapped.
     */
    private var selectedTime: Int = 0

    /**
     * selectedTime holds 0 from its declaration, then becomes 300 here after the popup is built,
     * matching the option that initViews highlights.
     */
    init {
        createPopup()
        selectedTime = 300
    }

    private fun onPopupViewCreated(view: View, easyPopup: EasyPopup?) {
        initViews(view)
    }

    private fun onBackgroundClick(view: View) {
        dismissPopup()
    }

    private fun onConfirmClick(view: View) {
        // A blank entry is rejected with a toast before the trimmed text reaches toInt below.
        if (StringUtils2.isEmpty(etAddmoney.text.toString().trim())) {
            ToastUtils.showShort("请输入每手加价的幅度")
            return
        }

        if (selectedTime < 1) {
            ToastUtils.showShort("请选择拍品拍卖时间")
            return
        }

        // Nothing happens if no listener is set. This method does not dismiss the popup; callers
        // can use dismissPopup for that.
        listener?.confirm(etAddmoney.text.toString().trim().toInt(), selectedTime)
    }

    private fun onTime1Click(view: View) {
        selectedTime = 60
        selectTime(0)
    }

    private fun onTime3Click(view: View) {
        selectedTime = 180
        selectTime(1)
    }

    private fun onTime5Click(view: View) {
        selectedTime = 300
        selectTime(2)
    }

    fun dismissPopup() {
        // popup is assigned by createPopup in the constructor, so the !! holds once construction
        // has finished.
        popup!!.dismiss()
    }

    private fun createPopup() {
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.pop_lot_upbeat)
            .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            .setOnViewListener { view: View, easyPopup: EasyPopup? ->
                onPopupViewCreated(view, easyPopup)
            }
            .setBackgroundDimEnable(true)
            .setFocusAndOutsideEnable(true)
            .apply()
    }

    /**
     * Runs from the EasyPopup view callback and assigns every lateinit view, so no method that
     * touches those views may run before it.
     */
    private fun initViews(view: View) {
        viewBg = view.findViewById(R.id.view_bg)
        ivClose = view.findViewById(R.id.iv_close)
        ivLot = view.findViewById(R.id.iv_lot)
        tvLotId = view.findViewById(R.id.tv_lot_id)
        tvLotName = view.findViewById(R.id.tv_lot_name)
        tvStateStart = view.findViewById(R.id.tv_state_start)
        tvLotStartMoney = view.findViewById(R.id.tv_lot_startmoney)
        etAddmoney = view.findViewById(R.id.et_addmoney)
        linTime1 = view.findViewById(R.id.lin_time_1)
        linTime3 = view.findViewById(R.id.lin_time_3)
        linTime5 = view.findViewById(R.id.lin_time_5)
        tvTime1 = view.findViewById(R.id.tv_time_1)
        tvTime3 = view.findViewById(R.id.tv_time_3)
        tvTime5 = view.findViewById(R.id.tv_time_5)

        viewBg.setOnClickListener { onBackgroundClick(it) }
        ivClose.setOnClickListener { onBackgroundClick(it) }
        tvStateStart.setOnClickListener { onConfirmClick(it) }
        timeLayouts.add(linTime1)
        timeLayouts.add(linTime3)
        timeLayouts.add(linTime5)
        timeTexts.add(tvTime1)
        timeTexts.add(tvTime3)
        timeTexts.add(tvTime5)
        // Index 2 is the third option, so the initial styling matches the default selectedTime of
        // 300.
        resetTimeStyles()
        selectTime(2)
        linTime1.setOnClickListener { onTime1Click(it) }
        linTime3.setOnClickListener { onTime3Click(it) }
        linTime5.setOnClickListener { onTime5Click(it) }
    }

    // 重置所有时间选项样式
    @SuppressLint("ResourceAsColor")
    private fun resetTimeStyles() {
        // Unselected style: the plain background and the B36A28 text colour, applied to every
        // option.
        timeLayouts.forEach { layout ->
            layout.setBackgroundResource(R.drawable.shape_upheat_time)
        }
        timeTexts.forEach { text ->
            text.setTextColor(context!!.getResources().getColor(R.color.color_B36A28))
        }
    }

    // 选中时间
    @SuppressLint("ResourceAsColor")
    private fun selectTime(index: Int) {
        resetTimeStyles()
        // An out-of-range index leaves every option unselected; for example, onTime3Click passes
        // 1, which gives linTime3 and tvTime3 the selected background and colour.
        if (index < timeLayouts.size) {
            // 设置选中状态
            timeLayouts[index].setBackgroundResource(R.drawable.shape_upheat_time_s)
            timeTexts[index].setTextColor(context!!.resources.getColor(R.color.color_FFF5DF))
        }
    }

    /**
     * Receives the trimmed increase parsed as an Int and the selected time value (60, 180 or 300).
     */
    interface OnConfirmListener {
        fun confirm(addPrice:Int,time: Int)
    }
}
