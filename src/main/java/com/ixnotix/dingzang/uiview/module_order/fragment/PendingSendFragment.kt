/*
 * Lists orders with status "1" one page at a time, fetched through OrderPresenter and drawn by the
 * inner OrderListAdapter. setOrderType stores orderType, which picks the buyer-side or seller-side
 * presenter call and the row layout. Refresh, load-more, state-view retry and becoming visible
 * each set page and isRefreshing before calling loadOrders, and the presenter delivers each page
 * to showOrderList. The adapter reads the fragment's orderList directly, so each change to the
 * list is followed by notifyDataSetChanged.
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

class PendingSendFragment : BaseFragment<PlainRefreshListBinding, OrderPresenter>(), OrderView {
    /**
     * Refresh, retry and onUserVisible reset this to 1, and load-more increments it before the
     * request. A refresh followed by one load-more asks for page 2 with pageSize 10.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Stays "" unless setOrderType runs first. "" then counts as the seller side everywhere except
     * the extra label in the row.
     */
    private var orderType = ""
    lateinit var orderAdapter: OrderListAdapter
    var orderList = mutableListOf<OrderListInfoBean.DataBean.ListBean>()
    /**
     * Set only by refresh and retry, and cleared by load-more and at the end of showOrderList.
     * onUserVisible leaves it unchanged and empties the list itself instead.
     */
    private var isRefreshing = false

    override fun initView() {
        // Retry sets state 0 at once without waiting for the response. Offline it sets state 2 and
        // requests nothing.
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
        // Offline, the refresh still ends and only a message is shown, leaving page and the list
        // unchanged.
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(activity)) {
                presenter.view.hideLoading()
                page = 1
                isRefreshing = true
                loadOrders()
                // Called just after the request is sent, so the end of the refresh indicator does
                // not depend on the response.
                binding.refreshLayout.finishRefresh(200)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (NetworkUtil.isInternetAvailable(activity)) {
                presenter.view.hideLoading()
                // The page is advanced even if the request later returns no rows, so the next
                // load-more asks for the page after that.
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
     * Both branches ask for status "1". "selforder" uses loadOrderList and every other orderType
     * uses loadSellerOrderList. Offline it sends nothing.
     */
    fun loadOrders() {
        if (NetworkUtil.isInternetAvailable(activity)) {
            if ("selforder" == orderType) {
                presenter.loadOrderList(page, pageSize, "1")//1--待发货
            } else {
                presenter.loadSellerOrderList(page, pageSize, "1")//1--待发货
            }
        }
    }

    fun setOrderType(orderType: String) {
        this.orderType = orderType
    }

    override fun onUserVisible(isVisible: Boolean, isFirst: Boolean) {
        super.onUserVisible(isVisible, isFirst)
        // Each visible call empties the shown rows and requests page 1, so returning to the
        // fragment starts again from page 1 rather than keeping the pages loaded before.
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

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): PlainRefreshListBinding {
        return PlainRefreshListBinding.inflate(layoutInflater)
    }

    /**
     * Left empty, like the detail, logistics, ship and company callbacks below; this screen reacts
     * only to showOrderList.
     */
    override fun refreshOrders() {
    }

    override fun showOrderList(res: OrderListInfoBean) {
        binding.stateView.viewState = 0
        // A refresh replaces the rows, and an empty refresh clears them. A non-refresh response
        // always adds to the existing rows.
        if (isRefreshing && res.data.list.isEmpty()) orderList.clear()
        // With 10 rows shown, a refresh returning 10 clears and then adds, leaving 10 rows, while
        // a load-more returning 4 leaves 14.
        if (res.data.list.isNotEmpty()) {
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
        // Reset after each response so that a later load-more response appends.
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
     * Rows are bound from the fragment's orderList and orderType as they stand at bind time.
     */
    inner class OrderListAdapter : RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>() {
        inner class OrderViewHolder(binding: ProfileHeaderBinding2) :
            BindingViewHolder<ProfileHeaderBinding2>(binding)

        override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
            val bean = orderList[position]
            /**
             * "selforder" rows show panelA and the seller name. All others show panelC and the
             * buyer name.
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
            holder.binding.text3.text = "待发货"
            /**
             * Only the seller side makes infoBar.label visible, and nothing here hides it again.
             * "selforder" and "" rows leave it as inflated.
             */
            if ("sellorder" == orderType) {
                holder.binding.infoBar.label.visibility = View.VISIBLE
            }
            /**
             * The click opens the buyer or seller detail screen by the same orderType test. It
             * passes orderType and orderList[position].id, read at click time.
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
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches rows itself.
            val orderViewHolder = OrderViewHolder(ProfileHeaderBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            return orderViewHolder
        }

        override fun getItemCount(): Int {
            return orderList.size
        }
    }
}
