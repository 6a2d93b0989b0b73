/*
 * Shows the user's collections of one type as a paged two-column staggered grid with
 * pull-to-refresh and load-more, and opens a detail screen when an item is tapped. parseIntent
 * reads the "collectionType" extra and sets the toolbar title; initPresenter starts the first page
 * load only when that type is already set, so parseIntent must run first. Refresh, load-more and
 * the state view's retry all ask CollectionManagePresenter for a page. The presenter answers
 * through the show...Collections callbacks, which append pages to the shared collectionList, clear
 * it first in some refresh and first-page cases, and switch the state view between content and
 * empty. The inner adapter reads collectionList directly, so each change the callbacks make to it
 * is followed by notifyDataSetChanged.
 */
package com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview

import com.ixnotix.dingzang.R
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDetailInfoBean
import com.ixnotix.dingzang.model.dc.collection.CollectionUploadSucBean
import com.ixnotix.dingzang.model.dc.collection.UserCollectionListBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import app.base.BindingViewHolder
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.RecyclerRefreshBinding
import app.collection.manage.CollectionManagePresenter
import app.collection.manage.CollectionManageView
import app.network.NetworkUtil
import app.metadata.ImageIdUtils
import app.image2.ImageOptions
import app.text.StringUtils2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CollectionListActivity : BaseActivity<RecyclerRefreshBinding, CollectionManagePresenter>(),
    CollectionManageView {
    /**
     * Set by onRefresh and reset by each list callback whose response has data; while it is set, a
     * page with items replaces the list instead of being appended. A response with null data
     * leaves it set.
     */
    private var isRefresh = false
    lateinit var collectionAdapter: CollectionAllListAdapter
    /**
     * Page last requested, counted from 1; onLoadMore recomputes it from the list size instead of
     * incrementing it.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Type code from the intent, kept as a string and converted with toInt() at every request, so
     * it must hold digits by then; an empty or non-numeric value makes toInt() throw.
     */
    private var collectionType = ""
    /**
     * Items shown by the adapter in display order; the adapter indexes into it at bind time, so it
     * must only change together with a notify call.
     */
    val collectionList: MutableList<UserCollectionListBean.DataBean.ListBean> =
        ArrayList<UserCollectionListBean.DataBean.ListBean>()

    /**
     * Runs from the state view's retry. It shows the content state right away, before any response
     * arrives, and does not set isRefresh, so callbacks that clear only when isRefresh is set
     * append page 1 to the items already held.
     */
    private fun retryLoad() {
        if (NetworkUtil.isInternetAvailable(this)) {
            pageNum = 1
            presenter.loadCollectionList(
                1.toString(),
                pageSize.toString(),
                collectionType.toInt()
            )
            // 0: content state
            binding.stateView.setViewState(0)
        } else {

            showMessage("网络连接不可用，请检查网络")
            // 2: error state
            binding.stateView.setViewState(2)
        }
    }

    /**
     * Reloads page 1 and sets isRefresh so the callback replaces the list; finishRefresh(200) ends
     * the header animation after 200 ms whether or not the response has come.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isInternetAvailable(this)) {
            isRefresh = true
            pageNum = 1
            presenter.loadCollectionList(
                1.toString(),
                pageSize.toString(),
                collectionType.toInt()
            )

            binding.refreshLayout.finishRefresh(200)
        } else {

            binding.refreshLayout.finishRefresh(200)
            showMessage("网络连接失败，请检查您的网络！")
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isInternetAvailable(this)) {
            // The next page follows the pages already shown, so a page that failed is asked again.
            pageNum = (collectionList.size + pageSize - 1) / pageSize + 1
            // With 25 items held, pageNum is (25 + 9) / 10 + 1 = 4; with none it is (0 + 9) / 10 +
            // 1 = 1.
            presenter.loadCollectionList(
                pageNum.toString(),
                pageSize.toString(),
                collectionType.toInt()
            )
            // The footer closes after 400 ms regardless of how the request ends.
            binding.refreshLayout.finishLoadMore(400)
            presenter.view.showLoading()
        } else {
            binding.refreshLayout.finishLoadMore(400)
            showMessage("网络连接失败，请检查您的网络！")
        }
    }

    private fun onBackClick() {
        onFinish2()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        binding.stateView.setMultiStateViewLisener {
            retryLoad()
        }
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }

        // The adapter reads collectionList itself, so nothing is passed in.
        collectionAdapter = CollectionAllListAdapter()

        // These are raw pixels, not dp.
        binding.recyclerView.setPadding(8, 8, 8, 8)
        binding.recyclerView.addItemDecoration(CollectionSpacingDecoration())
        val layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
        binding.recyclerView.setLayoutManager(layoutManager)
        // GAP_HANDLING_NONE keeps items in the spans they were first laid out in, instead of
        // moving them to close gaps while scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        binding.recyclerView.setAdapter(collectionAdapter)

    }

    override fun showOssToken(res: GetOssStsTokenBean) {

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showUnlistedCollections(res: UserCollectionListBean) {
        // Switches to content before looking at the response, so even a null data body hides the
        // empty or error view.
        binding.stateView.setViewState(0)
        res.data?.let {
            // An empty later page leaves existing items untouched, so paging past the end keeps
            // what is already shown.
            if (it.list.size > 0) {
                // A page with items replaces the list on a refresh or when page 1 was asked, as on
                // the first load or a retry; otherwise it is appended.
                if (collectionList.isNotEmpty() && (isRefresh || pageNum == 1)) {
                    collectionList.clear()
                }
                // Both imgs and thumbnail are rewritten through ImageIdUtils.extractIds before the
                // items are stored. The adapter loads thumbnail[0], so each item needs at least
                // one entry after this step.
                for (datum in res.data.list) {
                    datum.imgs = ImageIdUtils.extractIds(datum.imgs)
                    datum.thumbnail = ImageIdUtils.extractIds(datum.thumbnail)
                }
                collectionList.addAll(res.data.list)
                collectionAdapter.notifyDataSetChanged()
            } else {
                if (isRefresh || pageNum == 1) {
                    collectionList.clear()
                }
                if (collectionList.isEmpty()) {
                    collectionAdapter.notifyDataSetChanged()
                    // 3: empty state, shown with the empty-list image
                    binding.stateView.setViewState(3)
                    val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.empty_list_image, null)
                    binding.stateView.setEmptyImageView(bitmap)
                }
            }
            // Cleared after the page is applied, so the next load-more appends.
            isRefresh = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showListedCollections(res: UserCollectionListBean) {
        // Unlike showUnlistedCollections, a page with items replaces the list only when isRefresh
        // is set. The state view changes only inside the branches, so a null data body leaves it
        // as it was.
        res.data?.let {
            if (it.list.size > 0) {
                if (collectionList.isNotEmpty() && isRefresh) {
                    collectionList.clear()
                }
                binding.stateView.setViewState(0)
                for (datum in res.data.list) {
                    // Only imgs is rewritten, from thumbnail; thumbnail stays as received, and it
                    // is what the adapter loads.
                    datum.imgs = ImageIdUtils.extractIds(datum.thumbnail)
                }
                collectionList.addAll(res.data.list)
                collectionAdapter.notifyDataSetChanged()
            } else {
                // An empty page clears the list on a refresh or page 1. The empty state appears
                // only if nothing is left, so an empty later page changes nothing.
                if (isRefresh || pageNum == 1) {
                    collectionList.clear()
                }
                if (collectionList.isEmpty()) {
                    collectionAdapter.notifyDataSetChanged()
                    binding.stateView.setViewState(3)
                    val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.empty_list_image, null)
                    binding.stateView.setEmptyImageView(bitmap)
                }
            }
            isRefresh = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showRefundedCollections(res: UserCollectionListBean) {
        // Handles its response exactly as showListedCollections does.
        res.data?.let {
            if (it.list.size > 0) {
                if (collectionList.isNotEmpty() && isRefresh) {
                    collectionList.clear()
                }
                binding.stateView.setViewState(0)
                for (datum in res.data.list) {
                    datum.imgs = ImageIdUtils.extractIds(datum.thumbnail)
                }
                collectionList.addAll(res.data.list)
                collectionAdapter.notifyDataSetChanged()
            } else {
                if (isRefresh || pageNum == 1) {
                    collectionList.clear()
                }
                if (collectionList.isEmpty()) {
                    collectionAdapter.notifyDataSetChanged()
                    binding.stateView.setViewState(3)
                    val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.empty_list_image, null)
                    binding.stateView.setEmptyImageView(bitmap)
                }
            }
            isRefresh = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showSoldCollections(res: UserCollectionListBean) {
        // Handles its response exactly as showListedCollections does.
        res.data?.let {
            if (it.list.size > 0) {
                if (collectionList.isNotEmpty() && isRefresh) {
                    collectionList.clear()
                }
                binding.stateView.setViewState(0)
                for (datum in res.data.list) {
                    datum.imgs = ImageIdUtils.extractIds(datum.thumbnail)
                }
                collectionList.addAll(res.data.list)
                collectionAdapter.notifyDataSetChanged()
            } else {
                if (isRefresh || pageNum == 1) {
                    collectionList.clear()
                }
                if (collectionList.isEmpty()) {
                    collectionAdapter.notifyDataSetChanged()
                    binding.stateView.setViewState(3)
                    val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.empty_list_image, null)
                    binding.stateView.setEmptyImageView(bitmap)
                }
            }
            isRefresh = false
        }
    }

    override fun onUploadSuccess(res: CollectionUploadSucBean) {

    }

    override fun showCollectionDetail(res: CollectionDetailInfoBean) {

    }

    override fun onError() {

    }

    override fun showAddressList(res: UserAddressListInfoBean) {

    }

    override fun showCollectionDating(res: CollectionDatingBean) {

    }

    override fun showMainCategories(res: MainCategoryBean) {

    }

    override fun onPriceUpdated() {

    }

    override fun parseIntent() {
        binding.toolbar.backButton.setOnClickListener {
            onBackClick()
        }

        // The extra is used only when it is non-empty; otherwise collectionType stays empty and
        // initPresenter makes no request.
        if (!StringUtils2.isEmpty(intent.getStringExtra("collectionType"))) {
            collectionType = intent.getStringExtra("collectionType")!!
            // Codes other than 0, 4, 5 and 6 keep the layout's title but are still used for
            // loading.
            when (collectionType) {
                "0" -> {
                    binding.toolbar.titleText.setText("待出售")
                }

                "4" -> {
                    binding.toolbar.titleText.setText("已出售")
                }

                "5" -> {
                    binding.toolbar.titleText.setText("议价出售中")
                }

                "6" -> {
                    binding.toolbar.titleText.setText("竞价出售中")
                }
            }
        }
    }

    override fun createBinding(): RecyclerRefreshBinding {
        return RecyclerRefreshBinding.inflate(layoutInflater)
    }

    override fun initPresenter() {
        presenter = CollectionManagePresenter(this)
        // Depends on parseIntent having set collectionType; if it is empty, nothing loads until a
        // refresh or retry.
        if (!StringUtils2.isEmpty(collectionType)) {
            presenter.loadCollectionList(pageNum.toString(), pageSize.toString(), collectionType.toInt())
        }
    }

    class CollectionSpacingDecoration : RecyclerView.ItemDecoration() {

    }

    inner class CollectionAllListAdapter :
        RecyclerView.Adapter<CollectionAllListAdapter.CollectionViewHolder>() {
        override fun getItemCount(): Int {
            return collectionList.size
        }

        override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
            // Clearing the holder's previous target cancels a load still running for the item this
            // view showed before and calls its onLoadCleared, so a late bitmap cannot land on the
            // recycled view. The new target keeps the ratio read at this bind.
            holder.imageTarget?.let { Glide.with(this@CollectionListActivity).clear(it) }
            holder.imageTarget = Glide.with(this@CollectionListActivity)
                .asBitmap()
                .load(collectionList[position].thumbnail[0])
                .apply(ImageOptions.roundedOptions(10))
                .into(CollectionImageTarget(holder, collectionList[position].ratio))
            holder.binding.statusText.text = collectionList[position].collectionName
            holder.binding.nameText.text = collectionList[position].price
            // The listener captures position as of this bind; each list change is followed by
            // notifyDataSetChanged, which rebinds the rows.
            holder.binding.rowTwo.setOnClickListener {
                val intent =
                    Intent(this@CollectionListActivity, CollectionDetailActivity::class.java)
                intent.putExtra("collectionId", collectionList[position].collectionId)
                startActivity(intent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
            // attachToParent is false because the RecyclerView adds the view itself; parent is
            // passed only so its layout params are used.
            val viewHolder = CollectionViewHolder(
                ProfileHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            return viewHolder
        }

        inner class CollectionViewHolder(collectionBinding: ProfileHeaderBinding) :
            BindingViewHolder<ProfileHeaderBinding>(collectionBinding) {
            /**
             * Target of the cover load bound to this holder, kept so the next bind can clear it;
             * null until the first bind.
             */
            var imageTarget: CollectionImageTarget? = null
        }

        // Sizes the cover to half the screen width, keeping the item's aspect ratio
        inner class CollectionImageTarget(
            private val holder: CollectionViewHolder,
            private val ratio: Double
        ) : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val params = holder.binding.ivCollect.layoutParams
                // On a 1080 px wide screen this is (1080 - 16 - 32) / 2 = 516 px, the width used
                // in the example below.
                val width = (ScreenUtils.getScreenWidth() - 16 - 32) / 2
                params.width = width
                // Height follows the item's ratio, e.g. 516 * 1.5 = 774 px. The ratio is the one
                // read when the load began, as a refresh may have replaced the list since.
                params.height = (width * ratio).toInt()
                // Any product that truncates to 0 falls back to a square cover. For example, ratio
                // 0 or ratio 0.001 (516 * 0.001 = 0.516) gives 516 x 516.
                if (params.height == 0) {
                    params.height = width
                }
                holder.binding.ivCollect.setLayoutParams(params)
                holder.binding.ivCollect.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Glide calls this when the load is cleared, for example by the next bind. Showing
                // the placeholder, which may be null, stops the view from holding a bitmap that
                // Glide may reuse.
                holder.binding.ivCollect.setImageDrawable(placeholder)

            }
        }
    }
}
