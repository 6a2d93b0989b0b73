/*
 * Builds request parameter maps from plain arguments, passes them to AddressModel, and forwards
 * results to AddressView. Every callback acts only when the response code equals 200, and its
 * onStart and onFinish are empty, so no loading state or error message reaches the view from here.
 * Calls go through model?, so nothing happens when the model is null.
 */
package app.useraddress

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean

class AddressPresenter(view: AddressView) : BasePresenter<AddressView, AddressModel>(view) {
    override fun createModel(): AddressModel {
        return AddressModel()
    }

    fun addAddress(mobile: String, name: String, province_id: String, city_id: String, district_id: String, address: String, full_address: String, is_default: String, district_name: String, community_name: String, community_id: String) {
        // All eleven fields go as strings under their parameter names; is_default, for example, is
        // passed exactly as the caller formats it.
        val maps = mapOf<String, String>("mobile" to mobile, "name" to name, "province_id" to province_id, "city_id" to city_id, "district_id" to district_id,
                "address" to address, "full_address" to full_address, "is_default" to is_default, "district_name" to district_name, "community_name" to community_name, "community_id" to community_id)
        model?.addAddress(maps, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                // getIntValue yields 0 when code is absent, so such responses are dropped like any
                // other non-200 result.
                if (res.getIntValue("code") == 200) {
                    view.onSaveResult(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    fun queryRegion(level: Int, adcode: Int) {
        // Both integers become decimal strings; for example, level 2 and adcode 110000 give
        // {level="2", adcode="110000"}.
        val maps = mapOf<String, String>("level" to level.toString(), "adcode" to adcode.toString())
        model?.queryRegion(maps, object : BaseCallback<UserChooseAddressInfoBean>() {
            override fun onResult(res: UserChooseAddressInfoBean) {
                if (res.code == 200) {
                    view.showRegions(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    fun queryAddressList(page: Int, limit: Int) {
        // For page 1 and limit 20 the map is {page="1", limit="20"}; no bounds are checked.
        val maps = mapOf<String, String>("page" to (page.toString() + ""), "limit" to (limit.toString() + ""))
        model?.queryAddressList(maps, object : BaseCallback<UserAddressListInfoBean>() {
            override fun onResult(res: UserAddressListInfoBean) {
                if (res.code == 200) {
                    view.showAddressList(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    fun deleteAddress(addressId: String) {
        val maps = mapOf<String, String>("id" to addressId)
        model?.deleteAddress(maps, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    // Delete reports success through onSaveResult, the same hook used by add and
                    // edit, so the view cannot tell the three apart from the call alone.
                    view.onSaveResult(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    fun editAddress(mobile: String, name: String, province_id: String, city_id: String, district_id: String, address: String, full_address: String, is_default: String, id: String, district_name: String, community_name: String, community_id: String) {
        // Uses the same keys as addAddress plus id, twelve in all; since every parameter is a
        // String, a mismatched argument order sends values under the wrong keys without any error.
        val maps = mapOf<String, String>("mobile" to mobile, "name" to name, "province_id" to province_id, "city_id" to city_id, "district_id" to district_id,
                "address" to address, "full_address" to full_address, "is_default" to is_default, "id" to id, "district_name" to district_name, "community_name" to community_name, "community_id" to community_id)
        model?.editAddress(maps, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.onSaveResult(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }
}
