/*
 * Wraps one OfflineMessageBean, read from the JSON key entity, the field name.
 */
package com.ixnotix.dingzang.model.dc.msg;

public class OfflineMessageContainerBean {

    public OfflineMessageBean entity;
}
