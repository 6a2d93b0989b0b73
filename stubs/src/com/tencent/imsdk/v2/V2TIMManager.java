// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// signs one user in (a user id and a signature of that user, as the app's backend issues them, not
// expired: error 6206 when it is, 70014 when it is empty or not for this user), joins and quits groups, sends
// through IMCloud and hands the signed-in user's new messages to the listeners. Callbacks come on
// the main thread, as from the real SDK.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void fail(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    /**
     * The Tencent SDK needs initSDK before login and checks userSig on its server. Here there is
     * no init step. Only the decoded user id and expiry are compared, and the digest part is never
     * checked.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            fail(callback, IMCloud.ERR_INVALID_PARAMETERS, "userID is empty");
        } else if (signatureExpiry(userID, userSig) < 0) {
            fail(callback, 70014, "userSig is empty or not for " + userID);
        } else if (signatureExpiry(userID, userSig) <= System.currentTimeMillis() / 1000) {
            fail(callback, 6206, "userSig expired");
        } else {
            loginStatus = V2TIM_STATUS_LOGINING;
            post(() -> {
                loginUser = userID;
                loginStatus = V2TIM_STATUS_LOGINED;
                if (callback != null) callback.onSuccess();
            });
        }
    }

    /** The expiry (seconds) of a signature the backend made for this user ("memberId:expiry:digest", base64url), else -1. */
    private static long signatureExpiry(String userID, String userSig) {
        try {
            String[] parts = new String(Base64.getUrlDecoder().decode(userSig), StandardCharsets.UTF_8).split(":");
            // Long.parseLong(userID) means a userID that is not a decimal number fails with 70014
            // here. Tencent SDK user ids may be any string.
            return Long.parseLong(parts[0]) == Long.parseLong(userID) ? Long.parseLong(parts[1]) : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * This clears the user at once and needs no server round trip; only the callback is posted to
     * the main thread.
     */
    public void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        succeed(callback);
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /** The signed-in user's id, or null. */
    public String getLoginUser() {
        return loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    /** Joins the group, which comes to exist with its first member. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String me = getLoginUser();
        if (me == null) {
            fail(callback, IMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (groupID == null || groupID.isEmpty()) {
            fail(callback, IMCloud.ERR_INVALID_PARAMETERS, "groupID is empty");
        } else {
            IMCloud.join(groupID, me);
            succeed(callback);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String me = getLoginUser();
        if (me == null) {
            fail(callback, IMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (!IMCloud.quit(groupID, me)) {
            fail(callback, IMCloud.ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
        } else {
            succeed(callback);
        }
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = MESSAGE_MANAGER.createCustomMessage(customData);
        MESSAGE_MANAGER.send(message, userID, null, false, callback);
        return message.getMsgID();
    }

    /** Called by IMCloud for each receiver of a new message. */
    void deliver(String user, V2TIMMessage message) {
        post(() -> {
            if (!user.equals(getLoginUser())) return;
            for (V2TIMAdvancedMsgListener l : advancedListeners) l.onRecvNewMessage(message);
            boolean text = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
            boolean custom = message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
            for (V2TIMSimpleMsgListener l : simpleListeners) {
                String id = message.getMsgID(), group = message.getGroupID();
                if (group == null && text) l.onRecvC2CTextMessage(id, new V2TIMUserInfo(message.getSender()), message.getTextElem().getText());
                if (group == null && custom) l.onRecvC2CCustomMessage(id, new V2TIMUserInfo(message.getSender()), message.getCustomElem().getData());
                if (group != null && text) l.onRecvGroupTextMessage(id, group, new V2TIMGroupMemberInfo(message.getSender()), message.getTextElem().getText());
                if (group != null && custom) l.onRecvGroupCustomMessage(id, group, new V2TIMGroupMemberInfo(message.getSender()), message.getCustomElem().getData());
            }
        });
    }
}
