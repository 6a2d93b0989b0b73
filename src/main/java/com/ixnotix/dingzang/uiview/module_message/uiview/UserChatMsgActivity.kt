/*
 * Runs a one-to-one chat screen on the Tencent IM SDK (V2TIM). It loads history pages, listens for
 * incoming messages from the current partner, and sends text, image and custom goods-card
 * messages, all drawn from the shared messageList by an inner RecyclerView adapter. Each change to
 * the list (history load, send success, incoming message) edits messageList, calls
 * notifyDataSetChanged and scrolls to the last item. Sending and history loading need a live IM
 * session; when there is none, loginImIfNeeded runs a chain through a user-info cache, the
 * presenter callbacks showUserInfo or showImSign, and finally loginIm, whose success reloads the
 * newest page. Two global-layout listeners work out the soft keyboard height and pad the content
 * view by it.
 */
package com.ixnotix.dingzang.uiview.module_message.uiview

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder as BaseBindingViewHolder
import app.core.shared.databinding.ActivityUserChatMsgBinding
import app.core.shared.databinding.ItemChatMsgOtherBinding
import app.core.shared.databinding.ItemChatMsgSelfBinding
import app.core.shared.mvp.message.fragment.ChatMenuFragment
import app.ui.mine.mvp.MinePresenter as MessagePresenter
import app.ui.mine.mvp.MineView as MessageView
import app.prefs.PrefsUtil
import app.util.IdFormatter
import app.message.MessageBus
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.text.GsonFactory
import com.blankj.utilcode.util.StringUtils
import app.image2.ImageOptions
import app.log.Logger
import app.network.NetworkUtil
import app.core.shared.views.touch.ListTouchListener
import cc.shinichi.library.ImagePreview
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.OfflineMessageBean
import com.ixnotix.dingzang.model.dc.msg.OfflineMessageContainerBean
import com.ixnotix.dingzang.model.dc.msg.SelfMsgToUserBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_pay.uiview.PayConfirmActivity
import com.ixnotix.dingzang.utils.easypopup.PermissionDetailPopup
import com.ixnotix.dingzang.utils.easypopup.msg.ChatCallHelpPopup
import com.ixnotix.dingzang.utils.easypopup.msg.ChatUserEditLotPopup
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.yanzhenjie.permission.AndPermission
import com.donkingliang.imageselector.utils.ImageSelector

import java.io.File
import java.util.ArrayList

/**
 * Acts as the MVP view for the presenter and as the listener for the chat menu, the lot-edit popup
 * and the call popup, so menu picks, edited lots and chosen phone numbers arrive through the
 * override methods below. State belongs to one partner: receiverId and showName come from the
 * launch intent, and the message list, image list and keyboard measurements last only as long as
 * this activity.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class UserChatMsgActivity : BaseActivity<ActivityUserChatMsgBinding, MessagePresenter>(), MessageView,
    ChatMenuFragment.OnMenuClickListener,
    ChatUserEditLotPopup.SureListener, ChatCallHelpPopup.CallListener {
    //消息适配器
    lateinit var msgAdapter: ChatMessageListAdapter

    //显示附属Fragment
    lateinit var menuFragment: ChatMenuFragment

    //私聊活动关联的藏品信息
    private var collectInfo: BidGoodDetailBean.DataBean? = null

    //编辑拍品弹出框
    lateinit var editLotPopup: ChatUserEditLotPopup

    //电话助理弹出框
    lateinit var callPopup: ChatCallHelpPopup

    //权限申请弹框
    private lateinit var permissionDetailPopup: PermissionDetailPopup

    //当前消息列表布局管理器
    lateinit var layoutManager: LinearLayoutManager

    //上一条消息
    private var lastMessage: V2TIMMessage? = null

    //消息监听器
    lateinit var msgListener: MsgListener

    //键盘高度是根据界面的高度改变的计算的，用变量做个缓存，避免重复计算
    private var lastWindowHeight = 0
    /**
     * Height the padding listener applies as bottom padding. layoutListener recomputes it, while
     * hideSoftInput and the padding listener reset it once the padding already matches, so a value
     * above zero means a keyboard offset that is applied or still pending.
     */
    private var keyboardHeight = 0

    //接收者id
    var receiverId = ""
        /**
         * Read-only outside the class. It is set in initData from the receiverId extra and used as
         * the peer for sending, as the history query target, in the unread-count conversation ID
         * and to filter incoming messages.
         */
        private set
    /**
     * Display name from the showName extra. It is passed to the payment screen as the seller name
     * and compared with a fixed name to decide whether the helper menu and the call button appear.
     */
    var showName = ""
        private set
    /**
     * Backing list for the adapter in display order. History pages are inserted at the front and
     * sent or received messages are appended at the end, so every scroll to itemCount - 1 lands on
     * the most recently added message.
     */
    val messageList: MutableList<V2TIMMessage> = ArrayList()
    //藏品价格
    private var price = ""

    /**
     * Created with the no-argument constructor on the activity's thread, so the delayed permission
     * request runs there; onDestroy drops its pending callbacks.
     */
    private val handler = Handler()
    //记录历史消息里的图片的URL，用于每次查看大图显示上一张和下一张图片
    val imageUrls: MutableList<String> = ArrayList()

    private var pickerSource = ""
    /**
     * Request code shared by both image-picker launches; onActivityResult matches it to send a
     * picked photo, while the collection picker is started with 12.
     */
    private val imageRequestCode = 1004

    //界面可视高度变化时，记录键盘高度
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Measures the keyboard from the visible window frame. The first measured height is
            // kept as the baseline, and any later pass with a different height stores the
            // difference. Example: baseline 2000 px, the frame shrinks to 1200 px with the
            // keyboard up, so keyboardHeight becomes 800. A frame taller than the baseline gives a
            // negative value, which the padding listener ignores because it acts only on values
            // above zero.
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            if (lastWindowHeight == 0) {
                lastWindowHeight = visibleHeight
            } else if (lastWindowHeight != visibleHeight) {
                keyboardHeight = lastWindowHeight - visibleHeight
            }
        }

    /**
     * 初始化界面视图
     */
    override fun initView() {
        // The listener receives messages for every conversation; its callback keeps only those
        // whose userID equals receiverId, and onDestroy removes it.
        msgListener = MsgListener()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
        msgAdapter = ChatMessageListAdapter()
        layoutManager = LinearLayoutManager(this)
        binding!!.messageRecycler.layoutManager = layoutManager
        binding!!.messageRecycler.adapter = msgAdapter
        val contentView = window.decorView
        // Registered before the padding listener from initLayoutListener, so on a layout pass
        // keyboardHeight can be refreshed before the padding decision reads it.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        initLayoutListener()
        val activity = this@UserChatMsgActivity
        //菜单按钮点击事件
        binding!!.inputBar.moreButton.setOnClickListener {
            // Hiding the keyboard first also zeroes keyboardHeight, so the padding listener drops
            // the keyboard padding while the menu takes its place. The helper menu variant is
            // added only when the partner's display name equals the fixed helper name.
            if (currentFocus != null) {
                hideSoftInput(currentFocus!!.windowToken)
            }
            activity.showFragment(menuFragment)
            if (!StringUtils.isEmpty(showName)){
                if ("鼎藏小助理" == showName){
                    menuFragment.showHelperMenu()
                }
            }
            // The container must be shown as well as the fragment; the touch and padding listeners
            // hide both of them together.
            binding!!.inputBar.menuContainer.visibility = View.VISIBLE
        }
        //发送文本消息按钮事件
        binding!!.inputBar.sendButton.setOnClickListener {
            // Sends the input text as typed. The field is cleared only in the success callback, so
            // text that fails to send stays in the box.
            sendTextMessage(binding!!.inputBar.messageInput.getText().toString(), receiverId)
        }

        //消息列表触摸相应事件
        binding!!.messageRecycler.setOnTouchListener(
            ListTouchListener(
                this@UserChatMsgActivity,
                object : ListTouchListener.OnTouchCallback {
                    override fun onTouchDown(x: Int, y: Int) {
                        // Any touch on the list closes an open menu and hides the keyboard, and
                        // the padding listener then removes the keyboard padding on the next
                        // layout pass.
                        if (binding!!.inputBar.menuContainer.getVisibility() == View.VISIBLE) {
                            if (menuFragment.isVisible) activity.hideFragment(menuFragment)
                            binding!!.inputBar.menuContainer.setVisibility(View.GONE)
                        }
                        if (currentFocus != null) {
                            hideSoftInput(currentFocus!!.windowToken)
                        }
                    }

                    override fun onTouchUp() {}
                })
        )

        //发送当前藏品卡片消息
        binding!!.sendGoodsButton.setOnClickListener {
            // Builds the goods-card payload from the collection passed in the intent, hides the
            // pinned card, and sends the JSON as a custom message. The adapter decodes the same
            // JSON back into SelfMsgToUserBean to draw the card, so the field set here must match
            // what it reads.
            if (collectInfo != null) {
                binding!!.goodsLayout.setVisibility(View.GONE)
                val bean = SelfMsgToUserBean()
                bean.auctionId = collectInfo!!.auctionId
                bean.collectionName = collectInfo!!.collectionName
                bean.price = collectInfo!!.price.toString()
                bean.mainImg = collectInfo!!.mainImg //展示图片
                bean.memberId = collectInfo!!.memberId
                bean.shippingFee = collectInfo!!.shippingFee.toString()
                val msgJson = GsonFactory.createGson().toJson(bean)
                Logger.log("发送自定义消息---$msgJson")
                sendCustomMessage(collectInfo!!.mainImg, msgJson, receiverId)
            }
        }
    }

    /**
     * 初始化键盘监听器，键盘弹出时给内容布局设置paddingBottom并滑动到最后一条消息
     */
    fun initLayoutListener() {
        val contentView = window.decorView
        // The decor view is watched for layout changes, while the padding goes on the
        // android.R.id.content view, which holds the activity's own layout.
        val contentView2 = findViewById<View>(Window.ID_ANDROID_CONTENT)
        contentView.viewTreeObserver
            .addOnGlobalLayoutListener(createLayoutListener(contentView, contentView2))
    }

    /**
     * 根据键盘高度调整内容布局的paddingBottom
     *
     * @param decorView   界面最外层布局
     * @param contentView android.R.id.content 对应的布局
     */
    fun createLayoutListener(
        decorView: View,
        contentView: View
    ): ViewTreeObserver.OnGlobalLayoutListener {
        // Turns keyboardHeight into bottom padding in three states. With a new height (padding
        // differs) it closes the menu, scrolls to the newest message and pads by that height. When
        // the padding already equals the height it resets keyboardHeight to 0; while the keyboard
        // stays up, layoutListener sets it again on the next pass, so the padding stays. Once the
        // keyboard closes, the frame equals the baseline, keyboardHeight stays 0 and the leftover
        // padding is removed.
        return ViewTreeObserver.OnGlobalLayoutListener {
            if (keyboardHeight > 0) {
                if (contentView.paddingBottom != keyboardHeight) {
                    //键盘弹出时收起消息菜单
                    if (binding!!.inputBar.menuContainer.visibility == View.VISIBLE) {
                        if (menuFragment.isVisible) hideFragment(menuFragment)
                        binding!!.inputBar.menuContainer.visibility = View.GONE
                    }
                    layoutManager.scrollToPositionWithOffset(
                        msgAdapter.itemCount - 1,
                        0
                    )
                    contentView.setPadding(0, 0, 0, keyboardHeight)
                } else {
                    keyboardHeight = 0
                }
            } else if (contentView.paddingBottom > 0) {
                contentView.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * 发送文本消息
     *
     * @param msgJson
     * @param receiverId
     */
    fun sendTextMessage(msgJson: String, receiverId: String) {
        // Sending needs a live IM login. Without one the text is not queued: the user is told to
        // retry and the login chain starts for the next attempt.
        if (isImLoggedIn()) {
            val message = V2TIMManager.getMessageManager().createTextMessage(msgJson)
            // The container bean is serialized to JSON bytes and carried as the push ext. It holds
            // the chat type, the stored MEMBER_ID and the name read from the new message, and the
            // image is empty for text.
            val entityBean = OfflineMessageContainerBean()
            val offlineMessageBean = OfflineMessageBean()
            offlineMessageBean.name = (message.nickName)
            offlineMessageBean.img = ("")
            offlineMessageBean.type = ("chat")
            offlineMessageBean.mid = PrefsUtil.getString("MEMBER_ID")
            entityBean.entity = offlineMessageBean
            //离线推送信息
            val offlineMessageBeanPushInfo = V2TIMOfflinePushInfo()
            offlineMessageBeanPushInfo.title = message.nickName
            offlineMessageBeanPushInfo.desc = msgJson
            // The Huawei category and the OPPO channel ID are vendor push settings passed to the
            // SDK unchanged.
            offlineMessageBeanPushInfo.androidHuaWeiCategory = "IM"
            val sendData = Gson().toJson(entityBean).toByteArray()
            offlineMessageBeanPushInfo.ext = sendData
            offlineMessageBeanPushInfo.androidOPPOChannelID = "dingcangoppopush"
            // The group ID is null, so the message goes one-to-one to receiverId. onlineUserOnly
            // is false, so the message is kept for offline delivery and the push info above
            // applies.
            V2TIMManager.getMessageManager()
                .sendMessage(message, receiverId, null, 0, false,
                    offlineMessageBeanPushInfo, object : V2TIMSendCallback<V2TIMMessage> {
                        override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                            Logger.log("onSuccess---" + GsonFactory.createGson().toJson(v2TIMMessage))
                            Logger.log("receiverId---$receiverId----msgJson---$msgJson")
                            showMessage("消息发送成功")
                            binding!!.inputBar.messageInput.setText("")
                            if (message != null) {
                                // The created message object itself is appended, not the callback
                                // argument. It enters the list only after the send succeeded, so a
                                // failed send is not shown.
                                messageList.add(message)
                                msgAdapter.notifyDataSetChanged()
                                layoutManager.scrollToPositionWithOffset(
                                    msgAdapter.itemCount - 1,
                                    0
                                )
                            }
                        }

                        override fun onError(code: Int, desc: String) {
                            // Errors are only logged; nothing is shown to the user and the input
                            // text is kept.
                            Logger.log("onError---code---$code---desc---$desc")
                        }

                        override fun onProgress(progress: Int) {}
                    })
        } else {
            showMessage("发送失败，请稍后重试...")
            loginImIfNeeded()
        }
    }

    /**
     * Reads the launch extras, prepares the pinned goods card, starts the history load or the
     * login chain, schedules the permission request and builds the menu fragment and popups.
     */
    override fun initData() {
        val activity = this
        binding!!.titleText.text = ("我的消息")
        binding!!.backButton.setOnClickListener {
            onFinish2()
        }
        // Each extra is copied only when non-empty, so a missing extra leaves the empty default in
        // place.
        if (!StringUtils.isEmpty(intent.getStringExtra("receiverId"))) {
            receiverId = intent.getStringExtra("receiverId").toString()
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("showName"))) {
            showName = intent.getStringExtra("showName").toString()
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("collectInfoJson"))
        ) {
            // The goods JSON is parsed into BidGoodDetailBean.DataBean and its first image is
            // loaded, so imgs must hold at least one entry. The name and price fill the pinned
            // card that sendGoodsButton sends later.
            collectInfo = GsonFactory.createGson()
                .fromJson(intent.getStringExtra("collectInfoJson"), BidGoodDetailBean.DataBean::class.java)
            binding!!.goodsLayout.visibility = View.VISIBLE
            Glide.with(this)
                .load(collectInfo!!.imgs[0])
                .apply(ImageOptions.cornerOptions(5))
                .placeholder(R.mipmap.shangpinchnagtai)
                .error(R.mipmap.shangpinchnagtai).into(
                    binding!!.goodsImage
                )
            price = collectInfo!!.price.toString()
            binding!!.goodsName.text = (collectInfo!!.collectionName)
            binding!!.goodsPrice.text = (collectInfo!!.price).toString()
        } else {
            binding!!.goodsLayout.visibility = View.GONE
        }
        if (!StringUtils.isEmpty(showName)){
            if ("鼎藏小助理" == showName){
                binding!!.callHelpButton.visibility = View.VISIBLE
            }
        }
        // With a live session the newest page loads at once (null anchor). Otherwise the login
        // chain runs, and the success callback in loginIm loads that page instead.
        if (isImLoggedIn()) getHistoryMessages(null) else loginImIfNeeded()
        permissionDetailPopup = PermissionDetailPopup(activity)
        //如果无权限 则延迟申请
        if (!AndPermission.hasPermissions(DCApplication.instance.applicationContext,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            handler.postDelayed({ requestMediaPermissions() }, 1000)
        }

        //创建消息菜单界面
        menuFragment = ChatMenuFragment()
        menuFragment.setOnMenuClickListener(activity)
        addFragment(menuFragment, R.id.activity_chat)
        activity.hideFragment(menuFragment)

        //初始化编辑拍品弹出框
        editLotPopup = ChatUserEditLotPopup(activity)
        editLotPopup.setListener(activity)

        //初始化电话助理弹出框
        callPopup = ChatCallHelpPopup(activity)
        callPopup.setListener(activity)

        //刷新控件初始化
        binding!!.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(activity))
        //刷新时加载历史消息记录
        binding!!.refreshLayout.setOnRefreshListener {
            // Pulls the next older page using lastMessage as the anchor; with no network, or no
            // anchor because no page has loaded yet, nothing is fetched. finishRefresh(200) closes
            // the header after 200 ms whether or not the query has returned.
            if (NetworkUtil.isInternetAvailable(activity)) {
                val last = lastMessage
                if (last != null) {
                    getHistoryMessages(last)
                }
            }
            binding!!.refreshLayout.finishRefresh(200)
        }

        //显示电话助理弹出框
        binding!!.callHelpButton.setOnClickListener {
            callPopup.show(it)
        }
    }

    override fun initPresenter() {
        presenter = MessagePresenter(
            this
        )
    }

    override fun createBinding(): ActivityUserChatMsgBinding {
        return ActivityUserChatMsgBinding.inflate(layoutInflater)
    }

    /**
     * Declared as member extensions, these helpers can be used only inside this activity and act
     * on its supportFragmentManager. Each one builds and commits its own transaction.
     */
    fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // commit() is asynchronous, so the fragment is attached on a later main-thread pass; the
        // hide committed right after it in initData is queued behind it on the same manager.
        fragmentTransaction.add(frameId, fragment).commit()
    }

    /**
     * 用于显示隐藏的fragment界面
     * 这里主要用于消息菜单界面
     *
     * @param fragment Fragment to show.
     */
    fun AppCompatActivity.showFragment(
        fragment: Fragment
    ) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The scroll is requested right after the commit, so the list stays on the newest message
        // while the menu appears.
        fragmentTransaction.show(fragment).commit()

        //滑动到最后一条消息
        layoutManager.scrollToPositionWithOffset(msgAdapter.itemCount - 1, 0)
    }

    /**
     * 用来隐藏消息菜单界面
     *
     * @param fragment Fragment to hide.
     */
    fun AppCompatActivity.hideFragment(
        fragment: Fragment
    ) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.hide(fragment).commit()
    }

    /**
     * 隐藏软键盘，并重置键盘高度
     */
    fun hideSoftInput(token: IBinder?) {
        // keyboardHeight is zeroed even when there is no window token, so the padding listener
        // removes the keyboard padding on its next pass.
        if (token != null) {
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        keyboardHeight = 0
    }

    override fun onSecondaryClick() {
        //启动拍照功能
        pickerSource = "Camera"
        // Both picker modes use imageRequestCode and allow more than one selection, but
        // onActivityResult sends only the first returned path.
        ImageSelector.builder().onlyTakePhoto(true).setSingle(false)
            .start(this, imageRequestCode)
    }

    override fun onPrimaryClick() {
        //从相册选择图片
        pickerSource = "Gallery"
        ImageSelector.builder().onlyTakePhoto(false).useCamera(false)
            .setSingle(false).start(this, imageRequestCode)
    }

    /**
     * The chosen collection comes back as a chooseCollection JSON extra, which onActivityResult
     * turns into a goods card.
     */
    override fun onTertiaryClick() {
        //从我的藏品选择拍品
        val chooseCollectionIntent = Intent(
            this,
            ChatCollectionListActivity::class.java
        )
        chooseCollectionIntent.putExtra(
            "userMemberId",
            PrefsUtil.getString("MEMBER_ID")
        )
        startActivityForResult(chooseCollectionIntent, 12)
    }

    override fun onCallPhone(phone: String) {
        callPopup.dismiss()
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    /**
     * The popup returns lot JSON. Parsing it into SelfMsgToUserBean and serializing it again keeps
     * only that bean's fields, so the sent card has the same shape as cards built in initView and
     * onActivityResult. An empty result sends nothing.
     */
    override fun onSure(collectNewInfoJson: String) {
        editLotPopup.dismiss()
        if (!StringUtils.isEmpty(collectNewInfoJson)) {
            val createOrderbean = GsonFactory.createGson()
                .fromJson(collectNewInfoJson, SelfMsgToUserBean::class.java)
            val msgJson = GsonFactory.createGson().toJson(createOrderbean)
            Logger.log("onConfirmEditLot---发送自定义消息---$msgJson")
            sendCustomMessage(createOrderbean.mainImg, msgJson, receiverId)
        }
    }

    override fun showSystemMessages(res: SystemMsgListBean) {}
    /**
     * Reached after presenter.fetchUserInfo from loginImIfNeeded. The cache entry and the stored
     * MEMBER_ID, TEL, USERNAME and AVATAR feed later steps: loginImIfNeeded reads the cache,
     * loginByPhone uses TEL, and showImSign and the send methods use MEMBER_ID. If the sign is
     * empty, the login chain stops here.
     */
    override fun showUserInfo(res: UserInfoBean) {
        //用户信息缓存
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, res.data)
        PrefsUtil.putString("MEMBER_ID", res.data.basicInfo.memberId.toString())
        PrefsUtil.putString("TEL", res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME", res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR", res.data.basicInfo.headimg)
        if (!StringUtils.isEmpty(res.data.basicInfo.txusersign)) {
            loginIm(res.data.basicInfo.txusersign, res.data.basicInfo.memberId)
        }
    }

    override fun showImSign(res: GetTXIMSignBean) {
        // Reached after loginByPhone. The fetched sign is paired with the MEMBER_ID stored in
        // preferences.
        loginIm(res.data.usersign, PrefsUtil.getString("MEMBER_ID"))
    }

    override fun showMessageList(res: MsgListInfoBean) {}
    override fun showCollections(res: CollectionListInfoUtilBean) {}

    /**
     * 请求多媒体权限
     */
    fun requestMediaPermissions() {
        // The explanation popup is shown over the root view while the system dialog is up and is
        // dismissed on either outcome; the result itself is only logged.
        permissionDetailPopup.setTitleAndContent("存储空间/照片/摄像头权限说明", "便于您上传照图片、更换头像等场景中读取和写入相册和文件内容。")
        permissionDetailPopup.showAtAnchor(binding!!.root)
        val activity = this
        AndPermission.with(this@UserChatMsgActivity)
            .runtime()
            .permission(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .onGranted { permissions ->
                Logger.log("AndPermission---权限获取成功")
                Logger.log("onGranted---$permissions")
                activity.permissionDetailPopup.dismiss()
            }.onDenied { permissions ->
                Logger.log("onDenied---$permissions")
                activity.permissionDetailPopup.dismiss()
            }.start()
    }

    /**
     * 聊天消息列表适配器
     * 负责左右不同样式适配
     */
    inner class ChatMessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Type 1 selects the self layout and type 2 the partner layout. onCreateViewHolder creates
         * a holder only for these two values.
         */
        override fun getItemViewType(position: Int): Int {
            val v2TIMMessage = messageList[position]
            val viewType: Int
            //1：自己发送的消息，2：对方发送的消息
            viewType = if (v2TIMMessage.isSelf) {
                1
            } else {
                2
            }
            return viewType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var holder: BaseBindingViewHolder<*>? = null
            when (viewType) {
                1 -> {
                    // 接收到自己送出的消息
                    val selfViewHolder = ItemChatMsgSelfBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                    holder = SelfMessageViewHolder(selfViewHolder)
                }
                2 -> {
                    // 接收对方发送的消息
                    val otherViewHolder = ItemChatMsgOtherBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                    holder = OtherMessageViewHolder(otherViewHolder)
                }
            }
            // holder is assigned only for types 1 and 2, and getItemViewType returns nothing else.
            return holder!!
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Recycling is turned off because binding only switches sub-layouts to VISIBLE and
            // never hides them. A reused holder would otherwise keep the text, image or goods
            // block of an earlier message.
            holder.setIsRecyclable(false)
            val msgBean = messageList[position]
            if (holder is SelfMessageViewHolder) {
                var collect: SelfMsgToUserBean? = null
                holder.binding.contentLayout.visibility = View.VISIBLE
                // One content block is switched on for each element type it handles; any other
                // element type turns none of the three blocks on.
                when (msgBean.elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                        holder.binding.textLayout.visibility = View.VISIBLE
                        holder.binding.messageText.text = (msgBean.textElem.text)
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                        holder.binding.goodsLayout.visibility = View.VISIBLE
                        // The custom element bytes are decoded with the platform default charset
                        // and parsed as the goods-card JSON written by sendCustomMessage. A null
                        // result leaves the card empty and makes its click do nothing.
                        collect = GsonFactory.createGson().fromJson(
                            String(msgBean.customElem.data),
                            SelfMsgToUserBean::class.java
                        )
                        if (collect != null) {
                            Glide.with(this@UserChatMsgActivity)
                                .load(collect.mainImg)
                                .apply(ImageOptions.cornerOptions(10))
                                .into(holder.binding.goodsImage)
                            holder.binding.goodsName.text = (collect.collectionName)
                            holder.binding.goodsPrice.text = (collect.price)
                        }
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                        holder.binding.imageLayout.visibility = View.VISIBLE
                        // Each image URL is recorded once, the first time its message is bound.
                        // imageUrls therefore follows the order in which image messages were first
                        // drawn, which previewImage uses for swiping to the previous and next
                        // image.
                        if (!imageUrls.contains(msgBean.imageElem.imageList[0].url)) {
                            imageUrls.add(msgBean.imageElem.imageList[0].url)
                        }
                        Glide.with(this@UserChatMsgActivity)
                            .load(msgBean.imageElem.imageList[0].url)
                            .apply(ImageOptions.roundedOptions(10))
                            .into(
                                holder.binding.messageImage
                            )
                    }
                }
                // Captured as a val so the click lambdas below see a fixed value rather than the
                // var.
                val finalCollect = collect
                Glide.with(this@UserChatMsgActivity)
                    .load(msgBean.faceUrl)
                    .apply(ImageOptions.cornerOptions(10))
                    .into(
                        holder.binding.avatarImage
                    )
                // The preview click reads the element's first image, so it only has meaning on
                // image messages, where imageLayout is made visible.
                holder.binding.imageLayout.setOnClickListener {
                    previewImage(
                        msgBean.imageElem.imageList[0].url
                    )
                }
                // Tapping a card whose memberId equals the stored MEMBER_ID opens the edit popup
                // with the raw card JSON, and the edited lot returns through onSure. Another
                // member's card with a non-empty auctionId opens the payment confirmation, with
                // the card JSON and showName as the seller.
                holder.binding.goodsLayout.setOnClickListener {
                    if (finalCollect != null) {
                        if (finalCollect.memberId == PrefsUtil.getString(
                                "MEMBER_ID"
                            )
                        ) {
                            // 编辑拍品
                            editLotPopup.loadLotInfo(String(msgBean.customElem.data))
                            editLotPopup.show(it)
                        } else {
                            if (!StringUtils.isEmpty(finalCollect.auctionId)) {
                                //点击的拍品订单
                                val payConfirmIntent = Intent(
                                    this@UserChatMsgActivity,
                                    PayConfirmActivity::class.java
                                )
                                payConfirmIntent.putExtra("sellerName", showName)
                                payConfirmIntent.putExtra(
                                    "chatOrderConfirmJson",
                                    GsonFactory.createGson().toJson(collect)
                                )
                                startActivity(payConfirmIntent)
                            }
                        }
                    }
                }
            } else if (holder is OtherMessageViewHolder) {
                holder.binding.contentLayout.visibility = View.VISIBLE
                var collect: SelfMsgToUserBean? = null
                when (msgBean.elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> {
                        holder.binding.textLayout.visibility = View.VISIBLE
                        holder.binding.messageText.text = (msgBean.textElem.text)
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                        holder.binding.goodsLayout.visibility = View.VISIBLE
                        collect = GsonFactory.createGson().fromJson(
                            String(msgBean.customElem.data),
                            SelfMsgToUserBean::class.java
                        )
                        if (collect != null) {
                            Glide.with(this@UserChatMsgActivity)
                                .load(collect.mainImg)
                                .apply(ImageOptions.cornerOptions(10))
                                .into(
                                    holder.binding.goodsImage
                                )
                            holder.binding.goodsName.text = (collect.collectionName)
                            holder.binding.goodsPrice.text = (collect.price)
                        }
                        // For the user's own cards the buy button is hidden with INVISIBLE rather
                        // than GONE, so it keeps its space and the card's layout stays the same.
                        if (collect?.memberId == PrefsUtil.getString("MEMBER_ID")) {
                            //如果是自己的商品 限制立即购买按钮显示
                            holder.binding.buyButton.visibility = View.INVISIBLE
                        }
                    }
                    V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                        holder.binding.imageLayout.visibility = View.VISIBLE
                        if (!imageUrls.contains(msgBean.imageElem.imageList[0].url)) {
                            imageUrls.add(msgBean.imageElem.imageList[0].url)
                        }
                        Glide.with(this@UserChatMsgActivity)
                            .load(msgBean.imageElem.imageList[0].url)
                            .apply(ImageOptions.roundedOptions(10))
                            .into(
                                holder.binding.messageImage
                            )
                    }
                }
                val finalCollect = collect
                Glide.with(this@UserChatMsgActivity)
                    .load(msgBean.faceUrl)
                    .apply(ImageOptions.cornerOptions(10))
                    .into(
                        holder.binding.avatarImage
                    )
                holder.binding.imageLayout.setOnClickListener {
                    previewImage(
                        msgBean.imageElem.imageList[0].url
                    )
                }
                // Buying needs a parsed card with an auctionId; it builds the same payment intent
                // as a card tap by a non-owner.
                holder.binding.buyButton.setOnClickListener {
                    if (finalCollect != null && !StringUtils.isEmpty(finalCollect.auctionId)) {
                        //立即购买
                        val confirmOrderIntent = Intent(
                            this@UserChatMsgActivity,
                            PayConfirmActivity::class.java
                        )
                        confirmOrderIntent.putExtra("sellerName", showName)
                        confirmOrderIntent.putExtra(
                            "chatOrderConfirmJson",
                            GsonFactory.createGson().toJson(collect)
                        )
                        startActivity(confirmOrderIntent)
                    }
                }
                holder.binding.goodsLayout.setOnClickListener {
                    if (finalCollect != null) {
                        if (finalCollect.memberId == PrefsUtil.getString(
                                "MEMBER_ID"
                            )
                        ) {
                            // 编辑拍品
                            editLotPopup.loadLotInfo(String(msgBean.customElem.data))
                            editLotPopup.show(it)
                        } else {
                            if (!StringUtils.isEmpty(finalCollect.auctionId)) {
                                //点击的拍品订单
                                val payConfirmIntent = Intent(
                                    this@UserChatMsgActivity,
                                    PayConfirmActivity::class.java
                                )
                                payConfirmIntent.putExtra("sellerName", showName)
                                payConfirmIntent.putExtra(
                                    "chatOrderConfirmJson",
                                    GsonFactory.createGson().toJson(collect)
                                )
                                startActivity(payConfirmIntent)
                            }
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return messageList.size
        }

        /**
         * 接收到自己发送的消息（布局在右侧）
         */
        inner class SelfMessageViewHolder(binding: ItemChatMsgSelfBinding) :
            BaseBindingViewHolder<ItemChatMsgSelfBinding>(binding)

        /**
         * 接收到对方发送的消息（布局在左侧）
         */
        inner class OtherMessageViewHolder(binding: ItemChatMsgOtherBinding) :
            BaseBindingViewHolder<ItemChatMsgOtherBinding>(binding)

    }

    /**
     * 发送图片消息
     *
     * @param imgPath
     * @param receiverId
     */
    fun sendImageMessage(imgPath: String, receiverId: String) {
        // Same flow as sendTextMessage, but with an image element built from a local path. The
        // push description is a fixed image label instead of the content, and the input field is
        // left as it is.
        if (isImLoggedIn()) {
            val message = V2TIMManager.getMessageManager().createImageMessage(imgPath)
            val entityBean = OfflineMessageContainerBean()
            val offlineMessageBean = OfflineMessageBean()
            offlineMessageBean.name = (message.nickName)
            offlineMessageBean.img = ("")
            offlineMessageBean.type = ("chat")
            offlineMessageBean.mid = PrefsUtil.getString("MEMBER_ID")
            entityBean.entity = offlineMessageBean
            //离线推送信息
            val offlineMessageBeanPushInfo = V2TIMOfflinePushInfo()
            offlineMessageBeanPushInfo.title = message.nickName
            offlineMessageBeanPushInfo.desc = "[图片]"
            offlineMessageBeanPushInfo.androidHuaWeiCategory = "IM"
            val sendData = Gson().toJson(entityBean).toByteArray()
            offlineMessageBeanPushInfo.ext = sendData
            offlineMessageBeanPushInfo.androidOPPOChannelID = "dingcangoppopush"
            V2TIMManager.getMessageManager()
                .sendMessage(message, receiverId, null, 0, false,
                    offlineMessageBeanPushInfo, object : V2TIMSendCallback<V2TIMMessage> {
                        override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                            Logger.log("onSuccess---" + GsonFactory.createGson().toJson(v2TIMMessage))
                            if (message != null) {
                                messageList.add(message)
                                msgAdapter.notifyDataSetChanged()
                                layoutManager.scrollToPositionWithOffset(
                                    msgAdapter.itemCount - 1,
                                    0
                                )
                            }
                        }

                        override fun onError(code: Int, desc: String) {
                            Logger.log("onError---code---$code---desc---$desc")
                        }

                        override fun onProgress(progress: Int) {}
                    })
        } else {
            showMessage("发送失败，请稍后重试...")
            loginImIfNeeded()
        }
    }

    /**
     * Chooses how to get back to a session. With no cached user info it asks the presenter and
     * continues in showUserInfo. With a cached sign it logs in directly. With a cache but no sign
     * it fetches a sign by phone and continues in showImSign.
     */
    fun loginImIfNeeded() {
        val imCache =
            UserInfoCache.get(
                CacheConstants.USER_INFO_CACHE_NAME,
                UserInfoBean.DataBean::class.java
            ) as UserInfoBean.DataBean?
        if (imCache == null || imCache.basicInfo == null) {
            presenter!!.fetchUserInfo()
        } else {
            if (!StringUtils.isEmpty(imCache.basicInfo.txusersign)) {
                loginIm(imCache.basicInfo.txusersign, imCache.basicInfo.memberId)
            } else {
                loginByPhone()
            }
        }
    }


    /**
     * 获取历史消息列表
     */
    fun getHistoryMessages(lastMessage: V2TIMMessage?) {
        // Builds a page query for the one-to-one conversation with receiverId. A null lastMessage
        // asks for the newest page and a message asks for the page before it; each page holds at
        // most 20 messages.
        val option = V2TIMMessageListGetOption()
        option.userID = receiverId
        //拉取更早的消息
        option.getType = 1
        option.lastMsg = lastMessage
        option.count = 20
        V2TIMManager.getMessageManager()
            .getHistoryMessageList(option, object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onError(code: Int, desc: String?) {
                    Logger.log("getHistoryMessageList---onError---code---$code---desc---$desc")
                }

                override fun onSuccess(v2TIMMessages: List<V2TIMMessage>?) {
                    Logger.log("getHistoryMessageList---" + GsonFactory.createGson().toJson(v2TIMMessages))
                    // A null or empty page changes nothing. When history runs out, lastMessage
                    // keeps its old value and later refreshes ask for the same empty range.
                    if (v2TIMMessages != null && !v2TIMMessages.isEmpty()) {
                        // Marks the conversation as read up to now; the timestamp is in seconds,
                        // the milliseconds divided by 1000. The MessageBus event is sent only when
                        // clearing succeeds.
                        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                            "c2c_" + receiverId,
                            TimeUtils.getNowMills() / 1000,
                            0,
                            object : V2TIMCallback {
                                override fun onSuccess() {
                                    Logger.log("cleanConversationUnreadMessageCount---onSuccess")
                                    //发送消事件总线消息
                                    MessageBus.getInstance().dispatchMessage("cleanConversationUnreadSuccess")
                                }

                                override fun onError(code: Int, desc: String) {
                                    Logger.log("cleanConversationUnreadMessageCount---onError--code$code---desc---$desc")
                                }
                            })
                        // The last element of the page becomes the anchor for the next refresh.
                        // The page is then reversed and inserted at index 0, so that element ends
                        // up first in messageList. Example: page [a, b, c] is listed as c, b, a
                        // ahead of the existing messages, with c as the anchor.
                        setLastMessage(v2TIMMessages[v2TIMMessages.size - 1])
                        messageList.addAll(0, v2TIMMessages.reversed())
                        msgAdapter.notifyDataSetChanged()
                        // Every page load scrolls to the newest message, including older pages
                        // pulled by a refresh.
                        layoutManager.scrollToPositionWithOffset(
                            msgAdapter.itemCount - 1,
                            0
                        )
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker returns its paths under select_result, and only the first non-empty one is
        // sent.
        if (requestCode == imageRequestCode) {
            if (data != null) {
                val selectList =
                    data.getStringArrayListExtra("select_result")!!
                if (selectList.size > 0) {
                    if (!StringUtils.isEmpty(selectList[0])) {
                        //直接发送图片
                        sendImageMessage(selectList[0], receiverId)
                    }
                }
            }
        }
        //从我的藏品选择拍品
        if (data != null && !StringUtils.isEmpty(data.getStringExtra("chooseCollection"))) {
            val collect = GsonFactory.createGson()
                .fromJson(
                    data.getStringExtra("chooseCollection"),
                    CollectionListInfoUtilBean.DataBean.ListBean::class.java
                ) as CollectionListInfoUtilBean.DataBean.ListBean
            val bean = SelfMsgToUserBean()
            bean.auctionId = collect.auctionId
            bean.collectionName = collect.collectionName
            bean.price = collect.price.toString()
            bean.mainImg = collect.imgs[0] //展示图片
            bean.memberId = collect.memberId
            bean.shippingFee = collect.shippingFee.toString()
            val msgJson = GsonFactory.createGson().toJson(bean)
            Logger.log("onActivityResult---发送自定义消息---$msgJson")
            sendCustomMessage(collect.imgs[0], msgJson, receiverId)
        }
    }

    /**
     * 发送自定义消息
     *
     * @param mainImg     藏品展示图片
     * @param msgJson     消息内容
     * @param receiverId
     */
    fun sendCustomMessage(mainImg: String, msgJson: String, receiverId: String) {
        // Custom messages carry the goods-card JSON as bytes. Here the push image is the card
        // picture and the description is a fixed label, unlike text messages, whose description is
        // the text itself.
        if (isImLoggedIn()) {
            val message = V2TIMManager.getMessageManager().createCustomMessage(
                msgJson.toByteArray()
            )
            val entityBean = OfflineMessageContainerBean()
            val offlineMessageBean = OfflineMessageBean()
            offlineMessageBean.name = (message.nickName)
            offlineMessageBean.img = (mainImg)
            offlineMessageBean.type = ("chat")
            offlineMessageBean.mid = PrefsUtil.getString("MEMBER_ID")
            entityBean.entity = offlineMessageBean
            //离线推送信息
            val offlineMessageBeanPushInfo = V2TIMOfflinePushInfo()
            offlineMessageBeanPushInfo.title = message.nickName
            offlineMessageBeanPushInfo.desc = "[自定义消息]"
            offlineMessageBeanPushInfo.androidHuaWeiCategory = "IM"
            val sendData = Gson().toJson(entityBean).toByteArray()
            offlineMessageBeanPushInfo.ext = sendData
            offlineMessageBeanPushInfo.androidOPPOChannelID = "dingcangoppopush"
            V2TIMManager.getMessageManager()
                .sendMessage(message, receiverId, null, 0, false,
                    offlineMessageBeanPushInfo, object : V2TIMSendCallback<V2TIMMessage> {
                        override fun onSuccess(v2TIMMessage: V2TIMMessage?) {
                            Logger.log("onSuccess---" + GsonFactory.createGson().toJson(v2TIMMessage))
                            if (message != null) {
                                messageList.add(message)
                                msgAdapter.notifyDataSetChanged()
                                layoutManager.scrollToPositionWithOffset(
                                    msgAdapter.itemCount - 1,
                                    0
                                )
                            }
                        }

                        override fun onError(code: Int, desc: String) {
                            Logger.log("onError---code---$code---desc---$desc")
                        }

                        override fun onProgress(progress: Int) {}
                    })
        } else {
            showMessage("发送失败，请稍后重试...")
            loginImIfNeeded()
        }
    }

    /**
     * 聊天记录，面板上的图片
     *
     * @param msgImgUrl 点击的是哪一张图片的URL
     */
    fun previewImage(msgImgUrl: String) {
        // Finds the clicked URL's position in imageUrls; binding adds each URL once, so at most
        // one index matches. The preview opens at that index with the whole list available for
        // swiping.
        val length = imageUrls.size
        //如果点中了图片，图片在集合里的位置
        var index = -1
        for (i in 0 until length) {
            if (msgImgUrl == imageUrls[i]) index = i
        }
        ImagePreview.getInstance().setContext(this).setIndex(index)
            .setShowDownButton(true)
            .setImageList(imageUrls)
            .start()
    }

    /**
     * 通过手机号获取腾讯IM签名
     */
    fun loginByPhone() {
        // Creates the presenter if it is still null, then sends the stored phone number to fetch
        // an IM sign; the flow continues in showImSign.
        if (presenter == null) {
            presenter = MessagePresenter(this)
        }
        presenter!!.fetchImSign(
            PrefsUtil.getString("TEL")
        )
    }

    fun loginIm(userSig: String?, membenId: String) {
        // The member ID is passed through IdFormatter.padUserId before it is used as the IM user
        // ID.
        V2TIMManager.getInstance()
            .login(IdFormatter.padUserId(membenId), userSig, object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {
                    Logger.log("imsdk---login---failure, code:$code, desc:$desc")
                    // Only these two error codes fall back to fetching a new sign by phone; any
                    // other failure is only logged.
                    if (code == 6206 || code == 70014) {
                        loginByPhone()
                    }
                }

                override fun onSuccess() {
                    Logger.log("imsdk---login---success")
                    // A null anchor fetches the newest page, the same as the initial load in
                    // initData; what a sign-in again had shown is loaded afresh.
                    messageList.clear()
                    getHistoryMessages(null)
                }
            })
    }

    fun isImLoggedIn(): Boolean {
        // Compared with the SDK's logged-in constant, so the logging-in and logged-out states both
        // count as not logged in.
        val loginStatus = V2TIMManager.getInstance().loginStatus
        return V2TIMManager.V2TIM_STATUS_LOGINED == loginStatus
    }

    /**
     * Receives messages from every conversation while this screen is alive, so each callback first
     * checks the sender against receiverId.
     */
    inner class MsgListener : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) { // 新消息
            super.onRecvNewMessage(msg)
            if (msg!!.userID != receiverId) return
            Logger.log("onRecvNewMessage---:" + msg.userID)
            // Messages from the partner are marked read at once because the chat is open; unlike
            // the history path, no MessageBus event is sent.
            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(
                "c2c_" + receiverId,
                TimeUtils.getNowMills() / 1000,
                0,
                object : V2TIMCallback {
                    override fun onSuccess() {
                        Logger.log("cleanConversationUnreadMessageCount---onSuccess")
                    }

                    override fun onError(code: Int, desc: String) {
                        Logger.log("cleanConversationUnreadMessageCount---onError")
                    }
                })
            when (msg.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    //同一条消息只加入列表一次：图片下载完成、失败或已在本地时
                    var refDone = false
                    fun showOnce() {
                        if (!refDone) {
                            refDone = true
                            messageList.add(msg)
                            msgAdapter.notifyDataSetChanged()
                            layoutManager.scrollToPositionWithOffset(msgAdapter.itemCount - 1, 0)
                        }
                    }
                    // Every image variant of the message is checked. A variant already on disk
                    // calls showOnce at once; otherwise it is downloaded to a path built from a
                    // fixed prefix and its uuid, and showOnce runs on success or failure. The
                    // message therefore appears once, after the first variant finishes, whether or
                    // not that download worked.
                    for (v2TIMImage in msg.imageElem.imageList) {
                        val uuid = v2TIMImage.uuid
                        val type = v2TIMImage.type
                        val size = v2TIMImage.size
                        val width = v2TIMImage.width
                        val height = v2TIMImage.height
                        val path = "/sdcard/im/dingcang/chat/myUserID$uuid"
                        if (!(File(path).exists()!!)) {
                            v2TIMImage.downloadImage(
                                path, object : V2TIMDownloadCallback {
                                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                                        Logger.log("v2TIMImage---onProgress---getCurrentSize---" + progressInfo.currentSize + "---getTotalSize---" + progressInfo.totalSize)
                                    }

                                    override fun onSuccess() {
                                        Logger.log("v2TIMImage---onSuccess---msg---" + msg.toString())
                                        // Several images in one message each report back. The
                                        // flag makes only the first add the message and refresh
                                        // the list.
                                        showOnce()
                                    }

                                    override fun onError(code: Int, desc: String) {
                                        Logger.log("v2TIMImage---onError---code---$code---desc---$desc")
                                        showOnce()
                                    }
                                }
                            )
                        } else {
                            showOnce()
                        }
                    }
                }
                // Text and custom messages need no download and are appended at once; other
                // element types are not added to the live list.
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    messageList.add(msg)
                    msgAdapter.notifyDataSetChanged()
                    layoutManager.scrollToPositionWithOffset(
                        msgAdapter.itemCount - 1,
                        0
                    )
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        // Removing the listener stops SDK callbacks into the destroyed activity. Clearing the
        // handler cancels a permission request still waiting out its 1000 ms delay.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Sets the anchor that the refresh listener passes to getHistoryMessages. getHistoryMessages
     * calls this with the last element of each non-empty page.
     */
    fun setLastMessage(t2: V2TIMMessage?) {
        lastMessage = t2
    }
}
