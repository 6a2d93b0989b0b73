/*
 * Shows the system or order messages for the type passed in the "msgType" intent extra, and opens
 * a detail screen when a row is tapped. parseIntent stores the type and wires the retry listener,
 * configureView creates the adapter, and initPresenter makes the first fetch through
 * MinePresenter. The presenter answers in showSystemMessages, which fills messageList, the list
 * the inner adapter reads. The same type also picks each row's icon. messageAdapter is lateinit,
 * so configureView must run before showSystemMessages notifies it.
 */
package com.ixnotix.dingzang.uiview.module_message.uiview

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.ui.binding.SystemMsgItemBinding
import app.ui.binding.SystemMsgListBinding
import app.ui.mine.mvp.MinePresenter
import app.ui.mine.mvp.MineView
import app.format.DateFormatUtil
import app.image2.ImageOptions
import app.network.NetworkUtil
import app.text.GsonFactory
import app.text.StringUtils2
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.bumptech.glide.Glide

class SystemMsgListActivity : BaseActivity<SystemMsgListBinding, MinePresenter>(), MineView {

    /**
     * Accessing this before configureView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var  messageAdapter:UserMessageListAdapter

    /**
     * While this stays at its empty default, no fetch is made and rows get no icon.
     */
    var msgType:String = ""

    private  fun onBackButtonClick(view: View){
        onFinish2()
    }

    /**
     * Called from the multi-state view's retry listener. The content state is set right away,
     * before any result arrives.
     */
    private fun onRetryLoad(){
        if (NetworkUtil.isInternetAvailable(this)) {
            if (!StringUtils2.isEmpty(msgType)) {
                presenter.fetchSystemMessages(msgType)
            }
            // 0：显示内容
            binding.multiStateView.setViewState(0)
        } else {
            // 2：显示错误
            binding.multiStateView.setViewState(2)
        }
    }

    override fun configureView() {
        messageAdapter = UserMessageListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = messageAdapter
    }

    override fun parseIntent(){
        binding.titleBar.titleText.apply {
            text = "消息列表"
        }
        binding.titleBar.backButton.setOnClickListener(this::onBackButtonClick)
        // Only a non-empty extra replaces the default. toString() turns the nullable String that
        // getStringExtra returns into a non-null value.
        if (!StringUtils2.isEmpty(intent.getStringExtra ("msgType"))) {
            msgType = intent.getStringExtra ("msgType").toString()
        }
        binding.multiStateView.setMultiStateViewLisener {
            onRetryLoad()
        }
    }

    /**
     * The adapter reads this list, and showSystemMessages is the only code that changes it.
     */
    val messageList:MutableList< SystemMsgListBean.DataBean.ListBean> =ArrayList()

    inner class  UserMessageListAdapter: RecyclerView.Adapter< UserMessageListAdapter.SystemMsgViewHolder>(){
        inner class  SystemMsgViewHolder(binding: SystemMsgItemBinding) : BindingViewHolder< SystemMsgItemBinding>(binding)

        override fun getItemCount():Int {
            return messageList.size
        }

        override fun onCreateViewHolder(parent:ViewGroup, viewType:Int): UserMessageListAdapter.SystemMsgViewHolder {
            val binding = SystemMsgItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return SystemMsgViewHolder(binding)
        }

        override fun onBindViewHolder(holder: UserMessageListAdapter.SystemMsgViewHolder, position:Int) {
            val data = messageList[position]
            // Only types "1" and "2" load an icon. With any other type the ImageView is left as it
            // is.
            if ("1" == msgType){
                Glide.with(this@SystemMsgListActivity).applyDefaultRequestOptions(ImageOptions.circleAvatarOptions()).load(R.drawable.common_icon_xiaoxi).into(holder.binding.icon)
            }else if ("2" == msgType) {
                Glide.with(this@SystemMsgListActivity).applyDefaultRequestOptions(ImageOptions.circleAvatarOptions()).load(R.drawable.me_xitongxiaoxi).into(holder.binding.icon)
            }

            // Title, time and content are each set to "" when missing, so a recycled holder never
            // keeps another row's text.
            if (!StringUtils2.isEmpty(data.title)){
                holder.binding.titleText.text = data.title
            }else{
                holder.binding.titleText.text = ""
            }

            if (data.createTime>0){
                // createTime is in seconds and is widened to Long before the multiplication. For
                // example, 1,700,000,000 s becomes 1,700,000,000,000 ms, which is far above
                // Int.MAX_VALUE (2,147,483,647).
                holder.binding.timeText.text = DateFormatUtil.formatDate(data.createTime.toLong()*1000, "yyyy-MM-dd HH:mm:ss")
            }else{
                holder.binding.timeText.text = ""
            }

            if (!StringUtils2.isEmpty(data.content)){
                holder.binding.contentText.text = data.content
            }else{
                holder.binding.contentText.text = ""
            }
            // Rows on this screen never show the unread dot.
            holder.binding.unreadDot.visibility = View.GONE

            holder.binding.itemLayout.setOnClickListener {
                // 跳转消息详情页面
                val intent = Intent(this@SystemMsgListActivity, SystemMsgDetailActivity::class.java)
                // The tapped row is serialised to JSON with Gson and passed as the "msgInfoJson"
                // extra.
                intent.putExtra("msgInfoJson", GsonFactory.createGson().toJson( messageList[position]))
                this@SystemMsgListActivity.startActivity(intent)
            }
        }
    }

    override fun initPresenter() {
        presenter = MinePresenter(this)
        // msgType is set in parseIntent, which runs before this.
        if (!StringUtils2.isEmpty(msgType)) {
            presenter.fetchSystemMessages(msgType)
        }
    }

    override fun createBinding(): SystemMsgListBinding=SystemMsgListBinding.inflate(layoutInflater)

    override fun onFinish2() {
        super<BaseActivity>.onFinish2()
    }

    override fun showSystemMessages(res: SystemMsgListBean) {
        if (res.data.list.isNotEmpty()){
            // Each non-empty result replaces the rows already shown.
            messageList.clear()
            messageList.addAll(res.data.list)
            messageAdapter.notifyDataSetChanged()
        }else{
            // An empty result keeps any rows already shown. The empty state appears only when
            // nothing has been loaded yet.
            if (messageList.isEmpty()){
                // 3：显示空数据
                binding.multiStateView.setViewState(3)
                // The drawable is decoded to a Bitmap because that is what setEmptyImageView
                // receives here.
                val  bitmap = BitmapFactory.decodeResource(resources, R.drawable.public_kongshuju, null)
                binding.multiStateView.setEmptyImageView(bitmap)
            }
        }

    }

    /**
     * This screen uses only showSystemMessages, so the other MineView callbacks are left empty.
     */
    override fun showMessageList(res: MsgListInfoBean) {

    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showImSign(res: GetTXIMSignBean) {

    }

    override fun showCollections(res: CollectionListInfoUtilBean) {

    }
}
