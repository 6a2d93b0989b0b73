/*
 * Shows a paged list of auction sessions and sends taps on each row to a detail screen, a live
 * screen or a deposit check. The activity asks AuctionInfoPresenter for a page through
 * loadAllSessions, and the presenter answers through showSessions. That callback appends to
 * sessionList, which the inner adapter reads directly for its item count and row data.
 * Pull-to-refresh, load-more and the retry of the multi-state view all send the same request; they
 * differ only in how they set page and isRefreshing first. Each row's look comes from the
 * session's speed and status fields, and status 0 rows also read a comma-separated id list kept in
 * preferences.
 */
package com.ixnotix.dingzang.uiview.module_auction.auctioninfo.uiview

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.ui.binding.ActivityBidRecordBinding
import app.shared.core.databinding.ItemAuctionListBinding
import app.auction.info.AuctionInfoPresenter
import app.auction.info.AuctionInfoView
import app.prefs.PrefsUtil
import app.network.NetworkUtil
import app.text.StringUtils2
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionLotsListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.uiview.module_auction.live.uiview.AuctionLiveOnLineActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Date

class AuctionListActivity
    : BaseActivity<ActivityBidRecordBinding, AuctionInfoPresenter>(), AuctionInfoView {

    // Created in parseIntent; because it is lateinit, any access before that throws
    // UninitializedPropertyAccessException.
    lateinit var auctionAdapter: AuctionListAdapter

    // One-based page number sent with every request. Refresh and retry reset it to 1, and
    // load-more increments it.
    var page = 1
    val pageSize = 10
    // Defaults to "1" and is replaced by the "auctionType" intent extra when that extra is not
    // empty. It is sent with every request and passed on to the detail screen.
    var auctionType = "1"

    // Backing data for the adapter. showSessions fills it and onBindViewHolder reads it by
    // position, so any change must be followed by a notify call.
    val sessionList : MutableList<AuctionSessionListBean.DataBean.ListBean> = mutableListOf()
    // Only pull-to-refresh sets this, so that the next non-empty result clears sessionList before
    // appending. Load-more sets it false so its page is appended.
    private var isRefreshing = false

    override fun createBinding(): ActivityBidRecordBinding {
        return ActivityBidRecordBinding.inflate(layoutInflater)
    }

    override fun parseIntent() {
        binding.titleBar.titleText.text = "拍卖会"
        // A view keeps one click listener, so whichever of this listener and the one in
        // initListeners is set last replaces the other.
        binding.titleBar.backButton.setOnClickListener {

            finish()

        }
        if(!StringUtils2.isEmpty(intent.getStringExtra("auctionType"))){
            auctionType = intent.getStringExtra("auctionType")!!
        }
        auctionAdapter = AuctionListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = auctionAdapter
    }

    override fun initListeners() {

        binding.titleBar.backButton.setOnClickListener {
            onFinish2()
        }

        // Retry handler. With a connection it restarts from page 1 and switches the view to state
        // 0 at once, without waiting for the result; otherwise it shows state 2 and a message.
        binding.multiStateView.setMultiStateViewLisener {
            if(NetworkUtil.isInternetAvailable(this)){
                page = 1 ;
                presenter.loadAllSessions(page,pageSize,auctionType);
                binding.multiStateView.setViewState(0)
            }else{
                showMessage("网络连接不可用，请检查网络")
                binding.multiStateView.setViewState(2)
            }
        }

        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))
        // Refresh resets to page 1 and sets isRefreshing. finishRefresh(200) closes the header
        // after 200 ms whether or not the response has arrived.
        binding.refreshLayout.setOnRefreshListener {

            if(NetworkUtil.isInternetAvailable(this)){
                isRefreshing = true
                page = 1
                presenter.loadAllSessions(page,pageSize,auctionType)
                binding.refreshLayout.finishRefresh(200)
            }else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }

        }

        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {

                if(NetworkUtil.isInternetAvailable(this@AuctionListActivity)){
                    isRefreshing = false
                    // page is advanced before the request. Starting from the initial page 1, the
                    // first load-more asks for page 2 and the second asks for page 3.
                    page++
                    presenter.loadAllSessions(page,pageSize,auctionType)
                    binding.refreshLayout.finishLoadMore(400)
                    presenter.view.showLoading()
                }else {
                    binding.refreshLayout.finishLoadMore(400)
                    showMessage("网络连接失败，请检查您的网络！")
                }

            }
        })

    }

    override fun showLoading() {
        // Calls BaseActivity's implementation explicitly through super<BaseActivity>, which picks
        // it over any member of the same signature from AuctionInfoView. onFinish2 and showMessage
        // below do the same.
        super<BaseActivity>.showLoading()
    }

    override fun onFinish2() {
        super<BaseActivity>.onFinish2()
    }

    override fun showMessage(s: String) {
        super<BaseActivity>.showMessage(s)
    }

    override fun initPresenter() {
        // The first page is requested as soon as the presenter exists, using whatever page,
        // pageSize and auctionType hold at that moment.
        presenter = AuctionInfoPresenter(this)
        presenter.loadAllSessions(page,pageSize,auctionType);
    }

    override fun showSessions(res: AuctionSessionListBean) {

        // The view state is reset on every response, empty or not, before the branch below may
        // switch it to the empty state.
        binding.multiStateView.setViewState(0)
        var dataBean = res.data
        if(dataBean != null && dataBean.list.size >0){
            // The list is cleared only when isRefreshing is set, so load-more pages are kept. With
            // 10 rows shown, a refreshed page of 10 leaves 10 rows, while a second page of 10
            // leaves 20.
            if (sessionList.size > 0) {
                if (isRefreshing) {
                    sessionList.clear()
                }
            }
            // a refresh only replaces the list once; later pages are appended
            isRefreshing = false
            sessionList.addAll(res.data.list)
            // notifyDataSetChanged rebinds every visible row, so all of them are restyled after
            // each page arrives.
            auctionAdapter.notifyDataSetChanged()
        }else{
            // A null or empty page shows state 3 with the empty image only when nothing is listed
            // yet. An empty later page leaves the existing rows as they are.
            if (sessionList.size == 0) {
                binding.multiStateView.setViewState(3)
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_empty_pic)
                binding.multiStateView.setEmptyImageView(bitmap)
            }
        }

    }

    override fun showTips(res: AuctionTipsInfoBean) {

    }

    override fun showPayDeposit(res: PayDepositBean) {

    }

    override fun showUserInfo(res: AuctionUserInfoBean) {
    }

    override fun showLots(res: AuctionLotsListBean) {
    }

    // timeStamp is in seconds and is multiplied by 1000 for Date, so 5 becomes 5000 ms. A value of
    // 0 gives an empty string, and SimpleDateFormat here uses the device's default locale and time
    // zone.
    fun formatTime(format : String,timeStamp : Long): String {
        if (timeStamp == 0L) {
            return ""
        }
        var timedate : String = ""
        val sdf = SimpleDateFormat(format)
        timedate = sdf.format(Date(timeStamp*1000))
        return timedate
    }

    // An inner class, so it can read the enclosing activity's sessionList, auctionType and
    // presenter directly.
    inner class AuctionListAdapter : RecyclerView.Adapter<AuctionListAdapter.ViewHolder>(){


        inner class ViewHolder(binding: ItemAuctionListBinding):
                BindingViewHolder<ItemAuctionListBinding>(binding)

        /**
         * The count is read from sessionList each time, so it matches the rows on screen only
         * after showSessions calls notifyDataSetChanged.
         */
        override fun getItemCount(): Int {
            return sessionList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Every listener below captures this bean. onBindViewHolder assigns them again on each
            // bind, so a recycled holder always acts on its current row.
            var bean = sessionList.get(position)

            // speed 0 shows the same "延期中" style whatever the status. Only speed 1 looks at
            // status, and any other speed value leaves the status styling as the holder last had
            // it.
            if(bean.speed == 0){
                holder.binding.timeLabel.setBackgroundResource(R.drawable.btn_ks_bg)
                holder.binding.timeLabel.setTextColor(holder.binding.timeLabel.context.getColor(R.color.color_FF7618))
                holder.binding.timeLabel.text = "时间待定"
                holder.binding.timeText.visibility = View.INVISIBLE
                holder.binding.statusText.text = "延期中"
            }else if(bean.speed == 1){
                if(bean.status == 2){
                    holder.binding.timeLabel.setBackgroundResource(R.drawable.btn_gray_bg)
                    holder.binding.timeLabel.setTextColor(holder.binding.timeLabel.context.getColor(R.color.color_919292))
                    holder.binding.timeLabel.text = "截拍时间"
                    holder.binding.timeText.setTextColor(holder.binding.timeLabel.context.getColor(R.color.color_919292))
                    holder.binding.timeText.text = formatTime( "MM-dd HH:mm",bean.endTime)
                    holder.binding.titleText.setTextColor(holder.binding.timeLabel.context.getColor(R.color.color_919292))
                    holder.binding.statusText.text = "已结束"

                    // The action image is hidden for status 2 rows, so its click handler cannot be
                    // reached for them.
                    holder.binding.actionImage.visibility = View.INVISIBLE
                }else if(bean.status == 0){
                    holder.binding.timeLabel.setBackgroundResource(R.drawable.btn_ks_bg)
                    holder.binding.timeLabel.setTextColor(holder.binding.timeLabel.context.getColor(R.color.color_FF7618))
                    holder.binding.timeLabel.text = "开拍时间"
                    holder.binding.timeText.setTextColor(holder.binding.timeLabel.context.getColor(R.color.color_FF7618))
                    holder.binding.timeText.text = formatTime( "MM-dd HH:mm",bean.startTime)
                    holder.binding.statusText.text = "预展中"

                    // The preference holds session ids, either a single id or several separated by
                    // commas. Every entry must parse as an integer, or parseInt throws
                    // NumberFormatException.
                    if(StringUtils2.isEmpty(PrefsUtil.getString("ISSESSIONNOTICED"))){
                        holder.binding.actionImage.setBackgroundResource(R.mipmap.except_sm_bg)
                    }else{
                        var noticedId = PrefsUtil.getString("ISSESSIONNOTICED")

                        if (noticedId.contains(",")) {

                            // For a stored value of "5,12" and bean.id 12, the loop parses 5, then
                            // matches 12, greys out and disables the image, and stops.
                            var split = noticedId.split(",").toTypedArray()
                            for(i in split.indices){
                                if(Integer.parseInt(split[i]) == bean.id){ // 当前列表的ID存在了
                                    holder.binding.actionImage.isEnabled = false
                                    holder.binding.actionImage.setImageResource(R.mipmap.ic_auction_yy_sm_gray)
                                    break
                                }
                            }
                        } else { // 只有一个值
                            if(Integer.parseInt(noticedId)  == bean.id){// 当前列表的ID存在了
                                holder.binding.actionImage.isEnabled = false
                                holder.binding.actionImage.setImageResource(R.mipmap.ic_auction_yy_sm_gray)
                            }
                        }

                    }

                }else if(1 == bean.status){
                    // Visibility and the enabled flag are set here explicitly because a recycled
                    // holder may come from a status 2 or status 0 row that hid or disabled the
                    // image.
                    holder.binding.actionImage.visibility = View.VISIBLE
                    holder.binding.actionImage.isEnabled = true
                    holder.binding.timeText.visibility = View.VISIBLE

                    // A non-empty liveplayurl gives the orange "直播中" style with the play icon.
                    // Otherwise the row uses the "竞拍中" style with white text.
                    if(!StringUtils2.isEmpty(bean.liveplayurl)){
                        holder.binding.timeLabel.setBackgroundResource(R.drawable.btn_ks_bg)
                        holder.binding.timeLabel.setTextColor(holder.binding.timeLabel.context.getColor(R.color.color_FF7618))
                        holder.binding.timeLabel.text = "开拍时间"
                        holder.binding.timeText.setTextColor(holder.binding.timeLabel.context.getColor(R.color.color_FF7618))
                        holder.binding.statusText.text = "直播中"
                        holder.binding.actionImage.setImageResource(R.mipmap.ic_bf_zb)
                    }else{
                        holder.binding.timeLabel.setBackgroundResource(R.drawable.btn_bg)
                        holder.binding.timeLabel.setTextColor(holder.binding.timeLabel.context.getColor(R.color.white))
                        holder.binding.timeLabel.text = "开拍时间"
                        holder.binding.timeText.setTextColor(holder.binding.timeLabel.context.getColor(R.color.white))
                        holder.binding.statusText.text = "竞拍中"
                        holder.binding.actionImage.setImageResource(R.mipmap.ic_jp_icon)
                    }

                    holder.binding.titleText.setTextColor(holder.binding.timeLabel.context.getColor(R.color.black))
                    holder.binding.timeText.text = formatTime( "MM-dd HH:mm",bean.startTime)
                }
            }
            // The cover, title and the three counts are set for every row, whatever its speed or
            // status.
            Glide.with(holder.binding.coverImage.context)
                .load(bean.cover)
                .into(holder.binding.coverImage)

            holder.binding.titleText.text = bean.title
            holder.binding.lotCountText.text = bean.lotcount.toString() + ""
            holder.binding.viewCountText.text = bean.auctionviews.toString() + ""
            holder.binding.bidCountText.text = bean.bidcount.toString() + ""

            // Status 0 asks the presenter for the deposit status. Status 1 with a live URL opens
            // the live screen for types "2" and "3", and does nothing for other types. Every
            // other case opens the detail screen.
            holder.binding.actionImage.setOnClickListener {
                if(bean.status == 0){
                    presenter.loadDepositStatus(bean.id.toString())
                }else if(bean.status == 1 && !StringUtils2.isEmpty(bean.liveplayurl)){
                    if("2" == bean.type){
                        var intent : Intent = Intent(this@AuctionListActivity, AuctionLiveOnLineActivity::class.java)
                        intent.putExtra("auctionId", bean.id.toString())
                        startActivity(intent)
                    }else if("3" == bean.type){
                        var intent : Intent = Intent(this@AuctionListActivity, AuctionLiveOnLineActivity::class.java)
                        intent.putExtra("auctionId", bean.id.toString())
                        startActivity(intent)
                    }
                }else{
                    var intent : Intent = Intent(this@AuctionListActivity, AuctionDetailActivity::class.java)
                    intent.putExtra("auctionId", bean.id.toString())
                    intent.putExtra("auctionType",auctionType)
                    holder.binding.actionImage.context.startActivity(intent)
                }

            }

            // This path matches the action image except for status 0, which opens the detail
            // screen here.
            holder.binding.contentLayout.setOnClickListener {
                if(bean.status == 1 && !StringUtils2.isEmpty(bean.liveplayurl)){
                    if("2" == bean.type){
                        var intent : Intent = Intent(this@AuctionListActivity, AuctionLiveOnLineActivity::class.java)
                        intent.putExtra("auctionId", bean.id.toString())
                        startActivity(intent)
                    }else if("3" == bean.type){
                        var intent : Intent = Intent(this@AuctionListActivity, AuctionLiveOnLineActivity::class.java)
                        intent.putExtra("auctionId", bean.id.toString())
                        startActivity(intent)
                    }
                }else{
                    var intent : Intent = Intent(holder.binding.contentLayout.context, AuctionDetailActivity::class.java)
                    intent.putExtra("auctionId", bean.id.toString())
                    intent.putExtra("auctionType",auctionType)
                    startActivity(intent)
                }
            }

        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the list itself.
            var itemBinding = ItemAuctionListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(itemBinding)
        }
    }

}
