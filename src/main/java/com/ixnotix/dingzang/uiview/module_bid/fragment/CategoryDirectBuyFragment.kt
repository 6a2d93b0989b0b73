/*
 * Shows a two-column staggered grid of collection items fetched page by page through BidPresenter,
 * with a tab row that switches between a default order and price or end-time ordering. initView
 * wires pull-to-refresh, load-more and the retry handler to requestList, which builds the query
 * map from sortField, keyword and pageNo, and the results are handled in showCollectionList, the
 * only BidView callback here with a body. The shared refreshing flag decides whether a response
 * replaces or extends items and originalItems. sortField must already hold one of its three
 * values, for example through applyCategory, before the first requestList call, because params is
 * assigned only in those three branches. Tab clicks first reorder the loaded rows locally and
 * then, through selectTab, clear them and fetch again in the new order.
 */
package com.ixnotix.dingzang.uiview.module_bid.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import app.base.BaseFragment
import app.base.BindingViewHolder
import app.bid.presenter.BidPresenter
import app.bid.presenter.BidView
import app.image2.ImageOptions
import app.metadata.ImageIdUtils
import app.network.NetworkUtil
import app.ui.binding.FragmentCategoryBidBinding
import app.ui.binding.ProfileHeaderBinding

class CategoryDirectBuyFragment : BaseFragment<FragmentCategoryBidBinding, BidPresenter>(), BidView,
    View.OnClickListener {
    /**
     * True from a refresh, retry or tab change until the next list response arrives; while set,
     * that response replaces the loaded rows instead of being appended.
     */
    private var refreshing = false
    lateinit var adapter: HomeFindAdapter
    /**
     * Index into tabViews, which is filled in this same order; selectTab compares against it to
     * ignore a click on the tab already selected.
     */
    private var selectedTab = 0 // 0: 综合, 1: 价格, 2: 时间
    lateinit var params: Map<String, String>
    /**
     * 1-based page sent as "page"; refresh and retry reset it to 1, load-more increases it.
     */
    private var pageNo = 1
    private val pageSize = 10

    override fun initView() {
        binding.tvStart.text = "价格"
        // Retry handler: with a connection it reloads page 1 as a refresh, otherwise it only shows
        // the message.
        binding.multiStateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                pageNo = 1
                refreshing = true
                requestList()
                binding.multiStateView.setViewState(0)
            } else {
                showMessage("网络连接不可用，请检查网络")
                binding.multiStateView.setViewState(2)
            }
        }
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(mActivity))
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                presenter.view.hideLoading()
                pageNo = 1
                refreshing = true
                requestList()
                // Called straight away rather than when the response comes back, so the header
                // closes after 200 ms whatever the request does.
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
                // refreshing stays false here, so the rows of the next page are appended to those
                // already shown.
                pageNo++
                requestList()
                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        adapter = HomeFindAdapter()
        // setPadding takes pixels, so this is 8 px on each side, not 8 dp.
        binding.recyclerView.setPadding(8, 8, 8, 8)
        binding.recyclerView.addItemDecoration(GridItemDecoration())
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        // With GAP_HANDLING_NONE the layout manager does not move items between the two columns to
        // close gaps left by differing image heights.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.recyclerView.adapter = adapter

        // 设置点击事件
        binding.tvZonghe.setOnClickListener(this)
        binding.llStart.setOnClickListener(this)
        binding.llTime.setOnClickListener(this)

        // Order must match the selectedTab indexes that highlightSelectedTab looks up.
        tabViews.add(binding.tvZonghe) // 综合
        tabViews.add(binding.tvStart) // 价格
        tabViews.add(binding.tvTime) // 时间

        // Starts with the first tab highlighted, matching the initial selectedTab of 0.
        resetTabColors()
        binding.tvZonghe.setTextColor(
            resources.getColor(
                R.color.theme_color
            )
        )
        binding.tvZonghe.textSize = 16f
    }

    override fun createBinding(
        inflater: LayoutInflater?, parent: ViewGroup?
    ): FragmentCategoryBidBinding {
        // Inflates with the fragment's own layoutInflater; the inflater and parent passed in are
        // not used.
        return FragmentCategoryBidBinding.inflate(layoutInflater)
    }

    override fun initPresenter() {
        presenter = BidPresenter(this)
        // Runs after presenter is assigned, since requestList calls it.
        requestList()
    }

    /**
     * Example: price tab, ascending, second page gives page=2, limit=10, orderby=4, type=4 and
     * keywords set to keyword.
     */
    private fun requestList() {
        when (sortField) {
            "ZongHe" -> {
                params = mapOf(
                    "page" to pageNo.toString(),
                    "limit" to pageSize.toString(),
                    "type" to "4",
                    "keywords" to keyword
                )
            }

            "Start" -> {
                // A priceSortState of -1 sends an empty orderby, which happens on the third click
                // of the price tab.
                val orderby = when (priceSortState) {
                    0 -> "4" // 升序
                    1 -> "5" // 降序
                    else -> ""
                }
                params = mapOf(
                    "page" to pageNo.toString(),
                    "limit" to pageSize.toString(),
                    "orderby" to orderby,
                    "type" to "4",
                    "keywords" to keyword
                )
            }

            "Time" -> {
                val orderby = when (timeSortState) {
                    0 -> "2" // 升序
                    1 -> "3" // 降序
                    else -> ""
                }
                params = mapOf(
                    "page" to pageNo.toString(),
                    "limit" to pageSize.toString(),
                    "orderby" to orderby,
                    "type" to "4",
                    "keywords" to keyword
                )
            }
        }
        presenter.loadCollectionList(params, "2")
    }

    /**
     * Rows the adapter displays; the sort toggles may reorder it in place or replace it with a
     * copy of originalItems, which is why the adapter reads this property each time instead of
     * keeping a reference.
     */
    var items: MutableList<CollectionListInfoUtilBean.DataBean.ListBean> = mutableListOf()
    override fun showCollectionList(res: CollectionListInfoUtilBean) {
        binding.multiStateView.setViewState(0)
        if (res.data != null) {
            // Old rows are dropped whenever a refresh returns, so an empty refresh empties the
            // list.
            if (items.isNotEmpty() && refreshing) {
                items.clear()
            }
            if (originalItems.isNotEmpty() && refreshing) {
                originalItems.clear()
            }
            if (res.data.list.size > 0) {
                res.data.list.forEach { item: CollectionListInfoUtilBean.DataBean.ListBean ->
                    item.imgs = ImageIdUtils.extractIds(item.imgs)
                    item.thumbnail = ImageIdUtils.extractIds(item.thumbnail)
                }
                items.addAll(res.data.list)
                adapter.notifyDataSetChanged()
                // 更新原始数据列表
                originalItems.addAll(res.data.list)
            } else if (items.isEmpty()) {
                adapter.notifyDataSetChanged()
                binding.multiStateView.setViewState(3)
                binding.multiStateView.setEmptyImageView(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.empty_list_image,
                        null
                    )
                )
            }
        }
        // This is reset on every response, so the next page is appended.
        refreshing = false
    }

    /**
     * The remaining BidView callbacks have empty bodies, so those results are ignored on this
     * screen.
     */
    override fun showUserBidRecords(res: UserBIdRecordListBean) {
    }

    override fun showBidSuccess(res: JSONObject) {
    }

    override fun showGoodRecords(res: BidGoodRecordBean) {
    }

    override fun showMainHome(res: MainHomeInfoBean) {
    }

    override fun showUserInfo(res: UserInfoBean) {
    }

    override fun showOssToken(res: GetOssStsTokenBean) {
    }

    override fun showShopInfo(res: BidShopInfoBean) {
    }

    override fun showLogin(res: UserLoginInfoBean) {
    }

    override fun showFocusResult(res: JSONObject) {
    }

    override fun showFocusList(res: CollectionListInfoUtilBean) {
    }

    override fun showGoodDetail(res: BidGoodDetailBean) {
    }

    // 筛选条件
    fun applyCategory(categoryName: String) {
        // Only stores the filter; nothing is fetched until requestList next runs, from
        // initPresenter, a refresh or a tab change.
        keyword = categoryName
        sortField = "ZongHe"
    }

    /**
     * Ignores a repeat of the current tab, otherwise moves the highlight, maps the tab to
     * sortField and reloads from scratch.
     */
    private fun selectTab(tab: Int) {
        if (selectedTab == tab) return // 如果已经选中，则不处理
        selectedTab = tab
        resetTabColors()
        highlightSelectedTab()

        when (tab) {
            0 -> { // 综合
                sortField = "ZongHe"
            }

            1 -> { // 价格
                sortField = "Start"
            }

            2 -> { // 时间
                sortField = "Time"
            }
        }
        // Set before the request so the response replaces rather than appends, and so
        // originalItems is emptied as well.
        refreshing = true
        if (items.isNotEmpty()) {
            items.clear()
            adapter.notifyDataSetChanged()
        }
        requestList()
    }

    // 列表
    inner class HomeFindAdapter :
        RecyclerView.Adapter<HomeFindAdapter.CollectionViewHolder>() {
        /**
         * Remembers the target last bound to each holder so that holder's previous image load can
         * be cancelled when it is bound again.
         */
        private val imageTargets = HashMap<CollectionViewHolder, CollectionImageTarget>()

        inner class CollectionViewHolder(binding: ProfileHeaderBinding) :
            BindingViewHolder<ProfileHeaderBinding>(binding)

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): CollectionViewHolder {
            val binding = ProfileHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CollectionViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: CollectionViewHolder, position: Int
        ) {
            // Captures this item's ratio now, so the size applied later does not depend on what
            // items holds when the bitmap arrives.
            val target = CollectionImageTarget(holder, items[position].ratio)
            // put returns the holder's previous target; clearing it cancels that load so an older
            // image cannot land on the reused holder.
            imageTargets.put(holder, target)?.let { Glide.with(mActivity).clear(it) }
            Glide.with(mActivity)
                .asBitmap()
                .load(items[position].thumbnail[0])
                .apply(ImageOptions.roundedOptions(10))
                .placeholder(R.mipmap.image_placeholder).error(R.mipmap.image_placeholder)
                .into(target)

            holder.binding.statusText.text = items[position].collectionName
            holder.binding.nameText.text = items[position].price
            if ("4" == items[position].auctionType) {
                holder.binding.titleText.visibility = View.GONE
            }
            holder.binding.rowTwo.setOnClickListener { view: View? ->
                val intent = Intent(
                    mActivity,
                    BidCollectionDetailActivity::class.java
                )
                // The detail screen receives the auction id and type under these extra keys.
                intent.putExtra("collectionId", items[position].auctionId)
                intent.putExtra("collectType", items[position].auctionType)
                mActivity.startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            // Qualified to read the fragment's current items property, so lists swapped in by the
            // sort toggles are counted.
            return this@CategoryDirectBuyFragment.items.size
        }
    }

    /**
     * Glide target that sizes the image view from the bound item's ratio before showing the
     * bitmap.
     */
    private class CollectionImageTarget(
        private val holder: HomeFindAdapter.CollectionViewHolder,
        private val ratio: Double
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // 动态设置图片大小
            val layoutParams = holder.binding.avatarImage.layoutParams
            val screenWidth = ScreenUtils.getScreenWidth()
            // Two columns share the screen minus 48 px; on a 1080 px wide screen each item is 516
            // px wide, and a ratio of 1.5 gives a height of 774.
            val itemWidth = (screenWidth - 48) / 2
            layoutParams.width = itemWidth
            // The ratio is the bean's at bind time: the list may have been reloaded when the bitmap arrives.
            layoutParams.height =
                (itemWidth * this.ratio).toInt()

            // A ratio of 0 gives a height of 0, so the image falls back to a square, 516 by 516 in
            // the example above.
            if (layoutParams.height == 0) {
                layoutParams.height = itemWidth
            }
            holder.binding.avatarImage.layoutParams = layoutParams
            holder.binding.avatarImage.setImageBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Glide calls this when the load is cleared, so the view shows the given placeholder
            // instead of a bitmap it no longer holds.
            holder.binding.avatarImage.setImageDrawable(placeholder)
        }
    }

    /**
     * Declares no overrides, so it keeps the base class's empty item offsets and drawing.
     */
    class GridItemDecoration : RecyclerView.ItemDecoration()

    private var keyword = ""
    /**
     * One of "ZongHe", "Start" or "Time" once set; requestList builds params only for these.
     */
    private var sortField = ""

    /**
     * Each click on its tab cycles the state -1, 0, 1 and back to -1.
     */
    private var priceSortState = -1 // -1: 默认, 0: 升序, 1: 降序
    private var timeSortState = -1  // -1: 默认, 0: 升序, 1: 降序
    private var tabViews: MutableList<TextView> = mutableListOf()
    /**
     * Rows in the order the server returned them, used to restore the default order when a toggle
     * cycles back to -1.
     */
    private var originalItems: MutableList<CollectionListInfoUtilBean.DataBean.ListBean> =
        mutableListOf()

    /**
     * The toggle runs before selectTab so the new sort state is already set when requestList
     * builds orderby.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_zonghe -> { // 综合
                selectTab(0)
            }

            R.id.ll_start -> { // 价格排序
                togglePriceSort()
                selectTab(1)
            }

            R.id.ll_time -> { // 结束时间排序
                toggleTimeSort()
                selectTab(2)
            }
        }
    }


    /**
     * Sorts the loaded rows at once and updates the arrow icon; the -1 branch leaves selectedTab
     * as it is, so if price is already the selected tab, selectTab(1) returns early and only this
     * local sort is shown.
     */
    private fun togglePriceSort() {
        when (priceSortState) {
            -1 -> { // 默认 -> 升序
                priceSortState = 0;
                binding.ivStart.setImageResource(R.mipmap.sort_up);
                items.sortWith(PriceAscComparator());
            }

            0 -> { // 升序 -> 降序
                // Forcing selectedTab to 0 lets the selectTab(1) call that follows get past its
                // early return, so the descending order is fetched again from the server. The
                // third click does the same, so the default order is fetched as well.
                selectedTab = 0;
                priceSortState = 1;
                binding.ivStart.setImageResource(R.mipmap.sort_down);
                items.sortWith(PriceDescComparator());
            }

            1 -> { // 降序 -> 默认
                selectedTab = 0;
                priceSortState = -1;
                binding.ivStart.setImageResource(R.mipmap.sort);
                // 复制一份，避免与原始列表共用同一对象
                items = originalItems.toMutableList()
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same cycle as togglePriceSort, applied to endTime with the time arrow icon and
     * timeSortState.
     */
    private fun toggleTimeSort() {
        when (timeSortState) {
            -1 -> { // 默认 -> 升序
                timeSortState = 0;
                binding.ivTime.setImageResource(R.mipmap.sort_up);
                items.sortWith(EndTimeAscComparator());
            }

            0 -> { // 升序 -> 降序
                selectedTab = 0;
                timeSortState = 1;
                binding.ivTime.setImageResource(R.mipmap.sort_down);
                items.sortWith(EndTimeDescComparator());
            }

            1 -> { // 降序 -> 默认
                selectedTab = 0;
                timeSortState = -1;
                binding.ivTime.setImageResource(R.mipmap.sort);
                // 复制一份，避免与原始列表共用同一对象
                items = originalItems.toMutableList()
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before initView has filled tabViews; otherwise puts every tab back to the
     * unselected color and 14 sp.
     */
    private fun resetTabColors() {
        if (tabViews.isEmpty()) return

        for (tab in tabViews) {
            tab.setTextColor(resources.getColor(R.color.color_646464))
            tab.textSize = 14f
        }
    }

    private fun highlightSelectedTab() {
        // Guards against an index with no tab view, such as before tabViews is filled.
        if (selectedTab < tabViews.size) {
            val tab = tabViews.get(selectedTab)
            tab.setTextColor(resources.getColor(R.color.theme_color))
            tab.textSize = 16f
        }
    }

    // 降序比较器
    class PriceDescComparator : Comparator<CollectionListInfoUtilBean.DataBean.ListBean> {
        override fun compare(
            o1: CollectionListInfoUtilBean.DataBean.ListBean,
            o2: CollectionListInfoUtilBean.DataBean.ListBean
        ): Int {
            // Reversed operands put the highest price first; a price that does not parse as a
            // number throws NumberFormatException.
            return o2.price.toDouble().compareTo(o1.price.toDouble())
        }
    }

    class PriceAscComparator : Comparator<CollectionListInfoUtilBean.DataBean.ListBean> {
        override fun compare(
            o1: CollectionListInfoUtilBean.DataBean.ListBean,
            o2: CollectionListInfoUtilBean.DataBean.ListBean
        ): Int {
            // Lowest price first; the same parsing rule applies as in the descending comparator.
            return o1.price.toDouble().compareTo(o2.price.toDouble())
        }
    }

    // 降序比较器
    class EndTimeDescComparator : Comparator<CollectionListInfoUtilBean.DataBean.ListBean> {
        override fun compare(
            o1: CollectionListInfoUtilBean.DataBean.ListBean,
            o2: CollectionListInfoUtilBean.DataBean.ListBean
        ): Int {
            // Reversed operands put the latest end time first.
            return o2.endTime - o1.endTime
        }
    }

    class EndTimeAscComparator : Comparator<CollectionListInfoUtilBean.DataBean.ListBean> {
        override fun compare(
            o1: CollectionListInfoUtilBean.DataBean.ListBean,
            o2: CollectionListInfoUtilBean.DataBean.ListBean
        ): Int {
            // Earliest end time first.
            return o1.endTime - o2.endTime
        }
    }
}
