/*
 * Turns shop-screen actions into request maps, sends them through ShopModel, and passes successful
 * results to ShopView. Each public method builds a string-to-string map and calls the matching
 * ShopModel method with an anonymous BaseCallback. That callback forwards the response to a view
 * method only when its code is 200. Every onStart and onFinish here is empty, so requests show no
 * loading state, and responses with any other code are dropped without telling the view.
 */
package app.shop.view

import app.base.BasePresenter
import app.callback.BaseCallback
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

/**
 * The view passed in is handed to BasePresenter, and the model comes from createModel.
 */
class ShopPresenter(view: ShopView) : BasePresenter<ShopView, ShopModel>(view) {
    /**
     * Returns a new ShopModel on each call, so the model's disposables belong to this presenter.
     */
    override fun createModel(): ShopModel {
        return ShopModel()
    }

    /**
     * The agreement key is sent under the key "key". Because model is accessed with ?., no request
     * is made while it is null.
     */
    fun loadRules(agreekey: String) {
        val paramMap = mapOf(
                "key" to agreekey
        )
        model?.fetchRules(paramMap, object : BaseCallback<RulesInfoBean>() {
            override fun onResult(res: RulesInfoBean) {
                // A code other than 200 leaves the view unchanged, with no error shown.
                if (200 == res.code) {
                    view.showRules(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {

            }
        })
    }


    /**
     * Takes no parameters, and a 200 response goes to showOssToken.
     */
    fun loadOssToken() {
        model?.fetchOssToken(object : BaseCallback<GetOssStsTokenBean>() {
            override fun onResult(res: GetOssStsTokenBean) {
                if (res.code == 200) {
                    view.showOssToken(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {

            }
        })
    }


    /**
     * The type value is fixed at "3", and the callers supply only member_ids and action. The whole
     * JSONObject reply goes to showShopData.
     */
    fun updateMembers(member_ids: String, action: String) {
        val paramMap = mapOf(
                "member_ids" to member_ids,
                "action" to action,
                "type" to "3"
        )
        model?.updateMemberAction(paramMap, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.showShopData(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {

            }
        })
    }


    /**
     * Sends shop_id through renewShop and shows the order with showShopOrderInfo, the same view
     * method loadLatestShopOrder uses.
     */
    fun loadShopOrder(shop_id: String) {
        val paramMap = mapOf("shop_id" to shop_id)
        model?.fetchShopOrder(paramMap, object : BaseCallback<ShopOPenOrderInfoBean>() {
            override fun onResult(res: ShopOPenOrderInfoBean) {
                if (res.code == 200) {
                    view.showShopOrderInfo(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Numbers become strings before sending, so page 1 with limit 20 goes out as "1" and "20".
     */
    fun loadCollections(page: Int, limit: Int, orderby: String, type: String, shop_member_id: String) {
        val paramMap = mapOf(
                "page" to page.toString(),
                "limit" to limit.toString(),
                "orderby" to orderby,
                "type" to type,
                "shop_member_id" to shop_member_id
        )
        model?.fetchCollectionList(paramMap, object : BaseCallback<CollectionListInfoUtilBean>() {
            override fun onResult(res: CollectionListInfoUtilBean) {
                if (res.code == 200) {
                    // The type decides how results are shown: "4" replaces the list through
                    // showCollectionList and "2" appends through showCollectionListMore. Any other
                    // type still sends the request, but nothing reaches the view.
                    if ("4" == type) {
                        view.showCollectionList(res)
                    } else if ("2" == type) {
                        view.showCollectionListMore(res)
                    }

                }
            }

            override fun onStart() {
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Both ints are sent as decimal strings, so level 3 and adcode 42 become "3" and "42".
     */
    fun loadAddress(level: Int, adcode: Int) {
        val paramMap = mapOf(
                "level" to level.toString(),
                "adcode" to adcode.toString()
        )
        model?.fetchAddress(paramMap, object : BaseCallback<UserChooseAddressInfoBean>() {
            override fun onResult(res: UserChooseAddressInfoBean) {
                if (res.code == 200) {
                    view.showChosenAddress(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * The id is sent under shop_member_id, and a 200 response goes to showBidShopInfo.
     */
    fun loadBidShop(shop_member_id: String) {
        val paramMap = mapOf(
                "shop_member_id" to shop_member_id
        )
        model?.fetchBidShop(paramMap, object : BaseCallback<BidShopInfoBean>() {
            override fun onResult(res: BidShopInfoBean) {
                if (res.code == 200) {
                    view.showBidShopInfo(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Each of the twelve arguments is sent under a key with the same name as the parameter, and
     * is_save is passed as a string. The presenter does no validation, so empty values are sent as
     * they are.
     */
    fun saveShop(shop_name: String,
                 shop_desc: String,
                 province_id: String,
                 city_id: String,
                 district_id: String,
                 name: String,
                 mobile: String,
                 address: String,
                 full_address: String,
                 signboard: String,
                 shop_img: String,
                 is_save: String) {
        val paramMap = mapOf(
                "shop_name" to shop_name,
                "shop_desc" to shop_desc,
                "province_id" to province_id,
                "city_id" to city_id,
                "district_id" to district_id,
                "name" to name,
                "mobile" to mobile,
                "address" to address,
                "full_address" to full_address,
                "signboard" to signboard,
                "shop_img" to shop_img,
                "is_save" to is_save
        )
        model?.saveShop(paramMap, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                // On success the only view call is onShopUpdated. The response body is not passed
                // to the view.
                if (res.getIntValue("code") == 200) {
                   view.onShopUpdated()
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {

            }
        })
    }


    /**
     * Takes no parameters, and the fee information goes to showShopOpenInfo.
     */
    fun loadShopOpenInfo() {
        model?.fetchShopOpenInfo(object : BaseCallback<ShopOpenInfoBean>() {
            override fun onResult(res: ShopOpenInfoBean) {
                if (res.code == 200) {
                    view.showShopOpenInfo(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }


    /**
     * Shares showShopOrderInfo with loadShopOrder, so the view cannot tell which request produced
     * a given order.
     */
    fun loadLatestShopOrder() {
        model?.fetchLatestShopOrder(object : BaseCallback<ShopOPenOrderInfoBean>() {
            override fun onResult(res: ShopOPenOrderInfoBean) {
                if (res.code == 200) {
                    view.showShopOrderInfo( res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }


    /**
     * The argument named shop_member_id is sent under the key shop_id, unlike loadBidShop, which
     * uses shop_member_id.
     */
    fun loadShopInfo(shop_member_id:String) {
        val paramMap = mapOf(
                "shop_id" to shop_member_id
        )
        model?.fetchShopInfo(paramMap,object : BaseCallback<ShopInfoBean>() {
            override fun onResult(res: ShopInfoBean) {
                if (res.code==200){
                    view.showShopInfo( res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Takes no parameters, and a 200 response goes to showUserInfo.
     */
    fun loadUserInfo() {
        model?.fetchUserInfo( object : BaseCallback<UserInfoBean>() {
            override fun onResult(res: UserInfoBean) {
                if (res.code==200){
                    view.showUserInfo(res)
                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }

}
