/*
 * Collects a withdrawal: the user picks an account in WalletCardInfoActivity, started for a
 * result, and enters an amount, and submit sends both to WalletPresenter.transferCurrency.
 * onActivityResult sets withdrawType and the account label from the result code. When the
 * presenter reports onTransferDone, the activity dispatches "WalletWithDrawSuc" on the MessageBus,
 * which makes WalletInfoActivity reload its first page, and then calls onFinish2.
 */
package com.ixnotix.dingzang.uiview.module_wallet.uiview

import com.ixnotix.dingzang.R
import android.content.Intent
import android.graphics.Typeface

import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean

import app.core.common.binding.WithdrawBinding
import app.wallet.WalletPresenter
import app.wallet.WalletView
import app.message.MessageBus
import app.text.StringUtils2

/*
提现*/

class WalletWithDrawActivity : BaseActivity<WithdrawBinding, WalletPresenter>(), WalletView {

    /**
     * Empty until an account result arrives; submit sends whatever it holds, together with the
     * amount text.
     */
    private var withdrawType = ""
    override fun initListeners() {
        binding.selectAccountRow.setOnClickListener{
            //选择提现方式
            startActivityForResult(Intent(this, WalletCardInfoActivity::class.java), 10)
        }

        binding.submitButton.setOnClickListener{
            // An account counts as chosen once the label no longer shows the placeholder text, so
            // any other label text passes this check.
            if("请选择提现账号"==binding.accountText.text.toString()){
                showMessage("请选择要提现的账号")
            }else if(StringUtils2.isEmpty(binding.amountInput.text.toString())){
                showMessage("请输入提现金额")
            }else{
                // The amount goes to the presenter unparsed, so any checking of its value happens
                // past this call.
                presenter.transferCurrency(binding.amountInput.text.toString(),withdrawType)
            }
        }
    }

    override fun initView() {
        binding.titleBar.title.setText("提现")
        binding.titleBar.backButton.setOnClickListener {
           onFinish2()
        }

        // R.font.din_medium_2
        val typeface: Typeface = resources.getFont(R.font.din_medium_2)
        binding.amountInput.setTypeface(typeface)
    }

    override fun createBinding(): WithdrawBinding {
        return WithdrawBinding.inflate(layoutInflater)
    }


    override fun initPresenter() {
        presenter=WalletPresenter(this)
    }

    override fun onTransferDone() {
        // The message is dispatched before the screen closes, so the wallet list has already asked
        // for page 1 when the user gets back to it.
        MessageBus.getInstance().dispatchMessage("WalletWithDrawSuc")
        onFinish2()
    }

    override fun showAuctionTips(res: AuctionTipsInfoBean) {

    }

    override fun showPayDeposit(res: PayDepositBean) {

    }

    override fun showWalletBindStatus(res: WalletBindInfoBean) {

    }

    override fun showWalletBindInfo(res: WalletBindInfoBean) {

    }

    override fun showBankList(res: WalletBankListBean) {

    }

    override fun showUserWalletInfo(res: UserWalletInfoBean) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 10 selects "bank" with the "bankInfo" extra and 9 selects "alipay" with the
        // "aliInfo" extra; other codes leave both withdrawType and the label as they were.
        when (resultCode) {
            10 -> {
                var bankInfo: String? = null
                if (data != null || !StringUtils2.isEmpty(bankInfo)) {

                    withdrawType = "bank"
                    binding.accountText.setText(data?.getStringExtra("bankInfo"))
                }
            }
            9 -> {
                var bankInfo: String? = null
                if (data != null || !StringUtils2.isEmpty(bankInfo)) {
                    withdrawType = "alipay"
                    binding.accountText.setText(data?.getStringExtra("aliInfo"))
                }
            }
        }
    }

}
