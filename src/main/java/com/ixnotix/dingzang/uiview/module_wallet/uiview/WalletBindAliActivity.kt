/*
 * Collects a real name and an Alipay account on one form and hands both to
 * WalletPresenter.bindAccount, which does the binding. The activity serves as the WalletView for
 * its presenter but uses only the shared loading, message and finish behaviour. Every other result
 * callback is empty.
 */
package com.ixnotix.dingzang.uiview.module_wallet.uiview

import app.core.common.binding.WalletBindAliBinding
import app.wallet.WalletPresenter
import app.wallet.WalletView
import app.text.StringUtils2
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean

class WalletBindAliActivity : BaseActivity<WalletBindAliBinding, WalletPresenter>(),WalletView {

    override fun createBinding(): WalletBindAliBinding {
        return WalletBindAliBinding.inflate(layoutInflater)
    }

    override fun initData() {
        presenter = WalletPresenter(this)
    }

    /**
     * This override and the next two pick WalletView's default implementations over the base
     * activity's versions of the same methods.
     */
    override fun showLoading() {
        super<WalletView>.showLoading()
    }

    override fun onFinish2() {
        super<WalletView>.onFinish2()
    }

    override fun showMessage(it: String) {
        super<WalletView>.showMessage(it)
    }

    override fun configureView(){

    }

    override fun initView(){
        binding.header.title.text = "设置支付宝账号"

        binding.header.backButton.setOnClickListener {
            onFinish2()
        }

        binding.submitButton.setOnClickListener {
            // The name is checked first, then the account. The first empty field shows its message
            // and stops the click.
            if (StringUtils2.isEmpty(binding.nameInput.text.toString())){
                showMessage("请输入真实姓名")
                return@setOnClickListener
            }
            if (StringUtils2.isEmpty(binding.accountInput.text.toString())){
                showMessage("请输入支付宝账号")
                return@setOnClickListener
            }
            // The account is passed before the name, the reverse of the order in which they are
            // checked.
            presenter.bindAccount(binding.accountInput.text.toString(),binding.nameInput.text.toString())
        }
    }

    /**
     * This and the callbacks below are empty: this screen does nothing with wallet info, deposit,
     * transfer, bind or bank-list results.
     */
    override fun showUserWalletInfo(res: UserWalletInfoBean) {

    }

    override fun showPayDeposit(res: PayDepositBean) {

    }

    override fun onTransferDone() {

    }

    override fun showWalletBindInfo(res: WalletBindInfoBean) {

    }

    override fun showWalletBindStatus(res: WalletBindInfoBean) {

    }

    override fun showAuctionTips(res: AuctionTipsInfoBean) {

    }

    override fun showBankList(res: WalletBankListBean) {

    }

}
