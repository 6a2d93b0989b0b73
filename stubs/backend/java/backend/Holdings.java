/*
 * Stands in for the app's backend: the user's own collections (create, edit, list by status,
 * detail, delete) and putting them on sale at a fixed price or by bidding, or taking them down.
 * Part of Backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

class Holdings {
    static final Map<Integer, String> STATUS = Map.of(0, "待出售", 4, "已出售", 5, "议价出售中", 6, "竞价出售中");

    static void register(Backend b) {
        b.on("collection/v2/createCollection", r -> {
            int uid = r.uid();
            if (!r.has("collection_name") || imgs(r.s("imgs")).size() == 0) throw new Fail(500, "请填写藏品名称并上传图片");
            int id = b.id();
            JsonObject c = b.make("collections", "collection_id", id, "member_id", uid, "create_time", now());
            fill(b, c, r);
            return obj("collection_id", String.valueOf(id));
        });
        b.on("collection/v2/editCollection", r -> {
            JsonObject c = own(b, r);
            fill(b, c, r);
            return obj("collection_id", str(c, "collection_id"));
        });
        b.on("collection/v2/getUserCollectionList", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : sorted(b.where("collections", c -> eq(c, "member_id", uid)
                    && (!r.has("status") || eq(c, "collection_status", r.s("status")))), "create_time", true)) out.add(view(b, c));
            return page(out, r);
        });
        b.on("collection/v2/getUserCollectionDetails", r -> view(b, own(b, r)));
        b.on("collection/v2/deleteCollection", r -> {
            JsonObject c = own(b, r);
            if (Browse.saleOf(b, c) != null) throw new Fail(500, "藏品在售，请先下架");
            b.t("collections").remove(c);
            b.t("focus").removeIf(o -> eq(o, "collection_id", str(c, "collection_id")));
            return obj();
        });
        b.on("auction/v2/createIdle", r -> {
            JsonObject c = own(b, r);
            if (r.d("price") <= 0) throw new Fail(500, "请输入价格");
            sell(b, c, r, 4, now(), 0);
            return obj();
        });
        b.on("auction/v2/createAuction", r -> {
            JsonObject c = own(b, r);
            long start = (long) r.d("start_time"), end = (long) r.d("end_time");
            if (r.d("price") <= 0 || end <= start || end <= now()) throw new Fail(500, "请设置起拍价和有效的竞价时间");
            JsonObject a = sell(b, c, r, 2, start, end);
            a.addProperty("markup", Math.max(1, r.d("markup")));
            a.addProperty("isjumpprice", r.i("isjumpprice", 0));
            return obj();
        });
        b.on("auction/v2/auctionDown", r -> {
            int uid = r.uid();
            JsonObject a = Browse.need(b, r.need("auction_id"));
            if (!eq(a, "member_id", uid)) throw new Fail(500, "不能下架他人的藏品");
            if (num(a, "auction_status") > 1) throw new Fail(500, "藏品不在售");
            if (num(a, "bid_num") > 0) throw new Fail(500, "已有出价，不能下架");
            a.addProperty("auction_status", 3);
            JsonObject c = b.one("collections", "collection_id", str(a, "collection_id"));
            if (c != null) c.addProperty("collection_status", 0);
            return obj();
        });
    }

    static JsonObject own(Backend b, Backend.Req r) {
        JsonObject c = b.one("collections", "collection_id", r.need("collection_id"));
        if (c == null || !eq(c, "member_id", r.uid())) throw new Fail(500, "藏品不存在");
        return c;
    }

    static JsonArray imgs(String s) {
        JsonArray a = new JsonArray();
        for (String x : s.split(",")) if (!x.isBlank()) a.add(x.trim());
        return a;
    }

    static void fill(Backend b, JsonObject c, Backend.Req r) {
        copy(c, r, "collection_name", "appearance", "spec", "collection_desc");
        if (r.has("category_id")) c.addProperty("category_id", r.i("category_id", 0));
        if (r.has("collection_dating")) c.addProperty("collection_dating", r.i("collection_dating", 0));
        if (r.has("ratio")) c.addProperty("ratio", r.d("ratio"));
        if (r.has("imgs")) c.add("imgs", imgs(r.s("imgs")));
        if (r.has("thumbnail") || !c.has("thumbnail")) c.add("thumbnail", imgs(r.s("thumbnail", r.s("imgs"))));
        if (!c.has("ratio")) c.addProperty("ratio", 1.0);
    }

    static JsonObject view(Backend b, JsonObject c) {
        JsonObject v = Browse.item(b, c), a = Browse.saleOf(b, c);
        v.addProperty("auction_id", str(a, "auction_id"));
        v.addProperty("status_name", STATUS.getOrDefault((int) num(c, "collection_status"), ""));
        if (a != null) v.addProperty("price", money(num(a, "price")));
        return v;
    }

    static JsonObject sell(Backend b, JsonObject c, Backend.Req r, int type, long start, long end) {
        if (Browse.saleOf(b, c) != null) throw new Fail(500, "藏品已在售");
        if (eq(c, "collection_status", 4)) throw new Fail(500, "藏品已售出");
        JsonObject a = b.make("auctions", "auction_id", b.id(), "collection_id", c.get("collection_id").getAsInt(), "member_id", str(c, "member_id"),
                "auction_type", String.valueOf(type), "price", r.d("price"), "start_time", start, "end_time", end,
                "auction_status", type == 4 || start <= now() ? 1 : 0, "is_free_shipping", r.i("is_free_shipping", 1),
                "shipping_fee", r.d("shipping_fee"), "one_category_id", (int) num(c, "category_id"), "create_time", now());
        c.addProperty("collection_status", type == 4 ? 5 : 6);
        c.addProperty("price", money(r.d("price")));
        return a;
    }
}
