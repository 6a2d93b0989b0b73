/*
 * Binds a bank card. The bank type is chosen from a bottom popup filled from the presenter's bank
 * list, and the form's two text fields plus the chosen type go to WalletPresenter.bindBank. The
 * popup is built in configureView and the list is requested in initData. A non-empty list
 * delivered to showBankList is pushed into the popup, and a pick comes back through
 * onBankSelected.
 */
package com.ixnotix.dingzang.uiview.module_wallet.uiview

import app.ui.binding.EditFormBinding2
import app.wallet.WalletPresenter
import app.wallet.WalletView
import app.text.StringUtils2
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean
import com.ixnotix.dingzang.utils.easypopup.wallet.WalletBankListPopup

class WalletBindBankActivity : BaseActivity<EditFormBinding2, WalletPresenter>(),WalletView,
    WalletBankListPopup.BankSelectListener {

    /**
     * Created in configureView; both the panelTwo listener and showBankList rely on it existing.
     */
    lateinit var bankPopup: WalletBankListPopup

    /**
     * Empty until the popup returns a non-empty choice; submitting is refused while it is empty.
     */
    var selectedBank = ""

    override fun createBinding(): EditFormBinding2 {
        return EditFormBinding2.inflate(layoutInflater)
    }

    override fun initData() {
        presenter = WalletPresenter(this)
        presenter.loadBankList()
    }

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
        bankPopup = WalletBankListPopup(this)
        bankPopup.setBankSelectListener(this)
    }

    override fun initView(){
        binding.header.title.text = "设置银行卡账号"
        binding.header.backButton.setOnClickListener {
            onFinish2()
        }

        // panelTwo opens the bank picker and panelOne submits.
        binding.panelTwo.setOnClickListener {
            bankPopup.showAtBottom(it)
        }

        binding.panelOne.setOnClickListener {
            if (StringUtils2.isEmpty(selectedBank)){
                showMessage("请选择银行类型")
                return@setOnClickListener
            }
            // As the messages show, inputEmail holds the real name and inputName the card number.
            // bindBank receives the card number first, then the name, then the bank.
            if (StringUtils2.isEmpty(binding.inputEmail.text.toString())){
                showMessage("请输入真实姓名")
                return@setOnClickListener
            }
            if (StringUtils2.isEmpty(binding.inputName.text.toString())){
                showMessage("请输入银行卡号")
                return@setOnClickListener
            }
            presenter.bindBank(binding.inputName.text.toString(),binding.inputEmail.text.toString(),selectedBank)
        }
    }


    override fun showBankList(res: WalletBankListBean) {
        // An empty list leaves the popup's earlier entries unchanged.
        if (res.data.bankList.isNotEmpty()){
            bankPopup.updateBanks(res.data.bankList)
        }
    }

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

    override fun onBankSelected(bankInfo: String) {
        bankPopup.dismiss()
        // The popup closes on any pick, but an empty pick keeps the earlier choice and its label.
        if (!StringUtils2.isEmpty(bankInfo)){
            selectedBank = bankInfo
            binding.submitText.text = bankInfo
        }
    }

}
