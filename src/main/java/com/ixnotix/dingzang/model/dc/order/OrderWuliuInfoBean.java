package com.ixnotix.dingzang.model.dc.order;

import f.m.c.s.c_2;

import java.util.List;

public class OrderWuliuInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    /**
     * data is a List with one entry per element, so check it for null before iterating.
     */
    @c_2("data")
    public List<DataBean> data;

    public static class DataBean {

        @c_2("id")
        public int id;
        @c_2("site_id")
        public int siteId;
        @c_2("member_id")
        public int memberId;
        @c_2("member_name")
        public String memberName;
        @c_2("template_id")
        public int templateId;
        @c_2("template_name")
        public String templateName;
        @c_2("package_name")
        public String packageName;
        /**
         * goodsIdArray and orderGoodsIdArray are single Strings, not Java arrays or lists.
         */
        @c_2("goods_id_array")
        public String goodsIdArray;
        /**
         * orderType is a String here but an int in the order beans.
         */
        @c_2("order_type")
        public String orderType;
        @c_2("order_id")
        public int orderId;
        @c_2("refund_id")
        public int refundId;
        @c_2("order_goods_id_array")
        public String orderGoodsIdArray;
        @c_2("type")
        public String type;
        @c_2("expire_time")
        public int expireTime;
        @c_2("delivery_type")
        public int deliveryType;
        @c_2("is_end")
        public int isEnd;
        @c_2("delivery_no")
        public String deliveryNo;
        @c_2("delivery_time")
        public int deliveryTime;
        /**
         * detailJson is kept as raw text and is not split into fields of this bean.
         */
        @c_2("detail_json")
        public String detailJson;
        @c_2("express_company_id")
        public int expressCompanyId;
        @c_2("express_company_image")
        public String expressCompanyImage;
        @c_2("express_company_name")
        public String expressCompanyName;
        @c_2("trace")
        public TraceBean trace;

        public static class TraceBean {

            @c_2("list")
            public List<ListBean> list;
            @c_2("logistic_code")
            public String logisticCode;
            @c_2("reason")
            public String reason;
            @c_2("shipper_code")
            public String shipperCode;
            @c_2("status")
            public String status;
            @c_2("status_name")
            public String statusName;
            /**
             * success is a primitive boolean, so a value never set reads as false.
             */
            @c_2("success")
            public boolean success;

            public static class ListBean {

                @c_2("datetime")
                public String datetime;
                @c_2("remark")
                public String remark;
                @c_2("title")
                public String title;
            }
        }
    }
}
