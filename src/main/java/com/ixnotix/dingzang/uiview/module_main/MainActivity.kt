/*
 * Hosts four tab fragments in a ViewPager with a custom bottom bar, and holds SDK setup back until
 * the user accepts the agreements. initData reads the "ISIMCOMEAGREE" preference. When it is
 * empty, initData posts a message that shows the agreement popup one second later. Otherwise it
 * runs the same SDK setup that the popup's agree button runs: GYManager preInit, the crash
 * reporter, GYManager init with its receiver, and MessageRegistry registration. Page swipes and
 * tab taps both go through selectNavTab, which resets all four tabs and then highlights one. The
 * agreement links set pendingRulesTitle and ask the presenter for rule text, which showRules turns
 * into a RulesActivity launch.
 */
package com.ixnotix.dingzang.uiview.module_main

import androidx.fragment.app.FragmentPagerAdapter
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.crashreport.CrashReporter
import app.image.PermissionUtil
import app.log.Logger
import app.main.presenter.MainPresenter
import app.main.presenter.MainView
import app.message.MessageRegistry
import app.metadata.AppKeyUtil
import app.mine.ui.MineFragment
import app.prefs.PrefsUtil
import app.ui.binding.ViewPagerBinding
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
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
import com.ixnotix.dingzang.uiview.module_login.login.GYReceiver
import com.ixnotix.dingzang.uiview.module_main.fragment.AuctionInfoFragment
import com.ixnotix.dingzang.uiview.module_main.fragment.CollectionBidFragment
import com.ixnotix.dingzang.uiview.module_main.fragment.MainFragment
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyConfig
import app.dialog.DialogBuilder
import kotlin.system.exitProcess

class MainActivity : BaseActivity<ViewPagerBinding, MainPresenter>(), MainView, View.OnClickListener {
    override fun initPresenter() {
        presenter = MainPresenter(this)
    }
    /**
     * Assigned only in setupFragments, called from initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainFragment: MainFragment
    lateinit var pagerAdapter: MainPagerAdapter

    private var popupWindow: PopupWindow? = null
    private var lastBackPressTime = 0L
    /**
     * Backs MainPagerAdapter; list index equals page index and bottom-tab position (0 home, 1
     * collect, 2 auction, 3 mine).
     */
    val fragments = mutableListOf<Fragment>()
    private val popupMessageWhat = 3
    /**
     * Main-looper handler whose only job is the delayed consent popup; onDestroy removes its
     * pending message.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == popupMessageWhat) {
                showAgreementPopup()
            }
        }
    }
    /**
     * Request code passed to startActivityForResult when opening the overlay-permission settings
     * screen.
     */
    private var overlayRequestCode = 1001
    /**
     * Empty means no agreement request is pending. showRules ignores responses while it is empty
     * and clears it after each launch, so it links one presenter response to the link that was
     * tapped.
     */
    private var pendingRulesTitle = ""
    override fun initData() {
        val msg = Message()
        // 未同意过协议时先弹出协议弹窗，同意后再初始化各SDK
        if (StringUtils.isEmpty(PrefsUtil.getString("ISIMCOMEAGREE"))) {
            msg.what = popupMessageWhat
            messageHandler.sendMessageDelayed(msg, 1000L)
        } else {
            // The same four steps, in the same order, run in the popup's agree handler; changing
            // one sequence without the other makes first and later launches differ.
            GYManager.getInstance().preInit(this)
            initThirdPartySdk()
            initGeTuiPush()
            initSdkCallbacks()
        }
    }

    // 初始化主框架
    override fun initView() {
        pagerAdapter = MainPagerAdapter(supportFragmentManager)
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // recreate fragments.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = pagerAdapter
        // Swipes update the bottom bar through onPageSelected, so the bar follows the page however
        // it changed.
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                selectNavTab(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        binding.viewPager.currentItem = 0
        // The starting tab is highlighted directly rather than relying on the listener to report
        // page 0.
        selectNavTab(0)
        binding.linNav.linShouye.setOnClickListener(this)
        binding.linNav.linConnect.setOnClickListener(this)
        binding.linNav.linMessage.setOnClickListener(this)
        binding.linNav.linMine.setOnClickListener(this)
        // Runs after the adapter is attached; notifyDataSetChanged makes the pager re-read
        // getCount, which goes from 0 to 4 here.
        setupFragments()
    }
    override fun createBinding(): ViewPagerBinding = ViewPagerBinding.inflate(layoutInflater)

    // The consent popup waits a second; a screen gone by then drops it (a new one asks again).
    override fun onDestroy() {
        messageHandler.removeMessages(popupMessageWhat)
        super.onDestroy()
    }

    //有界面初始化对映的东西在这个页面下初始化
    private fun initGeTuiPush() {
        // Initialisation reports through GyInitCallback, which starts pre-login only on success.
        // The receiver listens for an action built from the GETUI_APPID meta-data value, and only
        // senders holding the package-scoped permission can reach it.
        GYManager.getInstance().init(GyConfig.with(this.applicationContext).callBack(GyInitCallback()).build())
        registerReceiver(
            GYReceiver(),
            IntentFilter("com.getui.gy.action." + AppKeyUtil.getMetaDataString(DCApplication.instance, "GETUI_APPID")),
            "$packageName.permission.GYRECEIVER",
            null
        )
    }
    private fun initSdkCallbacks() {
        // Registers this activity with MessageRegistry; it is called only after consent, along
        // with the other SDK steps.
        MessageRegistry.getInstance().register(this)
    }


    // 所有底部tab恢复为未选中状态的图标、文字颜色和字体
    private fun resetNavIcons() {
        binding.linNav.ivShouye.setImageResource(R.mipmap.tab_home_normal)
        binding.linNav.ivConnect.setImageResource(R.mipmap.tab_collect_normal)
        binding.linNav.ivMessage.setImageResource(R.mipmap.tab_auction_normal)
        binding.linNav.ivMine.setImageResource(R.mipmap.tab_mine_normal)
        binding.linNav.tvMine.setTextColor(resources.getColor(R.color.tab_text_normal))
        binding.linNav.tvConnect.setTextColor(resources.getColor(R.color.tab_text_normal))
        binding.linNav.tvMessage.setTextColor(resources.getColor(R.color.tab_text_normal))
        binding.linNav.tvShouye.setTextColor(resources.getColor(R.color.tab_text_normal))
        applyRegularFont(binding.linNav.tvShouye)
        applyRegularFont(binding.linNav.tvConnect)
        applyRegularFont(binding.linNav.tvMessage)
        applyRegularFont(binding.linNav.tvMine)
    }
    private fun initThirdPartySdk() {
        CrashReporter.init(DCApplication.instance)
    }


    private fun setupFragments() {
        // Clearing first means a repeated call rebuilds the list instead of growing it past four
        // entries.
        fragments.clear()
        mainFragment = MainFragment()
        fragments.add(mainFragment)
        fragments.add(CollectionBidFragment())
        fragments.add(AuctionInfoFragment())
        fragments.add(MineFragment())
        pagerAdapter.notifyDataSetChanged()
    }
    // 底部tab切换
    fun selectNavTab(position: Int) {
        // Resets all tabs, then highlights one; a position outside 0..3 leaves every tab
        // unselected.
        resetNavIcons()
        when (position) {
            0 -> {
                binding.linNav.ivShouye.setImageResource(R.mipmap.tab_home_selected)
                binding.linNav.tvShouye.setTextColor(resources.getColor(R.color.theme_color))
                applyMediumFont(binding.linNav.tvShouye)
            }
            1 -> {
                binding.linNav.ivConnect.setImageResource(R.mipmap.tab_collect_selected)
                binding.linNav.tvConnect.setTextColor(resources.getColor(R.color.theme_color))
                applyMediumFont(binding.linNav.tvConnect)
            }
            2 -> {
                binding.linNav.ivMessage.setImageResource(R.mipmap.tab_auction_selected)
                binding.linNav.tvMessage.setTextColor(resources.getColor(R.color.theme_color))
                applyMediumFont(binding.linNav.tvMessage)
            }
            3 -> {
                binding.linNav.ivMine.setImageResource(R.mipmap.tab_mine_selected)
                binding.linNav.tvMine.setTextColor(resources.getColor(R.color.theme_color))
                applyMediumFont(binding.linNav.tvMine)
            }
            else -> Unit
        }
    }
    // 底部tab点击
    override fun onClick(view: View?) {
        // Setting currentItem to a different page also fires onPageSelected, so selectNavTab can
        // run twice for one tap; both runs produce the same bar state.
        when (view?.id) {
            R.id.lin_shouye -> {
                binding.viewPager.currentItem = 0
                selectNavTab(0)
            }
            R.id.lin_connect -> {
                binding.viewPager.currentItem = 1
                selectNavTab(1)
            }
            R.id.lin_message -> {
                binding.viewPager.currentItem = 2
                selectNavTab(2)
            }
            R.id.lin_mine -> {
                binding.viewPager.currentItem = 3
                selectNavTab(3)
            }
        }
    }


    override fun onLoginSuccess(res: UserLoginInfoBean) = Unit

    private fun showNotificationPermissionTip() {
        ToastUtils.showLong("您可以在设置中去打开应用内通知权限")
    }


    // 连续按两次返回退出程序
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Same two-press rule as the splash: a second back press within 2000 ms of the
                // toast ends the process, and returning true consumes the key.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    showMessage("再按一次退出程序")
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    exitProcess(0)
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Reads fragments by position. FragmentPagerAdapter calls getItem only when it has no fragment
     * stored for that position, so replacing list entries later does not swap pages that already
     * exist.
     */
    inner class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getCount(): Int = fragments.size
    }

    /**
     * Chains the SDK steps: pre-login (ePreLogin with 15000 and GyPreLoginCallback) is requested
     * only from onSuccess, so a failed init only logs the response.
     */
    private class GyInitCallback : GyCallBack {
        override fun onSuccess(response: GYResponse) {
            Logger.log("个推初始成功")
            GYManager.getInstance().ePreLogin(15000, GyPreLoginCallback())
        }

        override fun onFailed(response: GYResponse) {
            Logger.log("个推初始失败---$response")
        }

        private class GyPreLoginCallback : GyCallBack {
            override fun onSuccess(response: GYResponse) {
                Logger.log("预取号成功")
            }

            override fun onFailed(response: GYResponse) {
                Logger.log("预取号失败")
            }
        }
    }

    override fun showAppVersion(res: AppVersionBean) = Unit

    override fun showBanners(res: MainHomeInfoBean) = Unit

    override fun showTopics(res: MainHomeInfoBean) = Unit

    override fun showHotList(res: MainHomeInfoBean) = Unit

    override fun showRecommend(res: MainHomeInfoBean) = Unit

    override fun showLive(res: MainHomeInfoBean) = Unit

    override fun showGoods(res: MainHomeInfoBean) = Unit

    override fun showFloor(res: MainHomeInfoBean) = Unit

    override fun showNotice(res: MainHomeInfoBean) = Unit

    override fun showUserInfo(res: UserInfoBean) = Unit

    override fun showOrderNum(res: MineOrderNumBean) = Unit

    override fun showMineOrderNum(res: MineOrderNumBean) = Unit

    override fun showCollectShops(res: MainCollectShopBean) = Unit

    override fun showCollections(res: CollectionListInfoUtilBean) = Unit

    override fun showCategories(res: MainCategoryBean) = Unit

    override fun showRules(res: RulesInfoBean) {
        // Example: tapping the user-agreement link sets the title "用户协议" and fetches
        // "registeragreement". The response opens RulesActivity with that title and
        // res.data.content, then the title is cleared, so a later rules response with no tap
        // behind it is dropped.
        if (StringUtils.isEmpty(pendingRulesTitle) || res.data == null) return
        val intent = Intent(this, RulesActivity::class.java)
        intent.putExtra("RulesTitle", pendingRulesTitle)
        intent.putExtra("RulesContent", res.data!!.content)
        startActivity(intent)
        pendingRulesTitle = ""
    }


    private fun checkOverlayPermission() {
        // The dialog appears only when the overlay permission is missing; confirm opens the
        // settings screen, and cancel shows a toast about enabling notifications in settings.
        if (!PermissionUtil.hasOverlayPermission(this)) {
            DialogBuilder.create()
                .title("温馨提示")
                .message("应用内通知需要获取悬浮窗权限，是否立即去开启")
                .onConfirm {
                    openOverlaySettings()
                }
                .onCancel {
                    showNotificationPermissionTip()
                }
                .show(supportFragmentManager)
        }
    }
    private fun openOverlaySettings() {
        // On O and above the generic overlay settings screen is opened; on M up to O the package
        // URI targets this app's entry; below M nothing is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            startActivityForResult(intent, overlayRequestCode)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:$packageName")
            startActivityForResult(intent, overlayRequestCode)
        }
    }
    private fun openPrivacyPolicy() {
        pendingRulesTitle = "隐私协议"
        presenter.fetchRules("privacypolicy")
    }
    private fun openUserAgreement() {
        pendingRulesTitle = "用户协议"
        presenter.fetchRules("registeragreement")
    }
    override fun onSessionExpired() = Unit

    private fun applyRegularFont(textview: TextView) {
        val typeface = resources.getFont(R.font.sy_regular_2)
        textview.typeface = typeface
    }

    private fun applyMediumFont(textview: TextView) {
        val typeface = resources.getFont(R.font.sy_medium_2)
        textview.typeface = typeface
    }

    fun showAgreementPopup() {
        val layoutInflater = LayoutInflater.from(this)
        // 协议弹窗布局
        val inflate = layoutInflater.inflate(R.layout.popup_agreement, null)
        // The popup fills the screen and blocks outside touches. Each call builds a new
        // PopupWindow and replaces the field, and the agree button dismisses whichever one is
        // current.
        popupWindow = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        val tv_Yonghu = inflate.findViewById<View>(R.id.tv_Yonghu) as TextView
        val tv_Yinsi = inflate.findViewById<View>(R.id.tv_Yinsi) as TextView
        val tv_Jujue = inflate.findViewById<View>(R.id.tv_Jujue) as TextView
        val tv_Tuichu = inflate.findViewById<View>(R.id.tv_Tuichu) as TextView
        val tv_Tongyi = inflate.findViewById<View>(R.id.tv_Tongyi) as TextView
        tv_Yonghu.setOnClickListener { openUserAgreement() }
        tv_Yinsi.setOnClickListener { openPrivacyPolicy() }
        tv_Jujue.setOnClickListener { onRefuse() }
        // finish() followed by exitProcess(0) ends the whole process, not just this screen.
        tv_Tuichu.setOnClickListener { finish();exitProcess(0) }
        tv_Tongyi.setOnClickListener {
            // SDK setup runs before the consent key is written. initData checks only whether the
            // key is empty, so any non-empty value skips the popup on the next launch.
            popupWindow!!.dismiss()
            GYManager.getInstance().preInit(this@MainActivity)
            initThirdPartySdk()
            initGeTuiPush()//个推
            initSdkCallbacks()
            checkOverlayPermission()
            // 记录已同意协议，下次启动不再弹出
            PrefsUtil.putString("ISIMCOMEAGREE", "2")
        }
        popupWindow!!.isOutsideTouchable = false
        popupWindow!!.isFocusable = false
        popupWindow!!.contentView = inflate
        if (popupWindow?.isShowing == false) {
            popupWindow!!.showAtLocation(binding.viewPager, Gravity.CENTER, 0, 0)
        }
    }

    private fun onRefuse() {

    }

    override fun showOngoingSessions(res: AuctionSessionListBean) = Unit

    override fun showUpcomingSessions(res: AuctionSessionListBean) = Unit

    override fun showEndedSessions(res: AuctionSessionListBean) = Unit


    override fun showMessage(msg: String) {
        // The qualified super call picks MainView's showMessage, which Kotlin requires when more
        // than one supertype supplies that member.
        super<MainView>.showMessage(msg)
    }

    override fun onImSignReady(res: GetTXIMSignBean) = Unit
}
