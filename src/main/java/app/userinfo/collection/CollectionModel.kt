/*
 * Fetches two paged lists through RetrofitWrap.getLazyInstance() and forwards each reply to a
 * BaseCallback. Both requests are subscribed on the io scheduler and observed on the Android main
 * thread, and each subscription is kept in the disposables collection inherited from BaseModel.
 * The two nested observers only relay NetworkObserver hooks to the callback: dismissLoading to
 * onStart, onComplete to onFinish and onData to onResult.
 */
package app.userinfo.collection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionLotListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionShopListInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap

class CollectionModel : BaseModel() {
    /**
     * The map is sent as CollectionPresenter built it, with page and limit already converted to
     * strings.
     */
    fun fetchLotList(map: Map<String, String>, callBack: BaseCallback<CollectionLotListInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getFocusCollectionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LotListObserver(callBack))
        disposables.add(disposable)
    }

    fun fetchShopList(map: Map<String, String>, callBack: BaseCallback<CollectionShopListInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getUserFollowShopList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ShopListObserver(callBack))
        disposables.add(disposable)
    }

    /**
     * This observer has the same relay shape as ShopListObserver, typed to the lot list bean.
     */
    class LotListObserver(private val callBack: BaseCallback<CollectionLotListInfoBean>) : NetworkObserver<CollectionLotListInfoBean>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: CollectionLotListInfoBean) = callBack.onResult(data)
    }

    class ShopListObserver(private val callBack: BaseCallback<CollectionShopListInfoBean>) : NetworkObserver<CollectionShopListInfoBean>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: CollectionShopListInfoBean) = callBack.onResult(data)
    }
}
