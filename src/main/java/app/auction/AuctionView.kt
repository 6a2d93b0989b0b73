/*
 * Declares the screen methods AuctionPresenter calls, one for each AuctionModel request, and each
 * receives that request's decoded response. Only showAccountList can receive a response whose code
 * is not 200.
 */
package app.auction

import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountDetailInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountToRestBean

import app.base.BaseView

interface AuctionView : BaseView {

    fun showPayDeposit(info: PayDepositBean)
    fun showAuctionTips(info: AuctionTipsInfoBean)
    fun showAuctionUserInfo(info: AuctionUserInfoBean)
    fun showAccountDetail(info: AccountDetailInfoBean)
    fun showAccountToRest(info: AccountToRestBean)
    /**
     * Unlike the other five methods, this one must cope with any response code, because the
     * presenter does not filter it.
     */
    fun showAccountList(info: AccountListInfoBean)
}
