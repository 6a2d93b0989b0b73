/*
 * Shows one auction session: its header, status and timers, the current user's bidding account,
 * and a paged, sortable list of its lots. The presenter loads data and calls back into
 * showSessions, showLots, showUserInfo, showTips and showPayDeposit. showSessions fills listBean,
 * redraws the header, then asks for lots and user info; showLots fills lots and allLots and builds
 * the share data. The header either counts down to the start with a CountDownTimer or counts up
 * elapsed time with a reposting Runnable, and both write the same hour, minute and second views.
 * Deposit, rules, sharing and lot taps go through popups, the presenter or other activities, and a
 * payment message on MessageBus reloads the account.
 */
package com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auction.info.AuctionInfoPresenter
import app.auction.info.AuctionInfoView
import app.base.BindingViewHolder
import app.message.MessageBus
import app.message.MessageListener
import app.log.Logger
import app.metadata.ImageIdUtils
import app.network.NetworkUtil
import app.prefs.PrefsUtil
import app.text.GsonFactory
import app.text.StringUtils2
import app.ui.binding.ActivityAuctionDetailBinding
import app.ui.binding.ItemAuctionLotBinding
import app.util.ImageSaver
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionLotsListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.pay.PayDepositInfoBean
import com.ixnotix.dingzang.model.dc.share.ShareBean
import com.ixnotix.dingzang.uiview.module_auction.appoint.uiview.AppointListActivity
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOffLineDetailActivity
import com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview.AuctionLotOnLineDetailActivity
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.ixnotix.dingzang.utils.WeChatShareUtils
import com.ixnotix.dingzang.utils.easypopup.PermissionDetailPopup
import com.ixnotix.dingzang.utils.easypopup.auction.DepositMoneyPopup
import com.ixnotix.dingzang.utils.easypopup.share.ShareToWxPopup
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.yanzhenjie.permission.AndPermission
import com.ixnotix.dingzang.R
import app.dialog.DialogBuilder
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.HashMap

/**
 * Acts as the presenter's view, the click handler for the header buttons, the deposit popup's
 * listener, a MessageBus listener and the share popup's listener, so each of those callbacks lands
 * on this one instance.
 */
class AuctionDetailActivity :
    BaseActivity<ActivityAuctionDetailBinding, AuctionInfoPresenter>(),
    AuctionInfoView, View.OnClickListener,
    DepositMoneyPopup.OnDepositListener, MessageListener, ShareToWxPopup.ShareListener {

    companion object {
        /**
         * Delay between two runs of tickRunnable, so the elapsed-time display advances once per
         * second.
         */
        private const val TICK_INTERVAL_MS = 1000L
    }

    /**
     * First session from the latest session response. Methods that read it check isInitialized
     * first, because it stays unset until showSessions gets a non-empty list.
     */
    lateinit var listBean: AuctionSessionListBean.DataBean.ListBean
    /**
     * Only one countdown is kept; startCountDown cancels the previous one before replacing it, and
     * onDestroy cancels the last.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Created in initListeners; the adapter reads the lots field directly, so replacing lots with
     * a new list is enough before notifyDataSetChanged.
     */
    lateinit var lotsAdapter: AuctionLotsListAdapter
    /**
     * Set by pull-to-refresh so the next showLots clears the old rows before appending the new
     * page.
     */
    private var isRefreshing: Boolean = false
    private var userId = 0
    /**
     * Created in parseIntent; showUserInfo and onDepositClick rebind it with the session ratio and
     * the available amount before it is shown.
     */
    lateinit var depositMoneyPopup: DepositMoneyPopup
    lateinit var sharePopup: ShareToWxPopup
    private lateinit var permissionDetailPopup: PermissionDetailPopup
    var elapsedSeconds: Long = 0  // 已进行的秒数
    private var shareBean: ShareBean? = null

    /**
     * Stays empty when the intent has no non-empty "auctionId" extra; onResume and the ll_14 click
     * skip their loads in that case.
     */
    private var auctionId = ""
    /**
     * Read from the intent when present. "1" selects the first status mapping in the adapter and
     * the online lot detail screen; any other value selects the second mapping and the offline
     * screen.
     */
    var auctionType = "1"
    /**
     * Rows the adapter shows, in display order; the sort toggles reorder it in place or replace it
     * with a copy of allLots.
     */
    var lots: MutableList<AuctionLotsListBean.DataBean.ListBean> = mutableListOf()
    /**
     * One-based page of lots last requested; reset to 1 by refresh and onResume and advanced by
     * the bottom-of-scroll check.
     */
    private var pageIndex = 1
    private val pageSize = 20

    private var lotIdSort = -1        // 0=正序 1=逆序 -1=原始
    private var startPriceSort = -1   // 0=正序 1=逆序 -1=原始

    /**
     * -1 until showUserInfo receives account data, then 1; onDepositClick uses it to choose
     * between the opening dialog and the deposit popup.
     */
    private var accountState = -1

    /**
     * Holds the delayed permission request from the share button; onDestroy removes all its
     * pending callbacks.
     */
    private val mainHandler = Handler()

    /**
     * Lots in the order pages arrived, kept apart from lots so that the third click of a sort
     * toggle can restore that order.
     */
    private val allLots: MutableList<AuctionLotsListBean.DataBean.ListBean> = mutableListOf()
    /**
     * Set just before presenter.loadTips; showTips only opens the rules screen when it is
     * non-empty and uses it as the page title.
     */
    private var rulesTitle = ""

    /**
     * Runs only tickRunnable, so removeCallbacks(tickRunnable) on it stops the elapsed-time
     * display.
     */
    private val timerHandler = Handler()

    // 每秒刷新已开始的时长
    private val tickRunnable = object : Runnable {
        override fun run() {
            // The counter is incremented before formatting. Seeded with 3725 by updateAuctionInfo,
            // the first run shows 3726, "01:02:06".
            elapsedSeconds++
            val result = formatSeconds(elapsedSeconds).split(":")
            if (binding != null) {
                binding.tvHour.text = result[0]
                binding.tvMinute.text = result[1]
                binding.tvSecond.text = result[2]
            }
            // Reposts itself, so the display keeps counting until onDestroy or the next
            // updateAuctionInfo removes the pending run.
            timerHandler.postDelayed(this, TICK_INTERVAL_MS)
        }
    }

    override fun initListeners() {
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        // A refresh reloads the session with page size pageSize; showSessions then asks for lot
        // page 1, and showLots clears the old rows because isRefreshing is set.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            if (NetworkUtil.isInternetAvailable(this@AuctionDetailActivity)) {
                isRefreshing = true
                pageIndex = 1
                presenter.loadAuctionSessions(auctionId, 1, pageSize, auctionType)
                // The indicator is closed after 200 ms whether or not the data has arrived; the
                // reload continues in the background.
                binding.refreshLayout.finishRefresh(200)
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        lotsAdapter = AuctionLotsListAdapter()
        binding.recyclerView.adapter =lotsAdapter
        // The list never scrolls by itself; with nested scrolling off, the NestedScrollView
        // scrolls the whole page, and its listener below drives paging.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }

        binding.recyclerView.layoutManager=layoutManager
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            // v 是滚动的视图（即 NestedScrollView）
            // scrollY 当前滚动位置的 Y 值（距离顶部的像素）

            if (scrollY == 0) {
                Logger.log("滑动到顶部")
            }

            // 到达底部的判定
            val view1 = v!!.getChildAt(0)
            // The bottom is reached when scrollY equals content height minus viewport height. For
            // example, with 3000 px of content in an 1800 px viewport, the bottom is at scrollY
            // 1200.
            if (scrollY == view1.measuredHeight - v.measuredHeight) {

                // 到达底部后，拉取下一页
                if ((pageIndex * pageSize) == lots.size) {
                    // The next page is asked for only when every page so far was full. On page 1
                    // with 20 rows, page 2 is requested; if page 1 held 13 rows, nothing more is
                    // requested.
                    pageIndex++
                    presenter.loadAuctionLots(auctionId, pageIndex, pageSize)
                }
            }
        })


        // Each of these views is routed through onClick, which switches on the view id.
        binding.ivBackevent.setOnClickListener(this)
        binding.llLotIdSort.setOnClickListener(this)
        binding.llStartPriceSort.setOnClickListener(this)
        binding.llBook.setOnClickListener(this)
        binding.ivHelp.setOnClickListener(this)
        binding.ll14.setOnClickListener(this)
        binding.btnDepositJingpai.setOnClickListener(this)
    }

    override fun parseIntent() {
        // Registered here and removed in onDestroy, so onMessage is delivered while the activity
        // exists.
        MessageBus.getInstance().addListener(this@AuctionDetailActivity)
        // Each extra replaces its default only when it is present and non-empty.
        if (!StringUtils2.isEmpty(intent.getStringExtra("auctionId"))) {
            auctionId = intent.getStringExtra("auctionId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("auctionType"))) {
            auctionType = intent.getStringExtra("auctionType")!!
        }


        binding.tvTitle.setText("")
        binding.ivShare.setVisibility(View.VISIBLE)
        binding.llAppoint.setOnClickListener { v ->
            val intent = Intent(this,AppointListActivity::class.java)
            intent.putExtra("auctionid",auctionId)
            startActivity(intent)
        }

        // Shown by requestStoragePermissions to explain the request, and dismissed when the user
        // grants or denies it.
        permissionDetailPopup=PermissionDetailPopup(this)

        // The first permission check uses the application context. A missing permission starts the
        // request one second later through mainHandler, and the share popup still opens in the
        // same click when the data is ready.
        binding.ivShare.setOnClickListener { v ->
            if (!AndPermission.hasPermissions(
                    DCApplication.instance.applicationContext,
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
            ) {
                mainHandler.postDelayed({ requestStoragePermissions() }, 1000)
            }

            // shareBean is built only in showLots after a non-empty page, so the button does
            // nothing until the session and its first lots have loaded.
            if (shareBean == null || !::listBean.isInitialized) {
                return@setOnClickListener
            }
            // The popup is rebound on every click, so it always shows the latest share data and
            // the current lot count.
            sharePopup.bindData(
                shareBean!!.shareImgpath,
                shareBean!!.title,
                listBean.lotcount.toString(),
                shareBean!!.sharePYQUrl
            )

            sharePopup.showPosterButton()
            sharePopup.setTypeText("共")
            sharePopup.showDanWei("件")
            sharePopup.showAtBottom(v)
        }


        // Both popups must exist before any callback that uses them runs, because those callbacks
        // reach them without an isInitialized check.
        depositMoneyPopup = DepositMoneyPopup(this)
        depositMoneyPopup.setOnDepositListener(this)

        sharePopup = ShareToWxPopup(this)
        sharePopup.listener = this


    }

    override fun createBinding(): ActivityAuctionDetailBinding {
        return ActivityAuctionDetailBinding.inflate(layoutInflater)
    }

    /**
     * The entered amount goes straight to the presenter; its reply arrives in showPayDeposit.
     */
    override fun onRechargeConfirm(addPrice: String) {
        presenter.payDeposit(auctionId, addPrice)
    }

    /**
     * 格式化毫秒为 时:分:秒
     * @param millis 毫秒数
     * @return 格式化后的字符串
     */
    fun formatMillis(millis: Long): String {
        // Integer division splits the value. For 3,725,000 ms: hours 1, minutes (3,725,000 −
        // 3,600,000) / 60,000 = 2, seconds 5, giving "01:02:05".
        val hours = millis / (1000 * 60 * 60)
        val minutes = (millis - hours * (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (millis - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000

        val sb1 = StringBuilder()
        if (hours < 10) {
            sb1.append('0')
        }
        sb1.append(hours)
        val str1 = sb1.toString()

        val sb2 = StringBuilder()
        if (minutes < 10) {
            sb2.append('0')
        }
        sb2.append(minutes)
        val str2 = sb2.toString()

        val sb3 = StringBuilder()
        if (seconds < 10) {
            sb3.append('0')
        }
        sb3.append(seconds)
        val str3 = sb3.toString()

        val result: String
        if (hours > 0) {
            result = "$str1:$str2:$str3"
        } else {
            result = "00:$str2:$str3"
        }
        return result
    }

    /**
     * 格式化秒数为 时:分:秒
     * @param seconds 秒数
     * @return 格式化后的字符串
     */
    fun formatSeconds(seconds: Long): String {
        // Same split in seconds. 3725 gives "01:02:05" and 59 gives "00:00:59"; 360,000 gives 100
        // hours, so the hour part grows to "100".
        val hours = seconds / (60 * 60)
        val minutes = (seconds - hours * (60 * 60)) / (60)
        val seconds1 = (seconds - hours * (60 * 60) - minutes * (60)) / 1

        val sb1 = StringBuilder()
        if (hours < 10) {
            sb1.append('0')
        }
        sb1.append(hours)
        val str1 = sb1.toString()

        val sb2 = StringBuilder()
        if (minutes < 10) {
            sb2.append('0')
        }
        sb2.append(minutes)
        val str2 = sb2.toString()

        val sb3 = StringBuilder()
        if (seconds1 < 10) {
            sb3.append('0')
        }
        sb3.append(seconds1)
        val str3 = sb3.toString()

        val result: String
        if (hours > 0) {
            result = "$str1:$str2:$str3"
        } else {
            result = "00:$str2:$str3"
        }
        return result
    }


    /**
     * 将时间戳(秒)格式化为 "月-日 时:分" 格式
     */
    fun formatDateTime(timeStamp: Long): String {
        // A zero timestamp gives an empty string, so callers that append a suffix show only that
        // suffix.
        if (timeStamp == 0L) {
            return ""
        }
        // Timestamps here are in seconds, the same unit as TimeUtils.getNowMills() / 1000
        // elsewhere in this class, so they are scaled to milliseconds for Date. SimpleDateFormat
        // uses the device's default time zone.
        val timeMills = timeStamp * 1000
        val sdf = SimpleDateFormat("MM-dd HH:mm")
        val dateStr = sdf.format(Date(timeMills))
        return dateStr
    }

    /**
     * 将时间戳(秒)按给定格式格式化
     */
    fun formatTimestamp(str: String, timeStamp: Long): String {
        // Same conversion as formatDateTime, with the caller's pattern.
        if (timeStamp == 0L) {
            return ""
        }
        val timeMills = timeStamp * 1000
        val sdf = SimpleDateFormat(str)
        val dateStr = sdf.format(Date(timeMills))
        return dateStr
    }


    /**
     * rulesTitle has to be set before loadTips, because showTips checks it when the tips response
     * arrives.
     */
    override fun onAgreementClick() {
        rulesTitle = "支付协议"
        presenter.loadTips("auctionaccount")
    }

    /**
     * seconds is the total duration and second is the tick interval in milliseconds. For a start
     * 90 s away, the timer runs for 90,000 ms and the first tick shows about "00:01:30".
     */
    fun startCountDown(seconds: Long, second: Int) {
        // Cancelling first keeps two timers from writing the same views when the header is redrawn
        // on resume or refresh.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds * 1000, second.toLong()) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                var millisUntilFinished = millisUntilFinished
                millisUntilFinished = Math.ceil(millisUntilFinished.toDouble()).toLong()
                // Hides the countdown row if a tick reports no time left, the same as onFinish
                // does.
                if (millisUntilFinished == 0L) {
                    binding.llCountDown.setVisibility(View.INVISIBLE)
                } else {
                    val result = formatMillis(millisUntilFinished).split(":")
                    binding.tvHour.text = result[0]
                    binding.tvMinute.text = result[1]
                    binding.tvSecond.text = result[2]
                }
            }

            // When the countdown reaches the start time, it hides the row but does not switch the
            // header to the running state; that happens the next time updateAuctionInfo runs.
            override fun onFinish() {
                binding.llCountDown.setVisibility(View.INVISIBLE)
            }
        }.start()
    }

    fun updateAuctionInfo() {

        // Builds nothing when no session has loaded yet.
        if (::listBean.isInitialized) {
            val map: MutableMap<String?, Any?> = HashMap()
            map["sessionId"] = listBean.id
            map["sessionName"] = listBean.title

            binding.tvTitle.text = listBean.title

            Glide.with(this).load(listBean.cover).placeholder(R.mipmap.image_holder_border)
                .error(R.mipmap.image_holder_border).into(binding.ivCover)

            binding.tvSessionName.setText(listBean.title)
            binding.tvAddress.setText(listBean.address)

            // 本地判断当前拍卖专场是否设置提醒
            if (!StringUtils2.isEmpty("" + PrefsUtil.getString("ISSESSIONNOTICED"))) {
                // The preference holds session ids, comma-separated or a single id. The reminder
                // button is disabled and relabelled when auctionId is among them.
                val sessionIds = "" + PrefsUtil
                    .getString("ISSESSIONNOTICED")
                if (sessionIds.contains(",")) {
                    val split = sessionIds.split(",")
                    for (i in split.indices) {
                        val id = split[i]
                        if (id == auctionId) {
                            binding.tvRemind.isEnabled = (false)
                            binding.tvRemind.setText("已设提醒")
                            break
                        }
                    }
                } else {
                    if (sessionIds == auctionId) {
                        binding.tvRemind.isEnabled = (false)
                        binding.tvRemind.setText("已设提醒")
                    }
                }
            }


            // Checks run in order: speed 0 wins over everything, then status 2, then a comparison
            // of the current time in seconds with startTime and endTime.
            if (listBean.speed == 0) {
                binding.tvStatus.setBackgroundResource(R.drawable.doing)
                binding.tvStatus.setTextColor(resources.getColor(R.color.doing))
                binding.tvStatus.setText("延期中")
                binding.llBidCount.setVisibility(View.INVISIBLE)
                binding.llCountDown.setVisibility(View.INVISIBLE)
                binding.tvTime.setTextColor(resources.getColor(R.color.color_02084E))
                binding.tvTime.setText("时间待定")
            } else if (listBean.status == 2) {
                binding.tvStatus.setBackgroundResource(R.drawable.end)
                binding.tvStatus.setTextColor(resources.getColor(R.color.text_gray))
                binding.tvStatus.setText("已结束")

                binding.llBidCount.setVisibility(View.VISIBLE)
                binding.tvBidCount.setText("" + listBean.bidcount)

                binding.llCountDown.setVisibility(View.INVISIBLE)
                binding.tvTime.setTextColor(resources.getColor(R.color.color_02084E))
                binding.tvTime.setText(formatDateTime(listBean.endTime) + "截拍")

                binding.ll14.setVisibility(View.INVISIBLE)
            } else {
                // A positive endTime is a real close time. The branches cover "not yet started",
                // "running" and "closed".
                if (listBean.endTime > 0) {        // 有截拍时间
                    Logger.log("AuctionSessionDetailActivity---NowMills---" + TimeUtils.getNowMills() / 1000)
                    Logger.log("AuctionSessionDetailActivity---startTime---" + listBean.startTime)
                    Logger.log("AuctionSessionDetailActivity---endTime---" + listBean.endTime)
                    // Not started: counts down the difference in seconds. A start 120 s ahead runs
                    // a two-minute countdown.
                    if (listBean.startTime > TimeUtils.getNowMills() / 1000) {
                        Logger.log("---prepare---")
                        //未开始
                        binding.tvStatus.setBackgroundResource(R.drawable.doing)
                        binding.tvStatus.setTextColor(resources.getColor(R.color.doing))
                        binding.tvStatus.setText("即将开始")
                        binding.llBidCount.setVisibility(View.INVISIBLE)

                        binding.tvCountDownLabel.setText("距开始")
                        startCountDown(listBean.startTime - TimeUtils.getNowMills() / 1000, 1000)
                        binding.tvTime.setTextColor(resources.getColor(R.color.doing))
                        binding.tvTime.setText(formatDateTime(listBean.startTime) + "开拍")
                    } else if (TimeUtils.getNowMills() / 1000 > listBean.startTime && listBean.endTime > TimeUtils.getNowMills() / 1000) {
                        Logger.log("---doing---")
                        //进行中
                        binding.tvStatus.setBackgroundResource(R.drawable.ing)
                        binding.tvStatus.setTextColor(resources.getColor(R.color.doing2))
                        binding.tvStatus.setText("竞拍中")
                        binding.llBidCount.setVisibility(View.VISIBLE)
                        binding.tvBidCount.setText("" + listBean.bidcount)

                        binding.tvCountDownLabel.setText("已开始")
                        binding.tvHour.setBackgroundResource(R.drawable.rengb)
                        binding.tvHour.setTextColor(resources.getColor(R.color.white))
                        binding.tvMinute.setBackgroundResource(R.drawable.rengb)
                        binding.tvMinute.setTextColor(resources.getColor(R.color.white))
                        binding.tvSecond.setBackgroundResource(R.drawable.rengb)
                        binding.tvSecond.setTextColor(resources.getColor(R.color.white))

                        // Running: seeds the elapsed counter. A start 3725 s ago gives 3725, so
                        // the display continues from "01:02:05".
                        elapsedSeconds = (TimeUtils.getNowMills() / 1000) - listBean.startTime
                        // Removing before posting keeps a single chain of ticks; without it, each
                        // redraw would add another chain and the display would advance more than
                        // once per second.
                        timerHandler.removeCallbacks(tickRunnable)
                        timerHandler.post(tickRunnable)

                        binding.tvTime.setTextColor(resources.getColor(R.color.color_02084E))
                        binding.tvTime.setText(formatDateTime(listBean.endTime) + "截拍")
                        binding.ll14.setVisibility(View.INVISIBLE)
                    } else if (TimeUtils.getNowMills() / 1000 > listBean.endTime) {
                        Logger.log("---end---")
                        //已结束
                        binding.tvStatus.setBackgroundResource(R.drawable.end)
                        binding.tvStatus.setTextColor(resources.getColor(R.color.text_gray))
                        binding.tvStatus.setText("已结束")
                        binding.llBidCount.setVisibility(View.VISIBLE)
                        binding.tvBidCount.setText("" + listBean.bidcount)

                        binding.llCountDown.setVisibility(View.INVISIBLE)
                        binding.tvTime.setTextColor(resources.getColor(R.color.color_02084E))
                        binding.tvTime.setText(formatDateTime(listBean.endTime) + "截拍")
                        binding.ll14.setVisibility(View.INVISIBLE)
                    }
                } else {
                    // With no close time, only the start time is compared, and every started
                    // session is shown as running.
                    if (listBean.startTime > TimeUtils.getNowMills() / 1000) {
                        Logger.log("---prepare---")
                        //未开始
                        binding.tvStatus.setBackgroundResource(R.drawable.doing)
                        binding.tvStatus.setTextColor(resources.getColor(R.color.doing))
                        binding.tvStatus.setText("即将开始")
                        binding.llBidCount.setVisibility(View.INVISIBLE)

                        binding.tvCountDownLabel.setText("距开始")
                        startCountDown(listBean.startTime - TimeUtils.getNowMills() / 1000, 1000)
                        binding.tvTime.setTextColor(resources.getColor(R.color.doing))
                        binding.tvTime.setText(formatDateTime(listBean.startTime) + "开拍")
                    } else {
                        //进行中
                        binding.tvStatus.setBackgroundResource(R.drawable.ing)
                        binding.tvStatus.setTextColor(resources.getColor(R.color.doing2))
                        binding.tvStatus.setText("竞拍中")
                        binding.llBidCount.setVisibility(View.VISIBLE)
                        binding.tvBidCount.setText("" + listBean.bidcount)

                        binding.tvCountDownLabel.setText("已开始")
                        binding.tvHour.setBackgroundResource(R.drawable.rengb)
                        binding.tvHour.setTextColor(resources.getColor(R.color.white))
                        binding.tvMinute.setBackgroundResource(R.drawable.rengb)
                        binding.tvMinute.setTextColor(resources.getColor(R.color.white))
                        binding.tvSecond.setBackgroundResource(R.drawable.rengb)
                        binding.tvSecond.setTextColor(resources.getColor(R.color.white))

                        elapsedSeconds = (TimeUtils.getNowMills() / 1000) - listBean.startTime
                        timerHandler.removeCallbacks(tickRunnable)
                        timerHandler.post(tickRunnable)

                        binding.tvTime.setTextColor(resources.getColor(R.color.color_02084E))
                        binding.tvTime.setText(formatDateTime(listBean.startTime) + "开拍")
                        binding.ll14.setVisibility(View.INVISIBLE)
                    }
                }
            }

            // These counters are filled for every status, after the branch above.
            binding.tvCommission.setText(listBean.commissionProportion)
            binding.tvLotCount.setText("" + listBean.lotcount)
            binding.tvViews.setText("" + listBean.auctionviews)
            binding.tvBidTotal.setText("" + listBean.bidcount)
        }
    }

    /**
     * Requires listBean to be set; showLots calls it only after showSessions has filled listBean.
     */
    fun buildShareBean() {
        shareBean = ShareBean()
        shareBean!!.title = listBean.title
        // The description combines the formatted start time and the lot count from listBean.
        shareBean!!.desc =
            (formatTimestamp("MM-dd HH:mm", listBean.startTime)
                    + "开始拍卖，快来看看吧！\n拍品" + listBean.lotcount + "件")
        shareBean!!.shareImgpath = listBean.cover
        shareBean!!.sharePYQUrl =
            "http://h5atlas.example/?auctionid=$auctionId&type=3"
        // The whole session bean is serialized to JSON into this path, so the string grows with
        // the bean.
        shareBean!!.shareUrl =
            ("/pages_modules/pages/online/auctiondetail/auctiondetail?auction="
                    + GsonFactory.createGson().toJson(listBean))

        Logger.log("---shareBean.shareUrl---" + shareBean!!.shareUrl)
    }

    /**
     * The explanation popup is shown before the system request and dismissed in both callbacks.
     */
    fun requestStoragePermissions() {
        permissionDetailPopup.setTitleAndContent("存储空间/照片/摄像头权限说明","便于您上传照图片、更换头像等场景中读取和写入相册和文件内容。")
        permissionDetailPopup.showAtAnchor(binding.root)
        AndPermission.with(this).runtime()  // 1. 配置设置
            .permission(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )  // 2. 请求权限
            .onGranted { permissions: MutableList<String?>? -> // 权限获取成功的回调
                Logger.log("AndPermission---权限获取成功")
                Logger.log("onGranted---$permissions")
                permissionDetailPopup.dismiss()
            }
            .onDenied { permissions: MutableList<String?>? -> // 权限获取失败的回调
                Logger.log("onDenied---$permissions")
                permissionDetailPopup.dismiss()
            }
            .start()  // 3. 启动权限请求
    }

    /**
     * Opens the rules screen with the title chosen by the caller of loadTips and the content from
     * the response.
     */
    override fun showTips(res: AuctionTipsInfoBean) {
        if (!StringUtils2.isEmpty(rulesTitle)) {
            if (res != null && res.data != null) {
                val intent = Intent(this, RulesActivity::class.java)
                intent.putExtra("RulesTitle", rulesTitle)
                intent.putExtra("RulesContent", res.data!!.content)
                startActivity(intent)
            }
        }
    }

    /**
     * After a payment completes elsewhere, the account is reloaded, so showUserInfo updates the
     * quota and accountState.
     */
    override fun onMessage(type: String?) {
        if (!StringUtils2.isEmpty(type)) {
            if ("UserPaySuccess" == type) {
                presenter.loadUserInfo(auctionId)
            }
        }
    }

    /**
     * Packs the amount and trade number from the deposit reply into a PayDepositInfoBean and opens
     * the payment screen with it.
     */
    override fun showPayDeposit(res: PayDepositBean) {
        val intent = Intent(this, PayDepositActivity::class.java)
        val bundle = Bundle()
        val info = PayDepositInfoBean()
        info.needPay = res.data.needPay
        info.outTradeNo = res.data.outTradeNo
        // An empty recharge id, with "backnum" 2 and the "payType" label, is what this screen
        // passes to PayDepositActivity.
        info.rechargeId = ""
        bundle.putSerializable("data", info)
        bundle.putSerializable("price", "" + res.data.needPay)
        bundle.putInt("backnum", 2)
        bundle.putString("payType", "开通竞拍账户")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * A response without data leaves accountState at -1, so the deposit button keeps offering to
     * open an account.
     */
    override fun showUserInfo(res: AuctionUserInfoBean) {
        val bean = res.data
        if (bean != null) {
            accountState = 1
            userId = bean.id

            if (::listBean.isInitialized) {
                // With a close time, the only change is the closed notice once it has passed;
                // before the close, the quota text is left as it was.
                if (listBean.endTime > 0) {
                    if ((TimeUtils.getNowMills() / 1000) > listBean.endTime) {
                        binding.tvQuota.setText("该专场已截拍")
                        binding.btnDepositJingpai.setEnabled(false)
                    }
                } else { // 0 为不截拍
                    // With no close time, reaching the session's infinite threshold shows the
                    // unlimited notice and disables the button. Otherwise the quota is the
                    // available amount times the ratio, for example 500 × 10 = 5000.
                    if ((bean.totleAmount >= listBean.infinite)) {
                        binding.tvQuota.setText("该专场不限出价")
                        binding.btnDepositJingpai.setEnabled(false)
                    } else {
                        binding.tvQuota.setText("竞拍额度" + (bean.availableAmount * listBean.ratio))
                    }
                }
                // Binds the popup for later; onDepositClick shows it when accountState is 1.
                depositMoneyPopup.bindData(listBean.ratio, "", bean.availableAmount, listBean.infinite)
            }
        }
    }

    /**
     * Only the first session is used; an empty list leaves the screen and listBean unchanged.
     */
    override fun showSessions(res: AuctionSessionListBean) {
        if (res.data != null && res.data!!.list!!.size > 0) {
            listBean = res.data.list!![0]
            updateAuctionInfo()

            // Lots are asked for with the current pageIndex, which onResume and refresh set to 1
            // beforehand.
            presenter.loadAuctionLots(auctionId, pageIndex, pageSize)
            presenter.loadUserInfo(auctionId)
        }
    }


    /**
     * With no account yet, a confirm dialog stating the ratio precedes the popup, which is then
     * bound with 0 available. With an account, the popup bound by showUserInfo opens at once.
     */
    fun onDepositClick() {
        if (accountState == -1) {
            if (::listBean.isInitialized) {
                DialogBuilder.create()
                    .title("开通竞拍账户")
                    .message("缴纳保证金即可开通线上竞拍账户，获得" + listBean.ratio + "倍保证金出价额度，是否立即开通")
                    .onCancel {
                    }
                    .onConfirm {
                        if (depositMoneyPopup != null) {
                            depositMoneyPopup.bindData(
                                listBean.ratio,
                                "",
                                0,
                                listBean.infinite
                            )
                            depositMoneyPopup.showAtBottom(binding.root)
                        }
                    }
                    .show(supportFragmentManager)
            }
        } else if (accountState == 1 && depositMoneyPopup != null) {
            depositMoneyPopup.showAtBottom(binding.root)
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_backevent -> finish()
            R.id.btn_deposit_jingpai -> onDepositClick()

            // Asks the presenter for the deposit status of this session; nothing is sent while
            // auctionId is empty.
            R.id.ll_14 -> {
                if (!StringUtils2.isEmpty(auctionId)) {
                    presenter.loadDepositStatus(auctionId)
                }
            }

            // Sets the title first so that showTips accepts the response.
            R.id.iv_help -> {
                rulesTitle = "拍卖规则"
                presenter.loadTips("auctionrule")
            }

            R.id.ll_book -> {}

            R.id.ll_start_price_sort -> toggleStartPriceSort()

            R.id.ll_lot_id_sort -> toggleLotIdSort()
        }
    }


    /**
     * Stops both timers, drops the bus listener and clears the delayed permission request, so none
     * of them touch the views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Destroy停止定时器
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        MessageBus.getInstance().removeListener(this)
        timerHandler.removeCallbacks(tickRunnable)
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The presenter is created here, and auctionId must already have been read from the intent for
     * loadAuctionDetail to target a session.
     */
    override fun initData() {
        presenter = AuctionInfoPresenter(this)
        presenter.loadAuctionDetail(auctionId)
    }


    override fun onResume() {
        super.onResume()
        if (!StringUtils2.isEmpty(auctionId)) {
            // Page size 1 is enough because only the first session is used; this refreshes the
            // header on every resume, and the lots from their first page.
            pageIndex = 1
            presenter.loadAuctionSessions(auctionId, 1, 1, auctionType)
        }
    }

    /**
     * Cycles original → ascending → descending → original. The first two steps sort lots in place;
     * the last replaces it with a copy of allLots in arrival order.
     */
    fun toggleLotIdSort() {
        if (lotIdSort == -1) {
            lotIdSort = 0
            binding.ivLotIdSort.setImageResource(R.mipmap.sort_up)
            lots.sortWith(LotIdAscComparator())
        } else if (lotIdSort == 0) {
            lotIdSort = 1
            binding.ivLotIdSort.setImageResource(R.mipmap.sort_down)
            lots.sortWith(LotIdDescComparator())
        } else if (lotIdSort == 1) {
            lotIdSort = -1
            binding.ivLotIdSort.setImageResource(R.mipmap.sort)
            lots = allLots.toMutableList()
        }
        // The adapter reads lots on each bind, so a full rebind shows the new order or the new
        // list.
        lotsAdapter.notifyDataSetChanged()
    }

    /**
     * Same three-step cycle as toggleLotIdSort, ordered by startprice; each toggle keeps its own
     * state and icon.
     */
    fun toggleStartPriceSort() {
        if (startPriceSort == -1) {
            startPriceSort = 0
            binding.ivStartPriceSort.setImageResource(R.mipmap.sort_up)
            lots.sortWith(StartPriceAscComparator())
        } else if (startPriceSort == 0) {
            startPriceSort = 1
            binding.ivStartPriceSort.setImageResource(R.mipmap.sort_down)
            lots.sortWith(StartPriceDescComparator())
        } else if (startPriceSort == 1) {
            startPriceSort = -1
            binding.ivStartPriceSort.setImageResource(R.mipmap.sort)
            lots = allLots.toMutableList()
        }
        lotsAdapter.notifyDataSetChanged()
    }

    override fun onReport() {

    }

    /**
     * A poster that has not been saved is shared as a link with title, description and cover, with
     * scene 1. A saved poster is written to the gallery again and shared as an image file.
     */
    override fun onShareFavorite(imgSaved: Boolean, linPosterImg: LinearLayout) {
        sharePopup.dismiss()
        val weChatShareUtils = WeChatShareUtils(this)
        if (!imgSaved) {
            if (shareBean != null) {
                val shareMap: MutableMap<String?, String?> = HashMap()
                shareMap["url"] = shareBean!!.sharePYQUrl
                shareMap["title"] = shareBean!!.title
                shareMap["content"] = shareBean!!.desc
                shareMap["pic"] = shareBean!!.shareImgpath
                weChatShareUtils.shareByScene(shareMap, 1, null)
            }
        } else {
            val filePath = ImageSaver.saveToGallery(linPosterImg)

            // 分享朋友圈
            weChatShareUtils.shareImage(filePath, 1)
        }
    }

    /**
     * Without a saved poster, the share kind follows the share URL's contents: a path with the
     * "pages_modules" marker, as built by buildShareBean, is shared as a mini program, while the
     * other marker is shared as a link with scene 0.
     */
    override fun onShareChat(imgSaved: Boolean, linPosterImg: LinearLayout) {
        sharePopup.dismiss()
        val weChatShareUtils = WeChatShareUtils(this)
        if (!imgSaved) {
            if (shareBean != null) {
                if (!StringUtils2.isEmpty(shareBean!!.shareUrl)) {
                    if (shareBean!!.shareUrl!!.contains("pages_modules")) {       // 小程序地址
                        weChatShareUtils.shareMiniProgram(
                            shareBean!!.title,
                            shareBean!!.desc,
                            shareBean!!.shareImgpath,
                            shareBean!!.shareUrl
                        )
                    } else if (shareBean!!.shareUrl!!.contains("h5atlas")) {
                        val shareMap: MutableMap<String?, String?> = HashMap()
                        shareMap["url"] = shareBean!!.shareUrl
                        shareMap["title"] = shareBean!!.title
                        shareMap["content"] = shareBean!!.desc
                        shareMap["pic"] = shareBean!!.shareImgpath
                        weChatShareUtils.shareByScene(shareMap, 0, null)
                    }
                }
            }
        } else {
            // A saved poster is written to the gallery and the resulting file is shared with scene
            // 0.
            val filePath = ImageSaver.saveToGallery(linPosterImg)

            weChatShareUtils.shareImage(filePath, 0)
        }
    }

    /**
     * Marking the popup saved makes its later share callbacks arrive with imgSaved true.
     */
    override fun onSaveImage(linPosterImg: LinearLayout) {
        ImageSaver.saveToGallery(linPosterImg)
        sharePopup.markSaved()
    }

    /**
     * An empty or missing page leaves lots, allLots and the share data unchanged, and does not
     * clear old rows.
     */
    override fun showLots(res: AuctionLotsListBean) {
        if (res != null && res!!.data != null && res.data!!.list!!.size > 0) {
            // Old rows are cleared only for a refresh or a first page, and only when some exist;
            // later pages are appended.
            if ((isRefreshing || pageIndex == 1) && lots.size > 0) {
                lots.clear()
                allLots.clear()
                isRefreshing = false
            }

            for (i in res.data.list!!.indices) {
                val listBean1 = res.data.list!![i]

                // 处理imgs字段的值
                val imgList = listBean1.imgs
                // Each lot's image ids are joined into one string before storing, and the adapter
                // later takes the first comma-separated entry as the thumbnail URL.
                val join = ImageIdUtils.joinIds(imgList)
                listBean1.imgs = join
            }

            lots.addAll(res.data.list!!)
            lotsAdapter.notifyDataSetChanged()

            // allLots receives the same page so that a sort reset can restore arrival order; the
            // share data is rebuilt after each page.
            allLots.addAll(res.data.list!!)

            buildShareBean()
        }
    }

    /**
     * Inner class, so it reads the activity's lots, auctionType and listBean directly.
     */
    inner class AuctionLotsListAdapter :
        RecyclerView.Adapter<AuctionLotsListAdapter.AuctionLotsViewHolder>() {
        override fun getItemCount(): Int {
            return lots.size
        }

        override fun onBindViewHolder(holder: AuctionLotsViewHolder, position: Int) {
            val listBean = lots[position]

            val item = holder.binding

            if (!StringUtils2.isEmpty(listBean.imgs)) {
                val url = listBean.imgs!!.split(",")[0]
                Glide.with(item.ivLot.context).load(url).into(item.ivLot)
            }

            item.tvLotName.setText(listBean.lotname)

            // A recycled row starts from the layout's state; the status branches below hide from it.
            item.llBid.setVisibility(View.VISIBLE)
            item.tvPriceSymbol.setVisibility(View.VISIBLE)
            item.tvPrice.setVisibility(View.VISIBLE)
            item.tvDatingLabel.setVisibility(View.VISIBLE)
            item.tvDating.setVisibility(View.VISIBLE)
            item.tvPay.setVisibility(View.INVISIBLE)

            // For type "1", statuses -1 and 2 have fixed layouts, and any other status is decided
            // from the lot's start and end times in seconds.
            if ("1" == auctionType) {
                when (listBean.lotstatus) {
                    -1 -> {
                        item.llBottom.setVisibility(View.GONE)
                        item.llLotTime.setVisibility(View.INVISIBLE)
                        item.llBid.setVisibility(View.INVISIBLE)
                        item.tvPriceLabel.setText("流拍")
                        item.tvPriceSymbol.setVisibility(View.INVISIBLE)
                        item.tvPrice.setVisibility(View.INVISIBLE)
                        item.ivStatus.setVisibility(View.VISIBLE)
                        item.ivStatus.setImageResource(R.mipmap.liupai)
                    }

                    2 -> {
                        //已成交
                        item.llLotTime.setVisibility(View.INVISIBLE)
                        item.llBottom.setVisibility(View.VISIBLE)
                        item.tvDatingLabel.setVisibility(View.INVISIBLE)
                        item.tvDating.setVisibility(View.INVISIBLE)
                        //需要判断当前用户id和中标的用户id一致时才显示支付
                        if (!StringUtils2.isEmpty(PrefsUtil.getString("MEMBER_ID"))) {
                            // The pay button appears only when the stored member id equals the
                            // lot's winninguser.
                            if (listBean.winninguser == PrefsUtil.getString("MEMBER_ID").toInt()) {
                                item.tvPay.setVisibility(View.VISIBLE)
                            } else {
                                item.tvPay.setVisibility(View.INVISIBLE)
                            }
                        } else {
                            item.tvPay.setVisibility(View.INVISIBLE)
                        }
                        item.tvPriceLabel.setText("落锤价格")
                        item.tvPrice.setText("" + listBean.midShotPrice)
                        item.ivStatus.setVisibility(View.VISIBLE)
                        item.ivStatus.setImageResource(R.mipmap.chengjiao)
                    }

                    else -> {
                        // A lot whose start is still ahead shows its starting price and date and
                        // no status badge.
                        if (listBean.lotstarttime > TimeUtils.getNowMills() / 1000) {
                            item.ivStatus.setVisibility(View.INVISIBLE)
                            item.llLotTime.setVisibility(View.GONE)
                            item.llBottom.setVisibility(View.VISIBLE)
                            item.tvDating.setText(listBean.dating)
                            item.tvPriceLabel.setText("起拍价格")
                            item.tvPrice.setText("" + listBean.startprice)
                            item.llBottom.setVisibility(View.GONE)
                        } else if (listBean.lotstarttime < (TimeUtils.getNowMills() / 1000) && listBean.lotendtime > (TimeUtils.getNowMills() / 1000)) {
                            //拍卖中
                            item.llBottom.setVisibility(View.GONE)
                            item.llLotTime.setVisibility(View.INVISIBLE)
                            item.tvPriceLabel.setText("当前价格")
                            item.tvPrice.setText("" + listBean.currentprice)
                            item.ivStatus.setVisibility(View.VISIBLE)
                            item.ivStatus.setImageResource(R.mipmap.paimaizhong)
                        } else {
                            item.llBottom.setVisibility(View.GONE)
                            item.llLotTime.setVisibility(View.INVISIBLE)
                            item.tvPriceLabel.setText("当前价格")
                            item.tvPrice.setText("" + listBean.currentprice)
                            item.ivStatus.setVisibility(View.INVISIBLE)
                        }
                    }
                }
            } else {
                // For other types the layout follows lotstatus -2, -1, 0, 2 or 1; any other value
                // keeps the reset state from the top of this method.
                when (listBean.lotstatus) {
                    -2 -> {
                        item.llBottom.setVisibility(View.GONE)
                        item.llLotTime.setVisibility(View.INVISIBLE)
                        item.llBid.setVisibility(View.INVISIBLE)
                        item.tvPriceLabel.setText("撤拍")
                        item.tvPriceSymbol.setVisibility(View.INVISIBLE)
                        item.tvPrice.setVisibility(View.INVISIBLE)
                        item.ivStatus.setVisibility(View.VISIBLE)
                        item.ivStatus.setImageResource(R.mipmap.chexiao)
                    }

                    -1 -> {
                        item.llBottom.setVisibility(View.GONE)
                        item.llLotTime.setVisibility(View.INVISIBLE)
                        item.llBid.setVisibility(View.INVISIBLE)
                        item.tvPriceLabel.setText("流拍")
                        item.tvPriceSymbol.setVisibility(View.INVISIBLE)
                        item.tvPrice.setVisibility(View.INVISIBLE)
                        item.ivStatus.setVisibility(View.VISIBLE)
                        item.ivStatus.setImageResource(R.mipmap.liupai)
                    }


                    0 -> {
                        item.ivStatus.setVisibility(View.INVISIBLE)
                        item.llLotTime.setVisibility(View.INVISIBLE)
                        item.llBottom.setVisibility(View.VISIBLE)
                        item.tvDating.setText(listBean.dating)
                        item.tvPriceLabel.setText("起拍价格")
                        item.tvPrice.setText("" + listBean.startprice)
                    }

                    2 -> {
                        //已成交
                        item.llLotTime.setVisibility(View.INVISIBLE)
                        item.llBottom.setVisibility(View.VISIBLE)
                        item.tvDatingLabel.setVisibility(View.INVISIBLE)
                        item.tvDating.setVisibility(View.INVISIBLE)
                        //需要判断当前用户id和中标的用户id一致时才显示支付
                        if (!StringUtils2.isEmpty(PrefsUtil.getString("MEMBER_ID"))) {
                            if (listBean.winninguser == PrefsUtil.getString("MEMBER_ID").toInt()) {
                                item.tvPay.setVisibility(View.VISIBLE)
                            } else {
                                item.tvPay.setVisibility(View.INVISIBLE)
                            }
                        } else {
                            item.tvPay.setVisibility(View.INVISIBLE)
                        }
                        item.tvPriceLabel.setText("落锤价格")
                        item.tvPrice.setText("" + listBean.midShotPrice)
                        item.ivStatus.setVisibility(View.VISIBLE)
                        item.ivStatus.setImageResource(R.mipmap.chengjiao)
                    }

                    1 -> {
                        //拍卖中
                        item.llBottom.setVisibility(View.GONE)
                        item.llLotTime.setVisibility(View.INVISIBLE)
                        item.tvPriceLabel.setText("当前价格")
                        item.tvPrice.setText("" + listBean.currentprice)
                        item.ivStatus.setVisibility(View.VISIBLE)
                        item.ivStatus.setImageResource(R.mipmap.paimaizhong)
                    }
                }
            }



            item.tvLotId.setText("" + listBean.lotid)

            // Opens the online lot screen for type "1" and the offline one otherwise.
            item.llItem.setOnClickListener { v: View? ->
                val intent: Intent

                if ("1" == auctionType) {
                    intent =
                        Intent(this@AuctionDetailActivity, AuctionLotOnLineDetailActivity::class.java)
                } else {
                    intent =
                        Intent(this@AuctionDetailActivity, AuctionLotOffLineDetailActivity::class.java)
                }

                // Marks the detail screen with "lotWin" only when the stored member id matches the
                // lot's winner.
                if (!StringUtils2.isEmpty(PrefsUtil.getString("MEMBER_ID"))) {
                    if (listBean.winninguser == PrefsUtil.getString("MEMBER_ID").toInt()) {
                        intent.putExtra("payStatus", "lotWin")
                    }
                }

                intent.putExtra("goodLotId", "" + listBean.lotid)
                // The auction id sent is the session bean's id, not the lot's.
                intent.putExtra("auctionId", "" + this@AuctionDetailActivity.listBean.id)
                intent.putExtra("auctionType", auctionType)
                startActivity(intent)
            }
        }

        inner class AuctionLotsViewHolder(binding: ItemAuctionLotBinding) :
            BindingViewHolder<ItemAuctionLotBinding>(binding)

        /**
         * Inflates a row without attaching it, since the RecyclerView attaches it itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuctionLotsViewHolder {
            val binding =
                ItemAuctionLotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AuctionLotsViewHolder(binding)
        }
    }


    /**
     * Orders lots by lotid from smallest to largest using the difference of the two ids.
     */
    class LotIdAscComparator : Comparator<AuctionLotsListBean.DataBean.ListBean> {
        override fun compare(
            o1: AuctionLotsListBean.DataBean.ListBean,
            o2: AuctionLotsListBean.DataBean.ListBean
        ): Int {
            return o1.lotid - o2.lotid
        }
    }

    /**
     * Swaps the operands of the ascending comparator, giving largest lotid first.
     */
    class LotIdDescComparator : Comparator<AuctionLotsListBean.DataBean.ListBean> {
        override fun compare(
            o1: AuctionLotsListBean.DataBean.ListBean,
            o2: AuctionLotsListBean.DataBean.ListBean
        ): Int {
            return o2.lotid - o1.lotid
        }
    }

    /**
     * Orders by startprice from lowest to highest using the difference of the two prices.
     */
    class StartPriceAscComparator : Comparator<AuctionLotsListBean.DataBean.ListBean> {
        override fun compare(
            o1: AuctionLotsListBean.DataBean.ListBean,
            o2: AuctionLotsListBean.DataBean.ListBean
        ): Int {
            return o1.startprice - o2.startprice
        }
    }

    /**
     * Reverse of StartPriceAscComparator: highest startprice first.
     */
    class StartPriceDescComparator : Comparator<AuctionLotsListBean.DataBean.ListBean> {
        override fun compare(
            o1: AuctionLotsListBean.DataBean.ListBean,
            o2: AuctionLotsListBean.DataBean.ListBean
        ): Int {
            return o2.startprice - o1.startprice
        }
    }
}
