/*
 * Converts a page number and page size into a string map, asks CollectionModel for one of two
 * lists, and passes the list to CollectionView only when its code is 200. If model is null,
 * nothing is requested and the view is never called.
 */
package app.userinfo.collection

import app.base.BasePresenter
import app.callback.BaseCallback
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionLotListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionShopListInfoBean

class CollectionPresenter(view: CollectionView) : BasePresenter<CollectionView, CollectionModel>(view) {
    override fun createModel(): CollectionModel = CollectionModel()

    fun loadLotList(page: Int, limit: Int) {
        // Values go out as decimal strings, so page 2 with limit 20 becomes page "2" and limit
        // "20". No range check is made, so zero or negative values are sent as given.
        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
        )
        model?.fetchLotList(map, object : BaseCallback<CollectionLotListInfoBean>() {
            override fun onStart() {}
            override fun onResult(data: CollectionLotListInfoBean) {
                if (data.code == 200) {
                    view.showLotList(data)
                }
            }
            override fun onFinish() {}
        })
    }

    fun loadShopList(page: Int, limit: Int) {
        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
        )
        model?.fetchShopList(map, object : BaseCallback<CollectionShopListInfoBean>() {
            override fun onStart() {}
            override fun onResult(data: CollectionShopListInfoBean) {
                if (data.code == 200) {
                    view.showShopList(data)
                }
            }
            override fun onFinish() {}
        })
    }
}
