/*
 * Shows a paged, two-column staggered grid of one shop's collection items and opens a detail
 * screen when an item is tapped. initData creates the ShopPresenter and requests page 1.
 * Pull-to-refresh, load-more and the state view's retry all call presenter.loadCollections with
 * the shared pageIndex and pageSize, and the presenter replies through showCollectionList. Before
 * each request the isRefreshing flag is set, and showCollectionList uses it to decide whether to
 * replace or extend collectionList. The inner HomeFindAdapter reads that list directly, and the
 * other ShopView callbacks do nothing here.
 */
package com.ixnotix.dingzang.uiview.module_shop.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseFragment
import app.base.BindingViewHolder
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

class ShopDirectBuyFragment : BaseFragment<RefreshRecyclerBinding, ShopPresenter>(), ShopView {
    private var isRefreshing = false
    private var pageIndex = 1
    private val pageSize = 10
    /**
     * Backing list for HomeFindAdapter; only showCollectionList changes it, and it calls
     * notifyDataSetChanged right after each change.
     */
    val collectionList: MutableList<CollectionListInfoUtilBean.DataBean.ListBean> = ArrayList()
    /**
     * Sent with every loadCollections call; if setShopMemberId runs after initData, the first
     * request still carries the initial value.
     */
    private var shopMemberId: String = ""
    lateinit var homeFindAdpter: HomeFindAdapter
    /**
     * Retry handler for the state view; initView passes this fragment as host, as it does for the
     * other two handlers. Without a connection it shows a message and sets state 2. Otherwise it
     * restarts from page 1 in refresh mode, so the reply replaces the list, and sets state 0.
     */
    private fun retryLoad(host:ShopDirectBuyFragment) {
        if (!NetworkUtil.isInternetAvailable(host.mActivity)) {
            host.showMessage("网络连接不可用，请检查网络")
            host.binding.stateView.setViewState(2)
        } else {
            host.pageIndex = 1
            host.isRefreshing = true
            host.presenter.loadCollections(host.pageIndex, host.pageSize, "1","4",host.shopMemberId)
            host.binding.stateView.setViewState(0)
        }
    }

    /**
     * Pull-to-refresh resets to page 1 and turns on refresh mode. finishRefresh(200) runs right
     * after the request is sent, so the header closes after a fixed delay rather than when the
     * reply arrives.
     */
    private fun refreshFirstPage(host: ShopDirectBuyFragment, refreshLayout: RefreshLayout) {
        if (!NetworkUtil.isInternetAvailable(host.mActivity)) {
            host.binding.refreshLayout.finishRefresh(200)
            host.showMessage("网络连接失败，请检查您的网络！")
        } else {
            host.presenter.view.hideLoading()
            host.pageIndex = 1
            host.isRefreshing = true
            host.presenter.loadCollections(host.pageIndex, host.pageSize, "1","4",host.shopMemberId)
            host.binding.refreshLayout.finishRefresh(200)
            host.presenter.view.showLoading()
        }
    }

    /**
     * Load-more clears refresh mode so the reply is appended; after page 1 has loaded, one call
     * asks for page 2 with pageSize 10.
     */
    private fun loadNextPage(host: ShopDirectBuyFragment, refreshLayout: RefreshLayout) {
        if (!NetworkUtil.isInternetAvailable(host.mActivity)) {
            host.binding.refreshLayout.finishLoadMore(400)
            host.showMessage("网络连接失败，请检查您的网络！")
        } else {
            host.presenter.view.hideLoading()
            host.pageIndex++
            host.isRefreshing = false
            host.presenter.loadCollections(host.pageIndex, host.pageSize, "1","4",host.shopMemberId)
            host.binding.refreshLayout.finishLoadMore(400)
            host.presenter.view.showLoading()
        }
    }

    /**
     * 初始化 View
     */
    override fun initView() {
        // The retry, refresh and load-more listeners all go through the helpers above, so paging
        // state lives only in pageIndex and isRefreshing.
        binding.stateView.setMultiStateViewLisener { retryLoad(this) }
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(mActivity))
        binding.refreshLayout.setOnRefreshListener { refreshFirstPage(this, it) }
        binding.refreshLayout.setOnLoadMoreListener { loadNextPage(this, it) }
        homeFindAdpter=HomeFindAdapter()
        binding.recyclerView.setPadding(8, 8, 8, 8);
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // Two vertical columns, with the gap strategy passed as 0.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.layoutManager = manager
        manager.setGapStrategy(0)
        binding.recyclerView.adapter = homeFindAdpter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Span assignments are recomputed on every scroll-state change because each cell's
                // height is set only once its bitmap arrives and ivCollect is resized.
                manager.invalidateSpanAssignments()
                if (!binding.recyclerView.canScrollVertically(1)) {
                    // 已经滚动到底部
                    val items = collectionList.size
                }
            }
        })
    }
    /**
     * Show loading.
     */
    override fun showLoading() {
        super<BaseFragment>.showLoading()
    }

    /**
     * Hide loading.
     */
    override fun hideLoading() {
        super<BaseFragment>.hideLoading()
    }

    /**
     * 返回藏品列表
     */
    override fun showCollectionList(res: CollectionListInfoUtilBean) {
        binding.stateView.setViewState(0)
        // For a non-empty page in refresh mode, the existing items are dropped and the new ones
        // appended. For example, with 10 items shown, a refresh returning 8 leaves 8, while a
        // load-more returning 8 makes 18.
        if (res.data!=null&&res.data.list.size > 0) {
            if (collectionList.size > 0) {
                //再次刷新
                if (isRefreshing) {
                    collectionList.clear()
                }
            }
            //图片解析ID
            for (i in res.data.list.indices) {
                val listBean: CollectionListInfoUtilBean.DataBean.ListBean = res.data.list[i]
                // Both image fields are rewritten through ImageIdUtils.extractIds before the
                // adapter reads thumbnail[0].
                listBean.imgs = ImageIdUtils.extractIds(listBean.imgs)
                listBean.thumbnail = ImageIdUtils.extractIds(listBean.thumbnail)
            }
            collectionList.addAll(res.data.list)
            homeFindAdpter.notifyDataSetChanged()

        } else {
            //空数据时,改变界面
            if(collectionList.size==0) {
                binding.stateView.setViewState(3)
                val emptyBitmap = BitmapFactory.decodeResource(this.resources, R.mipmap.ic_default_empty, null)
                binding.stateView.setEmptyImageView(emptyBitmap)
            }
        }

        // Reset after every reply, so a later reply appends unless a new refresh or retry turns
        // refresh mode on again.
        isRefreshing = false


    }

    override fun showShopOpenInfo(res: ShopOpenInfoBean) {

    }

    override fun showShopInfo(res: ShopInfoBean) {

    }

    override fun showShopOrderInfo(res: ShopOPenOrderInfoBean) {

    }

    override fun showShopData(res: JSONObject) {

    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showOssToken(res: GetOssStsTokenBean) {

    }

    override fun showRules(res: RulesInfoBean) {

    }

    override fun showBidShopInfo(res: BidShopInfoBean) {

    }

    override fun showChosenAddress(res: UserChooseAddressInfoBean) {

    }

    override fun showCollectionListMore(res: CollectionListInfoUtilBean) {

    }

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): RefreshRecyclerBinding {
        // Inflates with the fragment's own layoutInflater; the inflater and container arguments
        // are not used.
        return RefreshRecyclerBinding.inflate(layoutInflater);
    }

    fun setShopMemberId(shop_member_id: String) {
        shopMemberId = shop_member_id
    }

    /**
     * Show message to user.
     *
     * @param message The message to show.
     */
    override fun showMessage(message: String) {
        super<BaseFragment>.showMessage(message)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // Creates the presenter with this fragment as its view, then requests page 1 for the
        // current shopMemberId.
        presenter = ShopPresenter(this)
        presenter.loadCollections(pageIndex, pageSize,"1","4",shopMemberId)
    }

    override fun onShopUpdated() {
    }

    /**
     * Inner class, so it reads the fragment's collectionList and mActivity directly; its item
     * count is the list size.
     */
    inner class HomeFindAdapter internal constructor() : RecyclerView.Adapter<HomeFindAdapter.ItemViewHolder>() {
        override fun getItemCount(): Int {
            return collectionList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val url=collectionList[position].thumbnail[0]
            // Read at bind time: a refresh may have replaced the list when the bitmap arrives.
            val ratio=collectionList[position].ratio
            // Cancels the Glide request a recycled holder still owns, so an earlier bitmap cannot
            // land on this row.
            holder.imageTarget?.let { Glide.with(mActivity).clear(it) }
            holder.imageTarget = Glide.with(mActivity)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.ic_default_image)
                .error(R.mipmap.ic_default_image)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?,
                    ) {
                        val params = holder.binding.ivCollect.layoutParams
                        // The cell width is half the screen width minus 48 px. For example, with a
                        // 1080 px screen it is (1080-48)/2 = 516, and a ratio of 1.5 gives a
                        // height of 774.
                        val width=(ScreenUtils.getScreenWidth()-48)/2
                        params.width=width
                        params.height=(width*ratio).toInt()
                        // A ratio of 0 gives a height of 0, so the cell falls back to a square of
                        // width by width (516 by 516 in the example above).
                        if(params.height==0){
                            params.height=width
                        }
                        holder.binding.ivCollect.layoutParams=params
                        holder.binding.ivCollect.setImageBitmap(resource)
                    }
                    // Called when Glide clears this target, such as on rebind, so the recycled
                    // view shows the placeholder instead of a released bitmap.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        holder.binding.ivCollect.setImageDrawable(placeholder)
                    }
                })


            holder.binding.statusText.text=collectionList[position].collectionName
            holder.binding.nameText.text=collectionList[position].price

            // Items whose auctionType is "4" hide titleText.
            if("4" == collectionList[position].auctionType){
                holder.binding.titleText.visibility = View.GONE
            }
            // Passes the item's auctionId as "collectionId" and its auctionType as "collectType"
            // to BidCollectionDetailActivity.
            holder.binding.rowTwo.setOnClickListener {
                //跳转详情
                val intent =
                    Intent(mActivity, BidCollectionDetailActivity::class.java)
                intent.putExtra(
                    "collectionId",
                    collectionList[position].auctionId
                )
                intent.putExtra(
                    "collectType",
                    collectionList[position].auctionType
                )
                mActivity.startActivity(intent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ProfileHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }
        inner class ItemViewHolder(binding: ProfileHeaderBinding) :
            BindingViewHolder<ProfileHeaderBinding>(binding) {
            /**
             * Holds the last Glide target for this holder so onBindViewHolder can clear it before
             * starting a new load.
             */
            var imageTarget: CustomTarget<Bitmap?>? = null
        }
    }




}
