/*
 * Shows a paged list of refund and after-sales records in a RecyclerView, with pull-to-refresh,
 * load-more and a retry view. Requests go out through loadData to RefundPresenter, and replies
 * reaching showRefundList are merged into refundList. The page and isRefresh fields, set by the
 * listeners before each request, decide whether a reply replaces or extends that list. The
 * orderType extra picks the presenter call and whether rows show the seller or the buyer.
 */
package com.ixnotix.dingzang.uiview.module_order.refund.uiview

import com.ixnotix.dingzang.R
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.order.BuyerRefundReasonBean
import com.ixnotix.dingzang.model.dc.order.BuyerRetuenListBean
import com.ixnotix.dingzang.model.dc.order.OrderBuyerRefundDetailBean
import com.ixnotix.dingzang.model.dc.order.OrderRefundAddressInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.bumptech.glide.Glide

import app.base.BindingViewHolder
import app.ui.binding.ActivityBidRecordBinding
import app.ui.binding.ProfileHeaderBinding2
import app.order.refund.RefundPresenter
import app.order.refund.RefundView
import app.network.NetworkUtil
import app.image2.ImageOptions
import app.text.StringUtils2

class OrderRefundListActivity : BaseActivity<ActivityBidRecordBinding, RefundPresenter>(),
    RefundView {
    /**
     * Next page to request, starting at 1; refresh and retry reset it to 1 and load-more adds one,
     * so after two load-mores the request is page 3 with pageSize 10.
     */
    private var page: Int = 1
    private val pageSize: Int = 10
    /**
     * True only between a refresh or retry request and the next showRefundList, which sets it back
     * to false.
     */
    private var isRefresh: Boolean = false
    lateinit var orderAdapter: OrderListAdapter
    var orderType = ""
    /**
     * Rows backing the adapter, which reads them by position, so changes here need a
     * notifyDataSetChanged.
     */
    var refundList = mutableListOf<BuyerRetuenListBean.DataBean.ListBean>()

    override fun createBinding(): ActivityBidRecordBinding {
        return ActivityBidRecordBinding.inflate(layoutInflater)
    }

    override fun parseIntent(){
        binding.titleBar.titleText.setText("退款售后")
        this.binding.titleBar.backButton.setOnClickListener{
            onFinish2()
        }

        // When the extra is missing or empty, orderType stays an empty string, which takes the
        // non-selforder path in loadData and in row binding.
        if(!StringUtils2.isEmpty(intent.getStringExtra("orderType"))){
            orderType = intent.getStringExtra("orderType").toString()
        }
    }


    override fun initView() {
        //初始化界面所有按钮、事件、控价
        //多约定view配置
        binding.multiStateView.setMultiStateViewLisener {
            // Retry reloads from page 1 as a refresh; without a connection it switches to state 2
            // and sends nothing.
            if(NetworkUtil.isInternetAvailable(this)){
                page = 1
                isRefresh = true
                loadData()
                binding!!.multiStateView.setViewState(0)
            }else{
                binding!!.multiStateView.setViewState(2)
            }

        }
        //下拉刷新配置
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))
        binding.refreshLayout.setOnRefreshListener { _ ->
            if(NetworkUtil.isInternetAvailable(this)){
                //刷新数据
                presenter.view.hideLoading()
                page = 1
                isRefresh = true
                loadData()
                // The indicator is closed right after the request is sent, not when the reply
                // arrives.
                binding.refreshLayout.finishRefresh(200) //传入false表示刷新失败
                presenter.view.showLoading()
            }else{
                binding.refreshLayout.finishRefresh(200) //传入false表示刷新失败
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        binding.refreshLayout.setOnLoadMoreListener { _ ->
            if(NetworkUtil.isInternetAvailable(this)){
                presenter.view.hideLoading()
                // The page goes up before the request, and isRefresh false makes the reply append
                // to the current rows.
                page++
                isRefresh = false
                loadData()
                binding.refreshLayout.finishLoadMore(400) //传入false表示加载失败
                presenter.view.showLoading()
            }else{
                binding.refreshLayout.finishLoadMore(400) //传入false表示加载失败
                showMessage("网络连接失败，请检查您的网络！")
            }

        }
        //RecyclerView
        orderAdapter = OrderListAdapter()
        binding!!.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        binding!!.recyclerView.adapter = orderAdapter
    }

    override fun initPresenter() {
        // loadData reads presenter, so the first load can only run once it is assigned here; with
        // page 1 and isRefresh false the first reply is added to the empty list.
        presenter = RefundPresenter(this)
        loadData()
    }

    override fun showRefundList(res: BuyerRetuenListBean) {
        // After a refresh the old rows go first: with 25 rows shown and a reply of 10, 10 remain.
        if(isRefresh){
            refundList.clear()
            orderAdapter.notifyDataSetChanged()
        }
        if(res.data.list.isNotEmpty()){
            // The old rows are cleared on every reply that follows a refresh, so a refresh that
            // returns nothing leaves the list empty.
            if(refundList.isNotEmpty() && isRefresh){
                refundList.clear()
            }
            refundList.addAll(res.data.list)
            orderAdapter.notifyDataSetChanged()
        }else{
            // The empty state appears only when no rows remain, so an empty load-more page keeps
            // the rows already shown.
            if(refundList.isEmpty()){
                binding!!.multiStateView.setViewState(3)
                //空数据图片资源
                val iconEmpty = BitmapFactory.decodeResource(resources,
                    R.mipmap.nodingdan, null)
                binding!!.multiStateView.setEmptyImageView(iconEmpty)
            }
        }
        isRefresh = false
    }

    fun loadData(){
        // Without a connection nothing is sent, and page and isRefresh keep whatever the caller
        // set.
        if(NetworkUtil.isInternetAvailable(this)) {
            if("selforder" == orderType){
                presenter.getRefundList(page, pageSize)
            }else {
                presenter.loadRefundList(page, pageSize)
            }
        }
    }

    /**
     * The remaining RefundView callbacks do nothing on this screen.
     */
    override fun showRefundDetail(res: OrderBuyerRefundDetailBean) {
    }

    override fun showRefundReasons(res: BuyerRefundReasonBean) {
    }

    override fun refreshRefund() {
    }

    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {
    }

    override fun showOssToken(res: GetOssStsTokenBean) {
    }

    override fun showRefundAddress(res: OrderRefundAddressInfoBean) {
    }

    //订单列表的适配器
    inner class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {
        inner class OrderViewHolder(binding: ProfileHeaderBinding2) : BindingViewHolder<ProfileHeaderBinding2>(binding)
        override fun getItemCount(): Int {
            return refundList.size
        }

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val item = refundList[position]
            // Selforder rows show the seller, all others the buyer, matching the request chosen in
            // loadData.
            if("selforder" == orderType){
                holder.binding.text5.setText("卖家：")
                holder.binding.text4.setText(item.sellerName)
            }else {
                holder.binding.text5.setText("买家：")
                holder.binding.text4.setText(item.buyerName)
            }
            Glide.with(this@OrderRefundListActivity)
                .load(item.img)
                .apply(ImageOptions.roundedOptions(10))
                .into(holder.binding.avatar)
            holder.binding.text2.setText(item.collectionName)
            holder.binding.text1.setText(item.refundApplyMoney)
            if(!StringUtils2.isEmpty(item.refundStatusName)){
                holder.binding.text3.setText(item.refundStatusName)
            }
            holder.binding.panelB.setOnClickListener {
                val intent = Intent(this@OrderRefundListActivity, OrderRefundDetailActivity::class.java)
                // The detail screen gets the refund id plus orderType so it can tell the same two
                // cases apart.
                intent.putExtra("refundId",refundList[position].id)
                intent.putExtra("orderType", orderType)
                startActivity(intent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):OrderViewHolder{
            val binding = ProfileHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return OrderViewHolder(binding)
        }
    }
}
