/*
 * Shows orders with status "2", one page at a time, fetched through OrderPresenter and drawn by
 * the inner OrderListAdapter. The orderType set through setOrderType picks both the presenter call
 * in loadOrders and the buyer or seller layout of each row. Pull-to-refresh, load-more, the state
 * view's retry and becoming visible each change page and isRefreshing and then call loadOrders.
 * The presenter answers through showOrderList, which merges the page into orderList according to
 * isRefreshing. The fragment and the adapter share orderList, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.ixnotix.dingzang.uiview.module_order.fragment

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

import app.base.BaseFragment
import app.base.BindingViewHolder
import app.ui.binding.ProfileHeaderBinding2
import app.ui.binding.PlainRefreshListBinding
import app.order.OrderPresenter
import app.order.OrderView
import app.network.NetworkUtil
import app.image2.ImageOptions

class PendingReceiveFragment : BaseFragment<PlainRefreshListBinding, OrderPresenter>(), OrderView {
    /**
     * The page number sent to the presenter. It starts at 1, and refresh, retry and onUserVisible
     * reset it to 1. Each load-more raises it by one, so after two load-mores from a refresh it is
     * 3.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Stays empty until setOrderType is called. Any value other than "selforder" takes the seller
     * request in loadOrders and the buyer-name row layout, so with "" the rows show buyerName.
     */
    private var orderType = ""
    lateinit var orderAdapter: OrderListAdapter
    /**
     * The inner adapter reads this list directly for the item count, binding and clicks, so it
     * must match what the adapter was last notified about.
     */
    var orderList = mutableListOf<OrderListInfoBean.DataBean.ListBean>()
    /**
     * True only between a refresh or retry and the next showOrderList, which resets it. It tells
     * showOrderList to replace the rows rather than append to them.
     */
    private var isRefreshing = false

    override fun initView() {
        // The retry handler sets state 0 at once, before any response arrives. Without network it
        // sets state 2 and sends no request.
        binding.stateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(activity)) {
                page = 1
                isRefreshing = true
                loadOrders()
                binding.stateView.viewState = 0
            } else {
                binding.stateView.viewState = 2
            }
        }
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(activity))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(activity))
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(activity)) {
                // The loading indicator is hidden before the request and shown again once it is
                // sent. finishRefresh is called without waiting for showOrderList.
                presenter.view.hideLoading()
                page = 1
                isRefreshing = true
                loadOrders()
                binding.refreshLayout.finishRefresh(200)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        // Load-more moves to the next page and clears isRefreshing so the response is appended.
        // The page is raised before the request, whatever that request later returns.
        binding.refreshLayout.setOnLoadMoreListener {
            if (NetworkUtil.isInternetAvailable(activity)) {
                presenter.view.hideLoading()
                page += 1
                isRefreshing = false
                loadOrders()
                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

        orderAdapter = OrderListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = orderAdapter
    }

    /**
     * Sends nothing when offline, so a caller that already changed page or cleared the list keeps
     * that change with no response to follow. Both presenter calls pass status "2", and only
     * orderType decides which call is made.
     */
    fun loadOrders() {
        if (NetworkUtil.isInternetAvailable(activity)) {
            if ("selforder" == orderType) {
                presenter.loadOrderList(page, pageSize, "2")//2--待收货
            } else {
                presenter.loadSellerOrderList(page, pageSize, "2")//2--待收货
            }
        }
    }

    /**
     * Must be called before the fragment first becomes visible, because onUserVisible loads with
     * whatever orderType holds at that moment.
     */
    fun setOrderType(orderType: String) {
        this.orderType = orderType
    }

    /**
     * The list is emptied before reloading because isRefreshing is not set on this path, so the
     * response is appended to an empty list. page restarts at 1.
     */
    override fun onUserVisible(isVisible: Boolean, isFirst: Boolean) {
        super.onUserVisible(isVisible, isFirst)
        if (isVisible) {
            if (orderList.isNotEmpty()) {
                orderList.clear()
                orderAdapter.notifyDataSetChanged()
            }
            page = 1
            loadOrders()
        }
    }

    override fun initPresenter() {
        presenter = OrderPresenter(this)
    }

    /**
     * The inflater and container parameters are not used. The fragment's own layoutInflater
     * inflates the binding with no parent.
     */
    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): PlainRefreshListBinding {
        return PlainRefreshListBinding.inflate(layoutInflater)
    }

    /**
     * This and the other OrderView callbacks except showOrderList have empty bodies here.
     */
    override fun refreshOrders() {
    }

    /**
     * Worked cases: a refresh with 3 rows shown and 10 returned clears the list and leaves 10. A
     * load-more with 10 shown and 4 returned leaves 14. A load-more that returns nothing leaves
     * the rows and state 0 as they are. A refresh that returns nothing clears the rows and falls
     * into the empty-state branch.
     */
    override fun showOrderList(res: OrderListInfoBean) {
        binding.stateView.viewState = 0
        if (isRefreshing && res.data.list.isEmpty()) orderList.clear()
        if (res.data.list.isNotEmpty()) {
            // Old rows are dropped when this is a refresh; a refresh that returns nothing has
            // cleared them above.
            if (orderList.isNotEmpty()) {
                if (isRefreshing) {
                    orderList.clear()
                }
            }
            binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white_f5f5f5))
            orderList.addAll(res.data.list)
            orderAdapter.notifyDataSetChanged()
        } else if (orderList.isEmpty()) {
            orderAdapter.notifyDataSetChanged()
            binding.contentLayout.setBackgroundColor(resources.getColor(R.color.white))
            binding.stateView.viewState = 3
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.nodingdan, null)
            binding.stateView.setEmptyImageView(bitmap)
        }
        // Cleared after every response, so only the first response after a refresh replaces rows.
        isRefreshing = false
    }

    override fun showOrderDetail(res: OrderDetailInfoBean) {
    }

    override fun showLogistics(res: OrderWuliuInfoBean) {
    }

    override fun showShipSuccess() {
    }

    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {
    }

    /**
     * Inner, so it reads orderList and orderType straight from the fragment.
     */
    inner class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {
        inner class OrderViewHolder(binding: ProfileHeaderBinding2) :
            BindingViewHolder<ProfileHeaderBinding2>(binding)

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val bean = orderList[position]
            /**
             * "selforder" shows panelA with sellerName. Anything else shows panelC with buyerName.
             */
            if ("selforder" == orderType) {
                holder.binding.panelC.visibility = View.GONE
                holder.binding.panelA.visibility = View.VISIBLE
                holder.binding.text5.text = "卖家："
                holder.binding.text4.text =bean.sellerName
            } else {
                holder.binding.panelA.visibility = View.GONE
                holder.binding.panelC.visibility = View.VISIBLE
                holder.binding.text5.text = "买家："
                holder.binding.text4.text = bean.buyerName
            }
            Glide.with(requireActivity()).load(bean.img).apply(ImageOptions.roundedOptions(10)).into(holder.binding.avatar)
            holder.binding.text2.text = bean.collectionName
            holder.binding.text1.text = bean.collectionMoney
            holder.binding.text3.text = "待收货"
            /**
             * These views are only ever set to VISIBLE here and never hidden. An orderType that is
             * neither value, such as "", leaves both bars as the layout defines them.
             */
            if ("selforder" == orderType) {
                holder.binding.statsBar.primaryButton.visibility = View.VISIBLE
                holder.binding.statsBar.secondaryButton.visibility = View.VISIBLE
            } else if ("sellorder" == orderType) {
                holder.binding.infoBar.primaryLabel.visibility = View.VISIBLE
                holder.binding.infoBar.secondaryLabel.visibility = View.VISIBLE
            }
            /**
             * The id is read from orderList at click time, using the position captured at bind.
             * The detail screen is chosen by the same orderType test, and orderType is passed to
             * it as an extra.
             */
            holder.binding.panelB.setOnClickListener {
                val intent: Intent = if ("selforder" == orderType) {
                    Intent(activity, BuyOrderDetailActivity::class.java)
                } else {
                    Intent(activity, SellOrderDetailActivity::class.java)
                }
                intent.putExtra("orderId", orderList[position].id)
                intent.putExtra("orderType", orderType)
                requireActivity().startActivity(intent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val orderViewHolder = OrderViewHolder(ProfileHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            return orderViewHolder
        }

        override fun getItemCount(): Int {
            return orderList.size
        }
    }
}
