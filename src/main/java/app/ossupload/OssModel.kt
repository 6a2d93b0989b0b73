/*
 * Wraps two backend calls as RxJava requests: one fetches temporary STS credentials for OSS upload
 * and one submits identity information. Each request runs on the io scheduler and delivers its
 * result on the Android main thread. Each public method subscribes a nested NetworkObserver
 * subclass that relays the observer's onStart, dismissLoading and onData hooks to the caller's
 * BaseCallback as onStart, onFinish and onResult. Every subscription is kept in the inherited
 * disposables collection.
 */
package app.ossupload

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class OssModel : BaseModel() {

    /**
     * 获取STS临时授权凭证
     */
    fun getStsToken(callBack: BaseCallback<GetOssStsTokenBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getOssStsToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(StsCallback(callBack))
        disposables.add(disposable)
    }

    /**
     * Performs no status check itself; whatever body onData receives is handed to the callback
     * unchanged.
     */
    class StsCallback(private val callBack: BaseCallback<GetOssStsTokenBean>) : NetworkObserver<GetOssStsTokenBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: GetOssStsTokenBean) {
            callBack.onResult(res)
        }
    }

    /**
     * 提交信息
     */
    fun submitInfo(json: RequestBody, callBack: BaseCallback<JSONObject>) {
        // The request body is passed through as given; building it is left to the caller.
        val disposable = RetrofitWrap.getLazyInstance().submitIdentifyInfo(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SubmitCallback(callBack))
        disposables.add(disposable)
    }

    class SubmitCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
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
}
