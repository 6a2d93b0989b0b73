/*
 * Shows the signed-in user's bid records as a paged two-column staggered grid, with
 * pull-to-refresh, load-more and a retry action on the multi-state view. Each of these paths sets
 * pageNo and isRefreshing, then asks BidPresenter for a page. The results come back through
 * showUserBidRecords, which uses isRefreshing to decide whether the shared records list is
 * replaced or appended to. The inner adapter reads that same list directly, and loads each
 * thumbnail through a Glide target that sizes the cell from the record's ratio. The other BidView
 * callbacks are left empty here.
 */
package com.ixnotix.dingzang.uiview.module_bid.uiview

import com.ixnotix.dingzang.R
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSONObject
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
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide

import app.base.BindingViewHolder
import app.ui.binding.ActivityBidRecordBinding
import app.ui.binding.ProfileHeaderBinding
import app.bid.presenter.BidPresenter
import app.bid.presenter.BidView
import app.network.NetworkUtil
import app.image2.ImageOptions

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class UserAllBidRecordActivity : BaseActivity<ActivityBidRecordBinding, BidPresenter>(), BidView {
    lateinit var recordAdapter: HomeFindAdapter
    /**
     * Page number of the last request: reset to 1 by refresh and retry, raised by one before each
     * load-more request.
     */
    private var pageNo = 1
    private val pageSize = 10
    val records = mutableListOf<UserBIdRecordListBean.DataBean.ListBean>()
    /**
     * Tells showUserBidRecords to drop the current records before adding the response. It is set
     * only by refresh and retry, and is cleared after every response that carries data.
     */
    private var isRefreshing = false
    override fun createBinding(): ActivityBidRecordBinding {
        return ActivityBidRecordBinding.inflate(layoutInflater)
    }

    override fun initPresenter() {
        presenter = BidPresenter(this)
        // The first page is requested as soon as the presenter exists. Because records is still
        // empty, the response is simply appended.
        presenter.loadUserBidRecords(pageNo, pageSize)
    }

    override fun configureView() {
        recordAdapter = HomeFindAdapter()
        binding.recyclerView.setPadding(8, 8, 8, 8)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration())
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        // With GAP_HANDLING_NONE the grid does not move items between spans to close gaps left by
        // cells of different heights.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        binding.recyclerView.adapter = recordAdapter
    }

    override fun initListeners() {

        binding.titleBar.titleText.text = "出价记录"
        binding.titleBar.backButton.setOnClickListener {
            onFinish2()
        }

        // Retry action: with a network it starts over from page 1 and returns the view to state 0;
        // without one it only shows a message and sets state 2.
        binding.multiStateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(this)) {
                pageNo = 1
                isRefreshing = true
                presenter.loadUserBidRecords(1, pageSize)
                binding.multiStateView.viewState = 0
            } else {
                showMessage("网络连接不可用，请检查网络")
                binding.multiStateView.viewState = 2
            }
        }


        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(this)){
                presenter.view.hideLoading()
                pageNo = 1

                isRefreshing = true
                presenter.loadUserBidRecords(1, pageSize)
                // The refresh animation stops after 200 ms whether or not the response has
                // arrived.
                binding.refreshLayout.finishRefresh(200)

                presenter.view.showLoading()
            }else{
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }


        binding.refreshLayout.setOnLoadMoreListener {
            if (NetworkUtil.isInternetAvailable(this)){

                presenter.view.hideLoading()
                // The page is raised before the request, so the second load-more after startup
                // asks for page 3. When there is no network the number is left unchanged.
                ++pageNo
                // loading more appends to the list, so it must not clear it
                isRefreshing = false

                presenter.loadUserBidRecords(pageNo, pageSize)
                binding.refreshLayout.finishLoadMore(400)

                presenter.view.showLoading()
            }else{
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

    }

    override fun showFocusResult(res: JSONObject) {

    }

    override fun showBidSuccess(res: JSONObject) {

    }

    override fun showLogin(res: UserLoginInfoBean) {

    }

    override fun showMainHome(res: MainHomeInfoBean) {

    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {

    }

    override fun showFocusList(res: CollectionListInfoUtilBean) {

    }

    /**
     * Example: with 10 records shown, a refresh that returns 10 clears the list and leaves 10,
     * while a load-more that returns 10 leaves 20. An empty page while records exist changes
     * nothing, which ends the list. A null data field skips everything, including the reset of
     * isRefreshing.
     */
    override fun showUserBidRecords(res: UserBIdRecordListBean) {

        binding.multiStateView.viewState = 0
        res.data?.let { listBean ->
            if (listBean.list.size > 0) {
                if (records.isNotEmpty()) {
                    if (isRefreshing) {
                        records.clear()
                    }
                }
                records.addAll(listBean.list)
                recordAdapter.notifyDataSetChanged()
            } else {
                // The empty image is shown only when nothing was loaded before. This happens on an
                // empty first page, or after a refresh that returns nothing while the list is
                // already empty.
                if (records.isEmpty()) {
                    recordAdapter.notifyDataSetChanged()
                    binding.multiStateView.viewState = 3
                    val imgResource = resources
                    // image shown in the empty state
                    val bitmap = BitmapFactory.decodeResource(imgResource, R.mipmap.empty_list_image, null)
                    binding.multiStateView.setEmptyImageView(bitmap)
                }
            }
            isRefreshing =false
        }

    }

    override fun showGoodDetail(res: BidGoodDetailBean) {

    }

    override fun showGoodRecords(res: BidGoodRecordBean) {

    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showOssToken(res: GetOssStsTokenBean) {

    }

    override fun showShopInfo(res: BidShopInfoBean) {

    }

    /**
     * Reads the activity's records list directly, so the item count and bound rows change only
     * when showUserBidRecords changes that list and calls notifyDataSetChanged.
     */
    inner class HomeFindAdapter :
        RecyclerView.Adapter<HomeFindAdapter.RecordViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HomeFindAdapter.RecordViewHolder {
            val binding = ProfileHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RecordViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return records.size
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {

            // A recycled holder may still have a pending load for its old row. Clearing that
            // target first keeps an older bitmap or size from landing in the reused cell.
            holder.imageTarget?.let { Glide.with(this@UserAllBidRecordActivity).clear(it) }
            holder.imageTarget = Glide.with(this@UserAllBidRecordActivity)
                .asBitmap()
                .load(records[position].thumbnail[0])
                .apply(ImageOptions.roundedOptions(10))
                .into(ImageSizeTarget(holder,records[position].ratio))

            holder.binding.statusText.text = records[position].collectionName
            holder.binding.nameText.text = records[position].price
            val context = this@UserAllBidRecordActivity
            // The listener captures the position at bind time and opens the detail screen with the
            // record's auctionId passed under the "collectionId" key.
            holder.binding.rowTwo.setOnClickListener {
                val intent = Intent(context, BidCollectionDetailActivity::class.java)
                intent.putExtra("collectionId", context.records[position].auctionId)
                intent.putExtra("collectType", "2")
                context.startActivity(intent)
            }

        }

        inner class RecordViewHolder(binding: ProfileHeaderBinding) : BindingViewHolder<ProfileHeaderBinding>(binding) {
            /**
             * Kept on the holder so the next bind can cancel this load.
             */
            var imageTarget: ImageSizeTarget? = null
        }

        /**
         * Sizes the image view from the record's ratio before showing the bitmap. The view holder
         * and ratio are fixed when the load starts.
         */
        inner class ImageSizeTarget(private val holder: RecordViewHolder, private val ratio: Double) : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val layoutParams: ViewGroup.LayoutParams =holder.binding.ivCollect.layoutParams
                // Each cell gets half of the screen width less 48 px. A 1080 px screen gives (1080
                // - 48) / 2 = 516 px.
                layoutParams.width = (ScreenUtils.getScreenWidth()-48) /2
                // Height follows the record's ratio; with a ratio of 1.5 the 516 px width gives
                // 774 px. The ratio is the one read when the request was made.
                layoutParams.height = (layoutParams.width * ratio).toInt()
                // A ratio of 0, or one small enough to truncate to 0, would collapse the cell. The
                // cell is made square instead, for example 516 by 516.
                if (layoutParams.height ==0){
                    layoutParams.height = (layoutParams.width)
                }

                holder.binding.ivCollect.layoutParams = layoutParams
                holder.binding.ivCollect.setImageBitmap(resource)
            }

            /**
             * Runs when Glide clears this target, for example from the clear in onBindViewHolder.
             * It shows the given drawable, which may be null, so the released bitmap is no longer
             * drawn.
             */
            override fun onLoadCleared(drawable: Drawable?) {
                holder.binding.ivCollect.setImageDrawable(drawable)
            }
        }

    }
    /**
     * Its body overrides nothing, so it adds no item offsets. The spacing comes from the
     * RecyclerView's 8 px padding.
     */
    class SpaceItemDecoration : RecyclerView.ItemDecoration()

}
