/*
 * Shows a paged, pull-to-refresh list of orders that the presenter loads with status argument "3",
 * each row marked as awaiting confirmation. initView wires three triggers to requestOrderList: the
 * state-view retry, pull-to-refresh and load-more. Each trigger sets pageNum and isRefreshing
 * before the request, and the presenter answers through showOrderList, which merges the page into
 * orderList. orderList is shared with the inner adapter, so every change to it is followed by
 * notifyDataSetChanged. orderType decides both the request and how rows are drawn and opened.
 * Until updateOrderType sets it, orderType is empty and the seller branch is taken.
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

class PendingConfirmFragment : BaseFragment<PlainRefreshListBinding, OrderPresenter>(), OrderView {

    /**
     * Page numbers start at 1. Reload, refresh and becoming visible reset this to 1, and load-more
     * increments it.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Only the exact value "selforder" selects the buyer-side request, row layout and detail
     * screen. Any other value, including the initial empty string, selects the seller side.
     */
    var orderType: String = ""
    /**
     * Holds the rows the adapter shows. Pages are appended here, and the list is cleared only on a
     * refresh or when the fragment becomes visible.
     */
    val orderList: MutableList<OrderListInfoBean.DataBean.ListBean> = ArrayList()
    lateinit var orderAdapter: OrderListAdapter
    /**
     * Tells showOrderList whether the arriving page replaces orderList (true) or is appended to it
     * (false). showOrderList sets it back to false after every response.
     */
    private var isRefreshing = false
    /**
     * Ignores the passed inflater and container and inflates with the fragment's own
     * layoutInflater.
     */
    override fun createBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): PlainRefreshListBinding = PlainRefreshListBinding.inflate(layoutInflater)

    override fun initPresenter() {
        presenter = OrderPresenter(this)
    }
    override fun initView() {
        // Retry handler on the state view. When online it restarts from page 1 and switches to the
        // list state. When offline it stays on state 2.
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
        // The refresh header is closed by finishRefresh(200) right after the request is sent, so
        // it closes on a timer rather than when data arrives.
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

        // Load-more increments pageNum before requesting. For example, after page 2 it asks for
        // page 3, and because isRefreshing is false the result is appended.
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


        // orderAdapter is lateinit, so it must be assigned here before onUserVisible or
        // showOrderList call notifyDataSetChanged on it.
        orderAdapter = OrderListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = orderAdapter
    }

    /**
     * Sends nothing when offline. Otherwise it asks for page pageNum with pageSize 10 and status
     * "3", through loadOrderList for "selforder" and loadSellerOrderList for any other orderType.
     */
    fun requestOrderList() {
        if (NetworkUtil.isInternetAvailable(activity)) {
            if ("selforder" == orderType)
                presenter.loadOrderList(pageNum, pageSize, "3")
            else
                presenter.loadSellerOrderList(pageNum, pageSize, "3")
        }
    }

    /**
     * Only stores the value. It takes effect at the next request and the next row bind.
     */
    fun updateOrderType(orderType: String) {
        this.orderType = orderType
    }


    /**
     * Each time the fragment becomes visible, the list is emptied and page 1 is requested.
     * isRefreshing is left as it is, so the response is added into the already cleared list.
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
     * Merge rules, traced. A refresh that returns 10 rows while 20 are shown clears the list and
     * leaves 10. A load-more page of 10 makes 30. An empty load-more page changes nothing. An
     * empty response with no rows shows empty state 3.
     */
    override fun showOrderList(res: OrderListInfoBean) {
        binding.stateView.setViewState(0)
        // On a refresh that returns nothing, the old rows are dropped so that the empty-state
        // branch below applies.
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
            // An empty page that arrives after earlier pages, such as the end of a load-more,
            // leaves the list and its view untouched.
            if (orderList.isNullOrEmpty()) {
                orderAdapter.notifyDataSetChanged()
                binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white))
                // view state 3 shows the empty image
                binding.stateView.setViewState(3)
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.nodingdan, null)
                binding.stateView.setEmptyImageView(bitmap)
            }
        }
        // Cleared so the next response appends, unless another refresh sets the flag again.
        isRefreshing = false

    }

    /**
     * The OrderView callbacks for detail, logistics and shipping have empty bodies in this list
     * screen.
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
     * An inner class, so it can read orderList and orderType straight from the fragment. No copy
     * of the data is kept.
     */
    inner class OrderListAdapter() :
        RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {
        inner class OrderViewHolder(binding: ProfileHeaderBinding2) :
            BindingViewHolder<ProfileHeaderBinding2>(binding)

        /**
         * Rows for "selforder" show panelA with the seller's name. Other rows show panelC with the
         * buyer's name. The status text is always the fixed pending-confirmation label.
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
            Glide.with(this@PendingConfirmFragment.requireActivity())
                .load(bean.img)
                .apply(ImageOptions.roundedOptions(10))
                .into(holder.binding.avatar)
            holder.binding.text2.text = bean.collectionName
            holder.binding.text1.text = bean.collectionMoney
            holder.binding.text3.text = "待确认"
            if ("selforder" == orderType) {
                // Only rows for the buyer's own orders switch on the confirm and logistics buttons
                // in statsBar.
                holder.binding.statsBar.confirmButton.visibility = View.VISIBLE
                holder.binding.statsBar.logisticsButton.visibility = View.VISIBLE
            }

            /**
             * Tapping panelB opens BuyOrderDetailActivity for "selforder" and
             * SellOrderDetailActivity otherwise. It passes the row's id as "orderId" and the
             * current orderType.
             */
            holder.binding.panelB.setOnClickListener {
                var intent = if ("selforder" == orderType) {
                    Intent(this@PendingConfirmFragment.activity, BuyOrderDetailActivity::class.java)
                } else {
                    Intent(this@PendingConfirmFragment.activity, SellOrderDetailActivity::class.java)
                }
                intent.putExtra("orderId", orderList[position].id)
                intent.putExtra("orderType", orderType)
                this@PendingConfirmFragment.requireActivity().startActivity(intent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
            return OrderViewHolder(
                ProfileHeaderBinding2.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        /**
         * The row count follows orderList directly, so it is correct only after each change has
         * been followed by notifyDataSetChanged.
         */
        override fun getItemCount(): Int = orderList.size

    }
}
