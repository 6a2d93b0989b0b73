/*
 * Runs the "mine" profile page: a header that switches between a login button and the user's
 * details, the user's real-name and shop status, and badge counts for buyer and seller orders.
 * Every tappable row goes through onClick, which opens its screen when AccessTokenChecker finds a
 * token and otherwise starts one-click login through GYManager and the OneClickLoginView popup.
 * Results come back from MainPresenter through the MainView callbacks: showUserInfo stores the
 * profile in fields and preferences, then asks for both order counts, which arrive in showOrderNum
 * and showMineOrderNum. The IM signature and login run in a chain through requestImSign,
 * onImSignReady and loginTxIm, and the fragment stays registered on MessageBus from initView until
 * onDestroy.
 */
package app.mine.ui

import com.ixnotix.dingzang.R
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.base.BaseFragment
import app.ui.binding.MineBinding
import app.prefs.PrefsUtil
import app.main.presenter.MainPresenter
import app.main.presenter.MainView
import app.util.IdFormatter
import app.metadata.AccessTokenChecker
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.image2.ImageOptions
import app.log.Logger
import app.message.MessageBus
import app.message.MessageListener
import app.network.NetworkUtil
import app.text.StringUtils2
import f.c.a.i.ui.login.OneClickLoginView
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.main.MainCollectShopBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.mine.MineOrderNumBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.model.dc.version.AppVersionBean
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.CollectionEditActivity
import com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview.UserCollectActivity
import com.ixnotix.dingzang.uiview.module_login.login.LoginActivity
import com.ixnotix.dingzang.uiview.module_order.refund.uiview.OrderRefundListActivity
import com.ixnotix.dingzang.uiview.module_order.uiview.BuyOrderListActivity
import com.ixnotix.dingzang.uiview.module_order.uiview.SellOrderListActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopEditActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity
import com.ixnotix.dingzang.uiview.module_user.account.uiview.AccountListActivity
import com.ixnotix.dingzang.uiview.module_user.authen.uiview.RealNameAuthenActivity
import com.ixnotix.dingzang.uiview.module_user.collect.uiview.UserCollectListActivity
import com.ixnotix.dingzang.uiview.module_user.setting.uiview.SettingActivity
import com.ixnotix.dingzang.uiview.module_user.userinfo.uiview.UserInfoActivity
import com.ixnotix.dingzang.uiview.module_wallet.uiview.WalletInfoActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.bumptech.glide.Glide
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

class MineFragment : BaseFragment<MineBinding, MainPresenter>(), MainView, View.OnClickListener, MessageListener, OneClickLoginView.OneKeyLoginListener {
    /**
     * Real-name status copied from the last profile. showUserInfo sets the UI for -1, 0, 1 and 2,
     * and the shop-entry click branches on 1, on 0 and on anything else. It starts at -1, the same
     * value the profile uses for "not authenticated".
     */
    private var identifyStatus = -1
    /**
     * Copied from the profile; 1 shows the shop block and the enter-shop label, and any other
     * value shows the open-shop block.
     */
    private var shopStatus = 0
    /**
     * Set only when shopStatus is 1, so until then ShopInfoActivity would get an empty shopId.
     */
    private var shopId = ""
    /**
     * Copied from the profile; the shop-entry click tests it for 1. It stays -1 until the first
     * profile arrives, which sends that click to ShopEditActivity.
     */
    private var shopIsSave = -1
    /**
     * Last profile data, null until showUserInfo runs. Both the user-info row and the shop-entry
     * check read it through safe calls.
     */
    private var userInfo: UserInfoBean.DataBean? = null
    /**
     * Set by onLoginSuccess and cleared by showUserInfo after it dispatches
     * "LoginTXIMAddListener". The message therefore goes out once after each login, not on every
     * profile refresh.
     */
    private var imListenerPending = false

    /**
     * Both parameters are unused; the binding is inflated from the fragment's own layoutInflater
     * with no parent.
     */
    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): MineBinding {
        return MineBinding.inflate(layoutInflater)
    }

    override fun initPresenter() {
        presenter = MainPresenter(this)
    }

    /**
     * Only the token in preferences decides the first header state here; no profile is requested,
     * because onUserVisible loads it when the page is shown.
     */
    override fun initView() {
        if (!StringUtils2.isEmpty(PrefsUtil.getString("ACCESS_TOKEN"))) {
            binding.layoutUserInfo.visibility = View.VISIBLE
            binding.btnLogin.visibility = View.GONE
        } else {
            binding.btnLogin.visibility = View.VISIBLE
            binding.layoutUserInfo.visibility = View.GONE
        }
        // Paired with removeListener in onDestroy; onMessage then receives the bus messages while
        // the fragment exists.
        MessageBus.getInstance().addListener(this)
        // The popup has to exist before any click, because every logged-out branch calls
        // startOneKeyLogin. That method uses this lateinit field and would throw if it were not
        // yet assigned.
        eLoginPopup = OneClickLoginView(mActivity)
        eLoginPopup.setLoginListener(this)
        // All rows share this fragment as their listener and onClick dispatches on the view id, so
        // a new row needs both a registration here and a branch there.
        binding.imgSetting.setOnClickListener(this)
        binding.layoutUserInfo.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.layoutUserCollect.setOnClickListener(this)
        binding.layoutCollectList.setOnClickListener(this)
        binding.layoutWallet.setOnClickListener(this)
        binding.layoutAccountManage.setOnClickListener(this)
        binding.tvAddCollection.setOnClickListener(this)
        binding.layoutShopEntry.setOnClickListener(this)
        binding.layoutBuyOrderAll.setOnClickListener(this)
        binding.layoutBuyOrderRefund.setOnClickListener(this)
        binding.layoutBuyOrderUnconfirm.setOnClickListener(this)
        binding.layoutBuyOrderUnpay.setOnClickListener(this)
        binding.layoutBuyOrderUnreceive.setOnClickListener(this)
        binding.layoutBuyOrderUnsend.setOnClickListener(this)
        binding.layoutSellOrderAll.setOnClickListener(this)
        binding.layoutSellOrderUnpay.setOnClickListener(this)
        binding.layoutSellOrderUnconfirm.setOnClickListener(this)
        binding.layoutSellOrderRefund.setOnClickListener(this)
        binding.layoutSellOrderUnreceive.setOnClickListener(this)
        binding.layoutSellOrderUnsend.setOnClickListener(this)
        binding.btnRealNameAuthen.setOnClickListener(this)
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        // Pull-to-refresh reloads the profile only when the network is up and a token is stored.
        // The header is finished in every branch, whether or not a load was started.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            if (NetworkUtil.isInternetAvailable(mActivity)) {
                if (!StringUtils2.isEmpty(PrefsUtil.getString("ACCESS_TOKEN"))) {
                    presenter.loadUserInfo()
                }
            } else {
                // The toast text reads "Network connection failed, please check your network!".
                showMessage("网络连接失败，请检查您的网络！")
            }
            binding.refreshLayout.finishRefresh(200)
        }
    }

    /**
     * If GYManager already holds a valid pre-login result, the popup gets it and opens anchored at
     * v. Otherwise ePreLogin runs first: on success the popup opens the same way, and on failure
     * the full LoginActivity opens instead. The open* helpers pass binding.root as v because they
     * receive no tapped view.
     */
    fun startOneKeyLogin(v: View) {
        Logger.log("isPreLoginResultValid---" + GYManager.getInstance().isPreLoginResultValid)
        if (GYManager.getInstance().isPreLoginResultValid) {
            val preLoginResult = GYManager.getInstance().preLoginResult
            eLoginPopup.onPreLoginResult(preLoginResult)
            eLoginPopup.showPopup(v)
        } else {
            // The failure path closes any popup that is showing and builds the intent with the
            // application instance, but starts it from mActivity, so no new-task flag is needed.
            GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
                override fun onFailed(response: GYResponse) {
                    Logger.log("response:$response")
                    eLoginPopup.dismissPopup()
                    val loginIntent = Intent(DCApplication.instance, LoginActivity::class.java)
                    mActivity.startActivity(loginIntent)
                }

                override fun onSuccess(response: GYResponse) {
                    Logger.log(response.toString())
                    val preLoginResult = GYManager.getInstance().preLoginResult
                    eLoginPopup.onPreLoginResult(preLoginResult)
                    eLoginPopup.showPopup(v)
                }
            })
        }
    }

    /**
     * Most branches follow one pattern: open the target screen if AccessTokenChecker reports a
     * token, otherwise start one-click login anchored at the tapped view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // settings
            R.id.img_setting -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    mActivity.startActivity(Intent(mActivity, SettingActivity::class.java))
                } else {
                    startOneKeyLogin(v)
                }
            }

            // user info
            R.id.layout_user_info -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    val intent = Intent(mActivity, UserInfoActivity::class.java)
                    // The avatar and nickname come from the cached profile, and empty strings are
                    // sent while userInfo is still null.
                    intent.putExtra("userHeadImg", userInfo?.basicInfo?.headimg ?: "")
                    intent.putExtra("userNickName", userInfo?.basicInfo?.nickname ?: "")
                    mActivity.startActivity(intent)
                } else {
                    startOneKeyLogin(v)
                }
            }

            // login button
            R.id.btn_login -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    val intent = Intent(mActivity, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    mActivity.startActivity(intent)
                } else {
                    startOneKeyLogin(v)
                }
            }

            // collection list
            R.id.layout_collect_list -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    mActivity.startActivity(Intent(mActivity, UserCollectListActivity::class.java))
                } else {
                    startOneKeyLogin(v)
                }
            }

            // user collections
            R.id.layout_user_collect -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    mActivity.startActivity(Intent(mActivity, UserCollectActivity::class.java))
                } else {
                    startOneKeyLogin(v)
                }
            }

            // wallet
            R.id.layout_wallet -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    mActivity.startActivity(Intent(mActivity, WalletInfoActivity::class.java))
                } else {
                    startOneKeyLogin(v)
                }
            }

            // account management
            R.id.layout_account_manage -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    mActivity.startActivity(Intent(mActivity, AccountListActivity::class.java))
                } else {
                    startOneKeyLogin(v)
                }
            }

            // shop entry
            R.id.layout_shop_entry -> {
                // Decision trace. If the profile's shopStatus is 0, ShopOpenActivity opens.
                // Otherwise, if shopIsSave is 1: identifyStatus 1 opens ShopInfoActivity with
                // shopId and "selfShop", 0 shows a toast, and -1 or 2 opens RealNameAuthenActivity
                // with "openShopSuc". Every other case opens ShopEditActivity with identifyStatus
                // as text, for example "-1". When userInfo is null the first test is false,
                // shopIsSave is still -1, and the click ends in ShopEditActivity.
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    if (userInfo?.basicInfo?.shopStatus == 0) {
                        mActivity.startActivity(Intent(mActivity, ShopOpenActivity::class.java))
                    } else if (1 == shopIsSave) {
                        when (identifyStatus) {
                            1 -> {
                                val intent = Intent(mActivity, ShopInfoActivity::class.java)
                                intent.putExtra("shopId", shopId)
                                intent.putExtra("shopType", "selfShop")
                                mActivity.startActivity(intent)
                            }

                            0 -> {
                                // The toast text reads "Real-name verification under review...".
                                showMessage("实名认证审核中...")
                            }

                            else -> {
                                val intent = Intent(mActivity, RealNameAuthenActivity::class.java)
                                intent.putExtra("authenType", "openShopSuc")
                                mActivity.startActivity(intent)
                            }
                        }
                    } else {
                        val intent = Intent(mActivity, ShopEditActivity::class.java)
                        intent.putExtra(
                            "editType",
                            identifyStatus.toString()
                        )
                        mActivity.startActivity(intent)
                    }
                } else {
                    startOneKeyLogin(v)
                }
            }

            // add collection
            R.id.tv_add_collection -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    val intent = Intent(mActivity, CollectionEditActivity::class.java)
                    intent.putExtra("collectType", "addCollection")
                    mActivity.startActivity(intent)
                } else {
                    startOneKeyLogin(v)
                }
            }

            // all bought orders
            R.id.layout_buy_order_all -> {
                // The "all" list gets no orderType extra, while the status rows below pass 0 to 3.
                if (AccessTokenChecker.hasAccessToken(mActivity)) mActivity.startActivity(Intent(mActivity, BuyOrderListActivity::class.java)) else startOneKeyLogin(v)
            }

            // The same numbers are used on both sides: 0 unpaid, 1 unsent, 2 unreceived, 3
            // unconfirmed, as the row ids here and in the sell branches show.
            R.id.layout_buy_order_unpay -> openBuyOrders(0)

            R.id.layout_buy_order_unsend -> openBuyOrders(1)

            R.id.layout_buy_order_unreceive -> openBuyOrders(2)

            R.id.layout_buy_order_unconfirm -> openBuyOrders(3)

            // Both refund rows open the same screen and differ only in the string: "selforder" for
            // buyer orders and "sellorder" for seller orders.
            R.id.layout_buy_order_refund -> openRefundList("selforder")

            // all sold orders
            R.id.layout_sell_order_all -> {
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    mActivity.startActivity(Intent(mActivity, SellOrderListActivity::class.java))
                } else {
                    startOneKeyLogin(v)
                }
            }

            R.id.layout_sell_order_unpay -> openSellOrders(0)

            R.id.layout_sell_order_unsend -> openSellOrders(1)

            R.id.layout_sell_order_unreceive -> openSellOrders(2)

            R.id.layout_sell_order_unconfirm -> openSellOrders(3)

            R.id.layout_sell_order_refund -> openRefundList("sellorder")

            // real-name authentication
            R.id.btn_real_name_authen -> {
                // showUserInfo enables this button only for identifyStatus -1 and 2, so taps
                // normally arrive only in those states.
                if (AccessTokenChecker.hasAccessToken(mActivity)) {
                    val intent = Intent(mActivity, RealNameAuthenActivity::class.java)
                    intent.putExtra("authenType", "selfAuthen")
                    mActivity.startActivity(intent)
                } else {
                    startOneKeyLogin(v)
                }
            }
        }
    }

    /**
     * Both order counts are requested first, so the badges refresh every time the profile loads.
     */
    override fun showUserInfo(res: UserInfoBean) {
        presenter.loadOrderNumbers()
        presenter.loadMineOrderNumbers()
        binding.btnLogin.visibility = View.GONE
        binding.layoutUserInfo.visibility = View.VISIBLE
        // Later steps read these values from preferences: requestImSign reads TEL and
        // onImSignReady reads MEMBER_ID.
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, res.data)
        userInfo = res.data
        PrefsUtil.putString("MEMBER_ID", "" + res.data.basicInfo.memberId)
        PrefsUtil.putString("TEL", res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME", res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR", res.data.basicInfo.headimg)
        // SHOPID is written only when the profile has one, so an empty shopId leaves the earlier
        // stored value in place.
        if (!StringUtils2.isEmpty(res.data.basicInfo.shopId)) PrefsUtil.putString("SHOPID", res.data.basicInfo.shopId)
        // This is the one place the pending flag is consumed, so the IM listener message goes out
        // once per login, after the profile has loaded.
        if (imListenerPending) {
            MessageBus.getInstance().dispatchMessage("LoginTXIMAddListener")
            imListenerPending = false
        }
        mActivity.let {
            // Glide loads the avatar into imgAvatar with the round-avatar request options.
            Glide.with(it).applyDefaultRequestOptions(ImageOptions.circleAvatarOptions())
                .load(res.data.basicInfo.headimg).into(binding.imgAvatar)
        }
        binding.tvNickname.text = res.data.basicInfo.nickname
        val basicInfo = res.data.basicInfo
        shopStatus = basicInfo.shopStatus
        shopIsSave = basicInfo.shopIsSave
        // With shopStatus 1 the shop block and its "进入店铺" ("Enter shop") label appear. This branch
        // also makes layoutAuthenticated visible, and the identifyStatus switch below can hide it
        // again.
        if (shopStatus == 1) {
            shopId = basicInfo.shopId
            binding.layoutAuthenticated.visibility = View.VISIBLE
            binding.layoutShop.visibility = View.VISIBLE
            binding.layoutOpenShop.visibility = View.GONE
            binding.tvEnterShop.visibility = View.VISIBLE
            binding.tvEnterShop.text = "进入店铺"
        } else {
            binding.layoutShop.visibility = View.GONE
            binding.tvEnterShop.visibility = View.GONE
            binding.layoutOpenShop.visibility = View.VISIBLE
        }
        // The switch sets the authentication rows for -1, 1, 0 and 2; any other value leaves them
        // as the previous profile set them. Example: 0 shows the unauthenticated layout with "待审核"
        // ("pending review") and disables the authentication button.
        identifyStatus = res.data.basicInfo.identifyStatus
        binding.layoutUserStatus.visibility = View.VISIBLE
        when (identifyStatus) {
            -1 -> {
                binding.layoutUnauthenticated.visibility = View.VISIBLE
                binding.layoutAuthenticated.visibility = View.GONE
                binding.tvAuthenStatus.visibility = View.GONE
                binding.layoutToAuthen.visibility = View.VISIBLE
                binding.btnRealNameAuthen.isEnabled = true
            }

            // The text "已认证" means "verified"; the button is disabled because there is nothing
            // left to submit.
            1 -> {
                binding.layoutAuthenticated.visibility = View.VISIBLE
                binding.layoutUnauthenticated.visibility = View.GONE
                binding.layoutToAuthen.visibility = View.GONE
                binding.tvAuthenStatus.visibility = View.VISIBLE
                binding.tvAuthenStatus.text = "已认证"
                binding.btnRealNameAuthen.isEnabled = false
            }

            0 -> {
                binding.layoutUnauthenticated.visibility = View.VISIBLE
                binding.layoutAuthenticated.visibility = View.GONE
                binding.layoutToAuthen.visibility = View.GONE
                binding.tvAuthenStatus.visibility = View.VISIBLE
                binding.tvAuthenStatus.text = "待审核"
                binding.btnRealNameAuthen.isEnabled = false
            }

            // Status 2 also hides layoutShop even when shopStatus 1 showed it above. It writes
            // "审核失败" ("review failed") to tvAuthenFailed, while the other states use
            // tvAuthenStatus.
            2 -> {
                binding.layoutUnauthenticated.visibility = View.VISIBLE
                binding.layoutAuthenticated.visibility = View.GONE
                binding.layoutShop.visibility = View.GONE
                binding.tvAuthenStatus.visibility = View.GONE
                binding.layoutToAuthen.visibility = View.VISIBLE
                binding.tvAuthenFailed.text = "审核失败"
                binding.btnRealNameAuthen.isEnabled = true
            }
        }
    }


    /**
     * Pairs the fetched signature with the MEMBER_ID that onLoginSuccess or showUserInfo stored,
     * then logs in to IM.
     */
    override fun onImSignReady(res: GetTXIMSignBean) {
        val userSign = res.data.usersign
        val memberId = PrefsUtil.getString("MEMBER_ID")
        loginTxIm(userSign, memberId)
    }

    override fun onMessage(msg: String?) {
        // Only "EditUserInfoSuc" is acted on: the profile is reloaded and the presenter is pinged.
        // All other bus messages are ignored.
        if (!StringUtils2.isEmpty(msg) && "EditUserInfoSuc" == msg) {
            presenter.loadUserInfo()
            presenter.ping()
        }
    }

    /**
     * The phone number comes from the TEL preference written by showUserInfo; the signature comes
     * back through onImSignReady.
     */
    fun requestImSign() {
        val tel = PrefsUtil.getString("TEL")
        presenter.fetchImSign(tel)
    }

    /**
     * The member id is padded by IdFormatter before the IM login. On success the presenter is
     * pinged. On error code 6206 or 70014 a new signature is requested, and it returns through
     * onImSignReady to call this method again, so each such failure starts one more round.
     */
    fun loginTxIm(userSign: String?, membenId: String) {
        val userId = IdFormatter.padUserId(membenId)
        V2TIMManager.getInstance().login(userId, userSign, object : V2TIMCallback {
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

    /**
     * Each time the page becomes visible, the header follows the stored token. With a token the
     * profile is reloaded; without one the logged-out look returns and the avatar falls back to
     * the default image.
     */
    override fun onUserVisible(isVisibleToUser: Boolean, isFirstVisible: Boolean) {
        super.onUserVisible(isVisibleToUser, isFirstVisible)
        if (isVisibleToUser) {
            if (!StringUtils2.isEmpty(PrefsUtil.getString("ACCESS_TOKEN"))) {
                binding.layoutUserInfo.visibility = View.VISIBLE
                binding.btnLogin.visibility = View.GONE
                binding.layoutUserStatus.visibility = View.VISIBLE
                presenter.loadUserInfo()
            } else {
                binding.layoutUserInfo.visibility = View.GONE
                binding.btnLogin.visibility = View.VISIBLE
                binding.layoutUserStatus.visibility = View.GONE
                binding.imgAvatar.setImageResource(R.mipmap.ic_default_avatar)
            }
        }
    }

    /**
     * This overload receives the presenter's login result. The popup closes in every case, but the
     * token and member id are saved and the profile requested only when data is non-null; the
     * pending flag makes the next showUserInfo send the IM listener message.
     */
    override fun onLoginSuccess(res: UserLoginInfoBean) {
        eLoginPopup.dismissPopup()
        val basicInfo = res.data
        if (!(basicInfo == null)) {
            imListenerPending = true
            PrefsUtil.putString("ACCESS_TOKEN", res.data.accessToken)
            PrefsUtil.putString("MEMBER_ID", "" + res.data.client.memberId)
            presenter.loadUserInfo()
        }
    }

    /**
     * Clears all preferences, then opens LoginActivity from the application instance. The new-task
     * flag is required because that context is not an activity.
     */
    override fun onSessionExpired() {
        PrefsUtil.clearAll()
        val loginIntent = Intent(DCApplication.instance, LoginActivity::class.java)
        loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        DCApplication.instance.startActivity(loginIntent)
    }

    /**
     * The popup's overload passes the token and gyuid on to presenter.login, whose result comes
     * back through onLoginSuccess(UserLoginInfoBean).
     */
    override fun onLoginSuccess(token: String, gyuid: String) {
        presenter.login(token, gyuid)
    }

    /**
     * Same gate as the onClick branches, with the order status passed as the Int extra "orderType"
     * and binding.root as the popup anchor.
     */
    fun openSellOrders(type: Int) {
        if (AccessTokenChecker.hasAccessToken(mActivity)) {
            val intent = Intent(mActivity, SellOrderListActivity::class.java)
            intent.putExtra("orderType", type)
            mActivity.startActivity(intent)
        } else {
            startOneKeyLogin(binding.root)
        }
    }

    /**
     * Buyer version of openSellOrders, using the same 0 to 3 status numbers.
     */
    fun openBuyOrders(type: Int) {
        if (AccessTokenChecker.hasAccessToken(mActivity)) {
            val intent = Intent(mActivity, BuyOrderListActivity::class.java)
            intent.putExtra("orderType", type)
            mActivity.startActivity(intent)
        } else {
            startOneKeyLogin(binding.root)
        }
    }

    /**
     * Buyer badges: a count above 0 shows its badge with the number and a background sized by
     * setBadge, and 0 or less hides it. The refund count goes into the badge named Unappraise. If
     * data is null, all badges keep their earlier state.
     */
    override fun showOrderNum(res: MineOrderNumBean) {
        if (res.data != null) {
            if (res.data.waitpay > 0) {
                setBadge(res.data.waitpay, binding.linBuyNoreadUnpay)
                binding.linBuyNoreadUnpay.visibility = View.VISIBLE
                binding.tvBuyNoreadUnpay.text = "" + res.data.waitpay
            } else binding.linBuyNoreadUnpay.visibility = View.GONE
            if (res.data.waitsend > 0) {
                setBadge(res.data.waitsend, binding.linBuyNoreadUnsend)
                binding.linBuyNoreadUnsend.visibility = View.VISIBLE
                binding.tvBuyNoreadUnsend.text = "" + res.data.waitsend
            } else {
                binding.linBuyNoreadUnsend.visibility = View.GONE
            }
            if (res.data.waitsign > 0) {
                setBadge(res.data.waitsign, binding.linBuyNoreadUnreceive)
                binding.linBuyNoreadUnreceive.visibility = View.VISIBLE
                binding.tvBuyNoreadUnreceive.text = "" + res.data.waitsign
            } else {
                binding.linBuyNoreadUnreceive.visibility = View.GONE
            }
            if (res.data.waitconfirm > 0) {
                setBadge(res.data.waitconfirm, binding.linBuyNoreadUnconfirm)
                binding.linBuyNoreadUnconfirm.visibility = View.VISIBLE
                binding.tvBuyNoreadUnconfirm.text = "" + res.data.waitconfirm
            } else binding.linBuyNoreadUnconfirm.visibility = View.GONE
            if (res.data.refund > 0) {
                setBadge(res.data.refund, binding.linBuyNoreadUnappraise)
                binding.linBuyNoreadUnappraise.visibility = View.VISIBLE
                binding.tvBuyNoreadUnappraise.text = "" + res.data.refund
            } else {
                binding.linBuyNoreadUnappraise.visibility = View.GONE
            }
        }
    }

    /**
     * Seller badges follow the same rules as showOrderNum, applied to the Sell views.
     */
    override fun showMineOrderNum(res: MineOrderNumBean) {
        if (res.data != null) {
            if (res.data.waitpay > 0) {
                setBadge(res.data.waitpay, binding.linSellNoreadUnpay)
                binding.linSellNoreadUnpay.visibility = View.VISIBLE
                binding.tvSellNoreadUnpay.text = "" + res.data.waitpay
            } else binding.linSellNoreadUnpay.visibility = View.GONE
            if (res.data.waitsend > 0) {
                setBadge(res.data.waitsend, binding.linSellNoreadUnsend)
                binding.linSellNoreadUnsend.visibility = View.VISIBLE
                binding.tvSellNoreadUnsend.text = "" + res.data.waitsend
            } else {
                binding.linSellNoreadUnsend.visibility = View.GONE
            }
            // The sell 待收货 row has no badge: waitsign here must not touch the buyer's badge.
            if (res.data.waitconfirm > 0) {
                setBadge(res.data.waitconfirm, binding.linSellNoreadUnconfirm)
                binding.linSellNoreadUnconfirm.visibility = View.VISIBLE
                binding.tvSellNoreadUnconfirm.text = "" + res.data.waitconfirm
            } else binding.linSellNoreadUnconfirm.visibility = View.GONE

            if (res.data.refund > 0) {
                setBadge(res.data.refund, binding.linSellNoreadUnappraise)
                binding.linSellNoreadUnappraise.visibility = View.VISIBLE
                binding.tvSellNoreadUnappraise.text = "" + res.data.refund
            } else {
                binding.linSellNoreadUnappraise.visibility = View.GONE
            }
        }
    }

    /**
     * Chooses the badge background by the number of digits, for example 7 gives badge_bg_one, 42
     * gives badge_bg_two and 100 or more gives badge_bg_three. The callers write the full number
     * to the text, so 150 appears as "150".
     */
    fun setBadge(count: Int, tipsLinear: LinearLayout) {
        if (count < 10) {
            tipsLinear.setBackgroundResource(R.mipmap.badge_bg_one)
        } else if (count < 100) {
            tipsLinear.setBackgroundResource(R.mipmap.badge_bg_two)
        } else {
            tipsLinear.setBackgroundResource(R.mipmap.badge_bg_three)
        }
    }

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var eLoginPopup: OneClickLoginView

    /**
     * Opens the refund list for the given side, or starts one-click login anchored at binding.root
     * when there is no token.
     */
    fun openRefundList(orderType: String) {
        if (AccessTokenChecker.hasAccessToken(mActivity)) {
            val intent = Intent(mActivity, OrderRefundListActivity::class.java)
            intent.putExtra("orderType", orderType)
            mActivity.startActivity(intent)
        } else {
            startOneKeyLogin(binding.root)
        }
    }

    /**
     * The user chose code login in the popup, so the popup closes and the full LoginActivity
     * opens.
     */
    override fun onCodeLoginRequested() {
        eLoginPopup.dismissPopup()
        val loginIntent = Intent(DCApplication.instance, LoginActivity::class.java)
        mActivity.startActivity(loginIntent)
    }

    /**
     * Unregisters the MessageBus listener added in initView, so no messages reach the fragment
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MessageBus.getInstance().removeListener(this)
    }

    // 未使用的 MainView 回调
    override fun showCollections(res: CollectionListInfoUtilBean) {}
    override fun showCollectShops(res: MainCollectShopBean) {}
    override fun showAppVersion(res: AppVersionBean) {}
    override fun showBanners(res: MainHomeInfoBean) {}
    override fun showRecommend(res: MainHomeInfoBean) {}
    override fun showLive(res: MainHomeInfoBean) {}
    override fun showNotice(res: MainHomeInfoBean) {}
    override fun showTopics(res: MainHomeInfoBean) {}
    override fun showHotList(res: MainHomeInfoBean) {}
    override fun showGoods(res: MainHomeInfoBean) {}
    override fun showFloor(res: MainHomeInfoBean) {}
    override fun showOngoingSessions(res: AuctionSessionListBean) {}
    override fun showUpcomingSessions(res: AuctionSessionListBean) {}
    override fun showEndedSessions(res: AuctionSessionListBean) {}
    override fun showCategories(res: MainCategoryBean) {}
    override fun showRules(res: RulesInfoBean) {}
}
