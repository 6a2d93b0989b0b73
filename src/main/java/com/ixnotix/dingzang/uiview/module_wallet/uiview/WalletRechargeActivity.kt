/*
 * Lets the user type a recharge amount and start paying for it. Tapping inputRow sends the text to
 * WalletPresenter.payDeposit, and the presenter's showPayDeposit callback opens PayDepositActivity
 * with the returned amount and trade number, then leaves this screen. Of the WalletView callbacks,
 * only showPayDeposit does any work here.
 */
package com.ixnotix.dingzang.uiview.module_wallet.uiview

import com.ixnotix.dingzang.R
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle

import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity

import app.ui.binding.SearchFormBinding
import app.wallet.WalletPresenter
import app.wallet.WalletView
import app.text.StringUtils2

/*
充值。*/

class WalletRechargeActivity : BaseActivity<SearchFormBinding, WalletPresenter>(), WalletView {


    /**
     * An empty field shows a prompt; any other text goes to payDeposit unparsed, so checking the
     * amount is left to the presenter or the server.
     */
    override fun initListeners() {
        binding.inputRow.setOnClickListener{
            // 确认充值
            if(StringUtils2.isEmpty(binding.input.text.toString())){
                showMessage("请输入充值金额")
            }else{
                presenter.payDeposit(binding!!.input!!.text.toString())
            }
        }
    }

    override fun initView() {
        binding.titleBar.title.setText("充值")
        binding.titleBar.backButton.setOnClickListener {
            onFinish2()
        }

        // R.font.din_medium_2
        val typeface: Typeface = resources.getFont(R.font.din_medium_2)
        binding.input.setTypeface(typeface)
    }

    override fun createBinding(): SearchFormBinding {
        return SearchFormBinding.inflate(layoutInflater)
    }

    /**
     * Builds the same extras as WalletInfoActivity.showPayDeposit, then calls onFinish2, the same
     * call the back button uses, right after starting the payment screen.
     */
    override fun showPayDeposit(res: PayDepositBean) {
        val intent = Intent(this, PayDepositActivity::class.java)
        val bundle = Bundle()
        val data = PayDepositInfoBean()
        data.needPay = res.data.needPay
        data.outTradeNo = res.data.outTradeNo
        data.rechargeId = ""
        bundle.putSerializable("data", data)
        bundle.putSerializable("price", "" + res.data.needPay)
        bundle.putInt("backnum", 2)
        bundle.putString("isHideRestMoney", "isHideRestMoney")
        bundle.putString("payType", "余额充值")
        intent.putExtras(bundle)
        startActivity(intent)
        onFinish2()
    }

    override fun initPresenter() {
        presenter=WalletPresenter(this)
    }

    override fun onTransferDone() {
    }

    override fun showAuctionTips(res: AuctionTipsInfoBean) {

    }

    override fun showUserWalletInfo(res: UserWalletInfoBean) {

    }

    override fun showWalletBindInfo(res: WalletBindInfoBean) {

    }

    override fun showWalletBindStatus(res: WalletBindInfoBean) {

    }

    override fun showBankList(res: WalletBankListBean) {

    }
}
