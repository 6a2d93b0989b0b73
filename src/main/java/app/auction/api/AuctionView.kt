/*
 * Declares the screen-side callbacks for auction data. A caller invokes one method per result and
 * passes either a raw fastjson JSONObject or a parsed bean. Because it extends BaseView,
 * implementers also take on that contract.
 */
package app.auction.api

import com.alibaba.fastjson.JSONObject
import app.base.BaseView
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.GoodUserBidResultBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.auction.lot.AuctionLotBidHistroyBean
import com.ixnotix.dingzang.model.dc.auction.lot.AuctionLotInfoBean
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean

interface AuctionView : BaseView {

    /**
     * Both raw-JSON entry points have the same signature, so the only thing that separates them is
     * which one the caller picks.
     */
    fun showJsonData(data: JSONObject)

    fun showJsonResult(data: JSONObject)

    fun showAuctionTips(data: AuctionTipsInfoBean)

    fun showPayDeposit(data: PayDepositBean)

    fun showAuctionUserInfo(data: AuctionUserInfoBean)

    fun showAuctionSessions(data: AuctionSessionListBean)

    fun showUserBidResult(data: GoodUserBidResultBean)

    fun showOrderPayDetail(data: OrderPayDetailInfoBean)

    /**
     * This takes the same bean type as onAppointListUpdated, and the two are told apart only by
     * which method the caller invokes.
     */
    fun onAppointListLoaded(data: LotAppointListBean)

    fun onAppointListUpdated(data: LotAppointListBean)

    fun showLotInfo(data: AuctionLotInfoBean)

    fun showLotBidHistory(data: AuctionLotBidHistroyBean)
}
