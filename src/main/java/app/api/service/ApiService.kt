package app.api.service

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.auction.AuctionLotsListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.GoodUserBidResultBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveBidHistroyFromServiceBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveCurrentLotInfoBean
import com.ixnotix.dingzang.model.dc.auction.live.LiveRulesInfoBean
import com.ixnotix.dingzang.model.dc.auction.lot.AuctionLotBidHistroyBean
import com.ixnotix.dingzang.model.dc.auction.lot.AuctionLotInfoBean
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean
import com.ixnotix.dingzang.model.dc.auction.order.OrderPayDetailInfoBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDetailInfoBean
import com.ixnotix.dingzang.model.dc.collection.CollectionUploadSucBean
import com.ixnotix.dingzang.model.dc.collection.UserCollectionListBean
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.main.MainCollectShopBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.mine.MineOrderNumBean
import com.ixnotix.dingzang.model.dc.msg.MsgListInfoBean
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean
import com.ixnotix.dingzang.model.dc.order.BuyerRefundReasonBean
import com.ixnotix.dingzang.model.dc.order.BuyerRetuenListBean
import com.ixnotix.dingzang.model.dc.order.OrderBuyerRefundDetailBean
import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderRefundAddressInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean
import com.ixnotix.dingzang.model.dc.pay.BalancePayInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayBean
import com.ixnotix.dingzang.model.dc.pay.PayConfirmInfoBean
import com.ixnotix.dingzang.model.dc.pay.PayCreateOrderBean
import com.ixnotix.dingzang.model.dc.pay.PayWeChatInfo
import com.ixnotix.dingzang.model.dc.shop.ShopInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOPenOrderInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOpenInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountDetailInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountToRestBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionLotListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.collection.CollectionShopListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.BindNewPhoneBean
import com.ixnotix.dingzang.model.dc.userinfo.phoneinfo.VerifyPhoneInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.search.SearchRecordBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.model.dc.version.AppVersionBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean
import h.a.l_2
import m.y.a_2
import m.y.o_2
import okhttp3.RequestBody

/**
 *
 * 网络请求
 *
 */
interface ApiService {


    /**     * 获取当前用户未完成订单数量    **/
    @o_2("user/v2/userOrderNumber")
    fun getUserOrderNumber(): l_2<MineOrderNumBean>


    /**     * 获取当前用户未完成卖家订单数量    **/
    @o_2("user/v2/shopOrderNumber")
    fun getShopOrderNumber(): l_2<MineOrderNumBean>


    /**     * 删除用户标签 cancelTag   **/
    @o_2("user/v3/deletememberlabel")
    fun deleteMemberLabel(): l_2<JSONObject>


    /**     * 获得用户标签 searchRecord  **/
    @o_2("user/v3/getmemberlabel")
    fun getMemberLabel(@a_2 parms: Map<String, String>): l_2<SearchRecordBean>


    /**     * 用户绑定标签   history   **/
    @o_2("user/v3/setmemberlabel")
    fun setMemberLabel(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 获取首页数据   **/
    @o_2("/system/v3/getbannerlsit")
    fun getBannerList(@a_2 parms: Map<String, String>): l_2<MainHomeInfoBean>

    /**     * 验证原手机号码   **/
    @o_2("user/v2/verifyMobile")
    fun verifyMobile(@a_2 parms: Map<String, String>): l_2<VerifyPhoneInfoBean>

    /**     * 绑定新的手机号   **/
    @o_2("user/v2/changeMobile")
    fun changeMobile(@a_2 parms: Map<String, String>): l_2<BindNewPhoneBean>

    /**     * 获取保证金充值记录  **/
    @o_2("auction/v3/getauctionAccountRechargeList")
    fun getAccountRechargeList(@a_2 parms: Map<String, String>): l_2<AccountDetailInfoBean>

    /**     * 店铺续费  **/
    @o_2("user/v3/v3shoprenew")
    fun renewShop(@a_2 parms: Map<String, String>): l_2<ShopOPenOrderInfoBean>

    /**     * 编辑订单地址  **/
    @o_2("auction/v3/v3editorderAddress")
    fun editOrderAddress(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 获取藏品年代  **/
    @o_2("collection/v2/getCollectionDating")
    fun getCollectionDating(): l_2<CollectionDatingBean>

    /**     * 获取系统文章 **/
    @o_2("system/v2/specialArticle")
    fun getSpecialArticle(@a_2 parms: Map<String, String>): l_2<RulesInfoBean>


    /**     * 获取拍品信息  **/
    @o_2("auction/v3/getauctionlotinfo")
    fun getAuctionLotInfo(@a_2 parms: Map<String, String>): l_2<AuctionLotInfoBean>




    /**     * 获取拍品出价历史  **/
    @o_2("auction/v3/AuctionBidHistoryV3")
    fun getAuctionBidHistory(@a_2 parms: Map<String, String>): l_2<AuctionLotBidHistroyBean>

    /**     * 关注与收藏  **/
    @o_2("auction/v3/v3Auctionfocus")
    fun setAuctionFocus(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 获取预约出价  **/
    @o_2("/auction/v3/v3getappointmentbid")
    fun getAppointmentBid(@a_2 parms: Map<String, String>): l_2<LotAppointListBean>

    /**     * 添加appoint  **/
    @o_2("/auction/v3/v3appointmentbid")
    fun appointmentBid(@a_2 parms: Map<String, String>): l_2<JSONObject>


    /**     * 删除appoint  **/
    @o_2("/auction/v3/v3clearappointmentbid")
    fun clearAppointmentBid(@a_2 parms: Map<String, String>): l_2<JSONObject>
    /**     * 设置腾讯IM用户信息  **/
    @o_2("auction/v3/v3settxuserinfo")
    fun setTxUserInfo(): l_2<JSONObject>




    /**     * 设置拍品浏览量  **/
    @o_2("auction/v3/v3setauctionviews")
    fun setAuctionViews(@a_2 parms: Map<String, String>): l_2<JSONObject>


    /**     * 获取竞价阶梯---直播使用  **/
    @o_2("/auction/v3/getbiddingladder")
    fun getBiddingLadder(@a_2 parms: Map<String, String>): l_2<LiveRulesInfoBean>

    /**     * 获取出价记录---直播使用  **/
    @o_2("/auction/v3/getbidrecord")
    fun getBidRecord(@a_2 parms: Map<String, String>): l_2<LiveBidHistroyFromServiceBean>

    /**     *   获取当前拍品---直播使用  **/
    @o_2("/auction/v3/getUnderlot")
    fun getUnderLot(@a_2 parms: Map<String, String>): l_2<LiveCurrentLotInfoBean>


    /**     *   提交拍品的举报  **/
    @o_2("auction/v3/v3auctionreport")
    fun reportAuction(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *   获取腾讯IM签名  **/
    @o_2("auction/v3/getusersig")
    fun getUserSig(@a_2 parms: Map<String, String>): l_2<GetTXIMSignBean>




    /**     * 微信登录  **/
    @o_2("user/v2/loginWithWeopen")
    fun loginWithWeOpen(@a_2 parms: Map<String, String>): l_2<UserLoginInfoBean>

    /**     * 获取验证码  **/
    @o_2("user/v2/sednMobileCode")
    fun sendMobileCode(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 用户注册 或者登录  **/
    @o_2("user/v2/loginWithMobileCode")
    fun loginWithMobileCode(@a_2 parms: Map<String, String>): l_2<UserLoginInfoBean>

    /**     * 保证金账户退款  **/
    @o_2("auction/v3/refundaccount")
    fun refundAccount(@a_2 parms: Map<String, String>): l_2<AccountToRestBean>

    /**     * 用户  登录  **/
    @o_2("user/v2/loginWithMobileOauth")
    fun loginWithMobileOauth(@a_2 parms: Map<String, String>): l_2<UserLoginInfoBean>

    /**     * 获取拍卖会账户信息  **/
    @o_2("auction/v2/getAuctionSessionAccount")
    fun getAuctionSessionAccount(@a_2 parms: Map<String, String>): l_2<AuctionUserInfoBean>

    /**     * 用户信息认证  **/
    @o_2("user/v2/submitIdentifyInfo")
    fun submitIdentifyInfo(@a_2 body: RequestBody): l_2<JSONObject>


    /**     *  获取我的个人信息  **/
    @o_2("user/v2/getPersonCenterInfo")
    fun getPersonCenterInfo(): l_2<UserInfoBean>

    /**     * 获取拍卖会信息  **/
    @o_2("auction/v2/getv3auctionlist")
    fun getAuctionSessionList(@a_2 parms: Map<String, String>): l_2<AuctionSessionListBean>

    /**     * 获取全部队列信息信息  **/
    @o_2("auction/v2/getAuctionSessionAuctionList")
    fun getAuctionSessionAuctionList(@a_2 parms: Map<String, String>): l_2<AuctionLotsListBean>


    /**     * 绑定银行卡  **/
    @o_2("user/v2/bindBankCard")
    fun bindBankCard(@a_2 parms: Map<String, String>): l_2<JSONObject>


    /**     * 提交订单支付  **/
    @o_2("auction/v2/v3auctionOrderPaySubmit")
    fun submitOrderPay(@a_2 parms: Map<String, String>): l_2<JSONObject>


    /**     * 获取绑定的支付宝账号  **/
    @o_2("user/v2/getAlipayAccount")
    fun getAlipayAccount(): l_2<WalletBindInfoBean>

    /**     * 绑定支付宝  **/
    @o_2("user/v2/addAlipayAccount")
    fun addAlipayAccount(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 设置支付密码  **/
    @o_2("user/v2/setPayPassword")
    fun setPayPassword(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 获取平台-卖家订单信息  **/
    @o_2("auction/v2/sellerOrderList")
    fun getSellerOrderList(@a_2 parms: Map<String, String>): l_2<OrderListInfoBean>

    /**     * 获取平台-卖家订单退款  **/
    @o_2("auction/v2/sellerRefundList")
    fun getSellerRefundList(@a_2 parms: Map<String, String>): l_2<BuyerRetuenListBean>


    /**     * 获取平台-卖家订单退款详情  **/
    @o_2("auction/v2/sellerRefundDetails")
    fun getSellerRefundDetails(@a_2 parms: Map<String, String>): l_2<OrderBuyerRefundDetailBean>

    /**     * 获取平台-买家订单信息  **/
    @o_2("auction/v2/buyerOrderList")
    fun getBuyerOrderList(@a_2 parms: Map<String, String>): l_2<OrderListInfoBean>


    /**    平台货到付款      * 创建订单  **/
    @o_2("auction/v2/createOtherOrder")
    fun createOtherOrder(@a_2 parms: Map<String, String>): l_2<PayCreateOrderBean>

    /**    平台-确认货到付款      * 创建订单  **/
    @o_2("auction/v2/otherOrderConfirm")
    fun confirmOtherOrder(@a_2 parms: Map<String, String>): l_2<PayConfirmInfoBean>

    /**     *  签收订单 **/
    @o_2("auction/v2/signOrder")
    fun signOrder(@a_2 parms: Map<String, String>): l_2<JSONObject>


    /**     *  获取单着详情t **/
    @o_2("auction/v2/sellerOrderDetails")
    fun getSellerOrderDetails(@a_2 parms: Map<String, String>): l_2<OrderDetailInfoBean>

    /**     *  买家确认收货**/
    @o_2("auction/v2/confirmOrder")
    fun confirmOrder(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  获取单着详情t **/
    @o_2("auction/v2/buyerOrderDetails")
    fun getBuyerOrderDetails(@a_2 parms: Map<String, String>): l_2<OrderPayDetailInfoBean>

    /**     *  获取单着详情t **/
    @o_2("/auction/v3/getorderdetailbyaccount")
    fun getOrderPayDetailByAccount(@a_2 parms: Map<String, String>): l_2<OrderPayDetailInfoBean>

    /**
     * Buyer-side refund details. The response is parsed into OrderBuyerRefundDetailBean, the same
     * type getSellerRefundDetails uses, so changing a field in that bean changes what both the
     * buyer and seller refund-detail calls read. The request fields travel as a flat string map,
     * so any number or ID has to be turned into a string before the call.
     */
    @o_2("auction/v2/buyerRefundDetails")
    fun getBuyerRefundDetails(@a_2 parms: Map<String, String>): l_2<OrderBuyerRefundDetailBean>

    /**     *  获取单着详情t **/
    @o_2("auction/v2/buyerOrderDetails")
    fun getBuyerOrderInfo(@a_2 parms: Map<String, String>): l_2<OrderDetailInfoBean>



    /**     *  获取退款原因 **/
    @o_2("auction/v2/refundReason")
    fun getRefundReason(): l_2<BuyerRefundReasonBean>

    /**     *  获取发表退款申请**/
    @o_2("auction/v2/refund")
    fun requestRefund(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  买家退货发货 **/
    @o_2("auction/v2/buyerRefundDelivery")
    fun submitBuyerRefundDelivery(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  - 买家修改退货物流  **/
    @o_2("auction/v2/buyerModifyRefundDelivery")
    fun modifyBuyerRefundDelivery(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  - 买家取消退货 **/
    @o_2("auction/v2/buyerCancelRefund")
    fun cancelBuyerRefund(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  - 卖家拒绝理由 **/
    @o_2("auction/v2/sellerRefuseRefund")
    fun sellerRefuseRefund(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  - 卖家拒绝退货申请后买家不再协商  **/
    @o_2("auction/v2/refuseConfirm")
    fun refuseConfirm(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  - 同意退货后卖家填写寄回地址 **/
    @o_2("auction/v2/sellerRefundTakeDelivery")
    fun sellerRefundTakeDelivery(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  - 卖家确认退款  **/
    @o_2("auction/v2/sellerConfirmRefund")
    fun sellerConfirmRefund(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  - 获取快递公司  **/
    @o_2("system/v2/getExpressCompany")
    fun getExpressCompany(): l_2<OrderWuLiuCompanyInfoBean>

    /**     *  - 获取 默认订单地址 **/
    @o_2("user/v2/getUserDefaultAddress")
    fun getUserDefaultAddress(@a_2 parms: Map<String, String>): l_2<OrderRefundAddressInfoBean>

    /**     * 卖家 填写快递单号  **/
    @o_2("auction/v2/sellerDelivery")
    fun sellerDelivery(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 卖家 修改快递单号  **/
    @o_2("auction/v2/modifySellerDelivery")
    fun modifySellerDelivery(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 获取订单物流  **/
    @o_2("auction/v2/package")
    fun getPackage(@a_2 parms: Map<String, String>): l_2<OrderWuliuInfoBean>


    /**     *  获取买家退款列表**/
    @o_2("auction/v2/buyerRefundList")
    fun getBuyerRefundList(@a_2 parms: Map<String, String>): l_2<BuyerRetuenListBean>





    /**     *  订单付款   **/
    @o_2("system/v2/pay")
    fun payOrder(@a_2 parms: Map<String, String>): l_2<PayBean>


    /**     *  微信支付  支付   **/
    @o_2("system/v2/pay")
    fun getWeChatPayInfo(@a_2 parms: Map<String, String>): l_2<PayWeChatInfo>



    /**     *  支付付款   **/
    @o_2("system/v2/pay")
    fun payBalance(@a_2 parms: Map<String, String>): l_2<BalancePayInfoBean>


    /**     *  获取支持银行卡列表信息 **/
    @o_2("user/v2/getBankList")
    fun getBankList(): l_2<WalletBankListBean>

    /**     * 获取绑定的银行卡   **/
    @o_2("user/v2/getBankAccount")
    fun getBankAccount(): l_2<WalletBindInfoBean>

    /**     * 获取钱包信息   **/
    @o_2("user/v2/getBalanceAccount")
    fun getBalanceAccount(@a_2 parms: Map<String, String>): l_2<UserWalletInfoBean>

    /**     * 余额提现    **/
    @o_2("user/v2/applyBalanceWithdraw")
    fun applyBalanceWithdraw(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 完成用户保证金支付订单    **/
    @o_2("auction/v2/accountRecharge")
    fun accountRecharge(@a_2 parms: Map<String, String>): l_2<PayDepositBean>

    /**     * 创建用户保证金支付订单    **/
    @o_2("user/v2/createRechargeOrder")
    fun createRechargeOrder(@a_2 parms: Map<String, String>): l_2<PayDepositBean>

    /**     *   publicBid**/
    @o_2("auction/v2/bid")
    fun bid(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *   auctionSpecialBid**/
    @o_2("auction/v3/auctionSpecialBidV3")
    fun auctionSpecialBid(@a_2 parms: Map<String, String>): l_2<GoodUserBidResultBean>

    /**     *   获取我的出价记录   **/
    @o_2("auction/v3/myauctionBidList")
    fun getMyAuctionBidList(@a_2 parms: Map<String, String>): l_2<UserBIdRecordListBean>

    /**     *   设置 是否收藏 关注   **/
    @o_2("user/v2/setFocusAction")
    fun setFocusAction(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *   设置 是否收藏 关注   **/
    @o_2("collection/v2/focusCollection")
    fun focusCollection(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  编辑店铺信息   **/
    @o_2("user/v2/editShop")
    fun editShop(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  注销用户账号   **/
    @o_2("user/v2/userDestroy")
    fun deleteUserAccount(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  消息中心   **/
    @o_2("system/v2/messageCenter")
    fun getMessageCenter(): l_2<MsgListInfoBean>

    /**     *  消息列表   **/
    @o_2("system/v2/messageList")
    fun getMessageList(@a_2 parms: Map<String, String>): l_2<SystemMsgListBean>

    /**     *  实体店简介   **/
    @o_2("user/v2/shopDetails")
    fun getShopDetails(@a_2 parms: Map<String, String>): l_2<BidShopInfoBean>

    /**     *  实体店简介   **/
    @o_2("user/v2/shopDetails")
    fun getBidShopDetails(@a_2 parms: Map<String, String>): l_2<BidShopInfoBean>

    /**     *  获取店铺列表   **/
    @o_2("user/v2/shopList")
    fun getShopList(@a_2 parms: Map<String, String>): l_2<MainCollectShopBean>

    /**     *  获取拍品出价记录   **/
    @o_2("auction/v2/auctionBidList")
    fun getAuctionBidList(@a_2 parms: Map<String, String>): l_2<BidGoodRecordBean>

    /**     *  个人收藏页面 店铺    **/
    @o_2("user/v2/userFollowShopList")
    fun getUserFollowShopList(@a_2 parms: Map<String, String>): l_2<CollectionShopListInfoBean>

    /**     *  个人收藏页面 拍品     **/
    @o_2("collection/v2/getFocusCollectionList")
    fun getFocusCollectionList(@a_2 parms: Map<String, String>): l_2<CollectionLotListInfoBean>

    /**     *  获取当前用户的 保证金记录    **/
    @o_2("auction/v3/getAuctionAccountlist")
    fun getAuctionAccountList(): l_2<AccountListInfoBean>

    /**     *  获取省市区   **/
    @o_2("system/v2/getAreaData")
    fun getAreaData(@a_2 parms: Map<String, String>): l_2<UserChooseAddressInfoBean>

    /**     *  获取地址列表   **/
    @o_2("user/v2/getAddressList")
    fun getAddressList(@a_2 parms: Map<String, String>): l_2<UserAddressListInfoBean>

    /**     *  获取拍卖列表   **/
    @o_2("auction/v2/auctionList")
    fun getAuctionList(@a_2 parms: Map<String, String>): l_2<CollectionListInfoUtilBean>

    /**     *  获取拍品详情   collectionId   **/
    @o_2("auction/v2/auctionDetails")
    fun getAuctionDetails(@a_2 parms: Map<String, String>): l_2<BidGoodDetailBean>

    /**     *  下架拍品   **/
    @o_2("auction/v2/auctionDown")
    fun auctionDown(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  意见反馈   **/
    @o_2("system/v2/feedback")
    fun submitFeedback(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  添加新的地址 **/
    @o_2("user/v2/addAddress")
    fun addAddress(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  删除地址   **/
    @o_2("user/v2/deleteAddress")
    fun deleteAddress(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  修改地址   **/
    @o_2("user/v2/editAddress")
    fun editAddress(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  更改用户信息   **/
    @o_2("user/v2/editUserInfo")
    fun editUserInfo(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  获取 sts token****/
    @o_2("system/v2/getOssStsToken")
    fun getOssStsToken(): l_2<GetOssStsTokenBean>

    /**     *  系统文章   **/
    @o_2("system/v2/specialArticle")
    fun getSpecialArticleTips(@a_2 parms: Map<String, String>): l_2<AuctionTipsInfoBean>

    /**     *  获取店铺中心信息   **/
    @o_2("user/v2/getShopCenterInfo")
    fun getShopCenterInfo(@a_2 parms: Map<String, String>): l_2<ShopInfoBean>

    /**     *   获取开店费用 **/
    @o_2("user/v2/getOpenShopFee")
    fun getOpenShopFee(): l_2<ShopOpenInfoBean>

    /**     * 创建实体店订单   **/
    @o_2("user/v2/openShop")
    fun openShop(): l_2<ShopOPenOrderInfoBean>

    /**     * 创建拍品  **/
    @o_2("auction/v2/createAuction")
    fun createAuction(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 更新 拍品数据 物品  **/
    @o_2("collection/v2/editCollection ")
    fun editCollection(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     * 获取品类  **/
    @o_2("collection/v2/category")
    fun getCollectionCategory(): l_2<MainCategoryBean>

    /**     *  创建闲置拍品   **/
    @o_2("auction/v2/createIdle")
    fun createIdle(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  创建藏品   **/
    @o_2("collection/v2/createCollection")
    fun createCollection(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  获取用户个人收藏物品列表   ****/
    @o_2("collection/v2/getUserCollectionList")
    fun getUserCollectionList(@a_2 parms: Map<String, String>): l_2<UserCollectionListBean>

    /**     *  获取用户物品的详情，图片，视频， 特征  ****/
    @o_2("collection/v2/getUserCollectionDetails")
    fun getUserCollectionDetails(@a_2 parms: Map<String, String>): l_2<CollectionDetailInfoBean>

    /**     *  删除藏品 ****/
    @o_2("collection/v2/deleteCollection")
    fun deleteCollection(@a_2 parms: Map<String, String>): l_2<JSONObject>

    /**     *  验证请求版本号 ****/
    @o_2("system/v2/versionUpdate")
    fun checkVersionUpdate(@a_2 parms: Map<String, String>): l_2<AppVersionBean>


    /**     *  上传商品  ****/
    @o_2("collection/v2/createCollection")
    fun uploadCollection(@a_2 parms: Map<String, String>): l_2<CollectionUploadSucBean>
}
