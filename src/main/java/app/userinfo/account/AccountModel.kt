/*
 * Sends seven account requests through RetrofitWrap.getLazyInstance() and delivers each reply to a
 * BaseCallback chosen by the caller. Every request is subscribed on the RxJava io scheduler and
 * observed on the Android main thread, so the callback methods run on the main thread. The only
 * state the methods share is the disposables collection inherited from BaseModel, where each
 * subscription is stored. The nested observers only relay NetworkObserver hooks to the callback
 * and add no parsing or status checks, so checking the reply is left to the presenter.
 */
package app.userinfo.account

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.BindNewPhoneBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.VerifyPhoneInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap

/**
 * One method per account request. Each builds its call from RetrofitWrap.getLazyInstance(), passes the
 * subscription handle to disposables, and reports through a nested observer that wraps the given
 * callback.
 */
class AccountModel : BaseModel() {
    fun requestImSign(map: Map<String, String>, callBack: BaseCallback<GetTXIMSignBean>) {
        // subscribeOn runs the call on the io scheduler and observeOn moves every event to the
        // main thread, which is why presenters can touch views inside their callbacks; this same
        // chain is repeated in each method below, so a change to threading must be made in every
        // one.
        val disposable = RetrofitWrap.getLazyInstance().getUserSig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ImSignObserver(callBack))
        // subscribeWith returns the ImSignObserver it was given, which is what makes it usable as
        // the disposable stored here.
        disposables.add(disposable)
    }

    /**
     * The map is forwarded unchanged; AccountPresenter fills it with mobile, verify_code and key.
     */
    fun requestBindNewPhone(param: Map<String, String>, callBack: BaseCallback<BindNewPhoneBean>) {
        val disposable = RetrofitWrap.getLazyInstance().changeMobile(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BindPhoneObserver(callBack))
        disposables.add(disposable)
    }

    /**
     * The reply is a raw fastjson JSONObject rather than a bean, so the caller has to read the
     * code field itself.
     */
    fun requestCancelAccount(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val disposable = RetrofitWrap.getLazyInstance().deleteUserAccount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CancelAccountObserver(callBack))
        disposables.add(disposable)
    }

    /**
     * Expects mobile and scene entries, passed through as AccountPresenter built them.
     */
    fun requestSendCode(param: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val disposable = RetrofitWrap.getLazyInstance().sendMobileCode(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SendCodeObserver(callBack))
        disposables.add(disposable)
    }

    /**
     * Sends whatever pay_password it receives; any hashing is done by the caller before this
     * point.
     */
    fun requestPayPassword(param: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        val disposable = RetrofitWrap.getLazyInstance().setPayPassword(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PayPasswordObserver(callBack))
        disposables.add(disposable)
    }

    /**
     * This is the only request here that takes no parameter map.
     */
    fun requestUserInfo(callBack: BaseCallback<UserInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getPersonCenterInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserInfoObserver(callBack))
        disposables.add(disposable)
    }

    fun requestVerifyPhone(param: Map<String, String>, callBack: BaseCallback<VerifyPhoneInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().verifyMobile(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(VerifyPhoneObserver(callBack))
        disposables.add(disposable)
    }

    // Observers
    class ImSignObserver(private val callBack: BaseCallback<GetTXIMSignBean>) : NetworkObserver<GetTXIMSignBean>() {
        /**
         * dismissLoading goes to onStart, onComplete to onFinish and onData to onResult; the six
         * observers below use the same mapping with their own payload type.
         */
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: GetTXIMSignBean) = callBack.onResult(data)
    }

    class BindPhoneObserver(private val callBack: BaseCallback<BindNewPhoneBean>) : NetworkObserver<BindNewPhoneBean>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: BindNewPhoneBean) = callBack.onResult(data)
    }

    class CancelAccountObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: JSONObject) = callBack.onResult(data)
    }

    class SendCodeObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: JSONObject) = callBack.onResult(data)
    }

    class PayPasswordObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: JSONObject) = callBack.onResult(data)
    }

    class UserInfoObserver(private val callBack: BaseCallback<UserInfoBean>) : NetworkObserver<UserInfoBean>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: UserInfoBean) = callBack.onResult(data)
    }

    class VerifyPhoneObserver(private val callBack: BaseCallback<VerifyPhoneInfoBean>) : NetworkObserver<VerifyPhoneInfoBean>() {
        override fun dismissLoading() = callBack.onStart()
        override fun onComplete() = callBack.onFinish()
        override fun onData(data: VerifyPhoneInfoBean) = callBack.onResult(data)
    }
}
