/*
 * Both methods receive the full list bean, and only after CollectionPresenter has seen code 200 in
 * it.
 */
package app.userinfo.collection

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionLotListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionShopListInfoBean

interface CollectionView : BaseView {
    fun showLotList(data: CollectionLotListInfoBean)
    fun showShopList(data: CollectionShopListInfoBean)
}
