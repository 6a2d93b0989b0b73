package com.ixnotix.dingzang.model.dc.userinfo.authen;

import f.m.c.s.c_2;

/**
 * 用户 传递 实名认证信息
 */

public class RealNameSubmitBean {
    /**
     * This bean has no code or message fields, only the submitted values.
     */
    @c_2("realname")
    public String realname;  //真实姓名
    @c_2("id_card")
    public String idCard;   //身份证号码
    @c_2("idcard_front")
    public String idcardFront;  // 身份证正面照
    @c_2("idcard_back")
    public String idcardBack;  //身份证反面照

}
