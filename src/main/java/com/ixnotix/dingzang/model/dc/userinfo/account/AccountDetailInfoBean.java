package com.ixnotix.dingzang.model.dc.userinfo.account;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 余额明细
 */

public class AccountDetailInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        @c_2("list")
        public List<ListBean> list;

        /**
         * One balance record. The money values amount and refundMoney are held as text, while ids,
         * statuses and times are int.
         */
        public static class ListBean {
            @c_2("id")
            public int id;
            @c_2("order_no")
            public String orderNo;
            @c_2("member_id")
            public int memberId;
            @c_2("auction_account_id")
            public int auctionAccountId;
            @c_2("amount")
            public String amount;
            @c_2("out_trade_no")
            public String outTradeNo;
            @c_2("trade_no")
            public String tradeNo;
            @c_2("auction_id")
            public int auctionId;
            @c_2("pay_type")
            public String payType;
            @c_2("pay_status")
            public int payStatus;
            /**
             * All times in this record are int, so any value above 2,147,483,647 will not fit.
             */
            @c_2("pay_time")
            public int payTime;
            @c_2("refund_status")
            public int refundStatus;
            @c_2("refund_money")
            public String refundMoney;
            @c_2("refund_time")
            public int refundTime;
            @c_2("create_time")
            public int createTime;
            @c_2("update_time")
            public int updateTime;

        }
    }
}
