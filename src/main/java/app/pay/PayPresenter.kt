/*
 * Turns pay screen actions into request maps, hands them to PayModel and forwards accepted results
 * to PayView. Each method builds an immutable map of string keys, calls one model method and
 * passes an anonymous BaseCallback whose onResult checks the response code. Only code 200 reaches
 * a show method, except in payWithBalance, which also routes 500 to showPayFailure. Every other
 * code ends with no view call. Every onStart and onFinish hook is empty.
 */
package app.pay

import app.base.BasePresenter
import app.callback.BaseCallback
import app.text.StringUtils2
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.pay.BalancePayInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayBean
import com.ixnotix.dingzang.model.dc.pay.PayConfirmInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayCreateOrderBean
import com.ixnotix.dingzang.model.dc.pay.PayWeChatInfo
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.blankj.utilcode.util.EncryptUtils

class PayPresenter(view: PayView) : BasePresenter<PayView, PayModel>(view) {
    /**
     * Returns a new PayModel on each call rather than a shared instance.
     */
    override fun createModel(): PayModel {
        return PayModel()
    }

    /**
     * is_integral picks the key set. True sends only auction_id and collection_money, and false
     * adds actual_payment. For example, is_integral=true with actual_payment "30" still sends two
     * keys, and the 30 is dropped.
     */
    fun confirmAuctionPay(auction_id: String, is_integral: Boolean, actual_payment: String, collection_money: String) {
        var map: Map<String, String>? = null
        map = if (is_integral) {
            mapOf("auction_id" to auction_id,
                "collection_money" to collection_money
            )
        } else {
            mapOf("auction_id" to auction_id,
                "actual_payment" to actual_payment,
                "collection_money" to collection_money
            )
        }
        // model is read null-safely, so when it is null the request is skipped and the view is
        // never called.
        model?.requestPayConfirm(map, object : BaseCallback<PayConfirmInfoBean>() {
            override fun onResult(res: PayConfirmInfoBean) {
                // Any code other than 200 is ignored without informing the view.
                if (res.code == 200) {
                    view.showPayConfirm(res)
                }
            }

            // Left empty, like every onStart and onFinish in this class, so the model's start and
            // finish signals change nothing on screen.
            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * actual_payment is sent only when StringUtils2.isEmpty reports it non-empty. The other five
     * keys are always sent, even when blank, so the map holds either six keys or five.
     */
    fun createOrder(auction_id: String, coupon_id: String, actual_payment: String, member_address: String, seller_name: String, collection_money: String) {
        var map: Map<String, String>? = null
        map = if (!StringUtils2.isEmpty(actual_payment)) {
            mapOf("auction_id" to auction_id,
                "coupon_id" to coupon_id,
                "actual_payment" to actual_payment,
                "member_address" to member_address,
                "seller_name" to seller_name,
                "collection_money" to collection_money
            )
        } else {
            mapOf("auction_id" to auction_id,
                "coupon_id" to coupon_id,
                "member_address" to member_address,
                "seller_name" to seller_name,
                "collection_money" to collection_money
            )
        }
        model?.requestCreateOrder(map, object : BaseCallback<PayCreateOrderBean>() {
            override fun onResult(res: PayCreateOrderBean) {
                if (res.code == 200) {
                    view.showCreateOrder(res)
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    fun requestOrderInfo(order_id: String, member_address: String) {
        val map = mapOf("order_id" to order_id,
            "member_address" to member_address
        )
        model?.requestPayJson(map, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                // fastjson's getIntValue yields 0 when code is absent, so a response without code
                // is treated as not successful and is not shown.
                if (res.getIntValue("code") == 200) {
                    view.showPayJson(res)
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    fun requestOrderPayDetail(order_id: String) {
        val map = mapOf("order_id" to order_id)
        model?.requestOrderPayDetail(map, object : BaseCallback<OrderPayDetailInfoBean>() {
            override fun onResult(res: OrderPayDetailInfoBean) {
                if (res.code == 200) {
                    view.showOrderPayDetail(res)
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * app_type is fixed to "app". The plain password never enters the map, only its MD5 digest as
     * lowercase hex, 32 characters for any input.
     */
    fun payWithBalance(out_trade_no: String, pay_type: String, pay_password: String) {
        val map = mapOf("out_trade_no" to out_trade_no,
            "app_type" to "app",
            "pay_type" to pay_type,
            "pay_password" to EncryptUtils.encryptMD5ToString(pay_password).lowercase())
        model?.requestBalancePay(map, object : BaseCallback<BalancePayInfoBean>() {
            override fun onResult(res: BalancePayInfoBean) {
                // Exactly two codes are handled: 200 shows the result and 500 shows a failure,
                // while any other code, such as 401, produces no view call.
                when (res.code) {
                    200 -> view.showBalancePay(res)
                    500 -> view.showPayFailure()
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Same fixed app_type as payWithBalance but with no password, and only code 200 reaches the
     * view.
     */
    fun payWithPay(out_trade_no: String, pay_type: String) {
        val map = mapOf("out_trade_no" to out_trade_no,
            "app_type" to "app",
            "pay_type" to pay_type)
        model?.requestPay(map, object : BaseCallback<PayBean>() {
            override fun onResult(res: PayBean) {
                if (res.code == 200) {
                    view.showPay(res)
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Builds the same three-key map as payWithPay, differing only in the model call and in the
     * view method that receives the result.
     */
    fun payWithWeChat(out_trade_no: String, pay_type: String) {
        val map = mapOf("out_trade_no" to out_trade_no,
            "app_type" to "app",
            "pay_type" to pay_type)
        model?.requestPayWeChat(map, object : BaseCallback<PayWeChatInfo>() {
            override fun onResult(res: PayWeChatInfo) {
                if (res.code == 200) {
                    view.showWeChatPay(res)
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Numbers become decimal strings, so page 1 and limit 20 give "1" and "20"; the appended empty
     * string does not change them.
     */
    fun loadAddresses(page: Int, limit: Int) {
        val map = mapOf("page" to page.toString() + "", "limit" to limit.toString() + "")
        model?.requestAddressList(map, object : BaseCallback<UserAddressListInfoBean>() {
            override fun onResult(res: UserAddressListInfoBean) {
                if (res.code == 200) {
                    view.showAddresses(res)
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Produces the same page and limit strings as loadAddresses, without the appended empty
     * string.
     */
    fun loadWallet(page: Int, limit: Int) {
        val map = mapOf("page" to page.toString(),
            "limit" to limit.toString())
        model?.requestWallet(map, object : BaseCallback<UserWalletInfoBean>() {
            override fun onResult(res: UserWalletInfoBean) {
                if (res.code == 200) {
                    view.showWallet(res)
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }
}
