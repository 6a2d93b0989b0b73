/*
 * Shows one shop, loaded either as the user's own shop or as another member's shop, and hosts its
 * two lot lists as fragments. parseIntent fixes shopId and shopType first, and initPresenter then
 * picks the request from shopType. Whichever answer arrives, showShopInfo or showBidShopInfo,
 * fills the card through showShop, which also creates the fragments the first time. Taps on the
 * first two rows switch lists through showList, and the owner-only rows pass shopId, shopName and
 * shopCloseTime on to the renewal and editing pages.
 */
package com.ixnotix.dingzang.uiview.module_shop.uiview

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.format.DateFormatUtil
import app.image2.ImageOptions
import app.prefs.PrefsUtil
import app.shop.view.ShopPresenter
import app.shop.view.ShopView
import app.text.StringUtils2
import app.ui.binding.UserCardBinding
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOPenOrderInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOpenInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_shop.fragment.ShopBidFragment
import com.ixnotix.dingzang.uiview.module_shop.fragment.ShopDirectBuyFragment

/**
 * A shop's page: its card (image, name, description) over its lots, auction lots (竞买) and
 * fixed-price lots (议价) in two switchable lists. "shopType" "selfShop" is the user's own shop,
 * "shopId" then holds its shop id and the page also offers renewal and editing; "otherShop" passes
 * the owner's member id as "shopId". Without extras (renewing an expired shop) it shows the
 * user's own shop.
 */
class ShopInfoActivity : BaseActivity<UserCardBinding, ShopPresenter>(), ShopView {

    /**
     * Holds the shop id for the user's own shop and the owner's member id for anyone else's;
     * shopType says which.
     */
    private var shopId = ""
    private var shopType = ""
    private var shopName = ""
    /**
     * Expiry time in seconds, since showShop multiplies it by 1000 before formatting. Only the
     * own-shop answer sets it, so another member's shop keeps 0 and shows no date.
     */
    private var shopCloseTime = 0
    /**
     * Empty until showShop first runs. After that it holds the auction list at index 0 and the
     * fixed-price list at index 1, which match the indices the first and second rows pass to
     * showList.
     */
    private var lists: List<Fragment> = emptyList()

    override fun createBinding(): UserCardBinding = UserCardBinding.inflate(layoutInflater, null, false)

    override fun parseIntent() {
        shopId = intent.getStringExtra("shopId") ?: ""
        shopType = intent.getStringExtra("shopType") ?: ""
        // A missing shop id means the user's own shop. The id then comes from the cached user
        // info, or from the saved "SHOPID" preference when the cache, its basicInfo or its shopId
        // is null.
        if (StringUtils2.isEmpty(shopId)) {
            shopType = "selfShop"
            shopId = UserInfoCache.get(CacheConstants.USER_INFO_CACHE_NAME, UserInfoBean.DataBean::class.java)
                ?.basicInfo?.shopId ?: PrefsUtil.getString("SHOPID")
        }
    }

    override fun initPresenter() {
        presenter = ShopPresenter(this)
        // Only "selfShop" is loaded by shop id. Any other shopType, including an empty one, goes
        // through the bid-shop request, which takes a member id.
        if ("selfShop" == shopType) presenter.loadShopInfo(shopId) else presenter.loadBidShop(shopId)
    }

    override fun initView() {
        binding.icon.setOnClickListener { onFinish2() }
        label(binding.firstRow, "竞买")
        label(binding.secondRow, "议价")
        label(binding.thirdRow, "店铺续费")
        label(binding.fourthRow, "编辑店铺")
        // The renewal and editing rows appear only on the user's own shop.
        val own = if ("selfShop" == shopType) View.VISIBLE else View.GONE
        binding.thirdRow.visibility = own
        binding.fourthRow.visibility = own
        // fifthRow is emptied of any layout children before it becomes the container for the list
        // fragments.
        binding.fifthRow.removeAllViews()
    }

    /**
     * Sets the text of the row's first child. A row whose first child is not a TextView keeps its
     * text.
     */
    private fun label(row: LinearLayout, text: String) {
        (row.getChildAt(0) as? TextView)?.text = text
    }

    override fun initListeners() {
        binding.firstRow.setOnClickListener { showList(0) }
        binding.secondRow.setOnClickListener { showList(1) }
        binding.thirdRow.setOnClickListener {
            val intent = Intent(this, ShopVipRechargeActivity::class.java)
            intent.putExtra("shopId", shopId)
            intent.putExtra("shopName", shopName)
            // The expiry goes as a string of seconds, and it is "0" if the shop info has not
            // arrived yet.
            intent.putExtra("shopVipCloseTime", shopCloseTime.toString())
            startActivity(intent)
        }
        binding.fourthRow.setOnClickListener {
            val intent = Intent(this, ShopEditActivity::class.java)
            intent.putExtra("editType", "1")
            startActivity(intent)
        }
    }

    /** Shows the card and, the first time, adds the two lot lists for the owner's member id. */
    private fun showShop(memberId: String, name: String?, image: String?, desc: String?) {
        shopName = name ?: ""
        binding.nameText.text = shopName
        binding.descText.text = desc ?: ""
        Glide.with(this).load(image).apply(ImageOptions.roundedOptions(10)).into(binding.avatar)
        // A non-positive expiry leaves levelText unchanged. For example, 1700000000 seconds
        // becomes 1700000000000 ms before it is formatted as yyyy-MM-dd.
        if (shopCloseTime > 0) {
            binding.levelText.text = "到期时间：" + DateFormatUtil.formatDate(shopCloseTime * 1000L, "yyyy-MM-dd")
        }
        // On a second shop answer, such as a reload, this guard lets the card refresh but never
        // adds the fragments again.
        if (lists.isEmpty()) {
            val bid = ShopBidFragment()
            bid.setMemberId(memberId)
            val directBuy = ShopDirectBuyFragment()
            directBuy.setShopMemberId(memberId)
            lists = listOf(bid, directBuy)
            // Both fragments share one container. Hiding the fixed-price list leaves the auction
            // list as the one shown first.
            supportFragmentManager.beginTransaction()
                .add(binding.fifthRow.id, bid)
                .add(binding.fifthRow.id, directBuy)
                .hide(directBuy)
                .commit()
        }
    }

    private fun showList(index: Int) {
        // A tap before any shop answer has arrived does nothing, because no fragments exist yet.
        if (lists.isEmpty()) return
        val transaction = supportFragmentManager.beginTransaction()
        // Exactly one fragment ends up visible. For example, index 1 shows the fixed-price list
        // and hides the auction list.
        lists.forEachIndexed { i, fragment -> if (i == index) transaction.show(fragment) else transaction.hide(fragment) }
        transaction.commit()
    }

    override fun showShopInfo(info: ShopInfoBean) {
        // A reply without data or without a shop leaves the page as it is.
        val shop = info.data?.shop ?: return
        shopCloseTime = shop.shopCloseTime
        // The owner's member id, turned into a string, feeds the lot lists. shopId does not.
        showShop(shop.memberId.toString(), shop.shopName, shop.shopImg, shop.shopDesc)
    }

    override fun showBidShopInfo(info: BidShopInfoBean) {
        val shop = info.data?.shop ?: return
        // This answer sets no expiry, so shopCloseTime stays 0 and no date is shown.
        showShop(shop.memberId, shop.shopName, shop.shopImg, shop.shopDesc)
    }

    /**
     * The remaining ShopView callbacks have nothing to do on this page.
     */
    override fun showShopOpenInfo(info: ShopOpenInfoBean) {}

    override fun showCollectionList(info: CollectionListInfoUtilBean) {}

    override fun showCollectionListMore(info: CollectionListInfoUtilBean) {}

    override fun showShopOrderInfo(info: ShopOPenOrderInfoBean) {}

    override fun showShopData(info: JSONObject) {}

    override fun showUserInfo(info: UserInfoBean) {}

    override fun showOssToken(info: GetOssStsTokenBean) {}

    override fun showRules(info: RulesInfoBean) {}

    override fun showChosenAddress(info: UserChooseAddressInfoBean) {}

    override fun onShopUpdated() {}
}
