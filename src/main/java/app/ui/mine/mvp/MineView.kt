/*
 * Screen methods MinePresenter calls to hand each code-200 response over, one per repository
 * fetch; they run on the main thread because the repository observes there.
 */
package app.ui.mine.mvp

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean

interface MineView : BaseView {
    fun showImSign(bean: GetTXIMSignBean)
    fun showCollections(bean: CollectionListInfoUtilBean)
    fun showSystemMessages(bean: SystemMsgListBean)
    fun showMessageList(bean: MsgListInfoBean)
    fun showUserInfo(bean: UserInfoBean)
}
