/*
 * Callbacks WalletPresenter invokes on the main thread with replies whose code was 200;
 * showMessage and onFinish2 come from BaseView.
 */
package app.wallet

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean

interface WalletView : BaseView {

    fun showAuctionTips(value: AuctionTipsInfoBean)

    fun showWalletBindInfo(value: WalletBindInfoBean)

    fun showWalletBindStatus(value: WalletBindInfoBean)

    fun showBankList(value: WalletBankListBean)

    fun showUserWalletInfo(value: UserWalletInfoBean)

    fun showPayDeposit(value: PayDepositBean)

    /**
     * Called only after a successful transfer, right after its message is shown.
     */
    fun onTransferDone()
}
