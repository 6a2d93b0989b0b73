/*
 * Turns screen requests into calls on AuctionLiveApi and passes successful answers to
 * AuctionLiveView. Each load method packs its arguments into a string map under fixed keys and
 * passes an anonymous BaseCallback. In onResult, that callback calls the matching view method only
 * when the response code is 200, and drops any other code without telling the view. The onStart
 * and onFinish hooks are empty, so no loading state is driven from here.
 */
package app.auction.live

import app.base.BasePresenter
import app.callback.BaseCallback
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
 * Every request goes through model?., so when the base presenter's model is null the call is
 * skipped silently and the view receives nothing.
 */
class AuctionLivePresenter(
    view: AuctionLiveView
) : BasePresenter<AuctionLiveView, AuctionLiveApi>(view) {

    /**
     * Each presenter builds its own AuctionLiveApi, so its subscriptions sit in that instance's
     * disposables and are not shared.
     */
    override fun createModel(): AuctionLiveApi {
        return AuctionLiveApi()
    }

    /**
     * The key is auctionid here, while other methods use auction_id or auction_account_id; each
     * key must match its own endpoint.
     */
    fun loadCurrentLot(auctionid: String) {
        model?.fetchCurrentLot(mapOf("auctionid" to auctionid), object : BaseCallback<LiveCurrentLotInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: LiveCurrentLotInfoBean) {
                // Only code 200 reaches the view; a body with code 500, for example, is ignored
                // and the screen keeps what it last showed.
                if (res.code == 200) {
                    view.showCurrentLot(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    fun loadBidHistory(auctionid: String) {
        model?.fetchBidHistory(mapOf("auctionid" to auctionid), object : BaseCallback<LiveBidHistroyFromServiceBean>() {
            override fun onStart() {
            }

            override fun onResult(res: LiveBidHistroyFromServiceBean) {
                if (res.code == 200) {
                    view.showBidHistory(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    fun loadLiveRules(auctionid: String) {
        model?.fetchLiveRules(mapOf("auctionid" to auctionid), object : BaseCallback<LiveRulesInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: LiveRulesInfoBean) {
                if (res.code == 200) {
                    view.showLiveRules(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * All three ids go out as strings in one map; an empty id is still sent as a key with an empty
     * value, because nothing checks the arguments.
     */
    fun loadLotAppoints(auctionid: String, lotid: String, userid: String) {
        model?.fetchLotAppoints(mapOf("auctionid" to auctionid,
            "lotid" to lotid, "userid" to userid), object : BaseCallback<LotAppointListBean>() {
            override fun onStart() {
            }

            override fun onResult(res: LotAppointListBean) {
                if (res.code == 200) {
                    view.showLotAppoints(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * num is forwarded as text without parsing, so any amount formatting is up to the caller.
     */
    fun loadPayDeposit(auction_id: String, num: String) {
        model?.fetchPayDeposit(mapOf("auction_id" to auction_id,
            "num" to num), object : BaseCallback<PayDepositBean>() {
            override fun onStart() {
            }

            override fun onResult(res: PayDepositBean) {
                if (res.code == 200) {
                    view.showPayDeposit(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * page and limit are converted with toString to fit the String map, so page 2 and limit 20 are
     * sent as "2" and "20".
     */
    fun loadSessionList(auctionid: String, page: Int, limit: Int, type: String) {
        model?.fetchSessionList(mapOf("auctionid" to auctionid,
            "page" to page.toString(), "limit" to limit.toString(), "type" to type
            ), object : BaseCallback<AuctionSessionListBean>() {
            override fun onStart() {
            }

            override fun onResult(res: AuctionSessionListBean) {
                if (res.code == 200) {
                    view.showSessionList(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Whatever values holds is sent under the key named key.
     */
    fun loadTipsInfo(values: String) {
        model?.fetchTipsInfo(mapOf("key" to values), object : BaseCallback<AuctionTipsInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: AuctionTipsInfoBean) {
                if (res.code == 200) {
                    view.showTipsInfo(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    fun loadUserInfo(auction_id: String) {
        model?.fetchUserInfo(mapOf("auction_id" to auction_id
        ), object : BaseCallback<AuctionUserInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: AuctionUserInfoBean) {
                if (res.code == 200) {
                    view.showUserInfo(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    fun loadTxImSign(mobile: String) {
        model?.fetchTxImSign(mapOf("mobile" to mobile
        ), object : BaseCallback<GetTXIMSignBean>() {
            override fun onStart() {
            }

            override fun onResult(res: GetTXIMSignBean) {
                // Same 200 check with the constant written first; the result of the comparison is
                // unchanged.
                if (200 == res.code) {
                    view.showTxImSign(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * accountId goes out under auction_account_id, paired with lotid.
     */
    fun loadOrderPayDetail(accountId: String, lotid: String) {
        model?.fetchOrderPayDetail(mapOf("auction_account_id" to accountId,
            "lotid" to lotid
        ), object : BaseCallback<OrderPayDetailInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: OrderPayDetailInfoBean) {
                if (res.code == 200) {
                    view.showOrderPayDetail(res)
                }
            }

            override fun onFinish() {
            }
        })
    }
}
