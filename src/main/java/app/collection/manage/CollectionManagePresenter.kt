/*
 * Turns collection-management requests from the view into string parameter maps and passes each
 * one to the CollectionApi model together with a callback. When a reply carries code 200, the
 * callback hands it to one CollectionManageView method. Typed beans are checked through their code
 * field, and raw JSONObject replies through getIntValue("code"). Every request goes through
 * model?., so when model is null nothing is sent and the view gets no call. The list request uses
 * the nested CollectionListCallback, which keeps the requested status so that each reply reaches
 * the matching list method.
 */
package app.collection.manage

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDetailInfoBean
import com.ixnotix.dingzang.model.dc.collection.CollectionUploadSucBean
import com.ixnotix.dingzang.model.dc.collection.UserCollectionListBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean

class CollectionManagePresenter(view: CollectionManageView) :
    BasePresenter<CollectionManageView, CollectionApi>(view) {
    /**
     * Returns a new CollectionApi on each call. The base class types model as CollectionApi, which
     * is what lets the methods below call its fetch and upload functions.
     */
    override fun createModel(): CollectionApi = CollectionApi()

    // ==================== 上架管理 ====================

    //获取alioss oss_STS 信息
    fun getOssStsToken() {
        model?.fetchOssStsToken(object : BaseCallback<GetOssStsTokenBean>() {
            override fun onResult(res: GetOssStsTokenBean) {
                // Any code other than 200 is ignored, and onStart and onFinish are empty, so
                // the view gets no call on error.
                if (res.code == 200) {
                    // The view is asserted non-null only when the reply arrives, not when the
                    // request is made.
                    view!!.showOssToken(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //用户上传藏品信息
    fun publishCollection(
        category_id: String,
        collection_name: String,
        imgs: String,
        thumbnail: String,
        collection_dating: String,
        appearance: String,
        spec: String,
        collection_desc: String,
        ratio: String
    ) {
        // Each key is the request field name sent to the model, so a key has to stay as written
        // even if a parameter is renamed. mapOf keeps this insertion order when the map is
        // iterated.
        val params = mapOf(
            "category_id" to category_id,
            "collection_name" to collection_name,
            "imgs" to imgs,
            "thumbnail" to thumbnail,
            "collection_dating" to collection_dating,
            "appearance" to appearance,
            "spec" to spec,
            "collection_desc" to collection_desc,
            "ratio" to ratio
        )
        // The bean goes to onUploadSuccess whole, with no message shown, unlike the
        // JSONObject-based operations below.
        model?.uploadCollection(params, object : BaseCallback<CollectionUploadSucBean>() {
            override fun onResult(res: CollectionUploadSucBean) {
                if (res.code == 200) {
                    view!!.onUploadSuccess(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //拉取藏品年代
    fun loadCollectionDating() {
        // This takes no parameters, so the dating list is the same for every call made from this
        // presenter.
        model?.fetchCollectionDating(object : BaseCallback<CollectionDatingBean>() {
            override fun onResult(res: CollectionDatingBean) {
                if (res.code == 200) {
                    view!!.showCollectionDating(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //删除藏品
    fun deleteCollection(collection_id: String) {
        val params = mapOf("collection_id" to collection_id)
        // The request carries only collection_id. A success shows a fixed text and then calls
        // onFinish2, in that order, as the edit and auction operations also do.
        model?.fetchCollectionStatus(params, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                // fastjson's getIntValue gives 0 when "code" is missing, so such a reply counts as
                // a failure and produces no view call.
                if (res.getIntValue("code") == 200) {
                    view!!.showMessage("删除成功")
                    view!!.onFinish2()
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //获取藏品详情
    fun loadCollectionDetail(collection_id: String) {
        val params = mapOf("collection_id" to collection_id)
        model?.fetchCollectionDetail(params, object : BaseCallback<CollectionDetailInfoBean>() {
            override fun onResult(res: CollectionDetailInfoBean) {
                if (res.code == 200) {
                    view!!.showCollectionDetail(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //对拍品执行操作
    fun operateAuction(auction_id: String) {
        val params = mapOf("auction_id" to auction_id)
        // The only parameter is auction_id, not a collection id. The success handling is the same
        // as deleteCollection.
        model?.fetchCollectionSummary(params, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view!!.showMessage("操作成功")
                    view!!.onFinish2()
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //修改藏品信息并重新提交
    fun editCollection(
        collection_id: String,
        category_id: String,
        collection_name: String,
        imgs: String,
        thumbnail: String,
        collection_dating: String,
        appearance: String,
        spec: String,
        collection_desc: String,
        ratio: String
    ) {
        // This holds the same nine fields as publishCollection, with collection_id added first to
        // name the record being changed. It is sent through fetchCollectionRecord instead of
        // uploadCollection.
        val params = mapOf(
            "collection_id" to collection_id,
            "category_id" to category_id,
            "collection_name" to collection_name,
            "imgs" to imgs,
            "thumbnail" to thumbnail,
            "collection_dating" to collection_dating,
            "appearance" to appearance,
            "spec" to spec,
            "collection_desc" to collection_desc,
            "ratio" to ratio
        )
        model?.fetchCollectionRecord(params, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view!!.showMessage("操作成功")
                    view!!.onFinish2()
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //获取用户的藏品列表
    fun loadCollectionList(page: String, limit: String, status: Int) {
        // status goes out as text but is also passed unchanged as an Int to the callback. For
        // example, status 4 sends "status" to "4", and a 200 reply then goes to
        // showSoldCollections.
        val params = mapOf(
            "page" to page,
            "limit" to limit,
            "status" to status.toString()
        )
        // A named callback is used here instead of an anonymous one, so that the status and the
        // presenter travel with the request.
        model?.fetchUserCollectionList(params, CollectionListCallback(status, this))
    }

    //保存编辑好的藏品价格信息
    fun updateCollectionPrice(
        collection_id: String,
        price: String,
        is_free_shipping: String,
        shipping_fee: String
    ) {
        val params = mapOf(
            "collection_id" to collection_id,
            "price" to price,
            "is_free_shipping" to is_free_shipping,
            "shipping_fee" to shipping_fee
        )
        // Code 200 calls onPriceUpdated and code 500 calls onError. Any other code, such as 401,
        // leaves the view with no call at all.
        model?.fetchCollectionFeedback(params, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view!!.onPriceUpdated()
                } else if (res.getIntValue("code") == 500) {
                    view!!.onError()
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    //保存编辑好的藏品价格和浮动价格信息
    fun updatePriceAndShipping(
        collection_id: String,
        price: String,
        markup: String,
        start_time: String,
        end_time: String,
        is_free_shipping: String,
        shipping_fee: String,
        is_pricejump: String
    ) {
        // The parameter is_pricejump is sent under the key "isjumpprice", so the key has to stay
        // as written even if the parameter is renamed.
        val params = mapOf(
            "collection_id" to collection_id,
            "price" to price,
            "markup" to markup,
            "start_time" to start_time,
            "end_time" to end_time,
            "is_free_shipping" to is_free_shipping,
            "shipping_fee" to shipping_fee,
            "isjumpprice" to is_pricejump
        )
        // Replies are handled exactly as in updateCollectionPrice: 200 updates, 500 reports an
        // error, and every other code is ignored.
        model?.fetchCollectionComment(params, object : BaseCallback<JSONObject>() {
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view!!.onPriceUpdated()
                } else if (res.getIntValue("code") == 500) {
                    view!!.onError()
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    // ==================== 主分类相关方法 ====================

    //获取主分类列表
    fun loadMainCategories() {
        // Like the dating request, this sends no parameters and forwards the whole bean on
        // success.
        model?.fetchMainCategories(object : BaseCallback<MainCategoryBean>() {
            override fun onResult(res: MainCategoryBean) {
                if (res.code == 200) {
                    view!!.showMainCategories(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    // ==================== 地址管理相关方法 ====================

    //获取用户地址列表
    fun loadUserAddresses(page: Int, limit: Int) {
        // The Int arguments become strings through templates, so page 1 and limit 20 are sent as
        // "1" and "20". Every other map in this class also holds only strings.
        val params = mapOf(
            "page" to "$page",
            "limit" to "$limit"
        )
        model?.fetchUserAddressList(params, object : BaseCallback<UserAddressListInfoBean>() {
            override fun onResult(res: UserAddressListInfoBean) {
                if (res.code == 200) {
                    view!!.showAddressList(res)
                }
            }

            override fun onStart() {}

            override fun onFinish() {}
        })
    }

    // ==================== 内部类 ====================
    /**
     * 藏品列表回调内部类
     */
    class CollectionListCallback(
        status: Int,
        presenter: CollectionManagePresenter
    ) : BaseCallback<UserCollectionListBean>() {
        /**
         * Both values are fixed when the callback is built, so a reply is always routed by the
         * status of its own request, even if a later request used another status.
         */
        private val status: Int = status
        private val presenter: CollectionManagePresenter = presenter

        /**
         * The view is reached through the stored presenter and read when the reply arrives, not
         * when the request was made.
         */
        override fun onResult(res: UserCollectionListBean) {
            if (res.code == 200) {
                // Only status values 0, 4, 5 and 6 have a list to fill. 0 goes to unlisted, 4 to
                // sold, 5 to refunded and 6 to listed; a 200 reply for any other status is
                // dropped.
                when (status) {
                    0 -> presenter.view!!.showUnlistedCollections(res)
                    4 -> presenter.view!!.showSoldCollections(res)
                    5 -> presenter.view!!.showRefundedCollections(res)
                    6 -> presenter.view!!.showListedCollections(res)
                }
            }
        }

        override fun onStart() {}

        override fun onFinish() {}
    }
}
