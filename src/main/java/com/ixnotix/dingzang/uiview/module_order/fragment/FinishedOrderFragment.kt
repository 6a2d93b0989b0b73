/*
 * Shows a paged, pull-to-refresh list of finished orders for either the buyer or the seller side,
 * chosen by orderType. Refresh, load-more, the state-view retry and lazy visibility all set page
 * and refreshing, then call loadOrders, which asks OrderPresenter for one page of pageSize rows
 * with the filter "5". The presenter replies through showOrderList, which replaces or appends rows
 * in orderList according to refreshing. The inner adapter renders that list with a fixed completed
 * label and no action buttons.
 */
package com.ixnotix.dingzang.uiview.module_order.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean.DataBean.ListBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderDetailActivity
import com.ixnotix.dingzang.uiview.module_order.uiview.SellOrderDetailActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.bumptech.glide.Glide
import com.ixnotix.dingzang.R

import app.base.BaseFragment
import app.base.BindingViewHolder
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.PlainRefreshListBinding
import app.order.OrderPresenter
import app.order.OrderView
import app.image2.ImageOptions
import app.network.NetworkUtil

import com.scwang.smartrefresh.layout.api.RefreshLayout

class FinishedOrderFragment : BaseFragment<PlainRefreshListBinding, OrderPresenter>(), OrderView {
    /**
     * 1-based page index for the next request; reset to 1 by refresh, reload and lazy visibility,
     * incremented by load-more.
     */
    private var page: Int = 1
    private val pageSize: Int = 10

    /**
     * Marks a pending first-page request so showOrderList replaces instead of appending; cleared
     * after each response.
     */
    private var refreshing = false
    var orderList: MutableList<ListBean> = mutableListOf()
    lateinit var orderAdapter: OrderListAdapter;




    /**
     * 订单类型
     * 当为"selforder"时，是查看自己购买的订单；否则为别人购买的订单
     */
    var orderType: String = "";


    /**
     * State-view retry: online, it restarts at page 1 and sets state 0; offline, it sets state 2
     * without a request.
     */
    private fun reloadOrders() {
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            page = 1
            refreshing = true;
            loadOrders();
            binding.stateView.setViewState(0)
        } else {
            binding.stateView.setViewState(2)
        }
    }

    /**
     * The refresh header closes after 200 ms whatever the response; offline, only a toast is shown
     * and rows stay.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            presenter.view.hideLoading()
            page = 1
            refreshing = true;
            loadOrders();
            binding.refreshLayout.finishRefresh(200)
            presenter.view.showLoading()
        } else {
            binding.refreshLayout.finishRefresh(200)
            showMessage("网络连接失败，请检查您的网络！")
        }
    }

    /**
     * Appends the next page, e.g. page 2 becomes 3; offline, page stays as it was and only the
     * footer closes.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            presenter.view.hideLoading()
            page++
            refreshing = false;
            loadOrders();
            binding.refreshLayout.finishLoadMore(400)
            presenter.view.showLoading()
        } else {
            binding.refreshLayout.finishLoadMore(400)
            showMessage("网络连接失败，请检查您的网络！")
        }
    }

    @SuppressLint("ResourceType")
    override fun initView() {
        binding.stateView.setMultiStateViewLisener {
            reloadOrders()
        }

        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(mActivity))

        binding.refreshLayout.setOnRefreshListener{ refreshLayout ->
            onRefresh(refreshLayout);
        }

        binding.refreshLayout.setOnLoadMoreListener {refreshLayout ->
            onLoadMore(refreshLayout)
        }

        // Created last; showOrderList and onUserVisible depend on orderAdapter being assigned
        // here.
        orderAdapter = OrderListAdapter();
        binding.recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        binding.recyclerView.setAdapter(orderAdapter)
    }

    /**
     * Example: a refresh returning 4 rows over 10 shown leaves 4; a load-more returning 0 rows
     * keeps the 10; a refresh returning 0 rows clears the list and shows state 3 with the
     * no-orders bitmap.
     */
    override fun showOrderList(res: OrderListInfoBean) {
        binding.stateView.setViewState(0);

        val orderListInfo = res.data;
        // Lets an empty first page wipe stale rows, so the empty-state check below can trigger.
        if (refreshing && orderListInfo.list.isEmpty()) orderList.clear()
        if(orderListInfo.list.isNotEmpty()){
            if (orderList.isNotEmpty() && refreshing) {
                orderList.clear();
            }
            binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white_f5f5f5))

            orderList.addAll(orderListInfo.list);
            orderAdapter.notifyDataSetChanged();
        }else{
            // Only when nothing at all is listed does the screen switch to the empty state.
            if (orderList.isEmpty()) {
                orderAdapter.notifyDataSetChanged()
                binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white))
                binding.stateView.setViewState(3)
                val bmp: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.nodingdan, null)

                binding.stateView.setEmptyImageView(bmp)
            }
        }

        // Cleared so the next response appends unless a refresh sets it again.
        refreshing = false;
    }

    /**
     * Detail, shipping, logistics and refresh callbacks do nothing on this screen.
     */
    override fun showOrderDetail(res: OrderDetailInfoBean) {

    }

    override fun showShipSuccess() {

    }

    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {

    }

    override fun showLogistics(res: OrderWuliuInfoBean) {

    }

    override fun refreshOrders() {

    }



    /**
     * Offline calls return without a request. "selforder" loads the buyer list and any other
     * orderType the seller list, both with filter "5".
     */
    fun loadOrders(){
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            if("selforder" == orderType){
                // 自己购买的订单
                presenter.loadOrderList(page, pageSize, "5")
            } else{
                presenter.loadSellerOrderList(page, pageSize, "5")
            }
        }
    }


    override fun initPresenter() {
        presenter = OrderPresenter(this);
    }

    /**
     * Uses the fragment's layoutInflater and ignores both parameters.
     */
    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): PlainRefreshListBinding {
        return PlainRefreshListBinding.inflate(layoutInflater)
    }

    /**
     * The list is emptied before the request so the arriving page is not appended to earlier rows.
     * page restarts at 1.
     */
    override fun onUserVisible(isLazy: Boolean, isInit: Boolean) {
        super.onUserVisible(isLazy, isInit)
        // Only lazy visibility clears and reloads; refreshing is not set, so a non-empty list is
        // appended to.
        if(isLazy){
            if (orderList.isNotEmpty()) {
                orderList.clear();
                orderAdapter.notifyDataSetChanged()
            }
            page = 1
            loadOrders();
        }

    }

    /**
     * 订单列表 adapter
     */
    inner class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.FinishedOrderViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FinishedOrderViewHolder {
            val binding = ProfileHeaderBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FinishedOrderViewHolder(binding)
        }

        @SuppressLint("ResourceType")
        override fun onBindViewHolder(holder: FinishedOrderViewHolder, position: Int) {
            // Each bind sets the panels and names for the side in orderType, so recycled holders
            // do not keep the other side's layout.
            val orderListBean: ListBean = orderList.get(position);
            if ("selforder" == orderType) {
                holder.binding.panelC.setVisibility(View.GONE)
                holder.binding.panelA.setVisibility(View.VISIBLE)
                holder.binding.text5.setText("卖家：")
                holder.binding.text4.setText(orderListBean.sellerName)
            } else {
                holder.binding.panelA.setVisibility(View.GONE)
                holder.binding.panelC.setVisibility(View.VISIBLE)
                holder.binding.text5.setText("买家：")
                holder.binding.text4.setText(orderListBean.buyerName)
            }
            Glide.with(mActivity).load(orderListBean.img)
                .apply(ImageOptions.roundedOptions(10)).into(holder.binding.avatar)
            holder.binding.text2.setText(orderListBean.collectionName)

            holder.binding.text1.setText(orderListBean.collectionMoney)
            // Every row gets the completed label; the server's status fields are not read.
            holder.binding.text3.setText("已完成")

            // On click, orderList is read at the bound position, and the buyer or seller detail
            // screen opens with orderId and orderType.
            holder.binding.panelB.setOnClickListener {
                var intent: Intent? = null
                if ("selforder" == orderType) {
                    //查看订单
                    intent = Intent(mActivity, BuyOrderDetailActivity::class.java)
                } else {
                    //卖家功能
                    intent = Intent(mActivity, SellOrderDetailActivity::class.java)
                }

                intent.putExtra("orderId", orderList.get(position).id)
                intent.putExtra("orderType", orderType)
                mActivity.startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return  orderList.size;
        }


        /**
         * Wraps the row binding that onBindViewHolder reaches through holder.binding.
         */
        inner class FinishedOrderViewHolder(binding: ProfileHeaderBinding2) : BindingViewHolder<ProfileHeaderBinding2>(binding) {


        }
    }
}
