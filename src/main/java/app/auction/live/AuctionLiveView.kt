/*
 * Declares the callbacks AuctionLivePresenter uses to hand response beans to the screen, one for
 * each request type. Each arrives through the main-thread observation set up in AuctionLiveApi,
 * and only after the presenter has seen code 200.
 */
package app.auction.live

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveBidHistroyFromServiceBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveCurrentLotInfoBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveRulesInfoBean
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean

/**
 * Failed or non-200 responses produce no call at all, so an implementer must not rely on one of
 * these methods to clear a loading state.
 */
interface AuctionLiveView : BaseView {
    fun showLiveRules(body: LiveRulesInfoBean)
    fun showBidHistory(body: LiveBidHistroyFromServiceBean)
    fun showCurrentLot(body: LiveCurrentLotInfoBean)
    fun showTxImSign(body: GetTXIMSignBean)
    fun showTipsInfo(body: AuctionTipsInfoBean)
    fun showPayDeposit(body: PayDepositBean)
    fun showUserInfo(body: AuctionUserInfoBean)
    fun showSessionList(body: AuctionSessionListBean)
    fun showOrderPayDetail(body: OrderPayDetailInfoBean)
    fun showLotAppoints(body: LotAppointListBean)
}
