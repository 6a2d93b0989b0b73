/*
 * Drives the home screen: an outer RecyclerView with a banner row and a row holding a two-column
 * grid of collection items, plus pull-to-refresh and paging. MainPresenter performs the requests
 * and answers through the show and on callbacks. Those callbacks fill bannerList, homeItems and
 * collectionList, which the inner adapters and holders read directly. A stored access token leads
 * through cached or fetched user info to an IM login, after which MsgListener turns incoming
 * messages into a popup or a notification. Gated actions fall back to one-click or full login, and
 * a newer server version opens a download dialog.
 */
package com.ixnotix.dingzang.uiview.module_main.fragment

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.ui.binding.ShopHomeBinding
import com.blankj.utilcode.util.ActivityUtils
import app.ui.decoration.StaggeredSpacingDecoration
import app.main.presenter.MainPresenter
import app.main.presenter.MainView
import app.prefs.PrefsUtil
import app.util.IdFormatter
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import com.app.core.utils.download.Downloader
import app.message.MessageBus
import app.message.MessageListener
import app.metadata.AccessTokenChecker
import app.metadata.ImageIdUtils
import app.metadata.UrlParamParser
import app.image2.ImageOptions
import app.log.Logger
import app.network.NetworkUtil
import f.c.a.i.ui.login.OneClickLoginView
import app.util.process.AppProcessHelper
import app.text.StringUtils2
import com.blankj.utilcode.util.AppUtils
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
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity
import com.ixnotix.dingzang.uiview.module_main.widget.PersistentStaggeredGridLayoutManager
import com.ixnotix.dingzang.uiview.module_message.uiview.UserChatMsgActivity
import com.ixnotix.dingzang.uiview.module_appraise.upload.AppRaisUploadActivity
import com.ixnotix.dingzang.uiview.module_message.uiview.UserMsgListActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity
import com.ixnotix.dingzang.uiview.module_user.feedback.FeedBackActivity
import com.ixnotix.dingzang.uiview.module_user.search.uiview.SearchActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.WebPageActivity
import com.ixnotix.dingzang.utils.appupdate.AppUpdateDialog
import com.ixnotix.dingzang.utils.titlewindow.TitleTextWindow
import com.ixnotix.dingzang.views.RadiuImageView
import com.ixnotix.dingzang.views.shoprecycleview.ChildRecyclerView
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZViewHolder
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

/**
 * Serves as the presenter's view, the click handler for the three top icons, the one-click login
 * listener and a MessageBus listener. initView wires these up, and onDestroy unregisters the bus
 * and IM listeners.
 */
class MainFragment : BaseFragment<ShopHomeBinding, MainPresenter>(), MainView, View.OnClickListener, OneClickLoginView.OneKeyLoginListener, MessageListener {
    /**
     * A single instance feeds the inner grid. It is created in initView before the list adapter
     * can build the grid row that attaches it.
     */
    lateinit var homeFindAdapter: HomeFindAdapter
    private var mainListAdapter: MainListAdapter? = null
    lateinit var bannerAdapter: CollectionBannerAdapter
    /**
     * One popup instance is reused for every login prompt on this screen; checkLoginThenRun fills
     * it with the pre-login result before showing it.
     */
    lateinit var loginPopup: OneClickLoginView
    /**
     * At most one instance is registered with the IM SDK at a time. registerMsgListener swaps it
     * and onDestroy removes it, and both check isInitialized first.
     */
    lateinit var msgListener: MsgListener
    /**
     * updateDialog and downloader are created together in showUpdateDialog. startDownload and
     * onDownloadProgress dereference them with !!, so they must only run after that.
     */
    private var updateDialog: AppUpdateDialog? = null
    private var downloader: Downloader? = null
    /**
     * View type for row 0. It must differ from loadedTabsType and loadingTabsType, because
     * onCreateViewHolder builds the banner layout only for this value.
     */
    private val headerType = 0
    /**
     * Set when the header row is created. showBanners reads it to hide the banner when there is no
     * data, so the header must exist by then.
     */
    lateinit var bannerViewHolder: BannerViewHolder
    /**
     * Accumulates grid items across pages. showCollections clears it only when a page-1 response
     * arrives, and HomeFindAdapter indexes into it directly.
     */
    private val collectionList: MutableList<CollectionListInfoUtilBean.DataBean.ListBean> = ArrayList()
    /**
     * Holds one CustomData per banner entry, in the same order as homeItems, so a banner page
     * position also indexes homeItems in onBannerClick.
     */
    val bannerList: MutableList<CustomData> = ArrayList()
    /**
     * 1-based number of the last requested page. Pull-down resets it to 1, and load-more
     * increments it before requesting.
     */
    private var pageIndex = 1
    private val pageSize = 10
    /**
     * Raw banner entries kept for their jump data; only showBanners appends to it.
     */
    private val homeItems: MutableList<MainHomeInfoBean.DataBean.ListBean> = ArrayList()

    /**
     * 状态标识常量
     * loadedTabsType : 已加载数据
     * loadingTabsType: 正在加载数据
     */
    private val loadedTabsType = 1
    /**
     * Both values lead to the same ChildListViewHolder; switching from one to the other only
     * forces row 1 to be re-created.
     */
    private val loadingTabsType = 2

    /**
     * 显示App版本更新对话框
     * @param bean 版本信息实体
     */
    private fun showUpdateDialog(bean: AppVersionBean) {
        // Each call builds a new dialog and a new Downloader, replacing any earlier ones. The
        // download itself begins only when the dialog's start listener fires.
        updateDialog = AppUpdateDialog(mActivity)
        updateDialog!!.setUpdateInfo(bean)

        // 初始化下载器
        downloader = Downloader(mActivity)
        downloader?.init()

        updateDialog!!.setOnStartListener { startDownload(bean) }
        updateDialog!!.setCanceledOnTouchOutside(false)
        // Back presses and outside touches do not dismiss the dialog.
        updateDialog!!.setCancelable(false)
        val window = updateDialog!!.window
        // A transparent window background leaves only the dialog layout's own shape visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        updateDialog!!.show()
    }

    /**
     * Called from the one-click popup when the user chooses code login. The popup is closed first,
     * then the full login screen opens.
     */
    override fun onCodeLoginRequested() {
        loginPopup.dismissPopup()
        val intent = Intent(DCApplication.instance, LoginActivity::class.java)
        mActivity.startActivity(intent)
    }

    /**
     * 开始下载
     * @param bean 版本信息实体
     */
    private fun startDownload(bean: AppVersionBean) {
        // The file name is the fixed prefix followed by the server version string; the third
        // download argument is passed empty.
        val fileName = "汇宝" + bean.data.version
        // Progress and failure listeners are set before download is called, so they are in place
        // for its first callback.
        downloader!!.setProgressListener { progress, total -> onDownloadProgress(progress, total) }
        downloader!!.setFailureListener { updateDialog!!.onDownloadFailed() }
        downloader!!.download(bean.data.path, fileName, "")
    }

    /**
     * 处理App下载进度更新
     * @param progress 当前进度
     * @param total 文件总大小
     */
    private fun onDownloadProgress(progress: Int, total: Int) {
        // Example: with total 100, progress 40 moves the bar to 40/100. Progress 100 skips the bar
        // update and reports completion in the check below. A non-positive total never updates the
        // bar.
        if (total > 0 && progress < total) {
            updateDialog!!.updateProgress(progress, total)
        }
        if (progress == total) {
            updateDialog!!.onDownloadFinished()
        }
    }

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): ShopHomeBinding {
        return ShopHomeBinding.inflate(layoutInflater)
    }

    override fun initPresenter() {
        presenter = MainPresenter(this)
    }

    /**
     * Order matters here. Both inner adapters must exist before the product list gets its adapter,
     * because the rows it creates attach homeFindAdapter and read bannerList right away.
     */
    override fun initView() {
        loginPopup = OneClickLoginView(mActivity)
        loginPopup.setLoginListener(this)
        binding.imageA.setOnClickListener(this)
        binding.imageB.setOnClickListener(this)
        binding.imageC.setOnClickListener(this)
        bannerAdapter = CollectionBannerAdapter()
        homeFindAdapter = HomeFindAdapter()
        initListAdapter()
        //初始化列表
        binding.productList.layoutManager = LinearLayoutManager(mActivity)
        binding.productList.adapter = mainListAdapter
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        // Pull-down reloads page 1; pull-up asks for the next page, as decided in onLoadMore.
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout -> onPullDownRefresh(refreshLayout) }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout -> onLoadMore(refreshLayout) }
        // autoLogin acts only when an access token is stored. The MessageBus registration lets
        // other code ask for the IM login again through onMessage.
        autoLogin()
        MessageBus.getInstance().addListener(this)
    }

    /**
     * 处理上拉加载事件
     * @param refreshLayout 刷新布局实例
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example with pageSize 10: on page 1 with 10 items, 10 > 10 is false, so page 2 is
        // requested. With 7 items, 10 > 7 shows the no-more-data label and nothing is requested.
        if (pageIndex * pageSize > collectionList.size) {
            // The load-more spinner is closed after 400 ms in both branches; any new items arrive
            // later through showCollections.
            binding.refreshLayout.finishLoadMore(400)
            binding.noMoreData.visibility = View.VISIBLE
        } else {
            pageIndex++
            presenter.loadCollections(pageIndex, pageSize, "")
            binding.refreshLayout.finishLoadMore(400)
        }
    }

    /**
     * 处理下拉刷新事件
     * @param refreshLayout 刷新布局实例
     */
    private fun onPullDownRefresh(refreshLayout: RefreshLayout) {
        // Without a network nothing is requested and the current list stays as it is; the spinner
        // is still closed after 200 ms.
        if (NetworkUtil.isInternetAvailable(mActivity)) {
            // Resetting pageIndex to 1 makes showCollections clear the old items before adding the
            // new first page.
            pageIndex = 1
            presenter.loadCollections(1, pageSize, "")
        } else {
            showMessage("网络连接失败，请检查您的网络！")
        }
        binding.refreshLayout.finishRefresh(200)
    }

    /**
     * Second step of one-click login. The SDK token and id go to the presenter, whose result comes
     * back in onLoginSuccess(UserLoginInfoBean).
     */
    override fun onLoginSuccess(loginToken: String, gyuid: String) {
        presenter.login(loginToken, gyuid)
    }

    /**
     * 显示未读消息图标
     */
    private fun updateMessageIcon() {
        // Switches the message icon to the unread image; clicking the icon while holding a token
        // switches it back to the read image.
        binding.imageB.setImageResource(R.mipmap.ic_message_red_yes)
    }

    /**
     * Chooses how to reach an IM login from a stored token. A cached user sign logs in directly,
     * and a cached profile without a sign fetches one by phone through loginWithTel. With no
     * cached profile, user info is loaded and showUserInfo finishes the same way. Nothing happens
     * without a token.
     */
    private fun autoLogin() {
        if (!StringUtils2.isEmpty(PrefsUtil.getString("ACCESS_TOKEN"))) {
            if (!isImLoggedIn) {
                val userData = UserInfoCache.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean::class.java)
                if (null != userData && null != userData.basicInfo) {
                    if (!StringUtils2.isEmpty(userData.basicInfo.txusersign)) {
                        loginIm(userData.basicInfo.txusersign, userData.basicInfo.memberId)
                    } else {
                        loginWithTel()
                    }
                } else {
                    if (presenter == null) {
                        presenter = MainPresenter(this)
                    }
                    presenter.loadUserInfo()
                }
            }
            // The message listener is replaced every time this runs with a token, whether or
            // not IM is already logged in.
            registerMsgListener()
        }
    }

    private fun registerMsgListener() {
        // Removing the previous listener first keeps a single MsgListener registered, so repeated
        // calls from autoLogin or onMessage do not show a message more than once.
        if (::msgListener.isInitialized) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        }
        msgListener = MsgListener()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
    }

    override fun showBanners(res: MainHomeInfoBean) {
        // Each entry becomes a CustomData built from the first image id of promotionImg, its jump
        // type as a string and its jump link. Entries go to bannerList and homeItems in the same
        // order. A missing or empty list hides the whole banner container instead.
        if (null != res.data && res.data.list.size > 0) {
            for (fields in res.data.list) {
                val promotionImg = fields.promotionImg
                val data = CustomData(
                    ImageIdUtils.firstId(promotionImg), "" + fields.jumpType, fields.jumpLink,
                    "Banner", true
                )
                bannerList.add(data)
            }
            homeItems.addAll(res.data.list)
            bannerAdapter.notifyDataSetChanged()
            mainListAdapter!!.notifyDataSetChanged()
        } else {
            bannerViewHolder.containerView().visibility = View.GONE
        }
    }

    override fun onImSignReady(imSignResult: GetTXIMSignBean) {
        // Completes the loginWithTel path. The member id comes from preferences, where
        // showUserInfo or onLoginSuccess wrote it.
        loginIm(imSignResult.data.usersign, PrefsUtil.getString("MEMBER_ID"))
    }

    /**
     * If the stored pre-login result is still valid, the one-click popup is shown at once,
     * anchored at view. Otherwise a pre-login is requested first: success shows the popup, and
     * failure opens the full login screen.
     */
    fun checkLoginThenRun(view: View) {
        Logger.log("isPreLoginResultValid---" + GYManager.getInstance().isPreLoginResultValid)
        if (GYManager.getInstance().isPreLoginResultValid) {
            val loginResult = GYManager.getInstance().preLoginResult
            loginPopup.onPreLoginResult(loginResult)
            loginPopup.showPopup(view)
        } else {
            GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
                override fun onSuccess(response: GYResponse) {
                    Logger.log(response.toString())
                    val loginResult = GYManager.getInstance().preLoginResult
                    loginPopup.onPreLoginResult(loginResult)
                    loginPopup.showPopup(view)
                }

                override fun onFailed(response: GYResponse) {
                    Logger.log("response:$response")
                    loginPopup.dismissPopup()
                    val intent = Intent(mActivity, LoginActivity::class.java)
                    mActivity.startActivity(intent)
                }
            })
        }
    }

    /**
     * Reads the IM SDK status on each access; a status of 1 is the only value treated as logged
     * in.
     */
    val isImLoggedIn: Boolean
        get() = 1 == V2TIMManager.getInstance().loginStatus

    /**
     * 登录成功
     * @param res
     */
    override fun onLoginSuccess(res: UserLoginInfoBean) {
        // A response without data is ignored and the popup stays open. On success the token and
        // member id are stored, then user info is loaded, which leads to the IM login in
        // showUserInfo.
        if (null != res.data) {
            loginPopup.dismissPopup()
            PrefsUtil.putString("ACCESS_TOKEN", res.data.accessToken)
            PrefsUtil.putString("MEMBER_ID", "" + res.data.client.memberId)
            presenter.loadUserInfo()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The message list needs a token; opening it also resets the icon to the read image.
            R.id.imageB -> if (AccessTokenChecker.hasAccessToken(mActivity)) {
                mActivity.startActivity(Intent(mActivity, UserMsgListActivity::class.java))
                binding.imageB.setImageResource(R.mipmap.ic_message_yes)
            } else {
                checkLoginThenRun(view)
            }

            // Search opens without any token check.
            R.id.imageC -> mActivity.startActivity(Intent(mActivity, SearchActivity::class.java))

            // Feedback needs a token; without one the login flow starts instead.
            R.id.imageA -> if (AccessTokenChecker.hasAccessToken(mActivity)) {
                mActivity.startActivity(Intent(mActivity, FeedBackActivity::class.java))
            } else {
                checkLoginThenRun(view)
            }

            R.id.contactLayout -> {}
        }
    }

    /**
     * 此处初始化第一项banner列表【banner列表需放在item内】
     */
    fun initListAdapter() {
        mainListAdapter = MainListAdapter(mActivity)
    }

    /**
     * 构建消息提醒通知
     *
     * @param message 消息本体
     */
    fun showMessageNotification(message: String, nickName: String, senderId: String) {
        // Tapping the notification opens the chat screen. When a sender id is present, that id and
        // the name are passed along; otherwise the screen opens without extras.
        val intent = Intent()
        intent.setClass(mActivity, UserChatMsgActivity::class.java)
        if (!StringUtils2.isEmpty(senderId)) {
            intent.putExtra("receiverId", senderId)
            intent.putExtra("showName", nickName)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // replaced by the latest sender each time.
        val pi = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val manager = mActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(mActivity)

        //判断android版本是否大于8
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "notification_id"
            val channelName = "notification_name"
            // Creating a channel with an id that already exists does not add a second channel, so
            // calling this for every message keeps a single channel.
            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.canShowBadge()
            notificationChannel.enableVibration(true)
            manager.createNotificationChannel(notificationChannel)
            builder.setChannelId(channelId)
        }
        val notification = builder.setAutoCancel(true)
            .setPriority(Notification.PRIORITY_HIGH)
            .setSmallIcon(R.mipmap.app_icon_round)
            .setContentTitle(nickName).setContentText(message)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOnlyAlertOnce(false)
            .setWhen(System.currentTimeMillis()).setContentIntent(pi)
            .setDefaults(Notification.DEFAULT_LIGHTS).build()

        // The fixed id 10 makes each new message replace the previous notification rather than add
        // another.
        manager.notify(10, notification)
    }

    /**
     * Unregisters the bus listener added in initView and the IM listener added by
     * registerMsgListener, so neither keeps calling into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        MessageBus.getInstance().removeListener(this)
        if (::msgListener.isInitialized) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        }
    }

    /**
     * Reacts only to the "LoginTXIMAddListener" message. It repeats the IM login path and then
     * re-registers the message listener.
     */
    override fun onMessage(msg: String?) {
        // This branch mirrors autoLogin but skips its token and isImLoggedIn checks, so it always
        // attempts a login.
        if (!StringUtils2.isEmpty(msg) && "LoginTXIMAddListener" == msg) {
            val userData = UserInfoCache.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean::class.java)
            if (null != userData && null != userData.basicInfo) {
                if (!StringUtils2.isEmpty(userData.basicInfo.txusersign)) {
                    loginIm(userData.basicInfo.txusersign, userData.basicInfo.memberId)
                } else {
                    loginWithTel()
                }
            } else {
                presenter.loadUserInfo()
            }
            registerMsgListener()
        }
    }


    /**
     * 后台自查未登录
     */
    private fun loginWithTel() {
        // A fresh presenter replaces the current one before the request. The sign is looked up by
        // the stored phone number and delivered to onImSignReady.
        presenter = MainPresenter(this)
        val tel = PrefsUtil.getString("TEL")
        presenter.fetchImSign(tel)
    }

    /**
     * IM登录
     */
    fun loginIm(txUserSign: String?, memberId: String) {
        // The member id passes through IdFormatter.padUserId before use as the IM user id. Success
        // loads order numbers. Only error codes 6206 and 70014 trigger a fresh sign through
        // loginWithTel; any other error is only logged.
        V2TIMManager.getInstance().login(IdFormatter.padUserId(memberId), txUserSign, object : V2TIMCallback {
            override fun onSuccess() {
                Logger.log("imsdk---login---success")
                presenter.loadOrderNumbers()
            }

            override fun onError(code: Int, desc: String) {
                Logger.log("imsdk---login---failure, code:$code, desc:$desc")
                if (code == 6206 || code == 70014) {
                    loginWithTel()
                }
            }
        })
    }


    /**
     * 跳转app
     * */
    fun isPackageInstalled(str: String): Boolean {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // maps to false.
        return try {
            mActivity.packageManager.getPackageInfo(str, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Hands the string to whichever app handles ACTION_VIEW for that URI.
     */
    fun openUrl(str: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(str)
        startActivity(intent)
    }

    override fun onUserVisible(isVisibleToUser: Boolean, isFirstVisible: Boolean) {
        // Runs only the first time the fragment becomes visible. With a fresh presenter it checks
        // the app version and requests home info and the current collection page. Their results
        // come back through showAppVersion, the show callbacks and showCollections.
        if (!isVisibleToUser || !isFirstVisible) return
        presenter = MainPresenter(this)
        val versionName = AppUtils.getAppVersionName()
        presenter.checkAppVersion("android", versionName)
        presenter.loadHomeInfo("1,2,3,4,5", "1")
        presenter.loadCollections(pageIndex, pageSize, "")
    }

    /* *
     * 获取拍品列表
     */
    override fun showCollections(topicResult: CollectionListInfoUtilBean) {
        // A missing or empty page leaves the list and the row state untouched.
        if (null != topicResult.data) {
            if (topicResult.data.list.size > 0) {
                // Only a page-1 response clears earlier items, so load-more pages append while a
                // refresh replaces.
                if (collectionList.isNotEmpty() && pageIndex == 1) {
                    collectionList.clear()
                }
                for (fields in topicResult.data.list) {
                    // Image fields are rewritten in place through ImageIdUtils.extractIds before
                    // storage; the grid later loads thumbnail[0] from the result.
                    fields.imgs = ImageIdUtils.extractIds(fields.imgs)
                    fields.thumbnail = ImageIdUtils.extractIds(fields.thumbnail)
                }
                collectionList.addAll(topicResult.data.list)
                homeFindAdapter.notifyDataSetChanged()
                // Moves row 1 from the loading to the loaded view type; only the first call
                // changes the type.
                mainListAdapter?.onTabsLoaded()
            }
        }
    }

    /**
     * 获取Banner图对应跳转item
     */
    fun getHomeItems(): MutableList<MainHomeInfoBean.DataBean.ListBean> {
        // Returns the live list, not a copy, so callers see later changes and their own changes
        // reach the adapters.
        return homeItems
    }

    fun getCollectionList(): MutableList<CollectionListInfoUtilBean.DataBean.ListBean> {
        return collectionList
    }

    /**
     * Fixed two-row outer adapter. Row 0 is the banner header, and row 1 holds the inner grid,
     * whose content comes from homeFindAdapter rather than from this adapter.
     */
    inner class MainListAdapter(private val context: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater: LayoutInflater
        private var tabsLoaded: Boolean = false
        private var loadingTabsListener: (() -> Unit)? = null

        init {
            inflater = LayoutInflater.from(context)
        }

        /**
         * Position 0 gives headerType. Position 1 gives loadedTabsType once onTabsLoaded has run,
         * else loadingTabsType. getItemCount is fixed at 2, so no other position is requested.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> headerType
                1 -> if (tabsLoaded) {
                    loadedTabsType
                } else {
                    loadingTabsType
                }

                else -> -1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Only headerType inflates the banner; every other type, loaded or loading, builds
                // the grid row.
                headerType -> {
                    val bannerView = inflater.inflate(R.layout.item_home_top, parent, false)
                    bannerViewHolder = BannerViewHolder(bannerView)
                    BannerViewHolder(bannerView)
                }

                else -> {
                    val productStaggeredView =
                        LayoutInflater.from(context).inflate(R.layout.collection_list_info_util, parent, false)
                    ChildListViewHolder(productStaggeredView, mActivity as AppCompatActivity)
                }
            }
        }

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Only the header is bound here. The grid row needs no binding, because its inner adapter
         * was attached when the holder was created.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is BannerViewHolder -> {
                    holder.bindBanners()
                }

                else -> {

                }
            }
        }

        fun onTabsLoaded() {
            tabsLoaded = true
            // A changed view type at position 1 makes RecyclerView create a new grid row holder
            // instead of rebinding the old one.
            notifyItemChanged(1)
        }

        fun setLoadingTabsListener(listener: () -> Unit) {
            loadingTabsListener = listener
        }
    }

    override fun showGoods(res: MainHomeInfoBean) {

    }

    override fun showEndedSessions(res: AuctionSessionListBean) {

    }

    override fun showOrderNum(res: MineOrderNumBean) {

    }

    override fun onSessionExpired() {

    }

    override fun showRecommend(res: MainHomeInfoBean) {

    }

    override fun showRules(res: RulesInfoBean) {

    }

    override fun showCollectShops(res: MainCollectShopBean) {

    }

    override fun showUpcomingSessions(res: AuctionSessionListBean) {

    }

    override fun showCategories(res: MainCategoryBean) {

    }

    override fun showFloor(res: MainHomeInfoBean) {

    }

    override fun showHotList(res: MainHomeInfoBean) {

    }

    override fun showLive(res: MainHomeInfoBean) {

    }

    override fun showMineOrderNum(res: MineOrderNumBean) {

    }

    override fun showOngoingSessions(res: AuctionSessionListBean) {

    }

    override fun showNotice(res: MainHomeInfoBean) {

    }

    override fun showTopics(res: MainHomeInfoBean) {

    }

    /**
     * Configures the banner once per holder. Its height is 1.05 times the screen width, so 1080 px
     * wide gives 1134 px. Pages advance every 5000 ms, and the indicators sit on the right.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banner: MZBannerView<CustomData>
        val bannerContainer: ConstraintLayout

        init {
            banner = itemView.findViewById(R.id.banner)
            bannerContainer = itemView.findViewById(R.id.lin_banner_item)
            val layoutParams = banner.layoutParams
            layoutParams.height = (ScreenUtils.getScreenWidth() * 1.05).toInt()
            banner.layoutParams = layoutParams
            banner.setDelayedTime(5000)
            banner.setIndicatorVisible(true)
            banner.setIndicatorRes(R.mipmap.d_ico_orange_2, R.mipmap.d_ico_gray)
            banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT)
            banner.setIndicatorPadding(0, 0, 30, 0)
            //设置页面切换时的时间
            banner.setDuration(1000)
        }

        fun containerView(): ConstraintLayout {
            return bannerContainer
        }

        fun bindBanners() {
            // Passes the current bannerList and a factory that makes one BannerImageHolder per
            // page; this runs each time row 0 is bound.
            banner.setPages(
                bannerList
            ) { createBannerImageHolder() }
        }

        fun createBannerImageHolder(): BannerImageHolder {
            return BannerImageHolder()
        }
    }

    /**
     * Hosts the inner two-column staggered grid and attaches the shared homeFindAdapter once at
     * creation, with a spacing decoration given 0f.
     */
    inner class ChildListViewHolder(itemView: View, activity: AppCompatActivity) :
        RecyclerView.ViewHolder(itemView) {
        var childRecyclerView: ChildRecyclerView

        init {
            val staggeredGridLayoutManager = PersistentStaggeredGridLayoutManager(2)
            childRecyclerView = itemView.findViewById(R.id.childRecyclerView)
            childRecyclerView.layoutManager = staggeredGridLayoutManager
            childRecyclerView.addItemDecoration(StaggeredSpacingDecoration(0f))
            childRecyclerView.adapter = homeFindAdapter
        }
    }


    /**
     * Inner grid adapter that reads collectionList directly. Its item count is the list size, and
     * showCollections notifies it after each page.
     */
    inner class HomeFindAdapter : RecyclerView.Adapter<HomeFindAdapter.HomeFindViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): HomeFindViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.collection_list_info, parent, false)
            return HomeFindViewHolder(view)
        }

        override fun onBindViewHolder(homeFindViewHolder: HomeFindViewHolder, i: Int) {
            homeFindViewHolder.bindCollection(i)
        }

        override fun getItemCount(): Int {
            return collectionList.size
        }

        inner class HomeFindViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Keeps this holder's pending Glide target, so a recycled holder can cancel it before
             * loading the next item.
             */
            private var imageTarget: CustomTarget<Bitmap>? = null

            fun bindCollection(position: Int) {
                val productImage = itemView.findViewById<RadiuImageView>(R.id.productImage)
                val productTitle = itemView.findViewById<TextView>(R.id.productTitle)
                val productPrice = itemView.findViewById<TextView>(R.id.productPrice)
                val orderCount = itemView.findViewById<TextView>(R.id.orderCount)
                val shopInfoLayout = itemView.findViewById<LinearLayout>(R.id.shopInfoLayout)
                // Loads the first thumbnail, so the thumbnail list must not be empty.
                val target = collectionList[position].thumbnail[0]
                // Read at bind time: a refresh may have replaced the list when the bitmap arrives.
                val ratio = collectionList[position].ratio
                // Clearing the old target first stops a late bitmap for a previous item from
                // landing in this recycled view.
                imageTarget?.let { Glide.with(mActivity).clear(it) }
                imageTarget = Glide.with(mActivity)
                    .asBitmap()
                    .apply(ImageOptions.roundedOptions(5))
                    .placeholder(R.mipmap.app_base_placeholder)
                    .error(R.mipmap.app_base_placeholder)
                    .load(target)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val layoutParams = productImage.layoutParams
                            // Column width is half of the screen width minus 48 px, with integer
                            // division before the float conversion. A 1080 px screen gives (1080 -
                            // 48) / 2 = 516. Height is width times ratio, so a ratio of 1.5 gives
                            // 774.
                            val deviceWidth = ((ScreenUtils.getScreenWidth() - 48) / 2).toFloat()
                            layoutParams.width = deviceWidth.toInt()
                            layoutParams.height = (deviceWidth * ratio).toInt()
                            // A ratio of 0, or one small enough to round down to 0, falls back to
                            // a square image, 516 by 516 in the example above.
                            if (layoutParams.height == 0) {
                                layoutParams.height = deviceWidth.toInt()
                            }
                            productImage.layoutParams = layoutParams
                            productImage.setImageBitmap(resource)
                        }

                        // When Glide clears the target, the placeholder is shown, so the view does
                        // not keep showing a released bitmap.
                        override fun onLoadCleared(placeholder: Drawable?) { productImage.setImageDrawable(placeholder) }
                    })
                productTitle.text = collectionList[position].collectionName
                productPrice.text = collectionList[position].price
                // auctionStatus 2 is the only value that shows orderCount.
                if (collectionList[position].auctionStatus == 2) {
                    orderCount.visibility = View.VISIBLE
                } else {
                    orderCount.visibility = View.GONE
                }
                // Clicks are taken only on the shop info area, and the position is captured when
                // the item is bound.
                shopInfoLayout.setOnClickListener {
                    onCollectionClick(
                        position
                    )
                }
            }

            private fun onCollectionClick(position: Int) {
                // The detail screen receives the item's auctionId as collectionId and its
                // auctionType as collectType.
                val intent = Intent(mActivity, BidCollectionDetailActivity::class.java)
                intent.putExtra("collectionId", collectionList[position].auctionId)
                intent.putExtra("collectType", collectionList[position].auctionType)
                mActivity.startActivity(intent)
            }
        }
    }

    /**
     * One instance per banner page, created by the factory in bindBanners. It inflates the banner
     * image layout and binds by page position.
     */
    inner class BannerImageHolder : MZViewHolder<CustomData?> {
        lateinit var imageView: ImageView

        override fun createView(context: Context?): View {
            val view = LayoutInflater.from(this@MainFragment.context).inflate(R.layout.collection_banner_list, null)
            imageView = view.findViewById(R.id.iv_result)
            return view
        }

        override fun onBind(context: Context?, position: Int, data: CustomData?) {
            // data must not be null; the image url is loaded with rounded options of 2.
            Glide.with(mActivity).load(data!!.url).apply(ImageOptions.roundedOptions(2)).into(imageView)
            imageView.setOnClickListener { view: View ->
                onBannerClick(
                    position,
                    view
                )
            }
        }

        private fun onBannerClick(position: Int, view: View) {
            // Looks up homeItems by the page position, which relies on showBanners having filled
            // bannerList and homeItems in step. jumpType 1 opens a collection or lot detail, 2 an
            // auction detail, 3 an internal or web link, 4 an external URL, and 5 another app or
            // its download page. Any other value does nothing.
            val info = homeItems[position]
            Logger.log("jumpType---" + info.jumpType)
            when (info.jumpType) {
                "1" -> if (info.jumpTypeA.toInt() == 1) {
                    val intent = Intent(mActivity, BidCollectionDetailActivity::class.java)
                    intent.putExtra("collectionId", info.collectionId)
                    intent.putExtra("collectType", "2")
                    mActivity.startActivity(intent)
                } else {
                    val intent: Intent = when (info.auctionType.toInt()) {
                        1 -> {
                            Intent(mActivity, AuctionLotOnLineDetailActivity::class.java)
                        }

                        else -> {
                            Intent(mActivity, AuctionLotOffLineDetailActivity::class.java)
                        }
                    }
                    intent.putExtra("goodLotId", info.lotId)
                    intent.putExtra("auctionId", info.auctionId)
                    intent.putExtra("auctionType", info.auctionType)
                    mActivity.startActivity(intent)
                }

                "2" -> if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    val intent = Intent(mActivity, AuctionDetailActivity::class.java)
                    intent.putExtra("auctionId", homeItems[position].auctionId)
                    intent.putExtra("auctionType", homeItems[position].auctionType)
                    mActivity.startActivity(intent)
                } else {
                    checkLoginThenRun(view)
                }

                "3" -> if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    // Links need a token. A link whose host differs from the fixed host opens in
                    // WebPageActivity, while a link on that host is read for its target query
                    // parameter instead.
                    if (!StringUtils2.isEmpty(homeItems[position].jumpLink)) {
                        // URL throws MalformedURLException if jumpLink is not an absolute URL; such a
                        // link is ignored.
                        val url = try {
                            URL(homeItems[position].jumpLink)
                        } catch (e: MalformedURLException) {
                            return
                        }
                        Logger.log("url.host---" + url.host)
                        if (url.host != "dc.huibao.example") {
                            val intent = Intent(mActivity, WebPageActivity::class.java)
                            intent.putExtra("url", homeItems[position].jumpLink)
                            mActivity.startActivity(intent)
                        } else {
                            val params = UrlParamParser.parseQuery(url)
                            // Only the target values openshop and appraise open a screen; a
                            // missing or different target does nothing.
                            val targetName = params["target"] as String?
                            if (targetName == "openshop") {
                                startActivity(Intent(mActivity, ShopOpenActivity::class.java))
                            }
                            if (targetName == "appraise") {
                                startActivity(Intent(mActivity, AppRaisUploadActivity::class.java).putExtra("uploadType", "2"))
                            }
                        }
                    }
                } else {
                    checkLoginThenRun(view)
                }

                "4" -> openUrl(homeItems[position].jumpLink)
                "5" -> {
                    val intent = Intent()
                    // If the named package is installed, its splash activity is started through an
                    // explicit component; otherwise a download page opens through openUrl.
                    if (isPackageInstalled("com.dingcang.jianding")) {
                        intent.component =
                            ComponentName("com.dingcang.jianding", "com.dingcang.jianding.ui.splash.SplashActivity")
                        startActivity(intent)
                    } else {
                        openUrl("https://h5.huibao.example/downloadapp.html")
                    }
                }

                else -> {}
            }
        }
    }


    /**
     * Plain adapter over bannerList that loads each entry's url into iv_result; showBanners
     * notifies it after adding entries.
     */
    inner class CollectionBannerAdapter : RecyclerView.Adapter<CollectionBannerAdapter.CollectionBannerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): CollectionBannerViewHolder {
            val view = LayoutInflater.from(this@MainFragment.context).inflate(R.layout.collection_banner_list, parent, false)
            return CollectionBannerViewHolder(view)
        }

        override fun onBindViewHolder(
            collectionBannerViewHolder: CollectionBannerViewHolder,
            i: Int
        ) {
            collectionBannerViewHolder.bindImage(i)
        }

        override fun getItemCount(): Int {
            return bannerList.size
        }

        inner class CollectionBannerViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            fun bindImage(position: Int) {
                Logger.log("bindPosition---$bannerList")
                val imageView = itemView.findViewById<ImageView>(R.id.iv_result)
                Glide.with(mActivity).load(bannerList[position].url).into(imageView)
            }

        }
    }

    inner class MsgListener : V2TIMAdvancedMsgListener() {
        /**
         * Turns each new IM message into a one-line preview. Image and custom elements become
         * fixed placeholder text, text elements give their text, and any other type gives an empty
         * string.
         */
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            // msg must not be null here.
            val groupID = msg!!.groupID
            val userID = msg.userID
            Logger.log("onRecvNewMessage---:$userID")
            var content = ""
            when (msg.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    content = "[图片]"
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    content = "[自定义消息]"
                }

                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                    content = msg.textElem.text
                }
            }
            // In the foreground nothing is shown while the chat screen is on top. Otherwise a
            // message with a user id marks the icon unread and opens a TitleTextWindow. In the
            // background a system notification is posted only when shouldNotify allows it, with no
            // user id check.
            if (AppProcessHelper.isAppForeground()) {
                if (ActivityUtils.getTopActivity() is UserChatMsgActivity) {
                    Logger.log("当前界面不显示")
                } else {
                    if (!StringUtils2.isEmpty(userID)) {
                        updateMessageIcon()
                        val window = TitleTextWindow(mActivity)
                        window.show(msg.nickName, content, msg.sender)
                    }
                }
            } else {
                if (AppProcessHelper.shouldNotify(
                        mActivity,
                        DCApplication.instance.packageName
                    )
                ) {
                    showMessageNotification(content, msg.nickName, msg.sender)
                }
            }
        }
    }

    override fun showAppVersion(res: AppVersionBean) {
        // version must parse as a decimal integer and is compared with the installed version code.
        // For example, 105 against 104 opens the dialog, while 104 does not. Missing data or a
        // missing version skips the check.
        if (null != res.data) {
            val code = AppUtils.getAppVersionCode()
            if (null != res.data.version) {
                if (Integer.parseInt(res.data.version) > code) {
                    showUpdateDialog(res)
                }
            }
        }
    }

    /**
     * 用户获取自身信息
     * @param res
     */
    override fun showUserInfo(res: UserInfoBean) {
        // Caches the whole profile for autoLogin and onMessage, and stores member id, phone, name
        // and avatar in preferences. MEMBER_ID feeds onImSignReady and TEL feeds loginWithTel.
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, res.data)
        PrefsUtil.putString("MEMBER_ID", "" + res.data.basicInfo.memberId)
        PrefsUtil.putString("TEL", res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME", res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR", res.data.basicInfo.headimg)
        //自动登录IM
        if (!StringUtils2.isEmpty(res.data.basicInfo.txusersign)) {
            loginIm(res.data.basicInfo.txusersign, res.data.basicInfo.memberId)
        } else {
            loginWithTel()
        }
    }

}
