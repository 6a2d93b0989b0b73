/*
 * Request body for real-name verification. Gson writes each field under its snake_case key, and
 * with default Gson settings it leaves a null field out of the output.
 */
package com.ixnotix.dingzang.model.dc.userinfo.authen;

import com.google.gson.annotations.SerializedName;

/**
 * 用户 传递 实名认证信息
 */

public class RealNameSubmitBean {
    @SerializedName("realname")
    public String realname;  //真实姓名
    @SerializedName("id_card")
    public String idCard;   //身份证号码
    @SerializedName("idcard_front")
    public String idcardFront;  // 身份证正面照
    @SerializedName("idcard_back")
    public String idcardBack;  //身份证反面照

}
