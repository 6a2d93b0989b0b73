/*
 * Maps a code/message reply whose data is a JSON array of lot records, kept in array order; an
 * absent data key leaves the list null. Unlike the LiveLotCurrent lot beans, prices, times, status
 * and ids are ints here, while size, dating, valuation, author and the image fields stay Strings.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotInfoListBean {

    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<DataBean> data;



    public static class DataBean {

        @SerializedName("auctionid")
        public int auctionid;
        @SerializedName("lotid")
        public int lotid;
        @SerializedName("lotname")
        public String lotname;
        @SerializedName("desc")
        public String desc;
        /**
         * These ints reject non-numeric text and fractions; for example, a currentprice of 99.5
         * fails the whole parse, while a numeric string such as "99" still reads.
         */
        @SerializedName("currentprice")
        public int currentprice;
        @SerializedName("reteprice")
        public int reteprice;
        @SerializedName("startprice")
        public int startprice;
        @SerializedName("size")
        public String size;
        @SerializedName("dating")
        public String dating;
        @SerializedName("appearance")
        public String appearance;
        @SerializedName("catering")
        public String catering;
        @SerializedName("imgs")
        public String imgs;
        @SerializedName("winninguser")
        public int winninguser;
        @SerializedName("lotstatus")
        public int lotstatus;
        @SerializedName("mainimg")
        public String mainimg;
        /**
         * As ints, lotstarttime and lotendtime hold values only up to 2,147,483,647; a larger
         * number fails to parse.
         */
        @SerializedName("lotstarttime")
        public int lotstarttime;
        @SerializedName("lotendtime")
        public int lotendtime;
        @SerializedName("valuation")
        public String valuation;
        @SerializedName("author")
        public String author;
        @SerializedName("mid_shot_price")
        public int midShotPrice;
        @SerializedName("id")
        public int id;
    }
}
