/*
 * Runs the pay screen's network requests. Each request method turns a string map into one
 * RetrofitWrap call, runs that call on RxJava's IO scheduler and delivers its events on the
 * Android main thread. The nested subscribers adapt NetworkObserver events into BaseCallback
 * calls, so a presenter sees a request only as onStart, onResult and onFinish. A subscriber keeps
 * no state beyond its callback and never inspects the response.
 */
package app.pay

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.pay.BalancePayInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayBean
import com.ixnotix.dingzang.model.dc.pay.PayConfirmInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayCreateOrderBean
import com.ixnotix.dingzang.model.dc.pay.PayWeChatInfo
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap

/**
 * Each request method passes the given map unchanged to one RetrofitWrap service call. It
 * registers the resulting subscription with disposables from BaseModel, so the request
 * shares that container's lifetime. Results reach the caller only through the matching nested
 * subscriber.
 */
class PayModel : BaseModel() {
    /**
     * Sends the map to confirmOtherOrder exactly as built; which keys are present (for example
     * whether actual_payment is included) is decided by the caller, not here.
     */
    fun requestPayConfirm(map: Map<String, String>, callBack: BaseCallback<PayConfirmInfoBean>) {
        // subscribeOn moves the call off the main thread and observeOn brings every callback back
        // onto it, so BaseCallback implementations may update views directly.
        disposables.add(
            RetrofitWrap.getLazyInstance().confirmOtherOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PayConfirmSubscriber( callBack))
        )
    }

    /**
     * Sends the map to createOtherOrder; optional keys are left out by the caller rather than sent
     * empty.
     */
    fun requestCreateOrder(map: Map<String, String>, callBack: BaseCallback<PayCreateOrderBean>) {
        disposables.add(
            RetrofitWrap.getLazyInstance().createOtherOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PayCreateOrderSubscriber( callBack))
        )
    }

    /**
     * Unlike the other requests, the result stays a raw fastjson JSONObject, so the caller must
     * read fields such as code by key.
     */
    fun requestPayJson(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        disposables.add(
            RetrofitWrap.getLazyInstance().submitOrderPay(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PayJsonSubscriber( callBack))
        )
    }

    /**
     * Sends only the order id map to getBuyerOrderDetails and hands back the typed detail bean.
     */
    fun requestOrderPayDetail(map: Map<String, String>, callBack: BaseCallback<OrderPayDetailInfoBean>) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getBuyerOrderDetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(OrderPayDetailSubscriber( callBack))
        )
    }

    /**
     * The map already carries the pay password as a digest built by the presenter; this method
     * passes it on unchanged.
     */
    fun requestBalancePay(map: Map<String, String>, callBack: BaseCallback<BalancePayInfoBean>) {
        disposables.add(
            RetrofitWrap.getLazyInstance().payBalance(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(BalancePaySubscriber( callBack))
        )
    }

    /**
     * Same shape as requestBalancePay but sent to payOrder, with no password entry in the map.
     */
    fun requestPay(map: Map<String, String>, callBack: BaseCallback<PayBean>) {
        disposables.add(
            RetrofitWrap.getLazyInstance().payOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PaySubscriber( callBack))
        )
    }

    /**
     * Goes to getWeChatPayInfo; the returned PayWeChatInfo is passed on without any check here.
     */
    fun requestPayWeChat(map: Map<String, String>, callBack: BaseCallback<PayWeChatInfo>) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getWeChatPayInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PayWeChatSubscriber( callBack))
        )
    }

    /**
     * page and limit arrive as strings because every map value in this class is a String, so the
     * caller converts numbers first.
     */
    fun requestAddressList(map: Map<String, String>, callBack: BaseCallback<UserAddressListInfoBean>) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getAddressList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AddressListSubscriber( callBack))
        )
    }

    /**
     * Uses the same page and limit map shape as requestAddressList but calls getBalanceAccount.
     */
    fun requestWallet(map: Map<String, String>, callBack: BaseCallback<UserWalletInfoBean>) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getBalanceAccount(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(WalletSubscriber( callBack))
        )
    }

    /**
     * All nine subscribers below follow this pattern: completion maps to onFinish, dismissLoading
     * maps to onStart, and each delivered item maps to onResult.
     */
    class PayConfirmSubscriber(private val callBack: BaseCallback<PayConfirmInfoBean>) :
        NetworkObserver<PayConfirmInfoBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        /**
         * This is the only place a subscriber calls onStart, so the callback's onStart runs
         * whenever NetworkObserver invokes dismissLoading.
         */
        override fun dismissLoading() {
            callBack.onStart()
        }

        /**
         * The bean is passed through unchecked; the presenter decides by its code whether the view
         * sees it.
         */
        override fun onData(res: PayConfirmInfoBean) {
            callBack.onResult(res)
        }
    }

    class PayCreateOrderSubscriber(private val callBack: BaseCallback<PayCreateOrderBean>) :
        NetworkObserver<PayCreateOrderBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: PayCreateOrderBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Typed to JSONObject, so onData receives the parsed object with no bean mapping in between.
     */
    class PayJsonSubscriber(private val callBack: BaseCallback<JSONObject>) :
        NetworkObserver<JSONObject>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    class OrderPayDetailSubscriber(private val callBack: BaseCallback<OrderPayDetailInfoBean>) :
        NetworkObserver<OrderPayDetailInfoBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: OrderPayDetailInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Hands back every response whatever its code; PayPresenter tells 200 apart from 500.
     */
    class BalancePaySubscriber(private val callBack: BaseCallback<BalancePayInfoBean>) :
        NetworkObserver<BalancePayInfoBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: BalancePayInfoBean) {
            callBack.onResult(res)
        }
    }

    class PaySubscriber(private val callBack: BaseCallback<PayBean>) :
        NetworkObserver<PayBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: PayBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Passes the WeChat payment info on untouched; nothing here reads or alters its fields.
     */
    class PayWeChatSubscriber(private val callBack: BaseCallback<PayWeChatInfo>) :
        NetworkObserver<PayWeChatInfo>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: PayWeChatInfo) {
            callBack.onResult(res)
        }
    }

    class AddressListSubscriber(private val callBack: BaseCallback<UserAddressListInfoBean>) :
        NetworkObserver<UserAddressListInfoBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: UserAddressListInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Same forwarding as AddressListSubscriber, typed to the wallet bean.
     */
    class WalletSubscriber(private val callBack: BaseCallback<UserWalletInfoBean>) :
        NetworkObserver<UserWalletInfoBean>() {
        override fun onComplete() {
            callBack.onFinish()
        }

        override fun dismissLoading() {
            callBack.onStart()
        }

        override fun onData(res: UserWalletInfoBean) {
            callBack.onResult(res)
        }
    }
}
