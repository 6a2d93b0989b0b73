/*
 * Shows a bottom popup that collects a bid: an amount and an increment, a fuel-cost choice with an
 * optional amount, a package-price choice, and start and end times picked from two date-time
 * pickers. The constructor inflates the layout through EasyPopup and builds the start picker. The
 * end picker is built only after a valid start time is confirmed, with its earliest time set ten
 * minutes after that start. Click handlers write choices into private state (fuelMode, priceMode,
 * startMillis, endMillis) and refresh icons or labels, and the submit row hands everything to the
 * BidListener, so setListener must be called before submit.
 */
package com.ixnotix.dingzang.utils.easypopup.collection

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DateUtils
import app.util.ToastHelper
import com.ixnotix.dingzang.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.zyyoona7.popup.EasyPopup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 出单竞价提交弹窗
 */
class CollectionBidPopup(private val context: Context?) {
    /**
     * Created once in init and never set back to null, so the !! in dismiss and showPopup holds
     * after construction.
     */
    private var popup: EasyPopup? = null

    /**
     * These view fields are assigned inside the setOnViewListener callback in initPopup; they are
     * lateinit, so reading one before that callback has run throws.
     */
    lateinit var linTimeChoose: LinearLayout
    lateinit var linSure: LinearLayout
    lateinit var linCancel: LinearLayout
    lateinit var linItem: LinearLayout


    // 竞价金额与加价
    lateinit var edMoney: EditText
    lateinit var edAddMoney: EditText

    // 燃油费用选择
    lateinit var linFuelCost: LinearLayout
    lateinit var etFuelCost: EditText
    lateinit var linYes: LinearLayout
    lateinit var linNo: LinearLayout
    lateinit var ivYes: ImageView
    lateinit var ivNo: ImageView
    /**
     * Going by updateFuelIcons and onSubmitClick, 1 hides the fuel cost input and submits
     * needFuel=false, while 2 shows the input and submits needFuel=true with the typed amount.
     */
    private var fuelMode = 1 // 1=是，2=否

    // 包价选择
    lateinit var linPriceYes: LinearLayout
    lateinit var linPriceNo: LinearLayout
    lateinit var ivPriceYes: ImageView
    lateinit var ivPriceNo: ImageView
    /**
     * Starts at 0, which matches neither branch of updatePriceIcons, so neither price icon is
     * changed and needPackage is false until the user taps one of the two options.
     */
    private var priceMode = 0 // 1=是，2=否

    // 竞价起止时间
    lateinit var linStarTime: LinearLayout
    lateinit var linEndTime: LinearLayout
    lateinit var tvStarTime: TextView
    lateinit var tvEndTime: TextView
    lateinit var vBg: View
    private var startPicker: TimePickerView? = null
    private var endPicker: TimePickerView? = null
    private lateinit var listener: BidListener
    /**
     * Overwritten from etFuelCost only on a submit with fuelMode 2; any other submit sends
     * whatever value it already holds.
     */
    private var fuelCostText: String = ""
    /**
     * Both hold epoch milliseconds taken from a minute-level string; 0 means not yet picked, which
     * onSubmitClick sends as "0".
     */
    private var startMillis: Long = 0L // 选择的开始时间（毫秒）
    private var endMillis: Long = 0L   // 选择的结束时间（毫秒）


    /**
     * 初始化竞价提交弹窗
     * 绑定点击事件和弹窗样式
     */
    private fun initPopup() {
        // Width and height are MATCH_PARENT; tapping view_bg or the cancel row closes the popup
        // through dismiss.
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.menu_collection_bid)
            .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
            .setHeight(WindowManager.LayoutParams.MATCH_PARENT)
            .setOnViewListener { view, _ ->
                linTimeChoose = view.findViewById(R.id.lin_time_choose)
                vBg = view.findViewById(R.id.view_bg)
                linItem = view.findViewById(R.id.lin_item)
                linSure = view.findViewById(R.id.lin_sure)
                linCancel = view.findViewById(R.id.lin_cancel)

                // 竞价金额与加价
                edMoney = view.findViewById(R.id.et_money)
                edAddMoney = view.findViewById(R.id.et_add_money)

                // 燃油费用是/否
                linFuelCost = view.findViewById(R.id.lin_youfei)
                etFuelCost = view.findViewById(R.id.et_youfei)
                linYes = view.findViewById(R.id.lin_yes)
                linNo = view.findViewById(R.id.lin_no)
                ivYes = view.findViewById(R.id.iv_yes)
                ivNo = view.findViewById(R.id.iv_no)

                // 包价 是/否
                linPriceYes = view.findViewById(R.id.lin_price_yes)
                linPriceNo = view.findViewById(R.id.lin_price_no)
                ivPriceYes = view.findViewById(R.id.iv_price_yes)
                ivPriceNo = view.findViewById(R.id.iv_price_no)

                // 竞价时间选择
                linStarTime = view.findViewById(R.id.lin_startime)
                linEndTime = view.findViewById(R.id.lin_endtime)
                tvStarTime = view.findViewById(R.id.tv_startime)
                tvEndTime = view.findViewById(R.id.tv_endtime)
                // Every handler receives this, so the popup parameter each handler reads is the
                // same instance as its receiver.
                linTimeChoose.setOnClickListener { onTimeCancelClick(this,it) }
                vBg.setOnClickListener { onBackgroundClick(this,it) }
                linCancel.setOnClickListener { onCancelClick(this,it) }
                linYes.setOnClickListener { onFuelYesClick(this,it) }
                linNo.setOnClickListener { onFuelNoClick(this,it) }
                linPriceYes.setOnClickListener { onPriceYesClick(this,it) }
                linPriceNo.setOnClickListener { onPriceNoClick(this,it) }
                linSure.setOnClickListener { onSubmitClick(this,it) }
                linStarTime.setOnClickListener { onStartTimeClick(this,it) }
                // Tapping the end-time row shows nothing until a start time has been accepted,
                // because endPicker stays null until then and the safe call skips it.
                linEndTime.setOnClickListener { onEndTimeDismissClick(this,it) }

            }
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .apply()
    }

    fun dismiss() {


        popup!!.dismiss()
    }


    fun setListener(listener: BidListener) {
        this.listener = listener
    }

    fun showPopup(parent: View?) {
        popup!!.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    private fun onStartTimePicked(popup: CollectionBidPopup, date: Date, v: View) {
        // 用户点击了“确认”按钮


        popup.linTimeChoose.visibility = View.GONE

        // Formatting to the minute and parsing that text back drops the seconds of the picked Date
        // before it becomes millis.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val selectedTimeMillis =
            DateUtils.parseToMillis(sdf.format(date), "yyyy-MM-dd HH:mm")

        // 判断：开始时间不能早于当前时间
        val now = System.currentTimeMillis()
        // A rejected time leaves startMillis, the end picker and the start label unchanged; only
        // the toast is shown.
        if (selectedTimeMillis < now) {
            ToastHelper.showToast("请选择当前时间之后的时间")
            return
        }

        // 保存开始时间毫秒值
        popup.startMillis = selectedTimeMillis

        // ********** 关键：设置结束时间必须大于开始时间 **********
        // 初始化结束时间选择器
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = popup.startMillis
        // Calendar is lenient by default, so minute overflow carries into the hour and day: a
        // start of 23:55 gives an earliest end of 00:05 on the next day.
        endCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE) + 10) // 默认结束时间 = 开始时间 + 10 分钟

        // 重新创建结束时间选择器（限制范围）
        popup.showEndTimePicker(endCalendar)
        // A previously chosen end is kept only if it is not earlier than the new start; endMillis
        // 0 (never picked) always enters this branch, which just clears an already empty label.
        if (popup.endMillis < popup.startMillis) {
            popup.endMillis = 0L
            popup.tvEndTime.text = ""
        }

        popup.tvStarTime.text = sdf.format(date)

    }

    /**
     * Closes whichever picker is open and hides the lin_time_choose row; startPicker is always
     * built in init, so its !! holds.
     */
    private fun onTimeCancelClick(popup: CollectionBidPopup, view: View) {
        popup.startPicker!!.dismiss()
        popup.endPicker?.dismiss()
        popup.linTimeChoose.visibility = View.GONE
    }

    private fun onStartTimeClick(popup: CollectionBidPopup, view: View) {
        // 弹出开始时间选择器
        // 开始时间，用户手动选择（不限制）
        popup.endPicker?.dismiss()


        // The start picker has no range limits; the past-time check happens only after confirm, in
        // onStartTimePicked.
        popup.startPicker?.show(popup.vBg)

    }

    private fun onBackgroundClick(popup: CollectionBidPopup, view: View) {
        popup.dismiss()
    }

    /**
     * 初始化结束时间选择器
     * @param minCalendar 最小可选时间（开始时间后 10 分钟）
     */
    private fun showEndTimePicker(minCalendar: Calendar) {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()


        // Rebuilt on every accepted start time, replacing the previous endPicker; building does
        // not show it, only a tap on the end-time row does.
        val builder = TimePickerBuilder(context) { date: Date, v: View ->
            onEndTimePicked(this, date, v)
        }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(minCalendar)
            .setRangDate(minCalendar, null)

            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true)
            .isDialog(true)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setTitleSize(20)
            .setTitleText("竞买结束时间")
            .setOutSideCancelable(true)

            .setTitleColor(context!!.resources.getColor(R.color.main_color))
            .setSubmitColor(context!!.resources.getColor(R.color.color_default))
            .setCancelColor(context!!.resources.getColor(R.color.mainColor3))
            .setTitleBgColor(context!!.resources.getColor(R.color.white))
            .setBgColor(context!!.resources.getColor(R.color.white))
            .setLineSpacingMultiplier(2.toFloat())
        endPicker = builder.build()


    }

    /**
     * 选择结束时间
     */
    private fun onEndTimePicked(popup: CollectionBidPopup, date: Date, v: View) {
        popup.linTimeChoose.visibility = View.GONE

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // Only strictly earlier values are rejected, so an end equal to startMillis is accepted.
        val selectedTimeMillis =
            DateUtils.parseToMillis(sdf.format(date), "yyyy-MM-dd HH:mm")

        // 判断：结束时间不能早于开始时间
        if (selectedTimeMillis < popup.startMillis) {
            ToastHelper.showToast("请选择开始时间之后的时间")
            return
        }

        popup.endMillis = selectedTimeMillis
        popup.tvEndTime.text = sdf.format(date)

    }

    /**
     * Closes the start picker first so only one picker dialog is open at a time.
     */
    private fun onEndTimeDismissClick(popup: CollectionBidPopup, it: View) {
        popup.startPicker!!.dismiss()
        popup.endPicker?.show(popup.vBg)
    }


    private fun onCancelClick(popup: CollectionBidPopup, view: View) {
        popup.dismiss()
    }

    private fun onFuelYesClick(popup: CollectionBidPopup, view: View) {

        popup.fuelMode = 1
        popup.updateFuelIcons()

    }

    private fun onFuelNoClick(popup: CollectionBidPopup, view: View) {

        popup.fuelMode = 2
        popup.updateFuelIcons()


    }

    private fun onPriceYesClick(popup: CollectionBidPopup, view: View) {
        popup.priceMode = 1
        popup.updatePriceIcons()
    }

    private fun onPriceNoClick(popup: CollectionBidPopup, view: View) {
        popup.priceMode = 2
        popup.updatePriceIcons()
    }

    /**
     * Only the fuel-cost input visibility and the two icons change; etFuelCost keeps its text
     * while hidden.
     */
    private fun updateFuelIcons() {
        when (fuelMode) {
            1 -> { //是
                linFuelCost.setVisibility(View.INVISIBLE)
                ivYes.setImageResource(R.drawable.icon_select_yes)
                ivNo.setImageResource(R.drawable.icon_select_no)

            }

            2 -> {
                linFuelCost.setVisibility(View.VISIBLE)
                ivYes.setImageResource(R.drawable.icon_select_no)
                ivNo.setImageResource(R.drawable.icon_select_yes)
            }
        }
    }

    private fun updatePriceIcons() {
        when (priceMode) {
            1 -> {
                ivPriceYes.setImageResource(R.drawable.icon_select_yes)
                ivPriceNo.setImageResource(R.drawable.icon_select_no)
            }

            2 -> {
                ivPriceYes.setImageResource(R.drawable.icon_select_no)
                ivPriceNo.setImageResource(R.drawable.icon_select_yes)
            }
        }
    }


    /**
     * Amounts are passed as the raw EditText text, possibly empty; times are divided down to whole
     * seconds, e.g. 1700000040000 becomes "1700000040".
     */
    private fun onSubmitClick(popup: CollectionBidPopup, view: View) {
        var needFuel = false
        if (fuelMode == 2) {
            needFuel = true
            fuelCostText = etFuelCost.getText().toString()

        }
        val needPackage = priceMode == 1

        val money = edMoney.text.toString()
        val addMoney = edAddMoney.text.toString()
        // listener is lateinit, so submitting before setListener throws; the popup is not
        // dismissed here, so closing it is left to the caller.
        listener.onConfirm(
            money,
            addMoney,
            needFuel,
            needPackage,
            fuelCostText,
            (startMillis / 1000).toString(),
            (endMillis / 1000).toString()
        )

    }

    /**
     * Receives the bid on submit; startTime and endTime are epoch seconds as decimal strings, and
     * fuelCost is read from the input only when needFuel is true.
     */
    interface BidListener {

        fun onConfirm(
            edMoney: String,
            edAddMoney: String,
            needFuel: Boolean,
            needPackage: Boolean,
            fuelCost: String,
            startTime: String,
            endTime: String,

            )
    }

    /**
     * Builds the start picker once; the default date given to the builder is replaced afterwards
     * by the GMT+8 time set below.
     */
    private fun initStartPicker() {
        val startCalendar = Calendar.getInstance()




        val builder = TimePickerBuilder(context) { date: Date, v: View ->
            onStartTimePicked(this, date, v)
        }
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(startCalendar)
            .setRangDate(null, null)
            .setLabel("", "", "", "", "", "")
            .isCenterLabel(true)
            .isDialog(true)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setTitleSize(20)
            .setTitleText("竞买开始时间")
            .setOutSideCancelable(true)
            .setTitleColor(context!!.resources.getColor(R.color.main_color))
            .setSubmitColor(context!!.resources.getColor(R.color.color_default))
            .setCancelColor(context!!.resources.getColor(R.color.mainColor3))
            .setTitleBgColor(context!!.resources.getColor(R.color.white))
            .setBgColor(context!!.resources.getColor(R.color.white))
            .setLineSpacingMultiplier(2.toFloat())


        // After the build, the process-wide default time zone is switched to GMT+8, which affects
        // every later Calendar.getInstance and SimpleDateFormat in the process, including the
        // formatting in both pick handlers.
        startPicker = builder.build()
        // 3. 核心：设置时区为 GMT+8
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8")) // 全局默认
        // 1. 获取 GMT+8 时区的当前时间
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        // Kotlin's indexed set calls Calendar.set(year, month, day, hour, minute, second): this
        // moves the time ten minutes ahead and sets seconds to zero while keeping milliseconds,
        // e.g. 14:55:37 becomes 15:05:00, with lenient overflow into the next hour.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE] + 10] =
            calendar[Calendar.SECOND] * 0

        // 2. 设置开始时间选择器的默认时间
        startPicker?.setDate(calendar)

    }

    /**
     * initPopup runs first so the popup and its views exist before any picker callback can touch
     * them.
     */
    init {
        initPopup()
        initStartPicker()


        // Restates the field defaults; the icons are not refreshed here, so they show the layout's
        // own images until the first tap.
        fuelMode = 1; // 1=是 2=否

        fuelCostText = "";
    }


}
