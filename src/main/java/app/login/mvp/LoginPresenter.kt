/*
 * Turns login-screen actions into request maps for LoginRepository and routes successful replies
 * to LoginView. Each public method builds a string map from its arguments and passes it, with an
 * anonymous BaseCallback, to the matching repository method. That callback forwards the reply to
 * one view method only when its code is 200. onStart and onFinish are no-ops throughout. All three
 * login paths end in view.onLoginSuccess, and calls made while model is null are skipped silently.
 */
package app.login.mvp

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.blankj.utilcode.util.ToastUtils
import app.base.BasePresenter
import app.callback.BaseCallback

class LoginPresenter(view: LoginView) : BasePresenter<LoginView, LoginRepository>(view) {
    /**
     * Supplies the repository type the base presenter holds as model; each call returns a new
     * instance.
     */
    override fun createModel(): LoginRepository = LoginRepository()

    fun fetchRules(agreekey: String) {
        val requestBody = mapOf("key" to agreekey)
        model?.fetchRules(requestBody, object : BaseCallback<RulesInfoBean>() {
            override fun onStart() = Unit

            override fun onFinish() = Unit

            override fun onResult(res: RulesInfoBean) {
                // Replies with any other code are dropped without telling the view, so the screen
                // simply receives no rules.
                if (200 == res.code) {
                    view.showRules(res)
                }
            }
        })
    }

    fun fetchImSign(mobile: String) {
        val requestBody = mapOf("mobile" to mobile)
        model?.fetchImSign(requestBody, object : BaseCallback<GetTXIMSignBean>() {
            override fun onStart() = Unit

            override fun onFinish() = Unit

            override fun onResult(res: GetTXIMSignBean) {
                if (200 == res.code) {
                    view.showImSign(res)
                }
            }
        })
    }

    fun fetchConfig() {
        // The reply goes to NoopJsonObserver, so this only triggers the request and nothing
        // reaches the view, whatever the response.
        model?.fetchConfig(NoopJsonObserver())
    }

    fun loginByToken(token: String, gyuid: String) {
        val requestBody = mapOf("token" to token, "gyuid" to gyuid)
        model?.loginByToken(requestBody, object : BaseCallback<UserLoginInfoBean>() {
            override fun onStart() = Unit

            override fun onFinish() = Unit

            override fun onResult(res: UserLoginInfoBean) {
                if (res.code == 200) {
                    view.onLoginSuccess(res)
                }
            }
        })
    }

    fun loginBySmsCode(mobile: String, verifyCode: String) {
        val requestBody = mapOf("mobile" to mobile, "verify_code" to verifyCode)
        model?.loginBySmsCode(requestBody, object : BaseCallback<UserLoginInfoBean>() {
            override fun onStart() = Unit

            override fun onFinish() = Unit

            override fun onResult(res: UserLoginInfoBean) {
                if (res.code == 200) {
                    view.onLoginSuccess(res)
                }
            }
        })
    }

    fun loginByAppCode(appcode: String) {
        val requestBody = mapOf("appcode" to appcode)
        model?.loginByAppCode(requestBody, object : BaseCallback<UserLoginInfoBean>() {
            override fun onStart() = Unit

            override fun onFinish() = Unit

            override fun onResult(res: UserLoginInfoBean) {
                if (res.code == 200) {
                    view.onLoginSuccess(res)
                }
            }
        })
    }

    fun sendSmsCode(mobile: String) {
        // scene is fixed to login, so every code sent through this method is requested as a login
        // code.
        val requestBody = mapOf("mobile" to mobile, "scene" to "login")
        model?.sendSmsCode(requestBody, object : BaseCallback<JSONObject>() {
            override fun onStart() = Unit

            override fun onFinish() = Unit

            override fun onResult(res: JSONObject) {
                // getIntValue yields 0 when code is absent, so a reply without a code counts as a
                // failure and neither the toast nor onCodeSent fires.
                if (res.getIntValue("code") == 200) {
                    ToastUtils.showShort("验证码已发送")
                    view.onCodeSent()
                }
            }
        })
    }

    fun fetchUserInfo() {
        model?.fetchUserInfo(object : BaseCallback<UserInfoBean>() {
            override fun onStart() = Unit

            override fun onFinish() = Unit

            override fun onResult(res: UserInfoBean) {
                // Unlike the other requests, no code check is made here, so every delivered result
                // goes to the view.
                view.showUserInfo(res)
            }
        })
    }

    /**
     * Callback that ignores all three events, for requests whose reply is not needed.
     */
    private class NoopJsonObserver : BaseCallback<JSONObject>() {
        override fun onStart() = Unit

        override fun onFinish() = Unit

        override fun onResult(res: JSONObject) = Unit
    }
}
