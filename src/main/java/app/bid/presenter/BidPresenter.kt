/*
 * Sends the auction screen's requests to a RemoteSource model and passes successful replies to a
 * BidView. Each public method packs its arguments into a string map and hands it to a model method
 * together with a callback. That callback sends the parsed reply to the matching view method only
 * when the reply's code is 200; any other code does not reach the view. Calls go through model?.,
 * so they do nothing while the model is null.
 */
package app.bid.presenter

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean

class BidPresenter(view: BidView) : BasePresenter<BidView, RemoteSource>(view) {
    /**
     * Returns a new RemoteSource each time it is invoked; the request methods reach it through
     * model.
     */
    override fun createModel(): RemoteSource {
        return RemoteSource()
    }

    //获取加密信息接口
    fun fetchOssToken() {
        // No arguments are passed, so this request takes nothing from the caller; the whole token
        // bean goes to showOssToken.
        model?.getOssStsToken(object : BaseCallback<GetOssStsTokenBean>() {
            override fun onStart() {
            }

            override fun onResult(res: GetOssStsTokenBean) {
                if (res.code == 200) {
                    view.showOssToken(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //拍卖出价
    fun placeBid(
        auction_id: String,
        newprice: String
    ) {
        // The price stays a string, for example "120.50", exactly as the caller formatted it.
        val map = mapOf(
            "auction_id" to auction_id,
            "newprice" to newprice
        )

        model?.fetchJsonData(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onResult(res: JSONObject) {
                // fastjson's getIntValue yields 0 when code is absent, so a reply without a code
                // counts as a failure and the view hears nothing.
                if (res.getIntValue("code") == 200) {
                    // The fixed message is shown before showBidSuccess receives the raw reply.
                    view.showMessage("出价成功")
                    view.showBidSuccess(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //拍品详情
    fun loadGoodDetail(
        page: Int,
        limit: Int,
        auction_id: String
    ) {
        // Paging numbers are sent as decimal strings, so page 1 and limit 20 become "1" and "20".
        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
            "auction_id" to auction_id
        )

        model?.fetchBidGoodDetail(map, object : BaseCallback<BidGoodDetailBean>() {
            override fun onStart() {
            }

            override fun onResult(res: BidGoodDetailBean) {
                if (res.code == 200) {
                    view.showGoodDetail(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //竞拍记录
    fun loadGoodRecords(
        page: Int,
        limit: Int,
        auction_id: String
    ) {
        // Sends the same three fields as loadGoodDetail; only the model call and the view callback
        // differ.
        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
            "auction_id" to auction_id
        )

        model?.fetchBidGoodRecord(map, object : BaseCallback<BidGoodRecordBean>() {
            override fun onStart() {
            }

            override fun onResult(res: BidGoodRecordBean) {
                if (res.code == 200) {
                    view.showGoodRecords(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //店铺信息
    fun loadShopInfo(
        shop_member_id: String
    ) {
        val map = mapOf(
            "shop_member_id" to shop_member_id
        )

        model?.fetchBidShopInfo(map, object : BaseCallback<BidShopInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: BidShopInfoBean) {
                if (res.code == 200) {
                    view.showShopInfo(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //拍卖举报
    fun reportAuction(
        auction_id: String,
        auction_name: String,
        cover: String,
        auction_status: String,
        auction_member_id: String,
        report_member_id: String,
        report_type: String,
        screenshot: String
    ) {
        // All eight fields are sent as plain strings under their parameter names, and none is
        // checked or defaulted here, so an empty string is sent as it is.
        val map = mapOf(
            "auction_id" to auction_id,
            "auction_name" to auction_name,
            "cover" to cover,
            "auction_status" to auction_status,
            "auction_member_id" to auction_member_id,
            "report_member_id" to report_member_id,
            "report_type" to report_type,
            "screenshot" to screenshot
        )

        model?.fetchJsonByMap(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    // Unlike placeBid, the text comes from the reply's message field, and
                    // onFinish2 runs only after it and only on code 200.
                    view.showMessage(res.getString("message"))
                    view.onFinish2()
                }
            }

            override fun onFinish() {
            }
        })
    }

    //关注取关
    fun focusCollection(
        collection_ids: String,
        focus_type: String
    ) {
        // collection_ids goes out as a single string, and focus_type is passed through unchanged.
        val map = mapOf(
            "collection_ids" to collection_ids,
            "focus_type" to focus_type
        )

        model?.fetchJsonByMapAlt(map, object : BaseCallback<JSONObject>() {
            override fun onStart() {
            }

            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    // A fixed message is shown first, then the full reply goes to showFocusResult.
                    view.showMessage("操作成功")
                    view.showFocusResult(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //token登陆
    fun loginByToken(
        token: String,
        gyuid: String
    ) {
        val map = mapOf(
            "token" to token,
            "gyuid" to gyuid
        )

        model?.fetchUserLoginInfo(map, object : BaseCallback<UserLoginInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: UserLoginInfoBean) {
                if (res.code == 200) {
                    view.showLogin(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //收藏列表
    fun loadCollectionList(
        param: Map<String, String>,
        type: String
    ) {
        // The caller's map is sent unchanged, and type is never sent. It only tells
        // CollectionCallback which view method gets the list. A new callback is built for each
        // call, so overlapping requests with different types each keep their own type.
        model?.fetchCollectionList(param, CollectionCallback(type, this))
    }

    //首页信息
    fun loadMainHome(
        jump_type: String,
        tag_type: String
    ) {
        val map = mapOf(
            "jump_type" to jump_type,
            "tag_type" to tag_type
        )

        model?.fetchMainHomeInfo(map, object : BaseCallback<MainHomeInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: MainHomeInfoBean) {
                if (res.code == 200) {
                    view.showMainHome(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //用户竞拍记录
    fun loadUserBidRecords(
        page: Int,
        limit: Int
    ) {
        // Only paging fields are sent; page 2 with limit 10 becomes "2" and "10".
        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString()
        )

        model?.fetchUserBidRecords(map, object : BaseCallback<UserBIdRecordListBean>() {
            override fun onStart() {
            }

            override fun onResult(res: UserBIdRecordListBean) {
                if (res.code == 200) {
                    view.showUserBidRecords(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

    //用户信息
    fun loadUserInfo() {
        // Unlike the other requests this one takes no map, and it sends the user bean to
        // showUserInfo on success.
        model?.fetchUserInfo(object : BaseCallback<UserInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: UserInfoBean) {
                if (res.code == 200) {
                    view.showUserInfo(res)
                }
            }

            override fun onFinish() {
            }
        })
    }

}
