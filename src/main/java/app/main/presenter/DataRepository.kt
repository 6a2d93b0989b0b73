/*
 * Each public method sends one request through the lazily created RetrofitWrap instance and hands
 * the result to a caller-supplied BaseCallback. Every method takes the same path. It builds the
 * request, runs it on the io scheduler and switches to the Android main thread. It then subscribes
 * a per-request NetworkObserver subclass and stores the returned Disposable in the disposables
 * collection inherited from BaseModel. The nested observer classes only adapt: they forward the
 * observer's start, loading-dismissal and data hooks to the callback's onStart, onFinish and
 * onResult. No response is transformed here; onResult receives exactly what onData receives.
 */
package app.main.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.main.MainCollectShopBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.mine.MineOrderNumBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.model.dc.version.AppVersionBean
import com.ixnotix.dingzang.network.RetrofitWrap

/**
 * The class holds no state of its own beyond the inherited disposables, so calling a method twice
 * starts two independent requests and registers two subscriptions.
 */
class DataRepository : BaseModel() {

    fun getRules(map: Map<String, String>, callBack: BaseCallback<RulesInfoBean>) {
        // subscribeOn moves the network call off the caller's thread, and observeOn makes every
        // callback hook run on the main thread, so callers may touch views directly. subscribeWith
        // returns the RulesCallback instance itself, and that object is what is stored as the
        // disposable.
        val disposable = RetrofitWrap.getLazyInstance().getSpecialArticle(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RulesCallback(callBack))
        // Adding the subscription to the shared collection keeps it with the repository's other
        // live subscriptions instead of letting the reference drop after this method returns.
        disposables.add(disposable)
    }


    fun getAuctionSessions(
        map: Map<String, String>,
        callBack: BaseCallback<AuctionSessionListBean>
    ) {
        // This uses the same scheduler pattern as getRules, and the map goes unchanged as the
        // parameters of getAuctionSessionList.
        val disposable = RetrofitWrap.getLazyInstance().getAuctionSessionList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AuctionSessionCallback(callBack))
        disposables.add(disposable)
    }


    fun getTxImSign(map: Map<String, String>, callBack: BaseCallback<GetTXIMSignBean>) {
        // The map is passed to getUserSig as given, and the GetTXIMSignBean result reaches the
        // callback unmodified.
        val disposable = RetrofitWrap.getLazyInstance().getUserSig(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TxImSignCallback(callBack))
        disposables.add(disposable)
    }

    fun getConfig(callBack: BaseCallback<JSONObject>) {
        // The call takes no parameters and issues setTxUserInfo; the response is not mapped to a
        // bean but is handed over as a raw fastjson JSONObject.
        val disposable = RetrofitWrap.getLazyInstance().setTxUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ConfigCallback(callBack))
        disposables.add(disposable)
    }

    fun login(param: Map<String, String>, callBack: BaseCallback<UserLoginInfoBean>) {
        // The repository adds nothing to param before loginWithMobileOauth, so every field the
        // request needs must already be in the map.
        val disposable = RetrofitWrap.getLazyInstance().loginWithMobileOauth(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LoginCallback(callBack))
        disposables.add(disposable)
    }


    fun getMainCategories(callBack: BaseCallback<MainCategoryBean>) {
        // This is a parameterless getCollectionCategory request, delivered as MainCategoryBean.
        val disposable = RetrofitWrap.getLazyInstance().getCollectionCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MainCategoryCallback(callBack))
        disposables.add(disposable)
    }


    fun getCollectionList(
        param: Map<String, String>,
        callBack: BaseCallback<CollectionListInfoUtilBean>
    ) {
        // The request issued is getAuctionList with param as given, and the response arrives as
        // CollectionListInfoUtilBean.
        val disposable = RetrofitWrap.getLazyInstance().getAuctionList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionListCallback(callBack))
        disposables.add(disposable)
    }


    fun getHomeInfo(map: Map<String, String>, callBack: BaseCallback<MainHomeInfoBean>) {
        // Home information comes from the getBannerList request, and the callback receives it
        // typed as MainHomeInfoBean.
        val disposable = RetrofitWrap.getLazyInstance().getBannerList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MainHomeCallback(callBack))
        disposables.add(disposable)
    }


    fun getCollectShops(map: Map<String, String>, callBack: BaseCallback<MainCollectShopBean>) {
        // The map goes to getShopList unchanged, and the result is delivered as
        // MainCollectShopBean.
        val disposable = RetrofitWrap.getLazyInstance().getShopList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MainCollectShopCallback(callBack))
        disposables.add(disposable)
    }

    fun getMineOrderNum(callBack: BaseCallback<MineOrderNumBean>) {
        // This shares its bean type with getMineOrderCount but queries getUserOrderNumber, so the
        // two methods are not interchangeable.
        val disposable = RetrofitWrap.getLazyInstance().getUserOrderNumber()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MineOrderNumCallback(callBack))
        disposables.add(disposable)
    }

    fun getMineOrderCount(callBack: BaseCallback<MineOrderNumBean>) {
        // It returns the same MineOrderNumBean type as getMineOrderNum, but the data comes from
        // getShopOrderNumber through its own observer class.
        val disposable = RetrofitWrap.getLazyInstance().getShopOrderNumber()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MineOrderCountCallback(callBack))
        disposables.add(disposable)
    }

    fun getUserInfo(callBack: BaseCallback<UserInfoBean>) {
        // getPersonCenterInfo takes no parameters, and the result is typed as UserInfoBean.
        val disposable = RetrofitWrap.getLazyInstance().getPersonCenterInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserInfoCallback(callBack))
        disposables.add(disposable)
    }


    fun getAppVersion(map: Map<String, String>, callBack: BaseCallback<AppVersionBean>) {
        // The map is sent to checkVersionUpdate, and the AppVersionBean reaches the callback on
        // the main thread.
        val disposable = RetrofitWrap.getLazyInstance().checkVersionUpdate(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AppVersionCallback(callBack))
        disposables.add(disposable)
    }

    /**
     * This class adapts NetworkObserver hooks to BaseCallback. Only onStart, dismissLoading and
     * onData are overridden, so any other observer behaviour stays as NetworkObserver defines it.
     */
    class RulesCallback(val callBack: BaseCallback<RulesInfoBean>) :
        NetworkObserver<RulesInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            // Because dismissLoading maps to onFinish, the callback's finish signal comes exactly
            // when the base observer calls dismissLoading.
            callBack.onFinish()
        }

        override fun onData(res: RulesInfoBean) {
            callBack.onResult(res)
        }

    }

    /**
     * It uses the same three-hook forwarding as RulesCallback, typed for AuctionSessionListBean.
     */
    class AuctionSessionCallback(val callBack: BaseCallback<AuctionSessionListBean>) :
        NetworkObserver<AuctionSessionListBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: AuctionSessionListBean) {
            callBack.onResult(res)
        }

    }


    /**
     * It uses the same forwarding as RulesCallback, typed for GetTXIMSignBean.
     */
    class TxImSignCallback(val callBack: BaseCallback<GetTXIMSignBean>) :
        NetworkObserver<GetTXIMSignBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: GetTXIMSignBean) {
            callBack.onResult(res)
        }

    }


    /**
     * Because it is typed on JSONObject, onResult receives the response without any bean mapping.
     */
    class ConfigCallback(val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }

    }

    /**
     * It uses the same forwarding as RulesCallback, carrying UserLoginInfoBean.
     */
    class LoginCallback(val callBack: BaseCallback<UserLoginInfoBean>) :
        NetworkObserver<UserLoginInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: UserLoginInfoBean) {
            callBack.onResult(res)
        }

    }


    /**
     * It uses the same forwarding as RulesCallback, carrying MainCategoryBean.
     */
    class MainCategoryCallback(val callBack: BaseCallback<MainCategoryBean>) :
        NetworkObserver<MainCategoryBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: MainCategoryBean) {
            callBack.onResult(res)
        }

    }


    /**
     * It uses the same forwarding as RulesCallback, carrying CollectionListInfoUtilBean.
     */
    class CollectionListCallback(val callBack: BaseCallback<CollectionListInfoUtilBean>) :
        NetworkObserver<CollectionListInfoUtilBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: CollectionListInfoUtilBean) {
            callBack.onResult(res)
        }

    }


    /**
     * It uses the same forwarding as RulesCallback, carrying MainHomeInfoBean.
     */
    class MainHomeCallback(val callBack: BaseCallback<MainHomeInfoBean>) :
        NetworkObserver<MainHomeInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: MainHomeInfoBean) {
            callBack.onResult(res)
        }

    }

    /**
     * It uses the same forwarding as RulesCallback, carrying MainCollectShopBean.
     */
    class MainCollectShopCallback(val callBack: BaseCallback<MainCollectShopBean>) :
        NetworkObserver<MainCollectShopBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: MainCollectShopBean) {
            callBack.onResult(res)
        }
    }

    /**
     * It forwards MineOrderNumBean for the getUserOrderNumber request.
     */
    class MineOrderNumCallback(val callBack: BaseCallback<MineOrderNumBean>) :
        NetworkObserver<MineOrderNumBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: MineOrderNumBean) {
            callBack.onResult(res)
        }
    }

    /**
     * It is identical to MineOrderNumCallback except for its name and is used only by
     * getMineOrderCount.
     */
    class MineOrderCountCallback(val callBack: BaseCallback<MineOrderNumBean>) :
        NetworkObserver<MineOrderNumBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: MineOrderNumBean) {
            callBack.onResult(res)
        }
    }


    /**
     * It uses the same forwarding as RulesCallback, carrying UserInfoBean.
     */
    class UserInfoCallback(val callBack: BaseCallback<UserInfoBean>) :
        NetworkObserver<UserInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: UserInfoBean) {
            callBack.onResult(res)
        }
    }


    /**
     * It uses the same forwarding as RulesCallback, carrying AppVersionBean.
     */
    class AppVersionCallback(val callBack: BaseCallback<AppVersionBean>) :
        NetworkObserver<AppVersionBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: AppVersionBean) {
            callBack.onResult(res)
        }

    }
}
