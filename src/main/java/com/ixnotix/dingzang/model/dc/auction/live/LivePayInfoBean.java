/*
 * Holds a pushed payment or bid notice as data plus description. It has no Gson key annotations,
 * so any JSON mapping depends on the field names, with their underscores, matching the keys.
 * Getters and setters read and write the public fields directly, without any checks.
 */
package com.ixnotix.dingzang.model.dc.auction.live;

public class LivePayInfoBean {

    public Data data;
    public String description;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static class Data {

        public int auctionid;
        /**
         * bid_time is a boxed Long, so it is null when no time was set. Assigning getBid_time() to
         * a primitive long would then throw a NullPointerException.
         */
        public Long bid_time;
        /**
         * price is kept as text, while auctionid, lotid and member_id are int.
         */
        public String price;
        public String bid_type;
        public int lotid;
        public String lotname;
        public int member_id;
        public String membername;

        public int getAuctionid() {
            return auctionid;
        }

        public void setAuctionid(int auctionid) {
            this.auctionid = auctionid;
        }

        public Long getBid_time() {
            return bid_time;
        }

        public void setBid_time(Long bid_time) {
            this.bid_time = bid_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBid_type() {
            return bid_type;
        }

        public void setBid_type(String bid_type) {
            this.bid_type = bid_type;
        }

        public int getLotid() {
            return lotid;
        }

        public void setLotid(int lotid) {
            this.lotid = lotid;
        }

        public String getLotname() {
            return lotname;
        }

        public void setLotname(String lotname) {
            this.lotname = lotname;
        }

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMembername() {
            return membername;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }
    }
}
