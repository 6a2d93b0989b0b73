/*
 * Runs three network requests (STS token, collection save, category list) as RxJava chains. Each
 * chain runs on the IO scheduler, delivers on the Android main thread and is subscribed with an
 * observer that forwards to a BaseCallback. Each resulting Disposable is added to the inherited
 * disposables container. The three nested observer classes are the same adapter for different
 * payload types.
 */
package app.appraise.upload

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.network.RetrofitWrap

class CollectionModel: BaseModel() {
    //获取凭证
    fun fetchOssStsToken(callBack: BaseCallback<GetOssStsTokenBean>){
        // Because of observeOn(mainThread), the callback methods run on the UI thread and may
        // touch views directly.
        var disposable = RetrofitWrap.getLazyInstance().getOssStsToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(OssTokenObserver(callBack))
        // Keeping the handle in the inherited disposables ties this subscription to the model's
        // shared container; otherwise the returned Disposable would simply be dropped.
        disposables.add(disposable)
    }

    //保存作品
    fun saveCollection(param: Map<String, String>, callBack: BaseCallback<JSONObject>){
        // The param map is passed unchanged to createCollection, so its keys must be the ones the
        // endpoint expects.
        val disposable = RetrofitWrap.getLazyInstance().createCollection(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionSaveObserver(callBack))
        disposables.add(disposable)

    }

    //作品分类
    fun fetchMainCategories(callBack: BaseCallback<MainCategoryBean>){
        val disposable = RetrofitWrap.getLazyInstance().getCollectionCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CategoryObserver(callBack))
        disposables.add(disposable)

    }

    /**
     * Maps NetworkObserver onto BaseCallback: onStart() calls onStart, dismissLoading calls onFinish,
     * and onData calls onResult. Errors stop in handleNetError and never reach the callback.
     */
    class OssTokenObserver(private val callBack: BaseCallback<GetOssStsTokenBean>): NetworkObserver<GetOssStsTokenBean>(){
        public override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            // onFinish therefore runs on each onNext and onError.
            callBack.onFinish()
        }

        override fun onData(res: GetOssStsTokenBean) {
            callBack.onResult(res)
        }
    }

    /**
     * This adapter works like OssTokenObserver. Because NetworkObserver.onNext calls
     * dismissLoading before onData, a successful save reaches onFinish before onResult.
     */
    class CollectionSaveObserver(private val callBack: BaseCallback<JSONObject>): NetworkObserver<JSONObject>(){
        public override fun onStart() {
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
     * This adapter carries the same start/finish/result mapping for the category list. Errors are
     * likewise handled only in NetworkObserver and are not passed on.
     */
    class CategoryObserver(private val callBack: BaseCallback<MainCategoryBean>): NetworkObserver<MainCategoryBean>(){
        public override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: MainCategoryBean) {
            callBack.onResult(res)
        }
    }

}
