/*
 * Wraps each refund-related request of the shared RetrofitWrap service in a method that runs the
 * call on the IO scheduler, delivers results on the Android main thread, and registers the
 * subscription with the disposables inherited from BaseModel. Every public method follows the same
 * path: pick an endpoint, pass the caller's map to it when there is one, subscribe with a new
 * observer from the nested classes below, then add that observer to disposables. Each nested
 * observer relays NetworkObserver's hooks to the caller's BaseCallback: onStart to onStart, onData
 * to onResult, and dismissLoading to onFinish. No state is kept between calls except the
 * disposables collection, so requests run independently and may finish in any order.
 */
package app.order.refund

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.order.BuyerRefundReasonBean
import com.ixnotix.dingzang.model.dc.order.BuyerRetuenListBean
import com.ixnotix.dingzang.model.dc.order.OrderBuyerRefundDetailBean
import com.ixnotix.dingzang.model.dc.order.OrderRefundAddressInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Relies on BaseModel for the disposables field that every method adds to; one instance can serve
 * any number of requests, and each call starts a new request whether or not an earlier one is
 * still running.
 */
class RefundApi : BaseModel() {

    /**
     * 获取阿里云oss token
     */
    fun getOssStsToken(callBack: BaseCallback<GetOssStsTokenBean>) {
        // subscribeOn runs the subscription, and so the network call, on the IO scheduler, while
        // observeOn moves the emitted result and any error to the Android main thread before the
        // observer sees them, so callback code can touch views.
        RetrofitWrap.getLazyInstance().getOssStsToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(OssStsTokenObserver(callBack))
            .also {
                // subscribeWith returns the observer it was given, so the observer itself is what
                // gets registered here. That registration is what lets disposing the model's
                // disposables reach this request. Without it, the callback could still
                // fire after the rest has been disposed.
                disposables.add(it)
            }
    }

    /**
     * 获取退款信息
     */
    fun getPaymentInfo(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Sends the cancelBuyerRefund request with the map as its parameters, and the reply
        // reaches the callback as an untyped JSONObject, so reading its fields is left to the
        // caller.
        RetrofitWrap.getLazyInstance().cancelBuyerRefund(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PaymentInfoObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 获取退款详情
     */
    fun getRefundDetail(map: Map<String, String>, callBack: BaseCallback<OrderBuyerRefundDetailBean>) {
        // Calls the buyer-side details endpoint; getRefundDetailList below yields the same
        // OrderBuyerRefundDetailBean type but from the seller-side details endpoint.
        RetrofitWrap.getLazyInstance().getBuyerRefundDetails(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundDetailObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 获取退货退款列表
     */
    fun getReturnList(map: Map<String, String>, callBack: BaseCallback<BuyerRetuenListBean>) {
        // Calls the buyer-side list endpoint; getReturnListPage parses the same
        // BuyerRetuenListBean type from the seller-side list endpoint, so the caller picks the
        // side by picking the method.
        RetrofitWrap.getLazyInstance().getBuyerRefundList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ReturnListObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 获取快递信息
     */
    fun getExpressInfo(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Calls the refuseConfirm endpoint with the map; whatever the server returns is handed
        // over as a JSONObject.
        RetrofitWrap.getLazyInstance().refuseConfirm(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ExpressInfoObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 获取退款状态信息
     */
    fun getRefundStatus(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Calls sellerConfirmRefund; nothing here blocks a second call while the first is in
        // flight, so each call sends its own request.
        RetrofitWrap.getLazyInstance().sellerConfirmRefund(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundStatusObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 检查退款状态信息
     */
    fun checkRefund(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Calls sellerRefundTakeDelivery with the map and returns the reply as a JSONObject.
        RetrofitWrap.getLazyInstance().sellerRefundTakeDelivery(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundCheckObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 提交退款
     */
    fun submitRefund(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Calls submitBuyerRefundDelivery with the map; the reply is not parsed into a bean.
        RetrofitWrap.getLazyInstance().submitBuyerRefundDelivery(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundSubmitObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 取消退款
     */
    fun cancelRefund(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Calls modifyBuyerRefundDelivery with the map and returns the reply as a JSONObject.
        RetrofitWrap.getLazyInstance().modifyBuyerRefundDelivery(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundCancelObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 获取退款原因
     */
    fun getRefundReasons(callBack: BaseCallback<BuyerRefundReasonBean>) {
        // Takes no map, like getOssStsToken and getLogisticsCompany, so getRefundReason is called
        // without parameters.
        RetrofitWrap.getLazyInstance().getRefundReason()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundReasonObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 提交协商
     */
    fun commitRefund(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Calls sellerRefuseRefund with the map; the reply comes back as a JSONObject.
        RetrofitWrap.getLazyInstance().sellerRefuseRefund(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundCommitObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 获取退货地址
     */
    fun getRefundAddress(map: Map<String, String>, callBack: BaseCallback<OrderRefundAddressInfoBean>) {
        // Calls getUserDefaultAddress with the map and parses the reply as
        // OrderRefundAddressInfoBean.
        RetrofitWrap.getLazyInstance().getUserDefaultAddress(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundAddressObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 提交退货
     */
    fun returnGoods(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Calls requestRefund with the map; the reply reaches the callback as a JSONObject.
        RetrofitWrap.getLazyInstance().requestRefund(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ReturnGoodsObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 退款详情列表
     */
    fun getRefundDetailList(map: Map<String, String>, callBack: BaseCallback<OrderBuyerRefundDetailBean>) {
        // Seller-side counterpart of getRefundDetail: calls getSellerRefundDetails and parses into
        // the same bean type.
        RetrofitWrap.getLazyInstance().getSellerRefundDetails(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(RefundDetailListObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 退货退款列表
     */
    fun getReturnListPage(map: Map<String, String>, callBack: BaseCallback<BuyerRetuenListBean>) {
        // Seller-side counterpart of getReturnList: calls getSellerRefundList and parses into the
        // same list bean.
        RetrofitWrap.getLazyInstance().getSellerRefundList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ReturnListPageObserver(callBack))
            .also {
                disposables.add(it)
            }
    }

    /**
     * 获取物流公司
     */
    fun getLogisticsCompany(callBack: BaseCallback<OrderWuLiuCompanyInfoBean>) {
        // Calls getExpressCompany with no parameters and parses the reply as
        // OrderWuLiuCompanyInfoBean.
        RetrofitWrap.getLazyInstance().getExpressCompany()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LogisticsCompanyObserver(callBack))
            .also {
                disposables.add(it)
            }
    }
    //--------------------------------------------------------------------------------
    // 观察者们
    //--------------------------------------------------------------------------------

    class OssStsTokenObserver(private val callBack: BaseCallback<GetOssStsTokenBean>) : NetworkObserver<GetOssStsTokenBean>() {
        /**
         * Receives the parsed bean for a successful response and passes it on unchanged; no error
         * hook is overridden in this class, so how failures reach the caller is decided by
         * NetworkObserver.
         */
        override fun onData(bean: GetOssStsTokenBean) {
            callBack.onResult(bean)
        }

        /**
         * Forwards NetworkObserver's dismissLoading hook as onFinish; whether it fires after
         * onData, after an error, or both is set by NetworkObserver.
         */
        override fun dismissLoading() {
            callBack.onFinish()
        }

        /**
         * NetworkObserver's onStart is forwarded to the callback's onStart, so callers get one
         * start signal per request.
         */
        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Nested rather than inner, so like every observer here it holds only its callback and no
     * reference to the RefundApi that created it.
     */
    class PaymentInfoObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        /**
         * Hands over the JSONObject as received, so a missing field shows up only when the caller
         * reads it.
         */
        override fun onData(bean: JSONObject) {
            callBack.onResult(bean)
        }

        /**
         * Same finish relay as in OssStsTokenObserver.
         */
        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Same relay for the buyer-side detail bean; RefundDetailListObserver is an identical class
     * used for the seller-side call.
     */
    class RefundDetailObserver(private val callBack: BaseCallback<OrderBuyerRefundDetailBean>) : NetworkObserver<OrderBuyerRefundDetailBean>() {
        override fun onData(bean: OrderBuyerRefundDetailBean) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the buyer-side list; ReturnListPageObserver does the same for the seller-side
     * list.
     */
    class ReturnListObserver(private val callBack: BaseCallback<BuyerRetuenListBean>) : NetworkObserver<BuyerRetuenListBean>() {
        override fun onData(bean: BuyerRetuenListBean) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the refuseConfirm reply, passed on as a JSONObject.
     */
    class ExpressInfoObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onData(bean: JSONObject) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the sellerConfirmRefund reply.
     */
    class RefundStatusObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onData(bean: JSONObject) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the sellerRefundTakeDelivery reply.
     */
    class RefundCheckObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onData(bean: JSONObject) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the submitBuyerRefundDelivery reply.
     */
    class RefundSubmitObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onData(bean: JSONObject) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the modifyBuyerRefundDelivery reply.
     */
    class RefundCancelObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onData(bean: JSONObject) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the refund reasons bean.
     */
    class RefundReasonObserver(private val callBack: BaseCallback<BuyerRefundReasonBean>) : NetworkObserver<BuyerRefundReasonBean>() {
        override fun onData(bean: BuyerRefundReasonBean) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the sellerRefuseRefund reply.
     */
    class RefundCommitObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onData(bean: JSONObject) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the address bean returned by getUserDefaultAddress.
     */
    class RefundAddressObserver(private val callBack: BaseCallback<OrderRefundAddressInfoBean>) : NetworkObserver<OrderRefundAddressInfoBean>() {
        override fun onData(bean: OrderRefundAddressInfoBean) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the requestRefund reply.
     */
    class ReturnGoodsObserver(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onData(bean: JSONObject) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the seller-side detail call; its body matches RefundDetailObserver line for line.
     */
    class RefundDetailListObserver(private val callBack: BaseCallback<OrderBuyerRefundDetailBean>) : NetworkObserver<OrderBuyerRefundDetailBean>() {
        override fun onData(bean: OrderBuyerRefundDetailBean) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the seller-side list call; its body matches ReturnListObserver.
     */
    class ReturnListPageObserver(private val callBack: BaseCallback<BuyerRetuenListBean>) : NetworkObserver<BuyerRetuenListBean>() {
        override fun onData(bean: BuyerRetuenListBean) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onStart() {
            callBack.onStart()
        }
    }

    /**
     * Relay for the express company bean; a new instance is built for each getLogisticsCompany
     * call, so no observer is shared between requests.
     */
    class LogisticsCompanyObserver(private val callBack: BaseCallback<OrderWuLiuCompanyInfoBean>) : NetworkObserver<OrderWuLiuCompanyInfoBean>() {
        override fun onData(bean: OrderWuLiuCompanyInfoBean) {
            callBack.onResult(bean)
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        /**
         * Passes the start signal through unchanged, which keeps the onStart, onResult and
         * onFinish sequence the caller sees the same across all observers in this file.
         */
        override fun onStart() {
            callBack.onStart()
        }
    }
}
