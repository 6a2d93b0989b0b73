/*
 * Issues five network requests through the shared RetrofitWrap instance and hands each response
 * back through a BaseCallback. Every fetch method follows one pattern: build the request
 * observable, run it on the IO scheduler, deliver results on the Android main thread, subscribe
 * with a small adapter class, and add the resulting Disposable to the inherited disposables. Each
 * adapter maps the NetworkObserver hooks onto the callback: onStart to onStart, dismissLoading to
 * onFinish, and onData to onResult. Callers therefore only implement BaseCallback and never see
 * the observer.
 */
package app.collection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.callback.BaseCallback
import app.base.BaseModel
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.search.SearchRecordBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.network.RetrofitWrap

class CollectionModel : BaseModel() {

    /** 收藏夹列表 */
    fun fetchCollectionList(param: Map<String, String>, callBack: BaseCallback<CollectionListInfoUtilBean>) {
        // Requests the list through getAuctionList with the caller's map passed unchanged. Because
        // of observeOn, the callback runs on the main thread, so the presenter may touch the view
        // directly.
        val disposable = RetrofitWrap.getLazyInstance().getAuctionList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(CollectionListCallback(callBack))
        // Keeping the subscription in disposables, instead of dropping it, leaves a handle so it
        // can be disposed with the model's other requests.
        disposables.add(disposable)
    }

    /** 首页数据 */
    fun fetchMainHome(map: Map<String, String>, callBack: BaseCallback<MainHomeInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getBannerList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(MainHomeCallback(callBack))
        disposables.add(disposable)
    }

    /** 标签信息 */
    fun fetchLabelInfo(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // The label request goes through setMemberLabel, and the raw fastjson JSONObject is
        // returned without being mapped to a bean.
        val disposable = RetrofitWrap.getLazyInstance().setMemberLabel(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(JsonCallback(callBack))
        disposables.add(disposable)
    }

    /** 删除收藏 */
    fun deleteCollection(callBack: BaseCallback<JSONObject>) {
        // Takes no parameters, so deleteMemberLabel is called with nothing from the caller.
        val disposable = RetrofitWrap.getLazyInstance().deleteMemberLabel().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(DeleteCallback(callBack))
        disposables.add(disposable)
    }

    /** 搜索记录 */
    fun searchRecords(map: Map<String, String>, callBack: BaseCallback<SearchRecordBean>) {
        // Search records come from getMemberLabel with the given map.
        val disposable = RetrofitWrap.getLazyInstance().getMemberLabel(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(SearchRecordCallback(callBack))
        disposables.add(disposable)
    }

    class CollectionListCallback(private val callBack: BaseCallback<CollectionListInfoUtilBean>) 
        : NetworkObserver<CollectionListInfoUtilBean>() {
        override fun onStart() = callBack.onStart()
        override fun dismissLoading() = callBack.onFinish()
        override fun onData(res: CollectionListInfoUtilBean) = callBack.onResult(res)
    }

    class MainHomeCallback(private val callBack: BaseCallback<MainHomeInfoBean>) 
        : NetworkObserver<MainHomeInfoBean>() {
        override fun onStart() = callBack.onStart()
        override fun dismissLoading() = callBack.onFinish()
        override fun onData(res: MainHomeInfoBean) = callBack.onResult(res)
    }

    class JsonCallback(private val callBack: BaseCallback<JSONObject>) 
        : NetworkObserver<JSONObject>() {
        override fun onStart() = callBack.onStart()
        override fun dismissLoading() = callBack.onFinish()
        override fun onData(res: JSONObject) = callBack.onResult(res)
    }

    /**
     * Same mapping as JsonCallback, kept as its own type for the delete request.
     */
    class DeleteCallback(private val callBack: BaseCallback<JSONObject>) 
        : NetworkObserver<JSONObject>() {
        override fun onStart() = callBack.onStart()
        override fun dismissLoading() = callBack.onFinish()
        override fun onData(res: JSONObject) = callBack.onResult(res)
    }

    class SearchRecordCallback(private val callBack: BaseCallback<SearchRecordBean>) 
        : NetworkObserver<SearchRecordBean>() {
        override fun onStart() = callBack.onStart()
        override fun dismissLoading() = callBack.onFinish()
        override fun onData(res: SearchRecordBean) = callBack.onResult(res)
    }
}
