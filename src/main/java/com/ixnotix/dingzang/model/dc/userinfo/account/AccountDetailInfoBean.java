/*
 * Holds a Gson-parsed response for a balance-detail listing. The top level has a status code, a
 * message and a data object, and data holds a list of transaction records. Each record ties an
 * order and its payment to a member, an auction account and an auction, and also carries refund
 * state and timestamps.
 */
package com.ixnotix.dingzang.model.dc.userinfo.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 余额明细
 */

public class AccountDetailInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    /**
     * Declared static so Gson can build it without an enclosing instance. list stays null when the
     * response has no "list" key.
     */
    public static class DataBean {
        @SerializedName("list")
        public List<ListBean> list;

        public static class ListBean {
            @SerializedName("id")
            public int id;
            @SerializedName("order_no")
            public String orderNo;
            @SerializedName("member_id")
            public int memberId;
            @SerializedName("auction_account_id")
            public int auctionAccountId;
            /**
             * Money fields such as amount and refund_money are kept as strings, so the text is
             * stored exactly as received and any arithmetic needs an explicit parse first.
             */
            @SerializedName("amount")
            public String amount;
            @SerializedName("out_trade_no")
            public String outTradeNo;
            @SerializedName("trade_no")
            public String tradeNo;
            @SerializedName("auction_id")
            public int auctionId;
            @SerializedName("pay_type")
            public String payType;
            @SerializedName("pay_status")
            public int payStatus;
            /**
             * Times are read as int, and Gson throws if the JSON value is not a whole number
             * within int range.
             */
            @SerializedName("pay_time")
            public int payTime;
            @SerializedName("refund_status")
            public int refundStatus;
            @SerializedName("refund_money")
            public String refundMoney;
            @SerializedName("refund_time")
            public int refundTime;
            @SerializedName("create_time")
            public int createTime;
            @SerializedName("update_time")
            public int updateTime;

        }
    }
}
