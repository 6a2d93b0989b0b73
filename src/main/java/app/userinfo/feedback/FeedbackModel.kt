/*
 * Submits feedback through RetrofitWrap.getLazyInstance() on the io scheduler, observes the result
 * on the main thread and keeps the subscription in disposables. FeedbackObserver relays the raw
 * JSONObject reply to the callback, mapping dismissLoading to onStart, onComplete to onFinish and
 * onData to onResult.
 */
package app.userinfo.feedback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.network.RetrofitWrap

class FeedbackModel : BaseModel() {
    fun submitFeedback(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val disposable = RetrofitWrap.getLazyInstance().submitFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FeedbackObserver(callBack))
        disposables.add(disposable)
    }

    class FeedbackObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: JSONObject) = callBack.onResult(data)
    }
}
