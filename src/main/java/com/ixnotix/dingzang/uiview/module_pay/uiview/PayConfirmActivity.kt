/*
 * Shows a payment confirmation for a collection item and then hands payment off to
 * PayDepositActivity. parseIntent copies intent extras into fields, and when a chat order JSON is
 * present it fills the goods view itself. initPresenter reads those fields to pick which presenter
 * requests to send. The presenter answers through the PayView callbacks, which fill the views and
 * keep payAmount and addressId up to date. The pay button reads those fields to create an order or
 * request order info, and showCreateOrder or showPayJson then starts PayDepositActivity.
 */
package com.ixnotix.dingzang.uiview.module_pay.uiview

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.msg.SelfMsgToUserBean
import com.ixnotix.dingzang.model.dc.pay.BalancePayInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayBean
import com.ixnotix.dingzang.model.dc.pay.PayConfirmInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayCreateOrderBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayWeChatInfo
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.uiview.module_user.address.uiview.AddressListActivity
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import app.ui.binding.ActivityPayConfirmBinding
import app.pay.PayPresenter
import app.pay.PayView
import app.text.GsonFactory
import app.text.StringUtils2
import app.image2.ImageOptions
import org.json.JSONException
import org.json.JSONObject

class PayConfirmActivity : BaseActivity<ActivityPayConfirmBinding, PayPresenter>(), PayView {
    /**
     * Empty means no server order exists yet; the pay button creates one in that case instead of
     * requesting order info.
     */
    private var orderId = ""//订单ID
    private var auctionId = ""//拍品ID
    private var payAmount = 0.0//支付金额
    private var sellerName = ""
    /**
     * When set, the item data comes from this JSON, so initPresenter skips confirmAuctionPay.
     */
    private var chatOrderConfirmJson = ""
    /**
     * In the chat flow this is overwritten with the total including shipping, and both createOrder
     * and confirmAuctionPay receive it twice.
     */
    private var collectionMoney = ""
    /**
     * Stays empty until showAddresses or an address-list result fills it; the pay button sends it
     * as it is.
     */
    private var addressId = ""
    /**
     * Assigned only in showOrderPayDetail for orders that are not settled, and read by
     * showPayJson.
     */
    lateinit var payDepositBean: PayDepositInfoBean
    override fun parseIntent() {
        binding.titleBar.titleText.text = "支付"
        binding.titleBar.backButton.setOnClickListener { onFinish2() }
        // A field keeps its empty default when StringUtils2.isEmpty rejects the extra; the !!
        // relies on that check having passed.
        if (!StringUtils2.isEmpty(intent.getStringExtra("orderId"))) {
            orderId = intent.getStringExtra("orderId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("auctionId"))) {
            auctionId = intent.getStringExtra("auctionId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("sellerName"))) {
            sellerName = intent.getStringExtra("sellerName")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("collection_money"))) {
            collectionMoney = intent.getStringExtra("collection_money")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("chatOrderConfirmJson"))) {
            chatOrderConfirmJson = intent.getStringExtra("chatOrderConfirmJson")!!
            val selfMsgToUserBean = GsonFactory.createGson()
                .fromJson(chatOrderConfirmJson, SelfMsgToUserBean::class.java)
            Glide.with(this).load(
                selfMsgToUserBean.mainImg
            ).apply(ImageOptions.roundedOptions(20)).placeholder(R.drawable.placeholder).error(
                R.drawable.placeholder
            ).into(binding.goodsImage)
            binding.goodsName.text = selfMsgToUserBean.collectionName
            binding.goodsPrice.text = selfMsgToUserBean.price
            binding.totalPriceText.text = selfMsgToUserBean.price
            binding.shippingFeeText.text = selfMsgToUserBean.shippingFee

            payAmount = selfMsgToUserBean.price.toDouble() + selfMsgToUserBean.shippingFee.toDouble()
            binding.payAmountText.text = payAmount.toString()
            // The auction id from the JSON replaces any auctionId extra read above.
            auctionId = selfMsgToUserBean.auctionId
            collectionMoney = payAmount.toString()

        }
    }

    /**
     * Splits seconds into zero-padded parts: 3725 gives hours 1, remainder 125, minutes 2, seconds
     * 5, so "01:02:05". Hours of 100 or more print with all their digits.
     */
    fun formatCountdown(totalSeconds: Long): String {
        val hourSeconds = 3600L
        val minuteSeconds = 60L

        val hours = totalSeconds / hourSeconds
        val remainAfterHours = totalSeconds - hours * hourSeconds
        val minutes = remainAfterHours / minuteSeconds
        val seconds = (remainAfterHours - minutes * minuteSeconds) / 1

        val hourPart = if (hours < 10) "0$hours" else "$hours"
        val minutePart = if (minutes < 10) "0$minutes" else "$minutes"
        val secondPart = if (seconds < 10) "0$seconds" else "$seconds"

        // 不足一小时时以 00 开头
        return if (hours > 0) "$hourPart:$minutePart:$secondPart" else "00:$minutePart:$secondPart"
    }

    /**
     * Both address entries open AddressListActivity with request code 10; onActivityResult does
     * not check that code.
     */
    override fun initListeners() {
        binding.addAddressLayout.setOnClickListener {
            val intent = Intent(this, AddressListActivity::class.java)
            intent.putExtra("addressType", "addressType")

            startActivityForResult(intent, 10)
        }
        binding.addressLayout.setOnClickListener {
            val intent = Intent(this, AddressListActivity::class.java)
            intent.putExtra("addressType", "addressType")
            startActivityForResult(intent, 10)
        }
        binding.payButton.setOnClickListener {
            // Without an order id, an order is created from auctionId, collectionMoney and the
            // chosen address; otherwise the existing order is requested with the current
            // addressId.
            if (StringUtils2.isEmpty(orderId)) {
                presenter.createOrder(auctionId, "", collectionMoney, addressId,sellerName,collectionMoney)
            } else {
                presenter.requestOrderInfo(orderId,addressId)
            }
        }
    }

    override fun initPresenter() {
        // The presenter must exist before any request below. The fields read here come from
        // parseIntent, so it has to run first.
        presenter = PayPresenter(this)
        if(!StringUtils2.isEmpty(orderId))
        {
            // An existing order loads its pay detail and an address list; the answers arrive in
            // showOrderPayDetail and showAddresses.
            presenter.requestOrderPayDetail(orderId)
            presenter.loadAddresses(1, 1)
        }


        // Runs only when no chat JSON filled the view. A non-empty sellerName marks the request as
        // a deposit plan. If orderId is also set, both request groups go out.
        if (StringUtils2.isEmpty(chatOrderConfirmJson) && !StringUtils2.isEmpty(auctionId)) {
            val isPlanDeposit = !StringUtils2.isEmpty(sellerName)
            presenter.confirmAuctionPay(auctionId, isPlanDeposit, collectionMoney, collectionMoney)

        }


    }

    /**
     * The amount to pay comes from the server's payMoney, not from price plus shipping;
     * totalPriceText shows the price alone.
     */
    override fun showPayConfirm(res: PayConfirmInfoBean) {
        val data = res.data
        data?.let {
            val auction = data.auction


            Glide.with(this).load(
                auction.mainImg
            ).apply(ImageOptions.roundedOptions(20)).placeholder(R.drawable.placeholder).error(
                R.drawable.placeholder
            ).into(binding.goodsImage)
            binding.goodsName.text = auction.collectionName
            binding.goodsPrice.text = auction.price
            binding.totalPriceText.text = auction.price
            binding.shippingFeeText.text = auction.shippingFee
            binding.payAmountText.text = res.data.payMoney
            payAmount = res.data.payMoney.toDouble()
        }

    }

    override fun showOrderPayDetail(res: OrderPayDetailInfoBean) {
        res.data?.let {
            // Fills the view first, so a settled order still shows its goods, countdown and
            // amount.
            fillOrderDetail(res.data)
            // 订单状态为 9 或 10 时显示为已结算
            if (res.data.orderStatus == 9 || res.data.orderStatus == 10) {
                binding.titleBar.titleText.text = "已结算"

                // Disabling the address entry and hiding the button leaves a settled order (status
                // 9 or 10) with no way to start payment again.
                binding.addressLayout.isEnabled = false
                binding.payButton.visibility = View.INVISIBLE
            } else {
                payDepositBean = PayDepositInfoBean()
                // payMoney "99.9" becomes 99.9 and then 99, because toInt truncates.
                payDepositBean.needPay = res.data.payMoney.toDouble().toInt()
                payDepositBean.outTradeNo = res.data.outTradeNo
                payDepositBean.rechargeId = ""
            }


        }


    }

    /**
     * Builds a local PayDepositInfoBean rather than the field, so this path does not need
     * showOrderPayDetail. With payAmount 112.5, needPay is 112 while the "price" extra is "112.5".
     */
    override fun showCreateOrder(res: PayCreateOrderBean) {
        val intent = Intent(this, PayDepositActivity::class.java)
        val bundle = Bundle()
        val payDepositBean = PayDepositInfoBean()
        payDepositBean.needPay = payAmount.toInt()
        payDepositBean.outTradeNo = res.data.outTradeNo
        payDepositBean.rechargeId = ""
        bundle.putSerializable("data", payDepositBean)
        bundle.putSerializable("price", payAmount.toString())
        bundle.putInt("backnum", 2)
        bundle.putString("isHideRestMoney", "")
        bundle.putString("payType", "议价")
        intent?.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Sends the field payDepositBean, so showOrderPayDetail must already have set it for a
     * non-settled order.
     */
    override fun showPayJson(res: com.alibaba.fastjson.JSONObject) {
        val intent = Intent(this, PayDepositActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("data", payDepositBean)
        // The amount shown here, as the server gave it: needPay drops the cents.
        bundle.putSerializable("price", binding.payAmountText.text.toString())
        bundle.putInt("backnum", 2)
        bundle.putString("isHideRestMoney", "")
        bundle.putString("payType", "直播藏品购买")
        intent?.putExtras(bundle)
        startActivity(intent)
    }

    override fun showWeChatPay(res: PayWeChatInfo) {
    }

    override fun showBalancePay(res: BalancePayInfoBean) {
    }

    override fun showPay(res: PayBean) {

    }

    override fun showAddresses(res: UserAddressListInfoBean) {
        // Any address hides the add-address entry and shows the filled one; an empty list reverses
        // that.
        if (res.data.size > 0) {
            binding.addAddressLayout.visibility = View.GONE
            binding.addressLayout.visibility = View.VISIBLE

            if (res.data.size == 1) {
                fillAddress(res.data[0])
            } else {
                // -1 means no default was found; the loop stops at the first address with
                // isDefault == 1.
                var index = -1
                for (i in 0 until (res.data?.size ?: 0)) {
                    if (res.data[i].isDefault == 1) {
                        index = i
                        break
                    }
                }
                // A default at index 0 and no default both fall through to data[0], which is the
                // same address. For flags [0,0,1], index is 2.
                if (index > 0) {
                    fillAddress(res.data[index])
                } else {
                    fillAddress(res.data[0])
                }
            }

        } else {
            binding.addressLayout.visibility = View.GONE
            binding.addAddressLayout.visibility = View.VISIBLE
        }
    }

    override fun showWallet(res: UserWalletInfoBean) {

    }

    override fun showPayFailure() {

    }

    /**
     * Calls PayView's implementation explicitly; the title bar back button in parseIntent routes
     * here.
     */
    override fun onFinish2() {
        super<PayView>.onFinish2()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned intent carrying addressString is applied, whatever the request or result
        // code.
        if (data != null && !StringUtils2.isEmpty(data.getStringExtra("addressString"))) {
            val dataBean = GsonFactory.createGson().fromJson(
                data.getStringExtra("addressString"),
                UserAddressListInfoBean.DataBean::class.java
            )
            binding.addAddressLayout.visibility = View.GONE
            binding.addressLayout.visibility = View.VISIBLE

            dataBean?.let {
                // Unlike fillAddress, the id is assigned without toString(); the views are filled
                // the same way.
                addressId = dataBean.id
                binding.receiverName.text = dataBean.name
                binding.receiverMobile.text = dataBean.mobile
                binding.receiverAddress.text = dataBean.address + dataBean.fullAddress
            }

        }
    }

    fun fillOrderDetail(data: OrderPayDetailInfoBean.DataBean) {
        //订单页加载出来  倒计时
        if (data.autoCloseTime > 0 && data.autoCloseTime > TimeUtils.getNowMills() / 1000) {
            binding.countdownLayout.visibility = View.VISIBLE
            val countDownTimer = data.autoCloseTime - TimeUtils.getNowMills() / 1000
            binding.countdownText.text = formatCountdown(countDownTimer)
        } else {
            binding.countdownLayout.visibility = View.GONE
        }
        // A sellerName from the intent is kept when the order has none.
        if (!StringUtils2.isEmpty(data.sellerName)) {
            sellerName = data.sellerName
        }
        Glide.with(this).load(
            data.img
        ).apply(ImageOptions.roundedOptions(20)).placeholder(R.drawable.placeholder).error(
            R.drawable.placeholder
        ).into(binding.goodsImage)
        binding.goodsName.text = data.collectionName
        // The goods price shows orderMoney, while the amount to pay below shows payMoney.
        binding.goodsPrice.text = data.orderMoney
        val remark = data.remark
        // A remark that is not JSON, or lacks either integer key, throws JSONException. The catch
        // only logs it, so payAmount and the amount text are still set.
        try {
            val jsonObject = JSONObject(remark)

            val mid_price = jsonObject.getInt("mid_price")
            val servicecharge = jsonObject.getInt("servicecharge")

        } catch (e: JSONException) {
            e.printStackTrace()
            // 处理JSON解析异常
        }
        payAmount = data.payMoney.toDouble()

        binding.payAmountText.text = data.payMoney

    }

    fun fillAddress(dataBean: UserAddressListInfoBean.DataBean) {
        // The pay button sends this id. The receiver line joins address and fullAddress with no
        // separator.
        addressId = dataBean.id.toString()
        binding.receiverName.text = dataBean.name
        binding.receiverMobile.text = dataBean.mobile
        binding.receiverAddress.text = dataBean.address + dataBean.fullAddress
    }

    override fun createBinding(): ActivityPayConfirmBinding {
        return ActivityPayConfirmBinding.inflate(layoutInflater)
    }
}
