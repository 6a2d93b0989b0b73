/*
 * Drives the buyer after-sale screens: each public method packs its arguments into a String map,
 * passes it with an anonymous BaseCallback to a RefundApi call on model, and forwards a successful
 * reply to RefundView. Action requests read a raw fastjson JSONObject and end either in
 * refreshRefund or in a message followed by onFinish2. Query requests receive a typed bean and
 * hand it to the view whole. The presenter declares no fields of its own, so no result is cached
 * between calls.
 */
package app.order.refund

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.order.BuyerRefundReasonBean
import com.ixnotix.dingzang.model.dc.order.BuyerRetuenListBean
import com.ixnotix.dingzang.model.dc.order.OrderBuyerRefundDetailBean
import com.ixnotix.dingzang.model.dc.order.OrderRefundAddressInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean

/**
 * Each method sends one request through model and calls the view only when the response code is
 * 200. Any other code, or a null model, leaves the view untouched and shows no message.
 */
class RefundPresenter(view: RefundView) : BasePresenter<RefundView, RefundApi>(view) {
    /**
     * Builds a new RefundApi each time it is called; every request below goes through the model
     * property typed as RefundApi.
     */
    override fun createModel(): RefundApi = RefundApi()

    /** 申请退货 */
    fun applyRefund(refund_type: String, order_id: String, images: String, refund_reason: String, refund_remark: String) {
        // Sends the five fields under their own parameter names; images travels as one String, so
        // several images must already be combined by the caller.
        model?.returnGoods(mapOf("refund_type" to refund_type, "order_id" to order_id, "images" to images, "refund_reason" to refund_reason, "refund_remark" to refund_remark), object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                // fastjson's getIntValue yields 0 when code is absent, so a reply without a code
                // field is handled like any non-200 reply and both view calls are skipped.
                if (res.getIntValue("code") == 200) {
                    // The message is sent before onFinish2, so the view receives the text and then
                    // the completion signal in that order.
                    view.showMessage("申请退货成功，请在售后中查看进度")
                    view.onFinish2()
                }
            }
            // Both lifecycle hooks are empty here and in every callback below, so no loading state
            // is shown or cleared around any request.
            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    fun cancelRefund(refund_id: String) {
        // Only refund_id is sent; success does not patch any local data but asks the view to
        // reload through refreshRefund.
        model?.getPaymentInfo(mapOf("refund_id" to refund_id), object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.refreshRefund()
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    fun updateExpress(refund_id: String, express_company_id: String, express_no: String) {
        // Sends refund_id with the courier id and tracking number exactly as given; blank strings
        // are passed through without a check.
        model?.cancelRefund(mapOf("refund_id" to refund_id, "express_company_id" to express_company_id, "express_no" to express_no), object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.refreshRefund()
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 回填快递单号 */
    fun sendReturnExpress(refund_id: String, express_company_id: String, express_no: String) {
        // Carries the same three fields as updateExpress; a success reply only asks the view to
        // refresh.
        model?.submitRefund(mapOf("refund_id" to refund_id, "express_company_id" to express_company_id, "express_no" to express_no), object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.refreshRefund()
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    fun receiveRefund(refund_id: String) {
        // Sends refund_id alone; nothing in the reply beyond code is read.
        model?.checkRefund(mapOf("refund_id" to refund_id), object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.refreshRefund()
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    fun confirmRefund(refund_id: String) {
        // As with receiveRefund, only the code field of the reply decides whether the view
        // refreshes.
        model?.getRefundStatus(mapOf("refund_id" to refund_id), object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.refreshRefund()
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 退货原因 */
    fun getRefundReasons() {
        // Takes no arguments; the typed bean's own code field decides, and the whole bean goes to
        // showRefundReasons.
        model?.getRefundReasons(object : BaseCallback<BuyerRefundReasonBean>() {
            override fun onResult(res: BuyerRefundReasonBean) {
                if (res.code == 200) {
                    view.showRefundReasons(res)
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    fun refuseRefund(refund_id: String, refund_refuse_reason: String, refund_refuse_imgs: String) {
        // Unlike the other refund_id actions, this one ends with a message and onFinish2 instead
        // of refreshRefund; the refusal images travel as one String.
        model?.commitRefund(mapOf("refund_id" to refund_id, "refund_refuse_reason" to refund_refuse_reason, "refund_refuse_imgs" to refund_refuse_imgs), object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.showMessage("操作成功")
                    view.onFinish2()
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 退货地址 */
    fun getRefundAddress(member_id: String) {
        // Keyed by member_id rather than refund_id; the address bean is passed to the view
        // unchanged.
        model?.getRefundAddress(mapOf("member_id" to member_id), object : BaseCallback<OrderRefundAddressInfoBean>() {
            override fun onResult(res: OrderRefundAddressInfoBean) {
                if (res.code == 200) {
                    view.showRefundAddress(res)
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 物流公司 */
    fun getLogisticsCompanies() {
        // Needs no parameters; the full company bean reaches showLogisticsCompanies only on code
        // 200.
        model?.getLogisticsCompany(object : BaseCallback<OrderWuLiuCompanyInfoBean>() {
            override fun onResult(res: OrderWuLiuCompanyInfoBean) {
                if (res.code == 200) {
                    view.showLogisticsCompanies(res)
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 退货详情 */
    fun fetchRefundDetail(refund_id: String) {
        // fetchRefundDetail and getRefundDetail both deliver to showRefundDetail, so the view
        // cannot tell which request produced a given bean.
        model?.getRefundDetailList(mapOf("refund_id" to refund_id), object : BaseCallback<OrderBuyerRefundDetailBean>() {
            override fun onResult(res: OrderBuyerRefundDetailBean) {
                if (res.code == 200) {
                    view.showRefundDetail(res)
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 退货列表 */
    fun loadRefundList(page: Int, limit: Int) {
        // Paging values become strings through templates, e.g. page 2 and limit 10 send "2" and
        // "10"; there is no range check, so 0 or negative values are sent as typed.
        model?.getReturnListPage(mapOf("page" to "$page", "limit" to "$limit"), object : BaseCallback<BuyerRetuenListBean>() {
            override fun onResult(res: BuyerRetuenListBean) {
                if (res.code == 200) {
                    view.showRefundList(res)
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 售后 - 获取售后详情 */
    fun getRefundDetail(refund_id: String) {
        model?.getRefundDetail(mapOf("refund_id" to refund_id), object : BaseCallback<OrderBuyerRefundDetailBean>() {
            override fun onResult(res: OrderBuyerRefundDetailBean) {
                if (res.code == 200) {
                    view.showRefundDetail(res)
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 售后 - 获取售后列表 */
    fun getRefundList(page: Int, limit: Int) {
        // Same paging fields and the same view target, showRefundList, as loadRefundList.
        model?.getReturnList(mapOf("page" to "$page", "limit" to "$limit"), object : BaseCallback<BuyerRetuenListBean>() {
            override fun onResult(res: BuyerRetuenListBean) {
                if (res.code == 200) {
                    view.showRefundList(res)
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    fun revokeRefund(refund_id: String) {
        // Sends refund_id only and refreshes the view on success, like the other refund_id
        // actions.
        model?.getExpressInfo(mapOf("refund_id" to refund_id), object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.refreshRefund()
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }

    /** 获取阿里云 OSS STS token */
    fun loadOssToken() {
        // The whole token bean goes to showOssToken; the presenter keeps no copy, so a new token
        // needs another loadOssToken call.
        model?.getOssStsToken(object : BaseCallback<GetOssStsTokenBean>() {
            override fun onResult(res: GetOssStsTokenBean) {
                if (res.code == 200) {
                    view.showOssToken(res)
                }
            }

            override fun onStart() {}
            override fun onFinish() {}
        })
    }
}
