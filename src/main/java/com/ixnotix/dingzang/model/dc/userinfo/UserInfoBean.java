package com.ixnotix.dingzang.model.dc.userinfo;

import f.m.c.s.c_2;

import java.util.List;

public class UserInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {

        @c_2("basic_info")
        public BasicInfoBean basicInfo;
        @c_2("funds")
        public FundsBean funds;
        /**
         * List<?>, so items are read only as Object. accountnum is a separate field, and nothing
         * here keeps it equal to the list size.
         */
        @c_2("account")
        public List<?> account;

        @c_2("accountnum")
        public int accountnum;

        public static class BasicInfoBean {

            @c_2("member_id")
            public String memberId;
            @c_2("nickname")
            public String nickname;
            @c_2("mobile")
            public String mobile;
            @c_2("headimg")
            public String headimg;
            /**
             * payPassword is an int, so a missing value reads as 0.
             */
            @c_2("pay_password")
            public int payPassword;
            @c_2("identify_status")
            public int identifyStatus;
            @c_2("shop_status")
            public int shopStatus;
            @c_2("shop_is_save")
            public int shopIsSave;
            /**
             * shopId is a String here, while shop beans use an int, so comparing them needs
             * parsing.
             */
            @c_2("shop_id")
            public String shopId;
            @c_2("experts_id")
            public int expertsId;
            @c_2("member_level_name")
            public String memberLevelName;
            @c_2("auction_num")
            public int auctionNum;
            @c_2("auction_success_num")
            public int auctionSuccessNum;
            /**
             * collectionNum is a String while every other count in this class is an int.
             */
            @c_2("collection_num")
            public String collectionNum;
            @c_2("coupon_num")
            public int couponNum;
            @c_2("focus_num")
            public int focusNum;
            @c_2("fans_num")
            public int fansNum;
            @c_2("auction_break_num")
            public int auctionBreakNum;
            @c_2("break_rate")
            public int breakRate;
            @c_2("buyer_evaluate_num")
            public int buyerEvaluateNum;
            @c_2("growth")
            public String growth;
            @c_2("post_appraisal_num")
            public int postAppraisalNum;
            @c_2("unread_msg_num")
            public int unreadMsgNum;
            @c_2("yx_token")
            public String yxToken;
            @c_2("yx_accid")
            public String yxAccid;
            @c_2("txusersign")
            public String txusersign;
            @c_2("live_fans_num")
            public int liveFansNum;
            /**
             * live_deposit appears both here and in FundsBean. The two fields are independent and
             * nothing keeps them equal.
             */
            @c_2("live_deposit")
            public String liveDeposit;
        }

        public static class FundsBean {

            @c_2("point")
            public String point;
            @c_2("balance")
            public String balance;
            @c_2("freeze_auction_deposit")
            public String freezeAuctionDeposit;
            /**
             * waitSettlement is an int while the other fund amounts are Strings, so any fractional
             * part cannot be held here.
             */
            @c_2("wait_settlement")
            public int waitSettlement;
            @c_2("shop_deposit")
            public String shopDeposit;
            @c_2("yellow_diamond")
            public String yellowDiamond;
            @c_2("cang_coin")
            public String cangCoin;
            @c_2("live_deposit")
            public String liveDeposit;
        }
    }
}
