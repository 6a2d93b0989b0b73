// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// a message: its content (text, custom or image), and once sent its sender, receiver or group, id and time.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;

    private final int elemType;
    private final V2TIMElem elem;
    String msgID, sender, receiver, groupID;
    long timestamp, seq;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** For a one-to-one message, the other party of the signed-in user; null for a group message. */
    public String getUserID() {
        if (groupID != null || sender == null) return null;
        return sender.equals(V2TIMManager.getInstance().getLoginUser()) ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return timestamp;
    }

    /** There are no profiles here: the sender's nickname and avatar are empty. */
    public String getNickName() {
        return "";
    }

    public String getFaceUrl() {
        return "";
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elemType == V2TIM_ELEM_TYPE_IMAGE ? (V2TIMImageElem) elem : null;
    }
}
