/*
 * Runs the SMS-code login screen, using the same session pipeline as the one-key screen. The user
 * types a phone number and requests a code. onCodeSent then starts a 120-second countdown on the
 * code button, and the user submits the code. Presenter answers come through the LoginView
 * overrides: onLoginSuccess stores ACCESS_TOKEN and MEMBER_ID and requests the profile, and
 * showUserInfo caches it, logs into IM and opens MainActivity. Agreement texts are fetched on
 * demand and shown in RulesActivity, and rulesTitle remembers which one was requested. The screen
 * also listens on MessageBus, starts an app-code login on wxLoginCode, and unregisters in
 * onDestroy.
 */
package com.ixnotix.dingzang.uiview.module_login.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.uiview.module_main.MainActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import app.ui.binding.ProfileFormBinding
import app.login.mvp.LoginPresenter
import app.login.mvp.LoginView
import app.util.IdFormatter
import app.log.Logger
import app.message.MessageBus
import app.message.MessageListener
import app.prefs.PrefsUtil
import app.validate.Validator
import app.text.StringUtils2
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache

class LoginActivity : BaseActivity<ProfileFormBinding, LoginPresenter>(), LoginView,
    View.OnClickListener, MessageListener {

    /**
     * Created in initView; onCodeSent and onDestroy rely on initView having run first.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Empty when no rules request is pending. It is set by the rules clicks and cleared once
     * RulesActivity opens.
     */
    private var rulesTitle = ""
    override fun createBinding() = ProfileFormBinding.inflate(layoutInflater)

    override fun initView() {
        // Registered here and removed in onDestroy, so onMessage only fires while this screen
        // exists.
        MessageBus.getInstance().addListener(this)
        // 初始化倒计时器
        countDownTimer = object : CountDownTimer(2 * 60 * 1000.toLong(), 1000) {
            // millisUntilFinished / 1000 is Long division and already whole before ceil: 119400 ms
            // gives 119 and shows "119s", while 999 ms gives 0 and only re-enables the button.
            override fun onTick(millisUntilFinished: Long) {
                val leftTimes =
                    Math.ceil((millisUntilFinished / 1000).toDouble())
                        .toInt()
                if (leftTimes == 0) {
                    binding.tvListCode.isEnabled = true
                    return
                }
                // 每隔1秒update view
                binding.tvListCode.isEnabled = false
                binding.tvListCode.text = leftTimes.toString() + "s"
            }

            // Re-enables the button and offers a resend after the full 120 s.
            override fun onFinish() {
                binding.tvListCode.isEnabled = true
                binding.tvListCode.text = "重新获取"
            }
        }
    }

    override fun initData() {
        // 添加手机号输入框的监听器
        addPhoneTextWatcher()
        binding.ivBack.setOnClickListener { finish() }

        binding.ivClearAccount.setOnClickListener(this)
        binding.tvListCode.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.tvUserRules.setOnClickListener(this)
        binding.tvPrivacyRules.setOnClickListener(this)
        binding.tvWechatLogin.setOnClickListener(this)
        binding.tvOnekeyLogin.setOnClickListener(this)
    }

    override fun initPresenter() {
        presenter = LoginPresenter(this)
    }

    /**
     * 添加手机号输入框文本变化监听器
     */
    fun addPhoneTextWatcher() {
        binding.etListAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Shows the clear icon only while the phone field holds text.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // 如果文本不为空，显示ivClearAccount，否则将其隐藏
                if (charSequence.toString().length > 0) {
                    binding.ivClearAccount.visibility = View.VISIBLE
                } else {
                    binding.ivClearAccount.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    /**
     * 用存储的手机号进行登录
     */
    fun loginWithSavedTel() {
        // The fetched signature comes back in showImSign, which calls loginIm again.
        val tel: String = PrefsUtil.getString("TEL")
        presenter.fetchImSign(tel)
    }

    /**
     * 登录IM系统
     */
    fun loginIm(userSign: String?, membenId: String) {
        // 登陆im
        val userId = IdFormatter.padUserId(membenId)
        V2TIMManager.getInstance().login(userId, userSign, object : V2TIMCallback {
            override fun onSuccess() {
                Logger.log("imsdk---login---success")
                presenter.fetchConfig()
            }

            override fun onError(code: Int, desc: String) {
                Logger.log("imsdk---login---failure, code:" + code + ", desc:" + desc)
                // Only codes 6206 and 70014 request a new signature; other errors are only logged.
                if (code == 6206 || code == 70014) { //用保存的手机号重新获取签名
                    loginWithSavedTel()
                }
            }
        })
    }

    /**
     * TEL is stored before the branch, because loginWithSavedTel reads it back.
     */
    override fun showUserInfo(res: UserInfoBean) {
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, res.data)
        PrefsUtil.putString("MEMBER_ID", "" + res.data.basicInfo.memberId)
        PrefsUtil.putString("TEL", res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME", res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR", res.data.basicInfo.headimg)

        if (!StringUtils2.isEmpty(res.data.basicInfo.txusersign)) {
            loginIm(res.data.basicInfo.txusersign, res.data.basicInfo.memberId)
        } else {
            loginWithSavedTel()
        }

        val intent = Intent(this, MainActivity::class.java)
        // Only NEW_TASK is set, so other activities in the task stay, and this screen finishes
        // itself.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
        //关闭LoginActivity
    }

    /**
     * Uses the MEMBER_ID saved earlier with the new signature.
     */
    override fun showImSign(res: GetTXIMSignBean) {
        loginIm(res.data.usersign, PrefsUtil.getString("MEMBER_ID"))
    }

    /**
     * Null data leaves the screen unchanged; otherwise the profile request continues in
     * showUserInfo.
     */
    override fun onLoginSuccess(res: UserLoginInfoBean) {
        val loginInfo = res.data
        if (loginInfo != null) {
            PrefsUtil.putString("ACCESS_TOKEN", loginInfo.accessToken)
            val memberId = res.data.client.memberId
            PrefsUtil.putString("MEMBER_ID", "" + memberId)
            presenter.fetchUserInfo() //发起请求获取用户信息

        }
    }


    /**
     * The tv_wechat_login and tv_list_code branches both require the agreement checkbox and a
     * phone number accepted by Validator.checkPhoneNumber before calling the presenter.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //验证码登录
            R.id.tv_wechat_login -> {
                if (!binding.checkData.isChecked()) {
                    showMessage("请先勾选用户协议和隐私协议")
                    return
                }
                if (Validator.checkPhoneNumber(this, binding.etListAccount.text.toString())) {
                    // Sends the phone and the code field as typed to loginBySmsCode.
                    presenter.loginBySmsCode(binding.etListAccount.text.toString(), binding.etListCode.text.toString())
                }
            }
            R.id.ivClearAccount -> {
                // Emptying the field also hides the clear icon through the text watcher.
                binding.etListAccount.setText("")
            }
            R.id.tv_list_code -> {
                if (!binding.checkData.isChecked()) {
                    showMessage("请先勾选用户协议和隐私协议")
                    return
                }
                if (Validator.checkPhoneNumber(this, binding.etListAccount.text.toString())) {
                    // The countdown starts only when the presenter reports onCodeSent, not here.
                    presenter.sendSmsCode(binding.etListAccount.text.toString())
                }
            }

            R.id.tv_user_rules -> {
                rulesTitle = "用户协议"
                // The title is set before the request so that showRules knows which agreement came
                // back.
                presenter.fetchRules("registeragreement")
            }

            R.id.tv_privacy_rules -> {
                rulesTitle = "隐私协议"
                presenter.fetchRules("privacypolicy")
            }

            // Opens the one-key screen on top, and its onLoginSuccess finishes this activity by
            // class name.
            R.id.tv_third_login -> startActivity(Intent(this, ELoginActivity::class.java))
            R.id.wechat_login -> {
                // 不做处理
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        //关闭登录页，取消倒计时
        countDownTimer.cancel()
        MessageBus.getInstance().removeListener(this)
    }

    override fun onCodeSent() {
        countDownTimer.start()
    }

    override fun showMessage(msg: String) {
        // Explicitly uses the LoginView interface's default body.
        super<LoginView>.showMessage(msg)
    }

    /**
     * Needs both a pending title and non-null data. With null data the title stays set until a
     * later answer arrives.
     */
    override fun showRules(res: RulesInfoBean) {
        if (!StringUtils2.isEmpty(rulesTitle)) {
            if (res.data != null) {
                //跳转到展示规则界面
                val intent = Intent(this, RulesActivity::class.java)
                intent.putExtra("RulesTitle", rulesTitle)
                intent.putExtra("RulesContent", res.data.content)
                startActivity(intent)
                rulesTitle = ""
            }
        }
    }

    /**
     * Only "wxLoginCode" does work here; every other type, "UserLoginWithWX" included, falls
     * through with no action.
     */
    override fun onMessage(msgType: String?) {
        if (StringUtils2.isEmpty(msgType)) return
        if ("wxLoginCode" == msgType) {
            //微信登录返回
            Logger.log("LoginActivity--------observerUpData---wxLoginCode-------------------")

            //拿到微信回传的code,开始与服务器交互进行授权
            if (!StringUtils2.isEmpty(
                    PrefsUtil.getString(
                        "WXLOGINUSERINFO"
                    )
                )
            ) {
                // The stored WXLOGINUSERINFO string is sent as is to loginByAppCode.
                val json = PrefsUtil.getString("WXLOGINUSERINFO")
                presenter.loginByAppCode(json)
            }
        } else if ("UserLoginWithWX" == msgType) {

        }
    }
}
