/*
 * Wraps two appointment requests from RetrofitWrap in RxJava pipelines. Each call runs the request
 * on the io scheduler, delivers results on the Android main thread and registers the subscription
 * in the inherited disposables. Private NetworkObserver subclasses adapt the observer events to a
 * BaseCallback, forwarding onStart to onStart, dismissLoading to onFinish and onData to onResult.
 */
package app.auction.appoint

import app.callback.BaseCallback
import app.base.BaseModel
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LotAppointModel : BaseModel() {

    /**
     * Sends param through clearAppointmentBid and hands the raw JSONObject reply to the callback;
     * no code is checked at this layer.
     */
    fun submitAppoint(param: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val btn = RetrofitWrap.getLazyInstance().clearAppointmentBid(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(AppointSubmitCallback(callBack)).apply { disposables.add(this) }
    }

    fun fetchAppointList(param: Map<String, String>, callBack: BaseCallback<LotAppointListBean>) {
        val btn = RetrofitWrap.getLazyInstance().getAppointmentBid(param)
        btn.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(AppointListCallback(callBack)).apply { disposables.add(this) }
    }

    /**
     * Used only by submitAppoint, this adapter holds the caller's callback for the life of that
     * one subscription.
     */
    private class AppointSubmitCallback(private val callBack: BaseCallback<JSONObject>) :
        NetworkObserver<JSONObject>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() {  callBack.onFinish() }
        override fun onData(res: JSONObject) { callBack.onResult(res) }
    }

    private class AppointListCallback(private val callBack: BaseCallback<LotAppointListBean>) :
        NetworkObserver<LotAppointListBean>() {
        override fun onStart() {  callBack.onStart()}
        override fun dismissLoading() { callBack.onFinish()}
        override fun onData(res: LotAppointListBean) { callBack.onResult(res) }
    }
}
