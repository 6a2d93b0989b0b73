/*
 * Shows a paged, pull-to-refresh list of orders that the presenter loads with status argument "0",
 * each row marked as awaiting payment. The retry, refresh and load-more listeners set pageNum and
 * isRefreshing and then call requestOrderList. The presenter replies through showOrderList, which
 * replaces or extends orderList and picks the list or empty state. The inner adapter draws rows
 * from that same orderList and orderType. orderType starts empty, so the seller branch applies
 * until updateOrderType stores "selforder".
 */
package com.ixnotix.dingzang.uiview.module_order.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BindingViewHolder
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.PlainRefreshListBinding
import app.order.OrderPresenter
import app.order.OrderView
import app.image2.ImageOptions
import app.network.NetworkUtil
import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderDetailActivity
import com.ixnotix.dingzang.uiview.module_order.uiview.SellOrderDetailActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.bumptech.glide.Glide
import com.ixnotix.dingzang.R

class PendingPayFragment : BaseFragment<PlainRefreshListBinding, OrderPresenter>(), OrderView {

    /**
     * A 1-based page index. It is set to 1 on every fresh load and incremented only by load-more.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Compared only against "selforder". Every other value, the empty default included, is treated
     * as the seller view.
     */
    var orderType: String = ""
    /**
     * The single data source for the adapter. It grows by whole pages and shrinks only through
     * clear().
     */
    val orderList: MutableList<OrderListInfoBean.DataBean.ListBean> = ArrayList()
    lateinit var orderAdapter: PendingPayFragment.OrderListAdapter
    /**
     * When true, the next non-empty page replaces orderList. When false, the page is appended. It
     * is reset after each response.
     */
    private var isRefreshing = false
    override fun createBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): PlainRefreshListBinding = PlainRefreshListBinding.inflate(layoutInflater)

    override fun initPresenter() {
        presenter = OrderPresenter(this)
    }

    override fun initView() {
        // State-view retry. When online it reloads page 1 as a refresh and shows the list state.
        // When offline it sets state 2.
        binding.stateView.setMultiStateViewLisener {
            // view state 0 shows the list, 2 the offline state
            if (NetworkUtil.isInternetAvailable(activity)) {
                pageNum = 1
                isRefreshing = true
                requestOrderList()
                binding.stateView.setViewState(0)
            } else
                binding.stateView.setViewState(2)
        } //重新加载刷新


        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(activity))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(activity))
        // The header is finished after a fixed 200 ms, right after the request is sent, so it does
        // not wait for the reply.
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(activity)) {
                presenter.view.hideLoading()
                pageNum = 1
                isRefreshing = true
                requestOrderList() //订单列表
                binding.refreshLayout.finishRefresh(200)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

        // For example, if page 1 is shown, this requests page 2 with isRefreshing false, so its
        // rows are appended after the first 10.
        binding.refreshLayout.setOnLoadMoreListener {
            if (NetworkUtil.isInternetAvailable(activity)) {
                presenter.view.hideLoading()
                pageNum++;
                isRefreshing = false
                requestOrderList()  //订单列表
                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }

        }

        // Assigned here because the lateinit orderAdapter is used by onUserVisible and
        // showOrderList.
        orderAdapter = OrderListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = orderAdapter
    }

    /**
     * Does nothing offline. Otherwise it requests page pageNum of 10 with status "0", using
     * loadOrderList for "selforder" and loadSellerOrderList for anything else.
     */
    fun requestOrderList() {
        if (NetworkUtil.isInternetAvailable(activity)) {
            if ("selforder" == orderType)
                presenter.loadOrderList(pageNum, pageSize, "0")
            else
                presenter.loadSellerOrderList(pageNum, pageSize, "0")
        }
    }

    /**
     * Stores the type only. No request is sent until the next trigger.
     */
    fun updateOrderType(orderType: String) {
        this.orderType = orderType
    }


    /**
     * Becoming visible clears any shown rows and asks for page 1 again. isRefreshing is not set,
     * so the reply is added into the emptied list.
     */
    override fun onUserVisible(visible: Boolean, first: Boolean) {
        super.onUserVisible(visible, first)
        if (visible) {
            if (!orderList.isNullOrEmpty()) {
                orderList.clear()
                orderAdapter.notifyDataSetChanged()
            }
            pageNum = 1
            requestOrderList()
        }
    }

    override fun refreshOrders() {

    }

    /**
     * Traced outcomes: a refresh returning 10 rows over 20 leaves 10. A load-more returning 10
     * over 10 gives 20. A load-more returning none keeps the rows. A reply with no rows when none
     * are shown sets state 3 with the empty image.
     */
    override fun showOrderList(res: OrderListInfoBean) {
        binding.stateView.setViewState(0)
        // A refresh with an empty reply removes the stale rows first, so the check below sees an
        // empty list and shows the empty state.
        if (isRefreshing && res.data.list.isEmpty()) orderList.clear()
        if (res.data.list.isNotEmpty()) {
            if (!orderList.isNullOrEmpty()) {
                if (isRefreshing) {
                    orderList.clear()
                }
            }
            binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white_f5f5f5))
            orderList.addAll(res.data.list)
            orderAdapter.notifyDataSetChanged()
        } else {
            // If rows are already shown, an empty page is ignored, so reaching the last page keeps
            // the current list.
            if (orderList.isNullOrEmpty()) {
                orderAdapter.notifyDataSetChanged()
                binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white))
                // view state 3 shows the empty image
                binding.stateView.setViewState(3)
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.nodingdan, null)
                binding.stateView.setEmptyImageView(bitmap)
            }
        }
        // Set back to false so later pages append by default.
        isRefreshing = false

    }

    /**
     * These OrderView callbacks have no effect on this screen.
     */
    override fun showOrderDetail(res: OrderDetailInfoBean) {
    }

    override fun showLogistics(res: OrderWuliuInfoBean) {
    }

    override fun showShipSuccess() {
    }

    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {
    }


    /**
     * Declared inner so it reads the fragment's orderList and orderType directly.
     */
    inner class OrderListAdapter() :
        RecyclerView.Adapter<PendingPayFragment.OrderListAdapter.OrderViewHolder>() {
        inner class OrderViewHolder(binding: ProfileHeaderBinding2) :
            BindingViewHolder<ProfileHeaderBinding2>(binding)

        /**
         * Seller rows show panelC with the buyer's name, and "selforder" rows show panelA with the
         * seller's name. The status text is the fixed awaiting-payment label.
         */
        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val bean = orderList[position]
            if ("selforder" == orderType) {
                holder.binding.panelC.visibility = View.GONE
                holder.binding.panelA.visibility = View.VISIBLE
                holder.binding.text5.text = "卖家："
                holder.binding.text4.text = bean.sellerName
            } else {
                holder.binding.panelA.visibility = View.GONE
                holder.binding.panelC.visibility = View.VISIBLE
                holder.binding.text5.text = "买家："
                holder.binding.text4.text = bean.buyerName
            }
            holder.binding.text3.text = "待付款"
            /**
             * Only "selforder" rows set the pay button in statsBar to visible.
             */
            if ("selforder" == orderType) {
                holder.binding.statsBar.payButton.visibility = View.VISIBLE
            }

            Glide.with(this@PendingPayFragment.requireActivity())
                .load(bean.img)
                .apply(ImageOptions.roundedOptions(10))
                .into(holder.binding.avatar)
            holder.binding.text2.text = bean.collectionName
            holder.binding.text1.text = bean.collectionMoney

            /**
             * Opens the buyer or seller detail screen according to orderType. It passes the id of
             * orderList[position] as "orderId" together with orderType.
             */
            holder.binding.panelB.setOnClickListener {
                var intent = if ("selforder" == orderType) {
                    Intent(this@PendingPayFragment.activity, BuyOrderDetailActivity::class.java)
                } else {
                    Intent(this@PendingPayFragment.activity, SellOrderDetailActivity::class.java)
                }
                intent.putExtra("orderId", orderList[position].id)
                intent.putExtra("orderType", orderType)
                this@PendingPayFragment.requireActivity().startActivity(intent)
            }
        }

        /**
         * Each row inflates ProfileHeaderBinding2 against the parent without attaching it, and
         * RecyclerView adds the row itself.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PendingPayFragment.OrderListAdapter.OrderViewHolder {
            return OrderViewHolder(
                ProfileHeaderBinding2.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        /**
         * Reads orderList.size, so each change to the list must be followed by
         * notifyDataSetChanged, as the fragment does.
         */
        override fun getItemCount(): Int = orderList.size

    }
}
