package com.ixnotix.dingzang.model.dc.userinfo.collection;

import f.m.c.s.c_2;

import java.util.List;

/**
 * 用户收藏拍品的信息实体类
 */
public class CollectionLotListInfoBean {

    @c_2("code")
    public int code;
    @c_2("message")
    public String message;
    @c_2("data")
    public DataBean data;

    public static class DataBean {
        @c_2("count")
        public int count;
        @c_2("page_count")
        public int pageCount;
        @c_2("list")
        public List<ListBean> list;

        public static class ListBean {
            /**
             * ratio is the only double field in this entry.
             */
            @c_2("ratio")
            public double ratio;
            @c_2("is_real")
            public int isReal;
            @c_2("collection_name")
            public String collectionName;
            /**
             * Ids here are text, while CollectionShopListInfoBean holds collectionId and auctionId
             * as int.
             */
            @c_2("collection_id")
            public String collectionId;
            @c_2("category_id")
            public String categoryId;
            @c_2("collection_status")
            public int collectionStatus;

            @c_2("trade")
            public TradeBean trade;
            @c_2("auction_id")
            public String auctionId;
            /**
             * imgs and thumbnail are separate lists, and nothing here ties their lengths together.
             */
            @c_2("imgs")
            public List<String> imgs;
            @c_2("thumbnail")
            public List<String> thumbnail;

            public static class TradeBean {
                @c_2("bid_num")
                public int bidNum;
                @c_2("start_price")
                public String startPrice;
                @c_2("status_name")
                public String statusName;


            }
        }
    }
}
