/*
 * Callbacks ProfilePresenter uses to push profile results to the screen; initView and initData
 * come through BaseView.
 */
package app.profile

import app.base.BaseView
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean

interface ProfileView : BaseView {

    fun showOssToken(value: GetOssStsTokenBean)

    fun showUpdateResult(value: JSONObject)

    fun showUserInfo(value: UserInfoBean)
}
