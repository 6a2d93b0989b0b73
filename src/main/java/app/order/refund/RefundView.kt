/*
 * Lists the callbacks RefundPresenter reaches on a 200 reply: each show method receives the whole
 * response bean, while refreshRefund carries nothing, so the view must reload its data itself.
 * showMessage and onFinish2, also called by the presenter, come from BaseView.
 */
package app.order.refund

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.order.BuyerRefundReasonBean
import com.ixnotix.dingzang.model.dc.order.BuyerRetuenListBean
import com.ixnotix.dingzang.model.dc.order.OrderBuyerRefundDetailBean
import com.ixnotix.dingzang.model.dc.order.OrderRefundAddressInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean

interface RefundView : BaseView {
    /** 售后详情 */
    fun showRefundDetail(detail: OrderBuyerRefundDetailBean)
    /** 售后列表 */
    fun showRefundList(list: BuyerRetuenListBean)
    /** 显示地址 */
    fun showRefundAddress(address: OrderRefundAddressInfoBean)
    /** 售后原因 */
    fun showRefundReasons(reasons: BuyerRefundReasonBean)
    /** OSS token */
    fun showOssToken(token: GetOssStsTokenBean)
    /** 刷新售后 */
    fun refreshRefund()
    /** 物流公司 */
    fun showLogisticsCompanies(companies: OrderWuLiuCompanyInfoBean)
}
