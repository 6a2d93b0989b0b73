/*
 * Gson maps a response whose data is an array of shipping packages tied to an order or a refund.
 * Each package holds ids, template and package names, a delivery number and time, express company
 * fields, and a nested trace. The trace carries a list of entries, each with a time, a title and a
 * remark, plus codes, a status and a success flag.
 */
package com.ixnotix.dingzang.model.dc.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderWuliuInfoBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<DataBean> data;

    public static class DataBean {

        @SerializedName("id")
        public int id;
        @SerializedName("site_id")
        public int siteId;
        @SerializedName("member_id")
        public int memberId;
        @SerializedName("member_name")
        public String memberName;
        @SerializedName("template_id")
        public int templateId;
        @SerializedName("template_name")
        public String templateName;
        @SerializedName("package_name")
        public String packageName;
        /**
         * The goods id arrays are single strings, not lists, so a JSON array under these keys
         * makes parsing fail.
         */
        @SerializedName("goods_id_array")
        public String goodsIdArray;
        @SerializedName("order_type")
        public String orderType;
        @SerializedName("order_id")
        public int orderId;
        @SerializedName("refund_id")
        public int refundId;
        @SerializedName("order_goods_id_array")
        public String orderGoodsIdArray;
        @SerializedName("type")
        public String type;
        @SerializedName("expire_time")
        public int expireTime;
        @SerializedName("delivery_type")
        public int deliveryType;
        /**
         * isEnd is an int flag, so a missing key reads as 0.
         */
        @SerializedName("is_end")
        public int isEnd;
        @SerializedName("delivery_no")
        public String deliveryNo;
        @SerializedName("delivery_time")
        public int deliveryTime;
        /**
         * detailJson is kept as raw text and is not parsed further here.
         */
        @SerializedName("detail_json")
        public String detailJson;
        @SerializedName("express_company_id")
        public int expressCompanyId;
        @SerializedName("express_company_image")
        public String expressCompanyImage;
        @SerializedName("express_company_name")
        public String expressCompanyName;
        /**
         * This is null when the key is absent, so check it before reading the list or status.
         */
        @SerializedName("trace")
        public TraceBean trace;

        public static class TraceBean {

            @SerializedName("list")
            public List<ListBean> list;
            @SerializedName("logistic_code")
            public String logisticCode;
            @SerializedName("reason")
            public String reason;
            @SerializedName("shipper_code")
            public String shipperCode;
            @SerializedName("status")
            public String status;
            @SerializedName("status_name")
            public String statusName;
            /**
             * success defaults to false when the key is missing, so a missing key reads the same
             * as a false value.
             */
            @SerializedName("success")
            public boolean success;

            public static class ListBean {

                /**
                 * datetime is text, not a number, unlike the int times on the package.
                 */
                @SerializedName("datetime")
                public String datetime;
                @SerializedName("remark")
                public String remark;
                @SerializedName("title")
                public String title;
            }
        }
    }
}
