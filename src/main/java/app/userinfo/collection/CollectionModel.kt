package app.userinfo.collection

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionLotListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionShopListInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap

/**
 * Issues the two collection list requests. Each subscription handle is passed to disposables, and
 * results reach the caller only through its BaseCallback.
 */
class CollectionModel : BaseModel() {
    fun fetchLotList(map: Map<String, String>, callBack: BaseCallback<CollectionLotListInfoBean>) {
        val disposable = RetrofitWrap.lazyInstance.getCollectionLotList(map)
                .l(h.a.f0.a_2.a())
                .e(h.a.v.b.a_2.a())
                .m(LotListObserver(callBack))
        disposables.b(disposable)
    }

    fun fetchShopList(map: Map<String, String>, callBack: BaseCallback<CollectionShopListInfoBean>) {
        val disposable = RetrofitWrap.lazyInstance.getCollectionShopList(map)
                .l(h.a.f0.a_2.a())
                .e(h.a.v.b.a_2.a())
                .m(ShopListObserver(callBack))
        disposables.b(disposable)
    }

    /**
     * This is nested, not inner, so it keeps only the callback and no reference to the model.
     * dismissLoading is relayed as onStart, onComplete as onFinish.
     */
    class LotListObserver(private val callBack: BaseCallback<CollectionLotListInfoBean>) : NetworkObserver<CollectionLotListInfoBean>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onSuccess(data: CollectionLotListInfoBean) = callBack.onResult(data)
    }

    /**
     * Same relay as LotListObserver, for the shop list.
     */
    class ShopListObserver(private val callBack: BaseCallback<CollectionShopListInfoBean>) : NetworkObserver<CollectionShopListInfoBean>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onSuccess(data: CollectionShopListInfoBean) = callBack.onResult(data)
    }
}
