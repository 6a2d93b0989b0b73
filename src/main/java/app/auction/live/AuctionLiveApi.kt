/*
 * Wraps ten remote calls for the live auction screen, and each follows the same path. A parameter
 * map goes to the matching RetrofitWrap endpoint, the request is subscribed on the RxJava IO
 * scheduler and observed on the Android main thread, and a nested subscriber passes the result to
 * a BaseCallback. Each nested subscriber maps the NetworkObserver hooks onStart, onData and
 * dismissLoading onto the callback's onStart, onResult and onFinish, so callers see one callback
 * shape for every endpoint. The only state the methods share is the disposables container
 * inherited from BaseModel, which holds every subscription they create.
 */
package app.auction.live

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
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
import com.ixnotix.dingzang.network.RetrofitWrap

/**
 * Holds no fields of its own, so all request lifetimes are tied to the inherited disposables
 * rather than to anything declared here.
 */
class AuctionLiveApi : BaseModel() {
    /**
     * The map goes to getUnderLot unchanged; the presenter builds it, and nothing here checks for
     * missing or empty keys.
     */
    fun fetchCurrentLot(
        param: Map<String, String>,
        callBack: BaseCallback<LiveCurrentLotInfoBean>
    ) {
        // subscribeOn(Schedulers.io()) keeps the network work off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) moves delivery back so the callback may touch
        // views. subscribeWith returns the same CurrentLotSubscriber it was given, which is why
        // the result can be stored as a disposable.
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().getUnderLot(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CurrentLotSubscriber(callBack))
        // Without this add, nothing would keep a handle to cancel the request, and a late response
        // could still reach the callback after the screen stops caring.
        disposables.add(compositeDisposableTemp)
    }

    /**
     * Same pattern against getBidRecord; only the endpoint, the subscriber class and the bean type
     * differ.
     */
    fun fetchBidHistory(
        param: Map<String, String>,
        callBack: BaseCallback<LiveBidHistroyFromServiceBean>
    ) {
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().getBidRecord(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BidHistorySubscriber(callBack))
        disposables.add(compositeDisposableTemp)
    }

    /**
     * The endpoint is getBiddingLadder while the bean is LiveRulesInfoBean, so the endpoint, the
     * subscriber and the callback type have to change together.
     */
    fun fetchLiveRules(
        param: Map<String, String>,
        callBack: BaseCallback<LiveRulesInfoBean>
    ) {
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().getBiddingLadder(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LiveRulesSubscriber(callBack))
        disposables.add(compositeDisposableTemp)
    }

    fun fetchLotAppoints(
        param: Map<String, String>,
        callBack: BaseCallback<LotAppointListBean>
    ) {
        // The appointment request adds nothing to the map; auctionid, lotid and userid come from
        // the presenter as given.
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().getAppointmentBid(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LotAppointSubscriber(callBack))
        disposables.add(compositeDisposableTemp)
    }

    fun fetchPayDeposit(
        param: Map<String, String>,
        callBack: BaseCallback<PayDepositBean>
    ) {
        // The deposit request goes through accountRecharge with whatever auction_id and num the
        // presenter supplied.
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().accountRecharge(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PayDepositSubscriber(callBack))
        disposables.add(compositeDisposableTemp)
    }

    fun fetchSessionList(
        param: Map<String, String>,
        callBack: BaseCallback<AuctionSessionListBean>
    ) {
        // Paging values arrive already converted to strings, because every map here is String to
        // String.
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().getAuctionSessionList(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SessionListSubscriber(callBack))
        disposables.add(compositeDisposableTemp)
    }

    fun fetchTipsInfo(
        param: Map<String, String>,
        callBack: BaseCallback<AuctionTipsInfoBean>
    ) {
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().getSpecialArticleTips(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TipsInfoSubscriber(callBack))
        disposables.add(compositeDisposableTemp)
    }

    fun fetchUserInfo(
        param: Map<String, String>,
        callBack: BaseCallback<AuctionUserInfoBean>
    ) {
        // The user info bean is read from getAuctionSessionAccount; the name mismatch is only in
        // naming, and the flow is unchanged.
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().getAuctionSessionAccount(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserInfoSubscriber(callBack))
        disposables.add(compositeDisposableTemp)
    }

    fun fetchTxImSign(
        map: Map<String, String>,
        callBack: BaseCallback<GetTXIMSignBean>
    ) {
        // The parameter is called map and the local subscriber, but the steps match the other
        // methods: getUserSig, IO scheduler, main-thread delivery, then registration in
        // disposables.
        val subscriber = RetrofitWrap.getLazyInstance().getUserSig(map)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TxImSignSubscriber(callBack))
        disposables.add(subscriber)
    }

    fun fetchOrderPayDetail(
        param: Map<String, String>,
        callBack: BaseCallback<OrderPayDetailInfoBean>
    ) {
        // The order payment detail uses getOrderPayDetailByAccount and is registered like every
        // other request.
        val compositeDisposableTemp = RetrofitWrap.getLazyInstance().getOrderPayDetailByAccount(param)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(OrderPayDetailSubscriber(callBack))
        disposables.add(compositeDisposableTemp)
    }

    /**
     * Pure adapter with no logic. Each NetworkObserver hook is forwarded one-to-one to the held
     * callback, so any check on the response, such as the code test, happens in the callback.
     */
    class CurrentLotSubscriber(
        private val callBack: BaseCallback<LiveCurrentLotInfoBean>
    ) : NetworkObserver<LiveCurrentLotInfoBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: LiveCurrentLotInfoBean) {
            callBack.onResult(res)
        }

        /**
         * dismissLoading is the hook mapped to onFinish; when it fires is decided by
         * NetworkObserver, not by this class.
         */
        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    /**
     * Identical adapter for bid history; the nine classes below differ only in their bean type.
     */
    class BidHistorySubscriber(
        private val callBack: BaseCallback<LiveBidHistroyFromServiceBean>
    ) : NetworkObserver<LiveBidHistroyFromServiceBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: LiveBidHistroyFromServiceBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    class LiveRulesSubscriber(
        private val callBack: BaseCallback<LiveRulesInfoBean>
    ) : NetworkObserver<LiveRulesInfoBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: LiveRulesInfoBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    class LotAppointSubscriber(
        private val callBack: BaseCallback<LotAppointListBean>
    ) : NetworkObserver<LotAppointListBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: LotAppointListBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    /**
     * A change to how results are relayed must be repeated in every one of these ten subscribers,
     * since they share no common subclass here.
     */
    class PayDepositSubscriber(
        private val callBack: BaseCallback<PayDepositBean>
    ) : NetworkObserver<PayDepositBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: PayDepositBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    class SessionListSubscriber(
        private val callBack: BaseCallback<AuctionSessionListBean>
    ) : NetworkObserver<AuctionSessionListBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: AuctionSessionListBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    class TipsInfoSubscriber(
        private val callBack: BaseCallback<AuctionTipsInfoBean>
    ) : NetworkObserver<AuctionTipsInfoBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: AuctionTipsInfoBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    class UserInfoSubscriber(
        private val callBack: BaseCallback<AuctionUserInfoBean>
    ) : NetworkObserver<AuctionUserInfoBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: AuctionUserInfoBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    /**
     * Forwards the getUserSig result; like the rest, it passes the bean through without reading
     * it.
     */
    class TxImSignSubscriber(
        private val callBack: BaseCallback<GetTXIMSignBean>
    ) : NetworkObserver<GetTXIMSignBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: GetTXIMSignBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

    class OrderPayDetailSubscriber(
        private val callBack: BaseCallback<OrderPayDetailInfoBean>
    ) : NetworkObserver<OrderPayDetailInfoBean>() {

        override fun onStart() {
            callBack.onStart()
        }

        override fun onData(res: OrderPayDetailInfoBean) {
            callBack.onResult(res)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }
    }

}
