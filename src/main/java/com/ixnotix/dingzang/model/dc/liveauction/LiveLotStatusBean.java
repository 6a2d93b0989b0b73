/*
 * Holds id, lotstatus and currentprice as ints, the same shape as LiveLotStatusBean_1.CorrectBean.
 * Numeric strings still parse into them; other text makes Gson throw.
 */
package com.ixnotix.dingzang.model.dc.liveauction;

import com.google.gson.annotations.SerializedName;

public class LiveLotStatusBean {

    @SerializedName("id")
    public int id;
    @SerializedName("lotstatus")
    public int lotstatus;
    @SerializedName("currentprice")
    public int currentprice;


}
