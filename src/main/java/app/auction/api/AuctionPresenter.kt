/*
 * Turns auction screen actions into request maps, runs them through AuctionApiModel and pushes
 * successful replies to AuctionView. Each method builds an immutable String map and calls the
 * model method of the same purpose through the nullable model. Its callback checks for a code of
 * 200 before calling one view method. Replies with any other code are dropped without reaching the
 * view. The onStart and onFinish hooks are empty, so the view gets no loading or failure signal
 * from here.
 */
package app.auction.api

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.GoodUserBidResultBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.auction.lot.AuctionLotBidHistroyBean
import com.ixnotix.dingzang.model.dc.auction.lot.AuctionLotInfoBean
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import app.base.BasePresenter
import app.callback.BaseCallback
import com.blankj.utilcode.util.StringUtils

/**
 * model is nullable here and is always called with a safe call, so every request does nothing
 * while it is null. view is used directly.
 */
class AuctionPresenter(view: AuctionView) : BasePresenter<AuctionView, AuctionApiModel>(view) {

    /**
     * Returns a new model on each call. This class never calls it itself.
     */
    override fun createModel(): AuctionApiModel {
        return AuctionApiModel()
    }

    /**
     * Every value is put in the map as given, with no blank checks, so empty strings are sent too.
     */
    fun submitAdvance(
        auctionid: String,
        lotid: String,
        userid: String,
        advanceprice: String,
        lotname: String,
        cover: String
    ) {
        // Key spelling differs between calls. This call, clearAppointmentBid, fetchBidHistory,
        // payDeposit and fetchUserInfo send "auction_id", while fetchAppointList, fetchLotInfo,
        // submitUserBid and fetchSessionList send "auctionid". Keep each key as written when
        // editing.
        val params =
            mapOf("auction_id" to auctionid, "lotid" to lotid, "userid" to userid, "advanceprice" to advanceprice, "lotname" to lotname, "cover" to cover)
        // The JSONObject reply is read with getIntValue, which gives 0 for a missing code. Such a
        // reply is therefore ignored like any other code that is not 200.
        model?.submitAdvance(params, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.showJsonData(res)
                }
            }

            // Left empty, as in every callback in this class, so no loading indicator is driven by
            // these requests.
            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    /**
     * Same flow as submitAdvance with three keys, but success goes to showJsonResult instead of
     * showJsonData, so the view can tell the two replies apart.
     */
    fun clearAppointmentBid(
        auctionid: String,
        lotid: String,
        userid: String
    ) {
        val params =
            mapOf("auction_id" to auctionid, "lotid" to lotid, "userid" to userid)
        model?.clearAppointmentBid(params, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.showJsonResult(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun fetchAppointList(
        auctionid: String, lotid: String, userid: String
    ) {

        // Declared as var so it can be swapped for params2 below. Both maps are built on every
        // call.
        var params =
            mapOf("auctionid" to auctionid, "lotid" to lotid, "userid" to userid)
        val params2 =
            mapOf("auctionid" to auctionid, "lotid" to lotid)
        // Without a user id the list is requested for the lot only
        if (StringUtils.isEmpty(userid)) {
            params = params2
        }
        model?.fetchAppointList(params, object : BaseCallback<LotAppointListBean>() {
            override fun onResult(res: LotAppointListBean) {
                if (res.code == 200) {
                    // The same emptiness test chooses the view method. With userid "", only
                    // auctionid and lotid are sent and the reply goes to onAppointListLoaded. With
                    // a non-empty userid, such as " ", the full map is sent and
                    // onAppointListUpdated is called.
                    if (StringUtils.isEmpty(userid)) {
                        view.onAppointListLoaded(res)
                    } else {
                        view.onAppointListUpdated(res)
                    }
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun fetchBidHistory(
        auctionid: String, lotid: String
    ) {

        // Needs only the auction and lot ids and reports the list through showLotBidHistory.
        val params =
            mapOf("auction_id" to auctionid, "lotid" to lotid)
        model?.fetchBidHistory(params, object : BaseCallback<AuctionLotBidHistroyBean>() {
            override fun onResult(res: AuctionLotBidHistroyBean) {
                if (res.code == 200) {
                    view.showLotBidHistory(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun fetchLotInfo(
        auctionid: String, lotid: String
    ) {

        // Sends the two ids and reports the lot through showLotInfo.
        val params =
            mapOf("auctionid" to auctionid, "lotid" to lotid)
        model?.fetchLotInfo(params, object : BaseCallback<AuctionLotInfoBean>() {
            override fun onResult(res: AuctionLotInfoBean) {
                if (res.code == 200) {
                    view.showLotInfo(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun submitBid(
        auctionid: String,
        lotid: String,
        lotname: String,
        member_id: String,
        price: String,
        bid_type: String,
        headimg: String,
        membername: String,
        ratio: String,
        infinite: String
    ) {

        // All ten strings go out unchanged. bid_type, ratio and infinite are not interpreted here.
        // This method feeds the model's submitUserBid.
        val params =
            mapOf("auctionid" to auctionid, "lotid" to lotid, "lotname" to lotname, "member_id" to member_id, "price" to price, "bid_type" to bid_type, "headimg" to headimg, "membername" to membername, "ratio" to ratio, "infinite" to infinite)
        model?.submitUserBid(params, object : BaseCallback<GoodUserBidResultBean>() {
            override fun onResult(res: GoodUserBidResultBean) {
                if (res.code == 200) {
                    view.showUserBidResult(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun payDeposit(
        auction_id: String, num: String
    ) {

        // num is passed as a caller-formatted string with no numeric check.
        val params =
            mapOf("auction_id" to auction_id, "num" to num)
        model?.payDeposit(params, object : BaseCallback<PayDepositBean>() {
            override fun onResult(res: PayDepositBean) {
                if (res.code == 200) {
                    view.showPayDeposit(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun fetchSessionList(
        auctionid: String, page: Int, limit: Int, type: String
    ) {

        // page and limit are converted with toString, so page 2 and limit 20 become "2" and "20".
        // No bounds are checked, so 0 or negative values are sent too.
        val params =
            mapOf("auctionid" to auctionid, "page" to page.toString(), "limit" to limit.toString(), "type" to type)
        model?.fetchSessionList(params, object : BaseCallback<AuctionSessionListBean>() {
            override fun onResult(res: AuctionSessionListBean) {
                if (res.code == 200) {
                    view.showAuctionSessions(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun fetchTips(values: String) {
        // The single argument is sent under the literal key "key".
        val params =
            mapOf("key" to values)
        model?.fetchTips(params, object : BaseCallback<AuctionTipsInfoBean>() {
            override fun onResult(res: AuctionTipsInfoBean) {
                if (res.code == 200) {
                    view.showAuctionTips(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun fetchUserInfo(auction_id: String) {
        val params =
            mapOf("auction_id" to auction_id)
        model?.fetchUserInfo(params, object : BaseCallback<AuctionUserInfoBean>() {
            override fun onResult(res: AuctionUserInfoBean) {
                if (res.code == 200) {
                    view.showAuctionUserInfo(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

    fun fetchOrderPayDetail(accountId: String, lotid: String) {
        // accountId is sent as auction_account_id, a key used by no other request in this class.
        val params =
            mapOf("auction_account_id" to accountId, "lotid" to lotid)
        model?.fetchOrderPayDetail(params, object : BaseCallback<OrderPayDetailInfoBean>() {
            override fun onResult(res: OrderPayDetailInfoBean) {
                if (res.code == 200) {
                    view.showOrderPayDetail(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }

        })
    }

}
