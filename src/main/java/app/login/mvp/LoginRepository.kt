/*
 * Issues each login-related network call through RetrofitWrap and adapts the reply to a
 * BaseCallback. Every public method takes its call from RetrofitWrap.getLazyInstance() and runs it
 * on RxJava's io scheduler. Results are delivered on the Android main thread to an observer, which
 * is then added to the disposables collection inherited from BaseModel. The nested observer
 * classes differ only in their data type: each maps NetworkObserver's onStart, dismissLoading and
 * onData to the callback's onStart, onFinish and onResult. No response is inspected here, so code
 * checks are left to the callback.
 */
package app.login.mvp

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginRepository : BaseModel() {
    fun fetchRules(requestBody: Map<String, String>, callBack: BaseCallback<RulesInfoBean>) {
        // subscribeWith returns the observer it was given, so the same RulesObserver that receives
        // the reply is what gets added to disposables; every method below repeats this pattern.
        RetrofitWrap.getLazyInstance().getSpecialArticle(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RulesObserver(callBack))
            .let { disposables.add(it) }
    }

    fun fetchImSign(requestBody: Map<String, String>, callBack: BaseCallback<GetTXIMSignBean>) {
        RetrofitWrap.getLazyInstance().getUserSig(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ImSignObserver(callBack))
            .let { disposables.add(it) }
    }

    /**
     * Takes no request map, so the call carries no parameters from the caller.
     */
    fun fetchConfig(callBack: BaseCallback<JSONObject>) {
        RetrofitWrap.getLazyInstance().setTxUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ConfigObserver(callBack))
            .let { disposables.add(it) }
    }

    /**
     * loginByToken, loginBySmsCode and loginByAppCode share the UserLoginInfoBean callback type,
     * but each one calls a different endpoint and wraps the callback in its own observer class.
     */
    fun loginByToken(requestBody: Map<String, String>, callBack: BaseCallback<UserLoginInfoBean>) {
        RetrofitWrap.getLazyInstance().loginWithMobileOauth(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TokenLoginObserver(callBack))
            .let { disposables.add(it) }
    }

    fun loginBySmsCode(requestBody: Map<String, String>, callBack: BaseCallback<UserLoginInfoBean>) {
        RetrofitWrap.getLazyInstance().loginWithMobileCode(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SmsLoginObserver(callBack))
            .let { disposables.add(it) }
    }

    fun loginByAppCode(requestBody: Map<String, String>, callBack: BaseCallback<UserLoginInfoBean>) {
        RetrofitWrap.getLazyInstance().loginWithWeOpen(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AppCodeLoginObserver(callBack))
            .let { disposables.add(it) }
    }

    fun sendSmsCode(requestBody: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        RetrofitWrap.getLazyInstance().sendMobileCode(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SmsCodeObserver(callBack))
            .let { disposables.add(it) }
    }

    /**
     * Like fetchConfig, this sends no parameters supplied by the caller.
     */
    fun fetchUserInfo(callBack: BaseCallback<UserInfoBean>) {
        RetrofitWrap.getLazyInstance().getPersonCenterInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserInfoObserver(callBack))
            .let { disposables.add(it) }
    }

    /**
     * Bridges NetworkObserver events to a BaseCallback without changing or filtering the data.
     */
    class RulesObserver(private val callBack: BaseCallback<RulesInfoBean>) : NetworkObserver<RulesInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        /**
         * dismissLoading is mapped to onFinish, so the callback's finish hook runs whenever
         * NetworkObserver calls dismissLoading.
         */
        override fun dismissLoading() {
            callBack.onFinish()
        }

        /**
         * Passes the parsed bean through unchanged, so any code check is up to the callback.
         */
        override fun onData(data: RulesInfoBean) {
            callBack.onResult(data)
        }
    }

    /**
     * Same forwarding as RulesObserver, typed for GetTXIMSignBean.
     */
    class ImSignObserver(private val callBack: BaseCallback<GetTXIMSignBean>) : NetworkObserver<GetTXIMSignBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(data: GetTXIMSignBean) {
            callBack.onResult(data)
        }
    }

    /**
     * Same forwarding for a raw JSONObject reply; when NoopJsonObserver is the callback, every
     * event ends in a no-op.
     */
    class ConfigObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(data: JSONObject) {
            callBack.onResult(data)
        }
    }

    /**
     * Forwards token-login replies; the presenter checks for code 200 before calling
     * onLoginSuccess.
     */
    class TokenLoginObserver(private val callBack: BaseCallback<UserLoginInfoBean>) : NetworkObserver<UserLoginInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(data: UserLoginInfoBean) {
            callBack.onResult(data)
        }
    }

    /**
     * Forwards SMS-code login replies exactly as TokenLoginObserver does.
     */
    class SmsLoginObserver(private val callBack: BaseCallback<UserLoginInfoBean>) : NetworkObserver<UserLoginInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(data: UserLoginInfoBean) {
            callBack.onResult(data)
        }
    }

    /**
     * Forwards app-code login replies exactly as TokenLoginObserver does.
     */
    class AppCodeLoginObserver(private val callBack: BaseCallback<UserLoginInfoBean>) : NetworkObserver<UserLoginInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(data: UserLoginInfoBean) {
            callBack.onResult(data)
        }
    }

    /**
     * Forwards the send-code reply as a raw JSONObject, so the callback must read code itself.
     */
    class SmsCodeObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(data: JSONObject) {
            callBack.onResult(data)
        }
    }

    /**
     * Forwards user info; the presenter's callback passes every result to the view without a code
     * check.
     */
    class UserInfoObserver(private val callBack: BaseCallback<UserInfoBean>) : NetworkObserver<UserInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(data: UserInfoBean) {
            callBack.onResult(data)
        }
    }
}
