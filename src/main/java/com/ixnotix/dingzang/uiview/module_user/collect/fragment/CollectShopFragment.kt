/*
 * Shows the user's collected shops as a paged list with pull-to-refresh and load-more, and opens a
 * shop page when a row is tapped. The fragment owns shopList, and the inner adapter reads it
 * directly. CollectionPresenter.loadShopList(pageNumber, pageSize) is called on a reset visit, on
 * a state-view retry, on pull-to-refresh and on load-more. Each result comes back through
 * showShopList, which fills shopList and notifies the adapter. The refreshing flag, set before a
 * pull-to-refresh request, tells showShopList to replace the rows instead of appending them.
 * shopsAdpter is lateinit and is set in initView, so every path that notifies it needs initView to
 * have run first.
 */
package com.ixnotix.dingzang.uiview.module_user.collect.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BindingViewHolder
import app.ui.binding.ImageTextBinding
import app.ui.binding.RefreshListPageBinding
import app.userinfo.collection.CollectionPresenter
import app.userinfo.collection.CollectionView
import app.network.NetworkUtil
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionLotListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionShopListInfoBean
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.ixnotix.dingzang.R

class CollectShopFragment: BaseFragment<RefreshListPageBinding, CollectionPresenter>(), CollectionView {
    lateinit var shopsAdpter: CollectShopAdapter

    /**
     * Only pull-to-refresh sets this. showShopList reads it to decide between replacing and
     * appending, then resets it to false.
     */
    var refreshing = false

    /**
     * A 1-based page index. It is reset to 1 on a reset visit, a retry and a pull-to-refresh, and
     * incremented before each load-more, so two load-mores after page 1 ask for pages 2 and 3.
     */
    private var pageNumber = 1
    private val pageSize = 10
    /**
     * The adapter shares this list by reference, so each change to it here is followed by
     * notifyDataSetChanged.
     */
    val shopList: MutableList<CollectionShopListInfoBean.DataBean.ListBean> = mutableListOf()

    inner class CollectShopAdapter() : RecyclerView.Adapter<CollectShopAdapter.ShopViewHolder>() {
        override fun getItemCount(): Int {
            return shopList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
            val v = ImageTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ShopViewHolder(v)
        }

        override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
            Glide.with(mActivity).load(shopList[position].headimg).into(holder.binding.icon1)
            holder.binding.label.text = shopList[position].shopName
            // The listener captures position as it was at bind time, so a tap reads the row that
            // was at that index when the view was bound.
            holder.binding.container.setOnClickListener {
                // The shop page opens only when shopId is non-empty, and the extra sent under the
                // key "shopId" is the row's memberId.
                if (!StringUtils.isEmpty(shopList[position].shopId)) {
                    val intent = Intent(mActivity, ShopInfoActivity::class.java)
                    intent.putExtra("shopType", "otherShop")
                    intent.putExtra("shopId", shopList[position].memberId)
                    startActivity(intent)
                }
            }
        }

        inner class ShopViewHolder(binding: ImageTextBinding) : BindingViewHolder<ImageTextBinding>(binding)
    }

    override fun createBinding(inflater: LayoutInflater?, group: ViewGroup?) = RefreshListPageBinding.inflate(layoutInflater)

    override fun initPresenter() {
        presenter = CollectionPresenter(this)
    }

    /**
     * Only a reset visit reloads. It empties the list, notifying the adapter only if rows were
     * shown, and then requests page 1. A visit without reset keeps the current rows and page.
     */
    override fun onUserVisible(reset: Boolean, isFirst: Boolean) {
        super.onUserVisible(reset, isFirst)
        if (reset) {
            if (shopList.isNotEmpty()) {
                shopList.clear()
                shopsAdpter.notifyDataSetChanged()
            }
            pageNumber = 1
            presenter.loadShopList(pageNumber, pageSize)
        }
    }

    override fun initView() {
        // On retry with a connection, page 1 is requested and the content state 0 is shown.
        // Without a connection, state 2 is shown. refreshing is not set here, so the result is
        // appended to any existing rows.
        binding.stateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(mActivity)){
                this.pageNumber = 1
                presenter.loadShopList(pageNumber, pageSize)
                binding.stateView.setViewState(0)
            }else {
                binding.stateView.setViewState(2)
            }
        }
        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(mActivity))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(mActivity))
        // finishRefresh(200) closes the header after 200 ms, whether or not the response has
        // arrived. Marking refreshing makes the incoming page replace the list.
        binding.refreshLayout.setOnRefreshListener { _ ->
            run {
                if (NetworkUtil.isInternetAvailable(mActivity)){
                    presenter.view.hideLoading()
                    pageNumber = 1
                    refreshing = true
                    presenter.loadShopList(pageNumber, pageSize)
                    binding.refreshLayout.finishRefresh(200)
                    presenter.view.showLoading()
                }else {
                    binding.refreshLayout.finishRefresh(200)
                    showMessage("网络连接失败，请检查您的网络！")
                }
            }
        }
        // pageNumber advances only when there is a connection, so an offline load-more does not
        // skip a page. refreshing stays false, so the new page is appended.
        binding.refreshLayout.setOnLoadMoreListener { _ ->
            run {
                if (NetworkUtil.isInternetAvailable(mActivity)){
                    presenter.view.hideLoading()
                    presenter.loadShopList(++pageNumber, pageSize)
                    binding.refreshLayout.finishLoadMore(400)
                    presenter.view.showLoading()
                }else {
                    binding.refreshLayout.finishLoadMore(400)
                    showMessage("网络连接失败，请检查您的网络！")
                }
            }
        }
        // The adapter is created after the listeners are set. The refresh and load-more paths
        // reach showShopList only through presenter responses.
        shopsAdpter = CollectShopAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = shopsAdpter
    }


    @SuppressLint("ResourceType")
    override fun showShopList(res: CollectionShopListInfoBean) {
        // Every result first switches the state view to content (state 0). State 3 below replaces
        // it only when no rows remain.
        binding.stateView.setViewState(0)
        val data = res.data
            // A non-empty page replaces the rows after a pull-to-refresh and is appended
            // otherwise. An empty page after a pull-to-refresh clears the rows. The empty state 3
            // with its image appears only when no rows are shown at all.
            if (refreshing) shopList.clear()
            if (data!=null && data.list.size>0){
                if (shopList.size>0 && refreshing) {
                    shopList.clear()
                }
                shopList.addAll(res.data.list)
                shopsAdpter.notifyDataSetChanged()
            } else if(shopList.size==0) {
                shopsAdpter.notifyDataSetChanged()
                // The empty state also sets the header to white and shows the empty-shop image
                // decoded from resources.
                binding.headerLayout.setBackgroundColor(resources.getColor(R.color.white))
                binding.stateView.setViewState(3)
                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.empty_shop_image, null)
                binding.stateView.setEmptyImageView(bitmap)
            }
        // The flag is cleared after each result, so later load-more pages append.
        refreshing = false
    }

    /**
     * This fragment displays only shop results, so lot results are ignored.
     */
    override fun showLotList(res: CollectionLotListInfoBean) {
    }
}
