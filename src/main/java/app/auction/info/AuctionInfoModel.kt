/*
 * Issues the auction screen's seven requests through RetrofitWrap and returns each typed reply to
 * a BaseCallback. Every fetch method takes the same path: it gets the RxJava source from the lazy
 * RetrofitWrap instance, subscribes on the io scheduler and observes on the Android main thread.
 * It then wraps the callback in its own private NetworkObserver and adds the resulting
 * subscription to the inherited disposables. The observers only forward events: onStart to
 * onStart, dismissLoading to onFinish and onData to onResult. Any check on a reply's code is
 * therefore left to the caller.
 */
package app.auction.info

import app.callback.BaseCallback
import app.base.BaseModel
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.AuctionLotsListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuctionInfoModel : BaseModel() {

    /**
     * Sends param through setAuctionViews and passes the JSONObject reply through unchanged.
     */
    fun fetchAuctionDetail(param: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val btn = RetrofitWrap.getLazyInstance().setAuctionViews(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(AuctionDetailCallback(callBack)).apply { disposables.add(this) }
    }

    /**
     * Sends param through setAuctionFocus; when this reply's code is 200, the presenter records
     * the auction id locally.
     */
    fun fetchDepositStatus(param: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val btn = RetrofitWrap.getLazyInstance().setAuctionFocus(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(DepositStatusCallback(callBack)).apply { disposables.add(this) }
    }

    /**
     * The param map is sent as given; the presenter fills it with auctionid, page and limit,
     * already turned into strings.
     */
    fun fetchAuctionLots(param: Map<String, String>, callBack: BaseCallback<AuctionLotsListBean>) {
        val btn = RetrofitWrap.getLazyInstance().getAuctionSessionAuctionList(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(AuctionLotsCallback(callBack)).apply { disposables.add(this) }
    }

    /**
     * Goes through accountRecharge with the caller's auction_id and num entries; the model adds
     * nothing to the map.
     */
    fun fetchPayDeposit(param: Map<String, String>, callBack: BaseCallback<PayDepositBean>) {
        val btn = RetrofitWrap.getLazyInstance().accountRecharge(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(PayDepositCallback(callBack)).apply { disposables.add(this) }
    }

    /**
     * Both session-list calls in the presenter share this method; the caller decides whether
     * auctionid is present, not this method.
     */
    fun fetchAuctionSessions(param: Map<String, String>, callBack: BaseCallback<AuctionSessionListBean>) {
        val btn = RetrofitWrap.getLazyInstance().getAuctionSessionList(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(AuctionSessionsCallback(callBack)).apply { disposables.add(this) }
    }

    /**
     * Sends param through getSpecialArticleTips; the presenter puts its lookup value under the key
     * entry.
     */
    fun fetchAuctionTips(param: Map<String, String>, callBack: BaseCallback<AuctionTipsInfoBean>) {
        val btn = RetrofitWrap.getLazyInstance().getSpecialArticleTips(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(AuctionTipsCallback(callBack)).apply { disposables.add(this) }
    }

    /**
     * Sends param through getAuctionSessionAccount and returns an AuctionUserInfoBean.
     */
    fun fetchUserInfo(param: Map<String, String>, callBack: BaseCallback<AuctionUserInfoBean>) {
        val btn = RetrofitWrap.getLazyInstance().getAuctionSessionAccount(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(UserInfoCallback(callBack)).apply { disposables.add(this) }
    }

    /**
     * Each observer below is created once per call of its fetch method and keeps the caller's
     * callback for that subscription.
     */
    private class AuctionDetailCallback(private val callBack: BaseCallback<JSONObject>) :
        NetworkObserver<JSONObject>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() {  callBack.onFinish() }
        override fun onData(res: JSONObject) { callBack.onResult(res) }
    }

    /**
     * Forwards events the same way as AuctionDetailCallback; the two are separate classes even
     * though both carry a JSONObject.
     */
    private class DepositStatusCallback(private val callBack: BaseCallback<JSONObject>) :
        NetworkObserver<JSONObject>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() {  callBack.onFinish() }
        override fun onData(res: JSONObject) { callBack.onResult(res) }
    }

    private class AuctionLotsCallback(private val callBack: BaseCallback<AuctionLotsListBean>) :
        NetworkObserver<AuctionLotsListBean>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() {  callBack.onFinish() }
        override fun onData(res: AuctionLotsListBean) { callBack.onResult(res) }
    }

    /**
     * Forwards PayDepositBean replies; no amount or code check happens at this layer.
     */
    private class PayDepositCallback(private val callBack: BaseCallback<PayDepositBean>) :
        NetworkObserver<PayDepositBean>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() {  callBack.onFinish() }
        override fun onData(res: PayDepositBean) { callBack.onResult(res) }
    }

    private class AuctionSessionsCallback(private val callBack: BaseCallback<AuctionSessionListBean>) :
        NetworkObserver<AuctionSessionListBean>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() {  callBack.onFinish() }
        override fun onData(res: AuctionSessionListBean) { callBack.onResult(res) }
    }

    private class AuctionTipsCallback(private val callBack: BaseCallback<AuctionTipsInfoBean>) :
        NetworkObserver<AuctionTipsInfoBean>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() {  callBack.onFinish() }
        override fun onData(res: AuctionTipsInfoBean) { callBack.onResult(res) }
    }

    private class UserInfoCallback(private val callBack: BaseCallback<AuctionUserInfoBean>) :
        NetworkObserver<AuctionUserInfoBean>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() {  callBack.onFinish() }
        override fun onData(res: AuctionUserInfoBean) { callBack.onResult(res) }
    }
}
