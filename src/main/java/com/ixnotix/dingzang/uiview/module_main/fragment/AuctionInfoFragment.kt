/*
 * Shows the auction home tab: a banner carousel on top and three horizontal lists of auction
 * sessions, all filled from MainPresenter callbacks that this fragment receives as its MainView.
 * initData sends one home-info request and three session requests. Each session callback appends
 * to its own list and refreshes the adapter bound to that list, while showRecommend rebuilds the
 * banners and homeList. Opening a detail or list page needs a stored access token; without one,
 * checkPreLogin shows the one-click login popup or falls back to LoginActivity. A successful login
 * stores the token and member data in PrefsUtil and loads the user info, and onImSignReady signs
 * the member into the Tencent IM SDK.
 */
package com.ixnotix.dingzang.uiview.module_main.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BindingViewHolder
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.image2.ImageOptions
import app.log.Logger
import app.message.MessageBus
import app.main.presenter.MainPresenter
import app.main.presenter.MainView
import app.metadata.AccessTokenChecker
import app.metadata.ImageIdUtils
import app.metadata.UrlParamParser
import app.prefs.PrefsUtil
import app.text.StringUtils2
import app.ui.binding.FragmentAuctionInfoBinding
import app.ui.binding.UserHeaderBinding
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
import com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview.AuctionListActivity
import com.ixnotix.dingzang.uiview.module_auction.live.uiview.AuctionLiveOnLineActivity
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOffLineDetailActivity
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOnLineDetailActivity
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.WebPageActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder
import java.net.MalformedURLException
import java.net.URL

/**
 * Acts as the presenter's view, as the click handler for the three "more" buttons, and as the
 * listener for the one-click login popup. The fragment owns the four lists that back the adapters
 * and the banner, and the inner adapters read those lists directly instead of keeping copies.
 */
class AuctionInfoFragment : BaseFragment<FragmentAuctionInfoBinding, MainPresenter>(), MainView, View.OnClickListener, OneClickLoginView.OneKeyLoginListener {
    /**
     * Holds one CustomData per banner page. bindBanners rebuilds it in the same order as the
     * home-info list, so a banner position also indexes homeList.
     */
    private var bannerList: MutableList<CustomData> = ArrayList<CustomData>()
    /**
     * These lateinit adapters and the popup are created in initView. Presenter callbacks that use
     * them must therefore arrive after initView has run.
     */
    lateinit var onLineAdapter: AucOnLineListAdapter
    lateinit var liveAdapter: AucLiveListAdapter
    lateinit var asyncAdapter: AucAsyncListAdapter
    lateinit var eLoginPopup: OneClickLoginView
    /**
     * Backs the rvOnline list through onLineAdapter; its items open details with auction type "1".
     */
    var ongoingList: MutableList<AuctionSessionListBean.DataBean.ListBean> = ArrayList<AuctionSessionListBean.DataBean.ListBean>()
    /**
     * Backs the rvLive list through liveAdapter; its items open details with auction type "2"
     * unless a live room can be entered.
     */
    var upcomingList: MutableList<AuctionSessionListBean.DataBean.ListBean> = ArrayList<AuctionSessionListBean.DataBean.ListBean>()
    /**
     * Backs the rvAsync list through asyncAdapter; its items open details with auction type "3"
     * unless a live room can be entered.
     */
    var endedList: MutableList<AuctionSessionListBean.DataBean.ListBean> = ArrayList<AuctionSessionListBean.DataBean.ListBean>()
    /**
     * Raw home-info entries. Banner image clicks read their jump targets from here by page
     * position.
     */
    var homeList: MutableList<MainHomeInfoBean.DataBean.ListBean> = ArrayList<MainHomeInfoBean.DataBean.ListBean>()

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): FragmentAuctionInfoBinding {
        return FragmentAuctionInfoBinding.inflate(layoutInflater)
    }

    /**
     * Takes the view that anchors the login popup. A still-valid cached pre-login result is used
     * at once to avoid another SDK round trip. Otherwise a fresh pre-login is requested, and the
     * popup only appears when that request succeeds.
     */
    fun checkPreLogin(v: View){
        Logger.log("isPreLoginResultValid---"+GYManager.getInstance().isPreLoginResultValid)
        if(GYManager.getInstance().isPreLoginResultValid){
            val preLoginResult = GYManager.getInstance().preLoginResult
            eLoginPopup.onPreLoginResult(preLoginResult)
            eLoginPopup.showPopup(v)
        }else{
            // 8000 is passed to the SDK as the limit for this pre-login request. On failure the
            // popup is dismissed and the password/code LoginActivity opens instead, so the user
            // always gets some way to log in.
            GYManager.getInstance().ePreLogin(8000, object : GyCallBack{
                override fun onFailed(response: GYResponse) {
                    Logger.log("ePreLogin---onFailed---response:$response")
                    eLoginPopup.dismissPopup()
                    val intent = Intent(mActivity, LoginActivity::class.java)
                    mActivity.startActivity(intent)
                }

                override fun onSuccess(response: GYResponse) {
                    Logger.log("ePreLogin---onSuccess---$response")
                    // The result is read back from the manager rather than from the response,
                    // matching the cached path above so both paths feed the popup the same way.
                    val preLoginResult = GYManager.getInstance().preLoginResult
                    eLoginPopup.onPreLoginResult(preLoginResult)
                    eLoginPopup.showPopup(v)
                }
            })
        }
    }
    override fun initView() {
        // The popup must exist before any click handler can reach checkPreLogin, which is why it
        // is built first here.
        eLoginPopup=OneClickLoginView(mActivity)
        eLoginPopup.setLoginListener(this)

        binding.liveMore.setOnClickListener(this)
        binding.asyncMore.setOnClickListener(this)
        binding.onlineMore.setOnClickListener(this)
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        var layoutManager: LinearLayoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        onLineAdapter = AucOnLineListAdapter()
        binding.rvOnline.setLayoutManager(layoutManager)
        binding.rvOnline.setAdapter(onLineAdapter)

        asyncAdapter = AucAsyncListAdapter()
        var layoutManager2: LinearLayoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        binding.rvAsync.setLayoutManager(layoutManager2)
        binding.rvAsync.setAdapter(asyncAdapter)

        liveAdapter = AucLiveListAdapter()
        var layoutManager3: LinearLayoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        binding.rvLive.setLayoutManager(layoutManager3)
        binding.rvLive.setAdapter(liveAdapter)
        // Fixes the banner height to 0.67 of the screen width. For example, a width of 1080 gives
        // 723.6, which toInt truncates to 723 pixels.
        val screenWidth = ScreenUtils.getScreenWidth()
        var params: ViewGroup.LayoutParams = binding.banner.getLayoutParams();
        params.height = (screenWidth * 0.67).toInt()
        binding.banner.setLayoutParams(params)
    }

    /**
     * The presenter is created here rather than in initView. Presenter calls made before initData
     * would find it unset.
     */
    override fun initData() {
        presenter = MainPresenter(this)
        // The same page, size and type arguments are sent for all three session requests; only the
        // type string "1", "3" or "2" differs. Which callback each response reaches is decided by
        // MainPresenter.
        presenter.loadHomeInfo("1,2,3,4", "2")
        presenter.loadAuctionSessions(1, 10,"1")
        presenter.loadAuctionSessions(1, 10, "3")
        presenter.loadAuctionSessions(1, 10, "2")

    }

    /**
     * Each "more" button opens the full list with the same type string that its row's items use
     * for details.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.online_more->{
                openAuctionList("1")
            }
            R.id.async_more->{
                openAuctionList("3")
            }
            R.id.live_more->{
                openAuctionList("2")
            }
        }
    }

    /**
     * Opens AuctionDetailActivity only when a token is stored. Otherwise it starts the login flow
     * anchored on the fragment root, and the requested detail is not reopened after login.
     */
    private fun openAuctionDetail(auctionId:String,auctionType:String){
        if (AccessTokenChecker.hasAccessToken(mActivity)){
            val intent = Intent(mActivity, AuctionDetailActivity::class.java)
            intent.putExtra("auctionId",auctionId)
            intent.putExtra("auctionType",auctionType)
            mActivity.startActivity(intent)
        }else{
            checkPreLogin(binding.root)
        }
    }

    /**
     * Uses the same token check as openAuctionDetail, so every "more" button is gated by login
     * too.
     */
    private fun openAuctionList(auctionType:String){
        if (AccessTokenChecker.hasAccessToken(mActivity)){
            val intent = Intent(mActivity, AuctionListActivity::class.java)
            intent.putExtra("auctionType",auctionType)
            mActivity.startActivity(intent)
        }else{
            checkPreLogin(binding.root)
        }
    }

    /**
     * Called by the popup with the one-click token and GY user id. The presenter exchanges them
     * for an app login, whose result comes back through onLoginSuccess(UserLoginInfoBean).
     */
    override fun onLoginSuccess(token: String, gyuid: String) {
        presenter.login(token, gyuid)
    }

    /**
     * The user chose code login inside the popup. The popup is closed first so it does not stay
     * over LoginActivity.
     */
    override fun onCodeLoginRequested() {
        eLoginPopup.dismissPopup()
        val intent = Intent(DCApplication.instance, LoginActivity::class.java)
        mActivity.startActivity(intent)
    }

    /**
     * A response with null data is ignored and the popup stays open. On success the access token
     * and member id are stored, and the user info is requested; that request ends in showUserInfo.
     */
    override fun onLoginSuccess(res: UserLoginInfoBean) {
        if (res.data != null) {
            eLoginPopup.dismissPopup()
            PrefsUtil.putString("ACCESS_TOKEN", res.data.accessToken)
            // MEMBER_ID is stored as a string, and the IM login later reads it back from here.
            PrefsUtil.putString("MEMBER_ID", "" + res.data.client.memberId)
            presenter.loadUserInfo()
        }
    }

    override fun onSessionExpired() {
    }

    /**
     * Caches the full user info and copies member id, phone, nickname and avatar into PrefsUtil.
     * TEL is the value fetchImSignByTel later reads. The bus message lets other components react
     * to the completed login.
     */
    override fun showUserInfo(res: UserInfoBean) {
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, res.data)
        PrefsUtil.putString("MEMBER_ID",""+res.data.basicInfo.memberId)
        PrefsUtil.putString("TEL",res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME",res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR",res.data.basicInfo.headimg)
        MessageBus.getInstance().dispatchMessage("LoginTXIMAddListener")
    }

    /**
     * Null data or an empty list is ignored, so the current rows stay. Results are appended rather
     * than replaced, so a repeated response adds rows after the existing ones.
     */
    override fun showOngoingSessions(res: AuctionSessionListBean) {
        if (res.data != null && res.data.list.size > 0) {
            ongoingList.addAll(res.data.list)
            onLineAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same rules as showOngoingSessions, but for upcomingList and liveAdapter.
     */
    override fun showUpcomingSessions(res: AuctionSessionListBean) {
        if (res.data != null && res.data.list.size > 0) {
            upcomingList.addAll(res.data.list)
            liveAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same rules as showOngoingSessions, but for endedList and asyncAdapter.
     */
    override fun showEndedSessions(res: AuctionSessionListBean) {
        if (res.data != null && res.data.list.size > 0) {
            endedList.addAll(res.data.list)
            asyncAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Pairs the received IM user sign with the stored MEMBER_ID to log into the IM SDK.
     */
    override fun onImSignReady(res: GetTXIMSignBean) {
        val imSign = res.data.usersign
        val userId = PrefsUtil.getString("MEMBER_ID")
        loginImSdk(imSign, userId)
    }

    /**
     * The member id is passed through IdFormatter.padUserId before use as the IM user id. On
     * success the presenter is pinged.
     */
    private fun loginImSdk(imSign: String?, membenId: String) {
        val paddedUserId = IdFormatter.padUserId(membenId)
        V2TIMManager.getInstance().login(paddedUserId, imSign, object : V2TIMCallback {
            override fun onSuccess() {
                Logger.log("imsdk---login---success")
                presenter.ping()
            }

            override fun onError(code: Int, desc: String) {
                Logger.log("imsdk---login---failure, code:$code, desc:$desc")
                // Only these two error codes trigger a new sign request by phone number. Any other
                // error is just logged, and no retry is made.
                if (code == 6206 || code == 70014) {
                    fetchImSignByTel()
                }
            }
        })
    }

    /**
     * Banners are bound before homeList is refilled. Both come from the same res.data.list, so
     * position n in the banner still matches homeList[n] once this returns. An empty or null
     * response leaves both untouched.
     */
    override fun showRecommend(res: MainHomeInfoBean) {
        if (res.data != null && res.data.list.size > 0) {
            bindBanners(res)
            homeList.clear()
            homeList.addAll(res.data.list)
        }
    }

    /**
     * The presenter callbacks from here down to showMineOrderNum have empty bodies. The MainView
     * interface requires them, but this screen uses only the recommend and session data.
     */
    override fun showBanners(res: MainHomeInfoBean) {
    }

    override fun showRules(res: RulesInfoBean) {
    }

    override fun showTopics(res: MainHomeInfoBean) {

    }

    override fun showLive(res: MainHomeInfoBean) {

    }

    override fun showCollections(res: CollectionListInfoUtilBean) {

    }

    override fun showCollectShops(res: MainCollectShopBean) {

    }

    override fun showFloor(res: MainHomeInfoBean) {

    }

    override fun showHotList(res: MainHomeInfoBean) {

    }

    override fun showGoods(res: MainHomeInfoBean) {

    }

    override fun showCategories(res: MainCategoryBean) {

    }

    override fun showAppVersion(res: AppVersionBean) {

    }

    override fun showNotice(res: MainHomeInfoBean) {

    }

    override fun showOrderNum(res: MineOrderNumBean) {
    }

    override fun showMineOrderNum(res: MineOrderNumBean) {
    }

    /**
     * Rebuilds every banner page from the home-info list and configures the carousel. Each item
     * becomes a CustomData holding the first image id from promotionImg, the jump type as text,
     * the jump link and the "Banner" tag.
     */
    private fun bindBanners(res: MainHomeInfoBean) {
        if (bannerList.size > 0)
            bannerList.clear()
        res.data.list.forEach {
            var media = CustomData(ImageIdUtils.firstId(it.promotionImg), "" + it.jumpType, it.jumpLink, "Banner", true)
            bannerList.add(media)
        }
        // Pages advance every 5000 and each page animation takes 1000, both in the banner
        // library's units.
        binding.banner.setDelayedTime(5000)
        // This page listener only shows a message made from the jump type and a label for types
        // "1" to "4"; other types show nothing. Navigation itself is handled by the image click
        // listener set in BannerViewHolder.onBind.
        binding.banner.setBannerPageClickListener { _, position ->
            when (bannerList[position].jumpType) {
                "1" -> {
                    showMessage(bannerList[position].jumpType+"1拍品推荐")
                }
                "2" -> {
                    showMessage(bannerList[position].jumpType + "拍卖会推荐")
                }
                "3" -> {
                    showMessage(bannerList[position].jumpType + "内链")
                }
                "4" -> {
                    showMessage(bannerList[position].jumpType + "外链")
                }

            }
        }
        binding.banner.setIndicatorVisible(true);
        binding.banner.setIndicatorRes(R.mipmap.rb_normal, R.mipmap.rb_selected)
        binding.banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT)
        // Only the right padding is set, 30, which keeps the right-aligned indicator away from the
        // edge.
        binding.banner.setIndicatorPadding(0, 0, 30, 0);
        binding.banner.setDuration(1000)

        // setPages receives the whole list plus a creator, and the banner library asks the creator
        // for a new BannerViewHolder for each page it builds.
        binding.banner.setPages(bannerList, object : MZHolderCreator<BannerViewHolder> {
            override fun createViewHolder(): BannerViewHolder {
                return BannerViewHolder()
            }
        })

    }

    /**
     * Reads the phone number stored by showUserInfo and asks the presenter for a new IM sign with
     * it. loginImSdk calls this for the two retry codes.
     */
    fun fetchImSignByTel() {
        val tel = PrefsUtil.getString("TEL")
        presenter.fetchImSign(tel)
    }



    /**
     * Adapter for the ongoing sessions row. Its item count follows ongoingList, so a list change
     * needs a notify call to show up.
     */
    inner class AucOnLineListAdapter : RecyclerView.Adapter<AucOnLineListAdapter.ItemViewHolder>() {
        override fun getItemCount(): Int {
            return ongoingList.size
        }

        /**
         * Loads the cover with rounded corners and sets the status label from speed, then status.
         * Speed 0 shows a single label. Speed 1 picks one of four labels: status 0, 1 and 2 each
         * have their own, and any other status gets the last one. Other speed values set no status
         * text.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val auc = ongoingList[position]
            Glide.with(mActivity).load(ongoingList[position].cover).apply(ImageOptions.roundedOptions(10)).into(holder.binding.ivCover)
            when (auc.speed) {
                0 -> {
                    holder.binding.tvStatus.setText("延期中")
                }
                1 -> {
                    when (auc.status) {
                        0 -> holder.binding.tvStatus.setText("预展中")
                        1 -> holder.binding.tvStatus.setText("直播中")
                        2 -> holder.binding.tvStatus.setText("已结束")
                        else -> holder.binding.tvStatus.setText("竞拍中")
                    }
                }
            }

            holder.binding.tvTitle.setText(ongoingList[position].title)
            holder.binding.tvLotCount.setText("" + ongoingList[position].lotcount)
            holder.binding.tvViews.setText("" + ongoingList[position].auctionviews)


            // Every ongoing item opens the detail page with type "1", which needs a stored token.
            holder.binding.llItem.setOnClickListener {
                openAuctionDetail(""+ongoingList[position].id,"1")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                    UserHeaderBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        }

        /**
         * Wraps the inflated UserHeaderBinding. The same layout is used by all three session
         * adapters.
         */
        inner class ItemViewHolder(binding: UserHeaderBinding) :
                BindingViewHolder<UserHeaderBinding>(binding)

    }

    /**
     * Adapter for the upcomingList row. It binds rows like the ongoing adapter but adds a direct
     * live-room entry on click.
     */
    inner class AucLiveListAdapter : RecyclerView.Adapter<AucLiveListAdapter.ItemViewHolder>() {
        override fun getItemCount(): Int {
            return upcomingList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            var auc = upcomingList[position]
            Glide.with(mActivity).load(upcomingList[position].cover).apply(ImageOptions.roundedOptions(10)).into(holder.binding.ivCover)

            when (auc.speed) {
                0 -> {
                    holder.binding.tvStatus.setText("延期中")
                }
                1 -> {
                    when (auc.status) {
                        0 -> holder.binding.tvStatus.setText("预展中")
                        1 -> holder.binding.tvStatus.setText("直播中")
                        2 -> holder.binding.tvStatus.setText("已结束")
                        else -> holder.binding.tvStatus.setText("竞拍中")
                    }
                }
            }



            holder.binding.tvTitle.setText(upcomingList[position].title)
            holder.binding.tvLotCount.setText("" + upcomingList[position].lotcount)
            holder.binding.tvViews.setText("" + upcomingList[position].auctionviews)

            // Status 1 with a non-empty liveplayurl opens AuctionLiveOnLineActivity directly with
            // the auction id and no token check. Any other item goes to the token-gated detail
            // page with type "2".
            holder.binding.llItem.setOnClickListener {
                if (auc.status == 1&&(!StringUtils2.isEmpty(auc.liveplayurl))){
                    var intent = Intent(mActivity, AuctionLiveOnLineActivity::class.java)
                    intent.putExtra("auctionId", ""+auc.id)
                    startActivity(intent)
                }else{
                    openAuctionDetail(""+upcomingList[position].id,"2")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                    UserHeaderBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        }

        inner class ItemViewHolder(binding: UserHeaderBinding) :
                BindingViewHolder<UserHeaderBinding>(binding)

    }

    /**
     * Adapter for the endedList row, using the same binding and live-room rule as the live
     * adapter.
     */
    inner class AucAsyncListAdapter : RecyclerView.Adapter<AucAsyncListAdapter.ItemViewHolder>() {
        override fun getItemCount(): Int {
            return endedList.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val auc = endedList[position]
            Glide.with(mActivity).load(endedList[position].cover).apply(ImageOptions.roundedOptions(10)).into(holder.binding.ivCover)

            when (auc.speed) {
                0 -> {
                    holder.binding.tvStatus.setText("延期中")
                }
                1 -> {
                    when (auc.status) {
                        0 -> holder.binding.tvStatus.setText("预展中")
                        1 -> holder.binding.tvStatus.setText("直播中")
                        2 -> holder.binding.tvStatus.setText("已结束")
                        else -> holder.binding.tvStatus.setText("竞拍中")
                    }
                }
            }



            holder.binding.tvTitle.setText(endedList[position].title)
            holder.binding.tvLotCount.setText("" + endedList[position].lotcount)
            holder.binding.tvViews.setText("" + endedList[position].auctionviews)

            // This uses the same live-room condition as the live adapter. Otherwise it opens the
            // detail page with type "3".
            holder.binding.llItem.setOnClickListener {
                if (auc.status == 1&&(!StringUtils2.isEmpty(auc.liveplayurl))){
                    var intent = Intent(mActivity, AuctionLiveOnLineActivity::class.java)
                    intent.putExtra("auctionId", ""+auc.id)
                    startActivity(intent)
                }else{
                    openAuctionDetail(""+endedList[position].id,"3")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                    UserHeaderBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )
        }

        inner class ItemViewHolder(binding: UserHeaderBinding) :
                BindingViewHolder<UserHeaderBinding>(binding)

    }


    /**
     * Builds one banner page. The banner library calls createView and then onBind for that page.
     */
    inner class BannerViewHolder : MZViewHolder<CustomData> {
        lateinit var mImageView: ImageView

        /**
         * Inflates from the fragment's context rather than the one passed in. mImageView is
         * assigned here and must exist before onBind uses it.
         */
        override fun createView(context: Context?): View {
            val view: View = LayoutInflater.from(this@AuctionInfoFragment.context).inflate(R.layout.loader_banner_item, null)
            mImageView = view.findViewById<View>(R.id.iv_result) as ImageView
            return view
        }

        override fun onBind(context: Context?, position: Int, data: CustomData?) {
            // data is force-unwrapped, so the library must pass a non-null CustomData for every
            // page.
            Glide.with(mActivity).load(data!!.getUrl()).apply(ImageOptions.roundedOptions(30)).into(mImageView)
            // Each click first checks for a token and otherwise starts the login flow anchored on
            // the clicked view. With a token, the matching homeList entry's jumpType picks the
            // target: "1" a lot or collection, "2" an auction, "3" an internal link, "4" an
            // external link. Any other value does nothing.
            mImageView.setOnClickListener { view ->
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    var bean = homeList[position]
                    Logger.log("jumpType---" + bean.jumpType)
                    when (bean.jumpType) {
                        "1" -> {//拍品推荐
                            var intent: Intent? = null
                            // jumpTypeA equal to 1 means a collection detail with collectType "2".
                            // Otherwise auctionType 1 selects the online lot page and any other
                            // value selects the offline one; both get the lot, auction id and
                            // auction type.
                            if (bean.jumpTypeA.toInt() == 1) {
                                intent = Intent(mActivity, BidCollectionDetailActivity::class.java)
                                intent.putExtra("collectionId", bean.collectionId)
                                intent.putExtra("collectType", "2")
                            } else {
                                if (bean.auctionType.toInt() == 1) {
                                    intent = Intent(mActivity, AuctionLotOnLineDetailActivity::class.java)
                                } else {
                                    intent = Intent(mActivity, AuctionLotOffLineDetailActivity::class.java)
                                }
                                intent.putExtra("goodLotId", bean.lotId)
                                intent.putExtra("auctionId", bean.auctionId)
                                intent.putExtra("auctionType", bean.auctionType)
                            }
                            mActivity.startActivity(intent)
                        }
                        "2" -> {//拍卖会推荐
                            var intent = Intent(mActivity, AuctionDetailActivity::class.java)
                            intent.putExtra("auctionId", homeList[position].auctionId)
                            intent.putExtra("auctionType", homeList[position].auctionType)
                            mActivity.startActivity(intent)
                        }
                        "3" -> {//内链
                            if (AccessTokenChecker.hasAccessToken(mActivity)) {
                                if (!StringUtils2.isEmpty(homeList[position].jumpLink)) {

                                    // A link that is not a valid URL makes the click return
                                    // silently without opening anything.
                                    var jumpUrl = try {
                                        URL(homeList[position].jumpLink)
                                    } catch (e: MalformedURLException) {
                                        return@setOnClickListener
                                    }
                                    // For the fixed shop host, only a "target" query value of
                                    // "openshop" opens ShopOpenActivity; other targets on that
                                    // host do nothing. Links to any other host open in
                                    // WebPageActivity with the raw link.
                                    if (jumpUrl.host == "www.shop.example") {
                                        if (UrlParamParser.parseQuery(jumpUrl)["target"] == "openshop") {
                                            var intent=Intent(mActivity,ShopOpenActivity::class.java)
                                            startActivity(intent)
                                        }
                                    } else {
                                        var intent = Intent(mActivity, WebPageActivity::class.java)
                                        intent.putExtra("url", homeList[position].jumpLink)
                                        mActivity!!.startActivity(intent)
                                    }
                                }

                            } else {
                                checkPreLogin(view)
                            }

                        }
                        "4" -> {//外链
                            // Hands the link to whatever app on the device handles ACTION_VIEW for
                            // that URI.
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            val url = Uri.parse(homeList[position].jumpLink)
                            intent.data = url
                            startActivity(intent)
                        }
                    }

                } else {
                    checkPreLogin(view)
                }
            }
        }

    }
}
