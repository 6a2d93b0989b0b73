/*
 * Callbacks AddressPresenter invokes on success; onSaveResult serves add, edit and delete alike
 * and receives the raw JSONObject response.
 */
package app.useraddress

import app.base.BaseView
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean

interface AddressView : BaseView {
    fun showRegions(res: UserChooseAddressInfoBean)
    fun showAddressList(res: UserAddressListInfoBean)
    fun onSaveResult(res: JSONObject)
}
