/*
 * Shows the user's collected lots in a two-column staggered grid with pull-to-refresh and paging.
 * Requests go through presenter.loadLotList, and showLotList fills itemList, which the inner
 * adapter reads directly. Each thumbnail is loaded by Glide into a CustomTarget that sizes the
 * image view from the screen width and the item's ratio before showing the bitmap. Every time the
 * fragment becomes visible it clears the list and reloads page 1. The isRefreshing flag makes the
 * next result replace the list rather than extend it.
 */
package com.ixnotix.dingzang.uiview.module_user.collect.fragment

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
import app.image2.ImageOptions
import app.network.NetworkUtil
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.RefreshRecyclerBinding
import app.userinfo.collection.CollectionPresenter
import app.userinfo.collection.CollectionView
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionLotListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionShopListInfoBean
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CollectGoodsFragment : BaseFragment<RefreshRecyclerBinding, CollectionPresenter>(), CollectionView {

    lateinit var findAdpter: HomeFindAdapter
    /**
     * One-based page number. Refresh, retry and becoming visible reset it to 1, and load-more
     * increments it.
     */
    var pageIndex = 1
    val pageSize = 10
    val itemList = mutableListOf<CollectionLotListInfoBean.DataBean.ListBean>()
    /**
     * Set only by pull-to-refresh and cleared after each result. While it is true, showLotList
     * empties itemList before adding anything.
     */
    var isRefreshing = false

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): RefreshRecyclerBinding {
        return RefreshRecyclerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Retry from the state view: with a connection it reloads page 1 and sets state 0, and
        // without one it sets state 2.
        binding.stateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                pageIndex = 1
                presenter.loadLotList(pageIndex,pageSize)
                binding.stateView.setViewState(0)
            } else {
                binding.stateView.setViewState(2)
            }
        }

        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(mActivity))
        // Hides any loading indicator, issues the page-1 request as a refresh, schedules the
        // header to close after 200 ms, then shows loading again.
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                presenter.view.hideLoading()
                pageIndex = 1
                isRefreshing = true
                presenter.loadLotList(pageIndex, pageSize)
                binding.refreshLayout.finishRefresh(200)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                presenter.view.hideLoading()
                // Example: from page 2 this requests page 3, 10 items, and the result is appended
                // because isRefreshing is still false.
                pageIndex ++
                presenter.loadLotList(pageIndex, pageSize)
                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        findAdpter = HomeFindAdapter()
        // The values are in pixels and are applied around the whole grid.
        binding.recyclerView.setPadding(8, 8, 8, 8)
        binding.recyclerView.addItemDecoration(
                CollectFlowItemSpacingDecoration()
        )
        // 创建一个 StaggeredGridLayoutManager 实例
        // 第一个参数是列数，第二个参数是方向（垂直或水平）
        val layoutManager: StaggeredGridLayoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.setLayoutManager(layoutManager)
        // 0 is GAP_HANDLING_NONE, so the manager does not rearrange items between columns by
        // itself. The scroll listener asks it to recompute span assignments instead.
        layoutManager.setGapStrategy(0)
        binding.recyclerView.setAdapter(findAdpter)
        binding.recyclerView.addOnScrollListener(CollectGoodsScrollListener(layoutManager, this))
    }

    /**
     * Each time the fragment becomes visible, the old items are cleared and page 1 is requested.
     * If the list is already empty, nothing is cleared before the request.
     */
    override fun onUserVisible(isVisible: Boolean, isFirst: Boolean) {
        super.onUserVisible(isVisible, isFirst)
        if (isVisible){
            if (itemList.isNotEmpty()) {
                itemList.clear()
                findAdpter.notifyDataSetChanged()
            }
            pageIndex = 1
            presenter.loadLotList(pageIndex, pageSize)
        }
    }

    inner class HomeFindAdapter : RecyclerView.Adapter<HomeFindAdapter.HomeFindViewHolder>() {
        inner class HomeFindViewHolder(binding: ProfileHeaderBinding) :
                BindingViewHolder<ProfileHeaderBinding>(binding) {
            /**
             * Holds the holder's pending Glide request so a later bind can cancel it before
             * starting a new one.
             */
            var imageTarget: CustomTarget<Bitmap>? = null
        }

        override fun getItemCount(): Int {
            return itemList.size
        }

        override fun onBindViewHolder(holder: HomeFindViewHolder, position: Int) {
            // Requires each item to have at least one thumbnail. Only the first is shown.
            val thumbnailUrl = itemList[position].thumbnail[0]
            // Read at bind time: a reload may have replaced the list when the bitmap arrives.
            val ratio = itemList[position].ratio
            // Cancelling the previous request stops a bitmap for an earlier item from landing in
            // this recycled holder.
            holder.imageTarget?.let { Glide.with(this@CollectGoodsFragment).clear(it) }
            holder.imageTarget = Glide.with(this@CollectGoodsFragment)
                    .asBitmap()
                    .load(thumbnailUrl)
                    .apply(
                            ImageOptions.roundedOptions(10)
                    ).into(
                            object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                ) {
                                    val layoutParams =
                                            holder.binding.ivCollect.getLayoutParams()
                                    // Example: on a 1080 px wide screen the width is (1080 - 48) /
                                    // 2 = 516, and a ratio of 1.5 gives a height of 774.
                                    val width = (ScreenUtils.getScreenWidth() - 48) / 2
                                    layoutParams.width = width
                                    layoutParams.height =
                                            (width * ratio).toInt()
                                    //在宽高为零的情况下处理一下
                                    if (layoutParams.height == 0) layoutParams.height = width
                                    holder.binding.ivCollect.setLayoutParams(layoutParams)
                                    holder.binding.ivCollect.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    holder.binding.ivCollect.setImageDrawable(placeholder)
                                }
                            }
                    )
            holder.binding.statusText.text = itemList[position].collectionName
            // An empty start price makes rowOne INVISIBLE rather than GONE, so the row keeps its
            // space in the cell.
            if (!StringUtils.isEmpty(itemList[position].trade.startPrice)) {
                holder.binding.rowOne.visibility = View.VISIBLE
                holder.binding.nameText.setText(itemList[position].trade.startPrice)
            } else {
                holder.binding.rowOne.visibility = View.INVISIBLE
            }

            // Status 5 shows titleText and status 6 hides it.
            if (itemList[position].collectionStatus == 5) {
                holder.binding.titleText.visibility = View.VISIBLE
            } else if (itemList[position].collectionStatus == 6) {
                holder.binding.titleText.visibility = View.GONE
            }
            holder.binding.rowTwo.setOnClickListener {
                // Only status 5 or 6 opens the detail screen, and the item's auctionId is passed
                // under the "collectionId" key. Any other status shows a message instead.
                if (itemList[position].collectionStatus == 5 || itemList[position].collectionStatus == 6) {
                    val intent = Intent(mActivity, BidCollectionDetailActivity::class.java)
                    intent.putExtra("collectionId", itemList[position].auctionId)
                    mActivity.startActivity(intent)
                } else {
                    showMessage("藏品已下架")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFindViewHolder {
            return HomeFindViewHolder(
                    ProfileHeaderBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        }
    }

    class CollectFlowItemSpacingDecoration : RecyclerView.ItemDecoration()

    /**
     * Creates the presenter only. The first load comes from onUserVisible.
     */
    override fun initPresenter() {
        presenter = CollectionPresenter(this)
    }

    override fun showLotList(res: CollectionLotListInfoBean) {
        binding.stateView.setViewState(0)
        if (isRefreshing) itemList.clear()
        if (res.data != null && res.data.list.size > 0) {
            if (itemList.size > 0 && isRefreshing){
                itemList.clear()
            }
            //将数据获取到
            itemList.addAll(res.data.list)
            findAdpter.notifyDataSetChanged()
        } else {
            if (itemList.size <= 0){
                findAdpter.notifyDataSetChanged()
                //无数据情况提示
                binding.stateView.setViewState(3)
                val bitmap = BitmapFactory.decodeResource(
                        resources, R.drawable.base_not_collect, null
                )
                binding.stateView.setEmptyImageView(bitmap)
            }
        }
        isRefreshing = false
    }

    override fun showShopList(res: CollectionShopListInfoBean) {
    }

    // 添加滚动监听器
    class CollectGoodsScrollListener (private val manager: StaggeredGridLayoutManager,
                                      private val fragment: CollectGoodsFragment) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Because gap handling is off, span assignments are recomputed on every scroll state
            // change so the columns can re-balance.
            manager.invalidateSpanAssignments()
            if (!fragment.binding.recyclerView.canScrollVertically(1)){ //已滑动底部
                fragment.itemList.size
            }
        }
    }
}
