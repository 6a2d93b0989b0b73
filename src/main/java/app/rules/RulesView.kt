/*
 * Receives the rules response after a code-200 result.
 */
package app.rules

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean

/** 规则协议 View */
interface RulesView : BaseView {
    fun showRules(bean: RulesInfoBean)
}
