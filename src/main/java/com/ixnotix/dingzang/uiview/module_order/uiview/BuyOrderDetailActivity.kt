/*
 * Shows a buyer's order detail and offers the actions that fit its status: pay, request a refund,
 * track logistics, sign, confirm receipt, start a return, or change the address. onResume asks
 * OrderPresenter to load the detail, and showOrderDetail renders it. showOrderDetail also caches
 * tradeNo, orderMoney, orderNumber, receiverName, lotImg and lotName, which the click handlers
 * read later. The handlers therefore act on whatever the last load returned. A pending-payment
 * order starts a countdown timer, which is cancelled before each re-render and in onDestroy. An
 * address picked in AddressListActivity comes back as JSON in onActivityResult and is sent to the
 * presenter only after a confirmation dialog.
 */
package com.ixnotix.dingzang.uiview.module_order.uiview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.ProfileBinding
import app.order.OrderPresenter
import app.order.OrderView
import app.util.CountDownTimer2
import app.text.GsonFactory
import app.text.StringUtils2
import app.image2.ImageOptions
import app.network.NetworkUtil
import app.dialog.DialogBuilder
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderReturnActivity
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity
import com.ixnotix.dingzang.uiview.module_user.address.uiview.AddressListActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import kotlin.math.ceil

/**
 * @类描述： 买家订单详情
 */
class BuyOrderDetailActivity : BaseActivity<ProfileBinding, OrderPresenter>(), OrderView {

    /**
     * Comes only from the launching intent's "orderId" extra; while it stays empty, loading,
     * refunding, signing and confirming are all skipped.
     */
    var orderId: String = ""
    /**
     * Copied from the loaded detail's orderNo; it is needed only by updateAddress after a new
     * address is chosen.
     */
    private var orderNumber: String = ""
    var orderMoney: String = ""
    var lotImg: String = ""
    var lotName: String = ""
    /**
     * Overwritten only by a non-empty outTradeNo, so a reload that lacks one keeps the earlier
     * value.
     */
    var tradeNo: String = ""
    /**
     * Set only when the loaded order has a fullAddress; while it is empty the pay button shows a
     * prompt instead of paying.
     */
    var receiverName: String = ""
    /**
     * Created on the first countdown, so every cancel is guarded by isInitialized.
     */
    lateinit var timer: CountDownTimer2

    /**
     * Both address blocks use request code 10 and the change-address button uses 11, but
     * onActivityResult ignores the code and handles any result that carries "addressString".
     */
    override fun initListeners() {
        binding.addressBlock.setOnClickListener {
            val intent = Intent(this, AddressListActivity::class.java)
            intent.putExtra("addressType", "addressType")
            startActivityForResult(intent, 10)
        }
        binding.addressEmptyBlock.setOnClickListener {
            val intent = Intent(this, AddressListActivity::class.java)
            intent.putExtra("addressType", "addressType")
            startActivityForResult(intent, 10)
        }
        binding.headerBlock.payButton.setOnClickListener {
            // The address check comes first; if an address exists but tradeNo or orderMoney is
            // empty, the tap does nothing and shows no message.
            if (StringUtils2.isEmpty(receiverName)) {
                showMessage("请选择收货地址")
            } else if (!StringUtils2.isEmpty(tradeNo) && !StringUtils2.isEmpty(orderMoney)) {
                val intent = Intent(this, PayDepositActivity::class.java)
                val bundle = Bundle()
                val info = PayDepositInfoBean()
                // Drops the fraction of the parsed amount because needPay is an Int.
                info.needPay = orderMoney.toDouble().toInt()
                info.outTradeNo = tradeNo
                info.rechargeId = ""
                // Passes the bean plus the raw money string and fixed extras; their meaning is
                // decided by PayDepositActivity.
                bundle.putSerializable("data", info)
                bundle.putSerializable("price", orderMoney)
                bundle.putInt("backnum", 2)
                bundle.putString("isHideRestMoney", "")
                bundle.putString("payType", "订单支付")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        // Refund is requested directly through the presenter after confirmation, unlike
        // returnButton, which opens a separate screen.
        binding.headerBlock.refundButton.setOnClickListener {
            DialogBuilder.create()
                .title("温馨提示")
                .message("是否确认申请退款？")
                .onCancel { }
                .onConfirm {
                    if (!StringUtils2.isEmpty(orderId)) {
                        presenter.applyRefund(orderId)
                    }
                }
                .show(supportFragmentManager)
        }
        binding.headerBlock.changeAddressButton.setOnClickListener {
            val intent = Intent(this, AddressListActivity::class.java)
            intent.putExtra("addressType", "addressType")
            startActivityForResult(intent, 11)
        }
        binding.headerBlock.logisticsButton.setOnClickListener {
            if (!StringUtils2.isEmpty(orderId)) {
                val intent = Intent(this, OrderWuliuInfoActivity::class.java)
                intent.putExtra("orderId", orderId)
                startActivity(intent)
            }
        }
        binding.headerBlock.signButton.setOnClickListener {
            DialogBuilder.create()
                .title("温馨提示")
                .message("是否确认签收？")
                .onCancel { }
                .onConfirm {
                    // With no network the confirmation closes silently and nothing is sent;
                    // confirmReceiptButton follows the same rule.
                    if (NetworkUtil.isInternetAvailable(this@BuyOrderDetailActivity)
                        && !StringUtils2.isEmpty(orderId)
                    ) {
                        presenter.signOrder(orderId)
                    }
                }
                .show(supportFragmentManager)
        }
        binding.headerBlock.confirmReceiptButton.setOnClickListener {
            DialogBuilder.create()
                .title("温馨提示")
                .message("是否确认收货？")
                .onCancel { }
                .onConfirm {
                    if (NetworkUtil.isInternetAvailable(this@BuyOrderDetailActivity)
                        && !StringUtils2.isEmpty(orderId)
                    ) {
                        presenter.confirmReceipt(orderId)
                    }
                }
                .show(supportFragmentManager)
        }
        // Passes the values cached by the last showOrderDetail, so an image or name is empty until
        // a detail has loaded.
        binding.headerBlock.returnButton.setOnClickListener {
            DialogBuilder.create()
                .title("温馨提示")
                .message("确认要退款吗?\n 不妨再考虑一下？")
                .onCancel { }
                .onConfirm {
                    val intent = Intent(this, OrderReturnActivity::class.java)
                    intent.putExtra("orderId", orderId)
                    intent.putExtra("orderMoney", orderMoney)
                    intent.putExtra("lotImg", lotImg)
                    intent.putExtra("lotName", lotName)
                    startActivity(intent)
                }
                .show(supportFragmentManager)
        }
    }

    override fun initView() {
        binding.sectionBinding.titleText.text = "订单详情"
        binding.sectionBinding.backButton.setOnClickListener {
            onFinish2()
        }
        // If the extra is missing or empty, orderId stays "" and onResume never loads a detail.
        if (!StringUtils2.isEmpty(intent.getStringExtra("orderId"))) {
            orderId = intent.getStringExtra("orderId")!!
        }
    }

    override fun createBinding(): ProfileBinding = ProfileBinding.inflate(layoutInflater);

    /**
     * Stops the countdown so its tick and finish callbacks no longer fire once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }

    /**
     * Reloads on every resume, so coming back from the pay, return or logistics screens re-renders
     * the current status.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtil.isInternetAvailable(this) && !StringUtils2.isEmpty(orderId)) {
            presenter.loadOrderDetail(orderId)
        }
    }

    override fun initPresenter() {
        presenter = OrderPresenter(this)
    }

    /**
     * Same reload guard as onResume, used when the presenter asks the view to refresh after an
     * action.
     */
    override fun refreshOrders() {
        if (NetworkUtil.isInternetAvailable(this) && !StringUtils2.isEmpty(orderId)) {
            presenter.loadOrderDetail(orderId)
        }
    }

    /**
     * This screen shows a single order, so the list callback has nothing to render.
     */
    override fun showOrderList(res: OrderListInfoBean) {

    }

    /**
     * Nothing is rendered when data is null. Otherwise the old timer is cancelled first, so
     * repeated loads never run two countdowns that write to labelTwelve.
     */
    override fun showOrderDetail(res: OrderDetailInfoBean) {
        if (res.data != null) {
            if (::timer.isInitialized) {
                timer.cancel()
            }
            binding.labelTwelve.visibility = View.INVISIBLE
            binding.rowSeven.visibility = View.GONE
            binding.rowOne.visibility = View.VISIBLE
            // createTime is in seconds; multiplying by 1000L gives the milliseconds that
            // millis2String expects.
            binding.labelNine.text = TimeUtils.millis2String(res.data.createTime * 1000L)
            binding.labelFour.text = res.data.orderNo
            if (!StringUtils2.isEmpty(res.data.outTradeNo)) {
                tradeNo = res.data.outTradeNo
            }
            orderNumber = res.data.orderNo
            orderMoney = res.data.payMoney
            // Status 0 is the awaiting-payment branch: the address stays editable, the pay layout
            // is shown and the auto-close countdown may start.
            if (res.data.orderStatus == 0) {
                binding.labelEight.text = "待付款"
                binding.rowFive.visibility = View.GONE
                binding.rowSix.visibility = View.GONE
                if (res.data.autoCloseTime > 0) {
                    // Both sides are in seconds. For example, an autoCloseTime 600 s past now
                    // gives startCountdown(600, 1000), which first shows about 00:10:00.
                    if (res.data.autoCloseTime > TimeUtils.getNowMills() / 1000) {
                        binding.labelTwelve.visibility = View.VISIBLE
                        startCountdown(
                            res.data.autoCloseTime - TimeUtils.getNowMills() / 1000,
                            1000
                        )
                    } else {
                        binding.labelTwelve.visibility = View.INVISIBLE
                    }
                } else {
                    binding.labelTwelve.visibility = View.INVISIBLE
                }
                binding.headerBlock.payLayout.visibility = View.VISIBLE
                binding.addressBlock.isEnabled = true
            } else {
                binding.labelTwelve.visibility = View.INVISIBLE
                binding.addressBlock.isEnabled = false
                if (!StringUtils2.isEmpty(res.data.payTypeName)) {
                    binding.labelEleven.text = res.data.payTypeName
                }
                if (!StringUtils2.isEmpty(res.data.payTypeName)) {
                    binding.labelEleven.text = res.data.payTypeName
                }
                if (!StringUtils2.isEmpty(res.data.orderStatusName)) {
                    binding.labelEight.text = res.data.orderStatusName
                }
                binding.iconThree.visibility = View.GONE
                // Statuses not listed here leave the buttons and layouts as the earlier steps or
                // the layout set them.
                when (res.data.orderStatus) {
                    -1 -> {
                        binding.rowFive.visibility = View.GONE
                        binding.rowSix.visibility = View.GONE
                        binding.bottomLayout.visibility = View.GONE
                    }
                    // Order types 9 and 10 hide the whole bottom bar, so they get no refund
                    // button.
                    1 -> {
                        binding.labelTen.text = TimeUtils.millis2String(res.data.payTime * 1000L)
                        binding.headerBlock.payLayout.visibility = View.GONE
                        binding.bottomLayout.visibility = View.VISIBLE
                        when (res.data.orderType) {
                            9, 10 -> {
                                binding.bottomLayout.visibility = View.GONE
                            }
                            else -> {
                                binding.headerBlock.refundButton.visibility = View.VISIBLE
                            }
                        }
                    }
                    2 -> {
                        binding.labelTen.text = TimeUtils.millis2String(res.data.payTime * 1000L)
                        binding.headerBlock.refundButton.visibility = View.GONE
                        binding.headerBlock.logisticsButton.visibility = View.VISIBLE
                        binding.headerBlock.signButton.visibility = View.VISIBLE
                    }
                    // When refundState is 1 the refund state name replaces the status label.
                    // Otherwise the logistics and sign buttons give way to return and confirm
                    // receipt.
                    3 -> {
                        if (res.data.refundState == 1) {
                            binding.labelEight.text = res.data.refundStateName
                            binding.bottomLayout.visibility = View.GONE
                        } else {
                            binding.labelTen.text = TimeUtils.millis2String(res.data.payTime * 1000L)
                            binding.headerBlock.logisticsButton.visibility = View.GONE
                            binding.headerBlock.signButton.visibility = View.GONE
                            binding.headerBlock.returnButton.visibility = View.VISIBLE
                            binding.headerBlock.confirmReceiptButton.visibility = View.VISIBLE
                        }
                    }
                    4 -> {
                        binding.iconThree.visibility = View.VISIBLE
                        binding.labelTen.text = TimeUtils.millis2String(res.data.payTime * 1000L)
                        binding.bottomLayout.visibility = View.GONE
                    }
                    5 -> {
                        binding.bottomLayout.visibility = View.GONE
                        binding.headerBlock.returnButton.visibility = View.GONE
                        binding.headerBlock.confirmReceiptButton.visibility = View.GONE
                    }
                }
            }

            // An empty fullAddress shows the empty-address block and leaves receiverName
            // unchanged, which keeps the pay button asking for an address.
            if (StringUtils2.isEmpty(res.data.fullAddress)) {
                binding.addressBlock.visibility = View.GONE
                binding.addressEmptyBlock.visibility = View.VISIBLE
            } else {
                binding.addressEmptyBlock.visibility = View.GONE
                binding.addressBlock.visibility = View.VISIBLE
                receiverName = res.data.name;
                binding.labelFourteen.text = res.data.name
                binding.labelFifteen.text = res.data.mobile
                // The two parts are joined with no separator; onActivityResult builds the same
                // text.
                binding.labelSixteen.text = res.data.address + res.data.fullAddress
            }
            // Cached for the return screen, which receives them as extras.
            lotImg = res.data.img
            lotName = res.data.collectionName
            // Shows ic_moren both while loading and on failure, with a corner radius of 20.
            Glide.with(this)
                .load(res.data.img).apply(ImageOptions.roundedOptions(20)).placeholder(R.mipmap.ic_moren)
                .error(R.mipmap.ic_moren).into(binding.iconTwo)
            binding.labelOne.text = res.data.collectionName
            binding.labelTwo.text = "¥" + res.data.orderMoney

            // Only order types 2 and 4 set labelThirteen; any other type leaves it unchanged.
            when (res.data.orderType) {
                2 -> {
                    binding.labelThirteen.text = "竞价"
                }
                4 -> {
                    binding.labelThirteen.text = "议价"
                }
            }

            // These lines only display the server's amounts; payMoney is shown as sent, not
            // computed from the other three.
            binding.labelFive.text = "¥" + res.data.orderMoney
            binding.labelSeven.text = "- ¥" + res.data.couponMoney
            binding.labelThree.text = "+ ¥" + res.data.deliveryMoney
            binding.labelSix.text = "¥" + res.data.payMoney
        }
    }

    /**
     * This screen does not display logistics, shipping or courier-company results, so these
     * OrderView callbacks are empty.
     */
    override fun showLogistics(res: OrderWuliuInfoBean) {}

    override fun showShipSuccess() {}

    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {}

    /**
     * 倒计时
     */
    fun startCountdown(time: Long, step: Int) {
        timer = object : CountDownTimer2(time * 1000, step.toLong()) {
            // Marks the order as closed in the UI only, with no reload; the next onResume load
            // shows the server's status.
            override fun onFinish() {
                showMessage("订单已关闭")
                binding.bottomLayout.visibility = View.GONE
                binding.labelEight.text = "已取消"
                binding.labelTwelve.visibility = View.INVISIBLE
                binding.addressEmptyBlock.isEnabled = false
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(time: Long) {
                val totalS = time
                val surplus = ceil(totalS.toDouble()).toLong()
                if (surplus > 0) {
                    binding.labelTwelve.text = formatCountdown(surplus)
                }
            }
        }
        timer.start()
    }

    /**
     * 格式化时间
     */
    fun formatCountdown(time: Long): String {
        val hour = time / (60 * 60 * 1000)
        val minute = (time - hour * (60 * 60 * 1000)) / (60 * 1000)
        val s = (time - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000
        val hs = "${if (hour < 10) "0" else ""}$hour"
        val ms = "${if (minute < 10) "0" else ""}$minute"
        val ss = "${if (s < 10) "0" else ""}$s"
        // When hour is zero, "00" is written directly instead of hs.
        return if (hour > 0) {
            "$hs:$ms:$ss"
        } else {
            "00:$ms:$ss"
        }
    }

    /**
     * Ignores requestCode and resultCode; any returned intent with a non-empty "addressString" is
     * parsed as an address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && !StringUtils2.isEmpty(data.getStringExtra("addressString"))) {
            val gson = GsonFactory.createGson()
            val model = gson.fromJson(
                data.getStringExtra("addressString"),
                UserAddressListInfoBean.DataBean::class.java
            ) as UserAddressListInfoBean.DataBean?

            if (model != null) {
                // The labels show the picked address before the user confirms, and the dialog's
                // cancel does not restore the old text.
                binding.labelFourteen.text = model.name
                binding.labelFifteen.text = model.mobile
                binding.labelSixteen.text = model.address + model.fullAddress
                DialogBuilder.create()
                    .title("收货地址")
                    .message("是否确定收货地址为${model.address + model.fullAddress}?")
                    .onCancel { }
                    .onConfirm {
                        // Sends orderNumber from the last loaded detail together with the picked
                        // address id.
                        presenter.updateAddress(orderId, orderNumber, model.id)
                    }
                    .show(supportFragmentManager)
            }
        }
    }
}
