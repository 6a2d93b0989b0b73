/*
 * Turns screen arguments into string parameter maps, asks MineDataRepository to fetch, and shows
 * results through one inner callback per request. Each callback hands its bean to the matching
 * MineView method only when the code is 200. Any other code is dropped with nothing shown, and
 * every start and finish hook is empty.
 */
package app.ui.mine.mvp

import app.base.BasePresenter
import app.callback.BaseCallback
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean

class MinePresenter(mView: MineView) :
    BasePresenter<MineView, MineDataRepository>(mView) {
    override fun createModel(): MineDataRepository {
        return MineDataRepository()
    }

    // ---- internal named callback classes ----
    private inner class ImSignCallback : BaseCallback<GetTXIMSignBean>() {
        override fun onResult(res: GetTXIMSignBean) {
            // Being an inner class lets the callback reach the presenter's view; a code other than
            // 200 leaves the view untouched.
            if (200 == res.code) {
                view.showImSign(res)
            }
        }

        /**
         * Empty, so the presenter shows no loading state when this request starts or finishes.
         */
        override fun onStart() {}

        override fun onFinish() {}
    }

    private inner class CollectionsCallback : BaseCallback<CollectionListInfoUtilBean>() {
        override fun onResult(res: CollectionListInfoUtilBean) {
            if (res.code == 200) {
                view.showCollections(res)
            }
        }

        override fun onStart() {}

        override fun onFinish() {}
    }

    private inner class SystemMessagesCallback : BaseCallback<SystemMsgListBean>() {
        override fun onResult(res: SystemMsgListBean) {
            if (res.code == 200) {
                view.showSystemMessages(res)
            }
        }

        override fun onStart() {}

        override fun onFinish() {}
    }

    private inner class MessageListCallback : BaseCallback<MsgListInfoBean>() {
        override fun onResult(res: MsgListInfoBean) {
            if (res.code == 200) {
                view.showMessageList(res)
            }
        }

        override fun onStart() {}

        override fun onFinish() {}
    }

    private inner class UserInfoCallback : BaseCallback<UserInfoBean>() {
        override fun onResult(res: UserInfoBean) {
            if (res.code == 200) {
                view.showUserInfo(res)
            }
        }

        override fun onStart() {}

        override fun onFinish() {}
    }

    fun fetchImSign(mobile: String) {
        val map = mapOf(
            "mobile" to mobile
        )
        // The safe call means no request is sent, and no callback runs, when model is null.
        model?.fetchImSign(map, ImSignCallback())
    }

    fun fetchCollections(currentPage: Int, pageSize: Int, shopMemberId: String) {
        // Numbers become strings because the repository takes Map<String, String>:
        // fetchCollections(2, 20, "s1") sends page "2", limit "20", shop_member_id "s1", with type
        // fixed at "4".
        val map = mapOf(
            "type" to "4",
            "page" to currentPage.toString(),
            "limit" to pageSize.toString(),
            "shop_member_id" to shopMemberId
        )
        model?.fetchCollections(map, CollectionsCallback())
    }

    fun fetchSystemMessages(type: String) {
        val map = mapOf(
            "type" to type
        )
        // The type argument is forwarded as given, with no check for empty or unknown values.
        model?.fetchSystemMessages(map, SystemMessagesCallback())
    }

    /**
     * Sends no parameters; a code-200 result is shown through showMessageList.
     */
    fun fetchMessageList() {
        model?.fetchMessageList(MessageListCallback())
    }

    fun fetchUserInfo() {
        model?.fetchUserInfo(UserInfoCallback())
    }
}
