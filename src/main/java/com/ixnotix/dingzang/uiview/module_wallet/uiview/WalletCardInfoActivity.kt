/*
 * Lists the user's bound Alipay and bank accounts and lets one be picked for a withdrawal. Each
 * onResume asks the presenter for both bind records, so returning from WalletBindAliActivity or
 * WalletBindBankActivity refreshes the rows. showWalletBindInfo fills the Alipay row and
 * showWalletBindStatus fills the bank row. Tapping a bound row returns its text to the caller
 * through setResult and closes the screen.
 */
package com.ixnotix.dingzang.uiview.module_wallet.uiview

import android.content.Intent
import android.view.View
import app.core.common.binding.WalletCardInfoBinding
import app.wallet.WalletPresenter
import app.wallet.WalletView
import app.text.StringUtils2
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean

class WalletCardInfoActivity : BaseActivity<WalletCardInfoBinding, WalletPresenter>(), WalletView {
    /**
     * Here 1 means not bound, and 2 means the matching callback found a non-empty account. Nothing
     * here sets a state back to 1, so once a row is bound in this instance it stays selectable.
     */
    var aliBindState = 1
    var bankBindState = 1

    override fun createBinding(): WalletCardInfoBinding {
        return WalletCardInfoBinding.inflate(layoutInflater)
    }

    override fun initData() {
        presenter = WalletPresenter(this)
    }

    override fun configureView() {

    }

    override fun initView() {
        binding.header.title.text = "立即提现"

        binding.header.backButton.setOnClickListener {
            onFinish2()
        }

        // An unbound row ignores taps. A bound Alipay row finishes with result code 9 and the
        // trimmed account under "aliInfo"; the bank row uses code 10 and "bankInfo".
        binding.aliInfoRow.setOnClickListener {
            if (aliBindState == 2) {
                val intent = Intent()
                intent.putExtra("aliInfo", binding.aliText.text.toString().trim())
                setResult(9, intent)
                finish()
            }
        }
        binding.bankInfoRow.setOnClickListener {
            if (bankBindState == 2) {
                val intent = Intent()
                intent.putExtra("bankInfo", binding.bankText.text.toString().trim())
                setResult(10, intent)
                finish()
            }
        }

        // The bind screens open without expecting a result; a new binding is picked up by the
        // reload in onResume.
        binding.bindAliRow.setOnClickListener {
            val iAliRow = Intent(this, WalletBindAliActivity::class.java)
            startActivity(iAliRow)
        }
        binding.bindBankRow.setOnClickListener {
            val iBankRow = Intent(this, WalletBindBankActivity::class.java)
            startActivity(iBankRow)
        }
    }

    override fun showUserWalletInfo(res: UserWalletInfoBean) {

    }

    override fun showPayDeposit(res: PayDepositBean) {

    }

    override fun onTransferDone() {

    }

    override fun showBankList(res: WalletBankListBean) {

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

    override fun showAuctionTips(res: AuctionTipsInfoBean) {

    }

    /**
     * Both loads run on every resume, including the first, so the rows reflect the latest server
     * state each time the screen is shown.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadWalletBindInfo()
        presenter.loadWalletBindStatus()
    }

    override fun showWalletBindInfo(res: WalletBindInfoBean) {
        // Null data or an empty account leaves the row, its state and the moreBindText label as
        // they were.
        if (res.data != null && !StringUtils2.isEmpty(res.data.account)) {
            aliBindState = 2
            binding.aliText.visibility = View.VISIBLE
            binding.aliText.text = res.data.account
            binding.moreBindText.text = "更多绑定"
        }
    }

    override fun showWalletBindStatus(res: WalletBindInfoBean) {
        if (res.data != null && !StringUtils2.isEmpty(res.data.account)) {
            bankBindState = 2
            binding.bankText.visibility = View.VISIBLE
            binding.bankText.text = res.data.account
            binding.moreBindText.text = "更多绑定"
        }
    }
}
