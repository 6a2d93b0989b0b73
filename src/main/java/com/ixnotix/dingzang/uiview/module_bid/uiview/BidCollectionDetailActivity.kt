/*
 * Shows one auction or fixed-price lot: its image banner, price, countdown, seller, recent bids
 * and a two-column feed of other lots. The detail response drives almost everything.
 * showGoodDetail stores its fields, switches the bottom buttons and countdown, asks the presenter
 * for the seller's shop and, for auctionType "2", the latest bids; showGoodRecords then overwrites
 * startPrice with the top bid. Bidding goes through the add-money popup (onAdd, onReduce, onSure),
 * and placeBid's success reloads the detail. Actions that need an account check the stored access
 * token first and otherwise open the one-click login flow; a successful login also reloads the
 * detail.
 */
package com.ixnotix.dingzang.uiview.module_bid.uiview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cc.shinichi.library.ImagePreview

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.CustomData
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.share.ShareBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.UserCollectActivity
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity
import com.ixnotix.dingzang.uiview.module_message.uiview.UserChatMsgActivity
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity
import com.ixnotix.dingzang.utils.WeChatShareUtils
import com.ixnotix.dingzang.utils.easypopup.PermissionDetailPopup
import com.ixnotix.dingzang.utils.easypopup.bid.BidPayAddMoneyPopup
import com.ixnotix.dingzang.utils.easypopup.share.ShareToWxPopup
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZViewHolder

import app.base.BindingViewHolder
import app.ui.binding.ActivityBidCollectionDetailBinding
import app.ui.binding.ItemBidRecordBinding
import app.ui.binding.ProfileHeaderBinding
import app.bid.presenter.BidPresenter
import app.bid.presenter.BidView
import app.util.CountDownTimer2
import app.util.ImageSaver
import app.util.IdFormatter
import f.c.a.i.ui.login.OneClickLoginView
import app.image2.ImageOptions
import app.text.GsonFactory
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.prefs.PrefsUtil
import app.log.Logger
import app.network.NetworkUtil
import app.message.MessageBus
import app.metadata.AccessTokenChecker

import java.util.ArrayList

import kotlin.math.ceil

/**
 * Acts as the presenter's view, the click handler for its own buttons, and the listener for the
 * bid popup, the share popup and the one-click login popup, so those popups call back into the
 * methods below.
 */
class BidCollectionDetailActivity :
    BaseActivity<ActivityBidCollectionDetailBinding, BidPresenter>(),
    BidView,
    View.OnClickListener,
    BidPayAddMoneyPopup.OnPayListener,
    ShareToWxPopup.ShareListener, OneClickLoginView.OneKeyLoginListener {

    /**
     * Last loaded detail; stays null until the first showGoodDetail, and the share button does
     * nothing while it is null.
     */
    private var collectDetail: BidGoodDetailBean.DataBean? = null
    /**
     * Set in showGoodDetail when highestPrice is 0.0. It moves the lowest allowed bid from
     * startPrice + markup down to startPrice.
     */
    private var isOpeningBid = false //是否是开拍
    private var isJumpPrice = false
    lateinit var findAdapter: HomeFindAdapter
    lateinit var recordAdapter: BidHistroyListAdapter
    lateinit var eLoginPopup: OneClickLoginView
    lateinit var payAddMoneyPopup: BidPayAddMoneyPopup
    lateinit var sharePopup: ShareToWxPopup
    private var shareBean: ShareBean? = null
    private var permissionDetailPopup:PermissionDetailPopup? = null

    /**
     * startPrice is the price the next bid builds on. showGoodDetail sets it from the lot price
     * and showGoodRecords from the top bid, so whichever of the two callbacks runs last decides
     * it. markup is the bid step, set only for auctionType "2". currentPrice is the amount shown
     * in the bid popup.
     */
    private var startPrice = 0
    private var markup = 0
    private var currentPrice = 0
    /**
     * collectionId comes from the detail and is only used for the favourite request.
     * collectionIdExtra is the id passed to loadGoodDetail, the bid record screen and placeBid,
     * and the recommendation list can replace it.
     */
    private var collectionId = ""
    var collectionIdExtra = ""
    private var collectType = ""

    /*---------------------------------*/
    var findsList = mutableListOf<MainHomeInfoBean.DataBean.ListBean>()
    var recordList = mutableListOf<BidGoodRecordBean.DataBean.ListBean>()
    private val handler = Handler()
    private var memberId = ""
    /**
     * "1" means favourited and "2" means not, as mapped from isCollect in showGoodDetail. The
     * favourite click flips it before the request, and showFocusResult reads it back.
     */
    private var collectStatus = "2"
    private var shopId = ""
    private var shopName = ""
    var customDatas: MutableList<CustomData> = ArrayList()
    private var collectInfoJson = ""
    private var auctionId = ""
    private var extraInfo = ""
    /**
     * Full-size image URLs for the preview. The banner itself shows the thumbnail list, and a
     * tapped banner position indexes into this list.
     */
    val imageUrls: MutableList<String> = ArrayList()
    private var posterPath = ""
    /**
     * Snapshots of the add-money button text and background, the countdown label and the buy
     * label, taken in initView. showGoodDetail restores them on every load, because the ended and
     * not-started states overwrite the button.
     */
    private var addMoneyText: CharSequence = ""
    private var addMoneyBackground: Drawable.ConstantState? = null
    private var countdownLabelText: CharSequence = ""
    private var buyText: CharSequence = ""

    /**
     * Lets the user leave the one-click login popup for the regular login screen.
     */
    override fun onCodeLoginRequested() {
        eLoginPopup.dismissPopup()
        val intent = Intent(DCApplication.instance, LoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * Builds both lists over the activity's own mutable lists, wires the click targets, and
     * creates the bid and share popups that later callbacks use.
     */
    override fun initView() {
        recordAdapter = BidHistroyListAdapter()
        binding.rvBidRecord.layoutManager = LinearLayoutManager(this)
        binding.rvBidRecord.adapter = recordAdapter

        findAdapter = HomeFindAdapter()

        val decoration = object : RecyclerView.ItemDecoration() {
        }
        binding.rvFind.setPadding(8, 8, 8, 8)
        binding.rvFind.addItemDecoration(decoration)

        // Two-column staggered grid. GAP_HANDLING_NONE, together with invalidateSpanAssignments on
        // scroll state changes, reassigns spans by hand, because cell heights only settle after
        // their images load.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvFind.layoutManager = layoutManager
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.rvFind.adapter = findAdapter

        // 增加上下滑动监听，可做加载下一页处理
        binding.rvFind.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                layoutManager.invalidateSpanAssignments()

                if (!binding.rvFind.canScrollVertically(1)) {
                    findsList.size
                }
            }
        })

        binding.llDetails.setOnClickListener(this)
        binding.permissionDetail.setOnClickListener(this)
        binding.linBottom4.setOnClickListener(this)
        binding.linBottom1.setOnClickListener(this)
        binding.linBuy.setOnClickListener(this)
        binding.linAddmoney.setOnClickListener(this)
        // These values must be captured before any showGoodDetail call changes the views, or a
        // reload after an ended lot would restore the ended look.
        addMoneyText = binding.tvAddmoney.text
        addMoneyBackground = binding.linAddmoney.background?.constantState
        countdownLabelText = binding.tvCountdownLabel.text
        buyText = binding.tvBuy.text
        payAddMoneyPopup = BidPayAddMoneyPopup(this)
        payAddMoneyPopup.setOnPayListener(this)
        sharePopup = ShareToWxPopup(this)
        sharePopup.listener = this
    }

    /**
     * Reads the lot id and type from the intent, creates the login and permission popups, and sets
     * up the share button and pull-to-refresh.
     */
    override fun parseIntent() {
        binding.tvTitle.text = "详情"
        binding.ivBack.setOnClickListener {
            this.onFinish2()
        }
        // A missing or empty extra leaves collectionIdExtra empty, and every later loadGoodDetail
        // call is skipped.
        if (!StringUtils.isEmpty(intent.getStringExtra("collectionId"))) {
            collectionIdExtra = intent.getStringExtra("collectionId")!!
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("collectType"))) {
            collectType = intent.getStringExtra("collectType")!!
            // Type "4" hides sharing up front. showGoodDetail hides it again for the same type.
            if ("4" == collectType) {
                binding.linShare.visibility = View.GONE
            }
        }

        eLoginPopup = OneClickLoginView(this)
        eLoginPopup.setLoginListener(this)
        permissionDetailPopup = PermissionDetailPopup(this)

        // Needs a loaded detail, and shareBean must already exist (updateShareBean creates it)
        // before the popup can be filled.
        binding.ivShare.setOnClickListener {
            if (collectDetail == null || shareBean == null) return@setOnClickListener
            sharePopup.bindData(
                collectDetail!!.mainImg, collectDetail!!.collectionName, collectDetail!!.price.toString(), shareBean!!.shareUrl
            )
            sharePopup.showPosterButton()
            sharePopup.showWxReport()
            sharePopup.showAtBottom(it)
        }

        // 下拉刷新监听
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        // A refresh only reloads the detail when the network is available and an id is known. It
        // closes the refresh indicator after 200 ms in both branches, and offline it shows a
        // network error instead.
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(this)) {
                presenter.view.hideLoading()
                if (!StringUtils.isEmpty(collectionIdExtra)) {
                    presenter.loadGoodDetail(1, 1, collectionIdExtra)
                }
                binding.refreshLayout.finishRefresh(200)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
    }

    /**
     * Opens the report screen with the serialized detail. With no stored token it starts login
     * instead, and with no loaded detail it does nothing.
     */
    override fun onReport() {
        sharePopup.dismiss()
        if (AccessTokenChecker.hasAccessToken(this)) {
            if (!StringUtils.isEmpty(collectInfoJson)) {
                var intent = Intent(this, BidCollectReportActivity::class.java)
                intent.putExtra("collectInfoJson", collectInfoJson)
                startActivity(intent)
            }
        } else {
            isPreLoginResultValid(binding.root)
        }
    }

    /**
     * Share callback for scene 1 of the share utility. updateShareBean refreshes the share fields
     * from the current detail first.
     */
    override fun onShareFavorite(status: Boolean, linPosterImg: LinearLayout) {
        sharePopup.dismiss()
        updateShareBean()
        val utils = WeChatShareUtils(this)
        // A false status shares a link card built from the share bean. A true status saves the
        // poster view to the gallery and shares that image file instead.
        if (!status) {
            val map = mutableMapOf<String, String>()
            if (shareBean != null) {
                map["url"] = shareBean!!.sharePYQUrl
                map["title"] = shareBean!!.title
                map["content"] = shareBean!!.desc
                map["pic"] = shareBean!!.shareImgpath
                utils.shareByScene(map, 1, null)
            }
        } else {
            posterPath = ImageSaver.saveToGallery(linPosterImg)
            utils.shareImage(posterPath, 1)
        }

    }

    override fun showFocusList(res: CollectionListInfoUtilBean) {

    }

    override fun showUserBidRecords(res: UserBIdRecordListBean) {
    }

    /**
     * A successful bid reloads the detail, which in turn reloads the bid records and resets the
     * prices.
     */
    override fun showBidSuccess(res: JSONObject) {
        if (!StringUtils.isEmpty(collectionIdExtra)) {
            presenter.loadGoodDetail(1, 1, collectionIdExtra)
        }
    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {
    }

    override fun showOssToken(res: GetOssStsTokenBean) {

    }

    override fun createBinding(): ActivityBidCollectionDetailBinding {
        return ActivityBidCollectionDetailBinding.inflate(layoutInflater)
    }

    /**
     * Appends to customDatas; showGoodDetail clears it first, so a reload shows each picture once.
     */
    fun showBanner(thumbnailList: List<String>) {
        for (imgUrl in thumbnailList) {
            val data = CustomData(imgUrl, "", "", "Banner", true)
            customDatas.add(data)
        }
        binding.banner.setDelayedTime(5000)
        binding.banner.setIndicatorVisible(true)
        binding.banner.setIndicatorRes(
            R.mipmap.shape_indicator_inactive, R.mipmap.shape_indicator_active
        )
        binding.banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER)
        binding.banner.setIndicatorPadding(0, 10, 0, 0)
        binding.banner.setDuration(1000)
        // Each page gets a new BannerViewHolder, which reads the full-size list for previews.
        binding.banner.setPages(customDatas) { BannerViewHolder() }
    }


    /**
     * Created only for auctionType "2" lots, so cancel calls check isInitialized first.
     */
    lateinit var timer: CountDownTimer2
    /**
     * time is in seconds. It is turned into milliseconds for a one-second tick.
     */
    fun startCountdown(time: Long) {
        // 总时间和间隔时间（毫秒）
        // 创建和启动倒计时器
        timer = object : CountDownTimer2(time * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The value stays in milliseconds, which is what formatCountdown expects.
                val remainingSeconds = ceil(millisUntilFinished.toDouble()).toLong()
                if (remainingSeconds > 0) {
                    val str = formatCountdown(remainingSeconds)
                    // formatCountdown always returns three colon-separated fields, so indexes 0 to
                    // 2 exist.
                    val resultList = str.split(":").toTypedArray()
                    binding.tvHour.text = resultList[0]
                    binding.tvMinute.text = resultList[1]
                    binding.tvSecond.text = resultList[2]
                }
            }

            // Hides the countdown row but keeps its space. The bid button state is not changed
            // here.
            override fun onFinish() {
                binding.linCountdown.visibility = View.INVISIBLE
            }
        }
        timer.start()
    }

    /**
     * Splits a millisecond count into zero-padded hours, minutes and seconds. For example,
     * 3,725,000 ms gives 1 h, then 125,000 ms left, so 2 min, then 5,000 ms left, so 5 s, which
     * reads "01:02:05". 65,000 ms gives "00:01:05". Hours are not wrapped, so 100 hours prints as
     * "100".
     */
    fun formatCountdown(millis: Long): String {
        val hours = millis / (60 * 60 * 1000)
        var remainingTime = millis - (hours * 60 * 60 * 1000)
        val minutes = remainingTime / (60 * 1000)
        remainingTime = remainingTime - (60 * 1000 * minutes)
        val second = remainingTime / (1000)

        val hoursStr = if (hours < 10) {
            "0$hours"
        } else {
            hours.toString()
        }

        val minutesStr = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString()
        }

        val secondLeftStr = if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }
        // With zero hours both returns give the same text. This branch only differs in that hours
        // are shown unpadded once they reach 10 or more.
        if (hours > 0) {
            return "$hoursStr:$minutesStr:$secondLeftStr"
        }
        return "00:$minutesStr:$secondLeftStr"
    }

    /**
     * An empty list only hides the record view and keeps the old startPrice. A non-empty list
     * replaces the stored records.
     */
    override fun showGoodRecords(res: BidGoodRecordBean) {
        if (res.data.list.isNotEmpty()) {
            binding.rvBidRecord.visibility = View.VISIBLE
            if (recordList.isNotEmpty()) {
                recordList.clear()
            }
            // The first record is taken as the highest bid. It becomes the base for the next bid
            // and the shown current price, and the fraction is dropped by toInt.
            startPrice = res.data.list[0].price.toInt()
            binding.tvCurrentPrice.text = res.data.list[0].price.toString()
            recordList.addAll(res.data.list)
            recordAdapter.notifyDataSetChanged()
        } else {
            binding.rvBidRecord.visibility = View.GONE
        }
    }

    /**
     * Creates the share bean on first use and refills it from the current detail. Both share URLs
     * are built from auctionId, so a null detail leaves any earlier bean unchanged.
     */
    fun updateShareBean() {
        if (collectDetail != null) {
            if (shareBean == null) {
                shareBean = ShareBean()
            }
            shareBean!!.title = collectDetail!!.collectionName
            shareBean!!.desc = collectDetail!!.collectionDesc
            shareBean!!.shareImgpath = collectDetail!!.mainImg
            // Every link points at the same page keyed by auctionId, so onShareChat always takes
            // its web-card branch after this runs.
            shareBean!!.sharePYQUrl =
                "https://h5share.auction.example/lotdetail2.html?auctionid=" + collectDetail!!.auctionId
            shareBean!!.shareUrl =
                "https://h5share.auction.example/lotdetail2.html?auctionid=" + collectDetail!!.auctionId
            Logger.log("---shareBean.shareImgpath---" + shareBean!!.shareImgpath)
            Logger.log("---shareBean.shareUrl---" + shareBean!!.shareUrl)
        }
    }

    /**
     * Appends and never clears, so repeated loads add to the recommendation list.
     */
    override fun showMainHome(res: MainHomeInfoBean) {
        if (res.data != null) {
            if (res.data.list.size > 0) {
                findsList.addAll(res.data.list)
                findAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Caches the logged-in user's profile, stores the basic fields in preferences, and broadcasts
     * a message for listeners registered under that name.
     */
    override fun showUserInfo(res: UserInfoBean) {
        UserInfoCache.put(
            CacheConstants.USER_INFO_CACHE_NAME, res.data
        )
        PrefsUtil.putString("MEMBER_ID", "${res.data.basicInfo.memberId}")
        PrefsUtil.putString("TEL", res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME", res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR", res.data.basicInfo.headimg)
        MessageBus.getInstance().dispatchMessage("LoginTXIMAddListener")
    }

    /**
     * Lowers the popup bid by one step but never below the floor. The floor is startPrice for an
     * opening bid, otherwise startPrice + markup. For example, with startPrice 100 and markup 10,
     * 120 drops to 110. At 110 the next tap gives 100, which is clamped back to 110 with a
     * warning. Nothing happens while markup is 0.
     */
    override fun onReduce() {
        if (markup > 0) {
            currentPrice -= markup
            if (isOpeningBid) {
                // The warning also appears when the result lands exactly on the floor, because the
                // check is <= rather than <.
                if (currentPrice <= startPrice) {
                    showMessage("不可低于起拍价")
                    currentPrice = startPrice
                }
            } else {
                if (currentPrice <= (startPrice + markup)) {
                    showMessage("不可低于下一手出价")
                    currentPrice = startPrice + markup
                }
            }
            payAddMoneyPopup.updatePrices(
                startPrice.toString(), currentPrice.toString(), true
            )
        }
    }

    /**
     * Share callback for scene 0. A link share picks the mini-program path when the URL contains
     * "pages_modules" and the web-card path when it contains "h5share". Any other URL shares
     * nothing.
     */
    override fun onShareChat(status: Boolean, linPosterImg: LinearLayout) {
        sharePopup.dismiss()
        updateShareBean()
        val utils = WeChatShareUtils(this)
        if (!status) {
            if (shareBean != null) {
                if (!StringUtils.isEmpty(shareBean!!.shareUrl)) {
                    if (shareBean!!.shareUrl.contains("pages_modules")) {
                        utils.shareMiniProgram(
                            shareBean!!.title, shareBean!!.desc, shareBean!!.shareImgpath, shareBean!!.shareUrl
                        )
                    } else if (shareBean!!.shareUrl.contains("h5share")) {
                        val map = mutableMapOf<String, String>()
                        map["url"] = shareBean!!.shareUrl
                        map["title"] = shareBean!!.title
                        map["content"] = shareBean!!.desc
                        map["pic"] = shareBean!!.shareImgpath
                        utils.shareByScene(map, 0, null)
                    }
                }
            }
        } else {
            posterPath = ImageSaver.saveToGallery(linPosterImg)
            utils.shareImage(posterPath, 0)
        }
    }

    /**
     * Banner page that shows one thumbnail and opens the full-image preview at the same position
     * when tapped.
     */
    inner class BannerViewHolder : MZViewHolder<CustomData?> {
        lateinit var mImageView: ImageView
        override fun createView(context: Context?): View {
            // 返回自定义的View
            val view = LayoutInflater.from(this@BidCollectionDetailActivity)
                .inflate(R.layout.banner_view_shop_item, null)
            mImageView = view.findViewById(R.id.iv_result)
            return view
        }

        /**
         * data is assumed non-null. The pages come from customDatas, which showBanner fills with
         * non-null items.
         */
        override fun onBind(context: Context?, position: Int, data: CustomData?) {
            // 数据绑定
            Glide.with(this@BidCollectionDetailActivity).load(data!!.url).into(mImageView)
            // The preview lists imageUrls, so a tap at position i opens imgs[i]. It relies on the
            // thumbnail and image lists sharing the same order.
            mImageView.setOnClickListener {
                ImagePreview.getInstance().setContext(this@BidCollectionDetailActivity)
                    .setIndex(position)
                    .setShowDownButton(false).setImageList(imageUrls).start()
            }
        }
    }

    /**
     * Saves the poster view to the gallery and marks the popup as saved, without sharing it.
     */
    override fun onSaveImage(linPosterImg: LinearLayout) {
        ImageSaver.saveToGallery(linPosterImg)
        sharePopup.markSaved()
    }

    /**
     * Loads the detail only if parseIntent has already set collectionIdExtra. The recommendation
     * feed is requested with the arguments "1" and "8".
     */
    override fun initPresenter() {
        presenter = BidPresenter(this)
        if (!StringUtils.isEmpty(collectionIdExtra)) {
            presenter.loadGoodDetail(1, 1, collectionIdExtra)
        }
        presenter.loadMainHome("1", "8")
    }

    /**
     * Prefers the shop record. When there is only a member record, it shows that member's avatar
     * and name and hides the shop arrow and details link, and shopId is not set from it.
     */
    override fun showShopInfo(res: BidShopInfoBean) {
        if (res.data != null) {
            if (res.data.shop != null) {
                Glide.with(this).load(res.data.shop.shopImg).placeholder(R.mipmap.icon_place_holder_round_square).error(R.mipmap.icon_place_holder_round_square)
                    .into(binding.ivShopAvatar)
                binding.tvShopName.text = res.data.shop.shopName
                shopId = res.data.shop.memberId
                shopName = res.data.shop.shopName
            } else if (res.data.shopMember != null) {
                Glide.with(this).load(res.data.shopMember.headimg).placeholder(R.mipmap.icon_place_holder_round_square)
                    .error(R.mipmap.icon_place_holder_round_square).into(binding.ivShopAvatar)
                binding.tvShopName.text = res.data.shopMember.nickname
                binding.ivShopArrow.visibility = View.INVISIBLE
                binding.llDetails.visibility = View.INVISIBLE
                shopName = res.data.shopMember.nickname
            }
        }
    }

    /**
     * Runs after loginByToken. It reloads the detail so the favourite and own-item flags match the
     * new user, then saves the token and member id before requesting the user profile.
     */
    override fun showLogin(res: UserLoginInfoBean) {
        if (res.data != null) {
            eLoginPopup.dismissPopup()
            if (!StringUtils.isEmpty(collectionIdExtra)) {
                presenter.loadGoodDetail(1, 1, collectionIdExtra)
            }
            PrefsUtil.putString("ACCESS_TOKEN", res.data.accessToken)
            PrefsUtil.putString("MEMBER_ID", "${res.data.client.memberId}")
            presenter.loadUserInfo()
        }
    }


    /**
     * Shows the one-click login popup when a cached pre-login result is still valid. Otherwise it
     * requests one with a timeout of 8000. On success it shows the popup, and on failure it falls
     * back to the regular login screen.
     */
    fun isPreLoginResultValid(v: View) {
        if (GYManager.getInstance().isPreLoginResultValid()) {
            val result = GYManager.getInstance().getPreLoginResult()
            eLoginPopup.onPreLoginResult(result)
            eLoginPopup.showPopup(v)
        } else {
            // 调用预登录拉取掩码
            GYManager.getInstance().ePreLogin(
                8000, object : GyCallBack {
                    // Runs in the callback after the request returns, so the popup is anchored to
                    // the view that was tapped earlier.
                    override fun onSuccess(response: GYResponse) {
                        Logger.log("onSuccess---response:$response")
                        eLoginPopup.onPreLoginResult(GYManager.getInstance().getPreLoginResult())
                        eLoginPopup.showPopup(v)
                    }

                    override fun onFailed(response: GYResponse) {
                        Logger.log("onFailed---response:$response")
                        eLoginPopup.dismissPopup()
                        val intent = Intent(this@BidCollectionDetailActivity, LoginActivity::class.java)
                        startActivity(intent)
                    }
                })
        }
    }


    /**
     * Token exchange with the presenter. Its result arrives in showLogin.
     */
    override fun onLoginSuccess(token: String, gyuid: String) {
        presenter.loginByToken(token, gyuid)
    }

    /**
     * Sends the amount from the popup as a string. The result arrives in showBidSuccess.
     */
    override fun onSure(nextPrice: String) {
        payAddMoneyPopup.dismissPopup()
        presenter.placeBid(collectionIdExtra, nextPrice)
    }

    /**
     * Raises the popup amount by one step, with no upper limit. Nothing happens while markup is 0.
     */
    override fun onAdd() {
        if (markup > 0) {
            currentPrice += markup
            payAddMoneyPopup.updatePrices(
                startPrice.toString(), currentPrice.toString(), true
            )
        }
    }

    /**
     * Most branches need a stored access token and otherwise start the login flow. The permission
     * detail branch opens the bid record screen with no token check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_details -> {
                if (AccessTokenChecker.hasAccessToken(this)) {
                    if (!StringUtils.isEmpty(shopId)) {
                        val intent = Intent(this, ShopInfoActivity::class.java)
                        intent.putExtra("shopType", "otherShop")
                        intent.putExtra("shopId", shopId)
                        startActivity(intent)
                    }
                } else {
                    isPreLoginResultValid(v)
                }
            }

            // The state is flipped before the request is sent, and showFocusResult then draws from
            // the new value. Values other than "1" or "2" pass through unchanged.
            R.id.lin_bottom1 -> if (AccessTokenChecker.hasAccessToken(this)) {
                collectStatus = if ("1" == collectStatus) {
                    "2"
                } else if ("2" == collectStatus) {
                    "1"
                } else {
                    collectStatus
                }
                presenter.focusCollection(collectionId, collectStatus)
            } else {
                isPreLoginResultValid(v)
            }
            R.id.lin_buy -> if (AccessTokenChecker.hasAccessToken(this)) {
                // The label was set in showGoodDetail for the user's own item, so here it picks
                // "open own collection" over "buy".
                if ("我的藏品" == binding.tvBuy.text.toString()) {
                    startActivity(Intent(this, UserCollectActivity::class.java))
                } else {
                    if (!StringUtils.isEmpty(auctionId)) {
                        if (!StringUtils.isEmpty(shopName)) {
                            val intent = Intent(this, PayConfirmActivity::class.java)
                            intent.putExtra("auctionId", auctionId)
                            intent.putExtra("sellerName", shopName)
                            // Passes startPrice as the amount, which showGoodRecords may have
                            // raised to the top bid.
                            intent.putExtra("collection_money", startPrice.toString())
                            startActivity(intent)
                        }
                    }
                }
            } else {
                isPreLoginResultValid(v)
            }
            R.id.lin_bottom4 -> {
                if (AccessTokenChecker.hasAccessToken(this)) {
                    if (!StringUtils.isEmpty(memberId)) {
                        val intent = Intent(this, UserChatMsgActivity::class.java)
                        // The seller's member id goes through IdFormatter before it is used as the
                        // chat receiver. The serialized lot is attached when it is available.
                        intent.putExtra("receiverId", IdFormatter.padUserId(memberId))
                        if (!StringUtils.isEmpty(collectInfoJson)) {
                            intent.putExtra("collectInfoJson", collectInfoJson)
                        }
                        startActivity(intent)
                    }
                } else {
                    isPreLoginResultValid(v)
                }
            }
            R.id.permissionDetail -> {
                val intent = Intent(this, BidPayRecordActivity::class.java)
                intent.putExtra("collectionId", collectionIdExtra)
                startActivity(intent)
            }
            // Opens the bid popup preset to the lowest allowed bid: startPrice when opening,
            // otherwise startPrice + markup. For example, with startPrice 100 and markup 10, a lot
            // that already has a bid opens at 110.
            R.id.lin_addmoney -> {
                if (AccessTokenChecker.hasAccessToken(this)) {
                    currentPrice = if (isOpeningBid) {
                        startPrice
                    } else {
                        startPrice + markup
                    }
                    payAddMoneyPopup.updatePrices(
                        startPrice.toString(), currentPrice.toString(), isJumpPrice
                    )
                    payAddMoneyPopup.show(v)
                } else {
                    isPreLoginResultValid(v)
                }
            }
        }
    }

    /**
     * Stops the countdown so it no longer ticks into views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }

    /**
     * Draws the favourite state from collectStatus, which the click already flipped. The response
     * body is not read.
     */
    override fun showFocusResult(res: JSONObject) {
        if ("1" == collectStatus) {
            binding.tvCollect.text = "已收藏"
            binding.ivCollectStatus.setImageResource(R.mipmap.icon_favorited)
        } else if ("2" == collectStatus) {
            binding.tvCollect.text = "收藏"
            binding.ivCollectStatus.setImageResource(R.mipmap.icon_favorite)
        }
    }

    /**
     * Can run many times for one screen (refresh, bid success, login, recommendation taps), so
     * each branch resets the views it owns rather than relying on their previous state.
     */
    override fun showGoodDetail(res: BidGoodDetailBean) {
        // The item's own auctionType decides, whatever the intent extra or the previous load held.
        if (res.data != null && !StringUtils.isEmpty(res.data.auctionId) && "2" == res.data.auctionType) {
            // Bid records are only requested for auction lots with an auctionId.
            presenter.loadGoodRecords(1, 3, res.data.auctionId)
        }

        // Every following step is skipped for a null detail, so a failed load keeps showing the
        // previous lot.
        if (res.data != null) {
            auctionId = res.data.auctionId
            collectDetail = res.data
            updateShareBean()
            collectInfoJson = GsonFactory.createGson().toJson(res.data)
            if (!StringUtils.isEmpty(res.data.memberId)) {
                memberId = res.data.memberId
            }
            if (!StringUtils.isEmpty(res.data.collectionId)) {
                collectionId = res.data.collectionId
            }
            // Reset before the check so that a reload after the first bid clears the opening
            // state.
            isOpeningBid = false
            if (res.data.highestPrice == 0.0) {
                isOpeningBid = true //是否是开拍
            }
            // The response's type replaces the intent value, so collectType always follows the
            // loaded lot.
            collectType = res.data.auctionType
            startPrice = res.data.price.toInt()
            // Auction lot: restores the bid button from the snapshots, shows the countdown and bid
            // info, and hides the buy button and fixed-price info.
            if ("2" == res.data.auctionType) {
                markup = res.data.markup.toInt()
                binding.linAddmoney.isEnabled = true
                binding.tvAddmoney.text = addMoneyText
                binding.linAddmoney.background = addMoneyBackground?.newDrawable(resources)
                binding.linCountdown.visibility = View.VISIBLE
                binding.tvCountdownLabel.text = countdownLabelText
                binding.linBuy.visibility = View.GONE
                binding.linAddmoney.visibility = View.VISIBLE
                val params = binding.linAddmoney.layoutParams
                // The button is half of the screen width minus the 14 dp side margins and an 11 dp
                // gap. For example, on a 1080 px screen at density 3 this is (1080 − 84 − 33) / 2
                // = 481 px.
                params.width = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(14f) * 2 - ScreenUtil.dip2px(11f)) / 2
                binding.linAddmoney.layoutParams = params
                // The jump-price flag is passed to the popup when it opens.
                isJumpPrice = res.data.isjumpprice == 1
                binding.linFixedInfo.visibility = View.GONE
                binding.linBidInfo.visibility = View.VISIBLE
                binding.tvCurrentPrice.text = res.data.price.toString()

                // Times are in seconds and are compared with the current time divided by 1000.
                // Before startTime it counts down to the start; between start and end it counts
                // down to the end; otherwise the lot is shown as ended with a grey, disabled
                // button.
                if (res.data.startTime > 0) {
                    if (res.data.startTime > TimeUtils.getNowMills() / 1000) { // 未开始
                        binding.tvCountdownLabel.text = "距开始"
                        // The timer field is replaced on each start, so the old timer must be
                        // cancelled first, or both would keep updating the same views.
                        if (::timer.isInitialized) {
                            timer.cancel()
                        }
                        val time = res.data.startTime - TimeUtils.getNowMills() / 1000
                        startCountdown(time)
                    } else if (res.data.startTime < TimeUtils.getNowMills() / 1000 && res.data.endTime > TimeUtils.getNowMills() / 1000) { // 进行中
                        if (::timer.isInitialized) {
                            timer.cancel()
                        }
                        val time = res.data.endTime - TimeUtils.getNowMills() / 1000
                        startCountdown(time)
                    } else { // 已结束
                        binding.linCountdown.visibility = View.GONE
                        binding.tvAddmoney.text = "已结束"
                        binding.linAddmoney.isEnabled = false
                        binding.linAddmoney.setBackgroundColor(resources.getColor(R.color.color_AAAAAA))
                    }
                } else if (res.data.startTime < TimeUtils.getNowMills() / 1000 && res.data.endTime > TimeUtils.getNowMills() / 1000) {
                    // A startTime of 0 or less counts as already started, so only endTime decides
                    // between counting down and ended.
                    if (::timer.isInitialized) {
                        timer.cancel()
                    }
                    val time = res.data.endTime - TimeUtils.getNowMills() / 1000
                    startCountdown(time)
                } else { // 已结束
                    binding.linCountdown.visibility = View.GONE
                    binding.tvAddmoney.text = "已结束"
                    binding.linAddmoney.isEnabled = false
                    binding.linAddmoney.setBackgroundColor(resources.getColor(R.color.color_AAAAAA))
                }
                binding.tvBidName.text = res.data.collectionName
                binding.tvBidPrice.text = res.data.price.toString()
            } else if ("4" == res.data.auctionType) {
                binding.linShare.visibility = View.GONE
                binding.linCountdown.visibility = View.INVISIBLE
                binding.linAddmoney.visibility = View.GONE
                binding.linBuy.visibility = View.VISIBLE
                val params2 = binding.linBuy.layoutParams
                params2.width = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(14f) * 2 - ScreenUtil.dip2px(11f)) / 2
                binding.linBuy.layoutParams = params2
                binding.linBidInfo.visibility = View.GONE
                binding.linFixedInfo.visibility = View.VISIBLE
                binding.tvFixedName.text = res.data.collectionName
                binding.tvFixedPrice.text = res.data.price.toString()
            }

            // Applied after the type branches, so it overrides them. Status 0 disables the bid
            // button. Statuses 3 and 4 replace both buttons with a disabled panel that has its own
            // label. Any other status leaves the type branch's layout in place.
            when (res.data.auctionStatus) {
                0 -> {
                    binding.linAddmoney.isEnabled = false
                    binding.tvAddmoney.text = "未开始"
                }

                3 -> {
                    binding.linBuy.visibility = View.GONE
                    binding.linAddmoney.visibility = View.GONE
                    binding.linSelled.visibility = View.VISIBLE
                    binding.linSelled.isEnabled = false
                    binding.tvSelled.text = "已下架"
                    val params = binding.linSelled.layoutParams
                    params.width = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(14f) * 2 - ScreenUtil.dip2px(11f)) / 2
                    binding.linSelled.layoutParams = params
                }

                4 -> {
                    binding.linBuy.visibility = View.GONE
                    binding.linAddmoney.visibility = View.GONE
                    binding.linSelled.visibility = View.VISIBLE
                    binding.linSelled.isEnabled = false
                    binding.tvSelled.text = "已售出"
                    val params = binding.linSelled.layoutParams
                    params.width = (ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(14f) * 2 - ScreenUtil.dip2px(11f)) / 2
                    binding.linSelled.layoutParams = params
                }
            }

            // The seller's shop info arrives in showShopInfo.
            if (!StringUtils.isEmpty(res.data.memberId)) {
                presenter.loadShopInfo(res.data.memberId)
            }
            // 多图预览赋值
            if (res.data.imgs.isNotEmpty()) {
                // Both lists are cleared only when new images exist. With no images the old banner
                // pages stay.
                customDatas.clear()
                imageUrls.clear()
                // The banner shows thumbnails, and taps preview the full images added on the next
                // line.
                showBanner(res.data.thumbnail)
                imageUrls.addAll(res.data.imgs)
            }
            if (!StringUtils.isEmpty(res.data.appearance)) {
                binding.tvAppearance.visibility = View.VISIBLE
                binding.tvAppearance.text = res.data.appearance
            } else {
                binding.tvAppearance.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(res.data.spec)) {
                binding.tvSpec.visibility = View.VISIBLE
                binding.tvSpec.text = res.data.spec
            } else {
                binding.tvSpec.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(res.data.collectionDatingName)) {
                binding.tvDating.visibility = View.VISIBLE
                binding.tvDating.text = res.data.collectionDatingName
            } else {
                binding.tvDating.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(res.data.collectionDesc)) {
                binding.tvDesc.visibility = View.VISIBLE
                binding.tvDesc.text = res.data.collectionDesc
            } else {
                binding.tvDesc.visibility = View.GONE
            }
            // Each optional detail text above is hidden when it is empty, so views left from a
            // previous lot do not stay visible.
            if (res.data.isFreeShipping == 1) {
                binding.tvFreeShipping.visibility = View.VISIBLE
            } else {
                binding.tvFreeShipping.visibility = View.GONE
            }
            // Favourite state from the server replaces any local toggle.
            if (res.data.isCollect == 1) {
                collectStatus = "1"
                binding.tvCollect.text = "已收藏"
                binding.ivCollectStatus.setImageResource(R.mipmap.icon_favorited)
            } else {
                collectStatus = "2"
                binding.tvCollect.text = "收藏"
                binding.ivCollectStatus.setImageResource(R.mipmap.icon_favorite)
            }
            // Applied last, so the user's own lot always shows the "my collection" button, even
            // after the status branches hid it. onClick recognises that label.
            if (res.data.isMy == 1) {
                binding.linAddmoney.visibility = View.GONE
                binding.linBuy.visibility = View.VISIBLE
                binding.tvBuy.text = "我的藏品"
            } else {
                binding.tvBuy.text = buyText
            }
        }
    }

    // 推荐列表
    inner class HomeFindAdapter :
        RecyclerView.Adapter<HomeFindAdapter.HomeFindViewHolder>() {
        override fun getItemCount(): Int {
            return findsList.size
        }

        /**
         * Each cell reloads its image into a custom target, and the size is fixed only once the
         * bitmap is ready.
         */
        override fun onBindViewHolder(holder: HomeFindViewHolder, position: Int) {
            val imageUrl: String = findsList[position].promotionImg
            // Cancels the load still pending for a recycled holder so that an older image cannot
            // land in the new row.
            Glide.with(this@BidCollectionDetailActivity).clear(holder.imageTarget)
            holder.imageTarget = Glide.with(this@BidCollectionDetailActivity).asBitmap().load(imageUrl)
                .apply(ImageOptions.roundedOptions(10)).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // The width is half the screen minus 48 px, and the height follows the
                        // item's ratio. For example, on 1080 px the width is 516 and a ratio of
                        // 1.5 gives 774. A ratio of 0 falls back to a square.
                        val params = holder.binding.ivCollect.layoutParams
                        params.width = (ScreenUtils.getScreenWidth() - 48) / 2
                        params.height = (params.width * findsList[position].ratio).toInt()
                        if (params.height == 0) {
                            params.height = params.width
                        }
                        holder.binding.ivCollect.layoutParams = params
                        holder.binding.ivCollect.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        holder.binding.ivCollect.setImageDrawable(placeholder)
                    }
                })

            holder.binding.nameText.text = findsList[position].collectionName
            holder.binding.priceText.text = findsList[position].collectionPrice
            // Tapping another lot reloads this screen in place instead of opening a new one. The
            // check compares the lot's auctionId with the current id, so tapping the current lot
            // does nothing.
            holder.binding.rowOne.setOnClickListener {
                val mainHomeBean = findsList[position]
                // The banner lists are cleared before the reload, and showGoodDetail only refills
                // them when the new lot has images.
                if (mainHomeBean.auctionId != collectionIdExtra) {
                    if (customDatas.isNotEmpty()) {
                        customDatas.clear()
                    }
                    if (imageUrls.isNotEmpty()) {
                        imageUrls.clear()
                    }
                    if (!StringUtils.isEmpty(mainHomeBean.auctionId)) {
                        collectionIdExtra = mainHomeBean.auctionId
                        presenter.loadGoodDetail(1, 1, collectionIdExtra)
                    }
                }

            }
        }

        /**
         * Recommendation cells reuse the profile header binding layout.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): HomeFindViewHolder {
            val binding = ProfileHeaderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return HomeFindViewHolder(binding)
        }

        inner class HomeFindViewHolder(binding: ProfileHeaderBinding) :
            BindingViewHolder<ProfileHeaderBinding>(binding) {
            /**
             * The pending image load for this holder, kept so the next bind can clear it.
             */
            var imageTarget: CustomTarget<Bitmap>? = null
        }

    }

    // 竞价记录
    inner class BidHistroyListAdapter :
        RecyclerView.Adapter<BidHistroyListAdapter.RecordViewHolder>() {
        /**
         * Shows at most the three newest bids. For example, with 5 records the list shows 3 rows,
         * and with 2 records it shows 2.
         */
        override fun getItemCount(): Int {
            return if (recordList.size <= 3) {
                recordList.size
            } else {
                3
            }
        }

        /**
         * Bound rows are recycled, so the avatar and nickname are cleared first and are only
         * filled when the record has them.
         */
        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            val record = recordList[position]
            Glide.with(this@BidCollectionDetailActivity).clear(holder.binding.avatarImage)
            holder.binding.nicknameText.text = ""
            if (record.memberInfo != null) {
                if (!StringUtils.isEmpty(record.memberInfo.headimg)) {
                    Glide.with(this@BidCollectionDetailActivity).load(record.memberInfo.headimg).apply(ImageOptions.roundedOptions(5)).into(holder.binding.avatarImage)
                }
                if (!StringUtils.isEmpty(record.memberInfo.nickname)) {
                    // Masks the bidder's name down to its first character followed by five
                    // asterisks.
                    holder.binding.nicknameText.text = "" + record.memberInfo.nickname[0] + "*****"
                }
            }
            // Only the top row, the highest bid in the order the server returned, is labelled as
            // leading. Every other row is labelled as outbid.
            if (position == 0) {
                holder.binding.statusText.text = "领先"
                holder.binding.statusText.setTextColor(resources.getColor(R.color.color_B50302))
            } else {
                holder.binding.statusText.text = "出局"
                holder.binding.statusText.setTextColor(resources.getColor(R.color.color_626262))
            }
            holder.binding.priceText.text = record.price.toString()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecordViewHolder {
            val binding = ItemBidRecordBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RecordViewHolder(binding)
        }

        inner class RecordViewHolder(binding: ItemBidRecordBinding) :
            BindingViewHolder<ItemBidRecordBinding>(binding)

    }
}
