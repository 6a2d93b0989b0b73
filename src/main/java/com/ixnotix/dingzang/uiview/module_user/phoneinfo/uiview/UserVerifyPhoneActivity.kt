/*
 * Runs a two-step phone check on one form, and verifyKey is the state that tells the steps apart.
 * While verifyKey is empty, sendCode targets the stored number and submit sends the code for
 * verification. DestroyAccount is the exception: its code goes straight to account cancellation.
 * showVerifyPhone then stores the key and reshapes the form. With the key set, submit reads the
 * first input as the pay password or the new number, and the success callbacks update the stored
 * login data and close the page.
 */
package com.ixnotix.dingzang.uiview.module_user.phoneinfo.uiview

import android.content.Intent
import android.view.View
import app.cache.rx.UserInfoCache
import app.prefs.PrefsUtil
import app.text.StringUtils2
import app.ui.binding.FormDetailBinding
import app.userinfo.account.AccountPresenter
import app.userinfo.account.AccountView
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.BindNewPhoneBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.VerifyPhoneInfoBean
import com.ixnotix.dingzang.uiview.module_main.MainActivity

/**
 * Verifies the signed-in phone number with a code, then runs the flow named by the "verifyType"
 * extra: "SetPayPwd" sets the pay password, "EditPhone" binds a new number (with a code sent to
 * it), "DestroyAccount" deletes the account. The key from the verification authorises the second
 * step.
 */
class UserVerifyPhoneActivity : BaseActivity<FormDetailBinding, AccountPresenter>(), AccountView {

    private var verifyType = ""
    /**
     * Empty until showVerifyPhone receives a key. Whether it is empty decides which step submit
     * and sendCode act in.
     */
    private var verifyKey = ""

    override fun createBinding(): FormDetailBinding = FormDetailBinding.inflate(layoutInflater)

    override fun parseIntent() {
        verifyType = intent.getStringExtra("verifyType") ?: ""
    }

    override fun initPresenter() {
        presenter = AccountPresenter(this)
    }

    override fun initView() {
        binding.commonTitle.titleText.text = when (verifyType) {
            "SetPayPwd" -> "设置支付密码"
            "EditPhone" -> "更换手机号"
            "DestroyAccount" -> "注销账号"
            else -> "验证手机号"
        }
        binding.commonTitle.backButton.setOnClickListener { onFinish2() }
        binding.textView1.text = "当前手机号：" + PrefsUtil.getString("TEL")
        // The first input is hidden during the first step, and showVerifyPhone reveals it.
        binding.editText1.visibility = View.GONE
        binding.editText2.hint = "请输入验证码"
        binding.textView2.text = "获取验证码"
        binding.textView3.text = "下一步"
    }

    override fun initListeners() {
        // Both the row and its text view send the code. The submit row and its label behave the
        // same way.
        binding.linearLayout1.setOnClickListener { sendCode() }
        binding.textView2.setOnClickListener { sendCode() }
        binding.linearLayout2.setOnClickListener { submit() }
        binding.textView3.setOnClickListener { submit() }
    }

    /** Before verification the code goes to the current number; for a new phone, to the new one. */
    private fun sendCode() {
        // Only EditPhone's second step sends the code to the number typed in the first input.
        // Every other case uses the stored "TEL" number.
        val mobile = if (verifyKey.isNotEmpty() && verifyType == "EditPhone") {
            binding.editText1.text.toString().trim()
        } else {
            PrefsUtil.getString("TEL")
        }
        if (StringUtils2.isEmpty(mobile)) {
            showMessage("请输入手机号")
            return
        }
        presenter.sendVerifyCode(mobile, verifyType)
    }

    private fun submit() {
        // Read up front, although the first step ignores it.
        val first = binding.editText1.text.toString().trim()
        val code = binding.editText2.text.toString().trim()
        if (verifyKey.isEmpty()) {
            if (StringUtils2.isEmpty(code)) {
                showMessage("请输入验证码")
            } else if (verifyType == "DestroyAccount") {
                presenter.cancelAccount(code)
            } else {
                presenter.verifyPhone(code)
            }
            return
        }
        if (verifyType == "SetPayPwd") {
            // Only the length is checked here. For example, "12345" is refused, and a 6-character
            // entry is sent together with the key.
            if (first.length != 6) showMessage("请输入6位数字支付密码") else presenter.setPayPassword(first, verifyKey)
        } else if (verifyType == "EditPhone") {
            // Binding a new number needs both the new number and the code sent to it, in the
            // second input.
            if (StringUtils2.isEmpty(first) || StringUtils2.isEmpty(code)) {
                showMessage("请输入新手机号和验证码")
            } else {
                presenter.bindNewPhone(first, code, verifyKey)
            }
        }
    }

    override fun showVerifyPhone(info: VerifyPhoneInfoBean) {
        // A reply without a key leaves verifyKey empty, so the page stays in the first step and
        // the user can try again.
        verifyKey = info.data?.key ?: ""
        if (verifyKey.isEmpty()) return
        // Both inputs are cleared so the first step's code is not carried into the second step.
        binding.editText1.setText("")
        binding.editText2.setText("")
        binding.editText1.visibility = View.VISIBLE
        if (verifyType == "SetPayPwd") {
            binding.editText1.hint = "请输入6位数字支付密码"
            // Setting the pay password needs no second code, so the code input and its send button
            // are hidden.
            binding.editText2.visibility = View.GONE
            binding.textView2.visibility = View.GONE
        } else {
            binding.editText1.hint = "请输入新手机号"
        }
        binding.textView3.text = "确认"
    }

    override fun showBindNewPhone(info: BindNewPhoneBean) {
        // Binding returns a new access token, which is saved with the new number. The user cache
        // is then cleared so it does not keep the old number.
        PrefsUtil.putString("ACCESS_TOKEN", info.data.accessToken)
        PrefsUtil.putString("TEL", binding.editText1.text.toString().trim())
        UserInfoCache.clear()
        showMessage("手机号更换成功")
        onFinish2()
    }

    override fun onCancelSuccess() {
        // Cancellation wipes the stored login data and the cache, then starts MainActivity in a
        // fresh task. The cleared task leaves no screen of the deleted account on the back stack.
        PrefsUtil.clearUserInfo()
        UserInfoCache.clear()
        val intent = Intent(DCApplication.instance, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        onFinish2()
    }

    override fun onCodeSent() {}

    override fun onPayPasswordSet() {}

    override fun showUserInfo(info: UserInfoBean) {}

    override fun showImSign(signInfo: GetTXIMSignBean) {}
}
