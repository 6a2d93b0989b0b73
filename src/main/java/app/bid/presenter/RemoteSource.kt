/*
 * Wraps server calls behind callback-based fetch methods. Each method takes an RxJava stream from
 * RetrofitWrap.getLazyInstance(), subscribes on the io scheduler and moves results to the Android
 * main thread. It then subscribes with a nested NetworkObserver subclass that relays events to the
 * caller's BaseCallback: onStart goes to callBack.onStart, dismissLoading to callBack.onFinish and
 * onData to callBack.onResult. As a result, those callbacks run on the main thread. Every
 * subscription is added to the disposables container inherited from BaseModel, which is the only
 * state the methods share.
 */
package app.bid.presenter

import com.alibaba.fastjson.JSONObject
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RemoteSource : BaseModel() {

    /**
     * Adapts NetworkObserver events to a BaseCallback for the token response, holding the caller's
     * callback in a private field.
     */
    class OssStsTokenCallback(private val callBack: BaseCallback<GetOssStsTokenBean>) : NetworkObserver<GetOssStsTokenBean>() {
        /**
         * The observer's start event is forwarded directly as callBack.onStart.
         */
        override fun onStart() = callBack.onStart()

        /**
         * The caller's onFinish is driven by the observer's dismissLoading hook, not by a separate
         * completion event.
         */
        override fun dismissLoading() = callBack.onFinish()

        /**
         * Only the typed response body reaches onResult, and the relay adds no checks on it.
         */
        override fun onData(res: GetOssStsTokenBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Unlike most fetch methods here, this one takes no request map, and getOssStsToken is called
     * with no arguments.
     */
    fun getOssStsToken(callBack: BaseCallback<GetOssStsTokenBean>) {
        val d = RetrofitWrap.getLazyInstance().getOssStsToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(OssStsTokenCallback(callBack))
        // The subscription is kept in disposables. Disposing that container cancels the
        // request and drops the reference to the callback. Without it, a late response could reach
        // a finished screen.
        disposables.add(d)
    }

    /**
     * Plain JSONObject relay used by fetchJsonData; JsonMapResultCallback and JsonMapQueryCallback
     * below have the same body and differ only in which method creates them.
     */
    class JsonResultCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    /**
     * Sends param through RetrofitWrap's bid call and delivers the raw JSONObject, leaving any
     * parsing to the caller.
     */
    fun fetchJsonData(param: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val d = RetrofitWrap.getLazyInstance().bid(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(JsonResultCallback(callBack))
        disposables.add(d)
    }

    /**
     * Typed relay for the BidGoodDetailBean produced by fetchBidGoodDetail.
     */
    class BidGoodDetailCallback(private val callBack: BaseCallback<BidGoodDetailBean>) : NetworkObserver<BidGoodDetailBean>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: BidGoodDetailBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Passes the caller's map unchanged to getAuctionDetails, so its keys must already be in the
     * form that call expects.
     */
    fun fetchBidGoodDetail(param: Map<String, String>, callBack: BaseCallback<BidGoodDetailBean>) {
        val d = RetrofitWrap.getLazyInstance().getAuctionDetails(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BidGoodDetailCallback(callBack))
        disposables.add(d)
    }

    /**
     * Typed relay for the BidGoodRecordBean produced by fetchBidGoodRecord.
     */
    class BidGoodRecordCallback(private val callBack: BaseCallback<BidGoodRecordBean>) : NetworkObserver<BidGoodRecordBean>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: BidGoodRecordBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Loads through getAuctionBidList, and the result reaches onResult on the main thread as a
     * BidGoodRecordBean.
     */
    fun fetchBidGoodRecord(param: Map<String, String>, callBack: BaseCallback<BidGoodRecordBean>) {
        val d = RetrofitWrap.getLazyInstance().getAuctionBidList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BidGoodRecordCallback(callBack))
        disposables.add(d)
    }

    /**
     * Typed relay for the BidShopInfoBean produced by fetchBidShopInfo.
     */
    class BidShopInfoCallback(private val callBack: BaseCallback<BidShopInfoBean>) : NetworkObserver<BidShopInfoBean>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: BidShopInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * The shop data comes from getShopDetails, with param forwarded as given.
     */
    fun fetchBidShopInfo(param: Map<String, String>, callBack: BaseCallback<BidShopInfoBean>) {
        val d = RetrofitWrap.getLazyInstance().getShopDetails(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BidShopInfoCallback(callBack))
        disposables.add(d)
    }

    class JsonMapResultCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    /**
     * The request goes to reportAuction, and the reply comes back as untyped JSON through
     * JsonMapResultCallback.
     */
    fun fetchJsonByMap(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val d = RetrofitWrap.getLazyInstance().reportAuction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(JsonMapResultCallback(callBack))
        disposables.add(d)
    }

    class JsonMapQueryCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    /**
     * Same shape as fetchJsonByMap, but it calls focusCollection and uses its own relay class.
     */
    fun fetchJsonByMapAlt(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val d = RetrofitWrap.getLazyInstance().focusCollection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(JsonMapQueryCallback(callBack))
        disposables.add(d)
    }

    /**
     * Typed relay for the UserLoginInfoBean produced by fetchUserLoginInfo.
     */
    class UserLoginInfoCallback(private val callBack: BaseCallback<UserLoginInfoBean>) : NetworkObserver<UserLoginInfoBean>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: UserLoginInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Sends param to loginWithMobileOauth; the resulting UserLoginInfoBean goes only to onResult
     * and nothing in this class stores it.
     */
    fun fetchUserLoginInfo(param: Map<String, String>, callBack: BaseCallback<UserLoginInfoBean>) {
        val d = RetrofitWrap.getLazyInstance().loginWithMobileOauth(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserLoginInfoCallback(callBack))
        disposables.add(d)
    }


    /**
     * Typed relay for the CollectionListInfoUtilBean produced by fetchCollectionList.
     */
    class CollectionListCallback(private val callBack: BaseCallback<CollectionListInfoUtilBean>) : NetworkObserver<CollectionListInfoUtilBean>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: CollectionListInfoUtilBean) {
            callBack.onResult(res)
        }
    }


    /**
     * Calls getAuctionList, and the response is delivered typed as CollectionListInfoUtilBean.
     */
    fun fetchCollectionList(param: Map<String, String>, callBack: BaseCallback<CollectionListInfoUtilBean>) {
        val d = RetrofitWrap.getLazyInstance().getAuctionList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CollectionListCallback(callBack))
        disposables.add(d)
    }

    /**
     * Typed relay for the MainHomeInfoBean produced by fetchMainHomeInfo.
     */
    class MainHomeInfoCallback(private val callBack: BaseCallback<MainHomeInfoBean>) : NetworkObserver<MainHomeInfoBean>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: MainHomeInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * The home data is fetched through getBannerList with the caller's map and delivered as
     * MainHomeInfoBean.
     */
    fun fetchMainHomeInfo(map: Map<String, String>, callBack: BaseCallback<MainHomeInfoBean>) {
        val d = RetrofitWrap.getLazyInstance().getBannerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(MainHomeInfoCallback(callBack))
        disposables.add(d)
    }


    /**
     * Typed relay for the UserBIdRecordListBean produced by fetchUserBidRecords.
     */
    class UserBidRecordListCallback(private val callBack: BaseCallback<UserBIdRecordListBean>) : NetworkObserver<UserBIdRecordListBean>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: UserBIdRecordListBean) {
            callBack.onResult(res)
        }
    }


    /**
     * Calls getMyAuctionBidList with param, and the result reaches onResult as
     * UserBIdRecordListBean.
     */
    fun fetchUserBidRecords(param: Map<String, String>, callBack: BaseCallback<UserBIdRecordListBean>) {
        val d = RetrofitWrap.getLazyInstance().getMyAuctionBidList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserBidRecordListCallback(callBack))
        disposables.add(d)
    }

    /**
     * Typed relay for the UserInfoBean produced by fetchUserInfo.
     */
    class UserInfoCallback(private val callBack: BaseCallback<UserInfoBean>) : NetworkObserver<UserInfoBean>() {
        override fun onStart() = callBack.onStart()

        override fun dismissLoading() = callBack.onFinish()

        override fun onData(res: UserInfoBean) {
            callBack.onResult(res)
        }
    }


    /**
     * Like getOssStsToken, this takes no request map, and getPersonCenterInfo is called without
     * arguments.
     */
    fun fetchUserInfo(callBack: BaseCallback<UserInfoBean>) {
        val d = RetrofitWrap.getLazyInstance().getPersonCenterInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserInfoCallback(callBack))
        // As in every fetch method here, the disposable joins the shared container, so a pending
        // profile request is cancelled together with the rest.
        disposables.add(d)
    }
}
