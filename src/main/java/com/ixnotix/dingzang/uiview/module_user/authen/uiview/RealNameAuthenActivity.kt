package com.ixnotix.dingzang.uiview.module_user.authen.uiview

import app.message.MessageBus
import app.ossupload.OssPresenter
import app.ossupload.OssView
import app.text.StringUtils2
import app.ui.binding.FormWithTitleBinding
import com.google.gson.JsonObject
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Real-name authentication: the user's real name and ID number go to user/v2/submitIdentifyInfo
 * as a JSON body. "authenType" tells where the user came from ("openShopSuc" after saving a new
 * shop, "selfAuthen" from the mine page); either way the page closes once the server accepts the
 * submission, and "EditUserInfoSuc" tells the other screens to reload the user.
 */
class RealNameAuthenActivity : BaseActivity<FormWithTitleBinding, OssPresenter>(), OssView {

    private var authenType = ""

    override fun createBinding(): FormWithTitleBinding = FormWithTitleBinding.inflate(layoutInflater)

    override fun parseIntent() {
        authenType = intent.getStringExtra("authenType") ?: ""
    }

    override fun initPresenter() {
        presenter = OssPresenter(this)
    }

    override fun initView() {
        binding.titleBar.titleText.text = "实名认证"
        binding.titleBar.backButton.setOnClickListener { onFinish2() }
        binding.labelA.text = if (authenType == "openShopSuc") "店铺信息已提交，完成实名认证后即可进入店铺" else "请填写本人真实信息"
        binding.input1.hint = "请输入真实姓名"
        binding.input2.hint = "请输入身份证号"
        binding.labelB.text = "提交"
    }

    override fun initListeners() {
        binding.labelB.setOnClickListener { submit() }
    }

    private fun submit() {
        val name = binding.input1.text.toString().trim()
        val idCard = binding.input2.text.toString().trim()
        if (StringUtils2.isEmpty(name)) {
            showMessage("请输入真实姓名")
            return
        }
        if (idCard.length != 15 && idCard.length != 18) {
            showMessage("请输入正确的身份证号")
            return
        }
        val body = JsonObject()
        body.addProperty("realname", name)
        body.addProperty("idcard", idCard)
        presenter.submitInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
    }

    override fun onSubmitSuccess() {
        MessageBus.getInstance().dispatchMessage("EditUserInfoSuc")
        onFinish2()
    }

    override fun showStsToken(res: GetOssStsTokenBean) {}
}
