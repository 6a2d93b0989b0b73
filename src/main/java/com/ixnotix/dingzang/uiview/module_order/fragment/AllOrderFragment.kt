/*
 * Shows a paged, pull-to-refresh list of orders, either the user's own purchases or orders placed
 * by others, depending on orderType. Refresh, load-more, the state-view retry and lazy visibility
 * all end in loadOrders, which asks OrderPresenter for one page of pageSize rows with the filter
 * "-1". The presenter answers through the OrderView callback showOrderList. The page counter and
 * the refreshing flag are the state shared between request and response: they are set before
 * loadOrders so that showOrderList knows whether to replace or append. The inner adapter reads
 * orderList directly, so every change to that list is followed by notifyDataSetChanged.
 */
package com.ixnotix.dingzang.uiview.module_order.fragment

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
import app.text.StringUtils2

import com.scwang.smartrefresh.layout.api.RefreshLayout

class AllOrderFragment : BaseFragment<PlainRefreshListBinding, OrderPresenter>(), OrderView {
    /**
     * 1-based page number sent with the next request; reset to 1 on refresh and reload,
     * incremented on load-more.
     */
    private var page: Int = 1

    /**
     * True while a first-page request is outstanding; showOrderList reads it to replace rather
     * than append, then clears it.
     */
    private var refreshing = false
    /**
     * Backing list for the adapter, mutated in place; the adapter indexes into it, so it is
     * changed only together with a notify call.
     */
    var orderList: MutableList<ListBean> = mutableListOf()
    /**
     * Assigned in initView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var orderAdapter: OrderListAdapter;
    private val pageSize: Int = 10




    /**
     * 订单类型
     * 当为"selforder"时，是查看自己购买的订单；否则为别人购买的订单
     */
    var orderType: String = "";


    /**
     * Retry path from the state view: online, it restarts at page 1 in replace mode and puts the
     * state view into state 0 before the response arrives; offline, it sets state 2 and sends
     * nothing.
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
     * Pull-down handler; the header is closed after a fixed 200 ms delay, not when the response
     * arrives, and offline it only closes the header and shows a toast, leaving the current rows.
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
     * Fetches the next page in append mode: after pages 1 and 2 are shown, page becomes 3 and its
     * rows go below. The footer closes after 400 ms regardless of the response, and offline page
     * is not advanced.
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

    /**
     * Wires the state view, refresh header, footer and listeners, then creates the adapter, which
     * must exist before showOrderList or onUserVisible use it.
     */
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

        orderAdapter = OrderListAdapter();
        binding.recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        binding.recyclerView.setAdapter(orderAdapter)
    }

    /**
     * Merges one response page into orderList. For example, a refresh returning 3 rows while 10
     * are shown clears the list and leaves 3. A load-more returning 0 rows leaves the 10. A
     * refresh returning 0 rows clears the list and falls through to the empty state.
     */
    override fun showOrderList(res: OrderListInfoBean) {
        binding.stateView.setViewState(0);

        val orderListInfo = res.data;
        // Clears old rows on an empty first-page answer so the branch below sees orderList as
        // empty.
        if (refreshing && orderListInfo.list.isEmpty()) orderList.clear()
        if(orderListInfo.list.isNotEmpty()){
            if (orderList.isNotEmpty() && refreshing) {
                orderList.clear();
            }
            binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white_f5f5f5))

            orderList.addAll(orderListInfo.list);
            orderAdapter.notifyDataSetChanged();
        }else{
            // An empty page while rows remain, as at the end of load-more, changes nothing; only
            // an empty list shows state 3 with the no-orders bitmap.
            if (orderList.isEmpty()) {
                orderAdapter.notifyDataSetChanged()
                binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white))
                binding.stateView.setViewState(3)
                val bmp: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.nodingdan, null)

                binding.stateView.setEmptyImageView(bmp)
            }
        }

        // Reset after every response so a later response that was not preceded by a refresh
        // appends.
        refreshing = false;
    }

    /**
     * This screen takes no action on the detail, shipping, logistics or refresh callbacks.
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
     * Sends the request only when online and otherwise returns silently, so callers handle the
     * offline UI. "selforder" asks for the buyer-side list; any other orderType, including the
     * empty default, asks for the seller list.
     */
    fun loadOrders(){
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            if("selforder" == orderType){
                // 自己购买的订单
                presenter.loadOrderList(page, pageSize, "-1")
            } else{
                presenter.loadSellerOrderList(page, pageSize, "-1")
            }
        }
    }


    override fun initPresenter() {
        presenter = OrderPresenter(this);
    }

    /**
     * Inflates from the fragment's own layoutInflater; the inflater and container parameters are
     * not used.
     */
    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): PlainRefreshListBinding {
        return PlainRefreshListBinding.inflate(layoutInflater)
    }

    /**
     * The list is emptied before the request so the arriving page is not appended to earlier rows.
     * page restarts at 1; refreshing is left unchanged here.
     */
    override fun onUserVisible(isLazy: Boolean, isInit: Boolean) {
        super.onUserVisible(isLazy, isInit)
        // Only a lazy visibility call reloads; other calls just run the base behavior.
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
    inner class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.AllOrderViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllOrderViewHolder {
            val binding = ProfileHeaderBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return AllOrderViewHolder(binding)
        }

        /**
         * Holders are recycled, so each bind resets the labels, panels and action buttons it
         * controls. Otherwise a holder reused from another order would keep that order's buttons.
         */
        override fun onBindViewHolder(holder: AllOrderViewHolder, position: Int) {
            val orderListBean: ListBean = orderList.get(position);
            // Buyers see panelA and the seller's name; any other orderType sees panelC and the
            // buyer's name.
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
            // The server's status name is the default label; the when below overrides it for
            // statuses 0, 1, 2 and 5, and for status 3 in both branches.
            if (!StringUtils2.isEmpty(orderListBean.orderStatusName)) {
                holder.binding.text3.setText(orderListBean.orderStatusName)
            }
            // All action buttons start hidden; the status switch reveals only those matching the
            // status and side.
            holder.binding.statsBar.awaitingPaymentAction.setVisibility(View.GONE)
            holder.binding.statsBar.awaitingReceiptAction.setVisibility(View.GONE)
            holder.binding.statsBar.awaitingReceiptExtraAction.setVisibility(View.GONE)
            holder.binding.statsBar.awaitingConfirmAction.setVisibility(View.GONE)
            holder.binding.statsBar.awaitingConfirmExtraAction.setVisibility(View.GONE)
            holder.binding.infoBar.awaitingShipmentAction.setVisibility(View.GONE)
            holder.binding.infoBar.awaitingReceiptAction.setVisibility(View.GONE)
            holder.binding.infoBar.awaitingReceiptExtraAction.setVisibility(View.GONE)
            // Buttons appear for status 0 only with orderType exactly "selforder", for status 1
            // only with "sellorder", and for status 2 with either value. Any other orderType gets
            // labels only.
            when (orderListBean.orderStatus) {
                0 -> {
                    holder.binding.text3.setText("待付款")
                    if ("selforder" == orderType) {
                        holder.binding.statsBar.awaitingPaymentAction.setVisibility(View.VISIBLE)
                    }
                }
                1 -> {
                    holder.binding.text3.setText("待发货")
                    if ("sellorder" == orderType) {
                        holder.binding.infoBar.awaitingShipmentAction.setVisibility(View.VISIBLE)
                    }
                }
                2 -> {
                    holder.binding.text3.setText("待收货")
                    if ("selforder" == orderType) {
                        holder.binding.statsBar.awaitingReceiptAction.setVisibility(View.VISIBLE)
                        holder.binding.statsBar.awaitingReceiptExtraAction.setVisibility(View.VISIBLE)
                    } else if ("sellorder" == orderType) {
                        holder.binding.infoBar.awaitingReceiptAction.setVisibility(View.VISIBLE)
                        holder.binding.infoBar.awaitingReceiptExtraAction.setVisibility(View.VISIBLE)
                    }
                }
                3 -> {
                    // With refundState 1 the refund label is shown and no buttons; otherwise the
                    // statsBar confirm buttons are shown whatever orderType is.
                    if (orderListBean.refundState == 1) {
                        holder.binding.text3.setText(orderListBean.refundStateName)
                    } else {
                        holder.binding.text3.setText("待确认")
                        holder.binding.infoBar.awaitingReceiptAction.setVisibility(View.GONE)
                        holder.binding.infoBar.awaitingReceiptExtraAction.setVisibility(View.GONE)
                        holder.binding.statsBar.awaitingConfirmAction.setVisibility(View.VISIBLE)
                        holder.binding.statsBar.awaitingConfirmExtraAction.setVisibility(View.VISIBLE)
                    }
                }
                5 -> holder.binding.text3.setText("已完成")


            }

            // The listener reads orderList at the bound position when clicked and opens the buyer
            // or seller detail screen with orderId and orderType extras.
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
         * Carries the row binding, which onBindViewHolder reaches as holder.binding.
         */
        inner class AllOrderViewHolder(binding: ProfileHeaderBinding2) : BindingViewHolder<ProfileHeaderBinding2>(binding) {


        }
    }
}
