/*
 * Sends the screen's five network requests through RetrofitWrap.getLazyInstance() and reports each
 * outcome to a caller-supplied BaseCallback. Every fetch runs its request on the RxJava IO
 * scheduler, delivers results on the Android main thread, and subscribes with a private adapter
 * that relays NetworkObserver hooks to that callback. Each resulting Disposable is kept in the
 * disposables collection inherited from BaseModel rather than dropped.
 */
package app.ui.mine.mvp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.network.RetrofitWrap

class MineDataRepository : BaseModel() {
    /**
     * The map is passed unchanged as the request parameters; MinePresenter fills it with a single
     * "mobile" entry.
     */
    fun fetchImSign(map: Map<String, String>, callBack: BaseCallback<GetTXIMSignBean>) {
        // subscribeOn moves the network call off the main thread, while observeOn makes the
        // adapter's hooks, and so the callback, run on the main thread, where the presenter's view
        // calls are made.
        val disposable = RetrofitWrap.getLazyInstance().getUserSig(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ImSignCallback(callBack))
        // subscribeWith returns the adapter itself, and storing it here keeps the subscription
        // reachable through BaseModel's disposables.
        disposables.add(disposable)
    }

    /**
     * Same pipeline as fetchImSign; MinePresenter supplies type, page, limit and shop_member_id
     * entries, all as strings.
     */
    fun fetchCollections(
        param: Map<String, String>,
        callBack: BaseCallback<CollectionListInfoUtilBean>
    ) {
        val disposable = RetrofitWrap.getLazyInstance().getAuctionList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CollectionsCallback(callBack))
        disposables.add(disposable)
    }

    fun fetchSystemMessages(map: Map<String, String>, callBack: BaseCallback<SystemMsgListBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getMessageList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SystemMessagesCallback(callBack))
        disposables.add(disposable)
    }

    /**
     * Takes no parameter map, because getMessageCenter is called with no arguments.
     */
    fun fetchMessageList(callBack: BaseCallback<MsgListInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getMessageCenter()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(MessageListCallback(callBack))
        disposables.add(disposable)
    }

    /**
     * Same pipeline with no parameters; the decoded bean reaches the caller's onResult through
     * UserInfoCallback.
     */
    fun fetchUserInfo(callBack: BaseCallback<UserInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getPersonCenterInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserInfoCallback(callBack))
        disposables.add(disposable)
    }

    // ---- internal named observer classes ----
    private class ImSignCallback(private val callBack: BaseCallback<GetTXIMSignBean>) :
        NetworkObserver<GetTXIMSignBean>() {
        /**
         * Each adapter maps NetworkObserver hooks onto BaseCallback the same way: onStart goes to
         * onStart and onData goes to onResult.
         */
        override fun onStart() {
            callBack.onStart()
        }

        /**
         * dismissLoading is relayed as callBack.onFinish(), and every adapter here does the same.
         * The caller's onFinish therefore runs whenever dismissLoading does.
         */
        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: GetTXIMSignBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Identical to ImSignCallback apart from the bean type, so any change to how hooks are relayed
     * has to be repeated in all five adapters.
     */
    private class CollectionsCallback(private val callBack: BaseCallback<CollectionListInfoUtilBean>) :
        NetworkObserver<CollectionListInfoUtilBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: CollectionListInfoUtilBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Relays the system-message list the same way; the type filter was already applied through the
     * request map.
     */
    private class SystemMessagesCallback(private val callBack: BaseCallback<SystemMsgListBean>) :
        NetworkObserver<SystemMsgListBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: SystemMsgListBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Relays the message-center response; its onFinish likewise runs whenever dismissLoading does.
     */
    private class MessageListCallback(private val callBack: BaseCallback<MsgListInfoBean>) :
        NetworkObserver<MsgListInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: MsgListInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Relays the personal-center response to the caller, with the same three hook mappings as the
     * other adapters.
     */
    private class UserInfoCallback(private val callBack: BaseCallback<UserInfoBean>) :
        NetworkObserver<UserInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: UserInfoBean) {
            callBack.onResult(res)
        }
    }
}
