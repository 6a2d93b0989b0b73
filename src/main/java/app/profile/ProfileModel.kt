/*
 * Runs the profile screen's three network requests and hands each result back through a
 * BaseCallback. Each fetch method builds an RxJava chain from RetrofitWrap's lazy instance. The
 * request runs on the IO scheduler, results are delivered on the Android main thread, and the
 * chain is subscribed with a nested adapter that maps NetworkObserver hooks onto the callback. The
 * returned Disposable is kept in the inherited disposables collection, which is the only handle
 * this class keeps on a request in flight.
 */
package app.profile

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileModel : BaseModel() {

    fun fetchOssToken(callBack: BaseCallback<GetOssStsTokenBean>) {
        // subscribeOn moves the request off the main thread, and observeOn brings the hooks back
        // to it, so the callback may touch views directly.
        val subscribe = RetrofitWrap.getLazyInstance().getOssStsToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(OssTokenCallback(callBack))
        // Without this line the subscription would have no handle outside this method, so nothing
        // here could cancel it later.
        disposables.add(subscribe)
    }

    fun updateUserInfo(param: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val subscribe = RetrofitWrap.getLazyInstance().editUserInfo(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UpdateUserInfoCallback(callBack))
        disposables.add(subscribe)
    }

    fun fetchUserInfo(callBack: BaseCallback<UserInfoBean>) {
        val subscribe = RetrofitWrap.getLazyInstance().getPersonCenterInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserInfoCallback(callBack))
        disposables.add(subscribe)
    }

    /**
     * Forwards exactly three hooks: dismissLoading becomes onFinish, onStart stays onStart, and
     * onData becomes onResult. The other two adapters differ only in result type.
     */
    class OssTokenCallback(
        private val callBack: BaseCallback<GetOssStsTokenBean>
    ) : NetworkObserver<GetOssStsTokenBean>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: GetOssStsTokenBean) { callBack.onResult(res) }
    }

    class UpdateUserInfoCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: JSONObject) { callBack.onResult(res) }
    }

    class UserInfoCallback(
        private val callBack: BaseCallback<UserInfoBean>
    ) : NetworkObserver<UserInfoBean>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: UserInfoBean) { callBack.onResult(res) }
    }
}
