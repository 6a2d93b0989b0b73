/*
 * Shows the bid history of one auction lot as a list. The ids and a lot status arrive through the
 * intent, initData creates the presenter and requests the history, and the presenter answers
 * through showLotBidHistory. That method appends the records to bidRecords, which the inner
 * adapter reads directly. lotStatus only decides which icon the first row shows. When no records
 * arrive and none are held, the state view switches to an empty image and text, and its retry
 * listener repeats the same request.
 */
package com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.ui.binding.RefreshListBinding
import app.ui.binding.UserItemBinding
import app.auction.api.AuctionPresenter
import app.auction.api.AuctionView
import app.image2.ImageOptions
import app.text.StringUtils2
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.R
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
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date

class AuctionBidRecordActivity : BaseActivity<RefreshListBinding, AuctionPresenter>(),
    AuctionView {

    /**
     * Created in initView and notified after each append to bidRecords, because it reads that list
     * directly.
     */
    lateinit var lotBidHistroyAdapter: LotBidHistroyListAdapter
    private var auctionId = ""
    private var goodLotId = ""
    /**
     * Parsed from the LotIdStatus extra; 2 makes the first row show the deal icon, and any other
     * value shows the success icon.
     */
    var lotStatus = 0
    /**
     * Backing list for the adapter; it is only appended to here, so row positions follow the order
     * in which the server lists arrive.
     */
    val bidRecords: MutableList<AuctionLotBidHistroyBean.DataBean.ListBean> = mutableListOf()

    private fun onBackClicked(view: View) {
        onFinish2()
    }

    /**
     * Bound to the state view's retry listener; it reuses the ids from parseIntent and the
     * presenter from initData.
     */
    private fun retryLoad() {
        presenter.fetchBidHistory(auctionId, goodLotId)
    }

    /**
     * Each extra is taken only when non-empty, so missing values keep their defaults.
     */
    override fun parseIntent() {

        if (!StringUtils2.isEmpty(intent.getStringExtra("auctionId"))) {
            auctionId = intent.getStringExtra("auctionId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("goodLotId"))) {

            goodLotId = intent.getStringExtra("goodLotId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("LotIdStatus"))) {

            // toInt throws NumberFormatException if the extra is not a whole number, e.g. "2"
            // becomes 2 but "2.0" throws.
            lotStatus = intent.getStringExtra("LotIdStatus")!!.toInt()
        }

    }

    override fun initView() {
        binding.commonTitle.titleText.text = "竞拍记录"
        binding.commonTitle.backButton.setOnClickListener(this::onBackClicked)
        binding.multiStateView.setMultiStateViewLisener { retryLoad() }
        lotBidHistroyAdapter = LotBidHistroyListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = lotBidHistroyAdapter


    }

    override fun initData() {
        // The presenter must be assigned here before the first fetch; retryLoad relies on it as
        // well.
        presenter = AuctionPresenter(this)
        presenter.fetchBidHistory(auctionId, goodLotId)
    }



    override fun onFinish2() {
        // Explicitly picks the AuctionView implementation of onFinish2, which the back button also
        // reaches through onBackClicked.
        super<AuctionView>.onFinish2()
    }

    override fun showJsonData(res: JSONObject) {
    }

    override fun showJsonResult(res: JSONObject) {
    }

    override fun showAuctionTips(res: AuctionTipsInfoBean) {
    }

    override fun showAuctionUserInfo(res: AuctionUserInfoBean) {
    }

    override fun showAuctionSessions(res: AuctionSessionListBean) {
    }

    override fun showLotInfo(res: AuctionLotInfoBean) {
    }

    override fun showUserBidResult(res: GoodUserBidResultBean) {
    }

    override fun showLotBidHistory(res: AuctionLotBidHistroyBean) {
        // Resets the state view to state 0 first, so a retry that returns data leaves state 3.
        binding.multiStateView.setViewState(0)

        // Non-empty lists are appended, not replaced. A null or empty response shows the empty
        // state only when nothing was loaded before, so rows already shown stay visible.
        if (res.data != null && res.data.list.size > 0) {
            bidRecords.addAll(res.data.list)
            lotBidHistroyAdapter.notifyDataSetChanged()

        } else if (bidRecords.size == 0) {
            binding.multiStateView.setViewState(3)

            // Decodes the empty-state image from resources each time this branch runs.
            val emptyView = BitmapFactory.decodeResource(
                resources, R.mipmap.ic_empty, null
            )
            binding.multiStateView.setEmptyImageView(emptyView)
            binding.multiStateView.setEmptyViewText("暂无记录")




        }


    }

    override fun showPayDeposit(res: PayDepositBean) {
    }

    override fun showOrderPayDetail(res: OrderPayDetailInfoBean) {
    }

    override fun onAppointListLoaded(res: LotAppointListBean) {
    }

    override fun onAppointListUpdated(res: LotAppointListBean) {
    }

    override fun createBinding(): RefreshListBinding {
        return RefreshListBinding.inflate(layoutInflater)
    }

    /**
     * bidTime is in seconds, hence the multiplication by 1000 for Date's milliseconds, and 0
     * yields an empty string. The result shows month, day, hour and minute without a year, in the
     * device's default time zone.
     */
    private fun formatTime(timeStamp: Long): String {
        if (timeStamp == 0L) return ""
        val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm")
        val date = Date(timeStamp * 1000)
        return simpleDateFormat.format(date)
    }

    inner class LotBidHistroyListAdapter :
        RecyclerView.Adapter<LotBidHistroyListAdapter.BidHistoryViewHolder>() {
        override fun onBindViewHolder(holder: BidHistoryViewHolder, position: Int) {

            // The last row hides its divider; visibility is set in both branches because holders
            // are recycled.
            if (position == bidRecords.size - 1) {
                holder.binding.divider.visibility = View.GONE
            } else {
                holder.binding.divider.visibility = View.VISIBLE
            }
            val bean = bidRecords[position]

            // Without an avatar URL, any pending load is cleared and the image removed, so a
            // recycled row does not show another bidder's picture.
            if (!StringUtils2.isEmpty(bean.headimg)) {
                Glide
                    .with(holder.binding.avatar.context)
                    .load(bean.headimg)
                    .apply(ImageOptions.roundedOptions(16))
                    .into(holder.binding.avatar)
            } else {
                Glide.with(holder.binding.avatar.context).clear(holder.binding.avatar)
                holder.binding.avatar.setImageDrawable(null)
            }

            // Masks the bidder name to its first character plus five asterisks, e.g. "abc" becomes
            // "a*****".
            if (!StringUtils2.isEmpty(bean.membername)) {
                holder.binding.labelText.text = "${bean.membername[0]}*****"

            } else {
                holder.binding.labelText.text = ""
            }
            holder.binding.nameText.text = bean.price.toString()
            // bidTime is converted to Long before formatTime multiplies it by 1000.
            holder.binding.timeText.text = formatTime(bean.bidTime.toLong())


            // Row 0 gets the deal icon when lotStatus is 2 and the success icon otherwise; every
            // later row gets the outbid icon, so which bid gets which icon depends on list order.
            if (position == 0) {

                if (lotStatus == 2) {

                    holder.binding.icon.setImageResource(R.mipmap.ic_bid_deal);
                } else {
                    holder.binding.icon.setImageResource(R.mipmap.ic_success);

                }


            } else {
                holder.binding.icon.setImageResource(R.mipmap.ic_bid_outbid);

            }

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BidHistoryViewHolder {
            val itemBinding = UserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return BidHistoryViewHolder(itemBinding)
        }

        /**
         * Reads bidRecords live, so every append must be followed by notifyDataSetChanged.
         */
        override fun getItemCount(): Int {
            return bidRecords.size
        }

        inner class BidHistoryViewHolder(binding: UserItemBinding) :
            BindingViewHolder<UserItemBinding>(binding)
    }
}
