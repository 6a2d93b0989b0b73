/*
 * Declares what a shop screen must display, mostly as typed response beans for shop, bid,
 * collection, order, user, upload token, rules and address data.
 */
package app.shop.view

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOPenOrderInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOpenInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean

import app.base.BaseView

interface ShopView : BaseView {

    fun showShopOpenInfo(info: ShopOpenInfoBean)
    fun showShopInfo(info: ShopInfoBean)
    //获取拍卖信息
    fun showBidShopInfo(info: BidShopInfoBean)
    fun showCollectionList(info: CollectionListInfoUtilBean)
    /**
     * Shares its parameter type with showCollectionList, so the two differ only in how an
     * implementation treats the data.
     */
    fun showCollectionListMore(info: CollectionListInfoUtilBean)
    fun showShopOrderInfo(info: ShopOPenOrderInfoBean)
    /**
     * Takes a raw fastjson JSONObject instead of a bean, so the implementation reads fields by
     * key.
     */
    fun showShopData(info: JSONObject)
    fun showUserInfo(info: UserInfoBean)
    fun showOssToken(info: GetOssStsTokenBean)
    fun showRules(info: RulesInfoBean)
    fun showChosenAddress(info: UserChooseAddressInfoBean)
    /**
     * Carries no data and serves only as a signal to the screen.
     */
    fun onShopUpdated()
}
