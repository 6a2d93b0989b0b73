/*
 * Callbacks the login presenter invokes on the screen: user info, IM sign data, rules, login
 * success, and confirmation that an SMS code was sent.
 */
package app.login.mvp

import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import app.base.BaseView

interface LoginView : BaseView {
    fun showUserInfo(data: UserInfoBean)

    fun showImSign(data: GetTXIMSignBean)

    fun showRules(data: RulesInfoBean)

    fun onLoginSuccess(data: UserLoginInfoBean)

    fun onCodeSent()
}
