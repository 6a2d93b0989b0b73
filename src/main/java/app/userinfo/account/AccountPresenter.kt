/*
 * Turns account actions from an AccountView into request maps, hands them to AccountModel and
 * reports back to the view only when the reply carries code 200. The model is produced by
 * createModel and read as the nullable model, so every action is skipped silently when model is
 * null. Any other code produces no view call, and the onStart and onFinish hooks are left empty
 * throughout.
 */
package app.userinfo.account

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.BindNewPhoneBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.VerifyPhoneInfoBean
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.EncryptUtils

class AccountPresenter(view: AccountView) : BasePresenter<AccountView, AccountModel>(view) {
    override fun createModel(): AccountModel = AccountModel()

    /**
     * Only the mobile number is sent, and on success the whole bean goes to the view.
     */
    fun fetchImSign(mobile: String) {
        val map = mapOf("mobile" to mobile)
        model?.requestImSign(map, object : BaseCallback<GetTXIMSignBean>() {
            override fun onStart() {}
            override fun onResult(data: GetTXIMSignBean) {
                if (200 == data.code) {
                    view.showImSign(data)
                }
            }
            override fun onFinish() {}
        })
    }

    fun bindNewPhone(mobile: String, verifyCode: String, key: String) {
        val map = mapOf(
            "mobile" to mobile,
            "verify_code" to verifyCode,
            "key" to key
        )
        model?.requestBindNewPhone(map, object : BaseCallback<BindNewPhoneBean>() {
            override fun onStart() {}
            override fun onResult(data: BindNewPhoneBean) {
                if (data.code == 200) {
                    view.showBindNewPhone(data)
                }
            }
            override fun onFinish() {}
        })
    }

    fun cancelAccount(verifyCode: String) {
        val map = mapOf("verify_code" to verifyCode)
        model?.requestCancelAccount(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {}
            override fun onResult(data: JSONObject) {
                // getIntValue yields 0 when the reply has no code field, so a missing code is
                // treated the same as any failure.
                if (200 == data.getIntValue("code")) {
                    // The message comes first and onCancelSuccess second; setPayPassword uses the
                    // same order, and showMessage is not declared in AccountView itself.
                    view.showMessage("注销成功")
                    view.onCancelSuccess()
                }
            }
            override fun onFinish() {}
        })
    }

    fun sendVerifyCode(mobile: String, scene: String) {
        val map = mapOf(
            "mobile" to mobile,
            "scene" to scene,
        )
        model?.requestSendCode(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {}
            override fun onResult(data: JSONObject) {
                if (data.getIntValue("code") == 200) {
                    // Unlike the other success paths, this confirmation is raised through
                    // ToastUtils instead of through the view.
                    ToastUtils.showShort("验证码已发送")
                    view.onCodeSent()
                }
            }
            override fun onFinish() {}
        })
    }

    fun setPayPassword(payPassword: String, key: String) {
        // The password leaves as an MD5 hex digest in lower case: EncryptUtils produces 32
        // upper-case hex characters, and lowercase() keeps the digits and turns A–F into a–f.
        val map = mapOf(
            "pay_password" to EncryptUtils.encryptMD5ToString(payPassword).lowercase(),
            "key" to key,
        )
        model?.requestPayPassword(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {}
            override fun onResult(data: JSONObject) {
                if (data.getIntValue("code") == 200) {
                    view.showMessage("设置成功")
                    view.onPayPasswordSet()
                    // onFinish2 is not declared in AccountView and runs only after
                    // onPayPasswordSet.
                    view.onFinish2()
                }
            }
            override fun onFinish() {}
        })
    }

    /**
     * No input is taken, matching the parameterless requestUserInfo.
     */
    fun loadUserInfo() {
        model?.requestUserInfo(object : BaseCallback<UserInfoBean>() {
            override fun onStart() {}
            override fun onResult(data: UserInfoBean) {
                if (data.code == 200) {
                    view.showUserInfo(data)
                }
            }
            override fun onFinish() {}
        })
    }

    fun verifyPhone(verifyCode: String) {
        val map = mapOf("verify_code" to verifyCode)
        model?.requestVerifyPhone(map, object : BaseCallback<VerifyPhoneInfoBean>() {
            override fun onStart() {}
            override fun onResult(data: VerifyPhoneInfoBean) {
                if (data.code == 200) {
                    view.showVerifyPhone(data)
                }
            }
            override fun onFinish() {}
        })
    }
}
