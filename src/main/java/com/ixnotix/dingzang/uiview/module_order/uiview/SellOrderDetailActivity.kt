/*
 * Shows one seller order and lets the seller ship it or change its shipping details. parseIntent
 * reads the orderId and orderType extras and builds the SellerSendPopup. initPresenter then asks
 * the presenter for the seller order detail, and showOrderDetail fills the views according to
 * orderStatus. An unpaid order with a future auto-close time gets a countdown in labelTwelve.
 * Statuses 1 and 2 request logistics companies for the popup and show shipping buttons. A button
 * tap records sendAction and opens the popup, onExpressSubmit sends shipOrder or fillExpress based
 * on that action, and showShipSuccess reloads the detail so the screen reflects the new status.
 */
package com.ixnotix.dingzang.uiview.module_order.uiview

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean
import com.ixnotix.dingzang.utils.easypopup.order.SellerSendPopup
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import app.ui.binding.ProfileBinding
import app.order.OrderPresenter
import app.order.OrderView
import app.util.CountDownTimer2
import app.image2.ImageOptions
import app.network.NetworkUtil
import app.text.GsonFactory
import app.text.StringUtils2
import kotlin.math.ceil

class SellOrderDetailActivity : BaseActivity<ProfileBinding, OrderPresenter>(), OrderView,
    SellerSendPopup.ExpressSubmitListener {
    /**
     * The empty string means no order: the logistics button, initPresenter and showShipSuccess all
     * do nothing while it stays empty.
     */
    private var orderId = ""
    private var orderType = ""
    private var outTradeNo = ""
    /**
     * This is assigned only when startCountdown runs, which is why onDestroy checks isInitialized
     * before cancelling.
     */
    lateinit var timer: CountDownTimer2
    lateinit var sendPopup: SellerSendPopup
    /**
     * Records which shipping button opened the popup so that onExpressSubmit can pick the request;
     * "FirstSend" leads to shipOrder, "ModifySend" leads to fillExpress, and the initial empty
     * value sends nothing.
     */
    private var sendAction = ""
    private var orderNo = ""
    private var payMoney = ""
    override fun initListeners() {
        binding.statsBlock.wuliuButton.setOnClickListener {
            if (!StringUtils2.isEmpty(orderId)) {
                val intent = Intent(this, OrderWuliuInfoActivity::class.java)
                intent.putExtra("orderId", orderId)
                startActivity(intent)
            }
        }
        binding.statsBlock.modifySendButton.setOnClickListener { v ->
            sendAction = "ModifySend"
            sendPopup.show(v)
        }
        binding.statsBlock.firstSendButton.setOnClickListener { v ->
            sendAction = "FirstSend"
            sendPopup.show(v)
        }
    }

    override fun parseIntent() {
        binding.sectionBinding.title.text = "订单详情"
        binding.sectionBinding.backButton.setOnClickListener { v -> onFinish2() }
        // Only a value that StringUtils2 treats as non-empty replaces the empty default.
        if (!StringUtils2.isEmpty(intent.getStringExtra("orderId"))) {
            orderId = intent.getStringExtra("orderId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("orderType"))) {
            orderType = intent.getStringExtra("orderType")!!
        }
        // The popup reports its submission back to this activity through onExpressSubmit; the
        // click listeners and showLogisticsCompanies use this instance, so they rely on it being
        // built here.
        sendPopup = SellerSendPopup(this)
        sendPopup.setOnExpressSubmitListener(this)
    }

    override fun showOrderList(res: OrderListInfoBean) {}
    override fun showOrderDetail(res: OrderDetailInfoBean) {
        val data = res.data
        if (data != null) {
            binding.rowOne.visibility = View.GONE
            binding.rowSeven.visibility = View.VISIBLE
            // createTime is in seconds and TimeUtils expects milliseconds, so 90 becomes 90000.
            binding.labelNine.text = TimeUtils.millis2String(data.createTime * 1000L)
            binding.labelFour.text = data.orderNo
            if (!StringUtils2.isEmpty(data.outTradeNo)) {
                outTradeNo = data.outTradeNo
            }
            orderNo = data.orderNo
            payMoney = data.payMoney
            // An unpaid order gets fixed status text and hides rows five and six. A countdown runs
            // only when autoCloseTime is positive and still ahead of the current time in seconds;
            // otherwise the countdown label is hidden.
            if (data.orderStatus == 0) {
                binding.labelEight.text = "待付款"
                binding.rowFive.visibility = View.GONE
                binding.rowSix.visibility = View.GONE
                if (data.autoCloseTime > 0) {
                    if (data.autoCloseTime > TimeUtils.getNowMills() / 1000) {
                        // Remaining seconds are autoCloseTime minus the current seconds. For
                        // example, 125 seconds left becomes a 125000 ms timer ticking every 1000
                        // ms.
                        startCountdown(
                            data.autoCloseTime - TimeUtils.getNowMills() / 1000,
                            1000
                        )
                    } else {
                        binding.labelTwelve.visibility = View.INVISIBLE
                    }
                } else {
                    binding.labelTwelve.visibility = View.INVISIBLE
                }
            } else {
                // For any status other than 0, the countdown label is hidden and the server's pay
                // type and status names are shown when they are non-empty.
                binding.labelTwelve.visibility = View.INVISIBLE
                if (!StringUtils2.isEmpty(data.payTypeName)) {
                    binding.labelEleven.text = data.payTypeName
                }
                if (!StringUtils2.isEmpty(data.payTypeName)) {
                    binding.labelEleven.text = data.payTypeName
                }
                if (!StringUtils2.isEmpty(data.orderStatusName)) {
                    binding.labelEight.text = data.orderStatusName
                }
                // Status -1 hides rows five and six and frameContainer. Statuses 3 and 4 show the
                // pay time and hide frameContainer, and 5 only hides it. Statuses 1 and 2 show the
                // pay time and request logistics companies: 1 shows the first-send button, while 2
                // swaps it for the logistics and modify buttons. Any other value leaves these
                // views as they are.
                when (data.orderStatus) {
                    -1 -> {
                        binding.rowFive.visibility = View.GONE
                        binding.rowSix.visibility = View.GONE
                        binding.frameContainer.visibility = View.GONE
                    }

                    5 -> binding.frameContainer.visibility = View.GONE
                    4 -> {
                        binding.labelTen.text = TimeUtils.millis2String(
                            (data.payTime * 1000L)
                        )
                        binding.frameContainer.visibility = View.GONE
                    }

                    3 -> {
                        binding.labelTen.text = TimeUtils.millis2String(
                            (data.payTime * 1000L)
                        )
                        binding.frameContainer.visibility = View.GONE
                    }

                    2 -> {
                        binding.labelTen.text = TimeUtils.millis2String(
                            (data.payTime * 1000L)
                        )
                        presenter.loadLogisticsCompanies()
                        binding.statsBlock.firstSendButton.visibility = View.GONE
                        binding.statsBlock.wuliuButton.visibility = View.VISIBLE
                        binding.statsBlock.modifySendButton.visibility = View.VISIBLE
                    }

                    1 -> {
                        binding.labelTen.text = TimeUtils.millis2String(
                            (data.payTime * 1000L)
                        )
                        binding.statsBlock.firstSendButton.visibility = View.VISIBLE
                        presenter.loadLogisticsCompanies()
                    }
                }
            }
            // Without a full address, rowTwo replaces the address row; with one, labelFourteen
            // shows address and fullAddress joined with no separator.
            if (StringUtils2.isEmpty(data.fullAddress)) {
                binding.rowEight.visibility = View.GONE
                binding.rowTwo.visibility = View.VISIBLE
            } else {
                binding.rowTwo.visibility = View.GONE
                binding.rowEight.visibility = View.VISIBLE
                binding.labelFifteen.text = data.name
                binding.labelSixteen.text = data.mobile
                binding.labelFourteen.text = data.address + data.fullAddress
            }
            // Uses the same placeholder image while loading and on error, with rounded corners of
            // radius 20.
            Glide.with(this)
                .load(data.img)
                .apply(
                    ImageOptions.roundedOptions(20)
                )
                .placeholder(R.mipmap.weijiazai3)
                .error(R.mipmap.weijiazai3)
                .into(binding.iconTwo)
            binding.labelOne.text = data.collectionName
            binding.labelTwo.text = data.orderMoney
            // Only order types 2 and 4 set labelThirteen; any other type leaves its current text.
            when (data.orderType) {
                2 -> binding.labelThirteen.text = "竞价"
                4 -> binding.labelThirteen.text = "议价"
            }
            // The amounts are shown as the server strings with prefixes and are not recalculated.
            // For example, couponMoney "5.00" is shown as "- ¥5.00".
            binding.labelFive.text = "¥" + data.orderMoney
            binding.labelSeven.text = "- ¥" + data.couponMoney
            binding.labelThree.text = "+ ¥" + data.deliveryMoney
            binding.labelSix.text = "¥" + data.payMoney
        }
    }

    override fun showLogistics(res: OrderWuliuInfoBean) {
    }

    // totalTimeMillis is given in seconds and converted to milliseconds for the timer
    fun startCountdown(totalTimeMillis: Long, intervalMillis: Int) {
        timer = object : CountDownTimer2(totalTimeMillis * 1000, intervalMillis.toLong()) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // A tick reporting zero milliseconds is handled like the finish: it shows the
                // closed message and hides the label instead of printing "00:00".
                val time = ceil(millisUntilFinished.toDouble()).toLong()
                if (time == 0L) {
                    showMessage("订单已关闭")
                    binding.labelTwelve.visibility = View.INVISIBLE
                } else {
                    binding.labelTwelve.text = formatCountdown(time)
                }
            }

            override fun onFinish() {
                showMessage("订单已关闭")
                binding.labelTwelve.visibility = View.INVISIBLE
            }
        }
        timer.start()
    }

    /**
     * Minutes are millis divided by 60000, and seconds are the remainder divided by 1000, each
     * padded to two digits. For example, 125000 gives "02:05", 59999 gives "00:59", and 6000000
     * gives "100:00".
     */
    fun formatCountdown(millis: Long): String {
        val minutes = millis / (1000 * 60)
        val seconds = (millis - minutes * 1000 * 60) / 1000
        return ((if (minutes < 10) "0" else "") + minutes + ":"
                + (if (seconds < 10) "0" else "") + seconds)
    }

    override fun createBinding(): ProfileBinding {
        return ProfileBinding.inflate(layoutInflater)
    }

    /**
     * The load depends on orderId already set by parseIntent. With no network or an empty orderId,
     * no request is made and the detail views stay unfilled.
     */
    override fun initPresenter() {
        presenter = OrderPresenter(this)
        if (NetworkUtil.isInternetAvailable(this)) {
            if (!StringUtils2.isEmpty(orderId)) {
                presenter.loadSellerOrderDetail(orderId)
            }
        }
    }

    /**
     * The popup is closed first. companyJson is parsed as a logistics company bean whose id
     * becomes the company id in the request; an empty string closes the popup without sending
     * anything.
     */
    override fun onExpressSubmit(companyJson: String, wuliuNo: String) {
        sendPopup.dismiss()
        if (!StringUtils2.isEmpty(companyJson)) {
            val gson = GsonFactory.createGson()
            val bean =
                gson.fromJson<OrderWuLiuCompanyInfoBean.DataBean>(
                    companyJson,
                    OrderWuLiuCompanyInfoBean.DataBean::class.java
                )
            if ("FirstSend" == sendAction) {
                presenter.shipOrder(orderId, bean.id.toString(), wuliuNo)
            } else if ("ModifySend" == sendAction) {
                presenter.fillExpress(orderId, bean.id.toString(), wuliuNo)
            }
        }
    }

    /**
     * Reloading the detail lets showOrderDetail redraw the status and buttons after shipping,
     * using the same network and orderId checks as initPresenter.
     */
    override fun showShipSuccess() {
        if (NetworkUtil.isInternetAvailable(this)) {
            if (!StringUtils2.isEmpty(orderId)) {
                presenter.loadSellerOrderDetail(orderId)
            }
        }
    }

    override fun refreshOrders() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because reading an unassigned lateinit property throws; the timer
        // exists only for unpaid orders that had time left.
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }

    /**
     * The popup gets the company list only when it is non-null and non-empty; shipping cannot pick
     * a company until this callback has delivered one.
     */
    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {
        val companies = res.data
        if (companies != null) {
            if (companies.isNotEmpty()) {
                sendPopup.addCompanies(companies)
            }
        }
    }
}
