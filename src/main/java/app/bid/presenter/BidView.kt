/*
 * Lists what BidPresenter and CollectionCallback call on the screen, one method for each kind of
 * reply. Each method is reached only when the reply's code is 200.
 */
package app.bid.presenter

import app.base.BaseView
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean

/**
 * The presenter also calls showMessage and onFinish2 on this type, beyond the methods listed here.
 */
interface BidView : BaseView {

    //用于拍品详情回调
    fun showGoodDetail(goodDetailBean: BidGoodDetailBean)

    //用于竞拍记录回调
    fun showGoodRecords(goodRecordBean: BidGoodRecordBean)

    //用于店铺相关信息回调
    fun showShopInfo(shopInfoBean: BidShopInfoBean)

    //用于返回 OSS STS Token
    fun showOssToken(ossToken: GetOssStsTokenBean)

    //用于出价成功回调
    fun showBidSuccess(res: JSONObject)

    //用于登陆回调
    fun showLogin(loginBean: UserLoginInfoBean)

    //竞拍关注
    fun showFocusResult(focusResult: JSONObject)

    //关注
    fun showFocusList(focusList: CollectionListInfoUtilBean)

    //合集
    fun showCollectionList(waterfall: CollectionListInfoUtilBean)

    //首页信息
    fun showMainHome(mainHomeInfoBean: MainHomeInfoBean)

    //用户信息
    fun showUserInfo(userInfoBean: UserInfoBean)

    //用户的竞拍记录
    fun showUserBidRecords(bidRecords: UserBIdRecordListBean)
}
