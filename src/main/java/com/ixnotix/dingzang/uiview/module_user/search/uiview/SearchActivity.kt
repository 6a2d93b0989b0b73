/*
 * Runs a search screen with a horizontal row of past search labels and a two-column staggered grid
 * of home collections. Both rows are filled from CollectionView callbacks that the
 * CollectionPresenter calls. The callbacks append to or clear the activity's two lists and then
 * notify the adapters, which read those same lists directly. The search button sends the trimmed
 * query to the presenter, and a non-empty result opens SearchResultActivity with the text as
 * "searchTitle". Tapping a record label opens that same screen directly, and tapping a grid item
 * opens BidCollectionDetailActivity.
 */
package com.ixnotix.dingzang.uiview.module_user.search.uiview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BindingViewHolder
import app.shared.core.databinding.ActivitySearchBinding
import app.ui.binding.ContainerLabelBinding
import app.ui.binding.ProfileHeaderBinding
import app.collection.CollectionPresenter
import app.collection.CollectionView
import app.metadata.AccessTokenChecker
import app.text.StringUtils2
import app.dialog.DialogBuilder
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.search.SearchRecordBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_bid.uiview.BidCollectionDetailActivity
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class SearchActivity : BaseActivity<ActivitySearchBinding, CollectionPresenter>(), CollectionView {
    /**
     * Both adapters are lateinit and are assigned in initView, so any callback that notifies them
     * before initView has run throws on access.
     */
    lateinit var recordAdapter: SearchRecordAdapter
    lateinit var homeFindAdpter: HomeFindAdapter
    /**
     * Read together with pageSize by LoadMoreScrollListener when the grid reaches its bottom.
     */
    var page = 1
    val pageSize = 10
    var searchRecords: MutableList<SearchRecordBean.DataBean> = mutableListOf()
    /**
     * Shared by HomeFindAdapter and CollectImageTarget, which index into it by adapter position.
     */
    var homeCollections: MutableList<MainHomeInfoBean.DataBean.ListBean> = mutableListOf()

    override fun createBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        recordAdapter = SearchRecordAdapter()
        binding.recordRecycler.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.recordRecycler.adapter = recordAdapter

        homeFindAdpter = HomeFindAdapter()
        // setPadding takes pixels, so this inset does not scale with screen density.
        binding.collectionRecycler.setPadding(8, 8, 8, 8)
        binding.collectionRecycler.addItemDecoration(SpacingItemDecoration())
        val layoutManager =
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        binding.collectionRecycler.layoutManager = layoutManager
        // GAP_HANDLING_NONE leaves span gaps alone, so the scroll listener re-runs span assignment
        // itself on each scroll state change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        binding.collectionRecycler.adapter = homeFindAdpter
        binding.collectionRecycler.addOnScrollListener(
            LoadMoreScrollListener(
                layoutManager,
                this
            )
        )
    }

    override fun initListeners() {
        binding.backButton.setOnClickListener { view: View -> onBackClick(view) }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any non-empty text shows the clear button; the non-null assertion throws if the
                // framework passes null.
                if (charSequence!!.length > 0) {
                    binding.clearButton.visibility = View.VISIBLE
                }
                if (charSequence.length == 0) {
                    // INVISIBLE keeps the button's space, so the search row does not shift when
                    // the text is cleared.
                    binding.clearButton.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.clearButton.setOnClickListener { view: View -> onClearClick(view) }
        binding.searchButton.setOnClickListener { view: View -> onSearchClick(view) }
        binding.deleteHistoryButton.setOnClickListener { view: View ->
            onDeleteHistoryClick(
                view
            )
        }
    }

    private fun onClearClick(view: View) {
        binding.searchEdit.setText("")
    }

    private fun onSearchClick(view: View) {
        // The text is trimmed first, so input made only of spaces counts as empty and only shows
        // the prompt.
        if (StringUtils2.isEmpty(binding.searchEdit.text.toString().trim().toString())) {
            showMessage("请输入想要搜索的内容")
            return
        }

        // Always asks for the first page with a size of 10, whatever the page field currently
        // holds.
        presenter.loadCollectionList(1, 10, binding.searchEdit.text.toString().trim(), "1")
    }

    private fun onDeleteHistoryClick(view: View) {
        DialogBuilder.create()
            .title("温馨提示")
            .message("是否确认删除您的搜索记录，删除后将不可再复原")
            .onCancel { this.onCancelDelete() }
            .onConfirm { this.onClearHistoryConfirmed() }
            .show(supportFragmentManager)
    }

    private fun onClearHistoryConfirmed() {
        // The records are not cleared here; the list is emptied only when the presenter later
        // calls onCollectionDeleted.
        presenter.deleteCollection()
    }

    private fun onCancelDelete() {}
    private fun onBackClick(view: View) {
        onFinish2()
    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {
        // An empty result does nothing, so the user stays on this screen with no message.
        if (res.data.list.isNotEmpty()) {
            // Label info is requested only when an access token exists. It is sent the untrimmed
            // text, while the search itself used the trimmed text.
            if (AccessTokenChecker.hasAccessToken(this)) presenter.loadLabelInfo("1", binding.searchEdit.text.toString())
            val intent = Intent(this, SearchResultActivity::class.java)
            intent.putExtra("searchTitle", binding.searchEdit.text.toString())
            startActivity(intent)
        }
    }

    override fun onCollectionDeleted() {
        // The list is cleared and the delete button hidden only if records were held; GONE also
        // drops the button from the layout.
        if (searchRecords.isNotEmpty()) {
            searchRecords.clear()
            recordAdapter.notifyDataSetChanged()
            binding.deleteHistoryButton.visibility = View.GONE
        }
    }

    override fun initPresenter() {
        presenter = CollectionPresenter(this)
        // Search history is loaded only for users with an access token, but the home grid is
        // requested either way.
        if (AccessTokenChecker.hasAccessToken(this)) {
            presenter.loadSearchRecords("1")
        }
        presenter.loadHomeByTag("1", "9")
    }

    override fun showSearchRecords(res: SearchRecordBean) {
        if (res.data.isNotEmpty()) {
            binding.deleteHistoryButton.visibility = View.VISIBLE
            // New records are appended to any already held, so a second call keeps the earlier
            // entries as well.
            searchRecords.addAll(res.data)
            recordAdapter.notifyDataSetChanged()
        }
    }

    override fun showMainHome(res: MainHomeInfoBean) {
        // A null data object or an empty list leaves the grid unchanged.
        if (res.data != null && res.data!!.list.size > 0) {
            homeCollections.addAll(res.data!!.list)
            homeFindAdpter.notifyDataSetChanged()
        }
    }

    inner class SearchRecordAdapter :
        RecyclerView.Adapter<SearchRecordAdapter.SearchRecordViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int
        ): SearchRecordViewHolder {
            val binding = ContainerLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SearchRecordViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: SearchRecordViewHolder, position: Int
        ) {
            holder.binding.label.text = searchRecords[position].labelName
            // The lambda reads searchRecords at click time using the position captured at bind
            // time.
            holder.binding.container.setOnClickListener {
                val intent = Intent(this@SearchActivity, SearchResultActivity::class.java)
                intent.putExtra("searchTitle", searchRecords[position].labelName)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return searchRecords.size
        }

        inner class SearchRecordViewHolder(binding: ContainerLabelBinding) :
            BindingViewHolder<ContainerLabelBinding>(binding)
    }

    inner class HomeFindAdapter :
        RecyclerView.Adapter<HomeFindAdapter.HomeFindViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int
        ): HomeFindViewHolder {
            val binding = ProfileHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HomeFindViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: HomeFindViewHolder, position: Int
        ) {
            val imgUrl = homeCollections[position].promotionImg
            // A recycled holder may still have a load pending for its old item. Clearing that
            // target first stops the stale bitmap from landing in the reused view.
            holder.imageTarget?.let { Glide.with(this@SearchActivity).clear(it) }
            // The target keeps this bind's position so that onResourceReady can find the item's
            // ratio once the bitmap arrives.
            holder.imageTarget = Glide.with(this@SearchActivity).asBitmap().load(imgUrl)
                .into(CollectImageTarget(holder, this@SearchActivity, position))
            // The collection name goes into statusText and the price into nameText.
            holder.binding.statusText.text = homeCollections[position].collectionName
            holder.binding.nameText.text = homeCollections[position].collectionPrice
            holder.binding.rowTwo.setOnClickListener {
                val intent = Intent(
                    this@SearchActivity,
                    BidCollectionDetailActivity::class.java
                )
                intent.putExtra("collectionId", homeCollections[position].collectionId)
                // auctionType is passed on as "collectType" next to the collection id.
                intent.putExtra("collectType", homeCollections[position].auctionType)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return homeCollections.size
        }

        inner class HomeFindViewHolder(binding: ProfileHeaderBinding) :
            BindingViewHolder<ProfileHeaderBinding>(binding) {
            /**
             * Holds the most recent Glide target so that the next bind can cancel it.
             */
            var imageTarget: CollectImageTarget? = null
        }


        inner class CollectImageTarget(
            private val holder: HomeFindViewHolder,
            private val activity: SearchActivity,
            private val position: Int
        ) : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                // Called when Glide clears the target, for example from the clear call in
                // onBindViewHolder, so the old bitmap is swapped for the placeholder.
                holder.binding.ivCollect.setImageDrawable(placeholder)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val lp = holder.binding.ivCollect.layoutParams
                // Each column gets half of the screen width minus 48 pixels. On a 1080-pixel
                // screen w is (1080 - 48) / 2 = 516.
                val w = (ScreenUtils.getScreenWidth() - 48) / 2
                lp.width = w
                // With ratio 1.5 the height is 516 * 1.5 = 774. With ratio 0, or any ratio small
                // enough that toInt truncates the product to 0, such as 0.001 giving 0.516, the
                // height becomes 0.
                lp.height = (w * activity.homeCollections[position].ratio).toInt()
                // Fall back to a square image when no ratio is known
                if (lp.height == 0) {
                    lp.height = w
                }
                // The params object must be set back on the view for the new size to take effect.
                holder.binding.ivCollect.layoutParams = lp
                holder.binding.ivCollect.setImageBitmap(resource)
            }
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    }

    class LoadMoreScrollListener(
        private val layoutManager: StaggeredGridLayoutManager,
        private val activity: SearchActivity
    ) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            // Runs on every scroll state change so that the staggered layout re-balances items
            // across its two columns.
            layoutManager.invalidateSpanAssignments()
            // Passing 1 asks whether the grid can scroll further down; false means the last row is
            // fully shown.
            val canScroll: Boolean = activity.binding.collectionRecycler.canScrollVertically(1)
            if (!canScroll) {
                // Bottom reached; the paging values are read but no further page is requested
                val currentCount = activity.homeCollections.size
                val currentPage: Int = activity.page
                val pageSize: Int = activity.pageSize
            }
        }
    }
}
