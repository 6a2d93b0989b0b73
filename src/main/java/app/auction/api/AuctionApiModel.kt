/*
 * Issues the auction network requests and hands their outcomes back to callers through
 * BaseCallback. Each method takes a ready-built String map and passes it to one RetrofitWrap call.
 * The work runs on the IO scheduler and results are delivered on the Android main thread. A
 * NetworkObserver subclass turns its three hooks into the callback: onStart to onStart,
 * dismissLoading to onFinish and onData to onResult. Every subscription is added to the inherited
 * disposables collection. The methods share no other state and can be called in any order.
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
import com.ixnotix.dingzang.network.RetrofitWrap
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Wraps each auction request made through RetrofitWrap. Every method has the same shape. The
 * parameter map goes unchanged to the RetrofitWrap call of the same purpose. The chain is given
 * Schedulers.io() and AndroidSchedulers.mainThread(), and the resulting disposable is passed to
 * disposables.b alongside this model's other requests.
 */
class AuctionApiModel : BaseModel() {

    /**
     * Sends the map through RetrofitWrap.appointmentBid and returns the raw JSONObject, so the
     * caller must read fields such as a code to judge success. The map is not inspected here, so
     * an empty map goes out as it is.
     */
    fun submitAdvance(param: Map<String, String>,
                      callBack: BaseCallback<JSONObject>) {
        // subscribeOn puts the request on the IO pool, and observeOn moves every later hook, and
        // so every callBack method, onto the main thread, which lets callers touch views there.
        // Without observeOn the callbacks would run on an IO thread. Without subscribeOn the
        // subscription would stay on the calling thread.
        val disposable = RetrofitWrap.getLazyInstance().appointmentBid(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<JSONObject>() {

                    // Each hook only forwards. No filtering or mapping happens in this layer, so
                    // checks such as a code test belong to the callback.
                    override fun onStart() {
                        callBack.onStart()
                    }

                    // dismissLoading is the hook mapped to callBack.onFinish. No error override
                    // exists here, so apart from onResult, this is the only end signal this code
                    // passes on.
                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: JSONObject) {
                        callBack.onResult(res)
                    }

                })
        // Holding the disposable in the inherited collection lets the model dispose of this
        // request later. If it were not added, nothing in the model could cancel the request or
        // stop its callbacks.
        disposables.add(disposable)
    }

    /**
     * Same chain as submitAdvance, but through RetrofitWrap.clearAppointmentBid. The reply is
     * again a raw JSONObject, so the caller judges success from its fields.
     */
    fun clearAppointmentBid(param: Map<String, String>,
                      callBack: BaseCallback<JSONObject>) {
        val disposable = RetrofitWrap.getLazyInstance().clearAppointmentBid(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<JSONObject>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: JSONObject) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Backed by RetrofitWrap.getAppointmentBid, not a call named after this method, and the reply
     * is parsed as LotAppointListBean. The presenter may send a three-key or a two-key map, and
     * both pass through unchanged.
     */
    fun fetchAppointList(param: Map<String, String>,
                           callBack: BaseCallback<LotAppointListBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getAppointmentBid(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<LotAppointListBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: LotAppointListBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Reads bid history via RetrofitWrap.getAuctionBidHistory into AuctionLotBidHistroyBean.
     * Search for the type with the spelling exactly as written.
     */
    fun fetchBidHistory(param: Map<String, String>,
                        callBack: BaseCallback<AuctionLotBidHistroyBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getAuctionBidHistory(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<AuctionLotBidHistroyBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: AuctionLotBidHistroyBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Loads one lot's details through RetrofitWrap.getAuctionLotInfo into AuctionLotInfoBean,
     * following the same scheduler and disposal steps.
     */
    fun fetchLotInfo(param: Map<String, String>,
                     callBack: BaseCallback<AuctionLotInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getAuctionLotInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<AuctionLotInfoBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: AuctionLotInfoBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Backed by RetrofitWrap.auctionSpecialBid, so a search for a user-bid call in RetrofitWrap
     * will not find it. The reply arrives as GoodUserBidResultBean.
     */
    fun submitUserBid(param: Map<String, String>,
                      callBack: BaseCallback<GoodUserBidResultBean>) {
        val disposable = RetrofitWrap.getLazyInstance().auctionSpecialBid(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<GoodUserBidResultBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: GoodUserBidResultBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Goes through RetrofitWrap.accountRecharge and yields PayDepositBean. Keep this name mismatch
     * in mind when tracing the deposit request from the RetrofitWrap side.
     */
    fun payDeposit(param: Map<String, String>,
                     callBack: BaseCallback<PayDepositBean>) {
        val disposable = RetrofitWrap.getLazyInstance().accountRecharge(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<PayDepositBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: PayDepositBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Fetches sessions via RetrofitWrap.getAuctionSessionList. Paging values are already strings
     * by the time they reach this map.
     */
    fun fetchSessionList(param: Map<String, String>,
                         callBack: BaseCallback<AuctionSessionListBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getAuctionSessionList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<AuctionSessionListBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: AuctionSessionListBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Backed by RetrofitWrap.getSpecialArticleTips and parsed as AuctionTipsInfoBean.
     */
    fun fetchTips(param: Map<String, String>,
                  callBack: BaseCallback<AuctionTipsInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getSpecialArticleTips(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<AuctionTipsInfoBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: AuctionTipsInfoBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Backed by RetrofitWrap.getAuctionSessionAccount and parsed as AuctionUserInfoBean, so the
     * user information comes from a call named for a session account.
     */
    fun fetchUserInfo(param: Map<String, String>,
                  callBack: BaseCallback<AuctionUserInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getAuctionSessionAccount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<AuctionUserInfoBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: AuctionUserInfoBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

    /**
     * Backed by RetrofitWrap.getOrderPayDetailByAccount and parsed as OrderPayDetailInfoBean. The
     * map it receives is keyed by an account id, not an auction id.
     */
    fun fetchOrderPayDetail(param: Map<String, String>,
                   callBack: BaseCallback<OrderPayDetailInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getOrderPayDetailByAccount(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkObserver<OrderPayDetailInfoBean>() {

                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun dismissLoading() {
                        callBack.onFinish()
                    }

                    override fun onData(res: OrderPayDetailInfoBean) {
                        callBack.onResult(res)
                    }

                })
        disposables.add(disposable)
    }

}
