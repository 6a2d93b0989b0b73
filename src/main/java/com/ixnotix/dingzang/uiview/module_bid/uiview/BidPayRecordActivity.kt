/*
 * Shows the bid history of one collection as a paged list. The collection id comes from the
 * intent. The first load, pull-to-refresh, load-more and the retry view all call
 * BidPresenter.loadGoodRecords with pageNum, pageSize and that id, and each result comes back
 * through showGoodRecords. That callback fills recordList, which the inner adapter reads directly,
 * and uses the refreshing flag to choose between replacing and appending rows. Every other BidView
 * callback is left empty.
 */
package com.ixnotix.dingzang.uiview.module_bid.uiview

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide

import app.base.BindingViewHolder
import app.ui.binding.ActivityBidRecordBinding
import app.ui.binding.ItemBidRecordBinding
import app.bid.presenter.BidPresenter
import app.bid.presenter.BidView
import app.network.NetworkUtil
import app.image2.ImageOptions

/**
 * 竞拍记录
 */
class BidPayRecordActivity() : BaseActivity<ActivityBidRecordBinding, BidPresenter>(),
    BidView {

    lateinit var recordAdapter: BidHistroyListAdapter
    /**
     * Set true by refresh and retry so the next showGoodRecords replaces the rows instead of
     * appending; load-more and showGoodRecords set it back to false.
     */
    var refreshing: Boolean = false
    /**
     * Stays empty when the intent has no collectionId, and then no request is ever sent.
     */
    var collectionId = ""
    /**
     * Refresh and retry reset it to 1; load-more increments it before requesting.
     */
    var pageNum = 1 //第几页
    val pageSize = 10  //每页显示多少条数据

   override fun createBinding(): ActivityBidRecordBinding {
       return ActivityBidRecordBinding.inflate(layoutInflater)
   }



    override fun initPresenter() {
        presenter= BidPresenter(this)
        // Sends the first page request only if collectionId is already non-empty, so this first
        // load relies on parseIntent having run before initPresenter.
        if(!StringUtils.isEmpty(collectionId)){
            presenter.loadGoodRecords(pageNum, pageSize, collectionId)

        }


    }


    override fun parseIntent() {
        binding.titleBar.titleText.setText("出价记录")
        binding.titleBar.backButton.setOnClickListener {
            onFinish2()
        }

        // The !! below only runs after the same extra was found non-empty; a missing extra leaves
        // collectionId as "".
        if(!StringUtils.isEmpty(intent.getStringExtra("collectionId"))){
            collectionId=intent.getStringExtra("collectionId")!!
        }

        // Retry from the state view restarts at page 1 in replace mode and switches to content at
        // once, before the response arrives; when offline it shows the error state instead.
        binding.multiStateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(this)) {
                pageNum=1
                refreshing=true
                if (!StringUtils.isEmpty(collectionId)) {
                    presenter.loadGoodRecords(pageNum, pageSize, collectionId)
                }

                binding.multiStateView.viewState = 0 // content
            } else {
                showMessage("网络连接不可用，请检查网络")
                binding.multiStateView.viewState = 2 // error
            }
        }

        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this));
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this));

        // Pull-to-refresh reloads page 1 in replace mode; the header is told to finish after 200
        // ms without waiting for the response.
        binding.refreshLayout.setOnRefreshListener { refreshlayout ->
            if (NetworkUtil.isInternetAvailable(this)) {
                presenter.view.hideLoading()
                pageNum=1
                refreshing=true
                if (!StringUtils.isEmpty(collectionId)) {
                    presenter.loadGoodRecords(pageNum, pageSize, collectionId)
                }

                binding.refreshLayout.finishRefresh(200)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

        // Load-more requests the next page in append mode. pageNum rises before the call whatever
        // the outcome, so from page 1 the request asks for page 2 with 10 rows; the footer
        // finishes after 400 ms.
        binding.refreshLayout.setOnLoadMoreListener { refreshlayout ->
            if (NetworkUtil.isInternetAvailable(this)) {
                presenter.view.hideLoading()
                pageNum++
                refreshing=false
                if (!StringUtils.isEmpty(collectionId)) {
                    presenter.loadGoodRecords(pageNum, pageSize, collectionId)
                }

                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

    }

    override fun initView() {
        recordAdapter= BidHistroyListAdapter()
        binding.recyclerView.layoutManager= LinearLayoutManager(this)
        binding.recyclerView.adapter=recordAdapter
    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showOssToken(res: GetOssStsTokenBean) {

    }

    override fun showLogin(res: UserLoginInfoBean) {

    }

    override fun showMainHome(res: MainHomeInfoBean) {

    }

    override fun showGoodDetail(res: BidGoodDetailBean) {

    }

    /**
     * With non-empty data, rows are appended, but in replace mode any existing rows are cleared
     * first. A refresh returning 10 rows over 20 shown leaves 10, and a load-more returning 10
     * rows over 10 shown gives 20. Empty data switches to the empty state with the no_history
     * image only when nothing is listed yet; otherwise the current rows stay, even after a
     * refresh.
     */
    override fun showGoodRecords(res: BidGoodRecordBean) {
         binding.multiStateView.viewState=0 // content
        if(res.data!=null&&res.data!!.list.size>0){
            if(recordList.size>0){
                if(refreshing){
                    recordList.clear()
                }

            }
            recordList.addAll((res.data as BidGoodRecordBean.DataBean).list as MutableList<BidGoodRecordBean.DataBean.ListBean>)
            recordAdapter.notifyDataSetChanged()


        }else if(recordList.size==0){
            recordAdapter.notifyDataSetChanged()
            binding.multiStateView.viewState = 3 // empty


              var  bitmap = BitmapFactory.decodeResource(resources, R.drawable.no_history, null)
            binding.multiStateView.setEmptyImageView(bitmap)

        }
        // Reset after every response, so later results append unless a refresh or retry sets it
        // again.
        refreshing=false

    }

    override fun showFocusResult(res: JSONObject) {

    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {

    }

    override fun showFocusList(res: CollectionListInfoUtilBean) {

    }

    override fun showBidSuccess(res: JSONObject) {

    }

    override fun showUserBidRecords(res: UserBIdRecordListBean) {

    }

    override fun showShopInfo(res: BidShopInfoBean) {

    }


    /**
     * Shared by showGoodRecords, which fills it, and the adapter, which reads it by position.
     */
    val recordList: MutableList<BidGoodRecordBean.DataBean.ListBean> = mutableListOf()

    /**
     * Binds one row per recordList entry without keeping a copy, so every change to recordList
     * must be followed by notifyDataSetChanged.
     */
    inner class BidHistroyListAdapter :
        RecyclerView.Adapter<BidHistroyListAdapter.BidRecordViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BidRecordViewHolder {

            return BidRecordViewHolder(
                ItemBidRecordBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            )

        }

        override fun getItemCount(): Int {
            return recordList.size
        }


        override fun onBindViewHolder(
            holder: BidRecordViewHolder,

            position: Int
        ) {
            val model = recordList[position]

            if(model.memberInfo!=null&&!StringUtils.isEmpty(recordList[position].memberInfo!!.headimg)){
                Glide.with(this@BidPayRecordActivity).load(recordList[position].memberInfo!!.headimg).apply(
                    ImageOptions.roundedOptions(5)
                ).into(holder.binding.avatar)
            }else{
                // Clearing the view stops a recycled row from keeping the previous member's
                // avatar.
                Glide.with(this@BidPayRecordActivity).clear(holder.binding.avatar)
            }
            if(recordList[position].memberInfo!=null&&!StringUtils.isEmpty(recordList[position].memberInfo!!.nickname)){
                // Masks the nickname to its first character plus five asterisks, so "Alice" shows
                // as "A*****".
                holder.binding.nicknameText.setText(recordList[position].memberInfo!!.nickname[0].toString()+"*****")
            }else{
                holder.binding.nicknameText.setText("")
            }
            holder.binding.priceText.setText(recordList[position].price.toString())
            // Only the first row is marked leading in green and every other row out in grey, so
            // the status follows the order in which rows were received.
            if(position==0){
                holder.binding.statusText.setText("领先")
                holder.binding.statusText.setTextColor(resources.getColor(R.color.color_238744))
            }else{
                holder.binding.statusText.setText("出局")
                holder.binding.statusText.setTextColor(resources.getColor(R.color.color_D1D1D1))
            }


        }


        inner class BidRecordViewHolder(binding: ItemBidRecordBinding) :
            BindingViewHolder<ItemBidRecordBinding>(binding) {


        }
    }
}
