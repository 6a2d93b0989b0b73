/*
 * Turns screen arguments into string-valued parameter maps, sends them through AuctionModel and
 * routes each response to the matching AuctionView method. Every callback leaves onStart and
 * onFinish empty, so no loading state comes from here. Five calls reach the view only when the
 * response code is 200 and drop other codes without telling the view, while getAccountList passes
 * every response on. Each call goes through model with ?., so a null model means no request is
 * sent and the view is never called.
 */
package app.auction

import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountDetailInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountToRestBean

import app.base.BasePresenter
import app.callback.BaseCallback

class AuctionPresenter(view: AuctionView) :
    BasePresenter<AuctionView, AuctionModel>(view) {

    /**
     * Supplies the model that BasePresenter exposes as model, creating a new AuctionModel each
     * time this is called.
     */
    override fun createModel(): AuctionModel {
        return AuctionModel()
    }

    fun payDeposit(auction_id: String, num: String) {
        // For auction_id "A1" and num "3", the map becomes {auction_id=A1, num=3}, with both
        // values kept as strings.
        val map = mapOf("auction_id" to auction_id, "num" to num)

        model?.payDeposit(map, object : BaseCallback<PayDepositBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: PayDepositBean) {
                // A response with any other code, such as 500, is ignored, and the view gets no
                // call.
                if (res.code == 200) {
                    view.showPayDeposit(res)
                }
            }
        })
    }

    /**
     *          * 获取拍卖温馨提示
     *
     */
    fun getAuctionTips(values: String) {
        // The single argument is sent under the key "key".
        val map = mapOf("key" to values)
        model?.getAuctionTips(map, object : BaseCallback<AuctionTipsInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AuctionTipsInfoBean) {
                if (res.code == 200) {
                    view.showAuctionTips(res)
                }
            }
        })
    }

    /**
     *          * 获取竞拍信息
     *
     */
    fun getAuctionUserInfo(auction_id: String) {
        val map = mapOf("auction_id" to auction_id)
        // Only auction_id is sent, and the reply reaches showAuctionUserInfo only when its code is
        // 200.
        model?.getAuctionUserInfo(map, object : BaseCallback<AuctionUserInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AuctionUserInfoBean) {
                if (res.code == 200) {
                    view.showAuctionUserInfo(res)
                }
            }

        })
    }

    /**
     *          * 获取拍卖会明细
     *
     */
    fun getAccountDetail(auction_id: String, page: Int, limit: Int) {
        // Int arguments are turned into strings because the map is Map<String, String>; page 2 and
        // limit 10 are sent as "2" and "10".
        val map = mapOf(
            "auction_id" to auction_id,
            "page" to page.toString(),
            "limit" to limit.toString()
        )
        model?.getAccountDetail(map, object : BaseCallback<AccountDetailInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AccountDetailInfoBean) {
                if (res.code == 200) {
                    view.showAccountDetail(res)
                }
            }

        })
    }

    /**
     *          * 获取拍卖会支付详情
     *
     */
    fun getAccountToRest(auction_id: String) {
        val map = mapOf("auction_id" to auction_id)
        // Uses the same single auction_id map as getAuctionUserInfo but sends it to the refund
        // request through the model.
        model?.getAccountToRest(map, object : BaseCallback<AccountToRestBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: AccountToRestBean) {
                if (res.code == 200) {
                    view.showAccountToRest(res)
                }
            }

        })
    }


    /**
     *  获取可参加的拍卖会数量
     */
    fun getAccountList() {

        // The callback's methods are written in a different order here, which changes nothing
        // because each one is called by name.
        model?.getAccountList(object : BaseCallback<AccountListInfoBean>() {
            override fun onResult(res: AccountListInfoBean) {
                // The response reaches the view unconditionally, unlike the calls that require
                // code 200.
                view.showAccountList(res)
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }
}
