package app.ui.mine.mvp

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.network.RetrofitWrap

/**
 * Each fetch sends one request through RetrofitWrap.getLazyInstance() and wraps the caller's
 * BaseCallback in a private NetworkObserver adapter of the same bean type.
 */
class MineDataRepository : BaseModel() {
    fun fetchImSign(map: Map<String, String>, callBack: BaseCallback<GetTXIMSignBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getTXIMSign(map)
            .l(h.a.f0.a_2.a())
            .e(h.a.v.b.a_2.a())
            .m(ImSignCallback(callBack))
        // The returned disposable goes to disposables rather than being discarded. Every fetch
        // below repeats this step.
        disposables.b(disposable)
    }

    fun fetchCollections(
        param: Map<String, String>,
        callBack: BaseCallback<CollectionListInfoUtilBean>
    ) {
        val disposable = RetrofitWrap.getLazyInstance().getCollectionListInfo(param)
            .l(h.a.f0.a_2.a())
            .e(h.a.v.b.a_2.a())
            .m(CollectionsCallback(callBack))
        disposables.b(disposable)
    }

    fun fetchSystemMessages(map: Map<String, String>, callBack: BaseCallback<SystemMsgListBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getSystemMsgList(map)
            .l(h.a.f0.a_2.a())
            .e(h.a.v.b.a_2.a())
            .m(SystemMessagesCallback(callBack))
        disposables.b(disposable)
    }

    fun fetchMessageList(callBack: BaseCallback<MsgListInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getMsgListInfo()
            .l(h.a.f0.a_2.a())
            .e(h.a.v.b.a_2.a())
            .m(MessageListCallback(callBack))
        disposables.b(disposable)
    }

    fun fetchUserInfo(callBack: BaseCallback<UserInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getUserInfo()
            .l(h.a.f0.a_2.a())
            .e(h.a.v.b.a_2.a())
            .m(UserInfoCallback(callBack))
        disposables.b(disposable)
    }

    // ---- internal named observer classes ----
    private class ImSignCallback(private val callBack: BaseCallback<GetTXIMSignBean>) :
        NetworkObserver<GetTXIMSignBean>() {
        /**
         * Each adapter maps NetworkObserver hooks onto BaseCallback the same way: onFinish goes to
         * onFinish and onData goes to onResult.
         */
        override fun onFinish() {
            callBack.onFinish()
        }

        /**
         * dismissLoading is relayed as callBack.onStart(), not as a finish, and every adapter here
         * does the same. The caller's onStart therefore runs whenever dismissLoading does.
         */
        override fun dismissLoading() {
            callBack.onStart()
        }

        /**
         * res is passed on unchanged with no check on its code. The presenter callbacks filter it.
         */
        override fun onData(res: GetTXIMSignBean) {
            callBack.onResult(res)
        }
    }

    private class CollectionsCallback(private val callBack: BaseCallback<CollectionListInfoUtilBean>) :
        NetworkObserver<CollectionListInfoUtilBean>() {
        override fun onFinish() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: CollectionListInfoUtilBean) {
            callBack.onResult(res)
        }
    }

    private class SystemMessagesCallback(private val callBack: BaseCallback<SystemMsgListBean>) :
        NetworkObserver<SystemMsgListBean>() {
        override fun onFinish() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: SystemMsgListBean) {
            callBack.onResult(res)
        }
    }

    private class MessageListCallback(private val callBack: BaseCallback<MsgListInfoBean>) :
        NetworkObserver<MsgListInfoBean>() {
        override fun onFinish() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: MsgListInfoBean) {
            callBack.onResult(res)
        }
    }

    private class UserInfoCallback(private val callBack: BaseCallback<UserInfoBean>) :
        NetworkObserver<UserInfoBean>() {
        override fun onFinish() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: UserInfoBean) {
            callBack.onResult(res)
        }
    }
}
