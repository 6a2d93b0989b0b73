/*
 * Declares the success callbacks that AccountPresenter makes: the show methods receive the parsed
 * reply bean, while onCodeSent, onPayPasswordSet and onCancelSuccess only signal success.
 */
package app.userinfo.account

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.BindNewPhoneBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.VerifyPhoneInfoBean

interface AccountView : BaseView {
    fun onCodeSent()
    fun onPayPasswordSet()
    fun showUserInfo(info: UserInfoBean)
    fun showVerifyPhone(info: VerifyPhoneInfoBean)
    fun showBindNewPhone(info: BindNewPhoneBean)
    fun showImSign(signInfo: GetTXIMSignBean)
    fun onCancelSuccess()
}
