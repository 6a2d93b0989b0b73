/*
 * Builds a collections home screen as one vertical RecyclerView with five fixed rows: banner,
 * categories, shops, recommended goods and an all-goods grid. Each row hosts its own nested
 * adapter over a list field of the fragment. initData creates MainPresenter and sends the
 * requests, and the MainView callbacks append each response to its list and notify the matching
 * adapter. Pull-to-refresh and load-more page only the all-goods list. Actions that need an access
 * token send signed-out users to one-click login, or to LoginActivity as a fallback. A successful
 * login stores the token, loads user info and logs in to Tencent IM with a sign fetched from the
 * presenter.
 */
package com.ixnotix.dingzang.uiview.module_main.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.base.BaseFragment
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.image2.ImageOptions
import app.log.Logger
import app.main.presenter.MainPresenter
import app.main.presenter.MainView
import app.message.MessageBus
import app.metadata.AccessTokenChecker
import app.metadata.ImageIdUtils
import app.metadata.UrlParamParser
import app.prefs.PrefsUtil
import app.text.StringUtils2
import app.ui.binding.FragmentCollectionBidBinding
import app.ui.decoration.StaggeredSpacingDecoration
import app.ui.list.ShopListController
import f.c.a.i.ui.login.OneClickLoginView
import app.util.IdFormatter
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.CustomData
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.main.MainCollectShopBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.mine.MineOrderNumBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.model.dc.version.AppVersionBean
import com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview.AuctionDetailActivity
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOffLineDetailActivity
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOnLineDetailActivity
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity
import com.ixnotix.dingzang.uiview.module_bid.uiview.CategoryListActivity
import com.ixnotix.dingzang.uiview.module_bid.uiview.UserAllBidRecordActivity
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity
import com.ixnotix.dingzang.uiview.module_main.widget.PersistentStaggeredGridLayoutManager
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity
import com.ixnotix.dingzang.uiview.module_user.search.uiview.SearchActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.WebPageActivity
import com.ixnotix.dingzang.views.RadiuImageView
import com.ixnotix.dingzang.views.shoprecycleview.ChildRecyclerView
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.zhouwei.mzbanner.MZBannerView
import java.net.MalformedURLException
import java.net.URL

/**
 * 收藏
 */
class CollectionBidFragment : BaseFragment<FragmentCollectionBidBinding, MainPresenter>(), MainView,
    OneClickLoginView.OneKeyLoginListener {
    /**
     * Created by createMainListAdapter from initView; showCollections reaches it with ?. while
     * showLive uses !!.
     */
    private var mainListAdapter: MainListAdapter? = null
    private var isRefreshing = false

    // RecyclerView 的 ViewType
    private val bannerViewType: Int = 0
    private val categoryViewType: Int = 1
    private val shopViewType: Int = 2
    private val goodsViewType: Int = 3
    private val tabsViewType: Int = 4
    /**
     * getItemViewType returns this for row 4 until the first non-empty collections page arrives;
     * onCreateViewHolder has no branch of its own for it, so it also yields an AllTabHolder.
     */
    private val placeholderViewType: Int = 5

    /**
     * Filled by showLive in the same loop that appends to bannerItems, so index i here and index i
     * in bannerItems describe the same banner; BannerPageHolder depends on that pairing when a
     * page is clicked.
     */
    var banners: MutableList<CustomData> = mutableListOf()
    var categories: MutableList<MainCategoryBean.DataBean> = mutableListOf()
    var shops: MutableList<MainCollectShopBean.DataBean.ListBean> = mutableListOf()
    var recommendGoods: MutableList<MainHomeInfoBean.DataBean.ListBean> = mutableListOf()
    /**
     * Paged list behind AllGoodsListAdapter; showCollections clears it only when a non-empty
     * response arrives while page is 1, and otherwise appends.
     */
    var allGoods: MutableList<CollectionListInfoUtilBean.DataBean.ListBean> = mutableListOf()

    /**
     * Assigned only when MainListAdapter creates the shop row; showCollectShops hides its
     * shopLayout when the shop response is empty.
     */
    lateinit var shopViewHolder: ShopHolder
    /**
     * One popup, created in initView and reused: showOneKeyLogin fills and shows it, and the login
     * callbacks dismiss it.
     */
    lateinit var eLoginPopup: OneClickLoginView

    /**
     * All five adapters are created in initView. The holders of MainListAdapter attach them to the
     * nested lists, and the MainView callbacks notify them after changing the backing lists.
     */
    lateinit var bannerAdapter: CollectionBannerAdapter
    lateinit var categoryAdapter: CollectionCategoryAdapter
    lateinit var shopAdapter: CollectionShopAdapter
    lateinit var goodRecommondAdapter: CollectionGoodAdapter
    lateinit var allGoodsAdapter: AllGoodsListAdapter

    /**
     * 1-based page number of the all-goods list: refresh resets it to 1 and load-more increments
     * it before each request.
     */
    private var page: Int = 1
    private val pageSize: Int = 10

    /**
     * Raw banner entries kept next to banners; a click handler reads jumpType, ids and links from
     * here by the page position.
     */
    var bannerItems: MutableList<MainHomeInfoBean.DataBean.ListBean> = mutableListOf()

    /**
     * Inflates with the fragment's own layoutInflater and ignores both parameters, so the root is
     * not attached to container.
     */
    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentCollectionBidBinding {
        return FragmentCollectionBidBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // The adapter must exist before it is set on the RecyclerView on the next lines.
        createMainListAdapter()
        binding.mainRecyclerViewBid.layoutManager = LinearLayoutManager(mActivity)
        binding.mainRecyclerViewBid.adapter = mainListAdapter
        val controller = ShopListController(mActivity).apply {
            addScrollListener(binding.mainRecyclerViewBid)

            setupRefresh(binding.linNodata, binding.mainRefreshLayoutBid)
        }
        binding.mainRefreshLayoutBid.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        // Refresh reloads only the all-goods list from page 1; banners, categories and shops keep
        // their current data. finishRefresh(400) closes the header after 400 ms whether or not the
        // response has arrived.
        binding.mainRefreshLayoutBid.setOnRefreshListener {
            binding.linNodata.visibility = View.GONE
            Logger.log("setOnRefreshListener---")
            isRefreshing = true
            page = 1
            presenter.loadCollections(page, pageSize, "")
            binding.mainRefreshLayoutBid.finishRefresh(400)
        }
        binding.mainRefreshLayoutBid.setOnLoadMoreListener {
            Logger.log("page---"+page+"---limit---"+pageSize+"---allGoodsList---"+allGoods.size)
            // A full last page means there may be more. Example: page 2, pageSize 10 and 15 goods
            // loaded gives 20 > 15, so loading stops and the no-data view shows; with 20 goods
            // loaded, 20 > 20 is false, so page 3 is requested.
            if (page*pageSize>allGoods.size){
                binding.mainRefreshLayoutBid.finishLoadMore(400)
                binding.linNodata.visibility = View.VISIBLE
            }else{
                // The pre-increment makes the presenter receive the next page number, and
                // showCollections sees that number too, so it appends instead of clearing.
                presenter.loadCollections(++page, pageSize, "")
                binding.mainRefreshLayoutBid.finishLoadMore(400)
            }
        }

        // 统一创建并持有一个 OneClickLoginView
        eLoginPopup = OneClickLoginView(mActivity).apply {
            // The fragment receives onLoginSuccess and onCodeLoginRequested from the popup.
            setLoginListener(this@CollectionBidFragment)
        }

        bannerAdapter = CollectionBannerAdapter()
        categoryAdapter = CollectionCategoryAdapter()
        shopAdapter = CollectionShopAdapter()

        goodRecommondAdapter = CollectionGoodAdapter()
        allGoodsAdapter = AllGoodsListAdapter()

        // Search opens without a login check, unlike the bid record entry below.
        binding.searchLayout.setOnClickListener {
            val searchIntent = Intent(mActivity, SearchActivity::class.java)
            mActivity.startActivity(searchIntent)
        }

        // Bid records need an access token; without one, the one-click login popup is anchored on
        // the clicked view.
        binding.bidRecordLayout.setOnClickListener { view ->
            if (AccessTokenChecker.hasAccessToken(mActivity)) {
                val intent = Intent(mActivity, UserAllBidRecordActivity::class.java)
                mActivity.startActivity(intent)
            } else {
                showOneKeyLogin(view)
            }
        }
    }

    override fun initData() {
        // MVP 的 presenter 放到 fragment 上
        presenter = MainPresenter(this)

        // Loads the header sections first, then the first page of all goods; each response returns
        // through a MainView callback below.
        loadAllHomeData()
        presenter.loadCollections(page, pageSize, "")
    }

    /** 拉取首页所需的全部数据 */
    fun loadAllHomeData() {
        // The argument pairs go to MainPresenter unchanged; which show* callback each response
        // reaches is decided there, and showGoods and showLive are the ones that keep data in this
        // fragment.
        presenter.loadHomeInfo("1,2,3,4", "5")

        // 分类
        presenter.loadMainCategories()

        // 推荐店铺
        presenter.loadRecommendedShops()

        presenter.loadHomeInfo("1", "6")
    }

    /** 主动请求 IM sign */
    fun requestImSign() {
        // TEL is the mobile number saved by showUserInfo. The sign comes back in onImSignReady,
        // which calls loginIm again, so loginIm's error handler uses this method to retry.
        val tel = PrefsUtil.getString("TEL")
        presenter.fetchImSign(tel)
    }

    /** 构造首页 RecyclerView 的 Adapter */
    fun createMainListAdapter() {
        // Takes mActivity, so it must run after the fragment is attached; initView calls it first.
        mainListAdapter = MainListAdapter(mActivity)
    }

    /** 展示一键登录（含预登录与失败回退到验证码登录） */
    fun showOneKeyLogin(v: View) {
        // Uses a cached pre-login result when GYManager reports it valid. Otherwise it runs
        // ePreLogin and shows the popup only when that succeeds; on failure it opens code login
        // instead.
        Logger.log("isPreLoginResultValid---" + GYManager.getInstance().isPreLoginResultValid())
        if (GYManager.getInstance().isPreLoginResultValid) {
            // 预登录结果可用，直接展示
            val preLoginResult = GYManager.getInstance().preLoginResult
            eLoginPopup.onPreLoginResult(preLoginResult)
            eLoginPopup.showPopup(v)
        } else {
            // 预登录
            GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
                // Pre-login failed: the popup is dismissed and the user is sent to LoginActivity
                // instead.
                override fun onFailed(response: GYResponse) {
                    Logger.log("response:$response")
                    eLoginPopup.dismissPopup()
                    // 回退到验证码登录
                    val intent = Intent(DCApplication.instance, LoginActivity::class.java)
                    // The intent is built with the application instance but started from the
                    // activity.
                    mActivity.startActivity(intent)
                }

                // Same steps as the cached branch above, using the pre-login result that has just
                // been produced.
                override fun onSuccess(response: GYResponse) {
                    Logger.log(response.toString())
                    val preLoginResult = GYManager.getInstance().preLoginResult
                    eLoginPopup.onPreLoginResult(preLoginResult)
                    eLoginPopup.showPopup(v)
                }
            })
        }
    }

    // ===================== MainView 回调实现 =====================

    override fun showBanners(res: MainHomeInfoBean) {
    }
    /** UI 回调：分类 */
    override fun showCategories(res: MainCategoryBean) {
        // Appends without clearing, so each non-empty response adds to whatever categories are
        // already shown.
        if (res.data.isNotEmpty()) {
            categories.addAll(res.data)
            categoryAdapter.notifyDataSetChanged()
        }
    }

    override fun showRecommend(res: MainHomeInfoBean) {
    }

    /** 拿到 IM sign 后的回调 */
    override fun onImSignReady(res: GetTXIMSignBean) {
        // Pairs the new sign with the MEMBER_ID saved by onLoginSuccess or showUserInfo.
        val sign = res.data.usersign
        val memberId = PrefsUtil.getString("MEMBER_ID")
        // 用 sign 登录腾讯云 IM
        loginIm(sign, memberId)
    }

    /** UI 回调：用户信息 */
    override fun showUserInfo(res: UserInfoBean) {
        // 用户信息缓存
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, res.data)
        // The string concatenation turns memberId into a String. TEL and MEMBER_ID are read back
        // later by requestImSign and onImSignReady.
        PrefsUtil.putString("MEMBER_ID", "" + res.data.basicInfo.memberId)
        PrefsUtil.putString("TEL", res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME", res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR", res.data.basicInfo.headimg)
        // Notifies the MessageBus subscribers registered under this name that the user info is now
        // stored.
        MessageBus.getInstance().dispatchMessage("LoginTXIMAddListener")
    }

    /**
     * Login response from the presenter: the popup closes first, and only a non-null data stores
     * the token and member id and requests user info, whose reply lands in showUserInfo.
     */
    override fun onLoginSuccess(res: UserLoginInfoBean) {
        // 保存 token 和 memberId
        eLoginPopup.dismissPopup()
        res.data?.let { data ->
            PrefsUtil.putString("ACCESS_TOKEN", data.accessToken)
            PrefsUtil.putString("MEMBER_ID", "" + res.data.client.memberId)
            presenter.loadUserInfo()
        }
    }

    /** UI 回调：推荐藏品 */
    override fun showGoods(res: MainHomeInfoBean) {
        // Each promotionImg is reduced to its first id by ImageIdUtils.firstId before being
        // stored, so CollectionGoodAdapter loads that value as it is.
        val data = res.data
        if (data != null && data.list.size > 0) {
            for (listBean in res.data.list) {
                listBean.promotionImg = ImageIdUtils.firstId(listBean.promotionImg)
            }
            recommendGoods.addAll(res.data.list)
            goodRecommondAdapter.notifyDataSetChanged()
        }
    }

    override fun showNotice(res: MainHomeInfoBean) {
    }

    override fun showTopics(res: MainHomeInfoBean) {
    }


    /** UI 回调：推荐店铺 */
    override fun showCollectShops(res: MainCollectShopBean) {
        // An empty or missing shop list hides the whole shop section through the stored
        // shopViewHolder; a non-empty one is appended.
        val data = res.data
        if (data != null && data.list.size > 0) {
            shops.addAll(res.data.list)
            shopAdapter.notifyDataSetChanged()
        } else {
            shopViewHolder.shopLayout.visibility = View.GONE
        }
    }

    /** UI 回调：全部藏品 */
    override fun showCollections(res: CollectionListInfoUtilBean) {
        // Only a non-empty response changes state, so an empty page leaves the current list and
        // the placeholder row as they are. Example: after a refresh, page is 1, and a 10-item
        // reply replaces 30 loaded goods with those 10.
        val data = res.data
        if (data != null && data.list.isNotEmpty()) {
            // page is still 1 only after the first load or a refresh, so later pages are appended
            // rather than replacing the list.
            if (allGoods.isNotEmpty() && page == 1) {
                allGoods.clear()
            }
            // imgs and thumbnail are replaced with the ids from ImageIdUtils.extractIds;
            // AllGoodsItemHolder later loads thumbnail[0].
            for (listBean in res.data.list) {
                val imgs = listBean.imgs
                listBean.imgs = ImageIdUtils.extractIds(imgs)

                val thumbnail = listBean.thumbnail
                listBean.thumbnail = ImageIdUtils.extractIds(thumbnail)
            }
            allGoods.addAll(res.data.list)
            allGoodsAdapter.notifyDataSetChanged()
            // Switches row 4 from the placeholder to the tabs view type; every non-empty page
            // repeats this and rebinds the row.
            mainListAdapter?.onTabsLoaded()
        }
    }

    /** UI 回调：轮播图数据 */
    override fun showLive(res: MainHomeInfoBean) {
        // Fills the banner row: each entry becomes one CustomData built from its first image id,
        // jumpType as a string and jumpLink, and the raw entry goes into bannerItems in the same
        // order.
        val data = res.data
        if (data != null && data.list.size > 0) {
            for (listBean in res.data.list) {
                val imgId = ImageIdUtils.firstId(listBean.promotionImg)
                val customData = CustomData(imgId, "" + listBean.jumpType, listBean.jumpLink, "Banner", true)
                banners.add(customData)
            }
            bannerItems.addAll(res.data.list)
            // A full rebind makes MainListAdapter call BannerHolder.bind, which hands the grown
            // banners list to the banner view.
            mainListAdapter!!.notifyDataSetChanged()
        }
    }

    override fun showFloor(res: MainHomeInfoBean) {

    }

    override fun showOngoingSessions(res: AuctionSessionListBean) {}
    override fun showUpcomingSessions(res: AuctionSessionListBean) {}
    override fun showEndedSessions(res: AuctionSessionListBean) {}
    override fun showRules(res: RulesInfoBean) {}
    override fun showHotList(res: MainHomeInfoBean) {}
    override fun showAppVersion(res: AppVersionBean) {}
    override fun showMineOrderNum(res: MineOrderNumBean) {}
    override fun showOrderNum(res: MineOrderNumBean) {}

    /**
     * Session expiry gets no handling in this fragment.
     */
    override fun onSessionExpired() { /* no-op */
    }

    /** OneClickLoginView 回调：切换到验证码登录 */
    override fun onCodeLoginRequested() {
        // Popup callback: closes the popup and opens code login in LoginActivity.
        eLoginPopup.dismissPopup()
        val intent = Intent(DCApplication.instance, LoginActivity::class.java)
        mActivity.startActivity(intent)
    }

    /** OneClickLoginView 回调：一键登录 */
    override fun onLoginSuccess(token: String, gyuid: String) {
        // The popup's one-click token and gyuid go to the presenter, and the result comes back
        // through onLoginSuccess(UserLoginInfoBean).
        presenter.login(token, gyuid)
    }

    /** 登录 IM */
    fun loginIm(sign: String?, membenId: String) {
        // The IM user id is the member id passed through IdFormatter.padUserId. A successful login
        // calls presenter.ping. Codes 6206 and 70014 request a new sign, which re-enters here
        // through onImSignReady; other errors are only logged.
        V2TIMManager.getInstance().login(IdFormatter.padUserId(membenId), sign, object : V2TIMCallback {
            override fun onSuccess() {
                Logger.log("imsdk---login---success")
                presenter.ping()
            }

            override fun onError(code: Int, desc: String) {
                Logger.log("imsdk---login---failure, code:$code, desc:$desc")
                if (code == 6206 || code == 70014) {
                    requestImSign()
                }
            }
        })
    }



    // ================== RecyclerView Adapter ==================
    inner class MainListAdapter(private val context: Activity) : RecyclerView.Adapter<ViewHolder>() {
        private var loadingTabsListener: (() -> Unit)? = null
        /**
         * Stays false until showCollections calls onTabsLoaded; getItemViewType reads it for row
         * 4.
         */
        private var tabsLoaded = false
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        /**
         * Positions map one-to-one to sections; -1 is not reached while getItemCount returns 5.
         */
        override fun getItemViewType(position: Int): Int = when (position) {
            0 -> bannerViewType
            1 -> categoryViewType
            2 -> shopViewType
            3 -> goodsViewType
            4 -> if (tabsLoaded) tabsViewType else placeholderViewType
            else -> -1
        }

        /**
         * Only the banner row rebinds. The other rows wire their nested adapters once in the
         * holder's init and refresh through those adapters' own notify calls.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder is BannerHolder) {
                holder.bind()
            }
        }

        /**
         * Builds one holder per section type; the nested lists get their layout managers and
         * adapters inside each holder's init.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return if (viewType == bannerViewType) {
                val bannerView = inflater.inflate(R.layout.item_banner, parent, false)
                BannerHolder(bannerView)
            } else if (viewType == categoryViewType) {
                val categoryView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false)
                CategoryHolder(categoryView, mActivity as AppCompatActivity)
            } else if (viewType == shopViewType) {
                val shopView = LayoutInflater.from(context).inflate(R.layout.item_bid_shect, parent, false)
                // Kept in shopViewHolder so that showCollectShops can hide this section later.
                shopViewHolder = ShopHolder(shopView, mActivity as AppCompatActivity)
                shopViewHolder
            } else if (viewType == goodsViewType) {
                val goodsView = LayoutInflater.from(context).inflate(R.layout.item_good_sect, parent, false)
                GoodsHolder(goodsView, mActivity as AppCompatActivity)
            } else {
                // Covers both tabsViewType and placeholderViewType. Because the type of row 4
                // changes when tabs load, RecyclerView creates a new holder for that row.
                val allTabView = LayoutInflater.from(context).inflate(R.layout.item_all_tab_sect, parent, false)
                AllTabHolder(allTabView, mActivity as AppCompatActivity)
            }
        }

        /**
         * Called from showCollections; notifyItemChanged(4) makes RecyclerView query the new view
         * type of row 4.
         */
        fun onTabsLoaded() {
            tabsLoaded = true
            notifyItemChanged(4)
        }

        fun setLoadingTabsListener(listener: () -> Unit) {
            loadingTabsListener = listener
        }

        /**
         * Five fixed sections, matching the positions in getItemViewType.
         */
        override fun getItemCount(): Int = 5
    }

    /**
     * Sets up the banner once per holder; its pages come from banners each time bind runs.
     */
    inner class BannerHolder(itemView: View) : ViewHolder(itemView) {
        private val banner = itemView.findViewById<MZBannerView<CustomData>>(R.id.banner)

        init {
            val layoutParams = banner.layoutParams
            // The height is 0.67 of the screen width, for example 1080 px wide gives 723 px after
            // truncation.
            layoutParams.height = (ScreenUtils.getScreenWidth() * 0.67).toInt()
            banner.layoutParams = layoutParams

            banner.setDelayedTime(5000)
            banner.setIndicatorVisible(true)
            banner.setIndicatorRes(R.mipmap.dot_banner_noselect, R.mipmap.dot_banner_select)
            banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT)
            banner.setIndicatorPadding(0, 0, 30, 0)
            banner.setDuration(1000)
        }

        /**
         * Hands over the current banners list, so a rebind after showLive shows the newly appended
         * entries; the factory makes a new BannerPageHolder for each page.
         */
        fun bind() {
            banner.setPages(banners) { BannerPageHolder() }
        }
    }

    /**
     * Horizontal strip over categoryAdapter, wired once when the holder is created.
     */
    inner class CategoryHolder(itemView: View, activity: AppCompatActivity) : ViewHolder(itemView) {
        private val categoryRecycler: RecyclerView = itemView.findViewById(R.id.categoryRecycler)

        init {
            categoryRecycler.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            categoryRecycler.adapter = categoryAdapter
        }
    }

    /**
     * Both fields are public because showCollectShops hides shopLayout from outside the holder.
     */
    inner class ShopHolder(itemView: View, activity: AppCompatActivity) : ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)
        val shopLayout: LinearLayout = itemView.findViewById(R.id.shop_layout)

        init {
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = shopAdapter
        }
    }

    /**
     * Horizontal strip of recommended goods, plus an entry that opens the category list.
     */
    inner class GoodsHolder(itemView: View, activity: AppCompatActivity) : ViewHolder(itemView) {
        private val goodsRecycler: RecyclerView = itemView.findViewById(R.id.goodsRecycler)
        private val categoryEntry: LinearLayout = itemView.findViewById(R.id.categoryEntry)

        init {
            goodsRecycler.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            goodsRecycler.adapter = goodRecommondAdapter
            // The category list needs an access token; with one it opens CategoryListActivity with
            // an empty categoryName, without one it shows the login popup.
            categoryEntry.setOnClickListener { view ->
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    val intent = Intent(mActivity, CategoryListActivity::class.java)
                    intent.putExtra("categoryName", "")
                    mActivity.startActivity(intent)
                } else {
                    showOneKeyLogin(view)
                }

            }
        }
    }

    /**
     * The "全部" row: the label is set in the highlight color, and the goods appear in a two-column
     * staggered grid over allGoodsAdapter.
     */
    inner class AllTabHolder(itemView: View, activity: AppCompatActivity) : ViewHolder(itemView) {
        private val childRecycler: ChildRecyclerView = itemView.findViewById(R.id.childRecycler)

        init {
            val catItem = itemView.findViewById<TextView>(R.id.item_text)
            catItem.setTextColor(resources.getColor(R.color.color_8A60FF))
            catItem.text = "全部"
            // The argument 2 gives the two columns, which AllGoodsThumbnailTarget matches by
            // sizing each image to half of the screen width.
            val layoutManager = PersistentStaggeredGridLayoutManager(2)
            childRecycler.layoutManager = layoutManager
            childRecycler.addItemDecoration(StaggeredSpacingDecoration(0f))
            childRecycler.adapter = allGoodsAdapter
        }
    }

    /**
     * Renders one banner page: the image comes from CustomData.url, while a click reads the
     * matching bannerItems entry at the same position.
     */
    inner class BannerPageHolder : com.zhouwei.mzbanner.holder.MZViewHolder<CustomData> {
        lateinit var mImageView: ImageView

        /**
         * Inflates with the fragment's context and a null root; the view is kept in mImageView for
         * onBind.
         */
        override fun createView(context: Context?): View {
            val inflate = LayoutInflater.from(this@CollectionBidFragment.context).inflate(R.layout.banner_view_round, null)
            mImageView = inflate.findViewById(R.id.iv_result)
            return inflate
        }

        override fun onBind(context: Context?, position: Int, data: CustomData?) {
            val image: RequestManager = Glide.with(mActivity)
            // data is asserted non-null, then its url is loaded with rounded corners of 30.
            image.load(data!!.url).apply(ImageOptions.roundedOptions(30)).into(mImageView)
            mImageView.setOnClickListener { view ->
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    // This data shadows the CustomData parameter; the raw entry carries the jump
                    // fields, which is why banners and bannerItems must stay index-aligned.
                    val data = bannerItems.get(position)
                    Logger.log("jumpType---" + data.jumpType)
                    // 根据不同的跳转类型做不同的页面跳转
                    // jumpType 类型：1藏品 2拍卖 3外链 4互联网
                    when (data.jumpType) {
                        "1" -> {
                            // jumpTypeA 1 opens the collection detail with collectType fixed at
                            // "2"; any other value opens a lot detail page picked by auctionType.
                            if (data.jumpTypeA.toInt() == 1) {
                                val bidDetailIntent = Intent(mActivity, BidCollectionDetailActivity::class.java)
                                bidDetailIntent.putExtra("collectionId", data.collectionId)
                                bidDetailIntent.putExtra("collectType", "2")
                                mActivity.startActivity(bidDetailIntent)
                            } else {
                                //auctionType    拍卖会类型 1线上 2线下
                                val intent = if (data.auctionType.toInt() == 1) {
                                    Intent(mActivity, AuctionLotOnLineDetailActivity::class.java)
                                } else {
                                    Intent(mActivity, AuctionLotOffLineDetailActivity::class.java)
                                }
                                intent.putExtra("goodLotId", data.lotId)
                                intent.putExtra("auctionId", data.auctionId)
                                intent.putExtra("auctionType", data.auctionType)
                                mActivity.startActivity(intent)
                            }
                        }

                        "2" -> {
                            // Opens the auction detail, passing the auction id and type through
                            // unchanged.
                            val intent = Intent(mActivity, AuctionDetailActivity::class.java)
                            intent.putExtra("auctionId", data.auctionId)
                            intent.putExtra("auctionType", data.auctionType)
                            mActivity.startActivity(intent)
                        }

                        "3" -> {
                            if (AccessTokenChecker.hasAccessToken(mActivity)) {
                                if (!StringUtils2.isEmpty(data.jumpLink)) {
                                    // URL throws MalformedURLException on a link it cannot parse;
                                    // such a link is ignored.
                                    val url = try {
                                        URL(data.jumpLink)
                                    } catch (e: MalformedURLException) {
                                        return@setOnClickListener
                                    }
                                    Logger.log("url.host---" + url.host)
                                    // Links on this host are handled inside the app: only
                                    // target=openshop in the query opens ShopOpenActivity, and any
                                    // other target does nothing. Links on any other host open in
                                    // WebPageActivity.
                                    if (url.host == "home.example") {
                                        val query = UrlParamParser.parseQuery(url)
                                        if ("openshop" == query["target"]) {
                                            startActivity(Intent(mActivity, ShopOpenActivity::class.java))
                                        }
                                    } else {
                                        // The raw jumpLink string is passed on, not the parsed
                                        // URL.
                                        val webIntent = Intent(mActivity, WebPageActivity::class.java)
                                        webIntent.putExtra("url", data.jumpLink)
                                        mActivity!!.startActivity(webIntent)
                                    }
                                }
                            } else {
                                showOneKeyLogin(view)
                            }
                        }

                        "4" -> {
                            // Hands the link to whatever app the system picks for ACTION_VIEW,
                            // started from the fragment.
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(data.jumpLink)
                            startActivity(intent)
                        }
                    }
                } else {
                    showOneKeyLogin(view)
                }
            }
        }
    }

    /**
     * Plain RecyclerView adapter over banners that loads each url into iv_result; the banner row
     * shown by MainListAdapter uses MZBannerView instead.
     */
    inner class CollectionBannerAdapter : RecyclerView.Adapter<CollectionBannerAdapter.BannerItemHolder>() {
        override fun getItemCount(): Int = banners.size

        inner class BannerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int) {
                Logger.log("bindPosition---" + banners)
                val bannerImg = itemView.findViewById<ImageView>(R.id.iv_result)
                Glide.with(mActivity).load(banners[position].url).into(bannerImg)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemHolder {
            // Here context is the fragment's context, and the view is inflated without attaching
            // it to parent.
            val view = LayoutInflater.from(context).inflate(R.layout.banner_view_round, parent, false)
            return BannerItemHolder(view)
        }

        override fun onBindViewHolder(holder: BannerItemHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Binds each category's circular icon and name; a tap opens CategoryListActivity with that
     * categoryName and, unlike the category entry in GoodsHolder, it does not check for a token.
     */
    inner class CollectionCategoryAdapter : RecyclerView.Adapter<CollectionCategoryAdapter.CategoryItemHolder>() {
        override fun getItemCount(): Int = categories.size

        inner class CategoryItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int) {
                val iconImg = itemView.findViewById<ImageView>(R.id.iconImg)
                val glide = Glide.with(mActivity)
                glide.load(categories[position].icon)
                    .apply(ImageOptions.circleAvatarOptions())
                    .into(iconImg)

                val categoryText = itemView.findViewById<TextView>(R.id.category_text)
                categoryText.text = categories[position].categoryName
                val relClass = itemView.findViewById<RelativeLayout>(R.id.rel_classify)
                // position is captured when the row is bound; a later notifyDataSetChanged rebinds
                // the row and replaces the listener.
                relClass.setOnClickListener { view ->
                    val intent = Intent(mActivity, CategoryListActivity::class.java)
                    intent.putExtra("categoryName", categories[position].categoryName)
                    mActivity.startActivity(intent)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_category_text, parent, false)
            return CategoryItemHolder(view)
        }

        override fun onBindViewHolder(holder: CategoryItemHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Binds each shop image; a tap opens ShopInfoActivity as "otherShop" with the shop's memberId
     * as shopId.
     */
    inner class CollectionShopAdapter : RecyclerView.Adapter<CollectionShopAdapter.ShopItemHolder>() {
        override fun getItemCount(): Int = shops.size

        inner class ShopItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int) {
                val shopImg = itemView.findViewById<ImageView>(R.id.shopImg)
                Glide.with(mActivity).load(shops[position].shopImg).into(shopImg)
                shopImg.setOnClickListener {
                    // A shop with an empty memberId is not clickable, because there is no id to
                    // pass on.
                    if (!StringUtils2.isEmpty(shops[position].memberId)) {
                        val intent = Intent(mActivity, ShopInfoActivity::class.java)
                        intent.putExtra("shopType", "otherShop")
                        intent.putExtra("shopId", shops[position].memberId)
                        startActivity(intent)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopItemHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_shop_icon, parent, false)
            return ShopItemHolder(view)
        }

        override fun onBindViewHolder(holder: ShopItemHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Binds image, title, price and tag for each recommended good; a tap opens
     * BidCollectionDetailActivity.
     */
    inner class CollectionGoodAdapter : RecyclerView.Adapter<CollectionGoodAdapter.GoodItemHolder>() {
        override fun getItemCount(): Int = recommendGoods.size

        inner class GoodItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(position: Int) {
                val goodImg = itemView.findViewById<ImageView>(R.id.goodImg)
                val glide = Glide.with(mActivity)
                glide.load(recommendGoods[position].promotionImg)
                    .apply(ImageOptions.cornerOptions(20))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(goodImg)

                val goodsTitleText = itemView.findViewById<TextView>(R.id.goods_title_text)
                goodsTitleText.text = recommendGoods[position].collectionName

                val priceText = itemView.findViewById<TextView>(R.id.good_price_text)
                priceText.text = recommendGoods[position].collectionPrice

                val tagsTv = itemView.findViewById<TextView>(R.id.tags_tv)
                // Only collectionType "5" and "6" set the tag's visibility; any other value leaves
                // it as the view already had it.
                if ("5" == recommendGoods[position].collectionType) {
                    tagsTv.visibility = View.VISIBLE
                } else if ("6" == recommendGoods[position].collectionType) {
                    tagsTv.visibility = View.GONE
                }

                val linearLayout = itemView.findViewById<LinearLayout>(R.id.linearLayout)
                linearLayout.setOnClickListener { view ->
                    val bidDetailIntent = Intent(mActivity, BidCollectionDetailActivity::class.java)
                    bidDetailIntent.putExtra("collectionId", recommendGoods[position].collectionId)
                    // collectType is filled from the item's auctionType.
                    bidDetailIntent.putExtra("collectType", recommendGoods[position].auctionType)
                    mActivity.startActivity(bidDetailIntent)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodItemHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_goodlist_text, parent, false)
            return GoodItemHolder(view)
        }

        override fun onBindViewHolder(holder: GoodItemHolder, position: Int) {
            holder.bind(position)
        }
    }

    /**
     * Adapter for the staggered grid, backed by allGoods, which showCollections pages and
     * notifies.
     */
    inner class AllGoodsListAdapter : RecyclerView.Adapter<AllGoodsListAdapter.AllGoodsItemHolder>() {
        override fun getItemCount(): Int = allGoods.size

        inner class AllGoodsItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The last request for this holder, kept so that a rebind can clear it first;
             * otherwise an older load finishing late could resize the recycled view and show the
             * wrong bitmap.
             */
            var imageTarget: AllGoodsThumbnailTarget? = null

            fun bind(position: Int) {
                val goodImg = itemView.findViewById<RadiuImageView>(R.id.goodImg)
                val glide = Glide.with(mActivity)
                // Takes the first id that showCollections extracted, so each item needs at least
                // one thumbnail.
                val item = allGoods[position].thumbnail[0]
                // Cancels the previous request and resets the image through onLoadCleared before
                // the new load starts.
                imageTarget?.let { glide.clear(it) }
                imageTarget = glide.asBitmap()
                    .apply(ImageOptions.roundedOptions(5))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .load(item)
                    .into(AllGoodsThumbnailTarget(goodImg, allGoods[position].ratio))

                val goodsTitleText = itemView.findViewById<TextView>(R.id.goods_title_text)
                goodsTitleText.text = allGoods[position].collectionName

                val priceText = itemView.findViewById<TextView>(R.id.goods_price_text)
                val tagsTv = itemView.findViewById<TextView>(R.id.tags_tv)
                priceText.text = allGoods[position].price
                // Both branches set visibility, so a recycled view never keeps another item's tag;
                // auctionStatus 2 shows it.
                if (allGoods[position].auctionStatus == 2) {
                    tagsTv.visibility = View.VISIBLE
                } else {
                    tagsTv.visibility = View.GONE
                }

                val linearLayout = itemView.findViewById<LinearLayout>(R.id.linearLayout)
                linearLayout.setOnClickListener { view ->
                    val bidDetailIntent = Intent(mActivity, BidCollectionDetailActivity::class.java)
                    // The collectionId extra is filled from auctionId here, whereas
                    // CollectionGoodAdapter sends collectionId.
                    bidDetailIntent.putExtra("collectionId", allGoods[position].auctionId)
                    bidDetailIntent.putExtra("collectType", allGoods[position].auctionType)
                    mActivity.startActivity(bidDetailIntent)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllGoodsItemHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_goodlist_lock, parent, false)
            return AllGoodsItemHolder(view)
        }

        override fun onBindViewHolder(holder: AllGoodsItemHolder, position: Int) {
            holder.bind(position)
        }
    }
}
