/*
 * Requests an agreement by key through RulesModel and shows it only when the response code is 200.
 * Any other code, or a null model, leaves the view untouched.
 */
package app.rules

import app.base.BasePresenter
import app.callback.BaseCallback
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean

class RulesPresenter(view: RulesView) : BasePresenter<RulesView, RulesModel>(view) {

    override fun createModel(): RulesModel = RulesModel()

    fun fetchAgreement(agreekey: String) {
        // The agreekey value is sent as the single parameter named key.
        val map = mapOf("key" to agreekey)
        model?.fetchRules(map, object : BaseCallback<RulesInfoBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: RulesInfoBean) {
                if (200 == res.code) {
                    view.showRules(res)
                }
            }
        })
    }
}
