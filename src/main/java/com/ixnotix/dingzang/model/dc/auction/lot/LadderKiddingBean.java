package com.ixnotix.dingzang.model.dc.auction.lot;

/**
 * One row of a lot's bid ladder: from money1 to money2, with money3 as the step (rule) there.
 */
public class LadderKiddingBean {

    private String money1;
    private String money2;
    private String money3;

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public String getMoney2() {
        return money2;
    }

    public void setMoney2(String money2) {
        this.money2 = money2;
    }

    public String getMoney3() {
        return money3;
    }

    public void setMoney3(String money3) {
        this.money3 = money3;
    }
}
