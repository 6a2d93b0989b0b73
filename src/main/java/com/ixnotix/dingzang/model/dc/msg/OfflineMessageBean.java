package com.ixnotix.dingzang.model.dc.msg;

/**
 * What a chat message's offline push carries (as OfflineMessageContainerBean.entity, Gson JSON in
 * the push ext): the sender's name and avatar, the message type ("chat") and the sender's member
 * id.
 */
public class OfflineMessageBean {
    public String name;
    public String img;
    public String type;
    public String mid;
}
