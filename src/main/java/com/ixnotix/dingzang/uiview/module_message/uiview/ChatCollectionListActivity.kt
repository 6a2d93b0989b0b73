/*
 * Lists a member's collection items one page at a time through MinePresenter and hands the item
 * the user taps back to the calling screen. parseIntent reads memberId first, initPresenter then
 * requests page 1, and pull-to-refresh, load-more and the state view's retry request later pages
 * or page 1 again; each skips the request when memberId is empty. Results arrive in
 * showCollections, which appends to or replaces collectionList, the list the inner adapter reads
 * directly. Tapping an item returns it as JSON under result code 12 and closes the screen.
 */
package com.ixnotix.dingzang.uiview.module_message.uiview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

import app.base.BindingViewHolder
import app.ui.binding.ItemCollectionBinding
import app.ui.binding.PagedRefreshBinding
import app.ui.mine.mvp.MinePresenter
import app.ui.mine.mvp.MineView
import app.image2.ImageOptions
import app.network.NetworkUtil
import app.text.GsonFactory
import app.text.StringUtils2 as StringUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout

class ChatCollectionListActivity : BaseActivity<PagedRefreshBinding, MinePresenter>(), MineView{

    lateinit var collectionAdapter: UserCollectionListAdapter
    /**
     * Set by onRefresh so that the next result in showCollections replaces the list instead of
     * appending to it; cleared after every result.
     */
    private var refreshing = false

    /**
     * Pages are numbered from 1; refresh and retry reset it to 1, and load-more increments it
     * before requesting.
     */
    private var pageIndex = 1
    private val pageSize = 10

    /**
     * Shared with the adapter, which reads it by position, so each change must be followed by a
     * notify call on collectionAdapter.
     */
    var collectionList = mutableListOf<CollectionListInfoUtilBean.DataBean.ListBean>()

    /**
     * Stays empty when the intent has no userMemberId, and then no collection request is sent.
     */
    private var memberId = ""

    override fun parseIntent() {
        binding.titleBar.titleText.setText("藏品列表 ")
        binding.titleBar.backButton.setOnClickListener (this::onBackClicked)
        if (!StringUtil.isEmpty(
                intent.getStringExtra("userMemberId")
            )
        ) {
            memberId = intent.getStringExtra("userMemberId").toString()
        }


    }

    private fun onBackClicked(view: View) {
        onFinish2()
    }

    override fun initView() {
        binding.stateView.setMultiStateViewLisener {
            onRetry()
        }
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMore(it)
        }
        collectionAdapter = UserCollectionListAdapter()
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ChatCollectionListActivity)
            adapter = collectionAdapter
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isInternetAvailable(this@ChatCollectionListActivity)) {
            refreshing = true
            pageIndex = 1
            if (!StringUtil.isEmpty(
                    memberId
                )
            ) {
                presenter.fetchCollections(
                    pageIndex,
                    pageSize, memberId
                )
            }
            // The refresh header is closed after a 200 ms delay right away, not when the response
            // comes back.
            binding.refreshLayout.finishRefresh(200)
        } else {
            binding.refreshLayout.finishRefresh(200)
            showMessage("网络连接失败，请检查您的网络！")
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isInternetAvailable(this@ChatCollectionListActivity)) {
            // The page number moves forward before the request, so the first load-more asks for
            // page 2.
            pageIndex++
            if (!StringUtil.isEmpty(
                    memberId
                )
            ) {
                presenter.fetchCollections(
                    pageIndex,
                    pageSize, memberId
                )
            }
            binding.refreshLayout.finishLoadMore(400)
            presenter.view.showLoading()
        } else {
            binding.refreshLayout.finishLoadMore(400)
            showMessage("网络连接失败，请检查您的网络！")
        }
    }


    private fun onRetry() {
        if (NetworkUtil.isInternetAvailable(this@ChatCollectionListActivity)) {
            pageIndex = 1
            //获取藏品列表
            if (!StringUtil.isEmpty(
                    memberId
                )
            ) {
                presenter.fetchCollections(
                    pageIndex,
                    pageSize, memberId
                )
            }
            // State 0 is the same one showCollections sets on results; with no network, state 2 is
            // shown instead.
            binding.stateView.setViewState(0)

        } else {
            showMessage("网络连接不可用，请检查网络")
            binding.stateView.setViewState(2)
        }
    }

    inner class UserCollectionListAdapter :
        RecyclerView.Adapter<UserCollectionListAdapter.CollectionViewHolder>() {

        override fun getItemCount(): Int {
            return collectionList.size
        }

        override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
            val bean = collectionList[position]
            Glide.with(this@ChatCollectionListActivity)
                .load(bean.imgs[0])
                .apply(ImageOptions.roundedOptions(5))
                .into(holder.binding.image)
            holder.binding.nameText.text = bean.collectionName
            holder.binding.priceText.text = bean.price.toString()

            holder.binding.container.setOnClickListener {
                // The position is captured when the row is bound, so the item read here is
                // whatever sits at that index when the row is tapped.
                val sellerInfoBean = collectionList[position]
                val sellerInfoJson = GsonFactory.createGson().toJson(sellerInfoBean)
                val intent = Intent()
                intent.putExtra("chooseCollection",sellerInfoJson)
                // The caller receives result code 12 with the item serialized by Gson under the
                // key chooseCollection.
                setResult(12,intent)
                finish()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
            return CollectionViewHolder(
                ItemCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        inner class CollectionViewHolder(binding: ItemCollectionBinding) :
            BindingViewHolder<ItemCollectionBinding>(binding)
    }

    override fun showLoading() {
        super<MineView>.showLoading()
    }

    override fun createBinding(): PagedRefreshBinding {
        return PagedRefreshBinding.inflate(layoutInflater)
    }

    override fun onFinish2() {
        super<MineView>.onFinish2()
    }

    override fun showMessage(message: String) {
        super<MineView>.showMessage(message)
    }

    override fun showCollections(res: CollectionListInfoUtilBean) {
        binding.stateView.setViewState(0)
        // Only a non-null, non-empty page changes the list.
        if (res.data != null && res.data.list.isNotEmpty()) {

            // The list is cleared only for a refresh, so load-more pages add to it: a refresh
            // giving 10 items followed by a second page of 10 leaves 20.
            if (collectionList.size > 0 && refreshing) {
                collectionList.clear()
            }
            collectionList.addAll(res.data.list)
            collectionAdapter.notifyDataSetChanged()
            refreshing = false
        } else {
            // An empty page shows the empty state, state 3 with a no-data image, only when no
            // items are listed yet, so an empty later page keeps the items already shown.
            if (collectionList.size == 0) {
                binding.stateView.setViewState(3)
                //设置缺省图片
                val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_no_search_data)
                binding.stateView.setEmptyImageView(bitmap)
            }
            refreshing = false
        }
    }

    /**
     * MineView requires these callbacks; this screen only uses collection results, so they do
     * nothing.
     */
    override fun showSystemMessages(res: SystemMsgListBean) {

    }

    override fun showMessageList(res: MsgListInfoBean) {

    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showImSign(res: GetTXIMSignBean) {

    }

    /**
     * The first page loads here once parseIntent, which runs first, has filled in memberId.
     */
    override fun initPresenter() {
        // The presenter is created here, before the first request; the refresh, load-more and
        // retry handlers also call through it.
        presenter = MinePresenter(this)
        //获取藏品列表
        if (!StringUtil.isEmpty(
                memberId
            )
        ) {
            presenter.fetchCollections(
                pageIndex,
                pageSize, memberId
            )
        }
    }
}
