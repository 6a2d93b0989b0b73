/*
 * Reuses the shared form layout for feedback. Only the first input stays visible, and the submit
 * label checks it before handing the text to the presenter.
 */
package com.ixnotix.dingzang.uiview.module_user.feedback

import android.view.View
import app.text.StringUtils2
import app.ui.binding.FormWithTitleBinding
import app.userinfo.feedback.FeedbackPresenter
import app.userinfo.feedback.FeedbackView
import com.ixnotix.dingzang.base.BaseActivity

/**
 * Sends the user's feedback text to system/v2/feedback; the presenter closes the page once the
 * server accepts it.
 */
class FeedBackActivity : BaseActivity<FormWithTitleBinding, FeedbackPresenter>(), FeedbackView {

    override fun createBinding(): FormWithTitleBinding = FormWithTitleBinding.inflate(layoutInflater)

    override fun initPresenter() {
        presenter = FeedbackPresenter(this)
    }

    override fun initView() {
        binding.titleBar.titleText.text = "意见反馈"
        binding.titleBar.backButton.setOnClickListener { onFinish2() }
        binding.labelA.text = "请描述您遇到的问题或建议"
        binding.input1.hint = "请输入反馈内容"
        // The form's second input has no use for feedback, so it is hidden.
        binding.input2.visibility = View.GONE
        binding.labelB.text = "提交"
    }

    override fun initListeners() {
        binding.labelB.setOnClickListener {
            // The text is trimmed first, so text made only of spaces counts as empty and is never
            // sent.
            val content = binding.input1.text.toString().trim()
            if (StringUtils2.isEmpty(content)) {
                showMessage("请输入反馈内容")
            } else {
                presenter.submitFeedback(content)
            }
        }
    }
}
