/*
 * Wraps six auction and account requests from RetrofitWrap's lazy instance in RxJava subscriptions
 * and turns each response into calls on a BaseCallback. Each public method picks one endpoint,
 * passes its map through (getAccountList has none) and subscribes with a matching nested
 * NetworkObserver subclass. That subclass forwards onStart, dismissLoading and onData to the
 * callback's onStart, onFinish and onResult. The only shared state is the disposables set
 * inherited from BaseModel, which every subscription joins. The requests do not depend on one
 * another, so they can be called in any order.
 */
package app.auction

import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountDetailInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountToRestBean
import com.ixnotix.dingzang.network.RetrofitWrap

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each request runs on the io scheduler and delivers its result on the Android main thread. It is
 * also added to disposables, so disposing that set cancels any request still in flight.
 */
class AuctionModel : BaseModel() {

    /**
     * Sends param unchanged to the accountRecharge endpoint, so its keys must be the ones that
     * endpoint reads; AuctionPresenter fills auction_id and num.
     */
    fun payDeposit(param: Map<String, String>, callBack: BaseCallback<PayDepositBean>) {
        val subscription = RetrofitWrap.getLazyInstance().accountRecharge(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PayDepositCallback(callBack))
        // Tracked so that clearing disposables stops the request and no result arrives
        // after the owner is gone.
        disposables.add(subscription)
    }

    /**
     *          * 获取拍卖温馨提示
     *          *
     *          * @param param
     *          * @param callBack
     *
     */
    fun getAuctionTips(param: Map<String, String>, callBack: BaseCallback<AuctionTipsInfoBean>) {
        // Sends param to getSpecialArticleTips; nothing in the response is inspected here, so any
        // check of its code is left to the callback.
        val subscription = RetrofitWrap.getLazyInstance().getSpecialArticleTips(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AuctionTipsCallback(callBack))
        disposables.add(subscription)
    }

    /**
     *          * 获取竞拍信息
     *          *
     *          * @param param
     *          * @param callBack
     *
     */
    fun getAuctionUserInfo(
        param: Map<String, String>,
        callBack: BaseCallback<AuctionUserInfoBean>
    ) {
        // Sends param to getAuctionSessionAccount and hands the decoded AuctionUserInfoBean
        // straight to the callback.
        val subscription = RetrofitWrap.getLazyInstance().getAuctionSessionAccount(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AuctionUserCallback(callBack))
        disposables.add(subscription)
    }

    /**
     *          * 获取当前拍卖会明细
     *          *
     *          * @param callBack
     *
     */
    fun getAccountDetail(map: Map<String, String>, callBack: BaseCallback<AccountDetailInfoBean>) {
        // The request goes to getAccountRechargeList, and the paging values arrive in the map
        // already converted to strings.
        val subscription = RetrofitWrap.getLazyInstance().getAccountRechargeList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AccountDetailCallback(callBack))
        disposables.add(subscription)
    }

    /**
     *          * 获取当前拍卖会支付详情
     *          *
     *          * @param callBack
     *
     */
    fun getAccountToRest(
        map: Map<String, String>,
        callBack: BaseCallback<AccountToRestBean>
    ) {
        // Sends map to refundAccount and delivers the result as an AccountToRestBean.
        val subscription = RetrofitWrap.getLazyInstance().refundAccount(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AccountToRestCallback(callBack))
        disposables.add(subscription)
    }


    fun getAccountList(
        callBack: BaseCallback<AccountListInfoBean>) {
        // This is the only request without a parameter map, because getAuctionAccountList is
        // called with no arguments.
        val subscription = RetrofitWrap.getLazyInstance().getAuctionAccountList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AccountListCallback(callBack))
        disposables.add(subscription)
    }


    /**
     *  开始交拍卖会保证金
     */
    internal class PayDepositCallback(private val callback: BaseCallback<PayDepositBean>) :
        NetworkObserver<PayDepositBean>() {

        override fun onStart() {
            callback.onStart()
        }

        /**
         * NetworkObserver's dismissLoading is mapped onto the callback's onFinish, so onFinish
         * runs whenever the observer dismisses loading.
         */
        override fun dismissLoading() {
            callback.onFinish()
        }

        /**
         * The bean is passed on untouched, and deciding whether it counts as a success is the
         * callback's job.
         */
        override fun onData(res: PayDepositBean) {
            callback.onResult(res)
        }
    }

    /**
     *  获取竞拍温馨提示
     */
    internal class AuctionTipsCallback(private val callback: BaseCallback<AuctionTipsInfoBean>) :
        NetworkObserver<AuctionTipsInfoBean>() {

        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: AuctionTipsInfoBean) {
            callback.onResult(res)
        }
    }

    /**
     *  获取竞拍信息
     */
    internal class AuctionUserCallback(private val callback: BaseCallback<AuctionUserInfoBean>) :
        NetworkObserver<AuctionUserInfoBean>() {

        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: AuctionUserInfoBean) {
            callback.onResult(res)
        }
    }

    /**
     *  获取当前拍卖会详情
     */
    internal class AccountDetailCallback(private val callback: BaseCallback<AccountDetailInfoBean>) :
        NetworkObserver<AccountDetailInfoBean>() {

        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: AccountDetailInfoBean) {
            callback.onResult(res)
        }
    }

    /**
     *  获取当前拍卖会支付详情
     */
    internal class AccountToRestCallback(private val callback: BaseCallback<AccountToRestBean>) :
        NetworkObserver<AccountToRestBean>() {

        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: AccountToRestBean) {
            callback.onResult(res)
        }
    }


    /**
     * Follows the same three forwards as the other nested observers, typed for the account list
     * response.
     */
    internal class AccountListCallback(private val callback: BaseCallback<AccountListInfoBean>) :
        NetworkObserver<AccountListInfoBean>() {

        override fun onStart() {
            callback.onStart()
        }

        override fun dismissLoading() {
            callback.onFinish()
        }

        override fun onData(res: AccountListInfoBean) {
            // No response code is tested before onResult, which matches AuctionPresenter passing
            // this response to the view unconditionally.
            callback.onResult(res)
        }
    }
}
