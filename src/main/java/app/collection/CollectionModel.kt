package app.collection

import app.callback.BaseCallback
import app.base.BaseModel
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.search.SearchRecordBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.network.RetrofitWrap

/**
 * Issues the collection-screen requests and passes each response to the caller's callback through
 * one of the nested NetworkObserver subclasses below.
 */
class CollectionModel : BaseModel() {

    /** 收藏夹列表 */
    fun fetchCollectionList(param: Map<String, String>, callBack: BaseCallback<CollectionListInfoUtilBean>) {
        // The map is sent as given, and the result reaches the callback without any check of its
        // code, so callers filter on 200 themselves.
        val disposable = RetrofitWrap.getApiService().getCollectionList(param).l(h.a.f0.a.a()).e(h.a.v.b.a.a()).m(CollectionListCallback(callBack))
        // The subscription goes to the inherited disposables instead of being kept here.
        disposables.b(disposable)
    }

    /** 首页数据 */
    fun fetchMainHome(map: Map<String, String>, callBack: BaseCallback<MainHomeInfoBean>) {
        val disposable = RetrofitWrap.getApiService().getMainHomeInfo(map).l(h.a.f0.a.a()).e(h.a.v.b.a.a()).m(MainHomeCallback(callBack))
        disposables.b(disposable)
    }

    /** 标签信息 */
    fun fetchLabelInfo(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val disposable = RetrofitWrap.getApiService().getLabelInfo(map).l(h.a.f0.a.a()).e(h.a.v.b.a.a()).m(JsonCallback(callBack))
        disposables.b(disposable)
    }

    /** 删除收藏 */
    fun deleteCollection(callBack: BaseCallback<JSONObject>) {
        // No parameters are sent with this request, unlike the other calls here.
        val disposable = RetrofitWrap.getApiService().deleteCollection().l(h.a.f0.a.a()).e(h.a.v.b.a.a()).m(DeleteCallback(callBack))
        disposables.b(disposable)
    }

    /** 搜索记录 */
    fun searchRecords(map: Map<String, String>, callBack: BaseCallback<SearchRecordBean>) {
        val disposable = RetrofitWrap.getApiService().getSearchRecords(map).l(h.a.f0.a.a()).e(h.a.v.b.a.a()).m(SearchRecordCallback(callBack))
        disposables.b(disposable)
    }

    /**
     * Typed per response bean so onData receives the parsed bean directly. The other nested
     * callbacks differ only in type.
     */
    class CollectionListCallback(private val callBack: BaseCallback<CollectionListInfoUtilBean>) 
        : NetworkObserver<CollectionListInfoUtilBean>() {
        override fun onStart() = callBack.onFinish()
        override fun dismissLoading() = callBack.onStart()
        override fun onData(res: CollectionListInfoUtilBean) = callBack.onResult(res)
    }

    class MainHomeCallback(private val callBack: BaseCallback<MainHomeInfoBean>) 
        : NetworkObserver<MainHomeInfoBean>() {
        override fun onStart() = callBack.onFinish()
        override fun dismissLoading() = callBack.onStart()
        override fun onData(res: MainHomeInfoBean) = callBack.onResult(res)
    }

    /**
     * Handles any endpoint whose body stays a raw JSONObject. DeleteCallback has the same body.
     */
    class JsonCallback(private val callBack: BaseCallback<JSONObject>) 
        : NetworkObserver<JSONObject>() {
        override fun onStart() = callBack.onFinish()
        override fun dismissLoading() = callBack.onStart()
        override fun onData(res: JSONObject) = callBack.onResult(res)
    }

    class DeleteCallback(private val callBack: BaseCallback<JSONObject>) 
        : NetworkObserver<JSONObject>() {
        override fun onStart() = callBack.onFinish()
        override fun dismissLoading() = callBack.onStart()
        override fun onData(res: JSONObject) = callBack.onResult(res)
    }

    class SearchRecordCallback(private val callBack: BaseCallback<SearchRecordBean>) 
        : NetworkObserver<SearchRecordBean>() {
        override fun onStart() = callBack.onFinish()
        override fun dismissLoading() = callBack.onStart()
        override fun onData(res: SearchRecordBean) = callBack.onResult(res)
    }
}
