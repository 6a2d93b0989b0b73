/*
 * A placeholder screen for a message list: it inflates its binding and creates a MinePresenter
 * bound to itself, but every setup hook and every MineView result callback is empty, so nothing is
 * requested or shown beyond the layout.
 */
package com.ixnotix.dingzang.uiview.module_message.uiview

import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean

import app.ui.binding.ActivityMessageListBinding
import app.ui.mine.mvp.MinePresenter
import app.ui.mine.mvp.MineView

class MessageListActivity : BaseActivity<ActivityMessageListBinding, MinePresenter>(), MineView{

    override fun initView() {

    }

    override fun initData() {

    }

    override fun createBinding(): ActivityMessageListBinding {
        return ActivityMessageListBinding.inflate(layoutInflater)
    }

    override fun showLoading() {
        // The qualified super call picks MineView's showLoading over any version inherited from
        // the base activity.
        super<MineView>.showLoading()
    }

    override fun showSystemMessages(res: SystemMsgListBean) {

    }

    override fun showMessageList(res: MsgListInfoBean) {

    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showImSign(res: GetTXIMSignBean) {

    }

    override fun showCollections(res: CollectionListInfoUtilBean) {

    }

    override fun initPresenter() {
        // The presenter is kept but never called from this screen.
        presenter = MinePresenter(this)
    }
}
