/*
 * Receives results on the main thread, each only after the matching response carried code 200.
 */
package app.appraise.upload

import app.base.BaseView
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean

interface CollectionView: BaseView {

    //获取凭证结果
    fun onOssTokenLoaded(tokenBean: GetOssStsTokenBean)

    //作品列表提交结果
    fun onCollectionSaved(result: JSONObject)

    //主分类分类
    fun onCategoriesLoaded(categories: MainCategoryBean)
}
