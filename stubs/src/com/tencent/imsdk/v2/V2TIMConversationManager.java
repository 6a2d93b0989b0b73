// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), native and not runnable on a JVM:
// lists the signed-in user's conversations and marks them read.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** count conversations from position nextSeq of the list, the latest first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, IMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = IMCloud.list(me);
        int from = (int) Math.min(nextSeq, all.size()), to = Math.min(from + count, all.size());
        V2TIMManager.succeed(callback, new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    /** Marks read the messages received up to cleanTimestamp (seconds; 0: all). cleanSequence only applies to groups' sequence numbers: unused here. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback, IMCloud.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        synchronized (IMCloud.class) {
            IMCloud.Conversation c = IMCloud.find(me, conversationID);
            if (c != null) {
                int left = 0, seen = 0;
                for (int i = c.messages.size() - 1; i >= 0 && seen < c.unread; i--) {
                    V2TIMMessage m = c.messages.get(i);
                    if (me.equals(m.getSender())) continue;
                    seen++;
                    if (cleanTimestamp > 0 && m.getTimestamp() > cleanTimestamp) left++;
                }
                c.unread = left;
            }
        }
        V2TIMManager.succeed(callback);
    }
}
