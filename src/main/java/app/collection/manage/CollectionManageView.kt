package app.collection.manage

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDetailInfoBean
import com.ixnotix.dingzang.model.dc.collection.CollectionUploadSucBean
import com.ixnotix.dingzang.model.dc.collection.UserCollectionListBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean

/**
 * 藏品管理 - View层
 */
interface CollectionManageView : BaseView {
    //藏品上传成功
    fun onUploadSuccess(uploadSuc: CollectionUploadSucBean)

    //显示藏品年代信息
    fun showCollectionDating(collectionDating: CollectionDatingBean)

    //显示藏品详情
    fun showCollectionDetail(complexDetail: CollectionDetailInfoBean)

    // ========== 藏品列表管理 ==========

    //显示上架中藏品列表
    fun showListedCollections(balanceList: UserCollectionListBean)

    //显示已下架藏品列表
    fun showUnlistedCollections(unListedList: UserCollectionListBean)

    //显示已成交藏品列表
    fun showSoldCollections(completedList: UserCollectionListBean)

    //显示已退款藏品列表
    fun showRefundedCollections(refundList: UserCollectionListBean)

    // ========== 操作反馈 ==========

    //价格信息保存成功
    fun onPriceUpdated()

    //错误处理
    fun onError()

    // ========== 数据展示 ==========

    //拉取Oss信息
    fun showOssToken(ossStsTokenBean: GetOssStsTokenBean)

    //显示地址列表信息
    fun showAddressList(addressListBean: UserAddressListInfoBean)

    //显示主分类信息
    fun showMainCategories(mainCategoryBean: MainCategoryBean)
}
