/*
 * Runs each collection-related request from the lazily obtained RetrofitWrap instance as an RxJava
 * chain that does the network call on the io scheduler and delivers results on the Android main
 * thread. Every public method builds its chain, subscribes it with one of the nested adapter
 * classes, and stores the returned subscription in the disposables container inherited from
 * BaseModel. The adapters are thin NetworkObserver subclasses that pass a decoded response to
 * BaseCallback.onResult and completion to onFinish, so callers only implement BaseCallback.
 * Methods with a map parameter send it unchanged as the request parameters; the others send none.
 */
package app.collection.manage

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDetailInfoBean
import com.ixnotix.dingzang.model.dc.collection.CollectionUploadSucBean
import com.ixnotix.dingzang.model.dc.collection.UserCollectionListBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own; every request's subscription goes into the inherited disposables
 * container, which is the single handle the owner has on requests still in flight.
 */
class CollectionApi : BaseModel() {

    /**
     * Adapter for the STS token request: NetworkObserver invokes these hooks and each one forwards
     * to the wrapped BaseCallback, so the caller never sees the observer type. The same three-hook
     * pattern repeats in every nested class below, differing only in the response type.
     */
    class OssStsTokenCallback(private val callBack: BaseCallback<GetOssStsTokenBean>) : NetworkObserver<GetOssStsTokenBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        /**
         * Receives the decoded response body; it runs on the main thread because the chain that
         * subscribes this observer calls observeOn(AndroidSchedulers.mainThread()).
         */
        override fun onData(res: GetOssStsTokenBean) {
            callBack.onResult(res)
        }
    }

    class UploadCollectionCallback(private val callBack: BaseCallback<CollectionUploadSucBean>) : NetworkObserver<CollectionUploadSucBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: CollectionUploadSucBean) {
            callBack.onResult(res)
        }
    }

    class CollectionDatingCallback(private val callBack: BaseCallback<CollectionDatingBean>) : NetworkObserver<CollectionDatingBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: CollectionDatingBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Typed on a raw fastjson JSONObject rather than a bean, so the caller reads fields by key;
     * CollectionSummaryCallback, CollectionRecordCallback, CollectionFeedbackCallback and
     * CollectionCommentCallback share this shape.
     */
    class CollectionStatusCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    class CollectionDetailCallback(private val callBack: BaseCallback<CollectionDetailInfoBean>) : NetworkObserver<CollectionDetailInfoBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: CollectionDetailInfoBean) {
            callBack.onResult(res)
        }
    }

    class CollectionSummaryCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    class CollectionRecordCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    class UserCollectionListCallback(private val callBack: BaseCallback<UserCollectionListBean>) : NetworkObserver<UserCollectionListBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: UserCollectionListBean) {
            callBack.onResult(res)
        }
    }

    class CollectionFeedbackCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    class CollectionCommentCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    class MainCategoriesCallback(private val callBack: BaseCallback<MainCategoryBean>) : NetworkObserver<MainCategoryBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: MainCategoryBean) {
            callBack.onResult(res)
        }
    }

    class UserAddressListCallback(private val callBack: BaseCallback<UserAddressListInfoBean>) : NetworkObserver<UserAddressListInfoBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: UserAddressListInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Takes no parameters; the request starts when subscribeWith attaches the observer, since
     * Retrofit's Rx call adapters produce cold observables that only run on subscription.
     */
    fun fetchOssStsToken(callBack: BaseCallback<GetOssStsTokenBean>) {
        // subscribeOn moves the network call onto the io scheduler and observeOn hands every
        // callback to the main thread; subscribeWith returns the same observer instance it was
        // given, and that instance is what gets stored below.
        val subscription = RetrofitWrap.getLazyInstance().getOssStsToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(OssStsTokenCallback(callBack))
        // Without this add the subscription would be unreachable from the model and could not be
        // disposed together with the others.
        this.disposables.add(subscription)
    }

    /**
     * The map is forwarded untouched; no keys are checked here, so an empty or incomplete map
     * reaches the server as it is.
     */
    fun uploadCollection(map: Map<String, String>, callBack: BaseCallback<CollectionUploadSucBean>) {
        val subscription = RetrofitWrap.getLazyInstance().uploadCollection(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UploadCollectionCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Like the token request, this sends no parameters and yields a typed CollectionDatingBean.
     */
    fun fetchCollectionDating(callBack: BaseCallback<CollectionDatingBean>) {
        val subscription = RetrofitWrap.getLazyInstance().getCollectionDating()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionDatingCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Sends the map to RetrofitWrap's deleteCollection request; the reply reaches the caller as a
     * raw JSONObject through CollectionStatusCallback.
     */
    fun fetchCollectionStatus(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val subscription = RetrofitWrap.getLazyInstance().deleteCollection(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionStatusCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Sends the map to getUserCollectionDetails and delivers the parsed CollectionDetailInfoBean.
     */
    fun fetchCollectionDetail(map: Map<String, String>, callBack: BaseCallback<CollectionDetailInfoBean>) {
        val subscription = RetrofitWrap.getLazyInstance().getUserCollectionDetails(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionDetailCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Sends the map to RetrofitWrap's auctionDown request and passes back the untyped JSONObject
     * reply.
     */
    fun fetchCollectionSummary(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val subscription = RetrofitWrap.getLazyInstance().auctionDown(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionSummaryCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Sends the map to RetrofitWrap's editCollection request; the result is a raw JSONObject.
     */
    fun fetchCollectionRecord(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val subscription = RetrofitWrap.getLazyInstance().editCollection(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionRecordCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Sends the map to getUserCollectionList; each call is a separate subscription, so overlapping
     * calls can complete in any order and each one reaches its own callback.
     */
    fun fetchUserCollectionList(map: Map<String, String>, callBack: BaseCallback<UserCollectionListBean>) {
        val subscription = RetrofitWrap.getLazyInstance().getUserCollectionList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserCollectionListCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Sends the map to RetrofitWrap's createIdle request, with the reply delivered as a JSONObject
     * through CollectionFeedbackCallback.
     */
    fun fetchCollectionFeedback(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val subscription = RetrofitWrap.getLazyInstance().createIdle(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionFeedbackCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Sends the map to RetrofitWrap's createAuction request, with the reply delivered as a
     * JSONObject through CollectionCommentCallback.
     */
    fun fetchCollectionComment(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val subscription = RetrofitWrap.getLazyInstance().createAuction(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionCommentCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Parameterless call to getCollectionCategory; the result arrives as a MainCategoryBean.
     */
    fun fetchMainCategories(callBack: BaseCallback<MainCategoryBean>) {
        val subscription = RetrofitWrap.getLazyInstance().getCollectionCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MainCategoriesCallback(callBack))
        this.disposables.add(subscription)
    }

    /**
     * Sends the map to getAddressList and delivers a UserAddressListInfoBean; it follows the same
     * schedule-subscribe-store sequence as every method above.
     */
    fun fetchUserAddressList(map: Map<String, String>, callBack: BaseCallback<UserAddressListInfoBean>) {
        val subscription = RetrofitWrap.getLazyInstance().getAddressList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserAddressListCallback(callBack))
        this.disposables.add(subscription)
    }
}
