/*
 * Drives the detail screen of a single auction lot. It asks the presenter for the session and the
 * lot in parallel. Once both have arrived it chains further requests for the user's account, the
 * bid history, booking records and order payment details, and each callback stores its result in
 * shared fields and updates the view. The sessionBean, lotInfo and userInfo fields must all be
 * present before the bid button and popups can be driven, and many callbacks dereference them
 * unchecked. A single bid button acts according to bidState, which the account, session status and
 * order callbacks overwrite in turn. Booking prices step up and down by the session's increment
 * rule and are checked against the deposit-based limit before submission, with shortfalls routed
 * to the deposit popup and the payment screen.
 */
package com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview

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
import com.ixnotix.dingzang.R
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
import com.ixnotix.dingzang.uiview.module_auction.live.uiview.AuctionLiveOnLineActivity
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayDepositActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.ixnotix.dingzang.utils.WeChatShareUtils
import com.ixnotix.dingzang.utils.easypopup.PermissionDetailPopup
import com.ixnotix.dingzang.utils.easypopup.auction.DepositMoneyPopup
import com.ixnotix.dingzang.utils.easypopup.auction.LotAppointmentPopup
import com.ixnotix.dingzang.utils.easypopup.share.ShareToWxPopup
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZViewHolder

import app.base.BindingViewHolder
import app.client.core.databinding.AuctionLotOffLineDetailBinding
import app.ui.binding.UserItemBinding
import app.prefs.PrefsUtil
import app.auction.api.AuctionPresenter
import app.auction.api.AuctionView
import app.util.ImageSaver
import app.message.MessageBus
import app.message.MessageListener
import app.image2.ImageOptions
import app.log.Logger
import app.network.NetworkUtil
import app.text.GsonFactory
import app.text.StringUtils2
import app.dialog.DialogBuilder

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Serves as the presenter's view, the click listener for header and bid views, and the listener
 * for the deposit, booking and share popups and the message bus, so most methods below are
 * callbacks whose order is set by presenter replies and user actions.
 */
class AuctionLotOffLineDetailActivity : BaseActivity<AuctionLotOffLineDetailBinding, AuctionPresenter>(), AuctionView, View.OnClickListener, DepositMoneyPopup.OnDepositListener, LotAppointmentPopup.AppointPopupListener, MessageListener, ShareToWxPopup.ShareListener {
    /**
     * Set to 2 by showLotBidHistory; the adapter then gives the top row the deal icon instead of
     * the leading icon.
     */
    var bidStatus = 0
    /**
     * Title for the rules page; each tips request sets it first, and showAuctionTips opens the
     * page only while it is non-empty.
     */
    private  var rulesTitle=""
    private var advancePrice = 0//预约价格
    /**
     * orderId, collectionMoney and sellerName are filled by showOrderPayDetail for a payable order
     * and read by the pay branch of the bid button, which requires orderId and sellerName to be
     * non-empty.
     */
    private var orderId = ""
    private var collectionMoney=""
    private var sellerName=""

    private var hasBidHistory = false
    /**
     * True when the last appointment list had entries; here it is only logged by
     * checkBidEligibility.
     */
    private var hasAppointRecord = false
    /**
     * Label of the increment rule last applied by updateNextBidPrice or revertBidPrice.
     */
    private var ruleDesc: String=""
    /**
     * Rebuilt from the lot's comma-separated image list on each showBanner call.
     */
    private val bannerData: MutableList<CustomData> = ArrayList()
    private var shareBean: ShareBean? = null
    /**
     * Set by onLotInfoLoaded before the lot is bound; buildShareBean and the bid button
     * dereference it unchecked.
     */
    private var lotInfo: AuctionLotInfoBean.DataBean? = null

    /**
     * Time of the last accepted bid-button tap, compared with clickIntervalMs to drop taps that
     * come too quickly.
     */
    private var lastClickTime: Long = 0
    private val clickIntervalMs = 1500 // 设置点击间隔为1.5秒
    /**
     * Taken from the intent, then replaced by the session's own id in bindSessionInfo; later
     * requests use that value.
     */
    private var auctionId = ""
    private var goodLotId = ""
    private var auctionType = "1" //1.实时拍 2.预约拍
    private var bidState = -1 //围绕公拍按钮文案展示，点击事件确定用户行为（注册账户、出价、预约、支付、进入直播）
    /**
     * Built from the same split of the image list as the banner pages, so a banner position
     * indexes the matching preview image; buildShareBean uses its first entry as the share image.
     */
    val imageUrls: MutableList<String> = ArrayList<String>()
    /**
     * First entry of the session list; many callbacks dereference it with !!, so they rely on the
     * session reply having arrived first.
     */
    private var sessionBean: AuctionSessionListBean.DataBean.ListBean? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Latest account data from showAuctionUserInfo; the booking popup, the eligibility check and
     * the deposit popup read its amounts.
     */
    private var userInfo: AuctionUserInfoBean.DataBean? = null
    /**
     * Runs the delayed permission request; onDestroy removes its pending callbacks.
     */
    private val handler = Handler()

    //-------出价历史---------
    private var highestBidPrice = 0//最高出价
    /**
     * Working booking price shown in the booking popup; 0 means not yet set, and the bid button
     * then seeds it with the start price.
     */
    private var nextBidPrice = 0//下一次出价金额
    private var submittedPrice = 0//已提交的预约出价金额
    private var topBidderId = 0//最高出价人

    /**
     * True only while the session is in progress; the live-room branch of the bid button checks
     * it.
     */
    private var canEnterLive = false //默认 false
    /**
     * Only its presence matters here: when the intent carried one, the order's payment details are
     * fetched and an ended session's button may turn into a pay action.
     */
    private var payStatus: String? = null
    /**
     * Holds at most the three newest bids and backs bidHistoryAdapter.
     */
    val bidHistoryList: MutableList<AuctionLotBidHistroyBean.DataBean.ListBean> =
        ArrayList<AuctionLotBidHistroyBean.DataBean.ListBean>()
    lateinit var bidHistoryAdapter: LotBidHistroyListAdapter

    /**
     * These popups are created in initListeners; presenter callbacks bind data into them without
     * checks, so they must exist before any reply arrives.
     */
    lateinit var depositPopup: DepositMoneyPopup
    lateinit var appointPopup: LotAppointmentPopup
    lateinit var sharePopup: ShareToWxPopup
    private lateinit var permissionPopup: PermissionDetailPopup
    override fun createBinding(): AuctionLotOffLineDetailBinding {
        return AuctionLotOffLineDetailBinding.inflate(layoutInflater)
    }

    /**
     * Builds the adapter and popups and wires every click; the refresh and bid actions only reach
     * the presenter on user input.
     */
    override fun initListeners() {
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))//设置 Header
        // The refresh indicator closes 200 ms after the request starts, without waiting for the
        // reply; new data arrives later through showLotInfo.
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(this)) {

                loadLotDetail()
                binding.refreshLayout.finishRefresh(200)
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        bidHistoryAdapter = LotBidHistroyListAdapter()
        binding.rvBidHistory.setLayoutManager(LinearLayoutManager(this))
        binding.rvBidHistory.setAdapter(bidHistoryAdapter)
        depositPopup = DepositMoneyPopup(this)
        depositPopup.setOnDepositListener(this)
        appointPopup = LotAppointmentPopup(this)
        appointPopup.listener = this
        sharePopup = ShareToWxPopup(this)
        sharePopup.listener = this
        binding.ivBack.setOnClickListener { v: View? ->
            onFinish2()

        }

        permissionPopup = PermissionDetailPopup(this)
        binding.ivShare.setOnClickListener {
            // Checks camera and storage permissions; if any is missing, the request is posted 1000
            // ms later, yet the share popup still opens right away.
            val hasPermissions = AndPermission.hasPermissions(
                DCApplication.instance.applicationContext,
                "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )

            if (!hasPermissions) {

                handler.postDelayed({
                    requestStoragePermissions()
                }, 1000)
            }
            // Needs both the share data and the lot; the popup receives the start price followed
            // by a unit suffix.
            if (shareBean == null || lotInfo == null) return@setOnClickListener
            sharePopup.bindData(shareBean!!.shareImgpath, shareBean!!.title, lotInfo!!.startprice.toString(), shareBean!!.sharePYQUrl)
            sharePopup.showDanWei("起")
            sharePopup.showAtBottom(binding.root)
        }
        // These views are handled by onClick below.
        binding.ivFinish.setOnClickListener(this)
        binding.ivRules.setOnClickListener(this)
        binding.ivLadderkiddingRules.setOnClickListener(this)
        binding.ivIntroduction.setOnClickListener(this)
        binding.btnReload.setOnClickListener(this)
        binding.ivRefresh.setOnClickListener(this)
        binding.tvBidNowClick.setOnClickListener(this)
        binding.ivCancelAdvance.setOnClickListener(this)
    }
    /**
     * Registers with the message bus, which onDestroy undoes, then copies each non-empty extra and
     * keeps the defaults for missing ones, so auctionType stays "1" unless one is given.
     */
    override fun parseIntent() {
        MessageBus.getInstance().addListener(this)
        if (!StringUtils2.isEmpty(intent.getStringExtra("auctionId"))) {
            auctionId = intent.getStringExtra("auctionId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("auctionType"))) {
            auctionType = intent.getStringExtra("auctionType")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("goodLotId"))) {
            goodLotId = intent.getStringExtra("goodLotId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("payStatus"))) {
            payStatus = intent.getStringExtra("payStatus")
        }

        // Starting visibility of the layout sections before any data arrives.
        binding.layoutCountDown.setVisibility(View.GONE)
        binding.layoutSessionInfo.setVisibility(View.VISIBLE)

        binding.layoutOffline.setVisibility(View.GONE)
        binding.layoutBidRest.setVisibility(View.INVISIBLE)
    }
    /**
     * Creates the presenter, then requests the session, only when id and type are both known, and
     * the lot. The two replies can come in either order, and showLotInfo and showAuctionSessions
     * each fetch user info only when the other has already arrived.
     */
    override fun initData() {
        presenter = AuctionPresenter(this)
        if (!StringUtils2.isEmpty(auctionId) && !StringUtils2.isEmpty(auctionType)) {
            presenter.fetchSessionList(auctionId,1,1,auctionType)
        }
        loadLotDetail()
    }

    /**
     * Opens the rules page titled by the last rulesTitle with the fetched content; nothing happens
     * when the title is empty or the data is missing.
     */
    override fun showAuctionTips(res: AuctionTipsInfoBean) {
        if (!StringUtils2.isEmpty(rulesTitle)) {
            if (res.data != null) {
                val intent = Intent(this, RulesActivity::class.java)
                intent.putExtra("RulesTitle", rulesTitle)
                intent.putExtra("RulesContent",res.data.content)
                startActivity(intent)
            }
        }
    }

    override fun showLotInfo(res: AuctionLotInfoBean) {
        onLotInfoLoaded(res)
        // User info is fetched once both the lot and the session have arrived, because its
        // handler reads sessionBean.
        if (sessionBean != null) presenter.fetchUserInfo(auctionId) // 加载用户信息
    }

    /**
     * Stores the lot before binding it, because bindLotInfo's buildShareBean reads lotInfo; the
     * bid history for the same lot is requested here too.
     */
    fun onLotInfoLoaded(bean: AuctionLotInfoBean) {
        lotInfo = bean.data
        presenter.fetchBidHistory(auctionId, goodLotId)
        bindLotInfo(bean.data)
    }

    /**
     * Entry 0 is treated as the newest and highest bid, giving the current price and the top
     * bidder.
     */
    override fun showLotBidHistory(res: AuctionLotBidHistroyBean) {
        if (res.data.list.size > 0) { //如果此数据有返回结果，则展示
            var      lotStatus=-1
            if(lotInfo!=null){
                lotStatus=lotInfo!!.lotstatus
            }
            if (!hasBidHistory) {
                if(lotStatus==2){
                    bidStatus=2
                    bidHistoryAdapter.notifyDataSetChanged()
                }

            }else{
                bidStatus=2
                bidHistoryAdapter.notifyDataSetChanged()
            }
            // The price goes through Double and is truncated: "1999.9" becomes 1999.
            highestBidPrice = res.data.list[0].price.toDouble().toInt()
            topBidderId = res.data.list[0].memberId
            binding.layoutCurrentPrice.setVisibility(View.VISIBLE)
            binding.tvCurrentPrice.text = "" + highestBidPrice
            binding.layoutBidRecord.setVisibility(View.VISIBLE)
            // The count shows the full list size even though only three rows are kept.
            binding.tvBidCount.text = res.data.list.size.toString()
            bidHistoryList.clear()
            // Copies the first three entries, or all of them when fewer exist, then refreshes the
            // rows.
            if (res.data.list.size >= 3) {
                bidHistoryList.add(res.data.list[0])
                bidHistoryList.add(res.data.list[1])
                bidHistoryList.add(res.data.list[2])
            } else {
                bidHistoryList.addAll(res.data.list)
            }
            bidHistoryAdapter.notifyDataSetChanged()
        } else {
            // With no bids, the start price serves both as the displayed current price and as the
            // floor used by onReduce.
            if(lotInfo!=null)  {
                highestBidPrice=lotInfo!!.startprice
                binding.layoutCurrentPrice.setVisibility(View.VISIBLE)
                binding.tvCurrentPrice.text = lotInfo!!.startprice.toString()
            }
            binding.layoutBidRecord.setVisibility(View.INVISIBLE)
        }
    }

    override fun showUserBidResult(res: GoodUserBidResultBean) {}
    /**
     * Handles the account reply and runs only when data is present. It sets bidState to 1 and
     * labels the button by auction type. updateBidButtonState may then override that for the
     * session status. It binds the deposit popup with the current limit and starts the order and
     * booking requests that depend on the user.
     */
    override fun showAuctionUserInfo(res: AuctionUserInfoBean) {
        if (res.data != null) {
            bidState = 1 //支持出价，预约出价权限
            userInfo = res.data //获取最新用户信息
            if ("2" == auctionType) { //预约拍
                if(res.data.availableAmount>=0){
                    bidState = 1 //默认正常出价状态
                    binding.tvBidNow.setText("预约出价")
                }
            } else { //实时拍
                // This reads sessionBean: user info is fetched only once the session and the lot
                // have both arrived.
                if (sessionBean!!.infinite > 0 && res.data.totleAmount >= sessionBean!!.infinite) { //保证金总额达到不限出价额度，则展示相关信息
                    binding.tvBidNow.setText("该专场不限出价")
                } else {
                    // Shows the quota as available amount × ratio: 500 at ratio 10 reads as 5000.
                    binding.tvBidNow.setText("竞拍额度" + res.data.availableAmount * sessionBean!!.ratio)
                }
            }
            // Runs after the label is set, so for a running or ended session it replaces the quota
            // label.
            updateBidButtonState() //按场次状态更新按钮（拍卖中进入直播间）
            depositPopup.bindData(
                sessionBean!!.ratio,
                "",
                res.data.availableAmount,
                sessionBean!!.infinite
            )
            // Uses the account id from this reply together with the lot id.
            if (!StringUtils2.isEmpty(payStatus)) { //如果存在支付状态，获取订单信息
                presenter.fetchOrderPayDetail(res.data.id.toString(), goodLotId)
            }
            //当前预约拍卖展示下一次出价
            if ("2" == auctionType && !StringUtils2.isEmpty(auctionId) && !StringUtils2.isEmpty(
                    goodLotId
                ) && !StringUtils2.isEmpty(
                    PrefsUtil.getString("MEMBER_ID")
                )
            ) {
                //请求预约出价详情
                presenter.fetchAppointList(
                    auctionId,
                    goodLotId,
                    PrefsUtil.getString("MEMBER_ID")
                )
                presenter.fetchAppointList(auctionId, goodLotId, "")
            }
        }
    }

    /**
     * Keeps only the first session. When the lot arrived first, it is bound again so the
     * session-based fields and share links appear, and user info is fetched, which completes the
     * ordering described in initData.
     */
    override fun showAuctionSessions(res: AuctionSessionListBean) {
        if (res.data.list.size > 0) {
            sessionBean = res.data.list[0]
            bindSessionInfo()
            updateBidButtonState()
            if (lotInfo != null) {
                bindLotInfo(lotInfo!!)
                presenter.fetchUserInfo(auctionId)
            }
        }
    }

    /**
     * Launches the deposit payment screen with a bean holding the amount due and the trade number,
     * the amount again as a string, "backnum" set to 2, and a pay type label.
     */
    override fun showPayDeposit(res: PayDepositBean) {
        val intent = Intent(this, PayDepositActivity::class.java)
        val bundle = Bundle()
        val bean = PayDepositInfoBean()
        bean.needPay=res.data.needPay
        bean.outTradeNo=res.data.outTradeNo
        bean.rechargeId = ""
        bundle.putSerializable("data", bean)
        bundle.putSerializable("price", "" + res.data.needPay)
        bundle.putInt("backnum", 2)
        bundle.putString("payType", "开通竞拍账户")
        intent.putExtras(bundle)
        startActivity(intent)
    }
    /**
     * Arrives after updateBidButtonState has run for the same account, so for an ended session it
     * replaces that label. Order status 9 or 10 gives bidState 4 with a blank, disabled button;
     * any other status gives bidState 3 with a pay action and stores the order fields.
     */
    override fun showOrderPayDetail(res: OrderPayDetailInfoBean) {
        if(res.data!=null){
            if(res.data.orderStatus==9 || res.data.orderStatus==10){
                bidState=4
                binding.tvBidNow.text=""
                binding.tvBidNowClick.isEnabled=false

            }else {
                bidState=3
                orderId = res.data.id.toString() //保存orderID
                binding.tvBidNow.text="立即去支付"
                binding.tvBidNowClick.isEnabled=true
                collectionMoney = res.data.collectionMoney
                sellerName=res.data.sellerName
            }
        }
    }

    /**
     * Seeds the booking popup from the list's last record. Both advancePrice and nextBidPrice take
     * its price, the popup receives that value, and nextBidPrice is then stepped once, so a record
     * of 1500 with a fixed step of 100 leaves 1600 for the next tap. With no records, both fall
     * back to the lot's current price without a step. It is only requested after user info has
     * loaded, and it uses sessionBean and userInfo unchecked.
     */
    override fun onAppointListLoaded(res: LotAppointListBean) {
        if (res.data != null && res.data.size > 0) {
            hasAppointRecord = true

            advancePrice=res.data[res.data.size-1].advanceprice
            nextBidPrice=res.data[res.data.size-1].advanceprice
            appointPopup.updatePrices(advancePrice,lotInfo!!.startprice,sessionBean!!.ratio,nextBidPrice,userInfo!!.availableAmount)

            updateNextBidPrice()
        } else {
            hasAppointRecord = false
            //不存在预约记录
            if(lotInfo!=null){
                advancePrice =lotInfo!!.currentprice //预约价格默认为当前价
                nextBidPrice =lotInfo!!.currentprice
                appointPopup.updatePrices(advancePrice,lotInfo!!.startprice,sessionBean!!.ratio,nextBidPrice,userInfo!!.availableAmount)

            }
        }
    }

    /**
     * Swaps the booking popup for the deposit popup, bound with the current ratio, available
     * amount and threshold.
     */
    override fun onAppointRecharge() {
        appointPopup.dismiss()
        depositPopup.bindData(
            sessionBean!!.ratio,
            "",
            userInfo!!.availableAmount,
            sessionBean!!.infinite
        )
        depositPopup.showAtBottom(binding.root)
    }

    /**
     * The confirmed amount is sent as it is; the reply opens the payment screen through
     * showPayDeposit.
     */
    override fun onRechargeConfirm(money: String) {
        presenter.payDeposit(auctionId, money)
    }

    /**
     * Moves nextBidPrice up one increment. A rule without "*" is a single fixed step. Otherwise
     * biddingRange splits into ascending bounds and biddingRule into one step per range; the range
     * index picks the step, and the value "258" switches to remainder-based stepping. Nothing
     * changes until userInfo and sessionBean both exist, or when the found index falls outside the
     * rule list.
     */
    fun updateNextBidPrice() {
        Logger.log("biddingRule---"+sessionBean!!.biddingRule)
        Logger.log("biddingRange---"+sessionBean!!.biddingRange)
        if (userInfo != null) {
            if (sessionBean != null) {
                if (sessionBean!!.biddingRule.contains("*")) { //判断加价规则
                    //动态竞价
                    //获取加价区间
                    val listBeans = sessionBean!!.biddingRange.split("*")
                    var inRangeArea = -1 //获取当前加价范围（按依次递进，默认为负值）
                    // Index i stands for the range from bound i up to bound i+1, and a price at or
                    // above the last bound takes the last index. With bounds "0*1000*10000" and
                    // price 1500, i=0 misses and i=1 matches, so inRangeArea is 1.
                    for (i in 0 until listBeans.size - 1) {
                        if (nextBidPrice >= listBeans[listBeans.size - 1].toInt()) {
                            inRangeArea = listBeans.size - 1
                        } else if (nextBidPrice >= listBeans[i].toInt() && nextBidPrice < listBeans[i + 1].toInt()) {
                            inRangeArea = i
                        }
                    }
                    Logger.log("getGoodNextGoodPrice---inRangeArea---$inRangeArea")
                    if (inRangeArea > -1 && inRangeArea < sessionBean!!.biddingRule.split("*").size) { //范围取到值且小于对应的加价数组大小
                        //获取加价信息
                        val payAddMoney = sessionBean!!.biddingRule.split("*")[inRangeArea]
                        Logger.log("getGoodNextGoodPrice---payAddMoney---$payAddMoney")
                        // "258" steps by the rule entry just before it (rulesPre), chosen by the
                        // price's remainder modulo the range's lower bound. With bounds
                        // "0*1000*10000", rule "100*258" and price 1000, remainder 0 adds 200 to
                        // reach 1200, remainder 200 adds 300 to reach 1500, remainder 500 adds 300
                        // to reach 1800, and remainder 800 adds 200 to reach 2000; a remainder
                        // matching none of these leaves the price as it is.
                        if ("258" == payAddMoney) { //258加价规则
                            ruleDesc="258规则"
                            val moneyPre = listBeans[inRangeArea].toInt()
                            val moneyNext = listBeans[inRangeArea + 1].toInt()
                            Logger.log("moneyPre---$moneyPre")
                            Logger.log("moneyNext---$moneyNext")
                            val rulesPre =
                                sessionBean!!.biddingRule.split("*")[inRangeArea - 1].toInt()
                            Logger.log("rulesPre---$rulesPre")
                            Logger.log("goodCurrentMaxPrice---$nextBidPrice")
                            if (moneyPre > 0) { //区间下限为0，不做处理
                                if ((nextBidPrice > moneyPre || nextBidPrice == moneyPre) && nextBidPrice < moneyNext) {
                                    // Once price divided by the lower bound reaches rulesPre, the
                                    // same pattern uses rulesPre squared (steps 2·r² and 3·r² on
                                    // remainders 0, 2·r², 5·r², 8·r²); below that, rulesPre itself
                                    // is used as in the example above.
                                    if (nextBidPrice / moneyPre >= rulesPre) {
                                        if (nextBidPrice % moneyPre == 0 || nextBidPrice % moneyPre == rulesPre * rulesPre * 8) {
                                            nextBidPrice += 2 * rulesPre * rulesPre
                                        } else if (nextBidPrice % moneyPre == 2 * rulesPre * rulesPre || nextBidPrice % moneyPre == 5 * rulesPre * rulesPre) { //求余后的余数是定义的加价信息，则添加对应的加价规则值
                                            nextBidPrice += 3 * rulesPre * rulesPre
                                        }
                                    } else {
                                        if (nextBidPrice % moneyPre == 0 || nextBidPrice % moneyPre == rulesPre * 8) {
                                            nextBidPrice += 2 * rulesPre
                                        } else if (nextBidPrice % moneyPre == 2 * rulesPre || nextBidPrice % moneyPre == 5 * rulesPre) { //求余后的余数是定义的加价信息，则添加对应的加价规则值
                                            nextBidPrice += 3 * rulesPre
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any other entry is a plain per-range step: with rule "50*100" and
                            // the same bounds, 500 becomes 550 and 1500 becomes 1600.
                            ruleDesc="每手加价 $payAddMoney"
                            nextBidPrice += payAddMoney.toInt()
                        }
                        Logger.log("getGoodNextGoodPrice---$nextBidPrice")
                        return
                    }
                    Logger.log("inRangeArea < listBean.biddingRule---" + sessionBean!!.biddingRule.split("*").size)
                } else { //固定加价
                    // Fixed rule: "100" turns 1500 into 1600.
                    nextBidPrice += sessionBean!!.biddingRule.toInt()
                }
            }
        }
    }

    /**
     * Takes nextBidPrice back down one increment. Its range search differs from
     * updateNextBidPrice: a price exactly on a bound counts as belonging to the range below, so
     * the step removed is the one that led up to that bound.
     */
    fun revertBidPrice() {
        Logger.log("Previous---biddingRule---"+sessionBean!!.biddingRule)
        Logger.log("Previous---biddingRange---"+sessionBean!!.biddingRange)
        if (userInfo != null) {
            if (sessionBean != null) {
                if (sessionBean!!.biddingRule.contains("*")) { //判断加价规则
                    //获取加价区间
                    val listBeans = sessionBean!!.biddingRange.split("*")
                    Logger.log("Previous-----goodNextPrice---$nextBidPrice")
                    var inRangeArea = -1 //获取上一次出价所在的加价范围（默认为负值）
                    // Each later index overwrites the earlier result. With bounds "0*1000*10000",
                    // 1600 ends in range 1, while 1000 matches bound 1 exactly and ends in range
                    // 0; with rule "50*100", 1600 therefore drops to 1500 but 1000 drops to 950.
                    for (i in 0 until listBeans.size - 1) {
                        if (nextBidPrice > listBeans[listBeans.size - 1].toInt()) {
                            inRangeArea = listBeans.size - 1
                        } else if (nextBidPrice == listBeans[listBeans.size - 1].toInt()) {
                            inRangeArea = listBeans.size - 2
                        } else if (i >= 1) {
                            if (nextBidPrice > listBeans[i].toInt() && nextBidPrice < listBeans[i + 1].toInt()) {
                                inRangeArea = i
                            } else if (nextBidPrice == listBeans[i].toInt()) {
                                inRangeArea = i - 1
                            }
                        } else {
                            inRangeArea = 0
                        }
                    }
                    Logger.log("Previous------inRangeArea---$inRangeArea")
                    if (inRangeArea > -1 && inRangeArea < sessionBean!!.biddingRule.split("*").size) { //范围取到值且小于对应的加价数组大小
                        //获取加价信息
                        val payAddMoney = sessionBean!!.biddingRule.split("*")[inRangeArea]
                        Logger.log("Previous------payAddMoney---$payAddMoney")
                        // "258" here removes only the linear steps: remainders 0 or 2·r remove
                        // 2·r, and remainders 8·r or 5·r remove 3·r. With bounds "0*1000*10000"
                        // and rule "100*258", 1500 (remainder 500) drops to 1200, then (remainder
                        // 200) to 1000; from 1000 the range-0 step of 100 applies, giving 900.
                        if ("258" == payAddMoney) { //258加价规则
                            ruleDesc="258规则"
                            val moneyPre = listBeans[inRangeArea].toInt()
                            val moneyNext = listBeans[inRangeArea + 1].toInt()
                            Logger.log("Previous---moneyPre---$moneyPre")
                            Logger.log("Previous---moneyNext---$moneyNext")
                            val rulesPre =
                                sessionBean!!.biddingRule.split("*")[inRangeArea - 1].toInt()
                            Logger.log("Previous---rulesPre---$rulesPre")
                            Logger.log("Previous-----$highestBidPrice")
                            if (moneyPre > 0) {
                                // The upper bound is inclusive here, unlike the upward pass.
                                if (nextBidPrice in moneyPre..moneyNext) {
                                    if (nextBidPrice % moneyPre == 0 || nextBidPrice % moneyPre == rulesPre * 2) {
                                        nextBidPrice -= 2 * rulesPre
                                    } else if (nextBidPrice % moneyPre == rulesPre * 8 || nextBidPrice % moneyPre == rulesPre * 5) { //求余后的余数是定义的加价信息，则减去对应的加价规则值
                                        nextBidPrice -= 3 * rulesPre
                                    }
                                }
                            }
                        } else {
                            ruleDesc="每手加价 $payAddMoney"
                            nextBidPrice -= payAddMoney.toInt()
                        }
                        Logger.log("Previous-----$nextBidPrice")
                        return
                    }
                    Logger.log("Previous---inRangeArea < listBean.biddingRule---" + sessionBean!!.biddingRule.split("*").size)
                } else { //固定加价
                    // Fixed rule: "100" turns 1600 into 1500.
                    nextBidPrice -= sessionBean!!.biddingRule.toInt()
                }
            }
        }
    }

    /**
     * Steps up once and shows the popup again with the new price; the deposit limit is only
     * checked later in checkBidEligibility.
     */
    override fun onAddConfirm() {
        updateNextBidPrice()
        appointPopup.setAddPriceText(nextBidPrice)
        appointPopup.showAtBottom(binding.root)
    }
    /**
     * Steps down once, then enforces the floor. With bids in the list, a result at or below
     * highestBidPrice is undone by stepping back up. With no bids, it is clamped to
     * highestBidPrice, which then holds the start price. For example, with a highest bid of 1000,
     * a fixed step of 100 and a current price of 1100, stepping down gives 1000, which is not
     * above 1000, so the price returns to 1100.
     */
    override fun onReduce() {
        revertBidPrice()
        if(nextBidPrice<=highestBidPrice){
            if(bidHistoryAdapter.itemCount>0){
                ToastUtils.showShort("不能低于当前价格")
                updateNextBidPrice()
            }else{
                ToastUtils.showShort("不能低于起拍价")
                nextBidPrice = highestBidPrice
            }
        }

        appointPopup.setAddPriceText(nextBidPrice)
        appointPopup.showAtBottom(binding.root)
    }
    /**
     * Closes the booking popup, shows the bid button with the booking label again, and reloads the
     * booking records so the stored prices follow the server.
     */
    override fun showJsonResult(res: JSONObject) {
        appointPopup.dismiss()
        binding.btnPayAdvance.setVisibility(View.INVISIBLE)
        binding.tvBidNowClick.setVisibility(View.VISIBLE)
        binding.tvBidNow.setText("预约出价")
        presenter.fetchAppointList(auctionId, goodLotId, "")
        //加载预约出价详情
    }

    /**
     * Swaps the bid button for the booked-amount view, then reloads the booking records.
     */
    override fun showJsonData(res: JSONObject) {
        appointPopup.dismiss()
        binding.tvBidNowClick.setVisibility(View.INVISIBLE)
        binding.btnPayAdvance.setVisibility(View.VISIBLE)
        // The booked amount shown is the value the popup submitted: nextBidPrice may have been set
        // back by onAppointListLoaded before the response arrives.
        binding.tvPayAdvance.setText("已预约¥" + submittedPrice)
        presenter.fetchAppointList(auctionId, goodLotId, "")
    }
    /**
     * The message shows the session ratio; confirming opens the deposit popup with an available
     * amount of 0.
     */
    fun showOpenAccountDialog() {
                    DialogBuilder.create().title("开通竞拍账户")
                .message("""缴纳保证金即可开通线上竞拍账户，获
                        得${sessionBean!!.ratio}倍保证金出价额度，是否立即开通
                        """.trimIndent())
                .onCancel { }
                .onConfirm {
                    depositPopup.bindData(sessionBean!!.ratio, "", 0, sessionBean!!.infinite)
                    depositPopup.showAtBottom(binding.getRoot())
                }
                .show(getSupportFragmentManager())
    }

    /**
     * Shows an explanation popup while the system request runs, and dismisses it whether the
     * permissions are granted or denied.
     */
    private fun requestStoragePermissions() {
        permissionPopup.setTitleAndContent(
            "存储空间/照片/摄像头权限说明",
            "便于您上传照图片、更换头像等场景中读取和写入相册和文件内容。"
        )
        permissionPopup.showAtAnchor(binding.root)
        AndPermission.with(this)
            .runtime()
            .permission(
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .onGranted(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    Logger.log("AndPermission---权限获取成功")
                    Logger.log("onGranted---$permissions")
                    permissionPopup.dismiss()
                }
            })
            .onDenied(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    Logger.log("onDenied---$permissions")
                    permissionPopup.dismiss()
                }
            })
            .start()
    }


    /**
     * Both agreement links reuse the tips request; setting rulesTitle first decides the page title
     * in showAuctionTips.
     */
    override fun onAgreementClick() {
        rulesTitle="用户竞拍账户协议"
        presenter.fetchTips("auctionaccount")
    }

    override fun onPayAgreement() {
        rulesTitle="预约出价协议"
        presenter.fetchTips("auctionrule")
    }

    /**
     * The price is captured before the check so that showJsonData can show what was submitted.
     */
    override fun onAppoint() {
        submittedPrice = nextBidPrice
        checkBidEligibility()
    }
    /**
     * Header icons open rules, tips, the ladder page or the bid record; the bid button dispatches
     * on bidState.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_finish -> finish()
            R.id.iv_rules -> {
                rulesTitle="拍卖规则"
                presenter.fetchTips("auctionrule")
            }
            // Passes the raw range and rule strings, so the session must already be loaded.
            R.id.iv_ladderkidding_rules -> {
                val intent = Intent(this, AuctionLadderKiddingActivity::class.java)
                intent.putExtra("goodRang", sessionBean!!.biddingRange)
                intent.putExtra("goodRules", sessionBean!!.biddingRule)
                startActivity(intent)
            }
            R.id.iv_introduction -> {
                rulesTitle="竞拍说明"
                presenter.fetchTips("sessionacution")
            }
            R.id.btn_reload -> loadLotDetail()
            // lotstarttime is compared in seconds; before the lot starts, the record page is not
            // opened.
            R.id.iv_refresh -> if (lotInfo == null) {
                return
            } else if (lotInfo!!.lotstarttime > TimeUtils.getNowMills() / 1000) {
                ToastUtils.showShort("当前拍品未在拍卖中，无法查看竞拍记录")
            } else {
                val intent = Intent(this, AuctionBidRecordActivity::class.java)
                intent.putExtra("auctionId", "" + auctionId)
                intent.putExtra("goodLotId", goodLotId)
                intent.putExtra("LotIdStatus", lotInfo!!.lotstatus.toString())
                startActivity(intent)
            }
            // Needs the auction, the lot and a stored member id; the server call runs only after
            // the dialog is confirmed.
            R.id.iv_cancel_advance -> if (!StringUtils2.isEmpty(auctionId) && !StringUtils2.isEmpty(
                    goodLotId
                ) && !StringUtils2.isEmpty(PrefsUtil.getString("MEMBER_ID"))
            ) {
                DialogBuilder.create().title("撤销预约出价")
                    .message("是否确认撤销当前拍品的预约出价")
                    .onCancel { }
                    .onConfirm {
                        presenter.clearAppointmentBid(
                            auctionId,
                            goodLotId,
                            PrefsUtil.getString("MEMBER_ID")
                        )
                    }
                    .show(getSupportFragmentManager())
            }
            R.id.tv_bid_now_click -> { //出价操作
                // A tap is accepted only 1500 ms after the last accepted one: taps at 0, 1000 and
                // 1600 ms run the first and the third.
                val time = System.currentTimeMillis()
                if ((time - lastClickTime) >= clickIntervalMs) {
                    lastClickTime = time
                    // bidState drives the button: -1 opens the account dialog, 1 opens the booking
                    // popup, 2 enters the live room and 3 goes to payment. State 4 has no branch, so
                    // taps do nothing.
                    when (bidState) {
                        -1 ->                        //账户未开通
                            showOpenAccountDialog()
                        1 ->                         //预约拍时打开预约出价弹窗

                            if ("2" == auctionType) {
                                //默认展示当前的起拍价
                                if(nextBidPrice==0){
                                    // Seeds the price with the start price only on the first use;
                                    // after booking records load, the stepped value from
                                    // onAppointListLoaded is kept.
                                    nextBidPrice=lotInfo!!.startprice
                                }
                                appointPopup.updatePrices(advancePrice,lotInfo!!.startprice,sessionBean!!.ratio,nextBidPrice,userInfo!!.availableAmount)
                                appointPopup.setAddPriceText(nextBidPrice)
                                appointPopup.showAtBottom(v)
                            }

                        2 ->                         //进入直播间
                            if (canEnterLive) {
                                val intent = Intent(this, AuctionLiveOnLineActivity::class.java)
                                intent.putExtra("auctionId", auctionId)
                                startActivity(intent)
                            }

                        3 ->                         //去支付
                            if (!StringUtils2.isEmpty(auctionId) && !StringUtils2.isEmpty(sellerName) && !StringUtils2.isEmpty(
                                    orderId
                                )
                            ) {
                                val intent = Intent(this, PayConfirmActivity::class.java)
                                intent.putExtra("orderId", orderId)
                                intent.putExtra("sellerName", sellerName)
                                intent.putExtra("collection_money", collectionMoney.toString())
                                startActivity(intent)
                            }
                    }
                }
            }
        }
    }

    /**
     * Requests the lot only when both ids are known; the reply goes to showLotInfo.
     */
    fun loadLotDetail() {
        if (!StringUtils2.isEmpty(auctionId) && !StringUtils2.isEmpty(goodLotId)) {
            presenter.fetchLotInfo(auctionId, goodLotId)
        }
    }
    /**
     * Fills the lot fields. Session-derived values such as ratio, commission and start time are
     * written only when sessionBean exists, which is why showAuctionSessions calls this again once
     * the session arrives. It also rebuilds imageUrls and the share data, so it must run after
     * lotInfo is set.
     */
    @SuppressLint("SetTextI18n")
    fun bindLotInfo(goodsInfoBean: AuctionLotInfoBean.DataBean) {
        if (!StringUtils2.isEmpty(goodsInfoBean.imgs)) {
            showBanner(goodsInfoBean.imgs)
        }
        //处理拍品编号
        if (goodsInfoBean.lotid < 10) {
            // Lot ids are zero-padded to three digits: 7 becomes "Lot 007", 42 becomes "Lot 042",
            // and 123 or more is printed as it is.
            binding.tvLotNo.text = "Lot 00" + goodsInfoBean.lotid
        } else if (goodsInfoBean.lotid < 100) {
            binding.tvLotNo.text = "Lot 0" + goodsInfoBean.lotid
        } else {
            binding.tvLotNo.text = "Lot " + goodsInfoBean.lotid
        }

        //处理拍出信息
        binding.tvLotName.text = "\u3000\u3000\u3000  " + goodsInfoBean.lotname
        // Ratio is shown as "1:" followed by the session ratio, and commission as a percentage.
        if (sessionBean != null) {
            binding.tvRatio.text = "1:" + sessionBean!!.ratio
        }
        binding.tvStartPrice.text = "¥" + goodsInfoBean.startprice
        if (sessionBean != null) {
            binding.tvCommission.text = sessionBean!!.commissionProportion.toString() + "%"
        }
        binding.tvDating.text = goodsInfoBean.dating
        binding.tvAppearance.text = goodsInfoBean.appearance
        binding.tvSize.text = goodsInfoBean.size
        binding.tvValuation.text = "¥" + goodsInfoBean.valuation
        if(sessionBean!=null){
            binding.tvStartTime.text = formatTime(sessionBean!!.startTime.toLong())
        }
        binding.tvDesc.text = goodsInfoBean.desc
        //获取商品图片列表（图片预览使用）
        imageUrls.clear()
        // split always returns at least one element, so imageUrls[0] in buildShareBean exists even
        // when the image list is empty.
        imageUrls.addAll(goodsInfoBean.imgs.split(","))
        buildShareBean()
    }
    /**
     * Takes seconds since the epoch, converts them to milliseconds and formats them as month-day
     * hour:minute in the device's default zone; 0 yields an empty string.
     */
    fun formatTime(and: Long): String {
        if (and == 0L) {
            return ""
        }
        val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
        return simpleDateFormat.format(Date(and * 1000))
    }
    /**
     * Builds the share data from lotInfo and the first image. Both link fields are set only when
     * the session is known: the mini-program path carries the session serialized to JSON by Gson,
     * and the web link carries the ratio and commission as query parameters.
     */
    private  fun buildShareBean(){
        shareBean= ShareBean()
        shareBean!!.title=lotInfo!!.lotname
        shareBean!!.desc=lotInfo!!.desc

        shareBean!!.shareImgpath=imageUrls[0]
        if(sessionBean!=null) {
            shareBean!!.shareUrl="/pages_modules/pages/live/livelotdetail/livelotdetail?"+"auctionid="+auctionId+"&lotid="+goodLotId+"&auctioninfo="+GsonFactory.createGson().toJson(sessionBean)
            shareBean!!.sharePYQUrl="http://h5atlas.example/lotdetail.html?"+"auctionid="+auctionId+"&lotid="+goodLotId+"&ratio="+sessionBean!!.ratio+"&proportion="+sessionBean!!.commissionProportion
        }
        Logger.log("---shareBean.shareUrl---"+shareBean!!.shareUrl)
    }
    /**
     * Creates one banner page per comma-separated image. The banner advances every 5000 ms with a
     * 1000 ms transition, and each page gets its own holder.
     */
    private fun showBanner(imgs: String) {
        bannerData.clear()
        for (img in imgs.split(",").toTypedArray()) {
            val data = CustomData(img, "", "", "Banner", true)
            bannerData.add(data)
        }
        binding.banner.setDelayedTime(5000)
        binding.banner.setIndicatorVisible(true)
        binding.banner.setIndicatorRes(R.mipmap.indicator_normal, R.mipmap.indicator_selected)
        binding.banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT)
        binding.banner.setIndicatorPadding(0, 0, 30, 0)
        binding.banner.setDuration(1000)
        binding.banner.setPages(
            bannerData
        ) { BannerItemHolder() }
    }

    /**
     * createView inflates the page and keeps its image view, and onBind loads the image into it,
     * so onBind depends on createView having run for that holder. A tap opens a full-screen
     * preview of imageUrls starting at this position.
     */
    inner class BannerItemHolder :
        MZViewHolder<CustomData> {
        lateinit var imageView: ImageView
        override fun onBind(context: Context, position: Int, data: CustomData?) { //显示图像
            Glide.with(this@AuctionLotOffLineDetailActivity)
                .load(data!!.url)
                .apply(ImageOptions.roundedOptions(30))
                .into(imageView)
            imageView.setOnClickListener { v: View? ->
                ImagePreview.getInstance().setContext(this@AuctionLotOffLineDetailActivity).setIndex(position)
                    .setShowDownButton(false).setImageList(
                        imageUrls
                    ).start()
            }
        }

        override fun createView(context: Context): View {
            val view =
                LayoutInflater.from(this@AuctionLotOffLineDetailActivity)
                    .inflate(R.layout.layout_banner_item, null)
            imageView = view.findViewById<ImageView>(R.id.iv_result)
            return view
        }
    }


    private fun bindSessionInfo() { //展示拍卖场次信息（延期状态、出价次数、开结拍时间、图像）
        // Replaces the intent's auctionId with the session's id; every later request, share link
        // and live-room launch uses this value.
        auctionId = "" + sessionBean!!.id
        //预加载图片
        Glide.with(this).applyDefaultRequestOptions(ImageOptions.roundedOptions(20))
            .load(sessionBean!!.cover)
            .placeholder(R.mipmap.ic_placeholder_square_50_50)
            .error(R.mipmap.ic_placeholder_square_50_50)
            .into(binding.ivSessionCover)
        binding.tvSessionTitle.text = sessionBean!!.title
        // speed 0 overrides the status: the bid button is disabled, live entry is blocked and both
        // status labels show the postponed state; updateBidButtonState checks the same flag first.
        if (sessionBean!!.speed == 0) { //延期
            canEnterLive = false
            binding.tvBidNowClick.setEnabled(false)
            //描边样式
            binding.tvSessionStatus.setBackgroundResource(R.drawable.shape_stroke_ffb29164)
            binding.tvSessionStatus.setTextColor(resources.getColor(R.color.color_B29164))
            binding.tvSessionStatus.setText("延期中")
            binding.layoutBidRecord.setVisibility(View.INVISIBLE)
            binding.layoutSessionTime.setVisibility(View.INVISIBLE)
            binding.tvTimeLabel.setBackgroundResource(R.drawable.shape_stroke_ffb29164)
            binding.tvTimeLabel.setTextColor(resources.getColor(R.color.color_B29164))
            binding.tvTimeLabel.setText("延期中")
            binding.tvTime.text = "时间待定"
        } else {
            if (sessionBean!!.endTime > 0) { //存在结束时间
                binding.tvSessionBidCount.text = "" + sessionBean!!.bidcount
                val divendsFen =
                    TimeUtils.getNowMills() / 1000
                // endTime is in seconds: once the current time passes it, the end time is shown,
                // and before that the start time.
                if(divendsFen>sessionBean!!.endTime){
                    binding.tvTimeLabel.setText("截拍时间")
                    binding.tvTime.text = formatTime(sessionBean!!.endTime.toLong())
                }else{
                    binding.tvTimeLabel.setText("开拍时间")
                    binding.tvTime.text = formatTime(sessionBean!!.startTime.toLong())
                }

            } else { //不存在结束时间
                binding.tvSessionBidCount.text = "" + sessionBean!!.bidcount
                binding.tvTime.text = formatTime(sessionBean!!.startTime.toLong())
            }
        }
    }

    /**
     * 更新出价按钮
     * 根据场次信息更新出价按钮
     * 待定、拍卖中、结束等情况
     */
    private fun updateBidButtonState() {
        // Applies the session status to the bid button in this order: postponed (speed 0); status
        // 0, which gives bidState 1 when user info exists and leaves the label untouched; status
        // 1, which gives bidState 2 and live entry; and status 2 or -2, which means ended, or pay
        // when payStatus is set and bidState is already 3. Other status values change nothing.
        if (sessionBean != null) {
            if (sessionBean!!.speed == 0) { //延期
                canEnterLive = false
                binding.tvBidNowClick.setEnabled(false)
                binding.tvBidNow.setText("拍卖延期中")
            } else if (sessionBean!!.status == 0) { //待定
                // A pending session keeps the booking action as long as user info has loaded.
                if (userInfo != null) {
                    if(userInfo!!.availableAmount>=0){
                        bidState=1
                    }
                }
            } else if (1 == sessionBean!!.status) { //拍卖中
                bidState = 2
                binding.btnPayAdvance.setVisibility(View.INVISIBLE)
                binding.tvBidNowClick.setVisibility(View.VISIBLE)
                canEnterLive = true
                binding.tvBidNow.setText("进入直播间")
                binding.tvBidNowClick.setEnabled(true)
            } else if (2 == sessionBean!!.status || -2 == sessionBean!!.status) { //拍卖结束
                binding.btnPayAdvance.setVisibility(View.INVISIBLE)
                binding.tvBidNowClick.setVisibility(View.VISIBLE)
                // The pay label appears here only when showOrderPayDetail has already set bidState
                // to 3; otherwise that callback replaces the ended label later.
                if (!StringUtils2.isEmpty(payStatus) && 3 == bidState) { //去支付的状态
                    binding.tvBidNow.setText("去支付") //去支付
                    binding.tvBidNowClick.setEnabled(true)
                } else {
                    binding.tvBidNow.setText("拍卖已结束")
                    binding.tvBidNowClick.setEnabled(false)
                }
            }
        }
    }
    /**
     * A payment success message reloads user info, which reruns the labels, the deposit popup and
     * the booking requests derived from the account.
     */
    override fun onMessage(message: String?) {
            if (!StringUtils2.isEmpty(message)){
                when(message){
                    "UserPaySuccess"->presenter.fetchUserInfo(auctionId)
            }
            }
    }

    /**
     * Unregisters from the message bus to balance parseIntent and drops pending handler callbacks,
     * so the delayed permission request cannot run after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        bidState = -1
        payStatus=""
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        MessageBus.getInstance().removeListener(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * When records exist and the session status is 0, the bid button is replaced by the booked
     * amount of the first record; an empty list brings the bid button back. sessionBean is read
     * unchecked when records exist.
     */
    override fun onAppointListUpdated(res: LotAppointListBean) {
        //监听列表数据变化，存在数据则展示已预约金额
        if (!res.data.isEmpty()) {
            if (sessionBean!!.status == 0) {
                binding.tvBidNowClick.setVisibility(View.INVISIBLE)
                binding.btnPayAdvance.setVisibility(View.VISIBLE)
                binding.tvPayAdvance.setText("已预约¥" + res.data[0].advanceprice)
            }
        } else {
            binding.btnPayAdvance.setVisibility(View.INVISIBLE)
            binding.tvBidNowClick.setVisibility(View.VISIBLE)
        }
    }


    /**
     * Decides whether a booking bid at nextBidPrice can be submitted. When the session has an
     * unlimited threshold above 0 and the user's total deposit reaches it, the limit is skipped;
     * otherwise the limit below applies. Submission needs a stored member id and sends the lot
     * name and the first image of its list. Nothing happens until userInfo and sessionBean exist.
     */
    private fun checkBidEligibility() {
        if (userInfo != null) {
            if(sessionBean!=null){
                Logger.log("judgeToRechargeOrBidMoney---hasAppointRecord---$hasAppointRecord")
                Logger.log("judgeToRechargeOrBidMoney---goodNextPrice---$nextBidPrice")
                //总额达到不限出价额度，不再限制拍卖限额
                if (sessionBean!!.infinite > 0 && userInfo!!.totleAmount >= sessionBean!!.infinite) {
                    if (!StringUtils2.isEmpty(
                            PrefsUtil.getString(
                                "MEMBER_ID"
                            )
                        )
                    ) {
                        presenter.submitAdvance(
                            auctionId, goodLotId,
                            PrefsUtil.getString("MEMBER_ID"),
                            nextBidPrice.toString(), lotInfo!!.lotname,lotInfo!!.imgs.split(",")[0]
                        )
                    }
                } else if (userInfo!!.availableAmount * sessionBean!!.ratio >= nextBidPrice) { //确认账户余额是否满足出价，出价操作
                    if (!StringUtils2.isEmpty(
                            PrefsUtil.getString(
                                "MEMBER_ID"
                            )
                        )
                    ) {
                        presenter.submitAdvance(
                            auctionId, goodLotId,
                            PrefsUtil.getString("MEMBER_ID"),
                            nextBidPrice.toString(), lotInfo!!.lotname,lotInfo!!.imgs.split(",")[0]
                        )
                    }
                } else { //可用额度已不足，去充值
                    appointPopup.dismiss()
                    ToastUtils.showShort("可用额度已不足，请先充值")
                    depositPopup.bindData(
                        sessionBean!!.ratio,
                        "",
                        userInfo!!.availableAmount,
                        sessionBean!!.infinite
                    )
                    depositPopup.showAtBottom(binding.root)
                }
            }


        }
    }

    fun showImageUrls() {


    }

    /**
     * For friends, a share URL containing the mini-program path is sent as a mini program, and one
     * containing the web host marker as a web page with scene 0. When saving a poster, the poster
     * view is saved to the gallery and that file is shared with scene 0.
     */
    override fun onShareChat(isSavePhoto: Boolean, llPosterImg: LinearLayout) {
        sharePopup.dismiss()
        val weChatShareUtils = WeChatShareUtils(this)
        if (!isSavePhoto) { //分享给好友
            if (shareBean != null && !StringUtils2.isEmpty(shareBean!!.shareUrl)&& shareBean!!.shareUrl.contains("pages_modules")) { //打开小程序
                weChatShareUtils.shareMiniProgram(
                    shareBean!!.title,
                    shareBean!!.desc,
                    shareBean!!.shareImgpath,
                    shareBean!!.shareUrl
                )
            }else if (shareBean != null && !StringUtils2.isEmpty(shareBean!!.shareUrl)&& shareBean!!.shareUrl.contains("h5atlas")) {
                val map = HashMap<String, String>()
                map["url"] = shareBean!!.shareUrl
                map["title"] = shareBean!!.title
                map["content"] = shareBean!!.desc
                map["pic"] = shareBean!!.shareImgpath
                weChatShareUtils.shareByScene(map, 0, null)
            }
        } else { //保存海报
            val filePath = ImageSaver.saveToGallery(llPosterImg)
            weChatShareUtils.shareImage(filePath, 0)
        }
    }

    /**
     * Works like onShareChat but uses scene 1, and the web share always takes sharePYQUrl, which
     * buildShareBean sets only when the session is known.
     */
    override fun onShareFavorite(isSavePhoto: Boolean, llPosterImg: LinearLayout) {
        sharePopup.dismiss()
        val weChatShareUtils = WeChatShareUtils(this)
        if (!isSavePhoto) { //分享给朋友圈
            if (shareBean != null) {
                val map = HashMap<String, String>()
                map["url"] = shareBean!!.sharePYQUrl
                map["title"] = shareBean!!.title
                map["content"] = shareBean!!.desc
                map["pic"] = shareBean!!.shareImgpath
                weChatShareUtils.shareByScene(map, 1, null)
            }
        } else { //保存海报
            val filePath = ImageSaver.saveToGallery(llPosterImg)
            weChatShareUtils.shareImage(filePath, 1)
        }
    }


    override fun onReport() {
    }

    /**
     * Saves the poster view to the gallery and tells the popup that it was saved.
     */
    override fun onSaveImage(llPosterImg: LinearLayout) {
        ImageSaver.saveToGallery(llPosterImg)
        sharePopup.markSaved()
    }

    /**
     * Reads bidHistoryList and bidStatus from the activity, so any change to either needs
     * notifyDataSetChanged.
     */
    inner class LotBidHistroyListAdapter : RecyclerView.Adapter<LotBidHistroyListAdapter.BidHistoryHolder>() {
        override fun getItemCount(): Int {
            return bidHistoryList.size
        }

        override fun onBindViewHolder(holder: BidHistoryHolder, position: Int) {
            val bean = bidHistoryList[position]
            if (!StringUtils2.isEmpty(bean.headimg)) {
                Glide.with(holder.binding.ivAvatar.context)
                    .load(bean.headimg)
                    .apply(ImageOptions.roundedOptions(16))
                    .into(holder.binding.ivAvatar)
            } else {
                // Holders are reused, so the avatar is cleared; otherwise a previous row's image
                // would stay.
                Glide.with(holder.binding.ivAvatar.context).clear(holder.binding.ivAvatar)
            }
            // Keeps only the first character of the name followed by five asterisks; an empty name
            // leaves the label empty.
            if (!StringUtils2.isEmpty(bean.membername)) {
                //出价人名称只展示首字
                holder.binding.tvName.text = "${bean.membername[0]}*****"
            } else {
                holder.binding.tvName.text = ""
            }
            holder.binding.tvPrice.text = bean.price.toString()
            holder.binding.tvTime.text = formatTime(bean.bidTime.toLong())
            // Row 0 is the top bid: it shows a deal icon once bidStatus is 2 and a leading icon
            // otherwise, while every other row shows the outbid icon.
            if (position == 0) {
                if (bidStatus == 2) {
                    holder.binding.ivRank.setImageResource(R.mipmap.ic_bid_deal)
                } else {
                    holder.binding.ivRank.setImageResource(R.mipmap.ic_bid_leading)
                }
            } else {
                holder.binding.ivRank.setImageResource(R.mipmap.ic_bid_outbid)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidHistoryHolder {
            val binding = UserItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BidHistoryHolder(binding)
        }

        inner class BidHistoryHolder(binding: UserItemBinding) : BindingViewHolder<UserItemBinding>(binding)
    }

}
