/*
 * Turns the auction screen's requests into string maps, hands them to AuctionInfoModel and shows
 * typed replies on AuctionInfoView only when their code is 200. Every callback here leaves onStart
 * and onFinish empty, so no loading state reaches the view, and a non-200 reply is dropped without
 * notice. The deposit status reply is the only one that writes local state: it appends the auction
 * id to a comma-joined list kept in PrefsUtil. The detail request discards its reply through
 * SilentJsonCallback.
 */
package app.auction.info

import app.callback.BaseCallback
import app.base.BasePresenter
import app.prefs.PrefsUtil
import app.text.StringUtils2
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.AuctionLotsListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean

/**
 * Presenter for the auction screen. Every call uses model with a safe call, so a null model drops
 * the request with no callback. Replies reach the view on the main thread.
 */
class AuctionInfoPresenter(view: AuctionInfoView) : BasePresenter<AuctionInfoView, AuctionInfoModel>(view) {

    override fun createModel(): AuctionInfoModel {
        return AuctionInfoModel()
    }

    fun loadAuctionDetail(auctionid: String) {
        val param = mapOf("auctionid" to auctionid)
        // The reply is ignored whatever its code, so the view is never told about this call.
        model?.fetchAuctionDetail(param, SilentJsonCallback())
    }

    fun loadDepositStatus(auctionid: String) {
        val param = mapOf("auctionid" to auctionid)
        model?.fetchDepositStatus(param, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            // A reminder that is set adds the session id to ISSESSIONNOTICED ("12,35"), which the
            // session list and detail read.
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    // When StringUtils2.isEmpty reports the stored value empty, the id is written
                    // alone, e.g. "35", so the list never begins with a comma. A second success
                    // for the same id appends it again.
                    val ids = PrefsUtil.getString("ISSESSIONNOTICED")
                    PrefsUtil.putString("ISSESSIONNOTICED", if (StringUtils2.isEmpty(ids)) auctionid else "$ids,$auctionid")
                }
            }
        })
    }

    /**
     * page and limit are sent as decimal strings, so page 2 with limit 20 becomes "2" and "20";
     * nothing checks their range.
     */
    fun loadAuctionLots(auctionid: String, page: Int, limit: Int) {
        val param = mapOf(
            "auctionid" to auctionid,
            "page" to page.toString(),
            "limit" to limit.toString(),
        )
        model?.fetchAuctionLots(param, object : BaseCallback<AuctionLotsListBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AuctionLotsListBean) {
                if (res.code == 200) {
                    view.showLots(res)
                }
            }
        })
    }

    /**
     * Uses the key auction_id with an underscore, unlike the auctionid key the session and lot
     * calls send; num is forwarded as the caller's string without parsing.
     */
    fun payDeposit(auction_id: String, num: String) {
        val param = mapOf(
            "auction_id" to auction_id,
            "num" to num,
        )
        model?.fetchPayDeposit(param, object : BaseCallback<PayDepositBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: PayDepositBean) {
                if (res.code == 200) {
                    view.showPayDeposit(res)
                }
            }
        })
    }

    /**
     * Uses the same endpoint and view method as loadAllSessions and differs only by the auctionid
     * entry, so the view cannot tell which call a reply came from.
     */
    fun loadAuctionSessions(auctionid: String, page: Int, limit: Int, type: String) {
        val param = mapOf(
            "auctionid" to auctionid,
            "page" to page.toString(),
            "limit" to limit.toString(),
            "type" to type
        )
        model?.fetchAuctionSessions(param, object : BaseCallback<AuctionSessionListBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AuctionSessionListBean) {
                if (res.code == 200) {
                    view.showSessions(res)
                }
            }
        })
    }

    /**
     * Omits auctionid from the map, so the request carries only page, limit and type.
     */
    fun loadAllSessions(page: Int, limit: Int, type: String) {
        val param = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
            "type" to type
        )
        model?.fetchAuctionSessions(param, object : BaseCallback<AuctionSessionListBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AuctionSessionListBean) {
                if (res.code == 200) {
                    view.showSessions(res)
                }
            }
        })
    }

    /**
     * The caller's value goes under the key entry; the reply reaches showTips only on code 200.
     */
    fun loadTips(values: String) {
        val param = mapOf(
            "key" to values
        )
        model?.fetchAuctionTips(param, object : BaseCallback<AuctionTipsInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AuctionTipsInfoBean) {
                if (res.code == 200) {
                    view.showTips(res)
                }
            }
        })
    }

    /**
     * Sends auction_id with an underscore, matching payDeposit rather than the session calls.
     */
    fun loadUserInfo(auction_id: String) {
        val param = mapOf(
            "auction_id" to auction_id
        )
        model?.fetchUserInfo(param, object : BaseCallback<AuctionUserInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AuctionUserInfoBean) {
                if (res.code == 200) {
                    view.showUserInfo(res)
                }
            }
        })
    }

    /**
     * The silent callback does nothing on any event.
     */
    private class SilentJsonCallback : BaseCallback<JSONObject>() {
        override fun onStart() {
        }

        override fun onFinish() {
        }

        override fun onResult(res: JSONObject) {
        }
    }
}
