/*
 * Shows collection items in four three-column grids, each backed by its own mutable list and by an
 * inner RecyclerView adapter of this activity. On every onResume the presenter is asked for four
 * lists and answers through CollectionManageView callbacks. Each show* callback clears its list,
 * sets every item's imgs from ImageIdUtils.extractIds of its thumbnail, refills the list and
 * notifies the adapter, hiding the grid when the result is empty. The adapters index the
 * activity's lists directly, so every list change must be followed by its adapter's notify call.
 * Header rows open a filtered list screen, the add button opens the editor, and item taps open a
 * detail screen.
 */
package com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.core.common.databinding.ActivityUserCollectBinding
import app.core.common.databinding.ItemCollectBinding
import app.collection.manage.CollectionManagePresenter
import app.collection.manage.CollectionManageView
import app.image2.ImageOptions
import app.metadata.ImageIdUtils
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDetailInfoBean
import com.ixnotix.dingzang.model.dc.collection.CollectionUploadSucBean
import com.ixnotix.dingzang.model.dc.collection.UserCollectionListBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.tencent.qcloud.tuicore.util.ScreenUtil

class UserCollectActivity : BaseActivity<ActivityUserCollectBinding, CollectionManagePresenter>(),
    CollectionManageView,
    View.OnClickListener {
    /**
     * Inflated view binding that BaseActivity exposes as binding to initListeners, initView and
     * the show* callbacks.
     */
    override fun createBinding(): ActivityUserCollectBinding {
        return ActivityUserCollectBinding.inflate(layoutInflater)
    }

    /**
     * Every registered view routes to the single onClick below, which picks the action by view id,
     * so a view added here also needs a branch there.
     */
    override fun initListeners() {
        binding.apply {
            btnBack.setOnClickListener(this@UserCollectActivity)
            addCollection.setOnClickListener(this@UserCollectActivity)
            rlUnsell.setOnClickListener(this@UserCollectActivity)
            rlBid.setOnClickListener(this@UserCollectActivity)
            rlNormalSell.setOnClickListener(this@UserCollectActivity)
            rlSelled.setOnClickListener(this@UserCollectActivity)
        }
    }

    /**
     * Created in initView; any show* callback or bind that runs before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var unSellAdapter: UnsellCollectionListAdapter
    lateinit var normalSellAdapter: NormalCollectionListAdapter
    lateinit var bidSellAdapter: BidCollectionListAdapter
    lateinit var selledAdapter: SelledCollectionListAdapter

    /**
     * Backing data for the four grids, read by position in the adapters' onBindViewHolder and
     * getItemCount; each list is cleared and refilled only by its show* callback.
     */
    val unsellList: MutableList<UserCollectionListBean.DataBean.ListBean> = ArrayList()
    val normalList: MutableList<UserCollectionListBean.DataBean.ListBean> = ArrayList()
    val bidList: MutableList<UserCollectionListBean.DataBean.ListBean> = ArrayList()
    val selledList: MutableList<UserCollectionListBean.DataBean.ListBean> = ArrayList()


    /**
     * The presenter keeps this activity as its view and reports results through the show*
     * callbacks.
     */
    override fun initPresenter() {
        presenter = CollectionManagePresenter(this)
    }

    /**
     * Each grid gets its own GridLayoutManager, since one layout manager cannot be shared between
     * RecyclerViews. The grids and adapters pair as rvUnsellCollect with unSellAdapter,
     * rvOnsellCollect with normalSellAdapter, rvSelledSellCollect with bidSellAdapter and
     * rvRefundedCollect with selledAdapter.
     */
    override fun initView() {
        val unsellLayoutManager = GridLayoutManager(this, 3)
        unSellAdapter = UnsellCollectionListAdapter()
        binding.rvUnsellCollect.apply {
            layoutManager = unsellLayoutManager
            adapter = unSellAdapter
        }
        val bidUnSellLayoutManager = GridLayoutManager(this, 3)
        normalSellAdapter = NormalCollectionListAdapter()
        binding.rvOnsellCollect.apply {
            layoutManager = bidUnSellLayoutManager
            adapter = normalSellAdapter
        }
        val bidSellLayoutManager = GridLayoutManager(this, 3)
        bidSellAdapter = BidCollectionListAdapter()
        binding.rvSelledSellCollect.apply {
            layoutManager = bidSellLayoutManager
            adapter = bidSellAdapter
        }

        val selledLayoutManager = GridLayoutManager(this, 3)
        selledAdapter = SelledCollectionListAdapter()
        binding.rvRefundedCollect.apply {
            layoutManager = selledLayoutManager
            adapter = selledAdapter
        }

    }

    /**
     * Replaces the contents of unsellList with the response rather than appending, so repeated
     * onResume loads never duplicate entries.
     */
    override fun showUnlistedCollections(res: UserCollectionListBean) {
        if (!unsellList.isEmpty()) {
            unsellList.clear()
            // Notifying right after the clear keeps the adapter's count in step even when data is
            // null and nothing is added back; in that case the grid keeps its current visibility.
            unSellAdapter.notifyDataSetChanged()
        }
        if (res.data != null) {
            // Data that is present but has a null list throws here. Only a null data skips the
            // update.
            if (res.data?.list!!.isNotEmpty()) {
                // Visibility is restored here because an earlier empty response may have set the
                // grid to GONE.
                binding.rvUnsellCollect.visibility = View.VISIBLE
                // imgs is filled in place on each response item before it is shared with the list,
                // so the item objects in unsellList are the same ones held by res.
                res.data?.list!!.forEach { item ->
                    item.imgs = ImageIdUtils.extractIds(item.thumbnail)
                }
                unsellList.addAll(res.data?.list!!)
                unSellAdapter.notifyDataSetChanged()
            } else {
                unSellAdapter.notifyDataSetChanged()
                // The list was cleared above, so it is empty here and an empty response always
                // hides the grid.
                if (unsellList.isEmpty()) {
                    binding.rvUnsellCollect.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same clear, convert, refill and hide flow as showUnlistedCollections, but it fills bidList
     * and drives rvSelledSellCollect through bidSellAdapter.
     */
    override fun showListedCollections(res: UserCollectionListBean) {

        if (!bidList.isEmpty()) {
            bidList.clear()
            bidSellAdapter.notifyDataSetChanged()
        }
        if (res.data != null) {
            if (res.data?.list!!.isNotEmpty()) {
                binding.rvSelledSellCollect.visibility = View.VISIBLE
                res.data?.list!!.forEach { item ->
                    item.imgs = ImageIdUtils.extractIds(item.thumbnail)
                }
                bidList.addAll(res.data?.list!!)
                bidSellAdapter.notifyDataSetChanged()
            } else {
                bidSellAdapter.notifyDataSetChanged()
                if (bidList.isEmpty()) {
                    binding.rvSelledSellCollect.visibility = View.GONE
                }
            }
        }


    }


    /**
     * Same flow, filling normalList and driving rvOnsellCollect through normalSellAdapter.
     */
    override fun showRefundedCollections(res: UserCollectionListBean) {


        if (!normalList.isEmpty()) {
            normalList.clear()
            normalSellAdapter.notifyDataSetChanged()
        }
        if (res.data != null) {
            if (res.data?.list!!.isNotEmpty()) {
                binding.rvOnsellCollect.visibility = View.VISIBLE
                res.data?.list!!.forEach { item ->
                    item.imgs = ImageIdUtils.extractIds(item.thumbnail)
                }
                normalList.addAll(res.data?.list!!)
                normalSellAdapter.notifyDataSetChanged()
            } else {
                normalSellAdapter.notifyDataSetChanged()
                if (normalList.isEmpty()) {
                    binding.rvOnsellCollect.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same flow, filling selledList and driving rvRefundedCollect through selledAdapter.
     */
    override fun showSoldCollections(res: UserCollectionListBean) {
        if (!selledList.isEmpty()) {
            selledList.clear()
            selledAdapter.notifyDataSetChanged()
        }
        if (res.data != null) {
            if (res.data?.list!!.isNotEmpty()) {
                binding.rvRefundedCollect.visibility = View.VISIBLE
                res.data?.list!!.forEach { item ->
                    item.imgs = ImageIdUtils.extractIds(item.thumbnail)
                }
                selledList.addAll(res.data?.list!!)
                selledAdapter.notifyDataSetChanged()
            } else {
                selledAdapter.notifyDataSetChanged()
                if (selledList.isEmpty()) {
                    binding.rvRefundedCollect.visibility = View.GONE
                }
            }
        }
    }

    /**
     * CollectionManageView callbacks this screen does nothing with; they are kept empty only to
     * satisfy the interface.
     */
    override fun showCollectionDetail(res: CollectionDetailInfoBean) {}

    override fun showMainCategories(res: MainCategoryBean) {}

    override fun showAddressList(res: UserAddressListInfoBean) {}

    override fun showOssToken(res: GetOssStsTokenBean) {}

    override fun onUploadSuccess(res: CollectionUploadSucBean) {

    }

    override fun onError() {

    }

    override fun onPriceUpdated() {

    }

    override fun showCollectionDating(res: CollectionDatingBean) {

    }

    /**
     * v may be null, in which case v?.id is null, no branch matches and nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back_historys -> {
                finish()
            }
            R.id.rl_unsell -> {
                // The strings passed here are the same values as the third argument of the
                // loadCollectionList calls in onResume: 0, 6, 5 and 4.
                openCollectionList("0")
            }
            R.id.rl_bid -> {
                openCollectionList("6")
            }
            R.id.rl_normal_sell -> {
                openCollectionList("5")
            }
            R.id.rl_selled -> {
                openCollectionList("4")
            }

            R.id.add_collection -> {
                // The collectType extra with value addCollection is what the editor receives when
                // it is opened from this screen.
                val intent = Intent(this, CollectionEditActivity::class.java)
                intent.putExtra("collectType", "addCollection")
                startActivity(intent)
            }
        }
    }

    /**
     * 打开藏品组
     */
    fun openCollectionList(collectionType: String) {
        // The type travels as a String extra under collectionType, not as an Int.
        val intent = Intent(this, CollectionListActivity::class.java)
        intent.putExtra("collectionType", collectionType)
        startActivity(intent)
    }

    /**
     * Reloads all four lists on every resume, so the grids refresh after returning from the list,
     * detail or edit screens. Each response replaces its list's contents, so four reloads leave no
     * duplicates.
     */
    override fun onResume() {
        super.onResume()
        // Arguments are "1", "3" and a status number; which show* callback each call triggers is
        // decided by the presenter.
        presenter.loadCollectionList("1", "3", 0)
        presenter.loadCollectionList("1", "3", 4)
        presenter.loadCollectionList("1", "3", 5)
        presenter.loadCollectionList("1", "3", 6)
    }


    /**
     * Inner class, so it reads unsellList and starts activities through the enclosing activity.
     */
    inner class UnsellCollectionListAdapter
        : RecyclerView.Adapter<UnsellCollectionListAdapter.UnsellCollectionViewHolder>() {
        @NonNull
        override fun onCreateViewHolder(
            @NonNull parent: ViewGroup,
            viewType: Int,
        ): UnsellCollectionViewHolder {
            // Attaches to parent false, so the RecyclerView adds the row itself while the parent's
            // layout params still apply.
            val binding = ItemCollectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return UnsellCollectionViewHolder(binding)
        }

        override fun onBindViewHolder(@NonNull holder: UnsellCollectionViewHolder, position: Int) {
            val item = unsellList[position]
            val collectionItem = holder.binding
            // Image height is a third of the screen width after subtracting 14dp twice and 10dp
            // twice. For a 1080px screen at density 3 that is 1080 - 84 - 60 = 936, and 936 / 3 =
            // 312px.
            val layoutSet = collectionItem.ivCollect.layoutParams
            layoutSet.height =
                ((ScreenUtils.getScreenWidth()
                        - ScreenUtil.dip2px(14f) * 2
                        - ScreenUtil.dip2px(10f) * 2) / 3).toFloat().toInt()
            collectionItem.ivCollect.layoutParams = layoutSet
            // Glide.with on the activity ties the image load to the activity's lifecycle.
            // item.thumbnail[0] requires at least one thumbnail per item.
            Glide.with(this@UserCollectActivity)
                .load(item.thumbnail[0])
                .apply(ImageOptions.roundedOptions(10))
                .into(collectionItem.ivCollect)
            collectionItem.tvName.text = unsellList[position].collectionName
            // Set on every bind because rows are recycled; this grid hides the tag and leaves
            // tvPrice untouched.
            collectionItem.tvBidTag.visibility = View.GONE
            collectionItem.llItem.setOnClickListener { v: View? ->
                val intent = Intent(
                    this@UserCollectActivity,
                    CollectionDetailActivity::class.java
                )
                // The click handler reads unsellList at tap time using the position captured at
                // bind time.
                intent.putExtra("collectionId", unsellList[position].collectionId)
                // collectionNumber is the combined size of normalList and bidList at the moment of
                // the tap, sent as a string. For example, 2 + 3 gives "5".
                intent.putExtra(
                    "collectionNumber",
                    (normalList.size + bidList.size).toString()
                )

                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return unsellList.size
        }

        inner class UnsellCollectionViewHolder(binding: ItemCollectBinding) :
            BindingViewHolder<ItemCollectBinding>(binding)
    }

    /**
     * Inner class reading normalList; unlike the unsold grid, it shows the tag and the price.
     */
    inner class NormalCollectionListAdapter : RecyclerView.Adapter<NormalCollectionListAdapter
    .NormalCollectionViewHolder>() {
        @NonNull
        override fun onCreateViewHolder(
            @NonNull parent: ViewGroup,
            viewType: Int,
        ): NormalCollectionViewHolder {
            val binding = ItemCollectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NormalCollectionViewHolder(binding)
        }

        override fun onBindViewHolder(
            @NonNull holder: NormalCollectionViewHolder,
            position: Int,
        ) {
            val item = normalList[position]
            val collectionItem = holder.binding
            val layoutSet = collectionItem.ivCollect.layoutParams
            // Same one-third-width height as the other grids, recomputed on every bind.
            layoutSet.height = ((ScreenUtils.getScreenWidth()
                    - ScreenUtil.dip2px(14f) * 2
                    - ScreenUtil.dip2px(10f) * 2) / 3).toFloat().toInt()
            collectionItem.ivCollect.layoutParams = layoutSet
            Glide.with(this@UserCollectActivity)
                .load(item.thumbnail[0])
                .apply(ImageOptions.roundedOptions(10))
                .into(collectionItem.ivCollect)
            collectionItem.tvName.text = normalList[position].collectionName
            // Set explicitly on each bind because a recycled row keeps whatever visibility it had
            // before.
            collectionItem.tvBidTag.visibility = View.VISIBLE
            collectionItem.tvPrice.text = normalList[position].price
            collectionItem.llItem.setOnClickListener { v: View? ->
                val intent = Intent(
                    this@UserCollectActivity,
                    CollectionDetailActivity::class.java
                )
                intent.putExtra("collectionId", normalList[position].collectionId)
                // Same combined normalList plus bidList count as in the other adapters, taken when
                // the tap happens.
                intent.putExtra(
                    "collectionNumber",
                    (normalList.size + bidList.size).toString()
                )


                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return normalList.size
        }

        inner class NormalCollectionViewHolder(binding: ItemCollectBinding) :
            BindingViewHolder<ItemCollectBinding>(binding)
    }

    /**
     * Inner class reading bidList; it binds the same tag and price fields as the normal grid.
     */
    inner class BidCollectionListAdapter :
        RecyclerView.Adapter<BidCollectionListAdapter.BidCollectionViewHolder>() {
        @NonNull
        override fun onCreateViewHolder(
            @NonNull parent: ViewGroup,
            viewType: Int,
        ): BidCollectionViewHolder {
            val binding = ItemCollectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BidCollectionViewHolder(binding)
        }

        override fun onBindViewHolder(@NonNull holder: BidCollectionViewHolder, position: Int) {
            val item = bidList[position]
            val collectionItem = holder.binding
            val layoutSet = collectionItem.ivCollect.layoutParams
            // Same one-third-width image height as the other grids.
            layoutSet.height = ((ScreenUtils.getScreenWidth()
                    - ScreenUtil.dip2px(14f) * 2
                    - ScreenUtil.dip2px(10f) * 2) / 3).toFloat().toInt()
            collectionItem.ivCollect.layoutParams = layoutSet
            Glide.with(this@UserCollectActivity)
                .load(item.thumbnail[0])
                .apply(ImageOptions.roundedOptions(10))
                .into(collectionItem.ivCollect)
            collectionItem.tvName.text = bidList[position].collectionName
            collectionItem.tvBidTag.visibility = View.VISIBLE
            collectionItem.tvPrice.text = bidList[position].price
            collectionItem.llItem.setOnClickListener { v: View? ->
                val intent = Intent(
                    this@UserCollectActivity,
                    CollectionDetailActivity::class.java
                )
                intent.putExtra("collectionId", bidList[position].collectionId)
                // Same combined normalList plus bidList count, sent as collectionNumber.
                intent.putExtra(
                    "collectionNumber",
                    (normalList.size + bidList.size).toString()
                )


                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return bidList.size
        }

        inner class BidCollectionViewHolder(binding: ItemCollectBinding) :
            BindingViewHolder<ItemCollectBinding>(binding)
    }

    // 定义适配器
    inner class SelledCollectionListAdapter :
        RecyclerView.Adapter<SelledCollectionListAdapter.SelledCollectionViewHolder>() {
        /**
         * Inflates the same ItemCollectBinding row as the other three adapters.
         */
        @NonNull
        override fun onCreateViewHolder(
            @NonNull parent: ViewGroup,
            viewType: Int,
        ): SelledCollectionViewHolder {
            val binding = ItemCollectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SelledCollectionViewHolder(binding)
        }

        /**
         * Binds selledList items with the tag and price shown.
         */
        override fun onBindViewHolder(
            @NonNull holder: SelledCollectionViewHolder,
            position: Int,
        ) {
            val item = selledList[position]
            val collectionItem = holder.binding
            val layoutSet = collectionItem.ivCollect.layoutParams
            // Same one-third-width image height as the other grids.
            layoutSet.height = ((ScreenUtils.getScreenWidth()
                    - ScreenUtil.dip2px(14f) * 2
                    - ScreenUtil.dip2px(10f) * 2) / 3).toFloat().toInt()
            collectionItem.ivCollect.layoutParams = layoutSet
            Glide.with(this@UserCollectActivity)
                .load(item.thumbnail[0])
                .apply(ImageOptions.roundedOptions(10))
                .into(collectionItem.ivCollect)
            collectionItem.tvName.text = selledList[position].collectionName
            collectionItem.tvBidTag.visibility = View.VISIBLE
            collectionItem.tvPrice.text = selledList[position].price
            // Unlike the other three adapters, this click sends only collectionId and no
            // collectionNumber extra.
            collectionItem.llItem.setOnClickListener { v: View? ->
                val intent = Intent(
                    this@UserCollectActivity,
                    CollectionDetailActivity::class.java
                )
                intent.putExtra("collectionId", selledList[position].collectionId)


                startActivity(intent)
            }
        }

        /**
         * Read by the RecyclerView after each notify, so it must match selledList at that moment.
         */
        override fun getItemCount(): Int {
            return selledList.size
        }

        inner class SelledCollectionViewHolder(binding: ItemCollectBinding) :
            BindingViewHolder<ItemCollectBinding>(binding)
    }
}
