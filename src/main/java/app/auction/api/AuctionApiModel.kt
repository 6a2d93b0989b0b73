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
import com.ixnotix.dingzang.network.RetrofitWrap
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Wraps each auction request made through RetrofitWrap. Every method has the same shape. The
 * parameter map goes unchanged to the RetrofitWrap call of the same purpose. The chain is given
 * Schedulers.a() and AndroidSchedulers.mainThread(), and the resulting disposable is passed to
 * disposables.b alongside this model's other requests.
 */
class AuctionApiModel : BaseModel() {

    /**
     * The result is a raw JSONObject rather than a bean, so callers read fields such as "code" by
     * name.
     */
    fun submitAdvance(param: Map<String, String>,
                      callBack: BaseCallback<JSONObject>) {
        // This model neither checks nor fills the map. Empty or missing keys reach the request
        // exactly as the caller built them.
        val disposable = RetrofitWrap
                .getInstance()
                .submitAdvance(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<JSONObject>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    // Only onData forwards to callBack.onResult, so the callback receives the
                    // typed response whatever its code. Filtering by code is left to the caller.
                    override fun onData(res: JSONObject) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    /**
     * Like submitAdvance, this hands back a raw JSONObject rather than a bean.
     */
    fun queryBidState(param: Map<String, String>,
                      callBack: BaseCallback<JSONObject>) {
        val disposable = RetrofitWrap
                .getInstance()
                .queryBidState(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<JSONObject>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: JSONObject) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    /**
     * The same getAppointList call serves both the lot-wide list and the per-user list. Which one
     * is fetched depends only on whether the map carries "userid".
     */
    fun fetchAppointList(param: Map<String, String>,
                           callBack: BaseCallback<LotAppointListBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .getAppointList(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<LotAppointListBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: LotAppointListBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    /**
     * The map is expected to carry the auction and lot ids. The bean type passed to the callback
     * is fixed by the getBidHistory call.
     */
    fun fetchBidHistory(param: Map<String, String>,
                        callBack: BaseCallback<AuctionLotBidHistroyBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .getBidHistory(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<AuctionLotBidHistroyBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: AuctionLotBidHistroyBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    fun fetchLotInfo(param: Map<String, String>,
                     callBack: BaseCallback<AuctionLotInfoBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .getLotInfo(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<AuctionLotInfoBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: AuctionLotInfoBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    /**
     * Submits a bid with the map as built by the caller. The outcome arrives only through
     * callBack.onResult as a GoodUserBidResultBean.
     */
    fun submitUserBid(param: Map<String, String>,
                      callBack: BaseCallback<GoodUserBidResultBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .submitUserBid(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<GoodUserBidResultBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: GoodUserBidResultBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    /**
     * The deposit request takes whatever amount the map holds under its keys. No value is checked
     * or converted before sending.
     */
    fun payDeposit(param: Map<String, String>,
                     callBack: BaseCallback<PayDepositBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .payDeposit(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<PayDepositBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: PayDepositBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    /**
     * Paging values arrive here already converted to strings, because every map in this model is
     * String to String.
     */
    fun fetchSessionList(param: Map<String, String>,
                         callBack: BaseCallback<AuctionSessionListBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .getSessionList(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<AuctionSessionListBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: AuctionSessionListBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    /**
     * The map holds a single lookup key. The response type is AuctionTipsInfoBean.
     */
    fun fetchTips(param: Map<String, String>,
                  callBack: BaseCallback<AuctionTipsInfoBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .getTips(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<AuctionTipsInfoBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: AuctionTipsInfoBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    fun fetchUserInfo(param: Map<String, String>,
                  callBack: BaseCallback<AuctionUserInfoBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .getAuctionUserInfo(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<AuctionUserInfoBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: AuctionUserInfoBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

    /**
     * The map is sent unchanged to getOrderPayDetail, and the result arrives as
     * OrderPayDetailInfoBean.
     */
    fun fetchOrderPayDetail(param: Map<String, String>,
                   callBack: BaseCallback<OrderPayDetailInfoBean>) {
        val disposable = RetrofitWrap
                .getInstance()
                .getOrderPayDetail(param)
                .l(Schedulers.a())
                .e(AndroidSchedulers.mainThread())
                .m(object : NetworkObserver<OrderPayDetailInfoBean>() {

                    override fun onStart() {
                        callBack.onFinish()
                    }

                    override fun dismissLoading() {
                        callBack.onStart()
                    }

                    override fun onData(res: OrderPayDetailInfoBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.b(disposable)
    }

}
