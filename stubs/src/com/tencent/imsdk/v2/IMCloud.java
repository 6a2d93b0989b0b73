// Stand-in for the Tencent IM cloud (not a class of the real SDK): keeps, in this process's memory,
// every user's conversations (history and unread count) and every group's members, and hands new
// messages to the signed-in user's listeners. send() is how V2TIMManager sends for the signed-in
// user, and how the app's server or a test sends as another user (the real cloud's server API).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IMCloud {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    /** A conversation of one user: the messages in the order sent, and how many are unread. */
    static final class Conversation {
        final String id, userID, groupID;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        Conversation(String id, String userID, String groupID) {
            this.id = id;
            this.userID = userID;
            this.groupID = groupID;
        }
    }

    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static long lastSeq;

    private IMCloud() {
    }

    /**
     * Sends a message made by the message manager from sender to the user receiver or, when
     * groupID is set, to the members of that group (the sender need not be one, as for the real
     * cloud's server API; V2TIMManager checks it for the signed-in user). Returns 0 or an error
     * code. onlineUserOnly messages reach only a receiver signed in now and are kept nowhere.
     */
    public static synchronized int send(String sender, V2TIMMessage message, String receiver, String groupID,
                                        boolean onlineUserOnly) {
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (sender == null || sender.isEmpty() || (!toGroup && (receiver == null || receiver.isEmpty()))) {
            return ERR_INVALID_PARAMETERS;
        }
        message.seq = ++lastSeq;
        message.msgID = "msg-" + message.seq;
        message.sender = sender;
        message.receiver = toGroup ? null : receiver;
        message.groupID = toGroup ? groupID : null;
        message.timestamp = System.currentTimeMillis() / 1000;
        Set<String> users = new LinkedHashSet<>();
        users.add(sender);
        if (toGroup) users.addAll(members(groupID));
        else users.add(receiver);
        for (String user : users) {
            boolean own = user.equals(sender);
            if (!onlineUserOnly) {
                Conversation c = toGroup ? conversation(user, "group_" + groupID, null, groupID)
                        : conversation(user, "c2c_" + (own ? receiver : sender), own ? receiver : sender, null);
                c.messages.add(message);
                if (!own) c.unread++;
            }
            if (!own) V2TIMManager.getInstance().deliver(user, message);
        }
        return 0;
    }

    /** Forgets every user, message, group and listener, and signs the user out (for tests). */
    public static synchronized void reset() {
        conversations.clear();
        groups.clear();
        V2TIMManager manager = V2TIMManager.getInstance();
        manager.simpleListeners.clear();
        manager.advancedListeners.clear();
        manager.logout(null);
    }

    private static Set<String> members(String groupID) {
        return groups.computeIfAbsent(groupID, g -> new LinkedHashSet<>());
    }

    static synchronized boolean isMember(String groupID, String user) {
        return members(groupID).contains(user);
    }

    static synchronized void join(String groupID, String user) {
        members(groupID).add(user);
    }

    static synchronized boolean quit(String groupID, String user) {
        return members(groupID).remove(user);
    }

    static synchronized Conversation conversation(String user, String id, String userID, String groupID) {
        return conversations.computeIfAbsent(user, u -> new HashMap<>())
                .computeIfAbsent(id, i -> new Conversation(id, userID, groupID));
    }

    /** The user's conversation with that id, or null. */
    static synchronized Conversation find(String user, String id) {
        Map<String, Conversation> mine = conversations.get(user);
        return mine == null ? null : mine.get(id);
    }

    /** The messages of the user's conversation with that id, in the order sent (what the cloud keeps). */
    public static synchronized List<V2TIMMessage> history(String user, String conversationID) {
        Conversation c = find(user, conversationID);
        return c == null ? new ArrayList<>() : new ArrayList<>(c.messages);
    }

    /** The user's conversations that hold messages, the latest first. */
    static synchronized List<V2TIMConversation> list(String user) {
        List<Conversation> mine = new ArrayList<>();
        for (Conversation c : conversations.getOrDefault(user, new HashMap<>()).values()) {
            if (!c.messages.isEmpty()) mine.add(c);
        }
        mine.sort((a, b) -> Long.compare(last(b).seq, last(a).seq));
        List<V2TIMConversation> list = new ArrayList<>();
        for (Conversation c : mine) list.add(new V2TIMConversation(c.id, c.userID, c.groupID, last(c), c.unread));
        return list;
    }

    private static V2TIMMessage last(Conversation c) {
        return c.messages.get(c.messages.size() - 1);
    }
}
