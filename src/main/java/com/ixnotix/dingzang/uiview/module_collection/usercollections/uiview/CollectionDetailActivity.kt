/*
 * Shows one collection item and drives listing it for sale, taking it down, editing and deleting
 * it. onResume asks CollectionManagePresenter for the detail, and the presenter answers through
 * the CollectionManageView callbacks. showCollectionDetail then fills the labels, the thumbnail
 * banner and the full-size image list, and sets the action label text from the status. Clicking
 * the action button branches on that label text. The listing path checks the cached user's shop
 * state and addresses, then chains the type popup into the direct-buy or bid popup, whose
 * listeners send the price to the presenter. The popups are lateinit, so configureView must run
 * before any of them is shown or dismissed.
 */
package com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.ui.binding.BannerHeaderBinding
import app.collection.manage.CollectionManagePresenter
import app.collection.manage.CollectionManageView
import app.activitystack.ActivityStack
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.text.StringUtils2
import app.dialog.DialogBuilder
import cc.shinichi.library.ImagePreview
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDetailInfoBean
import com.ixnotix.dingzang.model.dc.collection.CollectionUploadSucBean
import com.ixnotix.dingzang.model.dc.collection.UserCollectionListBean
import com.ixnotix.dingzang.model.dc.main.CustomData
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopEditActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopInfoActivity
import com.ixnotix.dingzang.uiview.module_shop.uiview.ShopOpenActivity
import com.ixnotix.dingzang.uiview.module_user.address.uiview.AddressListActivity
import com.ixnotix.dingzang.utils.easypopup.collection.CollectionBidPopup
import com.ixnotix.dingzang.utils.easypopup.collection.CollectionDirectBuyPopup
import com.ixnotix.dingzang.utils.easypopup.collection.CollectionEditPopup
import com.ixnotix.dingzang.utils.easypopup.collection.CollectionTypePopup
import com.bumptech.glide.Glide
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZViewHolder

class CollectionDetailActivity : BaseActivity<BannerHeaderBinding, CollectionManagePresenter>(),
CollectionManageView, CollectionEditPopup.EditListener, CollectionDirectBuyPopup.OnSureListener,
    CollectionBidPopup.BidListener, CollectionTypePopup.TypeListener {

    /**
     * All four popups are created and given their listeners in configureView; touching one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var  editPopup: CollectionEditPopup
    lateinit var typePopup: CollectionTypePopup
    lateinit var directBuyPopup: CollectionDirectBuyPopup
    lateinit var bidPopup: CollectionBidPopup
    /**
     * Stays empty when the intent has no id; onResume then never loads the detail, and edit,
     * delete and price calls receive the empty string.
     */
    private var collectionId: String = ""
    /**
     * Kept as text and parsed with toInt in showAddressList, where non-numeric text throws
     * NumberFormatException.
     */
    private var collectionNumber: String = ""
    /**
     * Set only when a detail response has a non-empty auctionId, so a later response without one
     * leaves the earlier value in place.
     */
    private var auctionId:String = ""
    /**
     * Rebuilt from the thumbnail list on every detail response and handed to the banner as its
     * pages.
     */
    private var bannerData: MutableList<CustomData> = java.util.ArrayList()
    /**
     * Full-size images opened by the preview; a banner page's position is used as the index into
     * this list, so it assumes thumbnails and imgs share order.
     */
    val imageUrls: MutableList<String> = java.util.ArrayList()

    override fun createBinding(): BannerHeaderBinding {
        return BannerHeaderBinding.inflate(layoutInflater)
    }

    override fun configureView() {
        editPopup = CollectionEditPopup(this)
        editPopup.setOnEditListener(this)
        typePopup = CollectionTypePopup(this)
        typePopup.setOnTypeListener(this)
        directBuyPopup = CollectionDirectBuyPopup(this)
        directBuyPopup.setOnSureListener(this)
        bidPopup = CollectionBidPopup(this)
        bidPopup.setListener(this)

        binding.titleBar.ivRight.setOnClickListener {
            editPopup.show(it)
        }

        // The button toggles between listing and taking down the collection
        binding.container.setOnClickListener {
            if ("上架" == binding.label7.text.toString()) {
                // The !! throws if the cache holds no user info; the login state is not checked
                // here.
                val userBean = UserInfoCache.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean::class.java)!!
                // An empty or "0" shopId means no shop: status 2 asks to renew, while status 0 and
                // every other status go on to the address check.
                if (StringUtils2.isEmpty(userBean.basicInfo.shopId) || "0" == userBean.basicInfo.shopId) {
                    if (userBean.basicInfo.shopStatus == 0) {
                        // The address list comes back through showAddressList, which picks the
                        // next step.
                        presenter.loadUserAddresses(1, 10)
                    } else {
                        if (2 == userBean.basicInfo.shopStatus) {
                            DialogBuilder.create().title("温馨提示")
                                .message("您的店铺已过期，是否立即去重新续费店铺？")
                                .onCancel {

                                }
                                .onConfirm {
                                    startActivity(Intent(this, ShopInfoActivity::class.java))
                                    onFinish2()
                                }
                                .show(supportFragmentManager)
                        } else {
                            presenter.loadUserAddresses(1, 10)
                        }
                    }
                } else {
                    // A user with a shop skips the address and collection-count checks but must
                    // have saved shop info first.
                    if (userBean.basicInfo.shopIsSave == 0) {
                        DialogBuilder.create().title("温馨提示")
                            .message("上架藏品需要先编辑店铺信息，是否确定立即去编辑信息？")
                            .onCancel {

                            }
                            .onConfirm {
                                val intent = Intent(this, ShopEditActivity::class.java)
                                // identifyStatus is passed as its string form under the editType
                                // key.
                                intent.putExtra("editType", userBean.basicInfo.identifyStatus.toString())
                                startActivity(intent)
                                onFinish2()
                            }
                            .show(supportFragmentManager)
                        // Returning here keeps the type popup from opening under the dialog.
                        return@setOnClickListener
                    }
                    typePopup.show(it)
                }
            }else if ("下架" == binding.label7.text.toString()) {
                DialogBuilder.create().title("下架")
                    .message("确定要下架当前藏品吗？")
                    .onCancel {

                    }
                    .onConfirm {
                        // With no auction id known, confirming the take-down sends nothing.
                        if (!StringUtils2.isEmpty(auctionId)) {
                            presenter.operateAuction(auctionId)
                        }
                    }
                    .show(supportFragmentManager)
            }
        }

    }

    override fun initView() {
        binding.titleBar.tvTitle.text = "详情"
        binding.titleBar.ivRight.visibility = View.VISIBLE
        binding.titleBar.ivRight.setImageResource(R.drawable.icon_detail_edit)
        binding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        // Each extra is optional; a missing or empty one keeps the field's empty default.
        if (!StringUtils2.isEmpty(intent.getStringExtra("collectionId"))) {
            collectionId = intent.getStringExtra("collectionId")!!
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("collectionNumber"))) {
            collectionNumber = intent.getStringExtra("collectionNumber")!!
        }
    }

    /**
     * Opens the edit screen for the same id; the new data shows because onResume reloads when this
     * screen returns.
     */
    override fun onEdit() {
        editPopup.dismiss()
        val intent = Intent(this@CollectionDetailActivity, CollectionEditActivity::class.java)
        intent.putExtra("collectionId", collectionId)
        intent.putExtra("collectType", "editCollection")
        startActivity(intent)
    }

    override fun onDelete() {
        editPopup.dismiss()
        DialogBuilder.create().title("温馨提示")
            .message("是否确认删除该藏品，删除后将不可再复原")
            .onCancel {

            }
            .onConfirm {
                presenter.deleteCollection(collectionId)
            }
            .show(supportFragmentManager)
    }

    /**
     * The type popup is closed before the direct-buy popup opens, both anchored on the action
     * button.
     */
    override fun onDirect() {
        typePopup.dismiss()
        directBuyPopup.show(binding.container)
    }

    override fun onSure(money: String, fuelMode: Boolean, fuelCost: String) {
        directBuyPopup.dismiss()
        // The flag is sent as "0" when fuelMode is set, "1" otherwise
        presenter.updateCollectionPrice(
            collectionId, money, ((if (fuelMode) 0 else 1).toString() + ""), fuelCost
        )
    }

    override fun onBid() {
        typePopup.dismiss()
        bidPopup.showPopup(binding.container)
    }

    /**
     * Bid listener: the fuel flag uses the same inverted mapping as the direct-buy price, but
     * priceMode maps straight; fuelMode=true with priceMode=true sends "0" then "1".
     */
    override fun onConfirm(
        startMoney: String, addMoney: String, fuelMode: Boolean, priceMode: Boolean, fuelCost: String,
        startime: String, endTime: String
    ) {
        bidPopup.dismiss()
        presenter.updatePriceAndShipping(
            collectionId, startMoney, addMoney, startime, endTime, (if (fuelMode) 0 else 1).toString() + "", fuelCost, (if (priceMode) 1 else 0).toString() + ""
        )
    }

    override fun initPresenter() {
        presenter = CollectionManagePresenter(this)
    }

    /**
     * Any presenter error opens the edit screen for this collection instead of showing a message.
     */
    override fun onError() {
        val intent = Intent(this@CollectionDetailActivity, CollectionEditActivity::class.java)
        intent.putExtra("collectionId", collectionId)
        intent.putExtra("collectType", "editCollection")
        startActivity(intent)
    }

    /**
     * The empty callbacks here exist only to satisfy the shared CollectionManageView interface;
     * this screen ignores those results.
     */
    override fun showOssToken(res: GetOssStsTokenBean) {
    }

    override fun showMainCategories(res: MainCategoryBean) {
    }

    override fun showCollectionDating(res: CollectionDatingBean) {
    }

    override fun onUploadSuccess(res: CollectionUploadSucBean) {
    }

    override fun showRefundedCollections(res: UserCollectionListBean) {
    }

    override fun showUnlistedCollections(res: UserCollectionListBean) {
    }

    override fun showSoldCollections(res: UserCollectionListBean) {
    }

    override fun showListedCollections(res: UserCollectionListBean) {
    }

    /**
     * Closes open UserCollectActivity instances by class name and starts a fresh one, so only one
     * of them stays on the stack.
     */
    override fun onPriceUpdated() {
        ActivityStack.finishByClassName(UserCollectActivity::class.java.name)
        startActivity(Intent(this, UserCollectActivity::class.java))
        onFinish2()
    }

    override fun showAddressList(res: UserAddressListInfoBean) {
        val  list = res.data
        // No saved address blocks listing and offers the address screen instead.
        if (list.isEmpty()) {
            DialogBuilder.create().title("温馨提示")
                .message("上架藏品需要先添加收货地址，是否确定立即去添加收货地址？")
                .onCancel {

                }
                .onConfirm {
                    startActivity(Intent(this@CollectionDetailActivity, AddressListActivity::class.java))
                    onFinish2()
                }
                .show(supportFragmentManager)
            return
        }
        // With no collection count, nothing opens at all. "2" or more asks the user to open a
        // shop; "1" goes on to the type popup.
        if (!StringUtils2.isEmpty(collectionNumber)) {
            if (collectionNumber.toInt() >= 2) {
                DialogBuilder.create().title("温馨提示")
                    .message("开通店铺即可出售更多藏品，是否立即去开通店铺？")
                    .onCancel {

                    }
                    .onConfirm {
                        startActivity(Intent(this@CollectionDetailActivity, ShopOpenActivity::class.java))
                        onFinish2()
                    }
                    .show(supportFragmentManager)
                return
            }
            // Anchored on the root view, unlike the shop path, which anchors on the clicked
            // button.
            typePopup.show(binding.root)
        }
    }

    override fun showCollectionDetail(res: CollectionDetailInfoBean) {
        // A null data payload leaves every view and field as it was.
        if (res.data != null) {
            setupBanner(res)

            // Cleared first so repeated loads from onResume replace the list instead of appending
            // duplicates.
            if (imageUrls.isNotEmpty()) imageUrls.clear()
            val imgs = res.data.imgs
            imageUrls.addAll(imgs)

            val collectionDetail = res.data
            if (!StringUtils2.isEmpty(collectionDetail.collectionName)) {
                binding.label5.text = collectionDetail.collectionName
                binding.label5.visibility = View.VISIBLE
            }else {
                binding.label5.visibility = View.GONE
            }
            // The price is set even when empty, unlike the other labels, which hide.
            binding.label4.text = collectionDetail.price

            if (!StringUtils2.isEmpty(collectionDetail.appearance)) {
                binding.label6.text = collectionDetail.appearance
                binding.label6.visibility = View.VISIBLE
            }else {
                binding.label6.visibility = View.GONE
            }

            if (!StringUtils2.isEmpty(collectionDetail.spec)) {
                binding.label3.text = collectionDetail.spec
                binding.label3.visibility = View.VISIBLE
            }else {
                binding.label3.visibility = View.GONE
            }

            if (!StringUtils2.isEmpty(collectionDetail.collectionDatingName)) {
                binding.label2.text = collectionDetail.collectionDatingName
                binding.label2.visibility = View.VISIBLE
            }else {
                binding.label2.visibility = View.GONE
            }

            if (!StringUtils2.isEmpty(collectionDetail.collectionDesc)) {
                binding.label1.text = collectionDetail.collectionDesc
                binding.label1.visibility = View.VISIBLE
            }else {
                binding.label1.visibility = View.GONE
            }

            if (!StringUtils2.isEmpty(collectionDetail.auctionId)) {
                auctionId = collectionDetail.auctionId
            }

            // The status decides whether the action button and the edit icon are shown
            val collectionStatus = collectionDetail.collectionStatus
            // Any status other than 0, 4, 5 or 6 leaves the label text and visibility from the
            // layout or the previous load unchanged.
            when (collectionStatus) {
                0 -> {
                    binding.label7.text = "上架"
                    binding.container.visibility = View.VISIBLE
                    binding.titleBar.ivRight.visibility = View.VISIBLE
                }
                4,5 -> {
                    binding.container.visibility = View.GONE
                    binding.titleBar.ivRight.visibility = View.INVISIBLE
                }
                6 -> {
                    binding.label7.text = "下架"
                    binding.container.visibility = View.VISIBLE
                    binding.titleBar.ivRight.visibility = View.INVISIBLE
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in the edit screen or elsewhere appear on
        // return.
        if (!StringUtils2.isEmpty(collectionId)) {
            presenter.loadCollectionDetail(collectionId)
        }
    }

    fun setupBanner(res: CollectionDetailInfoBean) {
        // Cleared so each response shows only its own thumbnails.
        if (bannerData.size > 0) bannerData.clear()
        for (picUrl in  res.data.thumbnail) {
            val customData = CustomData(picUrl, "", "", "Banner", true)
            bannerData.add(customData)
        }
        // Pages advance every 5000 ms with a 1000 ms page animation, and the indicator is centred
        // with no padding.
        binding.banner.setDelayedTime(5000)
        binding.banner.setIndicatorVisible(true)
        binding.banner.setIndicatorRes(R.drawable.banner_item_undefal, R.drawable.banner_item_seleftal)
        binding.banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER)
        binding.banner.setIndicatorPadding(0, 0, 0, 0)
        binding.banner.setDuration(1000)
        // The factory lambda builds a new BannerImageHolder for each page.
        binding.banner.setPages(bannerData) { BannerImageHolder() }
    }

    /**
     * An inner class, so it can reach the activity's context and the imageUrls list for the
     * preview.
     */
    inner class BannerImageHolder : MZViewHolder<CustomData> {
        lateinit var imageView: ImageView
        override fun createView(context: Context?): View {
            // Inflated with a null parent, so the banner attaches the view itself.
            val view: View = LayoutInflater.from(this@CollectionDetailActivity).inflate(R.layout.item_user_uncollect, null)
            imageView = view.findViewById(R.id.iv_result)
            return view
        }

        override fun onBind(context: Context?, position: Int, data: CustomData?) {
            // The !! assumes the banner never binds a null item; a null one throws.
            Glide.with(this@CollectionDetailActivity).load(data!!.url).into(imageView)
            // Tapping a page opens the full-size list at the same index, with the download button
            // hidden.
            imageView.setOnClickListener {
                ImagePreview.getInstance()
                    .setContext(this@CollectionDetailActivity)
                    .setIndex(position)
                    .setShowDownButton(false)
                    .setImageList(imageUrls)
                    .start()
            }
        }
    }

}
