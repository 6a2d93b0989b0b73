/*
 * Plays a live auction stream, shows the current lot with its countdown and latest bids, and lets
 * the member step a candidate price up or down and send it as a bid over Tencent IM. Two paths
 * feed the screen: presenter callbacks (session, current lot, bid history, balance) requested in
 * initData, and group custom messages parsed by MessageListener while the room is open. Both paths
 * write the same fields (auctionStarted, lotStatus, sessionStatus, currentPrice, priceStep,
 * bidHistory, lotInfoBean), and onClick reads them to decide whether a bid may be sent.
 * showSessionList must arrive before playback, group joining and the balance load, because it
 * supplies the stream URL, group id, bid receiver and the ratio that showUserInfo reads. Leaving
 * the room ends in exitLive, which detaches the IM listener, quits the group, stops the player and
 * the float-window service, and finishes.
 */
package com.ixnotix.dingzang.uiview.module_auction.live.uiview

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveBidHistroyBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveBidHistroyFromServiceBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveCacheLotInfoBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveCurrentLotInfoBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveOnLineReceiveMsgBean
import com.ixnotix.dingzang.model.dc.auction.live.LivePayInfoBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveRulesInfoBean
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.service.LiveFloatWindowService
import com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview.AuctionDetailActivity
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.ixnotix.dingzang.utils.easypopup.auction.DepositMoneyPopup
import com.ixnotix.dingzang.utils.easypopup.live.OnAsyncWinnerPopup
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView

import app.base.BindingViewHolder
import app.ui.binding.LiveRoomBinding
import app.ui.binding.StatsBinding
import app.auction.live.AuctionLivePresenter
import app.auction.live.AuctionLiveView
import app.prefs.PrefsUtil
import app.util.IdFormatter
import app.message.MessageListener as BusMessageListener
import app.message.MessageBus
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.log.Logger
import app.image.PermissionUtil
import com.blankj.utilcode.util.ServiceUtils
import app.text.GsonFactory
import com.blankj.utilcode.util.StringUtils
import app.dialog.DialogBuilder

import org.greenrobot.eventbus.EventBus

import java.io.UnsupportedEncodingException

/**
 * Besides the presenter view, this activity is the click listener for every control registered in
 * initListeners and the listener for the deposit popup, the message bus and the winner popup, so
 * their callbacks all land on the shared fields below.
 */
class AuctionLiveOnLineActivity : BaseActivity<LiveRoomBinding, AuctionLivePresenter>(), AuctionLiveView, View.OnClickListener, DepositMoneyPopup.OnDepositListener, BusMessageListener, OnAsyncWinnerPopup.ConfirmListener {

    /**
     * lotStatus uses these two values locally; other values are copied straight from server data
     * and from IM messages.
     */
    companion object {
        // 竞拍中
        private const val LOT_STATUS_START = 1

        // 中拍
        private const val LOT_STATUS_OUT = 2

    }

    /**
     * The bid list adapter is created here, and showBidHistory, addBidRecord and the IM handler
     * call notifyDataSetChanged on it, so they need this to have run. The ten clicked views all go
     * to onClick.
     */
    override fun initListeners() {
        val layoutManager = LinearLayoutManager(this)
        liveRecordAdapter = LiveBidHistroyListAdapter()
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = liveRecordAdapter
        binding.closeImage.setOnClickListener(this)
        binding.shareImage.setOnClickListener(this)
        binding.cameraImage.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
        binding.coverImage.setOnClickListener(this)
        binding.rowFive.setOnClickListener(this)
        binding.rowSixteen.setOnClickListener(this)
        binding.rowTwo.setOnClickListener(this)
        binding.rowFour.setOnClickListener(this)
        binding.linLivePay.setOnClickListener(this)
    }

    /**
     * Portrait render target; onConfigurationChanged moves the player to renderViewLand in
     * landscape and back here in portrait.
     */
    lateinit var renderView: TXCloudVideoView
    lateinit var renderViewLand: TXCloudVideoView
    /**
     * Created in initView; its observer updates playerConnected, which gates the exit dialogs,
     * landscape mode and the back button path.
     */
    lateinit var livePlayer: V2TXLivePlayer

    /**
     * Taken from the first session in showSessionList; its ratio and infinite values are read by
     * showUserInfo and by the bid button, so the session list must arrive before either runs.
     */
    lateinit var listBean: AuctionSessionListBean.DataBean.ListBean

    /**
     * Holds at most one running countdown; startCountdown cancels the old one before creating a
     * new one, and onDestroy cancels it.
     */
    var timer: CountDownTimer? = null


    /**
     * Deposit popup shown when the member has no account, is not in a biddable state or lacks the
     * balance for the candidate price.
     */
    lateinit var depositMoneyPopup: DepositMoneyPopup


    // 是否可以出价
    var auctionStarted = false

    // 是否已连接到播流的标志，用于控制退出播放的逻辑处理
    var playerConnected = true

    /**
     * Adapter over bidHistory, showing at most three rows.
     */
    lateinit var liveRecordAdapter: LiveBidHistroyListAdapter

    // 底部界面 状态 默认 -2
    var lotStatus = -2


    // 当前拍卖玩法
    var bidRule = 1

    // 当前出价
    var currentPrice = 0

    // 加减价差
    var priceStep = 0

    // 是否以起拍价出价
    var bidAtStartPrice = false

    // id 信息
    var auctionId = ""
    /**
     * IM group that carries room messages; while it is empty joinImGroup and quitImGroup do
     * nothing.
     */
    var liveGroupId = ""
    /**
     * Padded member id of the session, used as the receiver of bid messages; sendBidMessage sends
     * nothing while it is empty.
     */
    var imUserId = ""

    //点击重连间隔 ms
    val reconnectIntervalMs = 1500

    /**
     * Local copy of the current lot (id, name, start price, current price, image, leading member),
     * filled by initCurrentLotInfo and updateCachedLot and read by the price buttons and the bid
     * button.
     */
    lateinit var lotInfoBean: LiveCacheLotInfoBean

    /**
     * Set only when showUserInfo gets data, so the bid button checks isInitialized before reading
     * the balance.
     */
    lateinit var userInfoBean: AuctionUserInfoBean.DataBean

    /**
     * Shown only when the winning member id equals the stored MEMBER_ID; its confirm comes back as
     * onWinnerConfirm.
     */
    lateinit var winnerPopup: OnAsyncWinnerPopup

    /**
     * Stream URL from the session; when empty, playback, reconnect and orientation restarts do not
     * call startLivePlay.
     */
    var liveUrl = ""

    //上次重连时间(ms)
    var lastReconnectTime = 0L

    /**
     * Registered with V2TIMManager in initView and removed in exitLive.
     */
    lateinit var messageListener: MessageListener

    /**
     * Starts at 1, then takes the session status and later each auctionstatus message; bidding and
     * the float-window prompt both require the value 1.
     */
    var sessionStatus = 1

    /**
     * Must be non-empty for showTipsInfo to open the rules page; onAgreementClick sets it before
     * requesting the text.
     */
    var rulesTitle = ""
    var tipText = ""
    var tipTextExtra = ""
    /**
     * Request code passed with the overlay-permission settings screen.
     */
    var overlayPermissionRequestCode = 1001

    /**
     * Runs once at startup: joins the message bus, keeps the screen on, locks portrait, reads
     * auctionId, builds the player and registers the IM and popup listeners. auctionId stays ""
     * when the extra is missing or empty, and initData then skips the session request.
     */
    override fun initView() {
        MessageBus.getInstance().addListener(this)

        // 设置当前Activity界面保持亮屏，即用户停留在该页面不会触发自动锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The emptiness check is what makes the following non-null assertion hold.
        if (!StringUtils.isEmpty(intent.getStringExtra("auctionId"))) {
            auctionId = intent.getStringExtra("auctionId")!!
        }

        // 获取视频播放View
        renderView = findViewById<TXCloudVideoView>(R.id.txcvv_main)
        // Landscape render target, only attached to the player in onConfigurationChanged.
        renderViewLand = findViewById<TXCloudVideoView>(R.id.txcvv_main_land)

        // 创建直播播放器
        livePlayer = V2TXLivePlayerImpl(this)
        // 设置视频View
        livePlayer.setRenderView(renderView)
        // 设置视频渲染模式
        livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
        // 设置视频渲染方向
        livePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
        //设置缓存时间
        livePlayer.setCacheParams(1f, 5f)
        //设置回调
        livePlayer.setObserver(LivePlayerObserver())
        //截图
        livePlayer.snapshot()

        // The listener is an inner class, so group messages can write this activity's fields and
        // views directly.
        messageListener = MessageListener()
        V2TIMManager.getInstance().addSimpleMsgListener(messageListener)

        // The popup reports back through this activity as its listener.
        depositMoneyPopup = DepositMoneyPopup(this)
        depositMoneyPopup.setOnDepositListener(this)

        // Created empty up front so the IM handler and click logic can read its fields before any
        // lot has been loaded.
        lotInfoBean = LiveCacheLotInfoBean()
        winnerPopup = OnAsyncWinnerPopup(this)
        winnerPopup.setListener(this)
    }

    /**
     * 初始化viewBinding
     */
    override fun createBinding(): LiveRoomBinding {
        return LiveRoomBinding.inflate(layoutInflater)
    }

    /**
     * Rows come from bidHistory, where index 0 is always the newest bid: showBidHistory reverses
     * the server list and addBidRecord inserts at the front.
     */
    inner class LiveBidHistroyListAdapter : RecyclerView.Adapter<LiveBidHistroyListAdapter.BidViewHolder>() {
        inner class BidViewHolder(binding: StatsBinding) : BindingViewHolder<StatsBinding>(binding)

        override fun getItemCount(): Int {
            /**
             * Caps the list at three rows, e.g. 5 bids show 3, 2 bids show 2.
             */
            return if (bidHistory.size <= 3) bidHistory.size else 3
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidViewHolder {
            val binding = StatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BidViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BidViewHolder, position: Int) {
            // bidType "0" is labelled as an on-site bid and "1" as an online bid; any other value
            // leaves whatever text the recycled row held.
            val bean = bidHistory[position]
            if ("0" == bean.bidType) {
                holder.binding.valueThree.text = "现场出价"
            } else if ("1" == bean.bidType) {
                holder.binding.valueThree.text = "线上出价"
            }

            holder.binding.valueTwo.text = bean.price

            // Only the first row is the leader; it reads as sold instead once lotStatus equals
            // LOT_STATUS_OUT, which the sold branch of the IM handler sets. Every other row is
            // marked as outbid in grey.
            if (position == 0) {
                holder.binding.valueFour.text = "领先"
                if (lotStatus == LOT_STATUS_OUT) {
                    holder.binding.valueFour.text = "中拍"
                }
                holder.binding.valueFour.setTextColor(holder.binding.valueFour.resources.getColor(R.color.color_BF0035))
                holder.binding.valueTwo.setTextColor(holder.binding.valueFour.resources.getColor(R.color.color_30))
            } else {
                holder.binding.valueFour.text = "出局"
                holder.binding.valueFour.setTextColor(holder.binding.valueFour.resources.getColor(R.color.color_666666))
                holder.binding.valueTwo.setTextColor(holder.binding.valueFour.resources.getColor(R.color.color_666666))
            }

            //判断是否是当前登录人的出价数据
            if (!StringUtils.isEmpty(bean.memberId)) {
                if (bean.memberId.toInt() == PrefsUtil.getString("MEMBER_ID").toInt()) {
                    holder.binding.valueOne.visibility = View.VISIBLE
                } else {
                    holder.binding.valueOne.visibility = View.INVISIBLE
                }
            } else {
                holder.binding.valueOne.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Newest-first bid list shared by the adapter, the history load, IM messages and the price
     * buttons, where size 0 means the lot has no bids yet.
     */
    var bidHistory = mutableListOf<LiveBidHistroyBean>()

    //格式化数据
    fun formatCountdown(countdownTime: Long): String {
        val oneMin = 60 * 1000L
        val mins: Long = countdownTime / oneMin
        val seconds = (countdownTime - mins * oneMin) / 1000
        val min = if (mins < 10) "0$mins" else mins.toString() + ""
        val sec = if (seconds < 10) "0$seconds" else seconds.toString() + ""
        return "$min:$sec"
    }

    /**
     * 退出直播
     * */
    fun exitLive() {
        EventBus.getDefault().unregister(this)
        if (messageListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(messageListener)
        }
        //退出当前 tx group
        quitImGroup()
        if (livePlayer != null) {
            // 先暂停音视频，再停止播放
            livePlayer.pauseAudio()
            livePlayer.pauseVideo()
            livePlayer.stopPlay()
        }
        // The service is found by this class-name string, so it must match
        // LiveFloatWindowService's full name.
        if (ServiceUtils.isServiceRunning("com.ixnotix.dingzang.service.LiveFloatWindowService")) {
            LiveFloatWindowService().onDestroy()
            stopService(Intent(this, LiveFloatWindowService::class.java))
        }
        finish()

    }

    /**
     * Copies each server record into a LiveBidHistroyBean, appends it, then reverses the whole
     * list so the last server record comes first: server order 100, 200, 300 becomes 300, 200, 100
     * and 300 shows as the leader. An empty response leaves the list and lotStatus untouched.
     */
    override fun showBidHistory(res: LiveBidHistroyFromServiceBean) {
        if (res.data.isNotEmpty()) {
            for (data in res.data) {
                val bean = LiveBidHistroyBean()
                bean.auctionid = data.auctionid
                bean.lotid = data.lotid
                bean.lotname = data.lotname
                bean.bidType = data.bidType
                bean.price = data.price
                bean.memberId = data.memberId
                bean.nexbid = data.nexbid
                bidHistory.add(bean)
            }
            //数据倒序
            bidHistory.reverse()

            // Marks the lot as bidding so the first row reads as leading rather than sold.
            lotStatus = LOT_STATUS_START
            liveRecordAdapter.notifyDataSetChanged()
        }
    }


    /*加一手价格*/
    fun increaseCurrentPrice() {
        Logger.log("goodNextPrice---111---" + currentPrice)
        if (priceStep > 0) {
            currentPrice += priceStep
        }
        Logger.log("getGoodJumpPrice---goodNextPrice---" + currentPrice)
    }


    /*减一手价格*/
    fun decreaseCurrentPrice() {
        Logger.log("goodNextPrice---2222----" + currentPrice)
        if (priceStep > 0) {
            currentPrice -= priceStep
        }
        Logger.log("Previous---goodNextPrice---" + currentPrice)
    }

    /**
     * Sets the title first because showTipsInfo only opens the rules page when rulesTitle is
     * non-empty.
     */
    override fun onAgreementClick() {
        rulesTitle = "支付协议"
        presenter.loadTipsInfo("auctionaccount")
    }

    /**
     * Fallback when no cached IM signature exists or login is rejected: asks for a new signature
     * by the stored phone number, and showTxImSign then logs in with it.
     */
    fun requestAuthByPhone() {
        val telephone: String = PrefsUtil.getString("TEL")
        presenter.loadTxImSign(telephone)

    }

    /**
     * Sends the chosen top-up amount for this auction; the payment order comes back in
     * showPayDeposit.
     */
    override fun onRechargeConfirm(addPrice: String) {
        presenter.loadPayDeposit(auctionId, addPrice)
    }

    /* 退出直播界面 */
    fun exitLiveOnConfirm(mActivity: AuctionLiveOnLineActivity) {
        mActivity.exitLive()
    }

    fun exitLiveOnCancel(mActivity: AuctionLiveOnLineActivity) {
        mActivity.exitLive()

    }

    /**
     * 开启悬浮窗，小屏播放模式
     */
    fun startFloatWindowWithPermission(mActivity: AuctionLiveOnLineActivity) {
        if (PermissionUtil.hasOverlayPermission(mActivity)) {
            mActivity.moveTaskToBack(true)
            val serviceIntent = Intent(mActivity, LiveFloatWindowService::class.java)
            serviceIntent.putExtra("liveplayurl", mActivity.liveUrl)
            mActivity.startService(serviceIntent)

        } else {
            ToastUtils.showShort("去开启悬浮窗权限")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0 及以上
                mActivity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), mActivity.overlayPermissionRequestCode)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:" + mActivity.packageName)
                mActivity.startActivityForResult(intent, mActivity.overlayPermissionRequestCode)
            }
        }
    }

    /**
     * Back-button exit dialog; both answers leave the room.
     */
    fun exitLiveOnBackConfirm(mActivity: AuctionLiveOnLineActivity) {
        mActivity.exitLive()
    }

    fun exitLiveOnBackCancel(mActivity: AuctionLiveOnLineActivity) {
        mActivity.exitLive()
    }

    /**
     * Cancel answer of the float-window prompt in exitLiveWithConfirm.
     */
    fun exitLiveOnWarningConfirm(mActivity: AuctionLiveOnLineActivity) {
        mActivity.exitLive()

    }

    /**
     * Used only from the back-button prompt and passes auctionType "3", while the other
     * detail-page paths in onClick pass "2".
     */
    fun openAuctionDetail(mActivity: AuctionLiveOnLineActivity) {
        val intent = Intent(mActivity, AuctionDetailActivity::class.java)
        intent.putExtra("auctionId", mActivity.auctionId)
        intent.putExtra("auctionType", "3")
        mActivity.startActivity(intent)
    }

    /**
     * 1 is the IM SDK's logged-in status; any other status sends joinImGroup through a login
     * first.
     */
    fun isImLoggedIn() = 1 == V2TIMManager.getInstance().loginStatus

    /**
     * Lot status "1" turns bidding on and fills the lot panel; any other status, or no data, turns
     * bidding off, shows the mic image, hides the countdown and row nine, and shows the paused
     * label.
     */
    override fun showCurrentLot(res: LiveCurrentLotInfoBean) {
        if (res.data != null) {
            if ("1" == res.data!!.lot.lotstatus) {
                auctionStarted = true
                initCurrentLotInfo(res.data!!)
            } else {
                auctionStarted = false
                binding.micImage.visibility = View.VISIBLE
                binding.rowEleven.visibility = View.INVISIBLE
                binding.rowNine.visibility = View.INVISIBLE
                binding.nameText.text = "暂停出价"
            }
        } else {
            auctionStarted = false
            binding.micImage.visibility = View.VISIBLE
            binding.rowEleven.visibility = View.INVISIBLE
            binding.rowNine.visibility = View.INVISIBLE
            binding.nameText.text = "暂停出价"
        }
    }

    @SuppressLint("SetTextI18n")
    fun initCurrentLotInfo(data: LiveCurrentLotInfoBean.DataBean) {
        // 设置 底部界面 lotStatus
        if (!StringUtils.isEmpty(data.lot.lotstatus)) {
            lotStatus = data.lot.lotstatus.toInt()
        }
        Logger.log("initCurrentLotInfo---lotStatus---" + lotStatus)
        // 缓存当前拍品信息
        lotInfoBean.setLotid(data.lot.lotid.toInt())
        lotInfoBean.setLotname(data.lot.lotname)
        lotInfoBean.setLotStartPrice(data.lot.startprice.toInt())
        lotInfoBean.setLotCurrentPrice(data.lotcurrentprice.toInt())

        binding.micImage.visibility = View.INVISIBLE
        binding.rowThirteen.visibility = View.VISIBLE
        // 计算剩余时间
        val endTimeStr = (data.setting.starttime.toInt() + data.setting.duration.toInt() - 1).toLong()
        val endTimeEnd = endTimeStr > TimeUtils.getNowMills() / 1000
        if (endTimeEnd) {
            binding.rowEleven.visibility = View.VISIBLE
            // 显示时间
            val countDown = endTimeStr - TimeUtils.getNowMills() / 1000
            startCountdown(countDown)
        }
        // 加价幅度
        priceStep = data.setting.ladder.toInt()
        currentPrice = data.lotcurrentprice.toInt()

        val imgsArray = data.lot.imgs
        // imgs is a comma-separated list and its first entry is used both as the cached image and
        // as the thumbnail; a value with no comma gives a one-element list.
        val array = imgsArray.split(",")
        lotInfoBean.setLotimg(data.lot.imgs.split(",")[0])


        Glide.with(binding.avatarImage).load(array[0]).into(binding.avatarImage)

        // Pads the lot number to three digits: 7 shows "Lot 007", 42 "Lot 042", 123 "Lot 123".
        if (data.lot.lotid.toInt() < 10) {
            binding.countText.text = "Lot 00" + data.lot.lotid
        } else if (data.lot.lotid.toInt() < 100) {
            binding.countText.text = "Lot 0" + data.lot.lotid
        } else {
            binding.countText.text = "Lot " + data.lot.lotid
        }

        binding.descText.text = "" + data.lot.lotname
        binding.noticeText.text = "" + data.lot.startprice
        binding.tagText.text = data.setting.ladder
        // Type 1 labels the price as the start price and type 2 as the current price; other types
        // keep the previous label.
        if (1 == data.type) {
            binding.hintText.text = "起拍价格"
        } else if (2 == data.type) {
            binding.hintText.text = "当前价格"
        }
        binding.labelText.text = "" + data.lotcurrentprice
    }

    // 启动倒计时
    fun startCountdown(timeMax: Long) {
        timer?.cancel()
        // 创建 CountDownTimer 对象，总时长为 timeMax 秒，间隔时间为 1 秒
        timer = object : CountDownTimer(timeMax * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // 向上取整
                val millisLeft = Math.ceil(millisUntilFinished.toDouble()).toLong()

                // 更新界面上显示的时间
                if (millisLeft > 0) {
                    val time = formatCountdown(millisLeft)
                    binding.priceText.text = time.split(":").toTypedArray()[0]
                    binding.statusText.text = time.split(":").toTypedArray()[1]
                }
            }

            // When time runs out, rowTwelve is shown and both fields read 00.
            override fun onFinish() {
                binding.rowTwelve.visibility = View.VISIBLE
                // 倒计时结束后需要执行的代码
                binding.priceText.text = "00"
                binding.statusText.text = "00"
            }
        }
        timer?.start()
    }

    /**
     * Logs in with the fresh signature and the stored MEMBER_ID; a successful login goes on to
     * join the group.
     */
    override fun showTxImSign(res: GetTXIMSignBean) {
        val userSign = res.data.usersign
        val memberId = PrefsUtil.getString("MEMBER_ID")
        loginIm(userSign, memberId)
    }

    /**
     * Opens the rules page only when a title was set and data came back; otherwise the response is
     * dropped.
     */
    override fun showTipsInfo(res: AuctionTipsInfoBean) {
        if (!StringUtils.isEmpty(rulesTitle) && res.data != null) {
            val intent = Intent(this, RulesActivity::class.java)
            intent.putExtra("RulesTitle", rulesTitle)
            intent.putExtra("RulesContent", res.data.content)
            startActivity(intent)
        }
    }


    /**
     * Reads the cached user info. A missing cache or basic info falls back to requestAuthByPhone,
     * and an empty cached signature does nothing. Otherwise it logs in with the cached signature
     * and member id.
     */
    fun loginImWithUserInfo() {
        val userInfoBean = UserInfoCache.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean::class.java)
        val basicData = userInfoBean?.basicInfo ?: return requestAuthByPhone()

        // 检查 txUserSign 是否为空
        if (!StringUtils.isEmpty(basicData.txusersign)) {
            val loginName = basicData.memberId
            loginIm(basicData.txusersign, loginName)
        }
    }


    /**
     * Only the exact bus message "UserPaySuccess" triggers a reload; other messages are ignored.
     */
    override fun onMessage(msg: String?) {
        val json = msg
        if (!StringUtils.isEmpty(json) && "UserPaySuccess" == json) {
            //刷新余额
            presenter.loadUserInfo(auctionId)
        }
    }


    /**
     * Wraps needPay and outTradeNo in a PayDepositInfoBean with an empty rechargeId and opens the
     * payment screen with extras "data", "price" (needPay as a string), "backnum" 2 and the
     * pay-type label.
     */
    override fun showPayDeposit(res: PayDepositBean) {
        val toPayIntent = Intent(this, PayDepositActivity::class.java)
        val bundle = Bundle()
        val payInfoBean = PayDepositInfoBean()
        payInfoBean.needPay = res.data.needPay
        payInfoBean.outTradeNo = res.data.outTradeNo
        payInfoBean.rechargeId = ""
        bundle.putSerializable("data", payInfoBean)
        bundle.putSerializable("price", "" + res.data.needPay)
        bundle.putInt("backnum", 2)
        bundle.putString("payType", "开通竞拍账户")
        toPayIntent.putExtras(bundle)
        startActivity(toPayIntent)
    }

    /**
     * listBean must already be set by showSessionList. The shown balance is availableAmount *
     * ratio, e.g. 500 with ratio 10 displays "1:10" and "5000". A negative amount swaps in
     * rowThree instead. No data means no account for the session.
     */
    override fun showUserInfo(res: AuctionUserInfoBean) {
        if (res.data == null) return // 未开通竞拍账户：出价时打开保证金弹窗
        // 绑定数据
        depositMoneyPopup.bindData(listBean.ratio, "", res.data.availableAmount, listBean.infinite)
        userInfoBean = res.data
        // A balance of zero still counts as an open account and shows rowOne, e.g. 0 with ratio 10
        // shows "1:10" and "0".
        if (res.data.availableAmount >= 0) {
            binding.rowThree.visibility = View.GONE
            binding.rowOne.visibility = View.VISIBLE
            binding.titleText.text = "1:" + listBean.ratio
            binding.subtitleText.text = "" + res.data.availableAmount * listBean.ratio
        } else {
            binding.rowOne.visibility = View.GONE
            binding.rowThree.visibility = View.VISIBLE

        }

    }

    /**
     * Uses only the first session; an empty list leaves listBean unset and starts no playback,
     * group join or balance load.
     */
    override fun showSessionList(res: AuctionSessionListBean) {
        // 获取场次信息
        if (res.data.list.size > 0) {
            listBean = res.data.list[0]
            sessionStatus = listBean.status
            liveUrl = listBean.liveplayurl
            liveGroupId = listBean.livegroup
            // Bids are sent to this padded form of the session's member id.
            imUserId = IdFormatter.padUserId(listBean.memberId)
            // 设置直播地址，开始播放
            if (!StringUtils.isEmpty(liveUrl)) {
                livePlayer.startLivePlay(liveUrl)
            }
            // Runs after liveGroupId is set because joinImGroup reads it; when IM is not logged in
            // yet, the login's success callback calls joinImGroup again.
            joinImGroup()
            // Requested only after listBean is set, because showUserInfo reads listBean.ratio.
            presenter.loadUserInfo(auctionId)
        }
    }

    /**
     * 登录 im
     * */
    fun loginIm(sign: String?, membenId: String) {
        // 登录 im
        val loginUserID = IdFormatter.padUserId(membenId)
        V2TIMManager.getInstance().login(loginUserID, sign, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                Logger.log("imsdk---login---failure, code:$code, desc:$desc")
                if (code == 6206 || code == 70014) {
                    requestAuthByPhone()
                }
            }

            override fun onSuccess() {
                Logger.log("imsdk---login---success")
                joinImGroup()
            }
        })
    }

    /**
     * imSimpleMsgListener
     * */
    inner class MessageListener : V2TIMSimpleMsgListener() {
        override fun onRecvC2CTextMessage(msgID: String, sender: V2TIMUserInfo, text: String) {
            Logger.log("onRecvC2CTextMessage---msgID---" + msgID + "---sender---" + GsonFactory.createGson().toJson(sender) + "---text---" + text)
        }

        override fun onRecvC2CCustomMessage(msgID: String, sender: V2TIMUserInfo, customData: ByteArray) {
            Logger.log("onRecvC2CCustomMessage---msgID---" + msgID + "---sender---" + GsonFactory.createGson().toJson(sender) + "---text---" + customData)
        }

        @SuppressLint("SetTextI18n")
        override fun onRecvGroupCustomMessage(msgID: String, groupID: String, sender: V2TIMGroupMemberInfo, customData: ByteArray) {
            try {
                // Each message is UTF-8 JSON decoded into LiveOnLineReceiveMsgBean, and its
                // description selects the branch; unknown descriptions are ignored. Any exception,
                // such as bad JSON or a non-numeric price passed to toInt, is caught and printed,
                // so one bad message does not stop the listener.
                val json = String(customData, Charsets.UTF_8)
                Logger.log("---onRecvGroupCustomMessage---$json")
                val receiveMsgBean = GsonFactory.createGson().fromJson(json, LiveOnLineReceiveMsgBean::class.java)

                if (receiveMsgBean.description != null) {
                    when (receiveMsgBean.description) {
                        // 拍卖会状态
                        "auctionstatus" -> {
                            // Status 1 turns bidding on, -1 and 2 turn it off, and 2 also shows
                            // the end-of-auction dialog whose cancel leaves the room and whose
                            // confirm does nothing. Every status value, listed or not, is stored
                            // in sessionStatus.
                            when (receiveMsgBean.data.status) {
                                -1 -> auctionStarted = false
                                2 -> {
                                    auctionStarted = false
                                    DialogBuilder.create().title("温馨提示")
                                        .message("本场拍卖会已结束，如有中拍拍品，请及时前往我的订单进行付款")
                                        .onConfirm {
                                        }.onCancel {
                                            exitLive()
                                        }.show(supportFragmentManager)

                                }
                                1 -> auctionStarted = true
                            }
                            sessionStatus = receiveMsgBean.data.status
                            Logger.log("auctionstatus---sessionStatus---" + sessionStatus)
                        }
                        // 竞拍规则变化
                        "bidrule" -> {
                            // A rule change resets the candidate bid to the cached current price
                            // and greys out the bid button until the member picks a price again.
                            bidRule = receiveMsgBean.data.type
                            currentPrice = lotInfoBean.lotCurrentPrice
                            binding.linLivePay.isEnabled = false
                            binding.linLivePay.setBackgroundResource(R.drawable.round_bid_gray)
                            binding.nameText.text = "点 + 应价"
                        }
                        "bid" -> {
                            // 更新当前价格与下一手价格
                            val receiveBidBean = GsonFactory.createGson().fromJson(json, LiveOnLineReceiveMsgBean::class.java)
                            binding.labelText.text = receiveBidBean.data.lotcurrentprice
                            binding.nameText.text = "" + receiveBidBean.data.nextbid
                        }
                        // 拍品状态变化
                        "lotdo" -> {
                            // 底部状态变化
                            binding.linLivePay.setBackgroundResource(R.drawable.round_bid_gray)
                            // Every lot action greys the button. Types other than 4 and 5 also
                            // disable it, label the price as current and take the message's
                            // lotstatus; 4 and 5 only log, keeping lotStatus.
                            val type = receiveMsgBean.data.type
                            if (type != 4 && type != 5) {
                                // 统一设定喊价不可点击
                                binding.linLivePay.isEnabled = false
                                binding.hintText.text = "当前价格"
                                binding.labelText.text = "" + receiveMsgBean.data.lotcurrentprice
                                lotStatus = receiveMsgBean.data.lotstatus
                            } else {
                                Logger.log("receiveMsgBean.data.type---" + receiveMsgBean.data.type)
                            }

                            when (receiveMsgBean.data.type) {
                                1 -> {
                                    //起拍
                                    if (bidHistory.size > 0) {
                                        bidHistory.clear()
                                        liveRecordAdapter.notifyDataSetChanged()
                                    }
                                    auctionStarted = true
                                    // Resetting this flag makes the first raise on the new lot
                                    // offer the start price itself rather than start price plus
                                    // one step.
                                    bidAtStartPrice = false
                                    binding.micImage.visibility = View.INVISIBLE
                                    binding.rowThirteen.visibility = View.VISIBLE
                                    binding.rowEleven.visibility = View.VISIBLE
                                    // 加价幅度
                                    priceStep = receiveMsgBean.data.setting.ladder
                                    binding.rowTen.visibility = View.GONE
                                    binding.rowTwelve.visibility = View.VISIBLE
                                    // 计算剩余时间
                                    val endCount = receiveMsgBean.data.setting.starttime + receiveMsgBean.data.setting.duration - 1 - (TimeUtils.getNowMills() / 1000)
                                    startCountdown(endCount)
                                    binding.rowNine.visibility = View.VISIBLE
                                    // An empty price leaves currentPrice unchanged instead of
                                    // failing toInt.
                                    if (!StringUtils.isEmpty(receiveMsgBean.data.lotcurrentprice)) {
                                        currentPrice = receiveMsgBean.data.lotcurrentprice.toInt()
                                    }
                                    binding.hintText.text = "起拍价格"
                                    binding.nameText.textSize = 18f
                                    binding.nameText.text = "点 + 应价"
                                    updateCachedLot(receiveMsgBean.data)
                                    showLotPreview(receiveMsgBean.data)
                                }
                                2 -> {
                                    //竞拍中
                                    auctionStarted = true
                                    updateCachedLot(receiveMsgBean.data)
                                    // addBidRecord puts the new bid first and sets lotStatus back
                                    // to bidding.
                                    addBidRecord(receiveMsgBean.data)
                                    binding.hintText.text = "当前价格"
                                    // If the member's candidate is not above the new price, it
                                    // moves up to that price, e.g. 1000 becomes 1100 when 1100
                                    // arrives. If it is already higher, e.g. 1200, it is kept and
                                    // the bid button is re-enabled so it can still be sent.
                                    if (currentPrice <= receiveMsgBean.data.lotcurrentprice.toInt()) {
                                        binding.nameText.textSize = 18f
                                        currentPrice = receiveMsgBean.data.lotcurrentprice.toInt()
                                    } else {
                                        binding.linLivePay.isEnabled = true
                                        // 启用可点击
                                        binding.linLivePay.setBackgroundResource(R.drawable.round_bid_border)
                                    }

                                    val starttime = receiveMsgBean.data.setting.starttime
                                    val duration = receiveMsgBean.data.setting.duration
                                    // The countdown restarts only for a positive duration whose
                                    // end is still in the future.
                                    if (duration > 0) {
                                        val endCount = (starttime + duration - 1).toLong()
                                        val endTime = endCount > TimeUtils.getNowMills() / 1000
                                        if (endTime) {
                                            binding.rowTen.visibility = View.GONE
                                            binding.rowEleven.visibility = View.VISIBLE
                                            // 显示时间
                                            val countDown = endCount - (TimeUtils.getNowMills() / 1000)
                                            startCountdown(countDown)
                                        }
                                    }
                                }
                                3 -> {
                                    //中拍
                                    auctionStarted = false
                                    binding.rowTwelve.visibility = View.GONE
                                    binding.rowTen.visibility = View.VISIBLE
                                    binding.nameText.text = "暂停出价"
                                    binding.hintText.text = "当前价格"
                                    binding.labelText.text = "" + receiveMsgBean.data.midprice
                                    lotStatus = receiveMsgBean.data.lotstatus
                                    Logger.log("midshot---lotStatus---$lotStatus")
                                    lotInfoBean.setMemberId(receiveMsgBean.data.member_id)
                                    showMidshotResult(receiveMsgBean.data)

                                    // With any bids listed, lotStatus becomes LOT_STATUS_OUT,
                                    // replacing the message value, so the first row reads as sold.
                                    if (bidHistory.size > 0) {
                                        lotStatus = LOT_STATUS_OUT
                                        liveRecordAdapter.notifyDataSetChanged()
                                    }
                                }
                                // Types 4, 5 and 6 all stop bidding and show the mic image with
                                // the paused label; only 4 also swaps rowTwelve for rowTen.
                                4 -> {
                                    auctionStarted = false
                                    binding.rowTwelve.visibility = View.GONE
                                    binding.rowTen.visibility = View.VISIBLE
                                    binding.micImage.visibility = View.VISIBLE
                                    binding.nameText.text = "暂停出价"

                                }
                                5 -> {
                                    auctionStarted = false
                                    binding.micImage.visibility = View.VISIBLE
                                    binding.nameText.text = "暂停出价"

                                }
                                6 -> {
                                    auctionStarted = false
                                    binding.micImage.visibility = View.VISIBLE
                                    binding.nameText.text = "暂停出价"

                                }
                                7 -> {
                                    // Withdrawal: shows the message, refreshes the cached lot,
                                    // resets the candidate to the new current price and drops the
                                    // newest listed bid.
                                    binding.timeText.text = receiveMsgBean.data.msg
                                    //撤单
                                    updateCachedLot(receiveMsgBean.data)
                                    binding.hintText.text = "当前价格"
                                    binding.nameText.textSize = 18f
                                    currentPrice = receiveMsgBean.data.lotcurrentprice.toInt()
                                    if (bidHistory.size > 0) {
                                        bidHistory.removeAt(0)
                                        liveRecordAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                        "cancelonerecord" -> {
                            // Drops the newest listed bid and shows the message text; prices and
                            // the cached lot stay unchanged.
                            binding.timeText.text = receiveMsgBean.data.msg
                            if (bidHistory.size > 0) {
                                bidHistory.removeAt(0)
                                liveRecordAdapter.notifyDataSetChanged()
                            }
                        }
                        "message" -> {
                            binding.timeText.text = receiveMsgBean.data.msg

                        }
                        "midshot" -> {
                            // Same announcement as showMidshotResult, except the toast uses the
                            // cached lot id and the paused label is not set.
                            lotStatus = receiveMsgBean.data.lotstatus
                            Logger.log("midshot---lotStatus---$lotStatus")

                            //判断中拍者是否为当前登录用户
                            if (receiveMsgBean.data.member_id != PrefsUtil.getString("MEMBER_ID").toInt()) {
                                ToastUtils.showShort("${lotInfoBean.lotid}号拍品拍卖成功，落槌价为${receiveMsgBean.data.midprice}元")
                            } else {
                                winnerPopup.setWinnerInfo(receiveMsgBean.data.lot.mainimg, receiveMsgBean.data.midprice.toString(), receiveMsgBean.data.lot.lotid.toString())
                                winnerPopup.show(binding.root)
                            }

                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onRecvGroupTextMessage(msgID: String, groupID: String, sender: V2TIMGroupMemberInfo, text: String) {
            Logger.log("onRecvGroupTextMessage---msgID---" + msgID + "---sender---" + GsonFactory.createGson().toJson(sender) + "---text---" + text)
        }
    }

    /**
     * Copies the message's lot into lotInfoBean, including member_id, which the bid button
     * compares with MEMBER_ID to stop the current leader from outbidding themselves.
     */
    fun updateCachedLot(data: LiveOnLineReceiveMsgBean.DataBean) {
        lotInfoBean.setLotid(data.lot.lotid)
        lotInfoBean.setLotname(data.lot.lotname)
        lotInfoBean.setLotStartPrice(data.lot.startprice.toInt())
        lotInfoBean.setLotCurrentPrice(data.lotcurrentprice.toInt())
        lotInfoBean.setLotimg(data.lot.mainimg)
        lotInfoBean.setMemberId(data.member_id)
    }

    /**
     * Needs userInfoBean to have been set by showUserInfo; requests the order for the won lot, and
     * showOrderPayDetail then opens payment.
     */
    override fun onWinnerConfirm(midLotId: String) {
        presenter.loadOrderPayDetail(userInfoBean.id.toString(), midLotId)
    }

    /**
     * Opens payment confirmation with the order id as a string.
     */
    override fun showOrderPayDetail(res: OrderPayDetailInfoBean) {
        val intent = Intent(this, PayConfirmActivity::class.java)
        intent.putExtra("orderId", res.data.id.toString())
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    fun showLotPreview(data: LiveOnLineReceiveMsgBean.DataBean) {
        Glide.with(binding.avatarImage).load(data.lot.mainimg).into(binding.avatarImage)
        if (data.lot.lotid < 10) {
            binding.countText.text = "Lot 00" + data.lot.lotid
        } else if (data.lot.lotid < 100) {
            binding.countText.text = "Lot 0" + data.lot.lotid
        } else {
            binding.countText.text = "Lot " + data.lot.lotid
        }
        binding.descText.text = data.lot.lotname
        binding.noticeText.text = "" + data.lot.startprice
        binding.tagText.text = "" + data.setting.ladder
    }

    /**
     * 显示中拍结果
     */
    fun showMidshotResult(data: LiveOnLineReceiveMsgBean.DataBean) {
        // Another member's win gets a toast with lot id and hammer price plus the paused label;
        // the member's own win opens the winner popup with image, price and lot id.
        if (data.member_id != PrefsUtil.getString("MEMBER_ID").toInt()) {
            ToastUtils.showShort("${data.lot.lotid}号拍品拍卖成功，落槌价为${data.midprice}元")
            binding.nameText.text = "暂停出价"
        } else {
            winnerPopup.setWinnerInfo(data.lot.mainimg, data.midprice.toString(), data.lot.lotid.toString())
            winnerPopup.show(binding.root)
        }
    }

    /**
     * Leaves the room group only when an id was set; the result is only logged.
     */
    fun quitImGroup() {
        if (!StringUtils.isEmpty(liveGroupId)) {
            V2TIMManager.getInstance().quitGroup(liveGroupId, QuitGroupCallback())
        }
    }

    /**
     * When logged in, joins the room group and passes the padded MEMBER_ID as the join message.
     * When not, it logs in first, and the login success calls this method again.
     */
    fun joinImGroup() {
        if (isImLoggedIn()) {
            // 当前已登录
            if (!StringUtils.isEmpty(liveGroupId)) {
                V2TIMManager.getInstance().joinGroup(liveGroupId, IdFormatter.padUserId(PrefsUtil.getString("MEMBER_ID")), JoinGroupCallback())
            }
        } else {
            loginImWithUserInfo()
        }
    }


    /**
     * Builds a list record from a bidding message, turning numeric fields into strings, and
     * inserts it at the front so it becomes the leading row.
     */
    fun addBidRecord(data: LiveOnLineReceiveMsgBean.DataBean) {

        val bean = LiveBidHistroyBean()
        bean.auctionid = data.lot.auctionid
        bean.lotid = "" + data.lot.lotid
        bean.lotname = data.lot.lotname
        bean.bidType = "" + data.bid_type
        bean.price = data.lotcurrentprice
        bean.memberId = "" + data.member_id
        bean.nexbid = "" + data.nextbid

        //添加数据
        bidHistory.add(0, bean)
        lotStatus = LOT_STATUS_START
        liveRecordAdapter.notifyDataSetChanged()
    }

    // 我要出价
    fun sendBidMessage() {
        if (!StringUtils.isEmpty(imUserId)) {
            val payInfoData = LivePayInfoBean()
            val data = LivePayInfoBean.Data()
            // auctionId must be numeric here, since it is sent as an Int.
            data.auctionid = auctionId.toInt()
            data.lotid = lotInfoBean.lotid
            data.lotname = lotInfoBean.lotname
            data.member_id = PrefsUtil.getString("MEMBER_ID").toInt()
            data.price = "" + currentPrice
            // 线上出价
            data.bid_type = "1"
            data.bid_time = TimeUtils.getNowMills() / 1000
            data.membername = PrefsUtil.getString("USERNAME")
            payInfoData.description = "bid"
            payInfoData.data = data
            val payJson = GsonFactory.createGson().toJson(payInfoData)
            Logger.log("sendMsgToService---json---$payJson")
            V2TIMManager.getInstance().sendC2CCustomMessage(payJson.toByteArray(Charsets.UTF_8), imUserId, SendMessageCallback())
            binding.linLivePay.setBackgroundResource(R.drawable.round_bid_gray)
            binding.linLivePay.isEnabled = false
            binding.nameText.textSize = 18f
            binding.nameText.text = "点 + 应价"
        }
    }


    /**
     * On rotation, swaps the landscape and portrait panels, moves the player to the matching
     * render view, pauses, then restarts the same URL and resumes video.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            binding.rowFifteen.visibility = View.INVISIBLE
            binding.rowSeven.visibility = View.VISIBLE
            livePlayer.setRenderView(renderViewLand)
            livePlayer.pauseVideo()
        } else {
            // 竖屏
            binding.rowSeven.visibility = View.INVISIBLE
            binding.rowFifteen.visibility = View.VISIBLE
            livePlayer.setRenderView(renderView)
            livePlayer.pauseVideo()
        }

        // 设置直播地址，开始播放
        if (!StringUtils.isEmpty(liveUrl)) {
            livePlayer.startLivePlay(liveUrl)
            livePlayer.resumeVideo()
        }
    }

    /**
     * Asked only while sessionStatus is 1. Confirm opens the float window; cancel exits the room.
     */
    fun exitLiveWithConfirm() {
        if (sessionStatus == 1) {
            DialogBuilder.create().title("温馨提示").message("是否需要开启悬浮窗，可小屏观看直播").onCancel {
                exitLiveOnWarningConfirm(this)
            }.onConfirm {
                startFloatWindowWithPermission(this)
            }.show(supportFragmentManager)
        } else {
            exitLive()
        }
    }

    /**
     * Every view registered in initListeners is dispatched here by id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Reconnect is throttled to one attempt per reconnectIntervalMs: taps at 0, 800 and
            // 1600 ms restart at 0 and 1600 only. The timestamp updates even when liveUrl is
            // empty.
            R.id.closeImage -> {
                // 重连逻辑
                val nowTime = System.currentTimeMillis()
                if (nowTime - lastReconnectTime >= reconnectIntervalMs) {
                    lastReconnectTime = nowTime
                    if (!StringUtils.isEmpty(liveUrl)) {
                        ToastUtils.showShort("正在重连中...")
                        livePlayer.startLivePlay(liveUrl)
                        livePlayer.resumeVideo()
                    }
                }
            }

            // When the stream is down both dialog answers leave the room; otherwise
            // exitLiveWithConfirm may offer the float window instead.
            R.id.shareImage -> {
                // 未连接到播流
                if (!playerConnected) {
                    // 创建对话框
                    DialogBuilder.create().title("温馨提示").message("是否确认退出直播间").onConfirm {
                        exitLiveOnConfirm(this)
                    }.onCancel {
                        exitLiveOnCancel(this)
                    }.show(supportFragmentManager)
                } else {
                    exitLiveWithConfirm()
                }
            }

            // Landscape is offered only while the stream is connected; cameraImage returns to
            // portrait.
            R.id.coverImage -> {
                if (playerConnected) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
            }

            // When connected and sessionStatus is 1, cancel opens the detail page with
            // auctionType "3" and confirm opens the float window. Every other case opens the detail
            // page with "2".
            R.id.backImage -> {
                if (playerConnected) {
                    if (sessionStatus == 1) {
                        DialogBuilder.create().title("温馨提示").message("是否需要开启悬浮窗，可小屏观看直播").onCancel {
                            openAuctionDetail(this)
                        }.onConfirm {
                            startFloatWindowWithPermission(this)
                        }.show(supportFragmentManager)
                    } else {
                        val intent = Intent(this, AuctionDetailActivity::class.java)
                        intent.putExtra("auctionId", auctionId)
                        intent.putExtra("auctionType", "2")
                        startActivity(intent)
                    }
                } else {
                    val intent = Intent(this, AuctionDetailActivity::class.java)
                    intent.putExtra("auctionId", auctionId)
                    intent.putExtra("auctionType", "2")
                    startActivity(intent)
                }
            }

            R.id.cameraImage -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

            // Raise. On a lot with no bids whose candidate still equals the start price, the first
            // tap offers the start price itself and later taps add a step: start 1000, step 100
            // gives 1000, then 1100, then 1200. Any other state adds a step on each tap, and the
            // bid button is enabled each time.
            R.id.rowFive -> {
                if (auctionStarted) {
                    // 加价
                    binding.linLivePay.setBackgroundResource(R.drawable.round_bid_border)
                    binding.linLivePay.isEnabled = true
                    if (currentPrice == lotInfoBean.lotStartPrice && bidHistory.size == 0 ) {
                        // 首次起拍
                        if (!bidAtStartPrice) {
                            // 起拍
                            bidAtStartPrice = true
                            binding.nameText.text = "出价" + lotInfoBean.lotStartPrice.toString() + ""
                        } else {
                            increaseCurrentPrice()
                            binding.nameText.text = "出价$currentPrice"
                        }
                    } else {
                        increaseCurrentPrice()
                        binding.nameText.text = "出价$currentPrice"
                    }
                } else {
                    ToastUtils.showShort("暂不可操作")
                }

            }

            // Lower by one step, then clamp to the cached current price: with cached 1500, step
            // 100 and candidate 1700, one tap gives 1600 and stays enabled; the next gives 1500,
            // which is not above 1500, so it resets and disables the button. With no bids it
            // resets to the start price and clears the start-price flag instead.
            R.id.rowSixteen -> {
                // 减价
                if (auctionStarted) {
                    decreaseCurrentPrice()
                    if (currentPrice <= lotInfoBean.lotCurrentPrice) {
                        if (bidHistory.size == 0) {
                            ToastUtils.showShort("不可低于起拍价")
                            currentPrice = lotInfoBean.lotStartPrice
                            bidAtStartPrice = false
                        } else {
                            ToastUtils.showShort("不可低于下一手价格")
                            currentPrice = lotInfoBean.lotCurrentPrice

                        }
                        binding.linLivePay.setBackgroundResource(R.drawable.round_bid_gray)
                        binding.linLivePay.isEnabled = false

                        binding.nameText.textSize = 18f
                        binding.nameText.text = "点 + 应价"
                    } else {
                        binding.linLivePay.setBackgroundResource(R.drawable.round_bid_border)
                        binding.linLivePay.isEnabled = true
                        binding.nameText.text = "出价" + currentPrice + ""
                    }
                } else {
                    ToastUtils.showShort("暂不可操作")
                }

            }

            // Sends a bid only when bidding is on, an account exists, lotStatus is 1, the session
            // is live, balance times ratio covers the candidate and the member is not already the
            // leader. Balance 200 with ratio 10 covers 2000, so 2100 opens the deposit popup.
            // Failing the account, lot or session check rebinds the popup with a zero balance
            // first.
            R.id.linLivePay -> {
                if (auctionStarted) {
                    Logger.log("--linLivePay---lotStatus---$lotStatus")
                    if (::userInfoBean.isInitialized && 1 == lotStatus && sessionStatus == 1) {
                        if (userInfoBean.availableAmount * listBean.ratio >= currentPrice) {
                            if (lotInfoBean.getMemberId() != PrefsUtil.getString("MEMBER_ID").toInt()) {
                                sendBidMessage()
                            } else {
                                ToastUtils.showShort("您已是当前最高价")
                            }

                        } else {
                            depositMoneyPopup.showAtBottom(v)
                        }
                    } else {
                        depositMoneyPopup.bindData(listBean.ratio, "", 0, listBean.infinite)
                        depositMoneyPopup.showAtBottom(v)
                    }
                } else {
                    ToastUtils.showShort("暂不可操作")
                }
            }

            // Both rows open the deposit popup with whatever data it was last bound to.
            R.id.rowTwo, R.id.rowFour -> depositMoneyPopup.showAtBottom(v)

        }
    }

    /**
     * Mirrors shareImage: both answers leave the room when the stream is down, otherwise the
     * float-window prompt may run.
     */
    override fun onBackPressed() {
        // 未连接到播流
        if (!playerConnected) {
            // 创建对话框
            val dataBuilder = DialogBuilder.create()
            dataBuilder.title("温馨提示").message("是否确认退出直播间").onConfirm {
                exitLiveOnBackConfirm(this)
            }.onCancel {
                exitLiveOnBackCancel(this)
            }.show(supportFragmentManager)
        } else {
            exitLiveWithConfirm()

        }
    }

    /**
     * Releases the room through exitLive, then stops the countdown and leaves the message bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        exitLive()
        timer?.cancel()
        MessageBus.instance.removeListener(this)
    }

    /**
     * The presenter is created here, so presenter calls before this point cannot run. The session
     * list is requested only with an auctionId, while the current lot and bid history are
     * requested even when it is empty.
     */
    override fun initData() {
        presenter = AuctionLivePresenter(this)
        if (!StringUtils.isEmpty(auctionId)) {
            presenter.loadSessionList(auctionId, 1, 1, "3")
        }
        // 获取当前拍品信息
        presenter.loadCurrentLot(auctionId)
        presenter.loadBidHistory(auctionId)
    }

    /**
     * Join result is only logged; a failed join leaves the room without group messages.
     */
    class JoinGroupCallback : V2TIMCallback {
        override fun onSuccess() {
            Logger.log("joinGroup---onSuccess---")
        }

        override fun onError(code: Int, desc: String) {
            Logger.log("joinGroup---onError---code---" + code + "---desc---" + desc)
        }
    }

    class QuitGroupCallback : V2TIMCallback {
        override fun onSuccess() {
            Logger.log("quitGroup---onSuccess---")
        }

        override fun onError(code: Int, desc: String) {
            Logger.log("quitGroup---onError---code---" + code + "---desc---" + desc)
        }
    }

    /**
     * Only reports the send result with a toast; bid state and button state were already changed
     * in sendBidMessage.
     */
    class SendMessageCallback : V2TIMValueCallback<V2TIMMessage> {
        override fun onSuccess(message: V2TIMMessage) {
            Logger.log("sendC2CCustomMessage---onSuccess---$message")
            ToastUtils.showShort("出价成功")

        }

        override fun onError(code: Int, desc: String) {
            Logger.log("sendC2CCustomMessage---onError---code---" + code + "---desc---" + desc)
            ToastUtils.showShort("出价失败，请稍后重试")
        }
    }

    /**
     * Connect and error events set playerConnected and the visibility of closeImage, which works
     * as the reconnect button; the other callbacks only log.
     */
    inner class LivePlayerObserver : V2TXLivePlayerObserver() {
        override fun onWarning(v2TXLivePlayer: V2TXLivePlayer, warningCode: Int, msg: String, extraInfo: Bundle) {
            Logger.log("Override: player-$v2TXLivePlayer, i-$warningCode, s-$msg")
        }

        /**
         * Once connected, the reconnect button is hidden and video resumes when a URL is set.
         */
        override fun onConnected(player: V2TXLivePlayer, extraInfo: Bundle) {
            playerConnected = true
            binding.closeImage.visibility = View.GONE
            if (!StringUtils.isEmpty(liveUrl)) {
                player.resumeVideo()
            }
        }

        override fun onVideoLoading(player: V2TXLivePlayer, extraInfo: Bundle) {
            Logger.log("onVideoLoading: player-$player, extraInfo-$extraInfo")
        }

        override fun onVideoPlaying(player: V2TXLivePlayer, firstPlay: Boolean, extraInfo: Bundle) {
            Logger.log("onVideoPlaying: player-$player firstPlay-$firstPlay info-$extraInfo")
        }

        /**
         * On a player error, the reconnect button reappears with the loading icon and the
         * disconnected dialogs take effect.
         */
        override fun onError(player: V2TXLivePlayer, code: Int, msg: String, extraInfo: Bundle) {
            Logger.log("onError: player-$player code-$code msg-$msg info-$extraInfo")
            Logger.log("code$code")
            playerConnected = false
            binding.closeImage.visibility = View.VISIBLE
            binding.closeImage.setBackgroundResource(R.mipmap.icc_loading)
        }

        override fun onVideoResolutionChanged(player: V2TXLivePlayer, width: Int, height: Int) {
            Logger.log("onVideoResolutionChanged: player-$player width-$width height-$height")
        }

        override fun onRenderVideoFrame(player: V2TXLivePlayer, v2TXLiveVideoFrame: V2TXLiveDef.V2TXLiveVideoFrame) {
            super.onRenderVideoFrame(player, v2TXLiveVideoFrame)
            Logger.log("onRenderVideoFrame: player-$player, v2TXLiveVideoFrame-$v2TXLiveVideoFrame")
        }
    }

    override fun showLiveRules(res: LiveRulesInfoBean) {
    }

    override fun showLotAppoints(res: LotAppointListBean) {
    }
}
