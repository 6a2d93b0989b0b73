// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// a conversation of the signed-in user as it stood when listed.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID, userID, groupID;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;

    V2TIMConversation(String conversationID, String userID, String groupID, V2TIMMessage lastMessage, int unreadCount) {
        this.conversationID = conversationID;
        this.userID = userID;
        this.groupID = groupID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return groupID != null ? V2TIM_GROUP : V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** There are no profiles or group names here: the other user's or the group's id. */
    public String getShowName() {
        return groupID != null ? groupID : userID;
    }

    public String getFaceUrl() {
        return "";
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
