/*
 * Shows auction collection items in a two-column staggered grid, fetched page by page through
 * BidPresenter and filtered by a keyword and one of three sort tabs. Pull-to-refresh, the retry
 * action and a tab change reset page to 1 and set isRefreshing, then call loadData, which builds
 * the request map from sortType and keyword. The presenter answers through showCollectionList,
 * which replaces or appends rows in items. HomeFindAdapter reads items directly, so each change to
 * that list is followed by a notify call. The presenter is created in initData before the first
 * loadData, since every request goes through it.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ScreenUtils

import app.base.BaseFragment
import app.base.BindingViewHolder
import app.ui.binding.FragmentCategoryBidBinding
import app.ui.binding.ProfileHeaderBinding
import app.bid.presenter.BidPresenter
import app.bid.presenter.BidView
import app.network.NetworkUtil
import app.metadata.ImageIdUtils
import app.image2.ImageOptions

class CategoryBidFragment : BaseFragment<FragmentCategoryBidBinding, BidPresenter>(), BidView, View.OnClickListener {

    /**
     * Page number sent with each request; it starts at 1, is reset to 1 by refresh, retry and tab
     * changes, and is raised by one on each online load-more before the request is sent.
     */
    private var page=1
    /**
     * Sent as limit, so after three full pages items holds 30 rows.
     */
    private val pageSize = 10
    /**
     * Rows shown by the grid; every change here is followed by notifyDataSetChanged so the
     * adapter, which holds no copy, stays in step.
     */
    val items = mutableListOf<CollectionListInfoUtilBean.DataBean.ListBean>()
    /**
     * Set by refresh, retry and tab changes so that the next showCollectionList replaces rows
     * instead of appending them.
     */
    private var isRefreshing = false
    lateinit var homeFindAdpter: HomeFindAdapter
    /**
     * Request parameters, assigned only in loadData and only when sortType is one of its three
     * known values.
     */
    lateinit var param:Map<String,String>
    /**
     * Tab labels kept in index order 0, 1, 2, matching the indices used by selectTab and
     * highlightSelectedTab.
     */
    private var tabViews = mutableListOf<TextView>()

    private var keyword = ""  // 对应 keywords 参数
    /**
     * Chooses which parameter set loadData builds; it starts empty and becomes ZongHe, Start or
     * Time through filterByCategory or selectTab.
     */
    private var sortType = ""
    /**
     * Starts at 0, the same tab initView highlights, so tapping that tab first does nothing.
     */
    private var selectedTab = 0

    private val cachedItems =
        mutableListOf<CollectionListInfoUtilBean.DataBean.ListBean>() // 缓存的list数据

    override fun createBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): FragmentCategoryBidBinding {
        // The passed inflater and container are not used; the view is inflated with the fragment's
        // own inflater and not attached to a parent here.
        return FragmentCategoryBidBinding.inflate(layoutInflater)
    }

    override fun initView() {

        binding.lineLeft.visibility = View.INVISIBLE
        binding.lineRight.visibility = View.INVISIBLE
        binding.tvTime.text = "进行中"

        // Retry action: when online it reloads from page 1 and replaces the list; when offline it
        // only shows a message and changes the view state.
        binding.multiStateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                page = 1
                isRefreshing = true
                loadData()
                binding.multiStateView.setViewState(0)
            } else {
                showMessage("网络连接不可用，请检查网络")
                binding.multiStateView.setViewState(2)
            }
        }


        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(mActivity))
        // The header is closed after a fixed 200 ms delay rather than when the response arrives,
        // and the page is reset only on the online path.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                presenter.view.hideLoading()
                page = 1
                isRefreshing = true
                loadData()
                //结束刷新
                binding.refreshLayout.finishRefresh(200)
                presenter.view.showLoading()
            } else {
                //结束刷新
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                presenter.view.hideLoading()
                // Load-more raises page only on the online path and does not set isRefreshing, so
                // the response is appended to items.
                page++
                loadData()
                //结束刷新
                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            } else {
                //结束刷新
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

        homeFindAdpter = HomeFindAdapter()

        // 设置RecyclerView属性
        binding.recyclerView.setPadding(8, 8, 8, 8)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration())
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                // GAP_HANDLING_NONE keeps the layout manager from moving items between the two
                // columns to close gaps.
                gapStrategy =
                    StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
        binding.recyclerView.layoutManager = layoutManager
        // 设置适配器
        binding.recyclerView.adapter = homeFindAdpter

        // Tab点击事件监听
        binding.tvZonghe.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
        binding.llTime.setOnClickListener(this)

        // 将TextView添加到列表，方便管理
        tabViews.apply {
            // The order here must match selectTab: tvZonghe is 0, tvStart 1, tvTime 2. The time
            // tab's click is on llTime, but its highlight goes to tvTime.
            add(binding.tvZonghe)
            add(binding.tvStart)
            add(binding.tvTime)
        }

        // 初始化样式
        resetTabStyles()
        // Highlights the combined tab by hand, matching the initial selectedTab of 0.
        binding.tvZonghe.setTextColor(resources.getColor(R.color.theme_color))
        binding.tvZonghe.textSize = 16f

    }

    override fun initData() {
        // Created before loadData, which sends its request through the presenter.
        presenter = BidPresenter(this)
        loadData()
    }

    override fun showUserInfo(res: UserInfoBean) {
    }

    override fun showOssToken(res: GetOssStsTokenBean) {
    }

    override fun showLogin(res: UserLoginInfoBean) {
    }

    /**
     * Only stores the keyword and the ZongHe sort; nothing is loaded until loadData is called, and
     * page and isRefreshing are left as they were.
     */
    fun filterByCategory(categoryName: String) {
        // 更新筛选参数
        keyword = categoryName
        sortType = "ZongHe"
    }


    override fun showCollectionList(res: CollectionListInfoUtilBean) {
        binding.multiStateView.setViewState(0)

        res.data?.let { data ->
            // Old rows are dropped whenever a refresh returns, so an empty refresh empties the
            // list. On a load-more page, the new rows are appended to what is already shown.
            if (items.isNotEmpty() && isRefreshing) {
                items.clear()
            }
            if (cachedItems.isNotEmpty() && isRefreshing) {
                cachedItems.clear()
            }
            if (data.list.isNotEmpty()) {
                data.list.forEach {
                    // Converts each row's imgs and thumbnail in place with ImageIdUtils.extractIds
                    // before the rows are shown; onBindViewHolder later reads thumbnail[0].
                    it.imgs = ImageIdUtils.extractIds(it.imgs)
                    it.thumbnail = ImageIdUtils.extractIds(it.thumbnail)
                }
                items.addAll(data.list)
                homeFindAdpter.notifyDataSetChanged()
                cachedItems.addAll(data.list)
            } else if (items.size == 0) {
                // Reached only when a page comes back empty and nothing is shown, so an empty
                // load-more page with rows already present leaves the grid unchanged.
                homeFindAdpter.notifyDataSetChanged()
                binding.multiStateView.setViewState(3)
                val emptyImage = BitmapFactory.decodeResource(resources, R.mipmap.ivp_find_empty)
                binding.multiStateView.setEmptyImageView(emptyImage)
            }
        }
        // This is reset on every response, so the next page is appended.
        isRefreshing = false
    }

    override fun showFocusList(res: CollectionListInfoUtilBean) {
    }

    override fun showBidSuccess(res: JSONObject) {
    }

    override fun showFocusResult(res: JSONObject) {
    }

    override fun showUserBidRecords(res: UserBIdRecordListBean) {
    }

    override fun showMainHome(res: MainHomeInfoBean) {
    }

    override fun showShopInfo(res: BidShopInfoBean) {
    }

    override fun showGoodDetail(res: BidGoodDetailBean) {
    }

    override fun showGoodRecords(res: BidGoodRecordBean) {
    }


    /**
     * ZongHe sends page, limit, type 2 and keywords; Start adds auction_status 0 and Time adds
     * auction_status 1. For page 3 under Time, the map is page=3, limit=10, type=2,
     * auction_status=1 and the keyword.
     */
    fun loadData() {//获取藏品列表数据

        when (sortType) {
            "ZongHe" -> {
                param = mapOf(
                    "page" to page.toString(),
                    "limit" to pageSize.toString(),
                    "type" to "2",
                    "keywords" to keyword
                )
            }

            "Time" -> {
                param = mapOf(
                    "page" to page.toString(),
                    "limit" to pageSize.toString(),
                    "type" to "2",
                    "auction_status" to "1",
                    "keywords" to keyword
                )
            }

            "Start" -> {
                param = mapOf(
                    "page" to page.toString(),
                    "limit" to pageSize.toString(),
                    "type" to "2",
                    "keywords" to keyword,
                    "auction_status" to "0"
                )
            }
        }

        // With an empty or unknown sortType, no branch above assigns param before this call.
        presenter.loadCollectionList(param, "2")
    }

    /**
     * Puts every tab back to the grey 14sp style; highlightSelectedTab then restyles one of them.
     */
    fun resetTabStyles() {
        tabViews.let {
            if (it.isNotEmpty()) {
                for (textView in it) {
                    textView.setTextColor(resources.getColor(R.color.color_646464))
                    textView.textSize = 14f
                }
            }
        }
    }

    /**
     * Maps the three tab views to tab indices; a null view or any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_zonghe -> selectTab(0) // 综合
            R.id.tv_start -> selectTab(1)
            R.id.ll_time -> selectTab(2)   // 进行中
        }
    }


    /**
     * Ignores a tap on the current tab. Otherwise it restyles the tabs, maps the index to a sort
     * type, empties the grid at once and requests page 1 with isRefreshing set, so the response
     * replaces both items and cachedItems.
     */
    fun selectTab(tabIndex: Int) {
        if (selectedTab == tabIndex) return

        selectedTab = tabIndex
        resetTabStyles()
        highlightSelectedTab()

        // 根据tabIndex设置sortType
        when (tabIndex) {
            0 -> sortType = "ZongHe"
            1 -> sortType = "Start"
            2 -> sortType = "Time"
        }

        // 重置分页并重新加载数据
        page = 1
        isRefreshing = true
        if (items.isNotEmpty()) {
            items.clear()
            homeFindAdpter.notifyDataSetChanged()
        }
        loadData()
    }

    fun highlightSelectedTab() {
        // Guards the index against tabViews, which stays empty until initView fills it.
        if (selectedTab < tabViews.size) {
            val tab = tabViews[selectedTab]
            tab.setTextColor(resources.getColor(R.color.theme_color))
            tab.textSize = 16f

        }
    }


    inner class HomeFindAdapter :
        RecyclerView.Adapter<HomeFindAdapter.ItemViewHolder>() {

        /**
         * Counts the fragment's items list directly, so the adapter holds no copy of its own.
         */
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            val binding = ProfileHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // Only the first thumbnail of each row is loaded.
            val url = items[position].thumbnail[0]


            // A recycled holder may still carry a request from its previous position; clearing it
            // stops that late image from landing in this row.
            holder.target?.let { Glide.with(mActivity).clear(it) }
            holder.target = Glide.with(mActivity)
                .asBitmap()//指定asBitmap，加载出来的在onResourceReady直接获取
                .load(url)
                .apply(ImageOptions.roundedOptions(10))
                .placeholder(R.mipmap.image_placeholder)
                .error(R.mipmap.image_placeholder)
                .into(GlideBitmapTarget(holder, items[position].ratio))


            holder.binding.statusText.text = items[position].collectionName
            holder.binding.nameText.text = items[position].price

            // The click reads items at the position captured during this bind and opens the detail
            // screen with auctionId and auctionType as collectionId and collectType.
            holder.binding.rowTwo.setOnClickListener {

                val intent =
                    Intent(
                        mActivity,
                        BidCollectionDetailActivity::class.java
                    )
                intent.putExtra("collectionId", items[position].auctionId)
                intent.putExtra("collectType", items[position].auctionType)
                mActivity.startActivity(intent)
            }

        }

        inner class ItemViewHolder(binding: ProfileHeaderBinding) :
            BindingViewHolder<ProfileHeaderBinding>(binding) {
            /**
             * The holder's current Glide target, kept so the next bind can clear it.
             */
            var target: GlideBitmapTarget? = null
        }


        /**
         * Receives the loaded bitmap and sizes the image view to one column width before showing
         * it.
         */
        inner class GlideBitmapTarget(
            private val holder: ItemViewHolder,
            private val ratio: Double
        ) : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val layoutParams = holder.binding.ivCollect.layoutParams
                val someWidth =
                    (ScreenUtils.getScreenWidth() - 48) / 2
                layoutParams.width = someWidth
                // Height follows the item's ratio at a fixed column width. For example, a 1080 px
                // wide screen gives (1080 - 48) / 2 = 516 px, and a ratio of 1.5 gives 516 * 1.5 =
                // 774 px. The ratio is read at bind time, as a refresh may have replaced the list.
                layoutParams.height = (layoutParams.width * ratio).toInt()
                holder.binding.ivCollect.layoutParams = layoutParams
                holder.binding.ivCollect.setImageBitmap(resource)
            }

            /**
             * Called when the request is cleared, as on the next bind of this holder; the view
             * goes back to the placeholder so it no longer shows the earlier bitmap.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
                holder.binding.ivCollect.setImageDrawable(placeholder)
            }
        }
    }


    class GridSpacingDecoration() :
        RecyclerView.ItemDecoration() {

    }
}
