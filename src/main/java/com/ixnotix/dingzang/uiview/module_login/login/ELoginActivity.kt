/*
 * Runs the one-key login screen: it hands the SDK this screen's own views, starts the account
 * login, and turns the returned token into an app session. The SDK success callback sends the
 * token and gyuid to the presenter's loginByToken, and results come back through the LoginView
 * overrides. onLoginSuccess stores ACCESS_TOKEN and MEMBER_ID and requests the profile, and
 * showUserInfo caches it, logs into IM and opens MainActivity in a cleared task. One loading
 * dialog is shared: it opens on an accepted login click and closes on every SDK outcome and on
 * destroy. setupLoginParam must run before startOneKeyLogin, which reads its lateinit result.
 */
package com.ixnotix.dingzang.uiview.module_login.login

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.uiview.module_main.MainActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.WebPageActivity
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import org.json.JSONObject
import app.ui.binding.SettingsItemBinding
import app.login.mvp.LoginPresenter
import app.login.mvp.LoginView
import app.util.IdFormatter
import app.util.StatusBarUtil
import app.util.ToastHelper
import app.log.Logger
import app.message.MessageBus
import app.prefs.PrefsUtil
import app.activitystack.ActivityStack
import app.text.StringUtils2
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache

class ELoginActivity : BaseActivity<SettingsItemBinding, LoginPresenter>(), LoginView,
    View.OnClickListener {
    /**
     * Built by setupLoginParam; because it is lateinit, startOneKeyLogin throws if it runs first.
     */
    lateinit var eloginActivityParam: EloginActivityParam
    /**
     * Null while no dialog exists; showLoadingDialog creates it on demand and hideLoadingDialog
     * clears it, so the next show builds a fresh dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun initPresenter() {
        presenter = LoginPresenter(this)
    }

    override fun createBinding() = SettingsItemBinding.inflate(layoutInflater)

    override fun initView() {
        binding.cellToolbar.tvTitleCenter.text = "一键登录"
        binding.cellToolbar.tvTitleRight.visibility = View.INVISIBLE
        binding.cellToolbar.tvTitleLeft.setOnClickListener { finish() }
        StatusBarUtil.setStatusAndNavColor(Color.TRANSPARENT, Color.TRANSPARENT, this)
        // 设置状态栏字体颜色为黑色或白色
        StatusBarUtil.setStatusBarLightMode(true, this)

        // 确保状态栏颜色生效
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // Runs only when SDK_INT equals LOLLIPOP (21), letting content lay out under the
            // transparent status bar; other API levels skip this block.
            binding.root.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    override fun initData() {
        // 初始化隐私协议了超级链接
        setupPrivacyText(binding.privacyTextview)
        // Must come before startOneKeyLogin, which passes this parameter straight to the SDK.
        setupLoginParam()
        startOneKeyLogin()
        binding.tvThirdLogin.setOnClickListener(this)
        binding.tvLoginByCode.setOnClickListener(this)
    }

    /**
     * 接入易登SDK,调用一键登录
     */
    fun startOneKeyLogin() {
        // 发起一键登录请求
        GYManager.getInstance().eAccountLogin(
            eloginActivityParam,
            5000,
            object : GyCallBack {
                // Reads data.token and data.expiredTime from the JSON in response.msg. Bad JSON or
                // a missing key throws inside the try, which only prints the trace, so
                // loginByToken is never called and the dialog stays open.
                override fun onSuccess(response: GYResponse) {
                    Logger.log("登录成功 response:$response")
                    try {
                        val gyuid = response.gyuid
                        val jsonObject =
                            JSONObject(response.msg).getJSONObject("data")
                        val token = jsonObject.getString("token")
                        val expiredTime = jsonObject.getLong("expiredTime")
                        Logger.log("token:${token}  gyuid:${gyuid}")
                        dismissLoadingSafely() //不论成功还是失败都隐藏
                        // The session result arrives later in onLoginSuccess or the other
                        // LoginView overrides.
                        presenter.loginByToken(token, gyuid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // Every SDK failure closes the dialog and finishes this screen. If msg is not
                // JSON, the errorCode read only prints a stack trace.
                override fun onFailed(response: GYResponse) {
                    Logger.log("登录失败 response:$response")
                    try {
                        val errorCode =
                            JSONObject(response.msg).getInt("errorCode")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dismissLoadingSafely()
                    finish()
                }
            }
        )
    }


    /**
     * 初始化易登参数
     */
    fun setupLoginParam() {
        // Binds the SDK to this screen's number, slogan, button, checkbox and privacy text views.
        eloginActivityParam = EloginActivityParam()
            .setActivity(this)
            .setNumberTextview(binding.tvMobile)
            .setSloganTextview(binding.tvSlogan)
            .setLoginButton(binding.btnLogin)
            .setPrivacyCheckbox(binding.cbCheckProtocol)
            .setPrivacyTextview(binding.privacyTextview)
            .setUiErrorListener { code ->
                // SDK兜底退出
                Logger.log("UIErrorListener.onError:$code")
                // A UI error only closes the loading dialog; the screen stays open.
                dismissLoadingSafely()
            }
            .setLoginOnClickListener {
                Logger.log("一键登录按钮 onLoginClick:")
                // 点击一键登录按钮的回调
                // 判断用户是否已经阅读勾选协议
                //弹出loading···
                if (binding.cbCheckProtocol.isChecked) {
                    // With the agreement checked, the listener shows the dialog and returns
                    // normally.
                    showLoadingDialog()
                } else {
                    ToastHelper.showToast("请先仔细阅读协议并勾选，然后再点击登录")
                    // Unchecked: after the toast, the listener throws IllegalStateException, so no
                    // dialog is shown.
                    throw IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录")
                }
            }
    }


    /**
     * 创建隐私协议链接
     */
    fun setupPrivacyText(textView: TextView) {
        textView.setLineSpacing(8f, 1f)  // (行间添加值，行距倍数)
        // Without LinkMovementMethod, taps on the ClickableSpans below would not reach onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The first link's name and URL come from the SDK's pre-login result, and the two later
        // links are fixed. A null result throws here.
        val preLoginResult = GYManager.getInstance().preLoginResult
        // Clearing first means a second call rebuilds the text instead of appending another copy.
        textView.text = ""
        textView.append("我已阅读并同意")
        val spanName = preLoginResult.privacyName
        val spanUrl = preLoginResult.privacyUrl

        val privacySpan = createLinkSpan(spanName, spanUrl)
        textView.append(privacySpan)

        textView.append("，")
        textView.append(createLinkSpan("用户协议", "https://docs.example/system/document/registeragreement"))
        textView.append("和")
        textView.append(createLinkSpan("隐私政策", "https://docs.example/system/document/privacypolicy"))
    }


    /**
     * 创建可点击的 Span
     */
    fun createLinkSpan(name: String, url: String): SpannableString {
        // The span covers the whole name, 0 to name.length. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the link.
        return SpannableString(name).apply {
            setSpan(
                PrivacyLinkSpan(name, url, this@ELoginActivity),
                0,
                name.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 自定义点击处理类
     */
    private class PrivacyLinkSpan(
        private val name: String,
        private val url: String,
        private val activity: ELoginActivity
    ) : ClickableSpan() {

        /**
         * Opens WebPageActivity with the link's URL in the "url" extra.
         */
        override fun onClick(view: View) {
            // 打开网页页面展示协议
            Logger.log("点击了隐私协议：$name  $url")
            val intent = Intent(activity, WebPageActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }


        /**
         * super is not called, so the default link color and underline are never applied. Only
         * this fixed color and no underline are used.
         */
        override fun updateDrawState(ds: TextPaint) {
            try {
                ds.color = -0xc68c01
                ds.isUnderlineText = false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 其他登录方式 [验证码登录] or [微信登录]
     */
    override fun onClick(v: View?) {
        // A null view matches no branch. Both branches finish this screen, and tv_third_login
        // first posts "UserLoginWithWX" on the MessageBus.
        when (v?.id) {
            R.id.tv_loginByCode -> {
                finish()
            }
            // 微信登录
            R.id.tv_third_login -> {
                MessageBus.getInstance().dispatchMessage("UserLoginWithWX")
                finish()
            }
        }
    }


    /**
     * Not used on this screen.
     */
    override fun showRules(res: RulesInfoBean) {

    }

    /**
     * Not used on this screen.
     */
    override fun onCodeSent() {

    }

    /**
     * Closes any LoginActivity first. With non-null data it stores the token and member id and
     * requests the profile, which returns in showUserInfo. With null data nothing more happens.
     */
    override fun onLoginSuccess(res: UserLoginInfoBean) {
        //登录成功后关闭验证码登录页
        ActivityStack.finishByClassName(LoginActivity::class.java.name)
        val loginInfo = res.data
        if (loginInfo != null) {
            PrefsUtil.putString("ACCESS_TOKEN", loginInfo.accessToken)
            val memberId = res.data.client.memberId
            // Stored as a string through "" + concatenation.
            PrefsUtil.putString("MEMBER_ID", "" + memberId)
            presenter.fetchUserInfo() //发起请求获取用户信息

        }
    }

    /**
     * Fallback path: it requests a new IM signature for the stored TEL. The answer arrives in
     * showImSign, which calls loginIm again.
     */
    fun loginWithSavedTel() {
        val tel: String = PrefsUtil.getString("TEL")
        presenter.fetchImSign(tel)
    }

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
                // Only codes 6206 and 70014 fetch a new signature; any other error is only logged.
                if (code == 6206 || code == 70014) { //用保存的手机号重新获取签名
                    loginWithSavedTel()
                }
            }
        })
    }

    /**
     * TEL is saved before the branch below, because loginWithSavedTel reads it from prefs.
     */
    override fun showUserInfo(res: UserInfoBean) {
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, res.data)
        PrefsUtil.putString("MEMBER_ID", "" + res.data.basicInfo.memberId)
        PrefsUtil.putString("TEL", res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME", res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR", res.data.basicInfo.headimg)

        // A signature in the profile is used directly; an empty one triggers a fetch for the saved
        // phone.
        if (!StringUtils2.isEmpty(res.data.basicInfo.txusersign)) {
            loginIm(res.data.basicInfo.txusersign, res.data.basicInfo.memberId)
        } else {
            loginWithSavedTel()
        }

        // NEW_TASK with CLEAR_TASK removes every activity in the current task. IM login keeps
        // running asynchronously after this screen finishes.
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun showImSign(res: GetTXIMSignBean) {
        // Pairs the new signature with the MEMBER_ID saved earlier in onLoginSuccess or
        // showUserInfo.
        loginIm(res.data.usersign, PrefsUtil.getString("MEMBER_ID"))
    }

    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // Non-null here because of the check just above.
        loadingDialog!!.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.let {
            it.close()
            loadingDialog = null
        }
    }

    /**
     * runOnUiThread lets SDK callbacks on any thread close the dialog. On the UI thread it runs at
     * once.
     */
    fun dismissLoadingSafely() {
        runOnUiThread {
            hideLoadingDialog()
        }
    }

    override fun onDestroy() {
        // Because this is the UI thread, the dialog closes before super.onDestroy runs.
        dismissLoadingSafely()
        super.onDestroy()
    }
}
