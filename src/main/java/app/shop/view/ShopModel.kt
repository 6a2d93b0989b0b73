/*
 * Sends the shop screen's network requests and hands their results to BaseCallback objects. Every
 * public method follows one path: it gets a request from RetrofitWrap.getLazyInstance(), runs it
 * on the RxJava io scheduler, switches to the Android main thread for delivery, and subscribes
 * with a nested adapter. The adapter's Disposable goes into the disposables collection inherited
 * from BaseModel. The nested classes map the NetworkObserver hooks onto BaseCallback, so callers
 * such as ShopPresenter only implement onStart, onFinish and onResult. Several methods call
 * endpoints whose names differ from their own, such as fetchShopOrder calling renewShop.
 */
package app.shop.view

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOPenOrderInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOpenInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own apart from the inherited disposables, so one instance can run several
 * requests at once, each tracked separately.
 */
class ShopModel:BaseModel() {
    /**
     * Loads rule text through the getSpecialArticle endpoint, passing the caller's map unchanged
     * as the request parameters.
     */
    fun fetchRules(map: Map<String, String>, callBack: BaseCallback<RulesInfoBean>) {
        // subscribeOn(io) keeps the Retrofit call off the main thread, and observeOn(mainThread)
        // delivers results on the UI thread so callbacks may touch views. subscribeWith returns
        // the observer itself, which is what lets the result be added to disposables.
        disposables.add(RetrofitWrap.getLazyInstance().getSpecialArticle(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RulesCallback(callBack)))
    }

    /**
     * Takes no parameters and returns the OSS STS token bean from getOssStsToken.
     */
    fun fetchOssToken( callBack: BaseCallback<GetOssStsTokenBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().getOssStsToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(OssTokenCallback(callBack)))
    }

    /**
     * Calls the setFocusAction endpoint and reports the raw fastjson JSONObject, with no typed
     * bean around it.
     */
    fun updateMemberAction(map: Map<String, String>,callBack: BaseCallback<JSONObject>) {
        disposables.add(RetrofitWrap.getLazyInstance().setFocusAction(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MemberActionCallback(callBack)))
    }

    /**
     * Uses the renewShop endpoint, but the result has the same ShopOPenOrderInfoBean type that
     * fetchLatestShopOrder produces.
     */
    fun fetchShopOrder(map: Map<String, String>,callBack: BaseCallback<ShopOPenOrderInfoBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().renewShop(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ShopOrderCallback(callBack)))
    }

    /**
     * Forwards the paging and filter map to getAuctionList. Whether the result is a first page or
     * a follow-on page is decided by the caller, not here.
     */
    fun fetchCollectionList(param: Map<String, String>,callBack: BaseCallback<CollectionListInfoUtilBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().getAuctionList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionCallback(callBack)))
    }

    /**
     * Fetches one level of area data through getAreaData for the address picker.
     */
    fun fetchAddress(map: Map<String, String>,callBack: BaseCallback<UserChooseAddressInfoBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().getAreaData(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AddressCallback(callBack)))
    }

    /**
     * Reads shop details through getShopDetails and reports them as a BidShopInfoBean.
     */
    fun fetchBidShop(param: Map<String, String>,callBack: BaseCallback<BidShopInfoBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().getShopDetails(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BidShopCallback(callBack)))
    }

    /**
     * Submits the shop edit form through editShop, and the reply arrives as an untyped JSONObject.
     */
    fun saveShop(param: Map<String, String>,callBack: BaseCallback<JSONObject>) {
        disposables.add(RetrofitWrap.getLazyInstance().editShop(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SaveShopCallback(callBack)))
    }

    /**
     * Takes no parameters and reads the open-shop fee information from getOpenShopFee.
     */
    fun fetchShopOpenInfo(callBack: BaseCallback<ShopOpenInfoBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().getOpenShopFee()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ShopOpenInfoCallback(callBack)))
    }

    /**
     * Calls openShop with no parameters and reports the order bean through ShopOrderInfoCallback.
     */
    fun fetchLatestShopOrder(callBack: BaseCallback<ShopOPenOrderInfoBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().openShop()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ShopOrderInfoCallback(callBack)))
    }

    /**
     * Reads the shop-center data through getShopCenterInfo, using whatever keys the caller put in
     * the map.
     */
    fun fetchShopInfo(param: Map<String, String>,callBack: BaseCallback<ShopInfoBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().getShopCenterInfo(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ShopInfoCallback(callBack)))
    }

    /**
     * Reads the person-center data through getPersonCenterInfo, which takes no parameters.
     */
    fun fetchUserInfo( callBack: BaseCallback<UserInfoBean>) {
        disposables.add(RetrofitWrap.getLazyInstance().getPersonCenterInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserInfoCallback(callBack)))
    }


    /**
     * Adapts NetworkObserver to BaseCallback. Whenever NetworkObserver calls onStart,
     * dismissLoading or onData, the wrapped callback gets onStart, onFinish or onResult. The other
     * eleven adapters repeat this mapping for their own bean types.
     */
    class RulesCallback(val callback: BaseCallback<RulesInfoBean>) : NetworkObserver<RulesInfoBean>() {
        override fun onStart() {
            callback.onStart()
        }

        /**
         * dismissLoading is the only hook forwarded as onFinish, so whatever stops a caller's
         * loading state depends on when NetworkObserver calls dismissLoading.
         */
        override fun dismissLoading() {
            callback.onFinish()
        }

        /**
         * Passes the parsed bean through unchanged. Checking its code field is left to the
         * callback.
         */
        override fun onData(res: RulesInfoBean) {
            callback.onResult(res)
        }
    }


    class OssTokenCallback(val callback: BaseCallback<GetOssStsTokenBean>) : NetworkObserver<GetOssStsTokenBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: GetOssStsTokenBean) {
            callback.onResult(res)
        }
    }


    /**
     * MemberActionCallback and SaveShopCallback behave identically. They are kept as separate
     * classes only because different requests use them.
     */
    class MemberActionCallback(val callback: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: JSONObject) {
            callback.onResult(res)
        }
    }


    /**
     * Serves fetchShopOrder, and ShopOrderInfoCallback serves fetchLatestShopOrder. Both forward
     * ShopOPenOrderInfoBean the same way.
     */
    class ShopOrderCallback(val callback: BaseCallback<ShopOPenOrderInfoBean>) : NetworkObserver<ShopOPenOrderInfoBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: ShopOPenOrderInfoBean) {
            callback.onResult(res)
        }
    }

    class CollectionCallback(val callback: BaseCallback<CollectionListInfoUtilBean>) : NetworkObserver<CollectionListInfoUtilBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: CollectionListInfoUtilBean) {
            callback.onResult(res)
        }
    }


    class AddressCallback(val callback: BaseCallback<UserChooseAddressInfoBean>) : NetworkObserver<UserChooseAddressInfoBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: UserChooseAddressInfoBean) {
            callback.onResult(res)
        }
    }


    class BidShopCallback(val callback: BaseCallback<BidShopInfoBean>) : NetworkObserver<BidShopInfoBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: BidShopInfoBean) {
            callback.onResult(res)
        }
    }


    /**
     * Forwards the editShop reply as a JSONObject, so the receiver reads fields such as code by
     * key.
     */
    class SaveShopCallback(val callback: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: JSONObject) {
            callback.onResult(res)
        }
    }


    class ShopOpenInfoCallback(val callback: BaseCallback<ShopOpenInfoBean>) : NetworkObserver<ShopOpenInfoBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: ShopOpenInfoBean) {
            callback.onResult(res)
        }
    }


    class ShopOrderInfoCallback(val callback: BaseCallback<ShopOPenOrderInfoBean>) : NetworkObserver<ShopOPenOrderInfoBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: ShopOPenOrderInfoBean) {
            callback.onResult(res)
        }
    }


    class ShopInfoCallback(val callback: BaseCallback<ShopInfoBean>) : NetworkObserver<ShopInfoBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: ShopInfoBean) {
            callback.onResult(res)
        }
    }


    /**
     * This is the last adapter and is used only by fetchUserInfo.
     */
    class UserInfoCallback(val callback: BaseCallback<UserInfoBean>) : NetworkObserver<UserInfoBean>() {
        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: UserInfoBean) {
            callback.onResult(res)
        }
    }
}
