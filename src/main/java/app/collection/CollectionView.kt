/*
 * Callbacks the collection presenter calls on the main thread with code-200 responses, plus
 * onCollectionDeleted after a successful delete.
 */
package app.collection

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.search.SearchRecordBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean

interface CollectionView : BaseView {
    fun showCollectionList(bean: CollectionListInfoUtilBean)
    fun onCollectionDeleted()
    fun showSearchRecords(bean: SearchRecordBean)
    fun showMainHome(bean: MainHomeInfoBean)
}
