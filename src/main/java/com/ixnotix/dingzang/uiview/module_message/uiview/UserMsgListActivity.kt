/*
 * Lists the user's IM conversations from the V2TIM SDK, above fixed rows for the service chat and
 * for system and order messages, whose unread dots come from the presenter's message summary.
 * configureView first makes sure the IM session is logged in. If it is not, it tries the cached
 * user signature, or it fetches user info or a new signature; showUserInfo and showImSign then
 * lead back to imLogin, and a successful login loads conversations. Pages of 20 are appended to
 * conversationList, which the inner adapter reads, and nextSeq and isFinished track the paging.
 * Pull-to-refresh restarts from zero, and a MessageBus listener, added in initView and removed in
 * onDestroy, reloads the list when "cleanConversationUnreadSuccess" arrives.
 */
package com.ixnotix.dingzang.uiview.module_message.uiview

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.ui.binding.UserMsgItemBinding
import app.ui.binding.UserMsgListBinding
import app.ui.mine.mvp.MinePresenter
import app.ui.mine.mvp.MineView
import app.prefs.PrefsUtil
import app.util.IdFormatter
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.format.DateFormatUtil
import app.message.MessageBus
import app.message.MessageListener
import app.image2.ImageOptions
import app.log.Logger
import app.network.NetworkUtil
import app.text.StringUtils2
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout

class UserMsgListActivity : BaseActivity<UserMsgListBinding, MinePresenter>(), View.OnClickListener, MineView,
    MessageListener {

    override fun showSystemMessages(res: SystemMsgListBean) {

    }

    lateinit var  messageAdapter:UserMessageListAdapter

    /**
     * Paging cursor that loadConversations stores from each successful page. Refresh resets it to
     * 0 for a fresh load.
     */
    private var nextSeq = 0L

    /**
     * Set from every page result. Once it is true, load-more only shows a notice and makes no
     * request.
     */
    private var isFinished = false

    private var loadingMore = false

    /**
     * Pages accumulate here and the adapter reads them. Refresh and onMessage clear the list
     * before reloading from the start.
     */
    private  var  conversationList: MutableList<V2TIMConversation> = ArrayList()

    private fun onBackButtonClick(view: View) {
        onFinish2()
    }

    /**
     * Only switches the state view by connectivity. No request is made here.
     */
    private fun onRetryLoad() {
        if (NetworkUtil.isInternetAvailable(this)) {
            // 0：显示内容
            binding.multiStateView.setViewState(0)
        } else {
            // 2：显示错误
            binding.multiStateView.setViewState(2)
        }
    }

    inner class UserMessageListAdapter: RecyclerView.Adapter<UserMessageListAdapter.UserMsgViewHolder>(){
        inner class  UserMsgViewHolder(binding: UserMsgItemBinding) : BindingViewHolder<UserMsgItemBinding>(binding)

        override fun getItemCount():Int{
            return conversationList.size
        }

        override fun onCreateViewHolder(parent:ViewGroup, viewType:Int): UserMessageListAdapter.UserMsgViewHolder {
            val binding = UserMsgItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return UserMsgViewHolder(binding)
        }
        override fun onBindViewHolder(holder: UserMessageListAdapter.UserMsgViewHolder, position:Int) {
            val data = conversationList[position]
            // With no faceUrl, the default avatar drawable is loaded. The same drawable also
            // serves as the placeholder and the error image.
            if (!StringUtils2.isEmpty(data.faceUrl)){
                Glide.with(this@UserMsgListActivity).applyDefaultRequestOptions(ImageOptions.circleAvatarOptions()).load(data.faceUrl).error(R.drawable.common_tou_bj_94).placeholder(R.drawable.common_tou_bj_94).into(holder.binding.avatar)
            }else {
                Glide.with(this@UserMsgListActivity).applyDefaultRequestOptions(ImageOptions.circleAvatarOptions()).load(R.drawable.common_tou_bj_94).error(R.drawable.common_tou_bj_94).placeholder(R.drawable.common_tou_bj_94).into(holder.binding.avatar)
            }
            if (!StringUtils2.isEmpty(data.showName)){
                holder.binding.nameText.text = data.showName
            }

            if (data.lastMessage.timestamp>0){
                // The SDK timestamp is in seconds and is converted to milliseconds before
                // formatting.
                holder.binding.timeText.text = DateFormatUtil.formatDate(data.lastMessage.timestamp*1000, "yyyy-MM-dd HH:mm:ss")
            }

            // Other element types clear the text the recycled view may still hold.
            when(data.lastMessage.elemType){
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT->{
                    holder.binding.lastMessageText.text = data.lastMessage.textElem.text
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM-> {
                    holder.binding.lastMessageText.text = "[自定义消息]"
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE-> {
                    holder.binding.lastMessageText.text = "[图片]"
                }
                else->{
                    holder.binding.lastMessageText.text = ""
                }
            }

            // INVISIBLE rather than GONE keeps the badge's layout space, so rows line up whether
            // or not they have unread messages.
            if (data.unreadCount>0){
                holder.binding.unreadBadge.visibility = View.VISIBLE
                holder.binding.unreadCountText.text = data.unreadCount.toString()
            }else{
                holder.binding.unreadBadge.visibility = View.INVISIBLE
            }

            // Rows without a showName do nothing when tapped. Storing conversationId here is what
            // lets a later "cleanConversationUnreadSuccess" message trigger a reload, because
            // onMessage checks that it is non-empty.
            holder.binding.itemLayout.setOnClickListener {
                if (!StringUtils2.isEmpty(data.showName)){
                    conversationId = data.conversationID
                    val intent = Intent(this@UserMsgListActivity, UserChatMsgActivity::class.java)
                    intent.putExtra("receiverId", data.userID)
                    intent.putExtra("showName", data.showName)
                    this@UserMsgListActivity.startActivity(intent)
                }
            }
        }
    }

    /**
     * The cursor reset, the clear and the notify all happen before the reload, so the new first
     * page is not appended after old rows. finishRefresh runs at once, without waiting for the
     * asynchronous load.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isInternetAvailable(this)) {
            nextSeq = 0
            // 清空旧数据，避免重复添加
            getConversationList().clear()
            messageAdapter.notifyDataSetChanged()
            loadConversations(nextSeq)
        } else {
            showMessage("网络连接失败，请检查您的网络！")
        }
        binding.refreshLayout.finishRefresh(200) //完成刷新
    }

    /**
     * Continues from the nextSeq stored by the last successful page.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (!isFinished) {
            if (NetworkUtil.isInternetAvailable(this)) {
                loadingMore = true
                loadConversations(nextSeq)
            } else {
                showMessage("网络连接失败，请检查您的网络！")
            }
        } else{
            showMessage( "没有数据了")
        }
        binding.refreshLayout.finishLoadMore(200) //完成刷新
    }

    override fun configureView() {
        messageAdapter = UserMessageListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = messageAdapter
        binding.serviceItem.setOnClickListener(this)
        binding.systemItem.setOnClickListener(this)
        binding.orderItem.setOnClickListener(this)
        // Three routes reach loadConversations. An already logged-in session loads directly. A
        // cached signature logs in through imLogin. Otherwise a user-info or signature request
        // leads to imLogin through the presenter callbacks.
        if (V2TIMManager.V2TIM_STATUS_LOGINED !=V2TIMManager.getInstance().loginStatus ){
            val userInfo = UserInfoCache.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean::class.java)
            if (null!=userInfo) {
                if (null!=userInfo.basicInfo){
                    if (StringUtils2.isEmpty(userInfo.basicInfo.txusersign)) {
                        // 请求腾讯云IM签名
                        requestSignByPhone()
                    }else{
                        // IM 登录
                        imLogin(userInfo.basicInfo.txusersign,userInfo.basicInfo.memberId)
                    }
                }else{
                    // Cached user info without basicInfo is handled like missing cache:
                    // showUserInfo continues the login once the data arrives.
                    presenter.fetchUserInfo()
                }
            }else{
                // 获取用户信息
                presenter.fetchUserInfo()
            }
        }else{
            // The session is already logged in, so the first page (nextSeq 0) is loaded directly.
            loadConversations(nextSeq)
        }

    }

    override fun initView() {
        // Registered here and removed in onDestroy, so onMessage is received only while this
        // activity exists.
        MessageBus.getInstance().addListener(this)
        binding.titleBar.titleText.apply {
            text= "我的消息"
        }
        binding.titleBar.backButton.setOnClickListener(this::onBackButtonClick)
        binding.multiStateView.setMultiStateViewLisener {
            onRetryLoad()
        }

        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))
        // 为刷新组件设置相应的监听处理事件
        // 刷新
        binding.refreshLayout.setOnRefreshListener{
                refreshLayout -> onRefresh(refreshLayout)
        }
        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener{
                refreshLayout -> onLoadMore(refreshLayout)
        }
    }

    override fun initPresenter() {
        presenter = MinePresenter(this)
        // The summary comes back in showMessageList and sets the system and order unread dots.
        presenter.fetchMessageList()
    }

    override fun showLoading() {
        super<BaseActivity>.showLoading()
    }

    /**
     * Reads the phone number that showUserInfo stores under "TEL". The signature comes back
     * through showImSign.
     */
    fun requestSignByPhone(){
        // 请求腾讯云IM签名
        val mPhone = PrefsUtil.getString("TEL")
        presenter.fetchImSign(mPhone)
    }

    // IM 登录
    fun imLogin(mSign:String?,membenId:String){
        // The member ID goes through IdFormatter.padUserId before login; the service chat receiver
        // ID below uses the same formatting.
        V2TIMManager.getInstance().login(IdFormatter.padUserId(membenId), mSign, object : V2TIMCallback{
            override fun onSuccess() {
                Logger.log("imsdk---login---success")
                loadConversations(nextSeq)
            }

            override fun onError(code: Int, desc: String) {
                Logger.log("imsdk---login---failure, code:${code}, desc:${desc}")
                // For these two error codes only, a new signature is requested, which returns to
                // imLogin through showImSign. Any other error is only logged.
                if (code==6206||code ==70014){
                    //重新请求签名
                    requestSignByPhone()
                }
            }
        })
    }

    /**
     * Requests up to 20 conversations starting at the given cursor. On success it stores the
     * returned cursor, appends a non-empty page and records whether paging is finished. Errors are
     * only logged and leave the list and the cursor unchanged.
     */
    fun loadConversations(nextSeq:Long) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq ,20,object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult:V2TIMConversationResult ) {
                // The parameter named nextSeq hides the field, so the setter and getter are used
                // to reach the field.
                setNextSeq(v2TIMConversationResult.nextSeq)
                Logger.log("imsdk----success nextSeq:${getNextSeq()}, isFinish:${v2TIMConversationResult.isFinished}")
                val conversationList = v2TIMConversationResult.conversationList
                for (conversation in conversationList ) {
                    Logger.log("imsdk----success showName:${conversation.showName}")
                }
                if (conversationList.isNotEmpty()){
                    // The local val conversationList hides the field, so the accessor is used to
                    // append to the adapter's list.
                    getConversationList().addAll(conversationList)
                    Logger.log("messageList----${getConversationList()}")
                    messageAdapter.notifyDataSetChanged()
                }
                // Recorded even for an empty page, so a finished result stops further load-more
                // requests.
                setFinished(v2TIMConversationResult.isFinished)
            }

            override fun onError(code: Int , desc:String) {
                Logger.log("imsdk---failure, code:${code}, desc:${desc}")
            }
        })
    }


    override fun createBinding(): UserMsgListBinding=UserMsgListBinding.inflate(layoutInflater)

    override fun onFinish2() {
        super<BaseActivity>.onFinish2()
    }

    /**
     * 获取的消息
     */
    override fun showMessageList(res: MsgListInfoBean) {
        // Dots are only ever made visible here; nothing in this method hides them again.
        res.data?.apply {
           if(lastSystemMsg!=null){
               if (res.data.lastSystemMsg.unreadNum>0){
                   binding.systemUnreadDot.visibility = View.VISIBLE
               }
           }
           if (res.data.lastOrderMsg!=null){
               if (res.data.lastOrderMsg.unreadNum>0){
                   binding.orderUnreadDot.visibility = View.VISIBLE
               }
           }
        }
    }

    /**
     * Set when a conversation row is tapped. Empty means no conversation has been opened from this
     * screen.
     */
    var  conversationId:String = ""

    override fun onMessage(t: String?) {
        if (!StringUtils2.isEmpty(t)){
            if ( "cleanConversationUnreadSuccess" == t){
                // 重新刷新消息列表
                if (!StringUtils2.isEmpty(conversationId)){
                    if (getConversationList().isNotEmpty()){
                        getConversationList().clear()
                        messageAdapter.notifyDataSetChanged()
                    }
                    // Passes 0 directly. The field cursor is overwritten by the result's nextSeq
                    // when the request succeeds.
                    loadConversations(0)
                }
            }
        }
    }

    override fun onClick(view:View?) {
        when (view?.id) {
            R.id.system_item ->{
                openSystemMsgList("1")
            }
            R.id.order_item ->{
                openSystemMsgList("2")
            }

            R.id.service_item ->{
                val intent = Intent(this, UserChatMsgActivity::class.java)
                // Opens the service chat with a fixed receiver ID, formatted the same way as login
                // IDs.
                intent.putExtra("receiverId", IdFormatter.padUserId("1016"))
                intent.putExtra("showName", "鼎藏小助理")
                this.startActivity(intent)
            }

            else -> {

            }

        }
    }
    /**
     * 跳转
     */
    fun openSystemMsgList(msgTpe:String){
        val intent =  Intent(this, SystemMsgListActivity::class.java)
        intent.putExtra("msgType",msgTpe)
        this.startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageBus.getInstance().removeListener(this)
    }

    override fun showUserInfo(res: UserInfoBean) {
        // Caches the user data and saves several fields to prefs. showImSign later reads
        // "MEMBER_ID", and requestSignByPhone reads "TEL".
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, res.data)
        // Concatenating with "" turns memberId into a String before it is stored.
        PrefsUtil.putString("MEMBER_ID", "" + res.data.basicInfo.memberId)
        PrefsUtil.putString("TEL", res.data.basicInfo.mobile)
        PrefsUtil.putString("USERNAME", res.data.basicInfo.nickname)
        PrefsUtil.putString("AVATAR", res.data.basicInfo.headimg)
        // Without a signature, a new one is requested, which comes back to imLogin through showImSign.
        if (!StringUtils2.isEmpty(res.data.basicInfo.txusersign)) {
            // IM 登录
            imLogin(res.data.basicInfo.txusersign,res.data.basicInfo.memberId)
        } else {
            requestSignByPhone()
        }
    }

    override fun showImSign(res: GetTXIMSignBean) {
        // Pairs the new signature with the member ID saved in prefs, since this response carries
        // only the signature.
        imLogin(res.data.usersign,PrefsUtil.getString("MEMBER_ID"))
    }

    override fun showCollections(res: CollectionListInfoUtilBean) {

    }

    /**
     * These accessors reach the fields from inside the SDK callbacks, where a local name or a
     * parameter hides them.
     */
    fun getConversationList(): MutableList<V2TIMConversation> {
        return conversationList
    }

    fun getNextSeq(): Long {
        return nextSeq
    }

    fun setNextSeq(nextSeq: Long) {
        this.nextSeq = nextSeq
    }

    fun setFinished(finished: Boolean) {
        isFinished = finished
    }
}
