/*
 * Declares the app's HTTP API for Retrofit: each method is a POST to the path in its annotation,
 * and its reply arrives as an RxJava Observable holding either a model bean or a fastjson
 * JSONObject. Most methods send a Map<String, String> body, and the converter set up on the
 * Retrofit instance decides how it is encoded; submitIdentifyInfo sends a prebuilt RequestBody as
 * is. Paths that start with "/" resolve from the host root, and the others resolve from the base
 * URL's path. Some paths, such as system/v2/pay, serve several methods that read the same reply
 * into different bean types.
 */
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
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

/**
 *
 * 网络请求
 *
 */
interface ApiService {


    /**     * 获取当前用户未完成订单数量    **/
    @POST("user/v2/userOrderNumber")
    fun getUserOrderNumber(): Observable<MineOrderNumBean>


    /**     * 获取当前用户未完成卖家订单数量    **/
    @POST("user/v2/shopOrderNumber")
    fun getShopOrderNumber(): Observable<MineOrderNumBean>


    /**     * 删除用户标签 cancelTag   **/
    @POST("user/v3/deletememberlabel")
    fun deleteMemberLabel(): Observable<JSONObject>


    /**     * 获得用户标签 searchRecord  **/
    @POST("user/v3/getmemberlabel")
    fun getMemberLabel(@Body parms: Map<String, String>): Observable<SearchRecordBean>


    /**     * 用户绑定标签   history   **/
    @POST("user/v3/setmemberlabel")
    fun setMemberLabel(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 获取首页数据   **/
    @POST("/system/v3/getbannerlsit")
    fun getBannerList(@Body parms: Map<String, String>): Observable<MainHomeInfoBean>

    /**     * 验证原手机号码   **/
    @POST("user/v2/verifyMobile")
    fun verifyMobile(@Body parms: Map<String, String>): Observable<VerifyPhoneInfoBean>

    /**     * 绑定新的手机号   **/
    @POST("user/v2/changeMobile")
    fun changeMobile(@Body parms: Map<String, String>): Observable<BindNewPhoneBean>

    /**     * 获取保证金充值记录  **/
    @POST("auction/v3/getauctionAccountRechargeList")
    fun getAccountRechargeList(@Body parms: Map<String, String>): Observable<AccountDetailInfoBean>

    /**     * 店铺续费  **/
    @POST("user/v3/v3shoprenew")
    fun renewShop(@Body parms: Map<String, String>): Observable<ShopOPenOrderInfoBean>

    /**     * 编辑订单地址  **/
    @POST("auction/v3/v3editorderAddress")
    fun editOrderAddress(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 获取藏品年代  **/
    @POST("collection/v2/getCollectionDating")
    fun getCollectionDating(): Observable<CollectionDatingBean>

    /**     * 获取系统文章 **/
    @POST("system/v2/specialArticle")
    fun getSpecialArticle(@Body parms: Map<String, String>): Observable<RulesInfoBean>


    /**     * 获取拍品信息  **/
    @POST("auction/v3/getauctionlotinfo")
    fun getAuctionLotInfo(@Body parms: Map<String, String>): Observable<AuctionLotInfoBean>




    /**     * 获取拍品出价历史  **/
    @POST("auction/v3/AuctionBidHistoryV3")
    fun getAuctionBidHistory(@Body parms: Map<String, String>): Observable<AuctionLotBidHistroyBean>

    /**     * 关注与收藏  **/
    @POST("auction/v3/v3Auctionfocus")
    fun setAuctionFocus(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 获取预约出价  **/
    @POST("/auction/v3/v3getappointmentbid")
    fun getAppointmentBid(@Body parms: Map<String, String>): Observable<LotAppointListBean>

    /**     * 添加appoint  **/
    @POST("/auction/v3/v3appointmentbid")
    fun appointmentBid(@Body parms: Map<String, String>): Observable<JSONObject>


    /**     * 删除appoint  **/
    @POST("/auction/v3/v3clearappointmentbid")
    fun clearAppointmentBid(@Body parms: Map<String, String>): Observable<JSONObject>
    /**     * 设置腾讯IM用户信息  **/
    @POST("auction/v3/v3settxuserinfo")
    fun setTxUserInfo(): Observable<JSONObject>




    /**     * 设置拍品浏览量  **/
    @POST("auction/v3/v3setauctionviews")
    fun setAuctionViews(@Body parms: Map<String, String>): Observable<JSONObject>


    /**     * 获取竞价阶梯---直播使用  **/
    @POST("/auction/v3/getbiddingladder")
    fun getBiddingLadder(@Body parms: Map<String, String>): Observable<LiveRulesInfoBean>

    /**     * 获取出价记录---直播使用  **/
    @POST("/auction/v3/getbidrecord")
    fun getBidRecord(@Body parms: Map<String, String>): Observable<LiveBidHistroyFromServiceBean>

    /**     *   获取当前拍品---直播使用  **/
    @POST("/auction/v3/getUnderlot")
    fun getUnderLot(@Body parms: Map<String, String>): Observable<LiveCurrentLotInfoBean>


    /**     *   提交拍品的举报  **/
    @POST("auction/v3/v3auctionreport")
    fun reportAuction(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *   获取腾讯IM签名  **/
    @POST("auction/v3/getusersig")
    fun getUserSig(@Body parms: Map<String, String>): Observable<GetTXIMSignBean>




    /**     * 微信登录  **/
    @POST("user/v2/loginWithWeopen")
    fun loginWithWeOpen(@Body parms: Map<String, String>): Observable<UserLoginInfoBean>

    /**     * 获取验证码  **/
    @POST("user/v2/sednMobileCode")
    fun sendMobileCode(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 用户注册 或者登录  **/
    @POST("user/v2/loginWithMobileCode")
    fun loginWithMobileCode(@Body parms: Map<String, String>): Observable<UserLoginInfoBean>

    /**     * 保证金账户退款  **/
    @POST("auction/v3/refundaccount")
    fun refundAccount(@Body parms: Map<String, String>): Observable<AccountToRestBean>

    /**     * 用户  登录  **/
    @POST("user/v2/loginWithMobileOauth")
    fun loginWithMobileOauth(@Body parms: Map<String, String>): Observable<UserLoginInfoBean>

    /**     * 获取拍卖会账户信息  **/
    @POST("auction/v2/getAuctionSessionAccount")
    fun getAuctionSessionAccount(@Body parms: Map<String, String>): Observable<AuctionUserInfoBean>

    /**     * 用户信息认证  **/
    @POST("user/v2/submitIdentifyInfo")
    fun submitIdentifyInfo(@Body body: RequestBody): Observable<JSONObject>


    /**     *  获取我的个人信息  **/
    @POST("user/v2/getPersonCenterInfo")
    fun getPersonCenterInfo(): Observable<UserInfoBean>

    /**     * 获取拍卖会信息  **/
    @POST("auction/v2/getv3auctionlist")
    fun getAuctionSessionList(@Body parms: Map<String, String>): Observable<AuctionSessionListBean>

    /**     * 获取全部队列信息信息  **/
    @POST("auction/v2/getAuctionSessionAuctionList")
    fun getAuctionSessionAuctionList(@Body parms: Map<String, String>): Observable<AuctionLotsListBean>


    /**     * 绑定银行卡  **/
    @POST("user/v2/bindBankCard")
    fun bindBankCard(@Body parms: Map<String, String>): Observable<JSONObject>


    /**     * 提交订单支付  **/
    @POST("auction/v2/v3auctionOrderPaySubmit")
    fun submitOrderPay(@Body parms: Map<String, String>): Observable<JSONObject>


    /**     * 获取绑定的支付宝账号  **/
    @POST("user/v2/getAlipayAccount")
    fun getAlipayAccount(): Observable<WalletBindInfoBean>

    /**     * 绑定支付宝  **/
    @POST("user/v2/addAlipayAccount")
    fun addAlipayAccount(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 设置支付密码  **/
    @POST("user/v2/setPayPassword")
    fun setPayPassword(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 获取平台-卖家订单信息  **/
    @POST("auction/v2/sellerOrderList")
    fun getSellerOrderList(@Body parms: Map<String, String>): Observable<OrderListInfoBean>

    /**     * 获取平台-卖家订单退款  **/
    @POST("auction/v2/sellerRefundList")
    fun getSellerRefundList(@Body parms: Map<String, String>): Observable<BuyerRetuenListBean>


    /**     * 获取平台-卖家订单退款详情  **/
    @POST("auction/v2/sellerRefundDetails")
    fun getSellerRefundDetails(@Body parms: Map<String, String>): Observable<OrderBuyerRefundDetailBean>

    /**     * 获取平台-买家订单信息  **/
    @POST("auction/v2/buyerOrderList")
    fun getBuyerOrderList(@Body parms: Map<String, String>): Observable<OrderListInfoBean>


    /**    平台货到付款      * 创建订单  **/
    @POST("auction/v2/createOtherOrder")
    fun createOtherOrder(@Body parms: Map<String, String>): Observable<PayCreateOrderBean>

    /**    平台-确认货到付款      * 创建订单  **/
    @POST("auction/v2/otherOrderConfirm")
    fun confirmOtherOrder(@Body parms: Map<String, String>): Observable<PayConfirmInfoBean>

    /**     *  签收订单 **/
    @POST("auction/v2/signOrder")
    fun signOrder(@Body parms: Map<String, String>): Observable<JSONObject>


    /**     *  获取单着详情t **/
    @POST("auction/v2/sellerOrderDetails")
    fun getSellerOrderDetails(@Body parms: Map<String, String>): Observable<OrderDetailInfoBean>

    /**     *  买家确认收货**/
    @POST("auction/v2/confirmOrder")
    fun confirmOrder(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  获取单着详情t **/
    @POST("auction/v2/buyerOrderDetails")
    fun getBuyerOrderDetails(@Body parms: Map<String, String>): Observable<OrderPayDetailInfoBean>

    /**     *  获取单着详情t **/
    @POST("/auction/v3/getorderdetailbyaccount")
    fun getOrderPayDetailByAccount(@Body parms: Map<String, String>): Observable<OrderPayDetailInfoBean>

    /**
     * Reads the buyer's side of a refund into OrderBuyerRefundDetailBean, the same type
     * getSellerRefundDetails returns, so one refund-detail model can show either party's view. The
     * caller builds the map, and this interface checks none of its keys. Nothing is sent until the
     * Observable is subscribed, and subscribing again sends the request again. With Retrofit's
     * RxJava adapter, a failed connection or a non-2xx status reaches the subscriber through
     * onError, not as a bean.
     */
    @POST("auction/v2/buyerRefundDetails")
    fun getBuyerRefundDetails(@Body parms: Map<String, String>): Observable<OrderBuyerRefundDetailBean>

    /**     *  获取单着详情t **/
    @POST("auction/v2/buyerOrderDetails")
    fun getBuyerOrderInfo(@Body parms: Map<String, String>): Observable<OrderDetailInfoBean>



    /**     *  获取退款原因 **/
    @POST("auction/v2/refundReason")
    fun getRefundReason(): Observable<BuyerRefundReasonBean>

    /**     *  获取发表退款申请**/
    @POST("auction/v2/refund")
    fun requestRefund(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  买家退货发货 **/
    @POST("auction/v2/buyerRefundDelivery")
    fun submitBuyerRefundDelivery(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  - 买家修改退货物流  **/
    @POST("auction/v2/buyerModifyRefundDelivery")
    fun modifyBuyerRefundDelivery(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  - 买家取消退货 **/
    @POST("auction/v2/buyerCancelRefund")
    fun cancelBuyerRefund(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  - 卖家拒绝理由 **/
    @POST("auction/v2/sellerRefuseRefund")
    fun sellerRefuseRefund(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  - 卖家拒绝退货申请后买家不再协商  **/
    @POST("auction/v2/refuseConfirm")
    fun refuseConfirm(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  - 同意退货后卖家填写寄回地址 **/
    @POST("auction/v2/sellerRefundTakeDelivery")
    fun sellerRefundTakeDelivery(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  - 卖家确认退款  **/
    @POST("auction/v2/sellerConfirmRefund")
    fun sellerConfirmRefund(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  - 获取快递公司  **/
    @POST("system/v2/getExpressCompany")
    fun getExpressCompany(): Observable<OrderWuLiuCompanyInfoBean>

    /**     *  - 获取 默认订单地址 **/
    @POST("user/v2/getUserDefaultAddress")
    fun getUserDefaultAddress(@Body parms: Map<String, String>): Observable<OrderRefundAddressInfoBean>

    /**     * 卖家 填写快递单号  **/
    @POST("auction/v2/sellerDelivery")
    fun sellerDelivery(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 卖家 修改快递单号  **/
    @POST("auction/v2/modifySellerDelivery")
    fun modifySellerDelivery(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 获取订单物流  **/
    @POST("auction/v2/package")
    fun getPackage(@Body parms: Map<String, String>): Observable<OrderWuliuInfoBean>


    /**     *  获取买家退款列表**/
    @POST("auction/v2/buyerRefundList")
    fun getBuyerRefundList(@Body parms: Map<String, String>): Observable<BuyerRetuenListBean>





    /**     *  订单付款   **/
    @POST("system/v2/pay")
    fun payOrder(@Body parms: Map<String, String>): Observable<PayBean>


    /**     *  微信支付  支付   **/
    @POST("system/v2/pay")
    fun getWeChatPayInfo(@Body parms: Map<String, String>): Observable<PayWeChatInfo>



    /**     *  支付付款   **/
    @POST("system/v2/pay")
    fun payBalance(@Body parms: Map<String, String>): Observable<BalancePayInfoBean>


    /**     *  获取支持银行卡列表信息 **/
    @POST("user/v2/getBankList")
    fun getBankList(): Observable<WalletBankListBean>

    /**     * 获取绑定的银行卡   **/
    @POST("user/v2/getBankAccount")
    fun getBankAccount(): Observable<WalletBindInfoBean>

    /**     * 获取钱包信息   **/
    @POST("user/v2/getBalanceAccount")
    fun getBalanceAccount(@Body parms: Map<String, String>): Observable<UserWalletInfoBean>

    /**     * 余额提现    **/
    @POST("user/v2/applyBalanceWithdraw")
    fun applyBalanceWithdraw(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 完成用户保证金支付订单    **/
    @POST("auction/v2/accountRecharge")
    fun accountRecharge(@Body parms: Map<String, String>): Observable<PayDepositBean>

    /**     * 创建用户保证金支付订单    **/
    @POST("user/v2/createRechargeOrder")
    fun createRechargeOrder(@Body parms: Map<String, String>): Observable<PayDepositBean>

    /**     *   publicBid**/
    @POST("auction/v2/bid")
    fun bid(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *   auctionSpecialBid**/
    @POST("auction/v3/auctionSpecialBidV3")
    fun auctionSpecialBid(@Body parms: Map<String, String>): Observable<GoodUserBidResultBean>

    /**     *   获取我的出价记录   **/
    @POST("auction/v3/myauctionBidList")
    fun getMyAuctionBidList(@Body parms: Map<String, String>): Observable<UserBIdRecordListBean>

    /**     *   设置 是否收藏 关注   **/
    @POST("user/v2/setFocusAction")
    fun setFocusAction(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *   设置 是否收藏 关注   **/
    @POST("collection/v2/focusCollection")
    fun focusCollection(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  编辑店铺信息   **/
    @POST("user/v2/editShop")
    fun editShop(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  注销用户账号   **/
    @POST("user/v2/userDestroy")
    fun deleteUserAccount(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  消息中心   **/
    @POST("system/v2/messageCenter")
    fun getMessageCenter(): Observable<MsgListInfoBean>

    /**     *  消息列表   **/
    @POST("system/v2/messageList")
    fun getMessageList(@Body parms: Map<String, String>): Observable<SystemMsgListBean>

    /**     *  实体店简介   **/
    @POST("user/v2/shopDetails")
    fun getShopDetails(@Body parms: Map<String, String>): Observable<BidShopInfoBean>

    /**     *  实体店简介   **/
    @POST("user/v2/shopDetails")
    fun getBidShopDetails(@Body parms: Map<String, String>): Observable<BidShopInfoBean>

    /**     *  获取店铺列表   **/
    @POST("user/v2/shopList")
    fun getShopList(@Body parms: Map<String, String>): Observable<MainCollectShopBean>

    /**     *  获取拍品出价记录   **/
    @POST("auction/v2/auctionBidList")
    fun getAuctionBidList(@Body parms: Map<String, String>): Observable<BidGoodRecordBean>

    /**     *  个人收藏页面 店铺    **/
    @POST("user/v2/userFollowShopList")
    fun getUserFollowShopList(@Body parms: Map<String, String>): Observable<CollectionShopListInfoBean>

    /**     *  个人收藏页面 拍品     **/
    @POST("collection/v2/getFocusCollectionList")
    fun getFocusCollectionList(@Body parms: Map<String, String>): Observable<CollectionLotListInfoBean>

    /**     *  获取当前用户的 保证金记录    **/
    @POST("auction/v3/getAuctionAccountlist")
    fun getAuctionAccountList(): Observable<AccountListInfoBean>

    /**     *  获取省市区   **/
    @POST("system/v2/getAreaData")
    fun getAreaData(@Body parms: Map<String, String>): Observable<UserChooseAddressInfoBean>

    /**     *  获取地址列表   **/
    @POST("user/v2/getAddressList")
    fun getAddressList(@Body parms: Map<String, String>): Observable<UserAddressListInfoBean>

    /**     *  获取拍卖列表   **/
    @POST("auction/v2/auctionList")
    fun getAuctionList(@Body parms: Map<String, String>): Observable<CollectionListInfoUtilBean>

    /**     *  获取拍品详情   collectionId   **/
    @POST("auction/v2/auctionDetails")
    fun getAuctionDetails(@Body parms: Map<String, String>): Observable<BidGoodDetailBean>

    /**     *  下架拍品   **/
    @POST("auction/v2/auctionDown")
    fun auctionDown(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  意见反馈   **/
    @POST("system/v2/feedback")
    fun submitFeedback(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  添加新的地址 **/
    @POST("user/v2/addAddress")
    fun addAddress(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  删除地址   **/
    @POST("user/v2/deleteAddress")
    fun deleteAddress(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  修改地址   **/
    @POST("user/v2/editAddress")
    fun editAddress(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  更改用户信息   **/
    @POST("user/v2/editUserInfo")
    fun editUserInfo(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  获取 sts token****/
    @POST("system/v2/getOssStsToken")
    fun getOssStsToken(): Observable<GetOssStsTokenBean>

    /**     *  系统文章   **/
    @POST("system/v2/specialArticle")
    fun getSpecialArticleTips(@Body parms: Map<String, String>): Observable<AuctionTipsInfoBean>

    /**     *  获取店铺中心信息   **/
    @POST("user/v2/getShopCenterInfo")
    fun getShopCenterInfo(@Body parms: Map<String, String>): Observable<ShopInfoBean>

    /**     *   获取开店费用 **/
    @POST("user/v2/getOpenShopFee")
    fun getOpenShopFee(): Observable<ShopOpenInfoBean>

    /**     * 创建实体店订单   **/
    @POST("user/v2/openShop")
    fun openShop(): Observable<ShopOPenOrderInfoBean>

    /**     * 创建拍品  **/
    @POST("auction/v2/createAuction")
    fun createAuction(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 更新 拍品数据 物品  **/
    @POST("collection/v2/editCollection")
    fun editCollection(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     * 获取品类  **/
    @POST("collection/v2/category")
    fun getCollectionCategory(): Observable<MainCategoryBean>

    /**     *  创建闲置拍品   **/
    @POST("auction/v2/createIdle")
    fun createIdle(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  创建藏品   **/
    @POST("collection/v2/createCollection")
    fun createCollection(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  获取用户个人收藏物品列表   ****/
    @POST("collection/v2/getUserCollectionList")
    fun getUserCollectionList(@Body parms: Map<String, String>): Observable<UserCollectionListBean>

    /**     *  获取用户物品的详情，图片，视频， 特征  ****/
    @POST("collection/v2/getUserCollectionDetails")
    fun getUserCollectionDetails(@Body parms: Map<String, String>): Observable<CollectionDetailInfoBean>

    /**     *  删除藏品 ****/
    @POST("collection/v2/deleteCollection")
    fun deleteCollection(@Body parms: Map<String, String>): Observable<JSONObject>

    /**     *  验证请求版本号 ****/
    @POST("system/v2/versionUpdate")
    fun checkVersionUpdate(@Body parms: Map<String, String>): Observable<AppVersionBean>


    /**     *  上传商品  ****/
    @POST("collection/v2/createCollection")
    fun uploadCollection(@Body parms: Map<String, String>): Observable<CollectionUploadSucBean>
}
