/*
 * Stands in for the app's backend: the message centre (system, order, appraisal, fans and
 * evaluation messages, made by what happens to orders and after-sales) and feedback.
 * Part of Backend.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

import static backend.Backend.*;

class Messages {
    static final String[] CENTRE = {"", "last_system_msg", "last_order_msg", "last_appraisal_msg", "last_fans_msg", "last_evaluate_msg"};

    static void register(Backend b) {
        b.on("system/v2/messageCenter", r -> {
            int uid = r.uid();
            JsonObject out = new JsonObject();
            for (int t = 1; t < CENTRE.length; t++) {
                int type = t;
                List<JsonObject> l = sorted(b.where("messages", m -> eq(m, "user_id", uid) && eq(m, "type", type)), "create_time", true);
                JsonObject last = l.isEmpty() ? obj("id", 0, "user_id", uid, "type", type, "title", "", "content", "暂无消息",
                        "status", 1, "create_time", 0, "message_type", type) : l.get(0).deepCopy();
                last.addProperty("unread_num", (int) l.stream().filter(m -> eq(m, "status", 0)).count());
                out.add(CENTRE[t], last);
            }
            return out;
        });
        b.on("system/v2/messageList", r -> {
            int uid = r.uid();
            List<JsonObject> l = sorted(b.where("messages", m -> eq(m, "user_id", uid) && eq(m, "type", r.s("type", "1"))), "create_time", true);
            JsonObject page = page(l, r, l.size()); // the app asks for no page: all of them, all read
            l.forEach(m -> m.addProperty("status", 1));
            return page;
        });
        b.on("system/v2/feedback", r -> {
            int uid = r.uid();
            if (r.s("content").isBlank()) throw new Fail(500, "请输入反馈内容");
            b.add("feedback", obj("id", b.id(), "member_id", uid, "content", r.s("content"), "create_time", now()));
            return new Msg("感谢您的反馈", obj());
        });
    }

    /** A new unread message for a user; order messages carry the order's picture and name. */
    static void notify(Backend b, String userId, int type, String title, String content, JsonObject order) {
        b.make("messages", "id", b.id(), "user_id", Integer.parseInt(userId), "type", type, "message_type", type, "title", title,
                "content", content, "create_time", now(), "relation_id", order == null ? 0 : (int) num(order, "id"),
                "order_info", order == null ? null : obj("img", str(order, "img"), "order_name", str(order, "collection_name")));
    }
}
