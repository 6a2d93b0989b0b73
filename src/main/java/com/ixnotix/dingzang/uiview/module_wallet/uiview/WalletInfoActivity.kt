/*
 * Shows the wallet balance and a paged list of wallet records, both filled by WalletPresenter
 * through the showUserWalletInfo callback. Page 1 is reloaded by pull-down refresh, onResume, the
 * state view's retry and two named MessageBus messages, while pull-up loading asks for the next
 * page and appends it. The isRefresh flag, shared between these triggers and the callback, decides
 * whether a response replaces or extends walletList. The activity registers on the MessageBus in
 * initView and unregisters in onDestroy. The header opens recharge and the footer opens
 * withdrawal, and the DepositMoneyPopup callbacks lead to RulesActivity or PayDepositActivity
 * through the presenter.
 */
package com.ixnotix.dingzang.uiview.module_wallet.uiview

import com.ixnotix.dingzang.R
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.ixnotix.dingzang.utils.easypopup.auction.DepositMoneyPopup
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader

import app.base.BindingViewHolder
import app.core.common.binding.ItemWalletRecordBinding
import app.ui.binding.ListPageBinding
import app.wallet.WalletPresenter
import app.wallet.WalletView
import app.format.DateFormatUtil
import app.message.MessageBus
import app.message.MessageListener
import app.network.NetworkUtil
import app.text.StringUtils2

class WalletInfoActivity : BaseActivity<ListPageBinding, WalletPresenter>(), WalletView, DepositMoneyPopup.OnDepositListener, MessageListener {

    /**
     * Created in initListeners; it reads walletList directly, so every change to that list must be
     * followed by a notify call.
     */
    lateinit var walletAdapter:WalletListAdapter
    /**
     * 1-based page index sent with pageSize; every reload path resets it to 1 and only load-more
     * increments it.
     */
    private var page=1
    private val pageSize=10
    /**
     * Backing list for walletAdapter; pages accumulate here, and it is cleared only in
     * showUserWalletInfo when isRefresh is set and a non-empty page arrives.
     */
    val walletList: MutableList<UserWalletInfoBean.DataBean.ListBean> = ArrayList()
    /**
     * Built in initView with this activity as its listener, so onAgreementClick and
     * onRechargeConfirm come from it.
     */
    lateinit var depositMoneyPopup:DepositMoneyPopup
    /**
     * Set by the page-1 loads (pull-down, onResume, bus messages) and cleared by load-more. The
     * next non-empty response then replaces the list instead of appending to it.
     */
    private  var isRefresh=false
    /**
     * Stays empty until onAgreementClick sets it; showAuctionTips opens the rules page only when
     * it is non-empty.
     */
    private  var rulesTitle=""
    override fun initListeners() {
        //下拉刷新
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))

        // finishRefresh(200) runs right after the request is sent, so the header closes on a timer
        // and not when the response arrives.
        binding.refreshLayout.setOnRefreshListener {
            //下拉刷新
            if(NetworkUtil.isInternetAvailable(this)) {
                isRefresh = true
                page=1
                presenter.loadUserWalletInfo(page, pageSize)
                binding.refreshLayout.finishRefresh(200)
            }else{
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        // page is advanced before the request, so after page 1 the first load-more asks for page 2
        // with size 10 and appends it; without a network, page stays unchanged.
        binding.refreshLayout.setOnLoadMoreListener {
            // 上拉加载
            if(NetworkUtil.isInternetAvailable(this)) {
                page=page+1
                isRefresh = false
                presenter.loadUserWalletInfo(page, pageSize)
                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            }else{
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        walletAdapter=WalletListAdapter()
        binding.list.layoutManager=LinearLayoutManager(this)
        binding.list.adapter=walletAdapter

        // A successful withdrawal there dispatches "WalletWithDrawSuc", which onMessage turns into
        // a page-1 reload.
        binding.footer.setOnClickListener{
            startActivity(Intent(this,WalletWithDrawActivity::class.java))
        }

        //充值
        binding.header.setOnClickListener{
            startActivity(Intent(this,WalletRechargeActivity::class.java))
        }
    }

    override fun initView() {
        // Paired with removeListener in onDestroy so the bus stops calling this activity after it
        // is destroyed.
        MessageBus.getInstance().addListener(this);
        binding.titleBar.title.setText("钱包")
        binding.titleBar.backButton.setOnClickListener {
            onFinish2()
        }

        // The retry resets page to 1 but leaves isRefresh as it is, so whether the response
        // replaces the list depends on the last trigger.
        binding.stateView.setMultiStateViewLisener {
            if(NetworkUtil.isInternetAvailable(this)) {
                page = 1
                presenter.loadUserWalletInfo(page, pageSize)
                binding.stateView.setViewState(0)
            }else{
                showMessage("网络连接不可用，请检查网络")
                binding.stateView.setViewState(2)
            }
        }

        depositMoneyPopup= DepositMoneyPopup(this)
        depositMoneyPopup.setOnDepositListener(this)
    }

    override fun createBinding(): ListPageBinding {
        return ListPageBinding.inflate(layoutInflater)
    }

    /**
     * The tips request uses the key "auctionaccount"; the title set here is what lets
     * showAuctionTips open the rules page.
     */
    override fun onAgreementClick() {
        rulesTitle="支付协议"
        presenter.loadAuctionTips("auctionaccount")
    }

    /**
     * The amount goes to the presenter as the raw string from the popup, without parsing.
     */
    override fun onRechargeConfirm(addPrice: String) {
        presenter.payDeposit(addPrice)
    }

    override fun showAuctionTips(res: AuctionTipsInfoBean) {
        if (!StringUtils2.isEmpty(rulesTitle) && res.data!=null ) {
            val intent = Intent(this, RulesActivity::class.java)
            intent.putExtra("RulesTitle", rulesTitle)
            intent.putExtra("RulesContent", res.data!!.content)
            startActivity(intent)
        }
    }

    /**
     * Only these two message names trigger a reload; any other message, and null or empty ones,
     * are ignored.
     */
    override fun onMessage(message: String?) {
        if(!StringUtils2.isEmpty(message)){
            if("WalletWithDrawSuc"==message || "UserRestRechargeSuc"==message) {
                page = 1
                isRefresh = true
                presenter.loadUserWalletInfo(page, pageSize)
            }
        }
    }

    /**
     * Passes needPay both inside the PayDepositInfoBean and as a "price" string, with an empty
     * rechargeId; WalletRechargeActivity builds the same extras.
     */
    override fun showPayDeposit(res: PayDepositBean) {
        val intent = Intent(this, PayDepositActivity::class.java)
        val bundle = Bundle()
        val data = PayDepositInfoBean()
        data.needPay = res.data.needPay
        data.outTradeNo = res.data.outTradeNo
        data.rechargeId = ""
        bundle.putSerializable("data", data)
        bundle.putSerializable("price", "" + res.data.needPay)
        bundle.putInt("backnum", 2)
        bundle.putString("isHideRestMoney", "isHideRestMoney")
        bundle.putString("payType", "余额充值")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun initPresenter() {
        presenter=WalletPresenter(this)
    }

    /**
     * The balance is written on every response. A non-empty page clears the list first only when
     * isRefresh is set: with 10 rows shown, onResume's page 1 of 10 leaves 10 rows, and a later
     * page 2 of 4 brings it to 14.
     */
    override fun showUserWalletInfo(res: UserWalletInfoBean) {
        if(res.data!=null){
            binding.emptyText.setText(res.data!!.balance)
            if(res.data!!.list.size>0){
                if(walletList.size>0 && isRefresh) {
                    walletList.clear()
                }
                walletList.addAll(res.data!!.list)

                walletAdapter.notifyDataSetChanged()
            }else{
                // The empty state appears only when nothing is listed yet; an empty later page
                // keeps the existing rows.
                if(walletList.size==0){
                    binding.stateView.setViewState(3)
                    // empty-state image
                    var bitmap: Bitmap? =
                        BitmapFactory.decodeResource(resources, R.mipmap.empty_wallet_image, null)
                    binding.stateView.setEmptyImageView(bitmap)
                }
                isRefresh=false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageBus.getInstance().removeListener(this)
    }

    override fun onTransferDone() {

    }

    /**
     * Reloads page 1 and replaces the list each time the activity returns to the foreground,
     * including the first start.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        isRefresh = true
        presenter.loadUserWalletInfo(page, pageSize)
    }

    override fun showWalletBindInfo(res: WalletBindInfoBean) {

    }

    override fun showWalletBindStatus(res: WalletBindInfoBean) {

    }

    override fun showBankList(res: WalletBankListBean) {

    }

    /**
     * Inner class, so it binds straight from the outer walletList, with no copy of its own.
     */
    inner class WalletListAdapter : RecyclerView.Adapter<WalletListAdapter.ItemViewHolder>(){
        override fun getItemCount(): Int {
            return walletList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.binding.typeName.setText(walletList[position].typeName)
            holder.binding.accountData.setText(walletList[position].accountData)
            // createTime is multiplied by 1000 as seconds to milliseconds, so a value of 1 becomes
            // 1000 ms.
            holder.binding.createTime.setText(
                DateFormatUtil.formatDate(
                    walletList[position].createTime * 1000L,
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
            holder.binding.balanceAfter.setText(walletList[position].after)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
             val binding = ItemWalletRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        inner class ItemViewHolder(binding: ItemWalletRecordBinding) :
            BindingViewHolder<ItemWalletRecordBinding>(binding) {
        }

    }
}
