/*
 * Shows the search results for a keyword, taken from the "searchTitle" extra, as a two-column
 * staggered grid loaded ten items per page through CollectionPresenter. initListeners must set
 * keyword before initData runs, because initData requests page 1 only when keyword is non-empty.
 * Pull-to-refresh, the load-more footer, the error-view retry and scrolling to the bottom all call
 * loadCollectionList with the shared page counter. The presenter answers in showCollectionList,
 * which fills the results list that the adapter and ScrollListener both read.
 */
package com.ixnotix.dingzang.uiview.module_user.search.uiview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.search.SearchRecordBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import app.base.BindingViewHolder
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.RecyclerRefreshBinding
import app.collection.CollectionPresenter
import app.collection.CollectionView
import app.image2.ImageOptions
import app.network.NetworkUtil
import app.text.StringUtils2

class SearchResultActivity : BaseActivity<RecyclerRefreshBinding, CollectionPresenter>() , CollectionView  {

    lateinit var resultAdapter: SearchResultAdapter
    /**
     * Set only by pull-to-refresh and cleared by showCollectionList, so only the next response
     * after a refresh replaces the list.
     */
    private var isRefreshing = false
    /**
     * 1-based index of the last page requested; it is raised before each next-page request and
     * reset to 1 by refresh and retry.
     */
    var page = 1
    val pageSize = 10

    var keyword = ""

    /**
     * Backing list for the adapter; ScrollListener also reads its size to decide whether another
     * full page can exist.
     */
    var results = mutableListOf<CollectionListInfoUtilBean.DataBean.ListBean>()

    override fun configureView() {
        resultAdapter = SearchResultAdapter()
        // These padding values are raw pixels, not dp.
        binding.recyclerView.setPadding(8, 8, 8, 8)
        binding.recyclerView.setItemAnimator(null)
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager  = manager
        // 0 is GAP_HANDLING_NONE, so the manager does not rebalance columns by itself;
        // ScrollListener calls invalidateSpanAssignments instead.
        manager.setGapStrategy(0)
        binding.recyclerView.setAdapter(resultAdapter)

        binding.recyclerView.addOnScrollListener(ScrollListener(manager, this))
    }


    override fun initData() {
        presenter =  CollectionPresenter(this)

        // When the extra was missing or empty, the keyword stays empty and nothing is requested.
        if(!StringUtils2.isEmpty(keyword)){
            presenter.loadCollectionList(page, pageSize, keyword, "1")
        }

    }

    override fun initListeners() {
        if(!StringUtils2.isEmpty(intent.getStringExtra("searchTitle"))){
            keyword = intent.getStringExtra("searchTitle")!!
            binding.toolbar.titleText.text = keyword
        }
        // On retry with a network, the list reloads from page 1 and the view goes to state 0;
        // without a network, the view goes to state 2 and a message is shown.
        binding.stateView.setMultiStateViewLisener {
        if (NetworkUtil.isInternetAvailable(this)) {
                page = 1
                presenter.loadCollectionList(page, pageSize, keyword, "1")
                binding.stateView.setViewState(0)
            } else {
                showMessage("网络连接不可用，请检查网络")
                binding.stateView.setViewState(2)
            }
        }

        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))

        // The header closes after 200 ms whatever the response, so the spinner does not wait for
        // the presenter.
        binding.refreshLayout.setOnRefreshListener { _ ->
            if (NetworkUtil.isInternetAvailable(this)) {
                isRefreshing = true
                page = 1
                presenter.loadCollectionList(page, pageSize, keyword, "1")
                binding.refreshLayout.finishRefresh(200)
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

        binding.refreshLayout.setOnLoadMoreListener { _ ->
            if (NetworkUtil.isInternetAvailable(this)) {
                // The page count goes up before the request, so page 2 is asked for after page 1.
                page++
                presenter.loadCollectionList(page, pageSize, keyword, "1")
                binding.refreshLayout.finishLoadMore(400)
                // This goes through the presenter's view, which is this activity, so it reaches
                // the showLoading override below.
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

    }

    override fun onCollectionDeleted() {
    }

    override fun showLoading() {
        // super<CollectionView> picks the interface's default body rather than BaseActivity's.
        super<CollectionView>.showLoading()
    }

    override fun showMessage(msg: String) {
        super<CollectionView>.showMessage(msg)
    }

    override fun createBinding(): RecyclerRefreshBinding {
        return RecyclerRefreshBinding.inflate(layoutInflater)
    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {
        // Only a pull-to-refresh clears old items, even when its response is empty; every
        // other response is appended as the next page.
        if (isRefreshing) {
            results.clear()
            isRefreshing = false
            resultAdapter.notifyDataSetChanged()
        }
        // A null or empty page adds nothing; for example, an empty page 3 leaves 20 items.
        if(res.data != null && res.data.list.size > 0){
            results.addAll(res.data.list)
            resultAdapter.notifyDataSetChanged()
        }
    }

    override fun showMainHome(res: MainHomeInfoBean) {
    }

    override fun showSearchRecords(res: SearchRecordBean) {
    }


    // Requests the next page once the list cannot scroll further and the loaded pages are full.
    private class ScrollListener(
        private val manager: StaggeredGridLayoutManager,
        private val activity: SearchResultActivity
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Span assignments are reset on every scroll-state change, because automatic gap
            // handling is off.
            manager.invalidateSpanAssignments()
            // canScrollVertically(1) is false once the bottom edge is reached.
            if (!activity.binding.recyclerView.canScrollVertically(1)) {
                // A full last page implies more may exist. With 20 items and page 2, 20 >= 20
                // requests page 3. If that returns 5 items, 25 < 30 and no further request is
                // made.
                if (activity.results.size >= activity.page * activity.pageSize) {
                    activity.page++
                    activity.presenter.loadCollectionList(
                        activity.page,
                        activity.pageSize,
                        activity.keyword, "1"
                    )
                }
            }
        }

    }

    inner class SearchResultAdapter :
        RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ResultViewHolder {
            val binding = ProfileHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ResultViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ResultViewHolder,
            position: Int
        ) {
            // Each item must have at least one thumbnail; only the first is shown.
            val imageUrl = results[position].thumbnail[0]
            (holder.binding.avatarImage.tag as? ThumbnailTarget)?.let {
                Glide.with(this@SearchResultActivity).clear(it)
            }
            val target = ThumbnailTarget(
                holder,
                results[position].ratio
            )
            // The target is kept on the view so the next bind of this holder can clear it.
            holder.binding.avatarImage.tag = target
            Glide.with(this@SearchResultActivity)
                .asBitmap()
                .load(imageUrl)
                .apply(ImageOptions.roundedOptions(10))
                .into(

                    target
                )

            holder.binding.statusText.text = results[position].collectionName
            holder.binding.nameText.text = results[position].price

            // Items with auctionType "4" hide titleText; every other type shows it again, because
            // recycled rows keep their old visibility.
            if("4" == results[position].auctionType){
                holder.binding.titleText.visibility = View.GONE
            } else {
                holder.binding.titleText.visibility = View.VISIBLE
            }

            // The position is captured at bind time, and the detail screen receives the item's
            // auctionId and auctionType.
            holder.binding.rowTwo.setOnClickListener {
                val intent = Intent(this@SearchResultActivity, BidCollectionDetailActivity::class.java)
                intent.putExtra("collectionId", results[position].auctionId)
                intent.putExtra("collectType", results[position].auctionType)
                this@SearchResultActivity.startActivity(intent)
            }

        }

        override fun getItemCount(): Int {
            return results.size
        }

        inner class ResultViewHolder(binding: ProfileHeaderBinding) :
            BindingViewHolder<ProfileHeaderBinding>(binding)

        // Sizes the image to half the screen width and keeps the item's aspect ratio.
        private inner class ThumbnailTarget(
            private val holder: ResultViewHolder,
            private val ratio: Double
        ) :  CustomTarget<Bitmap>() {

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val layoutParams =
                    holder.binding.avatarImage.layoutParams
                // Takes 48 px off the screen width and splits the rest between the two columns,
                // e.g. (1080 − 48) / 2 = 516.
                val itemWidth = (ScreenUtils.getScreenWidth() - 3 * 16) / 2
                layoutParams.width = itemWidth
                val scale = itemWidth * 1.0f / resource.width
                // Height follows the item's ratio, read at bind time since a refresh may have
                // replaced the list, e.g. 516 × 1.5 = 774 px; a ratio below about 1/516 truncates to 0.
                layoutParams.height =
                    (itemWidth * ratio).toInt()
                // A zero height falls back to a square of itemWidth.
                if (layoutParams.height == 0) {
                    layoutParams.height = itemWidth
                }
                holder.binding.avatarImage.layoutParams = layoutParams
                holder.binding.avatarImage.setImageBitmap(resource)
            }

            /**
             * Glide calls this when the load is cleared, such as on rebind, and puts the
             * placeholder back in the image view.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
                holder.binding.avatarImage.setImageDrawable(placeholder)
            }
        }
    }


}
