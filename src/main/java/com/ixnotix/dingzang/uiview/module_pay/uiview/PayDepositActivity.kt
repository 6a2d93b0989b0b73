/*
 * Deposit payment screen. It takes an order's trade number, amount and business type from the
 * launching intent, lets the user pick WeChat, Alipay or wallet balance, and sends the matching
 * presenter request. Results come back through the PayView callbacks. WeChat and Alipay outcomes
 * become a what code of 0, 1 or 2 that is sent to the main-thread handler, while a balance payment
 * calls onPaySuccess directly. The wallet balance is loaded when the presenter is created and
 * decides whether balance payment is allowed. On success the screen closes related activities,
 * routes by business type, broadcasts events and finishes.
 */
package com.ixnotix.dingzang.uiview.module_pay.uiview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.pay.BalancePayInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayBean
import com.ixnotix.dingzang.model.dc.pay.PayConfirmInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayCreateOrderBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayWeChatInfo
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderListActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopEditActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity
import com.ixnotix.dingzang.utils.easypopup.pay.WalletPayPopup
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import app.ui.binding.OrderDetailBinding
import app.pay.PayPresenter
import app.pay.PayView
import app.activitystack.ActivityStack
import app.log.Logger
import app.message.MessageBus
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.pay.wechat.PayParams
import app.pay.wechat.WxPayHelper

class PayDepositActivity() : BaseActivity<OrderDetailBinding, PayPresenter>(), PayView, View.OnClickListener,
    WalletPayPopup.PasswordListener {
    /**
     * 0 before any attempt, 1 once the balance password popup has been shown, 2 after a successful
     * payment.
     */
    var payStatus = 0
    lateinit var walletPayPopup: WalletPayPopup
    var balance = 0.0 //余额
    var payDepositBean: PayDepositInfoBean = PayDepositInfoBean()
    var price = "" //订单金额
    /**
     * The chosen payment method, one of the three constants below; stays empty until a method row
     * is tapped, and submit refuses to proceed while empty.
     */
    var payType = ""
    /**
     * A value of 2 makes both success and the back row dispatch "UserPaySuccess" to listeners.
     */
    var backNum: Int = 1
    val wechatPayType = "WECHAT_PAY"
    val alipayType = "ALIPAY"
    val balancePayType = "BALANCE"

    var openShopId = ""
    /**
     * Business type taken from the "payType" intent extra; it selects the follow-up branch in
     * onPaySuccess and is separate from the payType field above.
     */
    var bizType = ""
    override fun initListeners() {
        binding!!.refundRow!!.setOnClickListener(this)
        binding!!.couponRow!!.setOnClickListener(this)
        binding!!.commentRow!!.setOnClickListener(this)
        binding!!.orderRow!!.setOnClickListener(this)
        binding!!.addressText!!.setOnClickListener(this)
    }

    override fun initView() {
        binding!!.titleBar.titleText.setText("支付")
        binding!!.titleBar.backButton.setOnClickListener { v: View? ->
            onFinish2()
        }

        // The intent must carry these extras: a missing or wrongly typed "data" throws on the
        // cast, and a missing "price" throws on the non-null assertion.
        payDepositBean = intent.getSerializableExtra("data") as PayDepositInfoBean
        backNum = intent.getIntExtra("backnum", 1)
        price = intent.getStringExtra("price")!!
        // The price is shown twice: unchanged here and with a currency sign in nameText.
        binding!!.orderNoText!!.text = price

        binding!!.nameText!!.text = "¥" + price
        // Any non-empty value for this extra hides the comment row; the value itself is not
        // checked.
        if (!StringUtils.isEmpty(intent.getStringExtra("isHideRestMoney"))) {
            binding!!.commentRow.visibility = View.GONE
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("payType"))) {
            binding!!.priceText.setText(intent.getStringExtra("payType"))
            bizType = intent.getStringExtra("payType")!!
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("OpenShopId"))) {
            openShopId = intent.getStringExtra("OpenShopId")!!
        }
        walletPayPopup = WalletPayPopup(this)
        walletPayPopup.setListener(this)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun refreshPayTypeIcons() {
        // Reset all three indicators first, so that only the selected method ends up highlighted.
        binding!!.iconCart.setImageResource(R.drawable.circle)
        binding!!.iconHome.setImageResource(R.drawable.circle)
        binding!!.iconMine.setImageResource(R.drawable.circle)
        when (payType) {
            wechatPayType -> binding!!.iconCart.setImageResource(R.drawable.wxapp)
            alipayType -> binding!!.iconHome.setImageResource(R.drawable.wxapp)
            balancePayType -> binding!!.iconMine.setImageResource(R.drawable.wxapp)
            else -> {
            }
        }
    }


    override fun createBinding(): OrderDetailBinding {
        return OrderDetailBinding.inflate(layoutInflater)
    }

    override fun onFinish2() {
        // Calls the PayView interface's own onFinish2 explicitly, naming it as the supertype to
        // use.
        super<PayView>.onFinish2()
    }

    fun onPaySuccess() {
        payStatus = 2
        ToastUtils.showShort("支付成功")
        binding!!.payRow!!.visibility = View.VISIBLE
        binding!!.titleBar.titleText.setText("支付成功")

        Logger.log("paySuccess---"+bizType)
        // The confirm screen is closed for every business type before the type-specific branch
        // runs.
        ActivityStack.finishByClassName(PayConfirmActivity::class.java.name)
        when (bizType) {
            "议价" -> {
                ActivityStack.finishByClassName(BidCollectionDetailActivity::class.java.name)
                    startActivity(Intent(this@PayDepositActivity, BuyOrderListActivity::class.java))

            }
            "直播藏品购买" -> {
                startActivity(Intent(this@PayDepositActivity, BuyOrderListActivity::class.java))
            }
            "余额充值" ->{
                MessageBus.getInstance().dispatchMessage("UserRestRechargeSuc")
            }
            "开通店铺" -> {
                ActivityStack.finishByClassName(ShopOpenActivity::class.java.name)
                MessageBus.getInstance().dispatchMessage("EditUserInfoSuc")

                // The cached user info must exist here; a null cache entry throws on the next
                // line's assertion.
                val userInfoBean =   UserInfoCache.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean::class.java)
                val intent = Intent(
                    this@PayDepositActivity, ShopEditActivity::class.java
                )
                intent.putExtra("editType", userInfoBean!!.basicInfo.identifyStatus.toString())
                intent.putExtra("shopOrderId", openShopId)
                startActivity(intent)
            }
            "店铺续费" -> {
            }
            else -> {
            }
        }

        if (backNum == 2) {
            MessageBus.getInstance().dispatchMessage("UserPaySuccess")
        }
        // The screen finishes in every case, after any new activity has been started.
        finish()

    }

    //定义handler
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> onPaySuccess()
                1 -> ToastUtils.showShort("支付取消")
                2 -> ToastUtils.showShort("支付失败")
                else -> {
                }
            }
        }
    }

    override fun onPasswordEntered(passwd: String) {
        if (!StringUtils.isEmpty(passwd)) {
            walletPayPopup.dismiss()
            // The popup is dismissed before the request is sent; a failed request comes back
            // through showPayFailure, which clears the entered password.
            presenter!!.payWithBalance(payDepositBean.outTradeNo, payType, passwd)
        }
    }

    override fun showOrderPayDetail(res: OrderPayDetailInfoBean) {}
    override fun showBalancePay(res: BalancePayInfoBean) {
        onPaySuccess()
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.top_bar_back -> {
                onBackPressed()
                if (backNum == 2) {
                    MessageBus.getInstance().dispatchMessage("UserPaySuccess")
                }
            }

            R.id.lly1 -> {
                payType = wechatPayType
                refreshPayTypeIcons()
            }

            R.id.lly2 -> {
                payType = alipayType
                refreshPayTypeIcons()
            }

            R.id.lly3 -> {
                payType = balancePayType
                refreshPayTypeIcons()
            }

            R.id.deposit_pay_submit -> if (payType.isEmpty()) {
                ToastUtils.showShort("请选择支付方式")
            } else if (payType == balancePayType) {
                // Compares against the balance loaded in showWallet, which stays 0.0 until that
                // response arrives. For example, price "50.00" with balance 30.0 shows the
                // insufficient-balance toast and no popup.
                if (price.toDouble() > balance) {
                    ToastUtils.showShort("余额不足，请选择其它支付方式")
                } else {
                    payStatus = 1
                    walletPayPopup.showAtBottom(view)
                }
            } else if (payType == wechatPayType) {
                presenter!!.payWithWeChat(payDepositBean.outTradeNo, payType)
            } else if (payType == alipayType) {
                presenter!!.payWithPay(payDepositBean.outTradeNo, payType)
            }
        }
    }

    override fun showAddresses(res: UserAddressListInfoBean) {}
    override fun showPay(res: PayBean) {
        Logger.log("---onAliPaySuc---")
        val finalRes: PayBean = res
        // payV2 blocks while the Alipay flow runs, so it is called off the main thread and reports
        // back through the handler.
        Thread { // 调用支付接口，获取支付结果
            runAliPay(finalRes)
        }.start()
    }

    override fun showWallet(res: UserWalletInfoBean) {
        val balanceText = res.data.balance
        // The balance string from the wallet response is parsed to a Double here, and this value
        // is what the submit check compares against.
        balance = balanceText.toDouble()
        binding!!.phoneText.text = "( " + res.data.balance + " )"
    }

    override fun showWeChatPay(res: PayWeChatInfo) {
        val data: PayWeChatInfo.DataBean = res.data
        val payInfo: PayWeChatInfo.DataBean.PayInfoBean = data.payInfo
        val params = PayParams()
        params.packageValue = payInfo.packageX
        params.appId = payInfo.appid
        params.nonceStr = payInfo.noncestr
        params.sign = payInfo.sign
        params.partnerId = payInfo.partnerid
        params.timeStamp = payInfo.timestamp
        params.prepayId = payInfo.prepayid
        Logger.log("weChatPayInfo---$params")
        val wxPayHelper = WxPayHelper.getInstance(
            this,
            "YOUR_WECHAT_APP_ID"
        )
        wxPayHelper.pay(
            this, params
        ) { back, msg ->
            Logger.log("PayBack----$back")
            // The WeChat result code is mapped onto the handler's codes: 0 means success, -2
            // becomes 1 (cancelled), and any other value such as -1 becomes 2 (failed).
            val msg = Message.obtain()
            //赋值
            when (back) {
                0 -> msg.what = 0
                -2 -> msg.what = 1
                else -> msg.what = 2

            }
            //发送数据并刷新主线程
            handler.sendMessage(msg)

        }
    }

    /**
     * These PayView callbacks are not used by this screen.
     */
    override fun showPayConfirm(res: PayConfirmInfoBean) {}
    override fun showPayJson(res: JSONObject) {}
    override fun showCreateOrder(res: PayCreateOrderBean) {}
    override fun showPayFailure() {
        walletPayPopup.clearPassword()
    }

    override fun initPresenter() {
        presenter = PayPresenter(this)
        // Requests the first wallet page with a page size of 10; the response arrives in
        // showWallet and sets the balance.
        presenter!!.loadWallet(1, 10)
    }

    override fun onDestroy() {
        // Clears the static callback on WxPayHelper so it is not left pointing at this destroyed
        // screen.
        WxPayHelper.payCallback = null
        super.onDestroy()
    }

    /**
     * 支付宝支付通过handler给主线程发送支付结果，利用的msg.what
     * @param res 支付参数
     */
    private fun runAliPay(res: PayBean) {
            // 构造PayTask 对象
            val alipay = PayTask(this@PayDepositActivity)
            // 调用支付接口，获取支付结果
            val result =
                alipay.payV2(res.data.payInfo, true)
            val payResult = result["resultStatus"]
            Logger.log("PayResult---$payResult")
            val msg = Message.obtain()
            // Status "9000" is treated as success and "6001" as cancel; every other status,
            // including a missing one (which becomes "null"), is treated as failure.
            if (java.lang.String.valueOf(result["resultStatus"]) == "9000") {
                msg.what = 0
            } else if (java.lang.String.valueOf(result["resultStatus"]) == "6001") {
                msg.what = 1
            } else {
                msg.what = 2
            }
            //发送数据并刷新主线程
            handler.sendMessage(msg)
    }

}
