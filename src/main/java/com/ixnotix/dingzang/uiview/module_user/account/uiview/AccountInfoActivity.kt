/*
 * Shows one auction's deposit account: totals from getAuctionUserInfo and a paged history from
 * getAccountDetail, drawn by the inner adapter from accountList. initPresenter loads only when
 * auctionId is already set, which parseIntent does from the "auctionid" extra. Pull-to-refresh,
 * retry and refund replies reset page to 1 and set isRefreshing so the next history reply replaces
 * rows, while load-more advances page and appends. The deposit button opens DepositMoneyPopup once
 * user info has arrived, or else a dialog offering to open the account; confirming in the popup
 * calls payDeposit, whose reply opens PayDepositActivity, and a "UserPaySuccess" bus message
 * reloads the totals.
 */
package com.ixnotix.dingzang.uiview.module_user.account.uiview

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountDetailInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountToRestBean
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.ixnotix.dingzang.utils.easypopup.auction.DepositMoneyPopup
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ToastUtils

import app.base.BindingViewHolder
import app.ui.binding.ActivityAccountInfoBinding
import app.ui.binding.ThreeTextRowBinding
import app.auction.AuctionPresenter
import app.auction.AuctionView
import app.message.MessageBus
import app.message.MessageListener
import app.network.NetworkUtil
import com.blankj.utilcode.util.StringUtils
import app.dialog.DialogBuilder

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class AccountInfoActivity :
    BaseActivity<ActivityAccountInfoBinding, AuctionPresenter>(),
    AuctionView, View.OnClickListener, DepositMoneyPopup.OnDepositListener, MessageListener {

    /**
     * Shared with the adapter, which reads size and rows straight from it, so every change here is
     * followed by notifyDataSetChanged.
     */
    val accountList: MutableList<AccountDetailInfoBean.DataBean.ListBean> = ArrayList()
    lateinit var accountInfoAdapter: AccountInfoListAdapter
    lateinit var depositMoneyPopup: DepositMoneyPopup

    private var auctionId: String = ""
    /**
     * 1-based page index; refresh, retry and refund reset it to 1, and load-more increments it
     * before requesting.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Set before a page-1 reload so the next showAccountDetail clears old rows instead of
     * appending duplicates; reset after any reply whose list is non-null.
     */
    private var isRefreshing = false
    /**
     * -1 until showAuctionUserInfo gets non-null data and sets it to 1; no other value is
     * assigned, and it decides whether the deposit button shows the popup or the open-account
     * dialog.
     */
    private var accountStatus = -1
    /**
     * Set by onAgreementClick; while it is empty, showAuctionTips ignores the reply.
     */
    private var rulesTitle = ""
    /**
     * Overwritten with each amount the server reports, including zero.
     */
    private var availableRefundAmount = 0

    override fun createBinding() = ActivityAccountInfoBinding.inflate(layoutInflater)

    override fun initListeners() {
        accountInfoAdapter = AccountInfoListAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AccountInfoActivity)
            adapter = accountInfoAdapter
        }
        depositMoneyPopup = DepositMoneyPopup(this)
        depositMoneyPopup.setOnDepositListener(this)
        binding.refundButton.setOnClickListener(this)
        binding.depositButton.setOnClickListener(this)
    }

    override fun parseIntent() {
        binding.titleBar.titleText.text = "竞拍账户"
        binding.titleBar.backButton.setOnClickListener {
            onFinish2()
        }
        // Paired with removeListener in onDestroy so onMessage stops being called for this
        // activity once it is destroyed.
        MessageBus.getInstance().addListener(this)

        if (!StringUtils.isEmpty(intent.getStringExtra("auctionid"))) {
            auctionId = intent.getStringExtra("auctionid")!!
        }
        // Retry from the state view reloads page 1 and switches to view state 0 when online, or to
        // view state 2 when offline.
        binding.multiStateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(this)) {
                page = 1
                presenter.getAccountDetail(auctionId, page, pageSize)
                binding.multiStateView.setViewState(0)
            } else {
                showMessage("网络连接不可用，请检查网络")
                binding.multiStateView.setViewState(2)
            }
        }
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(this)) {
                page = 1
                isRefreshing = true
                presenter.getAccountDetail(auctionId, page, pageSize)
                // Ends the refresh animation after 200 ms without waiting for the reply.
                binding.refreshLayout.finishRefresh(200)
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (NetworkUtil.isInternetAvailable(this)) {
                // isRefreshing is left false here, so the rows of the next page are appended to
                // those already shown.
                ++page
                presenter.getAccountDetail(auctionId, page, pageSize)
                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
    }

    fun formatTime(stamp: Long): String {
        if (stamp == 0L) return ""
        // Stamps are seconds, and 0 is shown as an empty string; for example, stamp 60 becomes
        // Date(60000) and is formatted with the default locale and time zone.
        return SimpleDateFormat("yyyy MM-dd HH:mm").format(Date(stamp * 1000))
    }

    override fun initPresenter() {
        presenter = AuctionPresenter(this)
        // auctionId comes from parseIntent; if it is still empty, no request is made here.
        if (!StringUtils.isEmpty(auctionId)) {
            presenter.getAuctionUserInfo(auctionId)
            presenter.getAccountDetail(auctionId, page, pageSize)
        }
    }

    /**
     * 保证金退回余额
     * @param res AccountToRestBean
     */
    override fun showAccountToRest(res: AccountToRestBean) {
        ToastUtils.showShort("保证金退回余额成功")
        presenter.getAuctionUserInfo(auctionId)
        page = 1
        isRefreshing = true
        // Reloads page 1 with isRefreshing set, so the history is replaced and the refund row can
        // appear.
        presenter.getAccountDetail(auctionId, page, pageSize)
    }

    /**
     * 竞拍协议
     * @param res AuctionTipsInfoBean
     */
    override fun showAuctionTips(res: AuctionTipsInfoBean) {
        if (!StringUtils.isEmpty(rulesTitle) && res.data != null) {
            val intent = Intent(this, RulesActivity::class.java)
            intent.putExtra("RulesTitle", rulesTitle)
            intent.putExtra("RulesContent", res.data.content)
            startActivity(intent)
        }
    }

    /**
     * 拍卖账户详情
     * @param res AccountDetailInfoBean
     */
    override fun showAccountDetail(res: AccountDetailInfoBean) {
        binding.multiStateView.setViewState(0)
        if (res.data.list != null) {
            val list = res.data.list
            // Trace: on refresh with 5 old rows and 0 new rows, the rows are cleared and notified
            // here, then the empty branch finds accountList empty and shows view state 3 with the
            // empty image.
            if (isRefreshing && accountList.size > 0) {
                accountList.clear()
                accountInfoAdapter.notifyDataSetChanged()
            }
            if (list.size > 0) {
                if (accountList.size > 0 && isRefreshing) {
                    accountList.clear()
                }
                accountList.addAll(res.data.list)
                accountInfoAdapter.notifyDataSetChanged()
            } else {
                // An empty page from load-more keeps the rows already shown; the empty state is
                // used only when nothing at all is listed.
                if (accountList.size == 0) {
                    binding.multiStateView.setViewState(3)
                    val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_mutilitemp, null)
                    binding.multiStateView.setEmptyImageView(bitmap)
                }
            }
            isRefreshing = false
        }
    }

    /**
     * 竞拍账户信息
     * @param res AuctionUserInfoBean
     */
    override fun showAuctionUserInfo(res: AuctionUserInfoBean) {
        if (res.data != null) {
            accountStatus = 1
            binding.totalAmountView.text = "${res.data.totleAmount}"
            // Kept for the refund button's positive-amount check and passed to the deposit popup.
            availableRefundAmount = res.data.availableAmount
            binding.availableAmountView.text = "${res.data.availableAmount}"
            binding.frozenAmountView.text = "${res.data.frozenAmount}"
        }
    }

    /**
     * 拍卖缴纳订单的支付信息
     * @param res PayDepositBean
     */
    override fun showPayDeposit(res: PayDepositBean) {
        val intent = Intent(this, PayDepositActivity::class.java)
        val bundle = Bundle()
        val payDepositInfo = PayDepositInfoBean()
        payDepositInfo.needPay = res.data.needPay
        payDepositInfo.outTradeNo = res.data.outTradeNo
        payDepositInfo.rechargeId = ""
        bundle.putSerializable("data", payDepositInfo)
        // The same amount is also passed as a string under "price", next to the bean under "data".
        bundle.putSerializable("price", res.data.needPay.toString() + "")
        bundle.putInt("backnum", 2)
        bundle.putString("payType", "SessionPay")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun showAccountList(res: AccountListInfoBean) {
    }

    override fun onAgreementClick() {
        rulesTitle = "用户竞拍账户协议"
        presenter.getAuctionTips("auctionaccount")
    }

    override fun onRechargeConfirm(addPrice: String) {
        // addPrice is passed on unchanged from the popup; the reply arrives in showPayDeposit.
        presenter.payDeposit(auctionId, addPrice)
    }

    inner class AccountInfoListAdapter : RecyclerView.Adapter<AccountInfoListAdapter.AccountInfoViewHolder>() {
        override fun getItemCount() = accountList.size

        override fun onBindViewHolder(holder: AccountInfoViewHolder, index: Int) {
            val bean = accountList[index]
            // A row is hidden when neither flag is set; if both are 1, the refund block runs
            // second and its text overwrites the deposit text.
            if (bean.payStatus == 0 && bean.refundStatus == 0) {
                holder.binding.contentLayout.visibility = View.GONE
            } else {
                holder.binding.contentLayout.visibility = View.VISIBLE
                if (bean.payStatus == 1) {
                    holder.binding.actionText.text = "保证金充值"
                    holder.binding.subtitleText.text = "+ ${bean.amount}"
                    holder.binding.titleText.text = formatTime(bean.payTime.toLong())
                }
                if (bean.refundStatus == 1) {
                    holder.binding.actionText.text = "退回到余额"
                    holder.binding.subtitleText.text = "-${bean.refundMoney}"
                    holder.binding.titleText.text = formatTime(bean.refundTime.toLong())
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountInfoViewHolder {
            val binding = ThreeTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AccountInfoViewHolder(binding)
        }

        inner class AccountInfoViewHolder(binding: ThreeTextRowBinding) : BindingViewHolder<ThreeTextRowBinding>(binding)
    }

    override fun onMessage(message: String?) {
        // Only an exact "UserPaySuccess" reloads the totals; the history list is not reloaded
        // here.
        if (!StringUtils.isEmpty(message) && "UserPaySuccess" == message) {
            presenter.getAuctionUserInfo(auctionId)
        }
    }

    private fun onDialogConfirmNoop() {
    }

    /**
     * 确认将可用余额退回钱包
     */
    private fun onRefundConfirm() {
        presenter.getAccountToRest(auctionId)
    }

    /**
     * 打开缴纳保证金弹窗
     */
    private fun onDepositDialogCancel() {
        // Called only from the open-account dialog, which is shown while accountStatus is -1 and
        // no totals have arrived, so the popup gets 0 instead of availableRefundAmount.
        depositMoneyPopup.bindData(0, "", 0, 0)
        depositMoneyPopup.showAtBottom(binding.root)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.depositButton -> {
                // Because accountStatus is only ever -1 or 1, the inner check holds whenever this
                // branch is taken.
                if (accountStatus != -1) {
                    if (accountStatus == 1) {
                        depositMoneyPopup.bindData(0, "", availableRefundAmount, 0)
                        depositMoneyPopup.showAtBottom(binding.root)
                    }
                } else {
                    DialogBuilder.create()
                        .title("开通竞拍账户")
                        .message("缴纳保证金即可开通线上竞拍账户，获得保证金出价额度，是否立即开通")
                        .onCancel {
                            onDialogConfirmNoop()
                        }
                        .onConfirm {
                            onDepositDialogCancel()
                        }
                        .show(supportFragmentManager)
                }
            }
            R.id.refundButton -> {
                // The dialog text reuses availableAmountView, which showAuctionUserInfo fills from
                // the same server value as availableRefundAmount.
                if (availableRefundAmount > 0) {
                    DialogBuilder.create()
                        .title("退回余额")
                        .message(
                            "是否确认 ¥" + binding.availableAmountView.text.toString().trim() +
                                "退回到钱包余额"
                        )
                        .onCancel {
                            onDialogConfirmNoop()
                        }
                        .onConfirm {
                            onRefundConfirm()
                        }
                        .show(supportFragmentManager)
                } else {
                    ToastUtils.showShort("当前可退回余额为0")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from MessageBus, matching the addListener call in parseIntent.
        MessageBus.getInstance().removeListener(this)
    }
}
