/*
 * Shows a shop's name and VIP expiry date taken from intent extras and lets the user start a
 * renewal payment. Creating the presenter requests shop-opening info, and its preferentialtwo
 * value is kept as the renewal price. Tapping the content layout requests a shop order. When the
 * order reply carries data, the stored price and the order's trade number are bundled and passed
 * to PayDepositActivity. The price reply must arrive before the order reply, because a price still
 * at zero shows a busy message instead of opening payment.
 */
package com.ixnotix.dingzang.uiview.module_shop.uiview

import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOPenOrderInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOpenInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity

import app.ui.binding.ThreeTextItemBinding
import app.shop.view.ShopPresenter
import app.shop.view.ShopView
import com.blankj.utilcode.util.StringUtils
import app.format.DateFormatUtil

class ShopVipRechargeActivity :
    BaseActivity<ThreeTextItemBinding, ShopPresenter>(),
    ShopView {

    /**
     * Empty until initView copies a non-empty "shopId" extra, and while it is empty a tap on the
     * content layout sends no order request.
     */
    private var shopId = ""
    /**
     * Starts at 0 and is set only by showShopOpenInfo; showShopOrderInfo treats a value of 0 or
     * less as not ready.
     */
    private var preferentialAmount = 0


    override fun initListeners() {
        binding.contentLayout.setOnClickListener {
            if (!StringUtils.isEmpty(shopId)) {
                presenter.loadShopOrder(shopId)
            }

        }

    }

    override fun initView() {
        binding.header.actionText.text = "店铺信息"
        binding.header.contentLayout.setOnClickListener {
            onFinish2()
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("shopId"))) {
            shopId = intent.getStringExtra("shopId")!!
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("shopName"))) {
            binding.textB.text = intent.getStringExtra("shopName")
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("shopVipCloseTime"))) {
            // The extra holds seconds, so it is multiplied by 1000 to get milliseconds; for
            // example "1700000000" becomes 1700000000000 before being formatted as yyyy-MM-dd.
            binding.textC.text = DateFormatUtil.formatDate(
                intent.getStringExtra("shopVipCloseTime")!!.toLong() * 1000,
                "yyyy-MM-dd"
            )
        }
    }


    override fun initPresenter() {
        presenter = ShopPresenter(this)
        // Requested here so the price can already be known by the time the user taps and the order
        // reply comes back.
        presenter.loadShopOpenInfo()
    }

    override fun createBinding(): ThreeTextItemBinding {
        return ThreeTextItemBinding.inflate(layoutInflater)
    }

    /**
     *店铺开通信息
     */
    override fun showShopOpenInfo(res: ShopOpenInfoBean) {
        res.run {
            if (data != null) {
                // Overwritten only when data is present; a null data leaves the earlier value,
                // which is 0 at first.
                preferentialAmount = data.preferentialtwo
            }

        }
    }

    /**
     *获取店铺开通订单
     */
    override fun showShopOrderInfo(res: ShopOPenOrderInfoBean) {
        res.run {
            if (res.data != null) {
                if (preferentialAmount > 0) {
                    val intent = Intent(
                        this@ShopVipRechargeActivity,
                        PayDepositActivity::class.java
                    )
                    val bundle = Bundle()
                    val depositinfo = PayDepositInfoBean()
                    // The amount to pay comes from the shop-opening info and not from the order
                    // reply; only the trade number is taken from the order.
                    depositinfo.needPay = preferentialAmount
                    depositinfo.outTradeNo = res.data.outTradeNo
                    depositinfo.rechargeId = ""
                    bundle.putSerializable("data", depositinfo)
                    // The same amount is also sent as a string under "price", next to the
                    // serialized bean under "data".
                    bundle.putSerializable("price", preferentialAmount.toString())
                    bundle.putInt("backnum", 2)
                    bundle.putString("isHideRestMoney", "")
                    bundle.putString("payType", "店铺续费")
                    intent.putExtras(bundle)
                    startActivity(intent)
                } else {
                    showMessage("服务器繁忙，请稍后重试")
                }
            }
        }

    }

    override fun showShopInfo(res: ShopInfoBean) {
    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {
    }

    override fun showShopData(res: JSONObject) {
    }

    override fun showUserInfo(res: UserInfoBean) {
    }

    override fun showOssToken(res: GetOssStsTokenBean) {
    }

    override fun onShopUpdated() {
    }

    override fun showRules(res: RulesInfoBean) {
    }

    override fun showBidShopInfo(res: BidShopInfoBean) {
    }

    override fun showChosenAddress(res: UserChooseAddressInfoBean) {
    }

    override fun showCollectionListMore(res: CollectionListInfoUtilBean) {
    }
}
