/*
 * Shows one shop's auction collections in a two-column staggered grid, requested from
 * ShopPresenter.loadCollections ten at a time. Pull-to-refresh and the state view's retry set page
 * back to 1 and set refreshing; load-more advances page and clears refreshing.
 * showCollectionListMore reads that flag to either replace or extend the shared items list, then
 * tells the adapter to redraw. setMemberId has to be called before initData, because the first
 * request sends whatever shopMemberId holds at that moment. The inner adapter binds each row from
 * items, loads its thumbnail with Glide and opens the bid detail screen on tap.
 */
package com.ixnotix.dingzang.uiview.module_shop.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseFragment
import app.base.BindingViewHolder
import app.image2.ImageOptions
import app.metadata.ImageIdUtils
import app.network.NetworkUtil
import app.shop.view.ShopPresenter
import app.shop.view.ShopView
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.RefreshRecyclerBinding
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOPenOrderInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOpenInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.ArrayList

class ShopBidFragment : BaseFragment<RefreshRecyclerBinding, ShopPresenter>(),ShopView {
    /**
     * Created in initView. Reading it earlier throws UninitializedPropertyAccessException, and
     * showCollectionListMore calls notifyDataSetChanged on it.
     */
    lateinit var homeFindAdpter: HomeFindAdapter
    /**
     * One-based page number sent with each request. Refresh and retry reset it to 1, and load-more
     * adds one.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Backing list that the adapter reads by position. Only showCollectionListMore changes it.
     */
    val items: MutableList<CollectionListInfoUtilBean.DataBean.ListBean> = ArrayList()
    /**
     * True while the next page of results should replace items instead of being appended to them.
     */
    private var refreshing = false
    /**
     * Sent as the last argument of every loadCollections call, and set through setMemberId.
     */
    private var shopMemberId=""

    override fun initData() {
        // The presenter is created here, so initData must run before any refresh, retry or
        // load-more handler uses it.
        presenter = ShopPresenter(this)
        presenter.loadCollections(page, pageSize, "1","2",shopMemberId)
    }

    /**
     * Runs from the state view's listener registered in initView. It restarts paging at page 1
     * only when the network is reachable.
     */
    private fun retryLoad() {
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            page = 1
            refreshing = true
            presenter.loadCollections(page, pageSize, "1","2",shopMemberId)
            binding.stateView.setViewState(0)
        } else {
            showMessage("网络连接不可用，请检查网络")
            binding.stateView.setViewState(2)
        }
    }

    private fun refreshData(refreshLayout: RefreshLayout?) {
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            presenter.view.hideLoading()
            page = 1
            refreshing = true
            presenter.loadCollections(page, pageSize, "1","2",shopMemberId)
            // The header is finished on a 200 ms delay right after the request is sent, without
            // waiting for its result.
            binding.refreshLayout.finishRefresh(200)
            presenter.view.showLoading()
        } else {
            binding.refreshLayout.finishRefresh(200)
            showMessage("网络连接失败，请检查您的网络！")
        }
    }
    private fun loadMoreData(refreshLayout: RefreshLayout?) {
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            presenter.view.hideLoading()
            // The page only advances when a request is actually sent, so an offline attempt does
            // not skip a page. For example, page 1 becomes 2 on the first load-more.
            page += 1
            refreshing = false
            presenter.loadCollections(page, pageSize, "1","2",shopMemberId)
            binding.refreshLayout.finishLoadMore(400)
            presenter.view.showLoading()
        } else {
            binding.refreshLayout.finishLoadMore(400)
            showMessage("网络连接失败，请检查您的网络！")
        }
    }

    override fun initView() {
        binding.stateView.setMultiStateViewLisener { retryLoad() }
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity)) // 下拉刷新
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(mActivity))
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout? -> refreshData(refreshLayout) }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout? -> loadMoreData(refreshLayout) }

        homeFindAdpter = HomeFindAdapter()
        binding.recyclerView.setPadding(8, 8, 8, 8)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})

        // Two vertical columns. Each cell's height comes from its own image ratio in
        // onBindViewHolder.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = manager
        // With gap handling off, invalidateSpanAssignments is called on every scroll-state change
        // so that spans are reassigned as cell heights settle.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        binding.recyclerView.adapter = homeFindAdpter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                manager.invalidateSpanAssignments()
                // reached the bottom of the list
                if (!binding.recyclerView.canScrollVertically(1)) {
                    items.size
                }
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?): RefreshRecyclerBinding {
        // Inflates with the fragment's own layoutInflater. The inflater and group passed in are
        // ignored.
        return RefreshRecyclerBinding.inflate(layoutInflater)
    }

    fun setMemberId(shop_member_id: String) {
        shopMemberId = shop_member_id
    }

    override fun showLoading() {
        super<BaseFragment>.showLoading()
    }

    override fun hideLoading() {
        super<BaseFragment>.hideLoading()
    }

    override fun showMessage(message: String) {
        super<BaseFragment>.showMessage(message)
    }

    override fun showRules(res: RulesInfoBean) {

    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {

    }

    override fun showOssToken(res: GetOssStsTokenBean) {

    }

    /**
     * A non-empty page clears the old rows only during a refresh, so load-more pages accumulate.
     * The refreshing flag is reset at the end on every path.
     */
    override fun showCollectionListMore(res: CollectionListInfoUtilBean) {
        binding.stateView.setViewState(0)
        if (res.data!=null && res.data.list.size>0){
            if (items.size>0&&refreshing){
                items.clear()
            }
            for (item in res.data.list){
                // Both image fields are rewritten through ImageIdUtils.extractIds before the rows
                // are stored. onBindViewHolder later reads thumbnail[0] from the result.
                item.imgs=ImageIdUtils.extractIds(item.imgs)
                item.thumbnail=ImageIdUtils.extractIds(item.thumbnail)
            }
            items.addAll(res.data.list)
            homeFindAdpter.notifyDataSetChanged()
        }else{
            // The empty view and its image are shown only when nothing is on screen. An empty
            // load-more page leaves the existing rows unchanged.
            if (items.size==0){
                binding.stateView.setViewState(3)
                val imgView = BitmapFactory.decodeResource(resources, R.drawable.icon_noneorder, null)
                binding.stateView.setEmptyImageView(imgView)
            }

        }
        refreshing=false
    }

    override fun showShopInfo(res: ShopInfoBean) {

    }

    override fun showShopOrderInfo(res: ShopOPenOrderInfoBean) {

    }

    override fun showShopOpenInfo(res: ShopOpenInfoBean) {

    }

    override fun showShopData(res: JSONObject) {

    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showChosenAddress(res: UserChooseAddressInfoBean) {

    }

    override fun showBidShopInfo(res: BidShopInfoBean) {

    }

    override fun onShopUpdated() {

    }
    inner class HomeFindAdapter : RecyclerView.Adapter<HomeFindAdapter.FindItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FindItemViewHolder {
            val binding =
                ProfileHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FindItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: FindItemViewHolder, position: Int) {
            // Expects at least one thumbnail entry per row.
            val url = items[position].thumbnail[0]
            // Read at bind time: a refresh may have replaced the list when the bitmap arrives.
            val ratio = items[position].ratio
            // Cancels the load left over from the holder's previous binding, so a recycled cell is
            // not given an old row's bitmap.
            holder.imageTarget?.let { Glide.with(mActivity).clear(it) }
            holder.imageTarget = Glide.with(mActivity).asBitmap()
                .load(url)
                .apply(ImageOptions.roundedOptions(10))
                .placeholder(R.drawable.icon_default)
                .error(R.drawable.icon_default)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        val layoutParams = holder.binding.ivCollect.layoutParams
                        // Half of the screen width after 48 px is taken off. For example, a 1080
                        // px screen gives 516 px, and a ratio of 1.5 gives a height of 774 px.
                        val width = ((ScreenUtils.getScreenWidth() - 48) / 2)
                        layoutParams.width=width
                        layoutParams.height= (width*ratio).toInt()
                        // A ratio of 0, or one small enough that the height truncates to 0, falls
                        // back to a square cell of width by width.
                        if (layoutParams.height==0){
                            layoutParams.height=width
                        }
                        holder.binding.ivCollect.layoutParams=layoutParams
                        holder.binding.ivCollect.setImageBitmap(resource)
                    }

                    // Called when the target is cleared, for example by the clear on a rebind, so
                    // the cell shows the placeholder again.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        holder.binding.ivCollect.setImageDrawable(placeholder)
                    }
                })
            holder.binding.statusText.text=items[position].collectionName
            holder.binding.nameText.text=items[position].price
            // The lambda reads items at the bound position when it is tapped, and passes auctionId
            // and auctionType to the detail screen as collectionId and collectType.
            holder.binding.rowTwo.setOnClickListener {
                val intent = Intent(mActivity, BidCollectionDetailActivity::class.java)
                intent.putExtra("collectionId", items[position].auctionId)
                intent.putExtra("collectType", items[position].auctionType)
                mActivity.startActivity(intent)
            }


        }

        override fun getItemCount(): Int = items.size
        inner class FindItemViewHolder(binding: ProfileHeaderBinding) :
            BindingViewHolder<ProfileHeaderBinding>(binding) {
            /**
             * Remembers the holder's current Glide target so the next bind can clear it before
             * starting a new load.
             */
            var imageTarget: CustomTarget<Bitmap?>? = null
        }

    }

}
