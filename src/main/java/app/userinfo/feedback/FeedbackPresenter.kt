/*
 * Sends the feedback text under content. When the reply's code is 200, it shows a fixed message
 * and then calls onFinish2 on the view; any other code, or a null model, produces nothing.
 */
package app.userinfo.feedback

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject

class FeedbackPresenter(view: FeedbackView) : BasePresenter<FeedbackView, FeedbackModel>(view) {
    override fun createModel(): FeedbackModel = FeedbackModel()

    fun submitFeedback(content: String) {
        val map = mapOf("content" to content)
        model?.submitFeedback(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {}
            override fun onResult(data: JSONObject) {
                if (data.getIntValue("code") == 200) {
                    view.showMessage("操作成功")
                    view.onFinish2()
                }
            }
            override fun onFinish() {}
        })
    }
}
