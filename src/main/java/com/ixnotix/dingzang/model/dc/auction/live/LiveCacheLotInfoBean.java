/*
 * Holds a snapshot of a lot's id, name, member, image and prices. It has no Gson key annotations,
 * and both its public fields and its getter and setter pairs read and write the same storage. The
 * accessors add no validation or copying, so any value can be set directly.
 */
package com.ixnotix.dingzang.model.dc.auction.live;

public class LiveCacheLotInfoBean {

    public int lotid;
    public String lotname;
    public int memberId;
    public String lotimg;
    /**
     * The current and start prices are plain ints with no check that the current price is at least
     * the start price.
     */
    public int lotCurrentPrice;
    public int lotStartPrice;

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

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getLotimg() {
        return lotimg;
    }

    public void setLotimg(String lotimg) {
        this.lotimg = lotimg;
    }

    public int getLotCurrentPrice() {
        return lotCurrentPrice;
    }

    public void setLotCurrentPrice(int lotCurrentPrice) {
        this.lotCurrentPrice = lotCurrentPrice;
    }

    public int getLotStartPrice() {
        return lotStartPrice;
    }

    public void setLotStartPrice(int lotStartPrice) {
        this.lotStartPrice = lotStartPrice;
    }
}
