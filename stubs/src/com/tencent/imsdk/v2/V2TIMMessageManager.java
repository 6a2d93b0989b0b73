// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// makes messages, sends them through IMCloud and pages a conversation's history.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        List<V2TIMAdvancedMsgListener> listeners = V2TIMManager.getInstance().advancedListeners;
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedListeners.remove(listener);
    }

    /** Sends to the user receiver or, when groupID is set, to that group. priority only orders a busy group's traffic: unused here. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority and offlinePushInfo are ignored, and callback never gets onProgress. The
        // Tencent SDK reports upload progress there for media messages.
        send(message, receiver, groupID, onlineUserOnly, callback);
        return message.getMsgID();
    }

    void send(V2TIMMessage message, String receiver, String groupID, boolean onlineUserOnly, V2TIMValueCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, IMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (groupID != null && !groupID.isEmpty() && !IMCloud.isMember(groupID, me)) {
            V2TIMManager.fail(callback, IMCloud.ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
        } else if (IMCloud.send(me, message, receiver, groupID, onlineUserOnly) != 0) {
            V2TIMManager.fail(callback, IMCloud.ERR_INVALID_PARAMETERS, "no receiver");
        } else {
            V2TIMManager.succeed(callback, message);
        }
    }

    /** Up to count messages before (older) or after (newer) lastMsg, or from the latest on when it is null; older pages come latest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, IMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = option.getGroupID() != null ? "group_" + option.getGroupID() : "c2c_" + option.getUserID();
        List<V2TIMMessage> all;
        synchronized (IMCloud.class) {
            IMCloud.Conversation c = IMCloud.find(me, id);
            all = c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
        }
        // indexOf matches only a message object taken from this process's list, since V2TIMMessage
        // keeps Object.equals. Any other lastMsg gives -1, so the page starts again from the
        // latest message.
        int anchor = option.getLastMsg() == null ? -1 : all.indexOf(option.getLastMsg());
        boolean older = option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                || option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
        List<V2TIMMessage> page = new ArrayList<>();
        if (older) {
            for (int i = (anchor < 0 ? all.size() : anchor) - 1; i >= 0 && page.size() < option.getCount(); i--) page.add(all.get(i));
        } else {
            for (int i = anchor + 1; i < all.size() && page.size() < option.getCount(); i++) page.add(all.get(i));
        }
        V2TIMManager.succeed(callback, page);
    }
}
