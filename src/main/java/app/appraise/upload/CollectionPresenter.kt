/*
 * Turns view-level actions into CollectionModel calls, each with an anonymous BaseCallback. Each
 * callback's onResult passes the response to CollectionView only when its code is 200. The empty
 * onStart and onFinish mean no loading state is shown for these requests.
 */
package app.appraise.upload

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean

class CollectionPresenter(view: CollectionView): BasePresenter<CollectionView, CollectionModel>(view) {

    /**
     * Each call builds a fresh CollectionModel for BasePresenter to hold.
     */
    override fun createModel(): CollectionModel {
        return CollectionModel()
    }

    //请求凭证
    fun requestOssToken() {
        // Nothing is requested if model is null. Only code 200 reaches the view, and
        // other codes and network errors produce no view call.
        model?.fetchOssStsToken(object : BaseCallback<GetOssStsTokenBean>() {
            override fun onResult(res: GetOssStsTokenBean) {
                if (res.code == 200) {
                    view.onOssTokenLoaded(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //保存作品
    fun submitCollection(
        category_id: String,
        collection_name: String,
        imgs: String,
    ) {
        // The parameter names become the form keys verbatim. For example, submitCollection("3",
        // "vase", "a.jpg") sends category_id=3, collection_name=vase, imgs=a.jpg.
        val map = mapOf(
            "category_id" to category_id,
            "collection_name" to collection_name,
            "imgs" to imgs
        )
        model?.saveCollection(map, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                // fastjson's getIntValue yields 0 when "code" is absent, so a reply without a code
                // never reaches the view.
                if (res.getIntValue("code") == 200) {
                    view.onCollectionSaved(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //请求分类
    fun loadCategories() {
        model?.fetchMainCategories(object : BaseCallback<MainCategoryBean>() {
            override fun onResult(res: MainCategoryBean) {
                // Like the token check, any other code is silently dropped.
                if (res.code == 200) {
                    view.onCategoriesLoaded(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

}
