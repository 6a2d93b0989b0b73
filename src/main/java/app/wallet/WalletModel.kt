/*
 * Issues the wallet and auction requests the wallet screen needs and returns each result through a
 * BaseCallback. Every public method has the same shape. It takes the endpoint from RetrofitWrap's
 * lazy instance, runs it on the IO scheduler and observes on the main thread. It subscribes with a
 * nested adapter that turns NetworkObserver's dismissLoading, onStart and onData into the
 * callback's onFinish, onStart and onResult, and it stores the Disposable in the inherited
 * disposables. The model applies no status check and builds no parameters: the presenter supplies
 * the map and judges the reply.
 */
package app.wallet

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WalletModel : BaseModel() {

    // 获取拍卖提示
    fun fetchAuctionTips(param: Map<String, String>, callBack: BaseCallback<AuctionTipsInfoBean>) {
        // The caller's map is passed to getSpecialArticleTips unchanged; WalletPresenter sends a
        // single "key" entry.
        val subscribe = RetrofitWrap.getLazyInstance().getSpecialArticleTips(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(AuctionTipsCallback(callBack))
        disposables.add(subscribe)
    }

    // 获取钱包绑定信息
    fun fetchWalletBindInfo(callBack: BaseCallback<WalletBindInfoBean>) {
        // Reads the bound account through getAlipayAccount. The result type is shared with
        // fetchWalletBindStatus, which reads getBankAccount instead.
        val subscribe = RetrofitWrap.getLazyInstance().getAlipayAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(WalletBindInfoCallback(callBack))
        disposables.add(subscribe)
    }

    /**
     * Same result type and callback shape as fetchWalletBindInfo, but the data comes from
     * getBankAccount, so a caller picks the method by the account it needs.
     */
    fun fetchWalletBindStatus(callBack: BaseCallback<WalletBindInfoBean>) {
        val subscribe = RetrofitWrap.getLazyInstance().getBankAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(WalletBindStatusCallback(callBack))
        // This puts the status request in the same collection as every other request of this
        // model.
        disposables.add(subscribe)
    }

    // 获取银行列表
    fun fetchBankList(callBack: BaseCallback<WalletBankListBean>) {
        // Takes no parameters; the whole list arrives in one WalletBankListBean.
        val subscribe = RetrofitWrap.getLazyInstance().getBankList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(WalletBankListCallback(callBack))
        disposables.add(subscribe)
    }

    // 绑定账户
    fun bindAccount(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // The map goes to addAlipayAccount. The raw JSONObject reply is passed on, so the caller
        // reads its code field itself.
        val subscribe = RetrofitWrap.getLazyInstance().addAlipayAccount(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BindAccountCallback(callBack))
        disposables.add(subscribe)
    }

    // 绑定银行卡
    fun bindBank(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Same flow as bindAccount but posts to bindBankCard; WalletPresenter fills the map with
        // bank_account, realname and branch_bank_name.
        val subscribe = RetrofitWrap.getLazyInstance().bindBankCard(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BindBankCallback(callBack))
        disposables.add(subscribe)
    }

    // 获取用户钱包信息
    fun fetchUserWalletInfo(map: Map<String, String>, callBack: BaseCallback<UserWalletInfoBean>) {
        // Paged request: the map carries page and limit as strings, so page 1 with limit 10
        // arrives here as "1" and "10".
        val subscribe = RetrofitWrap.getLazyInstance().getBalanceAccount(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserWalletInfoCallback(callBack))
        disposables.add(subscribe)
    }

    // 支付保证金
    fun payDeposit(param: Map<String, String>, callBack: BaseCallback<PayDepositBean>) {
        // The deposit goes through createRechargeOrder, and the PayDepositBean reply is handed
        // back unchanged.
        val subscribe = RetrofitWrap.getLazyInstance().createRechargeOrder(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PayDepositCallback(callBack))
        disposables.add(subscribe)
    }

    // 转化货币
    fun transferCurrency(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Sent to applyBalanceWithdraw with the caller's map. The reply stays a raw JSONObject, so
        // the presenter can read its message text.
        val subscribe = RetrofitWrap.getLazyInstance().applyBalanceWithdraw(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TransferCallback(callBack))
        disposables.add(subscribe)
    }

    /**
     * Each adapter below holds one callback and only relays. None of them reacts to a result's
     * content, so all checks live in the presenter.
     */
    class AuctionTipsCallback(
        private val callBack: BaseCallback<AuctionTipsInfoBean>
    ) : NetworkObserver<AuctionTipsInfoBean>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: AuctionTipsInfoBean) { callBack.onResult(res) }
    }

    class WalletBindInfoCallback(
        private val callBack: BaseCallback<WalletBindInfoBean>
    ) : NetworkObserver<WalletBindInfoBean>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: WalletBindInfoBean) { callBack.onResult(res) }
    }

    /**
     * Its body matches WalletBindInfoCallback line for line, but changing one does not change the
     * other.
     */
    class WalletBindStatusCallback(
        private val callBack: BaseCallback<WalletBindInfoBean>
    ) : NetworkObserver<WalletBindInfoBean>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: WalletBindInfoBean) { callBack.onResult(res) }
    }

    class WalletBankListCallback(
        private val callBack: BaseCallback<WalletBankListBean>
    ) : NetworkObserver<WalletBankListBean>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: WalletBankListBean) { callBack.onResult(res) }
    }

    class BindAccountCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: JSONObject) { callBack.onResult(res) }
    }

    class BindBankCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: JSONObject) { callBack.onResult(res) }
    }

    class UserWalletInfoCallback(
        private val callBack: BaseCallback<UserWalletInfoBean>
    ) : NetworkObserver<UserWalletInfoBean>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: UserWalletInfoBean) { callBack.onResult(res) }
    }

    class PayDepositCallback(
        private val callBack: BaseCallback<PayDepositBean>
    ) : NetworkObserver<PayDepositBean>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: PayDepositBean) { callBack.onResult(res) }
    }

    /**
     * Forwards only the three hooks named in the class overview; anything else NetworkObserver
     * does is left to it.
     */
    class TransferCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun dismissLoading() { callBack.onFinish() }
        override fun onStart() { callBack.onStart() }
        override fun onData(res: JSONObject) { callBack.onResult(res) }
    }
}
