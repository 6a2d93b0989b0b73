/*
 * Turns view requests into string parameter maps, calls CollectionModel and passes successful
 * responses on to CollectionView. Each call goes through model?., so with a null model the call
 * does nothing and no callback fires. Only responses whose code is 200 reach the view; any other
 * code is dropped without telling it. The onStart and onFinish hooks are left empty, so no loading
 * state is shown from here.
 */
package app.collection

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.search.SearchRecordBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean

class CollectionPresenter(view: CollectionView) : BasePresenter<CollectionView, CollectionModel>(view) {

    override fun createModel(): CollectionModel = CollectionModel()

    /** 加载收藏列表 */
    fun loadCollectionList(page: Int, limit: Int, keywords: String, orderby: String) {
        // Numbers become strings: for example, page 2 and limit 10 are sent as "2" and "10".
        // Keywords and orderby are sent as given, empty strings included.
        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
            "keywords" to keywords,
            "orderby" to orderby
        )
        model?.fetchCollectionList(map, object : BaseCallback<CollectionListInfoUtilBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: CollectionListInfoUtilBean) {
                if (res.code == 200) {
                    view.showCollectionList(res)
                }
            }
        })
    }

    /** 按标签加载首页数据 */
    fun loadHomeByTag(jump_type: String, tag_type: String) {
        val map = mapOf("jump_type" to jump_type, "tag_type" to tag_type)
        model?.fetchMainHome(map, object : BaseCallback<MainHomeInfoBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: MainHomeInfoBean) {
                if (res.code == 200) {
                    view.showMainHome(res)
                }
            }
        })
    }

    /** 加载标签信息 */
    fun loadLabelInfo(type: String, label_name: String) {
        val map = mapOf("type" to type, "label_name" to label_name)
        // The response goes to EmptyJsonCallback and is ignored, so the view gets no feedback from
        // this call.
        model?.fetchLabelInfo(map, EmptyJsonCallback())
    }

    /** 删除收藏 */
    fun deleteCollection() {
        model?.deleteCollection(object : BaseCallback<JSONObject>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: JSONObject) {
                // With fastjson, getIntValue yields 0 when code is absent, which fails this check,
                // so nothing is shown.
                if (200 == res.getIntValue("code")) {
                    view.showMessage("删除成功")
                    view.onCollectionDeleted()
                }
            }
        })
    }

    /** 加载搜索记录 */
    fun loadSearchRecords(type: String) {
        val map = mapOf("type" to type)
        model?.searchRecords(map, object : BaseCallback<SearchRecordBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: SearchRecordBean) {
                if (res.code == 200) {
                    view.showSearchRecords(res)
                }
            }
        })
    }

    /**
     * A callback that does nothing, for requests whose result is not needed.
     */
    private class EmptyJsonCallback : BaseCallback<JSONObject>() {
        override fun onStart() {}
        override fun onFinish() {}
        override fun onResult(res: JSONObject) {}
    }
}
