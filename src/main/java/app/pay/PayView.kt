/*
 * Declares the callbacks PayPresenter uses to push results to the screen, one for each request
 * type plus a failure signal. Each one receives a response only after the presenter has checked
 * its code.
 */
package app.pay

import app.base.BaseView
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.pay.BalancePayInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayBean
import com.ixnotix.dingzang.model.dc.pay.PayConfirmInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayCreateOrderBean
import com.ixnotix.dingzang.model.dc.pay.PayWeChatInfo
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean

interface PayView : BaseView {
    fun showWeChatPay(info: PayWeChatInfo)
    fun showPayConfirm(info: PayConfirmInfoBean)
    fun showOrderPayDetail(info: OrderPayDetailInfoBean)
    fun showCreateOrder(bean: PayCreateOrderBean)
    fun showBalancePay(info: BalancePayInfoBean)
    fun showPayJson(json: JSONObject)
    fun showAddresses(info: UserAddressListInfoBean)
    fun showPay(bean: PayBean)
    fun showWallet(info: UserWalletInfoBean)
    /**
     * Takes no argument; in PayPresenter it is triggered only by a 500 code from payWithBalance.
     */
    fun showPayFailure()
}
