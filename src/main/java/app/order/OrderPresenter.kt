/*
 * Builds string-keyed request maps from view arguments, sends them through OrderModel and reports
 * successes to OrderView. A reply is acted on only when its code equals 200, and any other code
 * produces no view call or error message. All onStart and onFinish overrides are empty, so no
 * loading state reaches the view. Each call goes through model?., so the request is skipped when
 * model is null.
 */
package app.order

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean

class OrderPresenter(v: OrderView) : BasePresenter<OrderView, OrderModel>(v) {

    /**
     * Returns a new OrderModel on each call.
     */
    override fun createModel(): OrderModel = OrderModel()

    /**
     * order_id is sent as given, and an empty string is not rejected here.
     */
    fun loadOrderDetail(order_id: String) {
        val map = mapOf(
            "order_id" to order_id
        )
        // If model is null, nothing is sent and the view gets no callback.
        model?.loadOrderDetail(map, object : BaseCallback<OrderDetailInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: OrderDetailInfoBean) {
                // For a non-200 code the view is not called and keeps what it last showed.
                if (res.code == 200) {
                    view.showOrderDetail(res)
                }
            }
        })
    }

    /**
     * All three values go out as given; member_address is one string, not separate fields.
     */
    fun updateAddress(
        id: String,
        order_no: String,
        member_address: String
    ) {
        val map = mapOf(
            "id" to id,
            "order_no" to order_no,
            "member_address" to member_address
        )
        model?.updateAddress(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: JSONObject) {
                // fastjson's getIntValue returns 0 when "code" is absent, so a missing code counts
                // as failure.
                if (res.getIntValue("code") == 200) {
                    view.showMessage("地址修改成功")
                    // The message comes before the reload, so the view shows it and then reloads
                    // its orders.
                    view.refreshOrders()
                }
            }
        })
    }

    /**
     * Example: page 1, limit 20, status "2" becomes {"page":"1","limit":"20","status":"2"}.
     */
    fun loadOrderList(
        page: Int,
        limit: Int,
        status: String
    ) {
        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
            "status" to status
        )
        model?.loadOrderList(map, object : BaseCallback<OrderListInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: OrderListInfoBean) {
                if (res.code == 200) {
                    view.showOrderList(res)
                }
            }
        })
    }
    /**
     * Sends only order_id.
     */
    fun signOrder(order_id: String) {
        val map = mapOf(
            "order_id" to order_id
        )
        model?.signOrder(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: JSONObject) {
                // Signing only reloads the orders; unlike the address change, no message is
                // shown.
                if (res.getIntValue("code") == 200) {
                    view.refreshOrders()
                }
            }
        })
    }

    /**
     * Sends the same keys as shipOrder, but on success it reloads orders instead of calling
     * showShipSuccess.
     */
    fun fillExpress(
        order_id: String,
        express_company_id: String,
        express_no: String
    ) {
        val map = mapOf(
            "order_id" to order_id,
            "express_company_id" to express_company_id,
            "express_no" to express_no
        )
        model?.fillExpress(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.refreshOrders()
                }
            }
        })
    }

    /**
     * On success the view only reloads, with no message.
     */
    fun confirmReceipt(order_id: String) {
        val map = mapOf(
            "order_id" to order_id
        )
        model?.confirmReceipt(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.refreshOrders()
                }
            }
        })
    }

    /**
     * refund_type is always "1", and callers cannot choose another value.
     */
    fun applyRefund(order_id: String) {
        val map = mapOf(
            "refund_type" to "1",
            "order_id" to order_id
        )
        model?.applyRefund(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    // Shows a confirmation message first, then reloads the orders.
                    view.showMessage("申请成功，等待卖家处理")
                    view.refreshOrders()
                }
            }
        })
    }

    /**
     * Success goes to showOrderDetail, the same method used for buyer detail, so the view cannot
     * tell which request answered.
     */
    fun loadSellerOrderDetail(order_id: String) {
        val map = mapOf(
            "order_id" to order_id
        )
        model?.loadSellerOrderDetail(map, object : BaseCallback<OrderDetailInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: OrderDetailInfoBean) {
                if (res.code == 200) {
                    view.showOrderDetail(res)
                }
            }
        })
    }

    /**
     * Builds the same map as loadOrderList, and results also go to showOrderList.
     */
    fun loadSellerOrderList(
        page: Int,
        limit: Int,
        status: String
    ) {
        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
            "status" to status
        )
        model?.loadSellerOrderList(map, object : BaseCallback<OrderListInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: OrderListInfoBean) {
                if (res.code == 200) {
                    view.showOrderList(res)
                }
            }
        })
    }

    fun shipOrder(
        order_id: String,
        express_company_id: String,
        express_no: String
    ) {
        val map = mapOf(
            "order_id" to order_id,
            "express_company_id" to express_company_id,
            "express_no" to express_no
        )
        model?.shipOrder(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    // Only showShipSuccess is called here; refreshing is left to the view.
                    view.showShipSuccess()
                }
            }
        })
    }

    /**
     * A non-200 reply leaves the logistics display unchanged.
     */
    fun loadLogistics(order_id: String) {
        val map = mapOf(
            "order_id" to order_id
        )
        model?.loadLogistics(map, object : BaseCallback<OrderWuliuInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: OrderWuliuInfoBean) {
                if (res.code == 200) {
                    view.showLogistics(res)
                }
            }
        })
    }

    /**
     * Takes no arguments because the company request needs no parameters.
     */
    fun loadLogisticsCompanies() {
        model?.loadLogisticsCompanies(object : BaseCallback<OrderWuLiuCompanyInfoBean>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onResult(res: OrderWuLiuCompanyInfoBean) {
                if (res.code == 200) {
                    view.showLogisticsCompanies(res)
                }
            }
        })
    }

}
