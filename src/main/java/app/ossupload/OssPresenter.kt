/*
 * Connects OssView to OssModel: each request method hands the model a callback that forwards a
 * result to the view only when the response code is 200.
 */
package app.ossupload

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import okhttp3.RequestBody

class OssPresenter(view: OssView) : BasePresenter<OssView, OssModel>(view) {
    override fun createModel(): OssModel {
        return OssModel()
    }

    /**
     * If the model is null the request is silently skipped, and a non-200 token response never
     * reaches the view.
     */
    fun requestStsToken() {
        model?.getStsToken(object : BaseCallback<GetOssStsTokenBean>() {
            override fun onResult(res: GetOssStsTokenBean) {
                if (res.code == 200) {
                    view.showStsToken(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    fun submitInfo(json: RequestBody) {
        model?.submitInfo(json, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                // A missing code field reads as 0 in fastjson, so it counts as a failure.
                if (res.getIntValue("code") == 200) {
                    view.showMessage("信息提交成功，请等待工作人员审核")
                    view.onSubmitSuccess()
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }
}
