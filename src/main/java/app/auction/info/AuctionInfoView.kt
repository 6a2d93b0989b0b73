/*
 * Display hooks for the auction screen. AuctionInfoPresenter calls each one only with a reply
 * whose code is 200, and no hook receives the deposit status or detail replies.
 */
package app.auction.info

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.auction.AuctionLotsListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean

interface AuctionInfoView : BaseView {

    fun showLots(res: AuctionLotsListBean)

    fun showSessions(res: AuctionSessionListBean)

    fun showUserInfo(res: AuctionUserInfoBean)

    fun showTips(res: AuctionTipsInfoBean)

    fun showPayDeposit(res: PayDepositBean)
}
