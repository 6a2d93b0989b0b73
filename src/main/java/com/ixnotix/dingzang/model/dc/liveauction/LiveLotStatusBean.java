package com.ixnotix.dingzang.model.dc.liveauction;

import f.m.c.s.c_2;

/**
 * All three fields are ints, so an absent value and a real 0 look the same.
 */
public class LiveLotStatusBean {

    @c_2("id")
    public int id;
    @c_2("lotstatus")
    public int lotstatus;
    @c_2("currentprice")
    public int currentprice;


}
