/*
 * Shows one refund's detail screen and turns the buyer's or seller's button taps into presenter
 * calls. The intent supplies refundId and orderType, and the presenter loads the detail through
 * one of two calls chosen by orderType. The answer arrives through the RefundView callbacks,
 * chiefly showRefundDetail, which fills the texts and images and picks which action panels show
 * from refundStatus. Refund-changing actions go through a confirm dialog to a presenter call, and
 * refreshRefund, when the presenter calls it, loads the detail again so the panels follow the new
 * status. Shipping a return opens SellerSendPopup, whose company list arrives through
 * showLogisticsCompanies and whose submit returns to onExpressSubmit, where sendType picks one of
 * two express calls.
 */
package com.ixnotix.dingzang.uiview.module_order.refund.uiview

import android.content.Intent
import android.view.View

import cc.shinichi.library.ImagePreview

import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.order.BuyerRefundReasonBean
import com.ixnotix.dingzang.model.dc.order.BuyerRetuenListBean
import com.ixnotix.dingzang.model.dc.order.OrderBuyerRefundDetailBean
import com.ixnotix.dingzang.model.dc.order.OrderRefundAddressInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.uiview.module_message.uiview.UserChatMsgActivity
import com.ixnotix.dingzang.uiview.module_order.uiview.OrderWuliuInfoActivity
import com.ixnotix.dingzang.utils.easypopup.order.SellerSendPopup
import com.bumptech.glide.Glide

import app.ui.binding.MainMenuBinding
import app.order.refund.RefundPresenter
import app.order.refund.RefundView
import app.util.IdFormatter
import app.image2.ImageOptions
import app.text.GsonFactory
import com.blankj.utilcode.util.StringUtils
import app.network.NetworkUtil
import app.format.DateFormatUtil
import app.dialog.DialogBuilder

/**
 * Displays refund status details and handles refund actions.
 */
class OrderRefundDetailActivity : BaseActivity<MainMenuBinding, RefundPresenter>(), RefundView, SellerSendPopup.ExpressSubmitListener, View.OnClickListener {

    /**
     * Only the exact value "selforder" matters: it selects the detail call and the seller-side
     * panels. The empty default and any other value take the other branch everywhere.
     */
    private var orderType = ""
    /**
     * Stays empty unless the intent carries a non-empty refundId. While it is empty, no detail
     * request or confirm-dialog action reaches the presenter, and no logistics screen opens.
     */
    private var refundId = ""
    /**
     * Set by the linearLayout6 or linearLayout7 tap just before the popup opens, and read in
     * onExpressSubmit. While it is still empty, a submit sends nothing.
     */
    private var sendType = ""
    /**
     * URLs of the applicant's images, refilled from each detail that carries any. Their order
     * matches imageView2 to imageView4, so a preview index lines up with the tapped view.
     */
    private val refundImgs = mutableListOf<String>()
    /**
     * Entries of refundRefuseImgs split on commas. They back the previews of imageView5 to
     * imageView7 in the same order.
     */
    private val refundRefuseImgs = mutableListOf<String>()

    /**
     * Created in initView. onClick and showLogisticsCompanies both use it, so reaching either
     * before initView would throw as uninitialized.
     */
    lateinit var sendPopup: SellerSendPopup

    override fun createBinding(): MainMenuBinding = MainMenuBinding.inflate(layoutInflater)

    /**
     * Alias for the base class binding, read on every access.
     */
    private val viewBinding get() = binding

    /**
     * Builds the presenter and asks for the detail only when the network check passes and refundId
     * is non-empty. refundId and orderType are read here, so they hold the intent values only if
     * parseIntent ran before this. With no network nothing is requested, and no retry is set up
     * here.
     */
    override fun initPresenter() {
        presenter = RefundPresenter(this)
        if (NetworkUtil.isInternetAvailable(this)) {
            if (!StringUtils.isEmpty(refundId)) {
                if ("selforder" == orderType) {
                    // The "selforder" case uses getRefundDetail and every other orderType uses
                    // fetchRefundDetail; refreshRefund repeats this same choice.
                    presenter.getRefundDetail(refundId)
                } else {
                    presenter.fetchRefundDetail(refundId)
                }
            }
        }
    }

    /**
     * Wires the popup and the listeners. Each of the six image views previews a fixed index of one
     * of the two lists. All action panels share onClick, which tells them apart by view id.
     */
    override fun initView() {
        sendPopup = SellerSendPopup(this)
        sendPopup.setOnExpressSubmitListener(this)

        viewBinding.imageView2.setOnClickListener(::previewFirstRefundImage)
        viewBinding.imageView3.setOnClickListener(::previewSecondRefundImage)
        viewBinding.imageView4.setOnClickListener(::previewThirdRefundImage)
        viewBinding.imageView5.setOnClickListener(::previewFirstRefuseImage)
        viewBinding.imageView6.setOnClickListener(::previewSecondRefuseImage)
        viewBinding.imageView7.setOnClickListener(::previewThirdRefuseImage)

        viewBinding.linearLayout3.setOnClickListener(this)  //同意申请
        viewBinding.linearLayout4.setOnClickListener(this)  //取消申请
        viewBinding.linearLayout5.setOnClickListener(this)  //联系小助理
        viewBinding.linearLayout6.setOnClickListener(this)  //首次发货
        viewBinding.linearLayout7.setOnClickListener(this)  //修改快递
        viewBinding.linearLayout21.setOnClickListener(this) //查看物流
        viewBinding.linearLayout13.setOnClickListener(this) //确认收货
        viewBinding.linearLayout9.setOnClickListener(this)  //确认收货
        viewBinding.linearLayout15.setOnClickListener(this) //查看物流
        viewBinding.linearLayout19.setOnClickListener(this) //拒绝申请

    }

    /**
     * Sets the title and back button, then copies orderType and refundId from the intent. An
     * absent or empty extra leaves the field at its empty default.
     */
    override fun parseIntent() {
        viewBinding.commonTitle.titleText.text = "售后详情"
        viewBinding.commonTitle.backButton.setOnClickListener(::navigateBack)

        if (!StringUtils.isEmpty(intent.getStringExtra("orderType"))) {
            // The extra is read a second time here; the check above has already ruled out null and
            // empty.
            orderType = intent.getStringExtra("orderType").toString()
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("refundId"))) {
            refundId = intent.getStringExtra("refundId").toString()
        }

    }

    /**
     * Renders one detail response; a null data field leaves the screen as it was. The steps run in
     * a fixed order. Panels are reset, the address is filled from the response, and the status
     * branch then shows its own panels and may fetch the address or the company list. Only after
     * that are the shared texts and applicant images written, so those are set the same way for
     * every status.
     */
    override fun showRefundDetail(res: OrderBuyerRefundDetailBean) {
        if (res.data != null) {
            // Each side's action panel shows only where a status branch below shows it, also
            // when the detail is drawn again after an action on this screen.
            viewBinding.linearLayout1.visibility = View.GONE
            viewBinding.linearLayout14.visibility = View.GONE
            viewBinding.linearLayout3.visibility = View.GONE
            // linearLayout16 starts visible only for "selforder". Status -1, status 0, and status
            // 3 with refundType 1 hide it again.
            if ("selforder" == orderType) {
                viewBinding.linearLayout16.visibility = View.VISIBLE
            } else {
                viewBinding.linearLayout16.visibility = View.GONE
            }
            val data = res.data
            // linearLayout22 starts visible, and every status branch hides it except 5, which
            // shows it again. It therefore stays visible only for status 5 and for statuses that
            // match no branch, such as 2.
            viewBinding.linearLayout22.visibility = View.VISIBLE
            if (data.refundAddress != null) {
                viewBinding.textView12.text = data.refundAddress.name
                viewBinding.textView13.text = data.refundAddress.mobile
                // The two address parts are joined with no separator, so "A" and "B" show as "AB".
                viewBinding.textView11.text = data.refundAddress.address + data.refundAddress.fullAddress
            }

            // Statuses with no branch here, such as 2, keep only the reset panels above and the
            // shared fields written below.
            when (data.refundStatus) {
                -1 -> {
                    viewBinding.linearLayout16.visibility = View.GONE
                    viewBinding.linearLayout22.visibility = View.GONE
                    viewBinding.linearLayout17.visibility = View.VISIBLE
                    viewBinding.textView9.text = data.refundRefuseReason
                    // The list is cleared and refilled only when the new string is non-empty; an
                    // empty string keeps whatever the list held before.
                    if (data.refundRefuseImgs.isNotEmpty()) {
                        refundRefuseImgs.clear()
                        refundRefuseImgs.addAll(data.refundRefuseImgs.split(","))
                        // The entry count picks how many image views are loaded. "a,b" gives 2,
                        // which loads imageView5 and imageView6 and hides imageView7. Counts above
                        // 3 match no branch and load none.
                        when (data.refundRefuseImgs.split(",").size) {
                            1 -> {
                                Glide.with(this)
                                    .load(data.refundRefuseImgs.split(",")[0])
                                    .apply(ImageOptions.roundedOptions(10))
                                    .placeholder(R.drawable.icon_no_photo)
                                    .error(R.drawable.icon_no_photo)
                                    .into(viewBinding.imageView5)
                                // INVISIBLE rather than GONE keeps the space of the unused slots
                                // in the row.
                                viewBinding.imageView6.visibility = View.INVISIBLE
                                viewBinding.imageView7.visibility = View.INVISIBLE
                            }

                            2 -> {
                                Glide.with(this)
                                    .load(data.refundRefuseImgs.split(",")[0])
                                    .apply(ImageOptions.roundedOptions(10))
                                    .placeholder(R.drawable.icon_no_photo)
                                    .error(R.drawable.icon_no_photo)
                                    .into(viewBinding.imageView5)
                                Glide.with(this)
                                    .load(data.refundRefuseImgs.split(",")[1])
                                    .apply(ImageOptions.roundedOptions(10))
                                    .placeholder(R.drawable.icon_no_photo)
                                    .error(R.drawable.icon_no_photo)
                                    .into(viewBinding.imageView6)
                                viewBinding.imageView7.visibility = View.INVISIBLE
                            }

                            3 -> {
                                Glide.with(this)
                                    .load(data.refundRefuseImgs.split(",")[0])
                                    .apply(ImageOptions.roundedOptions(10))
                                    .placeholder(R.drawable.icon_no_photo)
                                    .error(R.drawable.icon_no_photo)
                                    .into(viewBinding.imageView5)
                                Glide.with(this)
                                    .load(data.refundRefuseImgs.split(",")[1])
                                    .apply(ImageOptions.roundedOptions(10))
                                    .placeholder(R.drawable.icon_no_photo)
                                    .error(R.drawable.icon_no_photo)
                                    .into(viewBinding.imageView6)
                                Glide.with(this)
                                    .load(data.refundRefuseImgs.split(",")[2])
                                    .apply(ImageOptions.roundedOptions(10))
                                    .placeholder(R.drawable.icon_no_photo)
                                    .error(R.drawable.icon_no_photo)
                                    .into(viewBinding.imageView7)

                            }
                        }
                    }
                    // For "selforder", linearLayout1 is shown with linearLayout4 and
                    // linearLayout5. Other order types only hide linearLayout8.
                    if ("selforder" == orderType) {
                        viewBinding.linearLayout14.visibility = View.GONE
                        viewBinding.linearLayout1.visibility = View.VISIBLE
                        viewBinding.linearLayout4.visibility = View.VISIBLE
                        viewBinding.linearLayout5.visibility = View.VISIBLE
                    } else {
                        viewBinding.linearLayout8.visibility = View.GONE
                    }

                }

                // Status 0 hides linearLayout8, linearLayout16 and linearLayout22 and shows no
                // action panel.
                0 -> {
                    viewBinding.linearLayout8.visibility = View.GONE
                    viewBinding.linearLayout16.visibility = View.GONE
                    viewBinding.linearLayout22.visibility = View.GONE
                }

                1 -> {
                    viewBinding.linearLayout22.visibility = View.GONE
                    // Both sides show linearLayout3. "selforder" gets it inside linearLayout1,
                    // while the other side gets linearLayout14 together with linearLayout13 and
                    // linearLayout9.
                    if ("selforder" == orderType) {
                        viewBinding.linearLayout14.visibility = View.GONE
                        viewBinding.linearLayout1.visibility = View.VISIBLE
                        viewBinding.linearLayout3.visibility = View.VISIBLE
                    } else {
                        viewBinding.linearLayout1.visibility = View.GONE
                        viewBinding.linearLayout14.visibility = View.VISIBLE
                        viewBinding.linearLayout3.visibility = View.VISIBLE
                        viewBinding.linearLayout13.visibility = View.VISIBLE
                        viewBinding.linearLayout9.visibility = View.VISIBLE
                    }
                }

                3 -> {
                    // refundType 1 hides every panel listed here and offers no action. Any other
                    // type fills or fetches the address and hides the linearLayout19 and
                    // linearLayout15 buttons.
                    if (data.refundType == 1) {
                        viewBinding.linearLayout16.visibility = View.GONE
                        viewBinding.linearLayout22.visibility = View.GONE
                        viewBinding.linearLayout14.visibility = View.GONE
                        viewBinding.linearLayout12.visibility = View.GONE
                        viewBinding.linearLayout11.visibility = View.GONE
                    } else {
                        if (data.refundAddress != null) {
                            // An address whose name is empty counts as missing. The address is
                            // then fetched by sellerId, and showRefundAddress later overwrites
                            // what the top of this method wrote.
                            if (!StringUtils.isEmpty(data.refundAddress.name)) {
                                viewBinding.textView12.text = data.refundAddress.name
                                viewBinding.textView13.text = data.refundAddress.mobile
                                viewBinding.textView11.text = data.refundAddress.address + data.refundAddress.fullAddress
                            } else {
                                presenter.getRefundAddress(data.sellerId)
                            }
                        } else {
                            presenter.getRefundAddress(data.sellerId)
                        }

                        viewBinding.linearLayout8.visibility = View.GONE
                        viewBinding.linearLayout22.visibility = View.GONE
                        viewBinding.linearLayout19.visibility = View.GONE
                        viewBinding.linearLayout15.visibility = View.GONE
                    }
                }

                4 -> {
                    viewBinding.linearLayout22.visibility = View.GONE
                    if (data.refundAddress != null) {
                        if (!StringUtils.isEmpty(data.refundAddress.name)) {
                            viewBinding.textView12.text = data.refundAddress.name
                            viewBinding.textView13.text = data.refundAddress.mobile
                            viewBinding.textView11.text = data.refundAddress.address + data.refundAddress.fullAddress
                        } else {
                            presenter.getRefundAddress(data.sellerId)
                        }
                    } else {
                        presenter.getRefundAddress(data.sellerId)
                    }
                    if ("selforder" == orderType) {
                        viewBinding.linearLayout14.visibility = View.GONE
                        viewBinding.linearLayout1.visibility = View.VISIBLE
                        viewBinding.linearLayout6.visibility = View.VISIBLE
                        // The company list is requested each time this status renders, so the
                        // popup opened by linearLayout6 can be filled before it is tapped.
                        presenter.getLogisticsCompanies()
                    } else {
                        viewBinding.linearLayout8.visibility = View.GONE
                        viewBinding.linearLayout1.visibility = View.GONE
                        viewBinding.linearLayout14.visibility = View.VISIBLE
                    }
                }

                5 -> {
                    viewBinding.linearLayout22.visibility = View.VISIBLE
                    if (data.refundAddress != null) {
                        if (!StringUtils.isEmpty(data.refundAddress.name)) {
                            viewBinding.textView12.text = data.refundAddress.name
                            viewBinding.textView13.text = data.refundAddress.mobile
                            viewBinding.textView11.text = data.refundAddress.address + data.refundAddress.fullAddress
                        } else {
                            presenter.getRefundAddress(data.sellerId)
                        }
                    } else {
                        presenter.getRefundAddress(data.sellerId)
                    }

                    // textView14 is written only when the response has a delivery number; an empty
                    // one leaves the previous text.
                    if (!StringUtils.isEmpty(data.refundDeliveryNo)) {
                        viewBinding.textView14.text = data.refundDeliveryNo
                    }

                    if ("selforder" == orderType) {
                        // For this status the popup serves linearLayout7, and linearLayout6 is
                        // hidden.
                        presenter.getLogisticsCompanies()
                        viewBinding.linearLayout14.visibility = View.GONE
                        viewBinding.linearLayout1.visibility = View.VISIBLE
                        viewBinding.linearLayout6.visibility = View.GONE
                        viewBinding.linearLayout7.visibility = View.VISIBLE
                        viewBinding.linearLayout21.visibility = View.GONE
                    } else {
                        viewBinding.linearLayout1.visibility = View.GONE
                        viewBinding.linearLayout14.visibility = View.VISIBLE
                        viewBinding.linearLayout19.visibility = View.GONE
                        viewBinding.linearLayout15.visibility = View.VISIBLE
                    }
                }
            }
            if (!StringUtils.isEmpty(data.refundStatusName)) {
                viewBinding.textView4.text = data.refundStatusName
            }

            // textView6 gets refundDeliveryNo here, but the end of this method writes refundNo
            // over it, so refundNo is what remains.
            viewBinding.textView1.text = data.refundDeliveryName
            viewBinding.textView6.text = data.refundDeliveryNo
            Glide.with(this)
                .load(data.img)
                .apply(ImageOptions.roundedOptions(20))
                .placeholder(R.drawable.icon_no_photo)
                .error(R.drawable.icon_no_photo)
                .into(viewBinding.imageView1)
            viewBinding.textView2.text = data.collectionName
            // The currency sign is joined to the raw amount, so 12.5 shows as "¥12.5"; no rounding
            // or formatting is applied here.
            viewBinding.textView3.text = "¥" + data.refundApplyMoney
            viewBinding.textView7.text = data.refundReasonName
            // Same count-to-view mapping as the refuse images: 1 to 3 URLs fill views from
            // imageView2 onward and hide the rest. With no URLs, the whole linearLayout10 row
            // becomes INVISIBLE.
            if (data.refundImgs.size > 0) {
                refundImgs.clear()
                refundImgs.addAll(data.refundImgs)
                when (data.refundImgs.size) {
                    1 -> {
                        Glide.with(this)
                            .load(data.refundImgs[0])
                            .apply(ImageOptions.roundedOptions(10))
                            .placeholder(R.drawable.icon_no_photo)
                            .error(R.drawable.icon_no_photo)
                            .into(viewBinding.imageView2)
                        viewBinding.imageView3.visibility = View.INVISIBLE
                        viewBinding.imageView4.visibility = View.INVISIBLE
                    }

                    2 -> {
                        Glide.with(this)
                            .load(data.refundImgs[0])
                            .apply(ImageOptions.roundedOptions(10))
                            .placeholder(R.drawable.icon_no_photo)
                            .error(R.drawable.icon_no_photo)
                            .into(viewBinding.imageView2)
                        Glide.with(this)
                            .load(data.refundImgs[1])
                            .apply(ImageOptions.roundedOptions(10))
                            .placeholder(R.drawable.icon_no_photo)
                            .error(R.drawable.icon_no_photo)
                            .into(viewBinding.imageView3)
                        viewBinding.imageView4.visibility = View.INVISIBLE
                    }

                    3 -> {
                        Glide.with(this)
                            .load(data.refundImgs[0])
                            .apply(ImageOptions.roundedOptions(10))
                            .placeholder(R.drawable.icon_no_photo)
                            .error(R.drawable.icon_no_photo)
                            .into(viewBinding.imageView2)
                        Glide.with(this)
                            .load(data.refundImgs[1])
                            .apply(ImageOptions.roundedOptions(10))
                            .placeholder(R.drawable.icon_no_photo)
                            .error(R.drawable.icon_no_photo)
                            .into(viewBinding.imageView3)
                        Glide.with(this)
                            .load(data.refundImgs[2])
                            .apply(ImageOptions.roundedOptions(10))
                            .placeholder(R.drawable.icon_no_photo)
                            .error(R.drawable.icon_no_photo)
                            .into(viewBinding.imageView4)
                    }
                }
            } else {
                viewBinding.linearLayout10.visibility = View.INVISIBLE
            }
            viewBinding.textView5.text = "¥" + data.refundApplyMoney
            // refundApplyTime is multiplied by 1000 before formatting, so a stored value of 5
            // reaches the formatter as 5000.
            viewBinding.textView8.text = DateFormatUtil.formatDate((data.refundApplyTime * 1000), "yyyy-MM-dd HH:mm:ss")
            viewBinding.textView6.text = data.refundNo
        }
    }

    /**
     * Answers getRefundAddress by writing the same three fields as the detail render, with the
     * address parts joined unseparated. Null data leaves the fields unchanged.
     */
    override fun showRefundAddress(res: OrderRefundAddressInfoBean) {
        if (res.data != null) {
            viewBinding.textView12.text = res.data.name
            viewBinding.textView13.text = res.data.mobile
            viewBinding.textView11.text = res.data.address + res.data.fullAddress
        }
    }

    /**
     * Shows a success message, then reloads the detail under the same network, refundId and
     * orderType checks as initPresenter. showRefundDetail then redraws the panels for the new
     * status.
     */
    override fun refreshRefund() {
        showMessage("操作成功")
        if (NetworkUtil.isInternetAvailable(this)) {
            if (!StringUtils.isEmpty(refundId)) {
                if ("selforder" == orderType) {
                    presenter.getRefundDetail(refundId)
                } else {
                    presenter.fetchRefundDetail(refundId)
                }
            }
        }
    }

    /**
     * Passes a non-null, non-empty company list to the popup; any other response leaves the
     * popup's list as it was.
     */
    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {
        if (res.data != null) {
            if (!res.data.isEmpty()) {
                sendPopup.addCompanies(res.data)
            }
        }
    }

    /**
     * The popup is dismissed first, whatever follows. companyJson is parsed into a DataBean, and
     * only its id is sent, as a string, together with wuliuNo. An empty companyJson sends nothing.
     * sendType, set by the button that opened the popup, picks sendReturnExpress or updateExpress.
     */
    override fun onExpressSubmit(companyJson: String, wuliuNo: String) {
        sendPopup.dismiss()
        if (!StringUtils.isEmpty(companyJson)) {
            val bean = GsonFactory.createGson().fromJson(companyJson, OrderWuLiuCompanyInfoBean.DataBean::class.java)
            if ("FirstSend" == sendType) { //首次发货
                presenter.sendReturnExpress(refundId, bean.id.toString(), wuliuNo)
            } else if ("ModifySend" == sendType) { //修改快递
                presenter.updateExpress(refundId, bean.id.toString(), wuliuNo)
            }
        }
    }

    private fun navigateBack(view: View) {
        onFinish2()
    }

    /**
     * The six handlers from here on differ only in index and list: refund images for imageView2 to
     * imageView4, refuse images for imageView5 to imageView7.
     */
    private fun previewFirstRefundImage(view: View) {
        previewImages(0, refundImgs)
    }

    private fun previewSecondRefundImage(view: View) {
        previewImages(1, refundImgs)
    }

    private fun previewThirdRefundImage(view: View) {
        previewImages(2, refundImgs)
    }

    private fun previewFirstRefuseImage(view: View) {
        previewImages(0, refundRefuseImgs)
    }

    private fun previewSecondRefuseImage(view: View) {
        previewImages(1, refundRefuseImgs)
    }

    private fun previewThirdRefuseImage(view: View) {
        previewImages(2, refundRefuseImgs)
    }

    /**
     * Opens the image viewer on imgList at the given start index, with the download button turned
     * off.
     */
    fun previewImages(index: Int, imgList: List<String>) {
        ImagePreview
            .getInstance()
            .setContext(this)
            .setIndex(index)
            .setShowDownButton(false)
            .setImageList(imgList)
            .start()
    }


    /**
     * Dispatches every action panel by view id; a null v matches no branch. Refund-changing
     * actions first ask in a dialog and act only from its confirm callback. The two express
     * buttons only record sendType and open the popup anchored to the tapped view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.linearLayout4 -> { //取消申请
                DialogBuilder
                    .create()
                    .title("温馨提示")
                    .message("是否确认取消申请退款？")
                    .onCancel(::ignoreCancelConfirm)
                    .onConfirm(::cancelRefundApply)
                    .show(supportFragmentManager)
            }

            R.id.linearLayout5 -> { //联系小助理
                val intent = Intent(this@OrderRefundDetailActivity, UserChatMsgActivity::class.java)
                // The receiver id is a fixed value passed through IdFormatter.padUserId, sent with
                // a fixed display name.
                intent.putExtra("receiverId", IdFormatter.padUserId("1016"))
                intent.putExtra("showName", "示例小助理")
                startActivity(intent)
            }

            R.id.linearLayout13 -> { //确认收货
                DialogBuilder
                    .create()
                    .title("温馨提示")
                    .message("是否确认收货？")
                    .onCancel(::ignoreReceiptConfirm)
                    .onConfirm(::confirmGoodsReceipt)
                    .show(supportFragmentManager)
            }

            R.id.linearLayout6 -> { //首次发货
                sendType = "FirstSend"
                sendPopup.show(v)
            }

            R.id.linearLayout7 -> { //修改快递
                sendType = "ModifySend"
                sendPopup.show(v)
            }

            // linearLayout21 and linearLayout15 both open the logistics screen, passing refundId
            // under the "orderId" extra. Nothing opens while refundId is empty.
            R.id.linearLayout21 -> { //查看物流
                if (!StringUtils.isEmpty(refundId)) {
                    val intent = Intent(this@OrderRefundDetailActivity, OrderWuliuInfoActivity::class.java)
                    intent.putExtra("orderId", refundId)
                    startActivity(intent)
                }
            }

            R.id.linearLayout19 -> { //去拒绝
                // Unlike the other actions, this one passes refundId without an empty check.
                val intent = Intent(this@OrderRefundDetailActivity, RefundRefuseActivity::class.java)
                intent.putExtra("refundId", refundId)
                startActivity(intent)
            }

            R.id.linearLayout3 -> { //同意申请
                DialogBuilder
                    .create()
                    .title("温馨提示")
                    .message("是否确认同意申请？")
                    .onCancel(::ignoreAgreeConfirm)
                    .onConfirm(::agreeRefundApply)
                    .show(supportFragmentManager)
            }

            // linearLayout9 shares its prompt with linearLayout13 but confirms through
            // confirmReturnReceipt, which makes a different presenter call.
            R.id.linearLayout9 -> { //确认收货
                DialogBuilder
                    .create()
                    .title("温馨提示")
                    .message("是否确认收货？")
                    .onCancel(::ignoreReturnReceiptConfirm)
                    .onConfirm(::confirmReturnReceipt)
                    .show(supportFragmentManager)
            }

            R.id.linearLayout15 -> { //查看物流
                if (!StringUtils.isEmpty(refundId)) {
                    val intent = Intent(this@OrderRefundDetailActivity, OrderWuliuInfoActivity::class.java)
                    intent.putExtra("orderId", refundId)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * These three RefundView callbacks are empty, so this screen ignores the list, token and
     * reason responses.
     */
    override fun showRefundList(res: BuyerRetuenListBean) {

    }


    override fun showOssToken(res: GetOssStsTokenBean) {

    }

    override fun showRefundReasons(res: BuyerRefundReasonBean) {

    }

    /**
     * The dialogs' cancel callbacks do nothing, so dismissing a dialog leaves the refund
     * untouched.
     */
    private fun ignoreAgreeConfirm() {}

    /**
     * Each confirm callback repeats the refundId check and hands the rest to the presenter.
     */
    private fun agreeRefundApply() {
        if (!StringUtils.isEmpty(refundId)) {
            presenter.confirmRefund(refundId)
        }
    }

    private fun ignoreReceiptConfirm() {}

    private fun confirmGoodsReceipt() {
        if (!StringUtils.isEmpty(refundId)) {
            presenter.receiveRefund(refundId)
        }
    }

    private fun ignoreCancelConfirm() {}

    private fun cancelRefundApply() {
        if (!StringUtils.isEmpty(refundId)) {
            presenter.cancelRefund(refundId)
        }
    }

    /**
     * Confirm path of linearLayout9; it calls revokeRefund with refundId.
     */
    private fun confirmReturnReceipt() {
        if (!StringUtils.isEmpty(refundId)) {
            presenter.revokeRefund(refundId)
        }
    }

    private fun ignoreReturnReceiptConfirm() {}
}
