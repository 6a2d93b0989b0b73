/*
 * Shows a full-screen popup for one-tap login with the device's number. The popup is built at
 * construction, and its views are bound through the popup's view callback. A pre-login result then
 * fills the agreement text, hands those views to the GY SDK and starts the account login, so it
 * needs the views to be bound first. A successful response is parsed for a token that goes to the
 * listener, while the cancel and code-login buttons dismiss the popup or notify the listener.
 */
package f.c.a.i.ui.login

import com.ixnotix.dingzang.R
import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixnotix.dingzang.uiview.module_util.webPage.WebPageActivity
import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyPreloginResult
import com.zyyoona7.popup.EasyPopup

import app.log.Logger
import app.util.ToastHelper

import org.json.JSONObject

class OneClickLoginView(private val activity: Activity) {

    /**
     * Host callbacks: a successful login passes the token and gyuid taken from the SDK response,
     * and the code-login button asks the host to switch login modes.
     */
    interface OneKeyLoginListener {
        fun onLoginSuccess(token: String, gyuid: String)
        fun onCodeLoginRequested()
    }

    /**
     * Set only through setLoginListener; while it is null, login results and code-login taps are
     * dropped by the safe calls.
     */
    var listener: OneKeyLoginListener? = null
        private set

    // 弹窗引用
    private var popup: EasyPopup? = null

    // 控件
    lateinit var ivCancel: ImageView
    /**
     * These views are assigned in bindViews; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logoImage: ImageView
    lateinit var tvPhone: TextView
    lateinit var tvCompany: TextView
    lateinit var linELogin: LinearLayout // 一键登录按钮布局
    lateinit var linCode: LinearLayout // 验证码登录按钮布局
    lateinit var checkBox: CheckBox
    lateinit var tvPrivate: TextView

    // 登录参数
    lateinit var eloginActivityParam: EloginActivityParam

    /**
     * Building the popup here makes popup non-null before showPopup or dismissPopup dereference it
     * with !!.
     */
    init {
        initPopup()
    }

    fun setLoginListener(listener: OneKeyLoginListener) {
        this.listener = listener
    }

    /**
     * MATCH_PARENT in both directions makes the popup full-screen with a dimmed background;
     * calling this again replaces the popup reference.
     */
    fun initPopup() {
        popup = EasyPopup.create()
            .setContext(activity)
            .setContentView(R.layout.popup_one_click_login)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnViewListener { view, easyPopup -> onPopupCreated(view, easyPopup) }
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .apply()
    }

    private fun onPopupCreated(view: View, easyPopup: EasyPopup) {
        bindViews(view)
    }

    private fun bindViews(view: View) {
        ivCancel = view.findViewById(R.id.iv_cancel)
        logoImage = view.findViewById(R.id.logo_imageview)
        tvPhone = view.findViewById(R.id.number_textview)
        tvCompany = view.findViewById(R.id.slogan_textview)
        linELogin = view.findViewById(R.id.lin_login)
        linCode = view.findViewById(R.id.login_code)
        checkBox = view.findViewById(R.id.privacy_checkbox)
        tvPrivate = view.findViewById(R.id.privacy_textview)
        // 设置点击事件
        ivCancel.setOnClickListener { dismissPopup() }
        // Only cancel and code login are wired here; the one-tap button's click goes through
        // eloginActivityParam in initLoginParam.
        linCode.setOnClickListener { listener?.onCodeLoginRequested() }
    }

    fun showPopup(attachTo: View?) {
        // Shows the popup at the bottom with a vertical offset of 30 pixels.
        popup!!.showAtLocation(attachTo, Gravity.BOTTOM, 0, 30)
    }

    fun dismissPopup() {
        popup!!.dismiss()
    }

    /**
     * Order matters: tvPrivate gets its text before it is handed to the SDK, and
     * eloginActivityParam must exist before startLogin reads it.
     */
    fun onPreLoginResult(result: GyPreloginResult) {
        fillPrivacyText(result, tvPrivate)
        initLoginParam()
        startLogin()
    }

    /**
     * Clears the text and appends plain pieces around three clickable names: the agreement named
     * by the pre-login result, then the fixed user-agreement and privacy-policy pages.
     * LinkMovementMethod is what lets the ClickableSpans receive taps.
     */
    fun fillPrivacyText(result: GyPreloginResult, textView: TextView) {
        textView.setLineSpacing(8f, 1f)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = ""
        textView.append("登录即认可")
        val privacyName = "《${result.privacyName}》"
        val privacyUrl = result.privacyUrl
        textView.append(createLinkSpan(privacyName, privacyUrl))
        textView.append("，")
        textView.append(createLinkSpan("《用户协议》", "https://app.example/system/document/registeragreement"))
        textView.append("和")
        textView.append(createLinkSpan("《隐私政策》", "https://app.example/system/document/privacypolicy"))
        textView.append("并使用本机号码登录")
    }

    /**
     * The span covers the whole name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to it
     * from joining the link.
     */
    fun createLinkSpan(name: String, url: String): SpannableString {
        val spannableString = SpannableString(name)
        spannableString.setSpan(PrivacyLinkSpan(name, url),
            0,
            name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private inner class PrivacyLinkSpan(
        private val name: String,
        private val url: String
    ) : ClickableSpan() {
        /**
         * Opens WebPageActivity with the link's url under the extra key "url".
         */
        override fun onClick(widget: View) {
            Logger.log("点击了隐私协议：$name  $url")
            val intent = Intent(activity, WebPageActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }

        /**
         * Replaces the default link look with the theme color and no underline; if the resource
         * lookup fails, the error is printed and the paint keeps its current settings.
         */
        override fun updateDrawState(ds: TextPaint) {
            try {
                ds.color = activity.resources.getColor(R.color.theme_color)
                ds.isUnderlineText = false
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Gives the SDK the popup's own views for the number, slogan, login button, privacy checkbox
     * and privacy text, so it must run after bindViews.
     */
    private fun initLoginParam() {
        eloginActivityParam = EloginActivityParam().setActivity(activity)
            .setNumberTextview(tvPhone)
            .setSloganTextview(tvCompany)
            .setLoginButton(linELogin)
            .setPrivacyCheckbox(checkBox)
            .setPrivacyTextview(tvPrivate)
            .setUiErrorListener { error -> onUiError(error) }
            .setLoginOnClickListener { onLoginClick(it) }
    }

    private fun onUiError(error: String?) {
        Logger.log("UIErrorListener.onError:$error")
    }

    /**
     * When the checkbox is unchecked, this shows a toast and then throws IllegalStateException out
     * of the SDK's click listener; when it is checked, it only logs.
     */
    private fun onLoginClick(view: View?) {
        Logger.log("一键登录按钮 onLoginClick:")
        // 检查隐私协议是否同意
        if (!checkBox.isChecked) {
            ToastHelper.showToast("请先仔细阅读协议并勾选，然后再点击登录")
            throw IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录")
        }
    }

    private fun startLogin() {
        // Starts the SDK account login with the parameters built in initLoginParam; results arrive
        // through the GyCallBack below.
        GYManager.getInstance()
            .eAccountLogin(eloginActivityParam, 5000, object : GyCallBack {
                override fun onSuccess(response: GYResponse) {
                    Logger.log("登录成功 response:$response")
                    try {
                        val gyuid = response.gyuid
                        // msg must be JSON with a "data" object holding "token" and "expiredTime";
                        // bad JSON or a missing field falls into the catch, and then the listener
                        // is not told.
                        val data = JSONObject(response.msg)
                        val success = data.getJSONObject("data")
                        val token = success.getString("token")
                        val expiredTime = success.getLong("expiredTime")
                        Logger.log("token:$token  gyuid:$gyuid")
                        listener?.onLoginSuccess(token, gyuid)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(response: GYResponse) {
                    // Failure only logs and reads errorCode from msg; the listener gets no
                    // callback.
                    Logger.log("登录失败 response:$response")
                    try {
                        val data = JSONObject(response.msg)
                        val errorCode = data.getInt("errorCode")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
