/*
 * Turns profile screen actions into ProfileModel requests and decides which results reach
 * ProfileView. Each action passes an anonymous BaseCallback, and two of the three filter on a
 * status code of 200.
 */
package app.profile

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean

class ProfilePresenter(view: ProfileView) : BasePresenter<ProfileView, ProfileModel>(view) {

    override fun createModel(): ProfileModel = ProfileModel()

    fun loadOssToken() {
        // model is nullable, so when it is null the safe call skips the request and the view gets
        // nothing.
        model?.fetchOssToken(object : BaseCallback<GetOssStsTokenBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: GetOssStsTokenBean) {
                if (res.code == 200) {
                    view.showOssToken(res)
                }
            }
        })
    }

    fun updateUserInfo(headImg: String, nickname: String) {
        val param = mapOf("headimg" to headImg, "nickname" to nickname)
        model?.updateUserInfo(param, object : BaseCallback<JSONObject>() {
            // The view's initView runs when the request starts and initData runs when it ends,
            // whatever the result.
            override fun onStart() { view.initView() }
            override fun onFinish() { view.initData() }
            override fun onResult(res: JSONObject) {
                // getIntValue gives 0 for a missing code, so a response without one is ignored
                // like any other non-200 reply.
                if (res.getIntValue("code") == 200) {
                    view.showUpdateResult(res)
                }
            }
        })
    }

    fun loadUserInfo() {
        model?.fetchUserInfo(object : BaseCallback<UserInfoBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: UserInfoBean) {
                // Every result is forwarded here, with no code check.
                view.showUserInfo(res)
            }
        })
    }
}
