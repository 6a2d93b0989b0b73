/*
 * Opens a shop in two requests. initPresenter asks for the opening info, and showShopOpenInfo
 * stores and shows the deposit. Only when the deposit is positive does a tap ask for the latest
 * shop order. showShopOrderInfo then turns that order into a payment bundle for
 * PayDepositActivity. shopDeposit links the two answers: it gates the second request and is also
 * the amount to pay.
 */
package com.ixnotix.dingzang.uiview.module_shop.uiview

import android.content.Intent
import android.os.Bundle
import app.shop.view.ShopPresenter
import app.shop.view.ShopView
import app.ui.binding.ThreeTextItemBinding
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

/**
 * Opening a shop: shows the shop deposit, and a tap creates the opening order and sends the user
 * to the cashier with payType "开通店铺" and the shop's id as "OpenShopId" (the cashier closes
 * this page and opens the shop editor on that shop once paid).
 */
class ShopOpenActivity : BaseActivity<ThreeTextItemBinding, ShopPresenter>(), ShopView {

    /**
     * Stays 0 until the opening info arrives with data.
     */
    private var shopDeposit = 0

    override fun createBinding(): ThreeTextItemBinding = ThreeTextItemBinding.inflate(layoutInflater)

    override fun initPresenter() {
        presenter = ShopPresenter(this)
        presenter.loadShopOpenInfo()
    }

    override fun initView() {
        binding.header.actionText.text = "开通店铺"
        binding.header.contentLayout.setOnClickListener { onFinish2() }
        binding.textA.text = "店铺保证金"
        binding.textC.text = "立即开通"
    }

    override fun initListeners() {
        binding.contentLayout.setOnClickListener {
            // While the deposit is 0, whether not yet loaded or reported as 0, a tap only shows
            // the busy message and no order is requested.
            if (shopDeposit > 0) presenter.loadLatestShopOrder() else showMessage("服务器繁忙，请稍后重试")
        }
    }

    override fun showShopOpenInfo(info: ShopOpenInfoBean) {
        // Without data the deposit stays 0 and the price text keeps whatever it had.
        if (info.data != null) {
            shopDeposit = info.data.shopDeposit
            binding.textB.text = "¥$shopDeposit"
        }
    }

    override fun showShopOrderInfo(info: ShopOPenOrderInfoBean) {
        // An order reply without data opens no cashier.
        if (info.data == null) return
        val depositInfo = PayDepositInfoBean()
        // The amount to pay comes from the first answer's deposit, not from the order reply. The
        // order supplies only the trade number and the shop id.
        depositInfo.needPay = shopDeposit
        depositInfo.outTradeNo = info.data.outTradeNo
        depositInfo.rechargeId = ""
        val bundle = Bundle()
        bundle.putSerializable("data", depositInfo)
        // The price goes as the deposit's string form, for example "300" for a deposit of 300.
        bundle.putSerializable("price", shopDeposit.toString())
        bundle.putInt("backnum", 2)
        bundle.putString("isHideRestMoney", "")
        bundle.putString("payType", "开通店铺")
        bundle.putString("OpenShopId", info.data.shopId)
        val intent = Intent(this, PayDepositActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun showShopInfo(info: ShopInfoBean) {}

    override fun showBidShopInfo(info: BidShopInfoBean) {}

    override fun showCollectionList(info: CollectionListInfoUtilBean) {}

    override fun showCollectionListMore(info: CollectionListInfoUtilBean) {}

    override fun showShopData(info: JSONObject) {}

    override fun showUserInfo(info: UserInfoBean) {}

    override fun showOssToken(info: GetOssStsTokenBean) {}

    override fun showRules(info: RulesInfoBean) {}

    override fun showChosenAddress(info: UserChooseAddressInfoBean) {}

    override fun onShopUpdated() {}
}
