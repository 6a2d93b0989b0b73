/*
 * Sends order requests for both buyer and seller screens and passes each reply to a
 * caller-supplied BaseCallback. Each public method hands its parameter map unchanged to one
 * RetrofitWrap call, runs the request on RxJava's IO scheduler and delivers results on the Android
 * main thread. The reply goes to a private adapter that maps NetworkObserver's onStart,
 * dismissLoading and onData to the callback's onStart, onFinish and onResult. Each subscription is
 * added to the disposables container inherited from BaseModel, which is the only state the
 * requests share. Parameter maps are not checked here, so the caller decides their keys and
 * values.
 */
package app.order

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Has no fields of its own, so several requests can be in flight at once, each adding one entry to
 * disposables.
 */
class OrderModel : BaseModel() {

    /**
     * Fetches the buyer's view of one order; the map is passed as-is to getBuyerOrderInfo and the
     * reply arrives as an OrderDetailInfoBean.
     */
    fun loadOrderDetail(
        map: Map<String, String>,
        callBack: BaseCallback<OrderDetailInfoBean>
    ) {
        // subscribeWith returns the adapter itself, so the adapter is the Disposable stored here;
        // this container is the only reference kept for cancelling the request.
        disposables.add(
            RetrofitWrap.getLazyInstance().getBuyerOrderInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(OrderDetailCallback(callBack))
        )
    }

    /**
     * The reply is a raw fastjson JSONObject, so the caller must read the "code" field itself.
     */
    fun updateAddress(
        map: Map<String, String>,
        callBack: BaseCallback<JSONObject>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().editOrderAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UpdateAddressCallback(callBack))
        )
    }

    /**
     * Paging values come in the map already converted to strings, because every request map here
     * is Map<String, String>.
     */
    fun loadOrderList(
        map: Map<String, String>,
        callBack: BaseCallback<OrderListInfoBean>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getBuyerOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(OrderListCallback(callBack))
        )
    }

    /**
     * Same pipeline as the other JSON calls; only the endpoint, signOrder, differs.
     */
    fun signOrder(
        map: Map<String, String>,
        callBack: BaseCallback<JSONObject>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().signOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SignOrderCallback(callBack))
        )
    }

    /**
     * Uses modifySellerDelivery, whereas shipOrder below uses sellerDelivery, although the
     * presenter sends both the same three keys.
     */
    fun fillExpress(
        map: Map<String, String>,
        callBack: BaseCallback<JSONObject>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().modifySellerDelivery(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FillExpressCallback(callBack))
        )
    }

    /**
     * Calls confirmOrder; the reply is a JSONObject like the other state-changing calls.
     */
    fun confirmReceipt(
        map: Map<String, String>,
        callBack: BaseCallback<JSONObject>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().confirmOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ConfirmReceiptCallback(callBack))
        )
    }

    /**
     * Calls requestRefund; the map already holds refund_type, which the presenter adds.
     */
    fun applyRefund(
        map: Map<String, String>,
        callBack: BaseCallback<JSONObject>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().requestRefund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ApplyRefundCallback(callBack))
        )
    }

    /**
     * Seller-side counterpart of loadOrderDetail: a different endpoint, but the same
     * OrderDetailInfoBean reply type.
     */
    fun loadSellerOrderDetail(
        map: Map<String, String>,
        callBack: BaseCallback<OrderDetailInfoBean>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getSellerOrderDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SellerOrderDetailCallback(callBack))
        )
    }

    /**
     * Seller-side list; it takes the same map shape and returns the same bean type as
     * loadOrderList.
     */
    fun loadSellerOrderList(
        map: Map<String, String>,
        callBack: BaseCallback<OrderListInfoBean>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getSellerOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SellerOrderListCallback(callBack))
        )
    }

    /**
     * Calls sellerDelivery, so it marks a shipment and does not edit one.
     */
    fun shipOrder(
        map: Map<String, String>,
        callBack: BaseCallback<JSONObject>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().sellerDelivery(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ShipOrderCallback(callBack))
        )
    }

    /**
     * Calls getPackage with the caller's map and returns an OrderWuliuInfoBean.
     */
    fun loadLogistics(
        map: Map<String, String>,
        callBack: BaseCallback<OrderWuliuInfoBean>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getPackage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LogisticsCallback(callBack))
        )
    }

    /**
     * The only request without parameters, since getExpressCompany takes none.
     */
    fun loadLogisticsCompanies(
        callBack: BaseCallback<OrderWuLiuCompanyInfoBean>
    ) {
        disposables.add(
            RetrofitWrap.getLazyInstance().getExpressCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LogisticsCompaniesCallback(callBack))
        )
    }

    /**
     * Adapts NetworkObserver to BaseCallback; it holds only the wrapped callback, so one instance
     * serves exactly one request.
     */
    private class OrderDetailCallback(
        private val callBack: BaseCallback<OrderDetailInfoBean>
    ) : NetworkObserver<OrderDetailInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        /**
         * NetworkObserver's loading-dismiss hook becomes the callback's onFinish.
         */
        override fun dismissLoading() {
            callBack.onFinish()
        }

        /**
         * Passes the bean through unchanged; any check of its code is left to the callback.
         */
        override fun onData(res: OrderDetailInfoBean) {
            callBack.onResult(res)

        }
    }

    /**
     * All JSONObject adapters (this one, SignOrder, FillExpress, ConfirmReceipt, ApplyRefund,
     * ShipOrder) share this shape and differ only in name.
     */
    private class UpdateAddressCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    /**
     * The same forwarding as OrderDetailCallback, typed for OrderListInfoBean.
     */
    private class OrderListCallback(
        private val callBack: BaseCallback<OrderListInfoBean>
    ) : NetworkObserver<OrderListInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: OrderListInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * Used only by signOrder.
     */
    private class SignOrderCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)

        }
    }

    /**
     * Used only by fillExpress.
     */
    private class FillExpressCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)

        }
    }

    /**
     * Used only by confirmReceipt.
     */
    private class ConfirmReceiptCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)

        }
    }

    /**
     * Used only by applyRefund.
     */
    private class ApplyRefundCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)

        }
    }

    /**
     * Kept separate from OrderDetailCallback although the two have identical bodies.
     */
    private class SellerOrderDetailCallback(
        private val callBack: BaseCallback<OrderDetailInfoBean>
    ) : NetworkObserver<OrderDetailInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: OrderDetailInfoBean) {
            callBack.onResult(res)

        }
    }

    /**
     * The same as OrderListCallback, but wired to the seller list request.
     */
    private class SellerOrderListCallback(
        private val callBack: BaseCallback<OrderListInfoBean>
    ) : NetworkObserver<OrderListInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: OrderListInfoBean) {
            callBack.onResult(res)

        }
    }

    /**
     * Used only by shipOrder.
     */
    private class ShipOrderCallback(
        private val callBack: BaseCallback<JSONObject>
    ) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)

        }
    }

    /**
     * Forwards logistics data without inspecting it.
     */
    private class LogisticsCallback(
        private val callBack: BaseCallback<OrderWuliuInfoBean>
    ) : NetworkObserver<OrderWuliuInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: OrderWuliuInfoBean) {
            callBack.onResult(res)

        }
    }

    /**
     * The last adapter; it is typed for the company list, which has no request parameters.
     */
    private class LogisticsCompaniesCallback(
        private val callBack: BaseCallback<OrderWuLiuCompanyInfoBean>
    ) : NetworkObserver<OrderWuLiuCompanyInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        /**
         * The bean goes to onResult unchanged.
         */
        override fun onData(res: OrderWuLiuCompanyInfoBean) {
            callBack.onResult(res)

        }
    }
}
