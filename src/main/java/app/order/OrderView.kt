/*
 * Declares the success callbacks OrderPresenter calls; showMessage comes from BaseView.
 * refreshOrders follows successful address, sign, express, receipt and refund requests.
 */
package app.order

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean

interface OrderView : BaseView {
    fun showOrderDetail(detail: OrderDetailInfoBean)
    fun showOrderList(list: OrderListInfoBean)
    fun refreshOrders()

    fun showLogistics(data: OrderWuliuInfoBean)
    fun showLogisticsCompanies(data: OrderWuLiuCompanyInfoBean)

    fun showShipSuccess()
}
