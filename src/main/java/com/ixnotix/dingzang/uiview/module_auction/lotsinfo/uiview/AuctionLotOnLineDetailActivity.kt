/*
 * Shows one online auction lot and lets the user open a bidding account, bid, pay for a won lot
 * and share it. Presenter callbacks drive the flow: the session list fills listBean and requests
 * lot info, and each lot info response fills goodsInfoBean and requests bid history.
 * showAuctionSessions and showLotInfo each request user info only when the other has already
 * arrived. User info and order detail set buttonState, which decides what the action button does,
 * while bid amounts live in maxPrice and nextPrice and are stepped by the session's "*"-separated
 * rule strings. A CountDownTimer shows time to start or end, and in the last 120 seconds a Handler
 * task reloads the lot about every 4 seconds.
 */
package com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview

import com.ixnotix.dingzang.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.GoodUserBidResultBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.auction.lot.AuctionLotBidHistroyBean
import com.ixnotix.dingzang.model.dc.auction.lot.AuctionLotInfoBean
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.main.CustomData
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.share.ShareBean
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.ixnotix.dingzang.utils.WeChatShareUtils
import com.ixnotix.dingzang.utils.easypopup.PermissionDetailPopup
import com.ixnotix.dingzang.utils.easypopup.auction.DepositMoneyPopup
import com.ixnotix.dingzang.utils.easypopup.auction.LotPayAccountPopup
import com.ixnotix.dingzang.utils.easypopup.share.ShareToWxPopup
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.yanzhenjie.permission.AndPermission
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZViewHolder
import app.base.BindingViewHolder
import app.common.lib.databinding.AuctionLotOnLineDetailBinding
import app.ui.binding.UserItemBinding
import app.auction.api.AuctionPresenter
import app.auction.api.AuctionView
import app.prefs.PrefsUtil
import app.util.ImageSaver
import app.text.GsonFactory
import app.text.StringUtils2
import app.image2.ImageOptions
import app.log.Logger
import app.message.MessageBus
import app.message.MessageListener
import app.network.NetworkUtil
import app.dialog.DialogBuilder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements the presenter's AuctionView callbacks and the listeners of the deposit, bid and share
 * popups and of MessageBus. Every result and popup action therefore comes back into this one
 * activity and shares its fields.
 */
class AuctionLotOnLineDetailActivity : BaseActivity<AuctionLotOnLineDetailBinding, AuctionPresenter>(),
    AuctionView, View.OnClickListener, DepositMoneyPopup.OnDepositListener, LotPayAccountPopup.PayAccountPopupListener, MessageListener, ShareToWxPopup.ShareListener {
    /**
     * Only one timer is tracked. initLotInfo cancels it before initGoodStatus starts a
     * replacement, and onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    private var auctionId: String = ""
    private var goodLotId: String = ""
    /**
     * Passed to fetchSessionList. It stays "1" unless the intent supplies a non-blank auctionType.
     */
    private var auctionType: String = "1"
    /**
     * Read by the bid history adapter, where 2 switches the top row to the deal icon. Only
     * showLotBidHistory sets it.
     */
    var lotStatus = 0
        private set
    /**
     * Set from the first entry of the session list. Many methods read it without an initialized
     * check, so they rely on showAuctionSessions having run.
     */
    lateinit var listBean: AuctionSessionListBean.DataBean.ListBean
    private var maxPrice //目前出过的最高价
            = 0
    private var nextPrice //下次可出价金额
            = 0
    /**
     * Non-blank only when the intent carries payStatus. In that case showAuctionUserInfo also
     * requests the order pay detail, and updateBidButton may offer payment after the lot ends.
     */
    private var payStatus: String? = null

    //是否进入延时
    private var isDelayPay = false

    //是否已确认出价，等待查询竞拍记录后提交
    private var isPaid = false

    //是否处于竞拍中
    private var isBidding = false

    //是否已截拍
    private var isAuctionEnded = false

    //操作按钮状态 -1 未开通账户 1 可出价 2 不限出价 3 待支付 4 无操作
    private var buttonState = -1

    // 延时倒计时用
    private var uiHandler: Handler? = null
    /**
     * Used only for the delayed permission request in the share click. onDestroy clears all of its
     * pending callbacks.
     */
    private val mainHandler = Handler()

    //权限说明弹窗
    private lateinit var permissionDetailPopup: PermissionDetailPopup
    private var lastClickTime: Long = 0 // 上次点击的时间
    private val clickIntervalMs = 1500 // 点击之间的时间间隔
    /**
     * Assigned in initLotInfo from each lot info response. bindLotInfo and initGoodStatus receive
     * it as a parameter, while click handlers and bid submission read this field.
     */
    lateinit var goodsInfoBean: AuctionLotInfoBean.DataBean
    private var memberId //最新竞价人ID
            = 0
    /**
     * Built by initShareData after each lot info load. The share button returns early while it is
     * still null.
     */
    private var shareBean: ShareBean? = null
    /**
     * Non-null after the first user info response that carries data. The three price-step methods
     * and judgeToRechargeOrBidMoney do nothing while it is null.
     */
    private var userInfoBean: AuctionUserInfoBean.DataBean? = null
    lateinit var lotBidHistroyAdapter: LotBidHistroyListAdapter
    lateinit var depositMoneyPopup: DepositMoneyPopup

    //出价弹窗
    lateinit var lotPayPopup: LotPayAccountPopup
    lateinit var sharePopup: ShareToWxPopup
    private var bidRuleText: String = ""
    private var lotPayRules: String = ""
    private var lotPayAccountId: String = ""
    private var lotPayAmount: String = ""
    private var orderId: String = ""
    /**
     * Backing list of the bid history adapter. It holds at most the first three entries of the
     * latest history response.
     */
    val bidRecords: MutableList<AuctionLotBidHistroyBean.DataBean.ListBean> = ArrayList()
    /**
     * Holds every image URL of the lot, split from the comma-separated imgs string. The banner
     * preview shows this list, and initShareData uses its first entry.
     */
    val imageUrls: MutableList<String> = ArrayList()
    private val bannerList: MutableList<CustomData> = ArrayList()
    /**
     * Counter for task. It is reset to 5 whenever the delay polling starts and after each refresh.
     */
    var countDownNumber: Long = 5
    private val ONE_SECOND: Long = 1000

    // 定义任务
    private val task: Runnable = object : Runnable {
        // Each run lowers the counter by one. After the first post() it reposts itself every
        // second, so it reaches 0 on the fifth run, about 4 seconds after posting. It then reloads
        // the lot and stops reposting. initLotInfo restarts it if the lot is still within its last
        // 120 seconds, so polling continues as a chain of reloads.
        override fun run() {
            countDownNumber--
            if (countDownNumber == 0L) {
                // 倒计时结束,重新查询拍品信息
                refreshAfterCountdown()
                // 将倒计时数字重置为5
                countDownNumber = 5
            } else {
                // 一秒后继续倒计时
                uiHandler!!.postDelayed(this, ONE_SECOND)
            }
        }
    }

    /**
     * Wires pull-to-refresh, the bid history list, the three popups and the click handlers. The
     * popups are created here, so they exist before any presenter result tries to show them.
     */
    override fun initView() {
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        // A pull reloads the lot only when the network is reachable. Either way the header closes
        // after 200 ms.
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(this@AuctionLotOnLineDetailActivity)) {
                refreshAfterCountdown()
                binding.refreshLayout.finishRefresh(200)
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        lotBidHistroyAdapter = LotBidHistroyListAdapter()
        binding.rvBidHistory.layoutManager = LinearLayoutManager(this)
        binding.rvBidHistory.adapter = lotBidHistroyAdapter
        depositMoneyPopup = DepositMoneyPopup(this)
        depositMoneyPopup.setOnDepositListener(this)
        lotPayPopup = LotPayAccountPopup(this)
        lotPayPopup.listener = this
        sharePopup = ShareToWxPopup(this)
        sharePopup.listener = this
        //返回
        binding.ivBack.setOnClickListener { onFinish2() }
        permissionDetailPopup = PermissionDetailPopup(this)
        // 发送分享 打开分享弹窗
        binding.ivShare.setOnClickListener {
            //获取存储空间、相机权限
            if (!AndPermission.hasPermissions(
                    DCApplication.instance.applicationContext,
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) {
                //下边这个延迟等弹窗打开，打开后再调用，不然弹窗位置不对。
                mainHandler.postDelayed({ requestPermissions() }, 1000)
            }
            // Returns before the share popup when no lot info has arrived yet. The permission
            // request above is still scheduled in that case.
            if (shareBean == null) return@setOnClickListener
            // The popup gets the share image, the title, the start price with the unit "起", and
            // the moments link built by initShareData.
            sharePopup.bindData(shareBean!!.shareImgpath, shareBean!!.title, goodsInfoBean.startprice.toString(), shareBean!!.sharePYQUrl)
            sharePopup.showDanWei("起")
            sharePopup.showAtBottom(binding.root)
        }
        // All of these views route to onClick, which picks the action by view id.
        binding.layoutAuctionRule.setOnClickListener(this)
        binding.layoutBidLadder.setOnClickListener(this)
        binding.layoutAuctionNotice.setOnClickListener(this)
        binding.layoutBidRecord.setOnClickListener(this)
        binding.tvRefresh.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.layoutAction.setOnClickListener(this)
    }

    /**
     * Registers with MessageBus first, so a "UserPaySuccess" message can reach onMessage. Each
     * extra overwrites its field only when non-blank, so defaults survive a missing extra.
     */
    override fun parseIntent() {
        // 注册消息监听，用于接收支付成功通知
        MessageBus.getInstance().addListener(this)
        if (!StringUtils2.isBlank(intent.getStringExtra("auctionId"))) {
            auctionId = intent.getStringExtra("auctionId")!!
        }
        if (!StringUtils2.isBlank(intent.getStringExtra("auctionType"))) {
            auctionType = intent.getStringExtra("auctionType")!!
        }
        if (!StringUtils2.isBlank(intent.getStringExtra("goodLotId"))) {
            goodLotId = intent.getStringExtra("goodLotId")!!
        }
        if (!StringUtils2.isBlank(intent.getStringExtra("payStatus"))) {
            payStatus = intent.getStringExtra("payStatus")
        }
        // The button starts with the open-account label, matching the initial buttonState of -1.
        binding.tvAction.text = "开通竞拍账户"
    }

    /**
     * Starts the load chain, since the session list response sets listBean and then requests lot
     * info. Nothing is fetched when auctionId is blank, so the extras must already have been read.
     */
    override fun initPresenter() {
        presenter = AuctionPresenter(this)
        if (!StringUtils2.isBlank(auctionId)) {
            presenter.fetchSessionList(auctionId, 1, 1, auctionType)
        }
    }

    override fun createBinding(): AuctionLotOnLineDetailBinding {
        return AuctionLotOnLineDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Single entry point for reloading the lot, used by pull-to-refresh, the refresh button, the
     * countdown and the delay task. It does nothing unless both ids are non-blank.
     */
    fun refreshAfterCountdown() {
        if (!StringUtils2.isBlank(auctionId) && !StringUtils2.isBlank(goodLotId)) {
            presenter.fetchLotInfo(auctionId, goodLotId)
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each padded to two digits. For example,
     * 3723000 ms gives 1 h, 2 min and 3 s, so "01:02:03", and 83000 ms gives "00:01:23". The
     * caller splits the result on ":" into exactly three parts.
     */
    fun formatCountdown(time: Long): String {
        val hourMs: Long = 3600000
        val hours = time / hourMs
        val rest = time - hourMs * hours
        val minuteMs: Long = 60000
        val minutes = rest / minuteMs
        val seconds = (rest - minuteMs * minutes) / 1000
        val hourText = (if (hours < 10L) "0" else "") + hours
        val minuteText = (if (minutes < 10L) "0" else "") + minutes
        val secondText = (if (seconds < 10L) "0" else "") + seconds
        return if (hours > 0L) "$hourText:$minuteText:$secondText" else "00:$minuteText:$secondText"
    }

    /**
     * Takes a timestamp in seconds and multiplies it by 1000. It then formats month-day
     * hour:minute in the device's default time zone; 0 returns an empty string.
     */
    private fun formatTime(timeStamp: Long): String {
        if (timeStamp == 0L) {
            return ""
        }
        val format = SimpleDateFormat("MM-dd HH:mm")
        return format.format(Date(timeStamp * 1000))
    }

    // 在当前下次可出价金额的基础上加一手
    fun increaseNextPrice() {
        // Steps nextPrice up one increment. biddingRange holds price bounds and biddingRule one
        // increment per range, both separated by "*", while a rule without "*" is one fixed
        // increment. With range "0*1000*5000" and rule "10*50*100", a nextPrice of 1200 falls in
        // range 1 and becomes 1250.
        Logger.log("biddingRule---" + listBean.biddingRule)
        Logger.log("biddingRange---" + listBean.biddingRange)
        // Does nothing until user info has arrived, so nextPrice keeps its value.
        if (userInfoBean != null && listBean != null) {
            if (listBean.biddingRule.contains("*")) {
                val rangeList = listBean.biddingRange.split("*")
                var inRangeArea = -1
                // Finds the range index of nextPrice; a price at or above the last bound picks the
                // last index. With fewer than two bounds the loop never runs, so the index stays
                // -1 and nextPrice is unchanged.
                for (i in 0 until rangeList.size - 1) {
                    if (nextPrice >= rangeList[rangeList.size - 1].toInt()) {
                        inRangeArea = rangeList.size - 1
                    } else if (nextPrice >= rangeList[i].toInt() && nextPrice < rangeList[i + 1].toInt()) {
                        inRangeArea = i
                    }
                }
                Logger.log("getGoodNextGoodPrice---inRangeArea---$inRangeArea")
                // The index must also exist in the rule list. Otherwise the step is skipped and
                // only logged.
                if (inRangeArea > -1 && inRangeArea < listBean.biddingRule.split("*").size) {
                    val payAddMoney = listBean.biddingRule.split("*")[inRangeArea]
                    Logger.log("getGoodNextGoodPrice---payAddMoney---$payAddMoney")
                    // A "258" rule entry steps by varying amounts. moneyPre and moneyNext are the
                    // bounds of the current range, and rulesPre is the rule entry of the range
                    // below it.
                    if ("258" == payAddMoney) {
                        bidRuleText = "258规则"
                        val moneyPre = rangeList[inRangeArea].toInt()
                        val moneyNext = rangeList[inRangeArea + 1].toInt()
                        Logger.log("moneyPre---$moneyPre")
                        Logger.log("moneyNext---$moneyNext")
                        val rulesList = listBean.biddingRule.split("*")
                        inRangeArea--
                        val rulesPre = rulesList[inRangeArea].toInt()
                        Logger.log("rulesPre---$rulesPre")
                        Logger.log("goodCurrentMaxPrice---$nextPrice")
                        if (moneyPre > 0) {
                            val price = nextPrice
                            // Only prices in [moneyPre, moneyNext) are stepped.
                            if ((price > moneyPre || price == moneyPre) && price < moneyNext) {
                                // The step depends on the remainder over moneyPre. With moneyPre
                                // 1000 and rulesPre 50, 1100 (remainder 100 = 2×50) becomes 1250,
                                // and 1250 (remainder 5×50) becomes 1400. Once price/moneyPre
                                // reaches rulesPre, rulesPre squared is the unit, so with rulesPre
                                // 10, 20000 becomes 20200. A remainder matching no case leaves
                                // nextPrice unchanged.
                                if (price / moneyPre >= rulesPre) {
                                    val unit = rulesPre * rulesPre
                                    if (price % moneyPre == 0 || price % moneyPre == unit * 8) {
                                        nextPrice = price + unit * 2
                                    } else if (price % moneyPre == unit * 2 || price % moneyPre == unit * 5) {
                                        nextPrice = price + unit * 3
                                    }
                                } else if (price % moneyPre == 0 || price % moneyPre == rulesPre * 8) {
                                    nextPrice = price + rulesPre * 2
                                } else if (price % moneyPre == rulesPre * 2 || price % moneyPre == rulesPre * 5) {
                                    nextPrice = price + rulesPre * 3
                                }
                            }
                        }
                    } else {
                        // A numeric rule entry is a plain increment and also becomes the label
                        // shown in the bid popup.
                        bidRuleText = "每手加价 $payAddMoney"
                        nextPrice += payAddMoney.toInt()
                    }
                    Logger.log("getGoodNextGoodPrice---$nextPrice")
                    // Returns so that the range-miss log below is written only when no rule entry
                    // matched.
                    return
                }
                Logger.log("inRangeArea < listBean.biddingRule---" + listBean.biddingRule.split("*").size)
            } else {
                // A rule without "*" is parsed as one increment that applies to every price.
                nextPrice += listBean.biddingRule.toInt()
            }
        }
    }

    // 根据目前最高价计算下次可出价金额
    fun calculateNextPrice() {
        // Recomputes nextPrice from maxPrice, the current top bid, instead of stepping the
        // previous nextPrice, using the same range and rule search. With range "0*1000*5000", rule
        // "10*50*100" and maxPrice 900, range 0 applies and nextPrice becomes 910.
        Logger.log("biddingRule---" + listBean.biddingRule)
        Logger.log("biddingRange---" + listBean.biddingRange)
        if (userInfoBean != null && listBean != null) {
            if (listBean.biddingRule.contains("*")) {
                val rangeList = listBean.biddingRange.split("*")
                var inRangeArea = -1
                for (i in 0 until rangeList.size - 1) {
                    if (maxPrice >= rangeList[rangeList.size - 1].toInt()) {
                        inRangeArea = rangeList.size - 1
                    } else if (maxPrice >= rangeList[i].toInt() && maxPrice < rangeList[i + 1].toInt()) {
                        inRangeArea = i
                    }
                }
                Logger.log("getGoodNextGoodPrice---inRangeArea---$inRangeArea")
                if (inRangeArea > -1 && inRangeArea < listBean.biddingRule.split("*").size) {
                    val payAddMoney = listBean.biddingRule.split("*")[inRangeArea]
                    Logger.log("getGoodNextGoodPrice---payAddMoney---$payAddMoney")
                    // In the "258" case nextPrice is set only when the remainder of maxPrice
                    // matches a case. Otherwise it keeps its previous value.
                    if ("258" == payAddMoney) {
                        bidRuleText = "258规则"
                        val moneyPre = rangeList[inRangeArea].toInt()
                        val moneyNext = rangeList[inRangeArea + 1].toInt()
                        Logger.log("moneyPre---$moneyPre")
                        Logger.log("moneyNext---$moneyNext")
                        val rulesList = listBean.biddingRule.split("*")
                        inRangeArea--
                        val rulesPre = rulesList[inRangeArea].toInt()
                        Logger.log("rulesPre---$rulesPre")
                        Logger.log("goodCurrentMaxPrice---$maxPrice")
                        if (moneyPre > 0) {
                            val price = maxPrice
                            if ((price > moneyPre || price == moneyPre) && price < moneyNext) {
                                if (price / moneyPre >= rulesPre) {
                                    val unit = rulesPre * rulesPre
                                    if (price % moneyPre == 0 || price % moneyPre == unit * 8) {
                                        nextPrice = price + unit * 2
                                    } else if (price % moneyPre == unit * 2 || price % moneyPre == unit * 5) {
                                        nextPrice = price + unit * 3
                                    }
                                } else if (price % moneyPre == 0 || price % moneyPre == rulesPre * 8) {
                                    nextPrice = price + rulesPre * 2
                                } else if (price % moneyPre == rulesPre * 2 || price % moneyPre == rulesPre * 5) {
                                    nextPrice = price + rulesPre * 3
                                }
                            }
                        }
                    } else {
                        bidRuleText = "每手加价 $payAddMoney"
                        nextPrice = maxPrice + payAddMoney.toInt()
                    }
                    Logger.log("getGoodNextGoodPrice---$nextPrice")
                }
            } else {
                // Fixed increment: maxPrice 1200 with rule "50" gives 1250.
                nextPrice = maxPrice + listBean.biddingRule.toInt()
            }
        }
    }

    // 在当前下次可出价金额的基础上减一手
    fun decreaseNextPrice() {
        // Steps nextPrice down one increment, the reverse of increaseNextPrice. A price exactly on
        // a bound counts as the range below, so leaving a range uses that lower range's step. With
        // range "0*1000*5000" and rule "10*50*100", 1000 becomes 990 and 1200 becomes 1150.
        Logger.log("Previous---biddingRule---" + listBean.biddingRule)
        Logger.log("Previous---biddingRange---" + listBean.biddingRange)
        if (userInfoBean != null && listBean != null) {
            if (listBean.biddingRule.contains("*")) {
                val rangeList = listBean.biddingRange.split("*")
                Logger.log("Previous-----goodNextPrice---$nextPrice")
                var inRangeArea = -1
                for (i in 0 until rangeList.size - 1) {
                    // Above the last bound the last range is picked, and exactly on it the one
                    // before. Otherwise the first pass sets index 0, and later passes override it
                    // only when nextPrice lies inside, or on the lower bound of, a higher range.
                    if (nextPrice > rangeList[rangeList.size - 1].toInt()) {
                        inRangeArea = rangeList.size - 1
                    } else if (nextPrice == rangeList[rangeList.size - 1].toInt()) {
                        inRangeArea = rangeList.size - 2
                    } else if (i >= 1) {
                        if (nextPrice > rangeList[i].toInt() && nextPrice < rangeList[i + 1].toInt()) {
                            inRangeArea = i
                        } else if (nextPrice == rangeList[i].toInt()) {
                            inRangeArea = i - 1
                        }
                    } else {
                        inRangeArea = 0
                    }
                }
                Logger.log("Previous------inRangeArea---$inRangeArea")
                if (inRangeArea > -1 && inRangeArea < listBean.biddingRule.split("*").size) {
                    val payAddMoney = listBean.biddingRule.split("*")[inRangeArea]
                    Logger.log("Previous------payAddMoney---$payAddMoney")
                    if ("258" == payAddMoney) {
                        bidRuleText = "258规则"
                        val moneyPre = rangeList[inRangeArea].toInt()
                        val moneyNext = rangeList[inRangeArea + 1].toInt()
                        Logger.log("Previous---moneyPre---$moneyPre")
                        Logger.log("Previous---moneyNext---$moneyNext")
                        // Uses the rule entry one below the matched range, as the upward steps do.
                        val rulesPre = listBean.biddingRule.split("*")[inRangeArea - 1].toInt()
                        Logger.log("Previous---rulesPre---$rulesPre")
                        Logger.log("Previous-----$maxPrice")
                        if (moneyPre > 0) {
                            val price = nextPrice
                            // Here the upper bound is included. Remainders of 0 or 2×rulesPre step
                            // down by 2×rulesPre, and remainders of 5× or 8× step down by
                            // 3×rulesPre. With moneyPre 1000 and rulesPre 50, 1250 becomes 1100.
                            if (price in moneyPre..moneyNext) {
                                if (price % moneyPre == 0 || price % moneyPre == rulesPre * 2) {
                                    nextPrice = price - rulesPre * 2
                                } else if (price % moneyPre == rulesPre * 8 || price % moneyPre == rulesPre * 5) {
                                    nextPrice = price - rulesPre * 3
                                }
                            }
                        }
                    } else {
                        bidRuleText = "每手加价 $payAddMoney"
                        nextPrice -= payAddMoney.toInt()
                    }
                    Logger.log("Previous-----$nextPrice")
                    return
                }
                Logger.log("Previous---inRangeArea < listBean.biddingRule---" + listBean.biddingRule.split("*").size)
            } else {
                // A rule without "*" subtracts its one fixed increment.
                nextPrice -= listBean.biddingRule.toInt()
            }
        }
    }

    /**
     * Rebuilds the banner pages from the comma-separated image list each time lot info is bound.
     * Pages auto-advance every 5000 ms with a 1000 ms transition.
     */
    fun initBanner(imgs: String) {
        if (bannerList.size > 0) {
            bannerList.clear()
        }
        for (url in imgs.split(",")) {
            val data = CustomData(url, "", "", "Banner", true)
            bannerList.add(data)
        }
        binding.banner.setDelayedTime(5000)
        binding.banner.setIndicatorVisible(true)
        binding.banner.setIndicatorRes(R.mipmap.indicator_normal, R.mipmap.indicator_selected)
        binding.banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT)
        binding.banner.setIndicatorPadding(0, 0, 30, 0)
        binding.banner.setDuration(1000)
        binding.banner.setPages(bannerList) { BannerHolder() }
    }

    /**
     * Runs a one-second-tick timer for the given number of seconds and writes hours, minutes and
     * seconds into three views. On finish it hides the countdown and reloads the lot, whose
     * response picks the next phase.
     */
    fun startCountdown(seconds: Long) {
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000L) {
            override fun onFinish() {
                binding.layoutCountdown.visibility = View.INVISIBLE
                refreshAfterCountdown()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val time = Math.ceil(millisUntilFinished.toDouble()).toLong()
                if (time > 0L) {
                    // 剩余两分钟时刷新一次拍品信息
                    if (time / 1000 == 120L) {
                        // When a tick falls in the 120th remaining second, the lot is reloaded.
                        // initLotInfo can then switch to the short polling used in the last two
                        // minutes.
                        refreshAfterCountdown()
                    }
                    // formatCountdown yields three colon-separated parts, so indexes 0 to 2 exist.
                    val parts = formatCountdown(time).split(":").toTypedArray()
                    binding.tvHour.text = parts[0]
                    binding.tvMinute.text = parts[1]
                    binding.tvSecond.text = parts[2]
                }
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Picks the status badge, countdown label and time row by comparing the lot's start and end
     * times, in seconds, with now: not started, running or ended. The first two phases start a new
     * timer counting to start or to end.
     */
    fun initGoodStatus(goodsInfoBean: AuctionLotInfoBean.DataBean) {
        Logger.log("---拍品状态来了---")
        Logger.log("---initGoodStatus---goodsInfoBean.lotstarttime--" + goodsInfoBean.lotstarttime)
        Logger.log("---initGoodStatus---goodsInfoBean.lotendtime --" + goodsInfoBean.lotendtime)
        Logger.log("---initGoodStatus---TimeUtils.getNowMills() / 1000--" + TimeUtils.getNowMills() / 1000)
        if (goodsInfoBean.lotstarttime > TimeUtils.getNowMills() / 1000) {
            Logger.log("---prepare---")
            binding.tvLotStatus.setBackgroundResource(R.drawable.ing)
            binding.tvLotStatus.setTextColor(resources.getColor(R.color.doing2))
            binding.tvLotStatus.text = "即将开始"
            binding.layoutCountdown.visibility = View.VISIBLE
            binding.tvCountdownLabel.text = "距开始"
            // Example: a start 300 seconds away starts a 300-second countdown.
            startCountdown(goodsInfoBean.lotstarttime - TimeUtils.getNowMills() / 1000)
            binding.tvLotTimeLabel.text = "开拍时间"
            binding.tvLotTime.text = formatTime(goodsInfoBean.lotstarttime)
        } else if (TimeUtils.getNowMills() / 1000 >= goodsInfoBean.lotstarttime
            && goodsInfoBean.lotendtime > TimeUtils.getNowMills() / 1000
        ) {
            Logger.log("---doing---")
            binding.tvLotStatus.setBackgroundResource(R.drawable.doing)
            binding.tvLotStatus.setTextColor(resources.getColor(R.color.doing))
            binding.tvLotStatus.text = "竞拍中"
            binding.layoutCountdown.visibility = View.VISIBLE
            binding.tvCountdownLabel.text = "距结束"
            startCountdown(goodsInfoBean.lotendtime - TimeUtils.getNowMills() / 1000)
            binding.tvLotTimeLabel.text = "开拍时间"
            binding.tvLotTime.text = formatTime(goodsInfoBean.lotstarttime)
        } else if (TimeUtils.getNowMills() / 1000 >= goodsInfoBean.lotendtime) {
            Logger.log("---end---isDelayPay---$isDelayPay")
            if (isDelayPay) {
                binding.tvLotStatus.setBackgroundResource(R.drawable.doing)
                binding.tvLotStatus.setTextColor(resources.getColor(R.color.doing))
                binding.tvLotStatus.text = "竞拍中"
                binding.layoutCountdown.visibility = View.VISIBLE
                binding.tvCountdownLabel.text = "距结束"
                startCountdown(goodsInfoBean.lotendtime - TimeUtils.getNowMills() / 1000)
            } else {
                binding.tvLotStatus.setBackgroundResource(R.drawable.end)
                binding.tvLotStatus.setTextColor(resources.getColor(R.color.text_gray))
                binding.tvLotStatus.text = "已结束"
                binding.layoutCountdown.visibility = View.INVISIBLE
                binding.tvLotTimeLabel.text = "结束时间"
                binding.tvLotTime.text = formatTime(goodsInfoBean.lotendtime)
            }
        }
        isDelayPay = false
    }

    /**
     * Handles each lot info response. It stores the data, requests bid history, updates the button
     * and detail views, and then picks the timer mode from how far away lotendtime is.
     * goodsInfoBean is assigned first because updateBidButton and the later steps read it.
     */
    fun initLotInfo(res: AuctionLotInfoBean) {
        goodsInfoBean = res.data
        // The history response is what sets maxPrice and the current price row.
        presenter.fetchBidHistory(auctionId, goodLotId)
        updateBidButton()
        bindLotInfo(res.data)
        Logger.log("---goodsBidHistroyBean.lotendtime --" + res.data.lotendtime)
        Logger.log("---TimeUtils.getNowMills() / 1000--" + TimeUtils.getNowMills() / 1000)
        if (res.data.lotendtime > TimeUtils.getNowMills() / 1000) {
            Logger.log("---还没到截拍-----")
            // Within 120 seconds of the end, the 5-second task replaces the timer. removeCallbacks
            // before post keeps a single chain even when responses arrive back to back. For
            // example, an end 90 seconds away enters this mode.
            if (res.data.lotendtime - TimeUtils.getNowMills() / 1000 <= 120L) {
                Logger.log("---进入延时-----")
                countDownNumber = 5
                if (uiHandler == null) {
                    uiHandler = Handler()
                }
                uiHandler!!.removeCallbacks(task)
                uiHandler!!.post(task)
                // Set here, but initGoodStatus, called below, reads it and then clears it.
                isDelayPay = true
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                binding.layoutCountdown.visibility = View.VISIBLE
            } else {
                Logger.log("---预展中倒计时开始拍卖-----")
                isDelayPay = false
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                binding.layoutCountdown.visibility = View.VISIBLE
            }
        } else {
            Logger.log("---截拍啦啦啦-----")
            // Marks the lot as ended. From then on showLotBidHistory gives the first record the
            // deal icon.
            isAuctionEnded = true
            isDelayPay = false
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            binding.layoutCountdown.visibility = View.INVISIBLE
        }
        Logger.log("---来了---")
        // Runs after the cancels above, so the timer it starts is the only one running.
        initGoodStatus(res.data)
        imageUrls.clear()
        // Built from the same comma-separated imgs as the banner, so preview indexes match banner
        // pages. initShareData below reads its first entry.
        imageUrls.addAll(res.data.imgs.split(","))
        initShareData()
    }

    /**
     * Opens the rules page with the title set by the tapped item and the fetched content. It does
     * nothing when no title was set or the response has no data.
     */
    override fun showAuctionTips(res: AuctionTipsInfoBean) {
        if (!StringUtils2.isBlank(lotPayRules) && res.data != null) {
            Intent(this, RulesActivity::class.java).apply {
                putExtra("RulesTitle", lotPayRules)
                putExtra("RulesContent", res.data.content)
                startActivity(this)
            }
        }
    }

    /**
     * Sent through MessageBus after a deposit payment. Fetching user info again refreshes the
     * quota and the button state.
     */
    override fun onMessage(message: String?) {
        if (!StringUtils2.isBlank(message) && "UserPaySuccess" == message) {
            presenter.fetchUserInfo(auctionId) // 查询用户开通相关信息
        }
    }

    /**
     * Fills the session header from listBean. speed 0 marks the session as postponed: the action
     * button is disabled, the countdown and history are hidden, and the time reads as undecided.
     * Otherwise a positive endTime decides whether the end time or the start time is shown.
     */
    fun bindSessionInfo() {
        // Overwrites auctionId with the session's own id, which later fetches and share links use.
        auctionId = "" + listBean.id
        Glide.with(this).applyDefaultRequestOptions(ImageOptions.roundedOptions(20)).load(listBean.cover)
            .placeholder(R.mipmap.image_placeholder).error(R.mipmap.image_placeholder)
            .into(binding.ivSessionCover)
        binding.tvSessionTitle.text = listBean.title
        if (listBean.speed == 0) {
            isBidding = false
            binding.layoutAction.isEnabled = false
            binding.tvLotStatus.setBackgroundResource(R.drawable.ing)
            binding.tvLotStatus.setTextColor(resources.getColor(R.color.doing2))
            binding.tvLotStatus.text = "延期中"
            binding.layoutBidHistory.visibility = View.INVISIBLE
            binding.layoutCountdown.visibility = View.INVISIBLE
            binding.tvSessionStatus.setBackgroundResource(R.drawable.ing)
            binding.tvSessionStatus.setTextColor(resources.getColor(R.color.doing2))
            binding.tvSessionStatus.text = "延期中"
            binding.tvSessionTime.text = "时间待定"
        } else if (listBean.endTime > 0L) {
            binding.tvSessionBidCount.text = "" + listBean.bidcount
            if (TimeUtils.getNowMills() / 1000 > listBean.endTime) {
                binding.tvSessionStatus.text = "截拍时间"
                binding.tvSessionTime.text = formatTime(listBean.endTime)
            } else {
                binding.tvSessionStatus.text = "开拍时间"
                binding.tvSessionTime.text = formatTime(listBean.startTime)
            }
        } else {
            binding.tvSessionBidCount.text = "" + listBean.bidcount
            binding.tvSessionTime.text = formatTime(listBean.startTime)
        }
    }

    /**
     * Opens the deposit payment screen with the amount and trade number from the deposit response.
     * Payment success comes back later through onMessage.
     */
    override fun showPayDeposit(res: PayDepositBean) {
        Intent(this, PayDepositActivity::class.java).also {
            val bundle = Bundle()
            val infoBean = PayDepositInfoBean()
            val data = res.data
            infoBean.apply {
                needPay = data.needPay
                outTradeNo = data.outTradeNo
                rechargeId = ""
            }
            bundle.apply {
                putSerializable("data", infoBean)
                putSerializable("price", "" + res.data.needPay)
                putInt("backnum", 2)
                putString("payType", "开通竞拍账户")
            }
            it.putExtras(bundle)
            startActivity(it)
        }
    }

    /**
     * Minus button in the popup. If the lowered price is at or below maxPrice, the step is undone:
     * with bids on record it steps back up, and with none it resets to maxPrice, which is then the
     * start price. With a fixed rule of 50 and maxPrice 1000, 1050 drops to 1000 and returns to
     * 1050.
     */
    override fun onReduce() {
        decreaseNextPrice()
        if (nextPrice <= maxPrice) {
            if (lotBidHistroyAdapter.itemCount > 0) {
                ToastUtils.showShort("不能低于当前价格")
                increaseNextPrice()
            } else {
                ToastUtils.showShort("不能低于起拍价")
                nextPrice = maxPrice
            }
        }
        // Refreshes the popup with the new price and rule label and shows it again.
        lotPayPopup.updatePrice(nextPrice, bidRuleText)
        lotPayPopup.showAt(binding.root)
    }

    /**
     * Builds share data from the current lot. The mini-program and moments links are added only
     * once listBean is known, and the mini-program link embeds listBean as JSON.
     */
    fun initShareData() {
        shareBean = ShareBean()
        shareBean!!.title = goodsInfoBean.lotname
        shareBean!!.desc = goodsInfoBean.desc
        // Splitting imgs yields at least one element, so index 0 exists.
        shareBean!!.shareImgpath = imageUrls[0]
        if (::listBean.isInitialized) {
            shareBean!!.shareUrl = "/pages_modules/pages/live/livelotdetail/livelotdetail?auctionid=" + auctionId + "&lotid=" +
                    goodLotId + "&auctioninfo=" + GsonFactory.createGson().toJson(listBean)
            shareBean!!.sharePYQUrl = "http://share.example/lotdetail.html?auctionid=" + auctionId + "&lotid=" + goodLotId +
                    "&ratio=" + listBean.ratio + "&proportion=" + listBean.commissionProportion
        }
        Logger.log("---shareBean.shareUrl---" + shareBean!!.shareUrl)
    }

    /**
     * Shows an explanation popup, then requests camera and storage permissions. The popup is
     * dismissed whether the permissions are granted or denied.
     */
    fun requestPermissions() {
        permissionDetailPopup.setTitleAndContent(
            "存储空间/照片/摄像头权限说明",
            "便于您上传照图片、更换头像等场景中读取和写入相册和文件内容。"
        )
        permissionDetailPopup.showAtAnchor(binding.root)
        AndPermission.with(this).runtime()
            .permission(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .onGranted { perms ->
                //用户已授权请求的所有权限
                Logger.log("AndPermission---权限获取成功")
                Logger.log("onGranted---$perms")
                permissionDetailPopup.dismiss()
            }
            .onDenied { perms ->
                //用户拒绝了部分权限
                Logger.log("onDenied---$perms")
                permissionDetailPopup.dismiss()
            }
            .start()
    }

    /**
     * A response with data unlocks bidding as buttonState 1 and picks the label. It shows bidding
     * in progress, or unlimited (state 2) when totleAmount reaches listBean.infinite, or otherwise
     * the quota. For example, availableAmount 2000 with ratio 5 shows a quota of 10000.
     */
    override fun showAuctionUserInfo(res: AuctionUserInfoBean) {
        val data = res.data
        if (data != null) {
            buttonState = 1
            userInfoBean = data
            // Runs before the label choice below, so isBidding already matches the current time.
            updateBidButton()
            if (isBidding) {
                binding.tvAction.text = "加一手出价"
            } else if (res.data.totleAmount >= listBean.infinite) {
                binding.tvAction.text = "该专场不限出价"
                buttonState = 2
            } else {
                binding.tvAction.text = "竞拍额度" + res.data.availableAmount * listBean.ratio
            }
            depositMoneyPopup.bindData(listBean.ratio, "", res.data.availableAmount, listBean.infinite)
            // The order is checked only when the activity was opened with a payStatus extra. That
            // check may switch the button to payment.
            if (!StringUtils2.isBlank(payStatus)) {
                presenter.fetchOrderPayDetail(data.id.toString(), goodLotId)
            }
        }
    }

    /**
     * Takes the first session in the list, fills the header and requests lot info. It requests
     * user info here only when lot info arrived first.
     */
    override fun showAuctionSessions(res: AuctionSessionListBean) {
        //查询专场
        if (res.data.list.size > 0) {
            listBean = res.data.list[0]
            bindSessionInfo()
            refreshAfterCountdown()
            if (::goodsInfoBean.isInitialized) presenter.fetchUserInfo(auctionId)
        }
    }

    /**
     * A successful bid raises the shown bid count at once. It then reloads user info, history and
     * lot info so the quota, top price and timing catch up.
     */
    override fun showUserBidResult(res: GoodUserBidResultBean) {
        if (res.data != null) {
            ToastUtils.showShort("出价成功")
            if (bidRecords.isEmpty()) {
                binding.layoutBidHistory.visibility = View.VISIBLE
                binding.tvBidCount.text = "1"
            } else {
                binding.tvBidCount.text = (bidRecords.size + 1).toString()
            }
            presenter.fetchUserInfo(auctionId)
            //查询竞拍历史，刷新竞拍记录
            presenter.fetchBidHistory(auctionId, goodLotId)
            //查询拍品信息
            presenter.fetchLotInfo(auctionId, goodLotId)
        }
    }

    /**
     * Plus button in the popup: steps nextPrice up one increment and shows the popup again.
     */
    override fun onAdd() {
        increaseNextPrice()
        lotPayPopup.updatePrice(nextPrice, bidRuleText)
        lotPayPopup.showAt(binding.root)
    }

    /**
     * Fills the lot detail views. Fields that depend on the session (ratio, commission, start
     * time) are set only once listBean exists.
     */
    @SuppressLint("SetTextI18n")
    fun bindLotInfo(goodsInfoBean: AuctionLotInfoBean.DataBean) {
        if (!StringUtils2.isBlank(goodsInfoBean.imgs)) {
            initBanner(goodsInfoBean.imgs)
        }
        val lotid = goodsInfoBean.lotid
        // Pads the lot id to three digits: 7 gives "Lot 007", 42 gives "Lot 042" and 123 gives
        // "Lot 123".
        if (lotid < 10) {
            binding.tvLotNumber.text = "Lot 00" + goodsInfoBean.lotid
        } else if (lotid < 100) {
            binding.tvLotNumber.text = "Lot 0" + goodsInfoBean.lotid
        } else {
            binding.tvLotNumber.text = "Lot " + goodsInfoBean.lotid
        }
        // Puts three full-width spaces and two normal spaces before the name.
        binding.tvLotName.text = "\u3000\u3000\u3000  " + goodsInfoBean.lotname
        if (::listBean.isInitialized) binding.tvRatio.text = "1:" + listBean.ratio
        binding.tvStartPrice.text = "¥" + goodsInfoBean.startprice
        if (::listBean.isInitialized) {
            binding.tvCommission.text = "${listBean.commissionProportion}%"
        }
        binding.tvDating.text = goodsInfoBean.dating
        binding.tvAppearance.text = goodsInfoBean.appearance
        binding.tvSize.text = goodsInfoBean.size
        binding.tvValuation.text = "¥" + goodsInfoBean.valuation
        if (::listBean.isInitialized) {
            binding.tvLotTime.text = formatTime(listBean.startTime)
        }
        binding.tvDesc.text = goodsInfoBean.desc
    }

    /**
     * Any order status other than 9 or 10 turns the button into payment (state 3) and keeps the
     * order id, amount and seller name for the click. Status 9 or 10 clears and disables the
     * button (state 4).
     */
    override fun showOrderPayDetail(res: OrderPayDetailInfoBean) {
        val data = res.data
        if (data != null) {
            val orderStatus = data.orderStatus
            if (orderStatus != 9 && orderStatus != 10) {
                //支付
                buttonState = 3
                orderId = data.id.toString()
                binding.tvAction.text = "立即去支付"
                binding.layoutAction.isEnabled = true
                lotPayAmount = res.data.collectionMoney
                lotPayAccountId = res.data.sellerName
            } else {
                buttonState = 4
                binding.tvAction.text = ""
                binding.layoutAction.isEnabled = false
            }
        }
    }

    /**
     * Sets the button label and enabled state from the session and lot phase, and needs user info
     * to do anything. It never sets buttonState 1 itself; showAuctionUserInfo does. isBidding
     * becomes true only while lot start ≤ now < lot end.
     */
    fun updateBidButton() {
        if (goodsInfoBean != null && userInfoBean != null) {
            if (listBean.speed == 0) {
                isBidding = false
                binding.layoutAction.isEnabled = false
            } else if (goodsInfoBean.lotstarttime > TimeUtils.getNowMills() / 1000) {
                if (userInfoBean!!.totleAmount >= listBean.infinite) {
                    binding.tvAction.text = "该专场不限出价"
                    binding.layoutAction.isEnabled = false
                    buttonState = 2
                } else {
                    binding.tvAction.text = "竞拍额度" + userInfoBean!!.availableAmount * listBean.ratio
                }
                isBidding = false
            } else if (TimeUtils.getNowMills() / 1000 >= goodsInfoBean.lotstarttime
                && goodsInfoBean.lotendtime > TimeUtils.getNowMills() / 1000
            ) {
                isBidding = true
                binding.tvAction.text = "加一手出价"
                binding.layoutAction.isEnabled = true
            } else if (listBean.endTime > 0L) {
                // After the lot ends, payment is offered only when payStatus came with the intent
                // and the order detail has already set state 3.
                if (!StringUtils2.isBlank(payStatus) && 3 == buttonState) {
                    binding.tvAction.text = "去支付"
                    binding.layoutAction.isEnabled = true
                } else if (TimeUtils.getNowMills() / 1000 > listBean.endTime) {
                    binding.tvAction.text = "该专场已截拍"
                    binding.layoutAction.isEnabled = false
                }
            } else {
                if (!StringUtils2.isBlank(payStatus) && 3 == buttonState) {
                    binding.tvAction.text = "去支付"
                    binding.layoutAction.isEnabled = true
                } else if (userInfoBean!!.totleAmount >= listBean.infinite) {
                    binding.tvAction.text = "该专场不限出价"
                    binding.layoutAction.isEnabled = false
                } else {
                    binding.tvAction.text = "竞拍额度" + userInfoBean!!.availableAmount * listBean.ratio
                }
                isBidding = false
            }
        }
    }

    // 额度足够则弹出出价弹窗，否则弹出缴纳保证金弹窗
    fun judgeToRechargeOrBidMoney() {
        // Runs when the user taps to bid. With bids on record the next price is one step above
        // maxPrice. With none it equals maxPrice, the start price, so the first bid may be the
        // start price itself, and the label comes from the first rule entry.
        if (userInfoBean != null && listBean != null) {
            if (lotBidHistroyAdapter.itemCount > 0) {
                calculateNextPrice()
            } else {
                nextPrice = maxPrice
                val payAddMoney = listBean.biddingRule.split("*")[0]
                bidRuleText = if ("258" == payAddMoney) "258规则" else "每手加价 $payAddMoney"
            }
            // When infinite is positive and totleAmount has reached it, the quota check is skipped
            // and the bid popup opens directly.
            if (listBean.infinite > 0) {
                if (userInfoBean!!.totleAmount >= listBean.infinite) {
                    if (lotPayPopup != null) {
                        lotPayPopup.bindData(maxPrice, nextPrice, bidRuleText)
                    }
                    lotPayPopup.showAt(binding.root)
                    return
                }
            }
            // The quota is availableAmount × ratio. For example, availableAmount 500 and ratio 10
            // give 5000, so a nextPrice of 5200 opens the deposit popup with "5200" instead.
            if (userInfoBean!!.availableAmount * listBean.ratio >= nextPrice) {
                Logger.log("judgeToRechargeOrBidMoney---$nextPrice")
                if (lotPayPopup != null) {
                    lotPayPopup.bindData(maxPrice, nextPrice, bidRuleText)
                }
                lotPayPopup.showAt(binding.root)
            } else {
                depositMoneyPopup.bindData(listBean.ratio, "" + nextPrice, userInfoBean!!.availableAmount, listBean.infinite)
                depositMoneyPopup.showAtBottom(binding.root)
            }
        }
    }

    /**
     * Dispatches each click by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> finish()
            R.id.item_five -> {
                lotPayRules = "拍卖规则"
                presenter.fetchTips("auctionrule")
            }
            R.id.layout_bid_ladder -> {
                val intent = Intent(this, AuctionLadderKiddingActivity::class.java)
                intent.putExtra("goodRang", listBean.biddingRange)
                intent.putExtra("goodRules", listBean.biddingRule)
                startActivity(intent)
            }
            R.id.layout_auction_notice -> {
                lotPayRules = "竞拍说明"
                presenter.fetchTips("sessionacution")
            }
            R.id.tv_refresh -> refreshAfterCountdown()
            // Bid records can be viewed only after the lot's start time has passed.
            R.id.layout_bid_record -> if (goodsInfoBean.lotstarttime > TimeUtils.getNowMills() / 1000) {
                ToastUtils.showShort("当前拍品未在拍卖中，无法查看竞拍记录")
            } else {
                val intent = Intent(this, AuctionBidRecordActivity::class.java)
                intent.putExtra("auctionId", "" + auctionId)
                intent.putExtra("goodLotId", goodLotId)
                intent.putExtra("LotIdStatus", goodsInfoBean.lotstatus.toString())
                startActivity(intent)
            }
            R.id.layout_action -> {
                //操作按钮：开通账户、出价或支付
                val currentTime = System.currentTimeMillis()
                // Taps less than 1500 ms after the last accepted tap are ignored, so one press
                // cannot bid or open a screen twice.
                if (currentTime - lastClickTime >= clickIntervalMs) {
                    lastClickTime = currentTime
                    // State -1 opens the account dialog, 1 and 2 refresh and start the bid flow,
                    // and 3 opens payment; 4 and any other value do nothing.
                    // judgeToRechargeOrBidMoney works with the values already held, and the
                    // fetches update them for later.
                    when (buttonState) {
                        -1 -> showOpenAccountDialog()
                        1 -> {
                            presenter.fetchUserInfo(auctionId)
                            presenter.fetchBidHistory(auctionId, goodLotId)
                            judgeToRechargeOrBidMoney()
                        }
                        2 -> {
                            presenter.fetchBidHistory(auctionId, goodLotId)
                            judgeToRechargeOrBidMoney()
                        }
                        // Payment needs an auction id, an order id and a seller name;
                        // showOrderPayDetail sets the last two.
                        3 -> if (!StringUtils2.isBlank(auctionId) && !StringUtils2.isBlank(lotPayAccountId)
                            && !StringUtils2.isBlank(orderId)
                        ) {
                            val payConfirm = Intent(this, PayConfirmActivity::class.java)
                            payConfirm.putExtra("orderId", orderId)
                            payConfirm.putExtra("sellerName", lotPayAccountId)
                            payConfirm.putExtra("collection_money", lotPayAmount)
                            startActivity(payConfirm)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the timer, the delay task and any pending permission request. It also leaves
     * MessageBus, so onMessage is no longer called.
     */
    override fun onDestroy() {
        super.onDestroy()
        buttonState = -1
        payStatus = ""
        //停止倒计时
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (uiHandler != null) {
            uiHandler!!.removeCallbacks(task)
        }
        mainHandler.removeCallbacksAndMessages(null)
        MessageBus.getInstance().removeListener(this)
    }

    /**
     * Each lot info response goes through initLotInfo.
     */
    override fun showLotInfo(res: AuctionLotInfoBean) {
        initLotInfo(res)
        // The user info handler reads listBean, so it waits for whichever of the two comes last.
        if (::listBean.isInitialized) presenter.fetchUserInfo(auctionId)
    }

    /**
     * Handles each bid history response. It updates maxPrice, the current price and up to three
     * records, then decides whether a bid confirmed in the popup gets submitted.
     */
    override fun showLotBidHistory(res: AuctionLotBidHistroyBean) {
        // The top row uses the deal icon once the lot has ended or reports lotstatus 2.
        if (res.data.list.size > 0) {
            if (goodsInfoBean != null) {
                if (!isAuctionEnded) {
                    if (goodsInfoBean.lotstatus == 2) {
                        lotStatus = 2
                        lotBidHistroyAdapter.notifyDataSetChanged()
                    }
                } else {
                    lotStatus = 2
                    lotBidHistroyAdapter.notifyDataSetChanged()
                }
            } else if (isAuctionEnded) {
                lotStatus = 2
                lotBidHistroyAdapter.notifyDataSetChanged()
            }
            // The first entry is taken as the current top bid and its bidder.
            maxPrice = res.data.list[0].price.toInt()
            //获取最新竞价人ID
            memberId = res.data.list[0].memberId
            binding.layoutCurrentPrice.visibility = View.VISIBLE
            binding.tvCurrentPrice.text = "" + maxPrice
            binding.layoutBidHistory.visibility = View.VISIBLE
            binding.tvBidCount.text = res.data.list.size.toString()
            if (bidRecords.isNotEmpty()) {
                bidRecords.clear()
            }
            // 最多显示三条记录
            if (res.data.list.size >= 3) {
                // Only the first three entries are shown, while the count above shows the full
                // list size.
                bidRecords.add(res.data.list[0])
                bidRecords.add(res.data.list[1])
                bidRecords.add(res.data.list[2])
            } else {
                bidRecords.addAll(res.data.list)
            }
            lotBidHistroyAdapter.notifyDataSetChanged()
        } else {
            //无历史
            if (goodsInfoBean != null) {
                // With no bids, the start price becomes maxPrice, so the next bid may equal it.
                maxPrice = goodsInfoBean.startprice
                binding.layoutCurrentPrice.visibility = View.VISIBLE
                binding.tvCurrentPrice.text = goodsInfoBean.startprice.toString()
            }
            binding.layoutBidHistory.visibility = View.INVISIBLE
        }
        // Only a confirmation from onPayAccount leads to a submission here, checked against the
        // price just loaded.
        if (isPaid) {
            if (res.data.list.isNotEmpty()) {
                // Nothing is submitted if the stored member id matches the top bidder.
                if (PrefsUtil.getString("MEMBER_ID").toInt() == memberId) {
                    ToastUtils.showShort("您的出价已是最高价")
                } else if (nextPrice > maxPrice) {
                    presenter.submitBid(
                        auctionId, goodLotId, goodsInfoBean.lotname, PrefsUtil.getString("MEMBER_ID"),
                        "${nextPrice}.00", "1", PrefsUtil.getString("AVATAR"), PrefsUtil.getString("USERNAME"),
                        "" + listBean.ratio, listBean.infinite.toString()
                    )
                } else {
                    judgeToRechargeOrBidMoney()
                }
            } else {
                // With no bids on record, the chosen price is submitted directly.
                presenter.submitBid(
                    auctionId, "" + goodLotId, goodsInfoBean.lotname, PrefsUtil.getString("MEMBER_ID"),
                    "${nextPrice}.00", "1", PrefsUtil.getString("AVATAR"), PrefsUtil.getString("USERNAME"),
                    "" + listBean.ratio, listBean.infinite.toString()
                )
            }
            // Cleared after one handling, so later history reloads do not submit again.
            isPaid = false
        }
    }

    /**
     * Shares with scene 1. Without saveImg it sends a link card built from shareBean; with it, the
     * given view is saved to the gallery and shared as an image.
     */
    override fun onShareFavorite(saveImg: Boolean, currentView: LinearLayout) {
        sharePopup.dismiss()
        val wxsharePic = WeChatShareUtils(this)
        if (!saveImg) {
            if (shareBean != null) {
                val modelBean = HashMap<String, String>()
                modelBean["url"] = shareBean!!.sharePYQUrl
                modelBean["title"] = shareBean!!.title
                modelBean["content"] = shareBean!!.desc
                modelBean["pic"] = shareBean!!.shareImgpath
                wxsharePic.shareByScene(modelBean, 1, null)
            }
        } else {
            wxsharePic.shareImage(ImageSaver.saveToGallery(currentView), 1)
        }
    }

    /**
     * Same as onShareFavorite but with scene 0. A link share uses a mini-program when shareUrl
     * contains "pages_modules", as the URL from initShareData does, or a web card for "h5atlas".
     * Any other URL shares nothing.
     */
    override fun onShareChat(saveImg: Boolean, currentView: LinearLayout) {
        sharePopup.dismiss()
        val wxsharePic = WeChatShareUtils(this)
        if (!saveImg) {
            if (shareBean != null) {
                if (!StringUtils2.isBlank(shareBean!!.shareUrl)) {
                    if (shareBean!!.shareUrl.contains("pages_modules")) {
                        wxsharePic.shareMiniProgram(
                            shareBean!!.title,
                            shareBean!!.desc,
                            shareBean!!.shareImgpath,
                            shareBean!!.shareUrl
                        )
                    } else if (shareBean!!.shareUrl.contains("h5atlas")) {
                        val modelBean = HashMap<String, String>()
                        modelBean["url"] = shareBean!!.shareUrl
                        modelBean["title"] = shareBean!!.title
                        modelBean["content"] = shareBean!!.desc
                        modelBean["pic"] = shareBean!!.shareImgpath
                        wxsharePic.shareByScene(modelBean, 0, null)
                    }
                }
            }
        } else {
            wxsharePic.shareImage(ImageSaver.saveToGallery(currentView), 0)
        }
    }

    override fun onReport() {
    }

    /**
     * Saves the view to the gallery and tells the popup it was saved.
     */
    override fun onSaveImage(currentView: LinearLayout) {
        ImageSaver.saveToGallery(currentView)
        sharePopup.markSaved()
    }

    /**
     * Asks the user before opening an account. Confirming opens the deposit popup with an
     * available amount of 0 and the session's ratio and limit.
     */
    fun showOpenAccountDialog() {
        DialogBuilder.create()
            .title("开通竞拍账户")
            .message(
                ("缴纳保证金即可开通线上竞拍账户，获\n                        得" + listBean.ratio +
                        "倍保证金出价额度，是否立即开通\n                        ").trimIndent()
            )
            .onCancel { }
            .onConfirm {
                depositMoneyPopup.bindData(listBean.ratio, "", 0, listBean.infinite)
                depositMoneyPopup.showAtBottom(binding.root)
            }
            .show(supportFragmentManager)
    }

    /**
     * Sets the title so that showAuctionTips opens the account agreement.
     */
    override fun onAgreementClick() {
        lotPayRules = "用户竞拍账户协议"
        presenter.fetchTips("auctionaccount")
    }

    // 缴纳保证金 回调
    override fun onRechargeConfirm(addPrice: String) {
        // Pays the chosen deposit through the presenter; its response reaches showPayDeposit.
        presenter.payDeposit(auctionId, addPrice)
    }

    /**
     * Does not send the bid; only showLotBidHistory submits it, once the fresh history arrives.
     */
    override fun onPayAccount() {
        lotPayPopup.dismiss()
        isPaid = true // 标记为已确认出价
        // 重新查询竞拍记录，确认当前最高价后再出价
        presenter.fetchBidHistory(auctionId, goodLotId)
    }

    override fun onAppointListLoaded(res: LotAppointListBean) {
    }

    override fun showJsonData(res: JSONObject) {
    }

    override fun showJsonResult(res: JSONObject) {
    }

    fun showFinish() {}

    override fun onAppointListUpdated(res: LotAppointListBean) {
    }

    /**
     * Lists bidRecords: the first row is the leading bid and later rows are outbid.
     */
    inner class LotBidHistroyListAdapter : RecyclerView.Adapter<LotBidHistroyListAdapter.BidHistoryViewHolder>() {
        override fun getItemCount(): Int {
            return bidRecords.size
        }

        /**
         * Hides the divider on the last row. Names are masked to their first character plus five
         * asterisks, and bid times are in seconds, formatted by formatTime.
         */
        override fun onBindViewHolder(holder: BidHistoryViewHolder, position: Int) {
            //如果当前 是最后一条则隐藏线条
            if (position == bidRecords.size - 1) {
                holder.binding.viewLine.visibility = View.GONE
            } else {
                holder.binding.viewLine.visibility = View.VISIBLE
            }

            //填充数据
            val bean = bidRecords[position]
            if (!StringUtils2.isBlank(bean.headimg)) {
                Glide.with(holder.binding.ivAvatar.context)
                    .load(bean.headimg).apply(ImageOptions.roundedOptions(16))
                    .into(holder.binding.ivAvatar)
            } else {
                // Clearing the view keeps a recycled row from showing an earlier avatar.
                Glide.with(holder.binding.ivAvatar.context).clear(holder.binding.ivAvatar)
            }
            //判断是否有值
            if (!StringUtils2.isBlank(bean.membername)) {
                val male = bean.membername[0].toString()
                holder.binding.tvName.text = "$male*****"
            } else {
                holder.binding.tvName.text = ""
            }
            holder.binding.tvPrice.text = bean.price.toString()
            holder.binding.tvTime.text = formatTime(bean.bidTime.toLong())
            //判断第几条 如果是第一条 则需要换图标
            if (position == 0) {
                // The top row shows the deal icon when lotStatus is 2, otherwise the leading icon.
                if (lotStatus == 2) {
                    holder.binding.ivRank.setImageResource(R.mipmap.ic_bid_deal)
                } else {
                    holder.binding.ivRank.setImageResource(R.mipmap.ic_bid_leading)
                }
            } else {
                holder.binding.ivRank.setImageResource(R.mipmap.ic_bid_outbid)
            }
        }

        /**
         * Inflates with the parent but without attaching, as RecyclerView requires.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidHistoryViewHolder {
            val binding = UserItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
            return BidHistoryViewHolder(binding)
        }

        inner class BidHistoryViewHolder(binding: UserItemBinding) :
            BindingViewHolder<UserItemBinding>(binding)
    }

    /**
     * One banner page per URL, with a rounded image. Tapping it opens a full-screen preview of all
     * lot images at the tapped page, with the download button hidden.
     */
    inner class BannerHolder : MZViewHolder<CustomData> {
        lateinit var imageView: ImageView

        /**
         * imageView is set here and used by onBind, so createView must run first for each holder.
         */
        override fun createView(context: Context?): View {
            val view = LayoutInflater.from(this@AuctionLotOnLineDetailActivity).inflate(
                R.layout.item_lot_banner,
                null
            )
            imageView = view.findViewById(R.id.iv_result)
            return view
        }

        override fun onBind(context: Context?, position: Int, data: CustomData?) {
            Glide.with(this@AuctionLotOnLineDetailActivity)
                .load(data!!.url).apply(ImageOptions.roundedOptions(30))
                .into(imageView)
            // The preview index matches the banner position because imageUrls and the banner pages
            // come from the same split of imgs.
            imageView.setOnClickListener {
                ImagePreview.getInstance()
                    .setContext(this@AuctionLotOnLineDetailActivity)
                    .setIndex(position)
                    .setShowDownButton(false)
                    .setImageList(imageUrls)
                    .start()
            }
        }
    }
}
