/*
 * Lists one member's appointments for an auction and lets each one be cancelled through the
 * presenter. initData creates the presenter and requests the list. The presenter then calls
 * showAppointList, which appends rows to dataList, the list the inner adapter reads, or switches
 * to the empty state. Tapping a row's cancel area queues that row in pendingCancels and sends the
 * cancel request. Each success callback removes the oldest queued row. The state view's listener
 * reloads only when the network is available.
 */
package com.ixnotix.dingzang.uiview.module_auction.appoint.uiview

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean
import com.bumptech.glide.Glide

import app.base.BindingViewHolder
import app.ui.binding.ItemAppointBinding
import app.ui.binding.RecyclerStateBinding
import app.auction.appoint.LotAppointPresenter
import app.auction.appoint.LotAppointView
import app.network.NetworkUtil
import app.prefs.PrefsUtil
import app.text.StringUtils2

class AppointListActivity : BaseActivity<RecyclerStateBinding, LotAppointPresenter>(), LotAppointView {

    /**
     * Rows whose cancel request was sent but not yet confirmed, kept in tap order.
     * showAppointResult pairs each success with the head entry, so a row matches its own result
     * only if results come back in request order.
     */
    private val pendingCancels = mutableListOf<LotAppointListBean.DataBean>()
    lateinit var appointListAdapter: AppointListAdapter
    /**
     * Backing list for the adapter. showAppointList only appends to it, so each later load adds
     * its rows after the ones already shown.
     */
    val dataList = mutableListOf<LotAppointListBean.DataBean>()
    var auctionId = ""

    override fun createBinding(): RecyclerStateBinding {
        return RecyclerStateBinding.inflate(layoutInflater)
    }

    override fun configureView() {
        appointListAdapter = AppointListAdapter();
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = appointListAdapter
    }

    override fun initView() {
        binding.commonTitle.tvTitle.text = "预约列表"
        binding.commonTitle.ivBack.setOnClickListener { onFinish2() }

        // auctionId stays empty unless the extra is present and non-empty. The !! holds because
        // the same extra was just checked.
        if (!StringUtils2.isEmpty(intent.getStringExtra("auctionid")))
            auctionId = intent.getStringExtra("auctionid")!!;

        // View states used here: 0 content, 2 error, 3 empty
        binding.multiStateView.setMultiStateViewLisener {
            // The list is requested and the content state set together. If there is no network,
            // only the error state and a message are shown.
            if (NetworkUtil.isInternetAvailable(this)) {
                presenter.loadAppointList(auctionId, PrefsUtil.getString("MEMBER_ID"))
                binding.multiStateView.setViewState(0);
            } else {
                showMessage("网络连接不可用，请检查网络");
                binding.multiStateView.setViewState(2);
            }
        }
    }

    override fun onFinish2() {
        super<BaseActivity>.onFinish2()
    }

    override fun showMessage(result: String) {
        super<BaseActivity>.showMessage(result)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showAppointList(res: LotAppointListBean) {

        binding.multiStateView.setViewState(0)

        // A null or empty reply shows the empty state only when nothing was loaded before. For
        // example, with 3 rows already listed, an empty reply leaves those 3 rows on screen.
        if (res.data != null && res.data.size > 0) {
            dataList.addAll(res.data)
            appointListAdapter.notifyDataSetChanged();
        } else {
            if (dataList.size == 0) {
                binding.multiStateView.setViewState(3)
                var bitmap =
                    BitmapFactory.decodeResource(resources, R.drawable.ic_car_empty,
                        null)
                binding.multiStateView.setEmptyImageView(bitmap)
            }
        }
    }

    override fun showAppointResult(res: JSONObject) {
        showMessage("撤销预约成功");

        // Drops the row of the oldest cancel still waiting; a row already gone is left alone.
        if (pendingCancels.isNotEmpty()) {
            dataList.remove(pendingCancels.removeAt(0))
            appointListAdapter.notifyDataSetChanged();
        }
    }

    override fun initData() {
        // The presenter is assigned here, before the first request. The listener and cancel
        // handlers later use this same instance.
        presenter = LotAppointPresenter(this)
        presenter.loadAppointList(auctionId, PrefsUtil.getString("MEMBER_ID"));
    }

    inner class AppointListAdapter : RecyclerView.Adapter<AppointListAdapter.AppointViewHolder>() {
        override fun getItemCount(): Int {
            return dataList.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: AppointViewHolder, index: Int) {
            val bean = dataList[index];

            Glide.with(holder.binding.ivCover.context)
                .load(bean.cover).into(holder.binding.ivCover)

            holder.binding.tvLotName.text = bean.lotname;

            // The price is shown exactly as toString renders it, with no currency or grouping.
            holder.binding.tvPrice.text = bean.advanceprice.toString();

            holder.binding.llCancel.setOnClickListener {
                // Queues the tapped row for showAppointResult.
                if (!pendingCancels.contains(bean)) pendingCancels.add(bean)
                // A request is sent on every tap, even when the row was already queued.
                presenter.appointLot(auctionId, bean.lotid.toString(), PrefsUtil.getString("MEMBER_ID"));
            }

            holder.binding.itemLayout.setOnClickListener {

            }

        }

        /**
         * The second parameter receives the view type. It is not used, since every row inflates
         * the same layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, index: Int): AppointViewHolder {
            return AppointViewHolder(
                ItemAppointBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class AppointViewHolder(binding: ItemAppointBinding) :
            BindingViewHolder<ItemAppointBinding>(binding)

    }
}
