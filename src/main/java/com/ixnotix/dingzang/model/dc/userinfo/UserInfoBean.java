/*
 * Maps the user info reply into three parts under data: basic profile and counters, a funds block,
 * and an account list with its count. Gson builds the nested beans from the keys, so a single
 * parse yields the whole profile; readers then go through data.basicInfo or data.funds, each null
 * if its key is absent.
 */
package com.ixnotix.dingzang.model.dc.userinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {

        @SerializedName("basic_info")
        public BasicInfoBean basicInfo;
        @SerializedName("funds")
        public FundsBean funds;
        /**
         * account is a wildcard list, so its elements come back as Gson's generic maps and
         * numbers; accountnum is a separate int and is not checked against the list size.
         */
        @SerializedName("account")
        public List<?> account;

        @SerializedName("accountnum")
        public int accountnum;

        public static class BasicInfoBean {

            @SerializedName("member_id")
            public String memberId;
            @SerializedName("nickname")
            public String nickname;
            @SerializedName("mobile")
            public String mobile;
            @SerializedName("headimg")
            public String headimg;
            /**
             * pay_password is read as an int, so it carries a number rather than password text;
             * its meaning per value comes only from the reply.
             */
            @SerializedName("pay_password")
            public int payPassword;
            @SerializedName("identify_status")
            public int identifyStatus;
            @SerializedName("shop_status")
            public int shopStatus;
            @SerializedName("shop_is_save")
            public int shopIsSave;
            @SerializedName("shop_id")
            public String shopId;
            @SerializedName("experts_id")
            public int expertsId;
            @SerializedName("member_level_name")
            public String memberLevelName;
            @SerializedName("auction_num")
            public int auctionNum;
            @SerializedName("auction_success_num")
            public int auctionSuccessNum;
            @SerializedName("collection_num")
            public String collectionNum;
            @SerializedName("coupon_num")
            public int couponNum;
            @SerializedName("focus_num")
            public int focusNum;
            @SerializedName("fans_num")
            public int fansNum;
            @SerializedName("auction_break_num")
            public int auctionBreakNum;
            @SerializedName("break_rate")
            public int breakRate;
            @SerializedName("buyer_evaluate_num")
            public int buyerEvaluateNum;
            @SerializedName("growth")
            public String growth;
            @SerializedName("post_appraisal_num")
            public int postAppraisalNum;
            @SerializedName("unread_msg_num")
            public int unreadMsgNum;
            /**
             * yx_token, yx_accid and txusersign are plain strings passed through as received, with
             * no checks here.
             */
            @SerializedName("yx_token")
            public String yxToken;
            @SerializedName("yx_accid")
            public String yxAccid;
            @SerializedName("txusersign")
            public String txusersign;
            @SerializedName("live_fans_num")
            public int liveFansNum;
            /**
             * live_deposit also appears in FundsBean; the two copies are filled separately from
             * their own keys.
             */
            @SerializedName("live_deposit")
            public String liveDeposit;
        }

        /**
         * Every funds value is a string except wait_settlement, an int; parse the strings before
         * arithmetic, and note that a JSON decimal for wait_settlement makes parsing throw.
         */
        public static class FundsBean {

            @SerializedName("point")
            public String point;
            @SerializedName("balance")
            public String balance;
            @SerializedName("freeze_auction_deposit")
            public String freezeAuctionDeposit;
            @SerializedName("wait_settlement")
            public int waitSettlement;
            @SerializedName("shop_deposit")
            public String shopDeposit;
            @SerializedName("yellow_diamond")
            public String yellowDiamond;
            @SerializedName("cang_coin")
            public String cangCoin;
            @SerializedName("live_deposit")
            public String liveDeposit;
        }
    }
}
