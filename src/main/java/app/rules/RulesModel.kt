/*
 * Fetches a rules article through getSpecialArticle, passing the caller's map unchanged. The
 * request runs on the IO scheduler and the result is delivered on the main thread. The
 * subscription is added to the inherited disposables.
 */
package app.rules

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap

/** 规则协议 Model */
class RulesModel : BaseModel() {

    fun fetchRules(map: Map<String, String>, callBack: BaseCallback<RulesInfoBean>) {
        val disposable = RetrofitWrap.getLazyInstance().getSpecialArticle(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RulesCallback(callBack))
        disposables.add(disposable)
    }

    /**
     * Adapts NetworkObserver to BaseCallback: onStart goes to onStart, dismissLoading to onFinish,
     * and onData to onResult.
     */
    class RulesCallback(private val callBack: BaseCallback<RulesInfoBean>) 
        : NetworkObserver<RulesInfoBean>() {
        override fun onStart() = callBack.onStart()
        override fun dismissLoading() = callBack.onFinish()
        override fun onData(res: RulesInfoBean) = callBack.onResult(res)
    }
}
