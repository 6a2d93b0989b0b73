/*
 * Stands in for the app's backend: browsing paths (banners, goods lists and details, bids on goods,
 * categories, shops and follows, favourites, articles, version, OSS token; the files are in Files). Part of Backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static backend.Backend.*;

class Browse {
    static void register(Backend b) {
        b.pub("system/v2/specialArticle", r -> {
            JsonObject a = b.one("articles", "document_key", r.need("key"));
            if (a == null) throw new Fail(500, "文章不存在");
            return a;
        });
        b.pub("system/v2/versionUpdate", r -> {
            JsonObject v = b.one("versions", "client", r.s("client", "android"));
            if (v == null) throw new Fail(500, "暂无版本信息");
            return v;
        });
        b.pub("system/v3/getbannerlsit", r -> {
            List<String> jumps = Arrays.asList(r.s("jump_type").split(","));
            List<JsonObject> l = b.where("banners", o -> eq(o, "tag_type", r.s("tag_type", "1"))
                    && (!r.has("jump_type") || jumps.contains(str(o, "jump_type"))) && eq(o, "is_show", 1));
            return page(sorted(l, "sort", false), r);
        });
        b.pub("collection/v2/category", r -> arr(b.t("categories")));
        b.pub("collection/v2/getCollectionDating", r -> obj("collection_dating", arr(b.t("datings"))));
        b.on("system/v2/getOssStsToken", r -> {
            r.user();
            String token = b.digits(32);
            b.ossTokens.add(token);
            return obj("AccessKeyId", "STS." + b.digits(12), "AccessKeySecret", b.digits(20),
                    "SecurityToken", token, "Expiration", java.time.Instant.ofEpochSecond(now() + 3600).toString(),
                    "bucket", "oss", "region", "local", "domain", b.baseUrl() + "oss/", "status", 200);
        });

        // goods on sale (auction_type "2" bidding, "4" fixed price)
        b.pub("auction/v2/auctionList", r -> {
            JsonObject viewer = r.userOrNull();
            String kw = r.s("keywords").trim();
            List<JsonObject> l = b.where("auctions", a -> {
                if (r.has("auction_status") ? !eq(a, "auction_status", r.s("auction_status"))
                        : !(eq(a, "auction_status", 0) || eq(a, "auction_status", 1))) return false;
                if ((r.s("type").equals("2") || r.s("type").equals("4")) && !eq(a, "auction_type", r.s("type"))) return false;
                if (r.has("shop_member_id") && !eq(a, "member_id", r.s("shop_member_id"))) return false;
                JsonObject c = b.one("collections", "collection_id", str(a, "collection_id"));
                JsonObject cat = c == null ? null : b.one("categories", "id", str(c, "category_id"));
                return kw.isEmpty() || (str(c, "collection_name") + " " + str(c, "collection_desc") + " "
                        + str(cat, "category_name")).contains(kw);
            });
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : l) out.add(goods(b, a, viewer));
            switch (r.s("orderby")) {
                case "2": sorted(out, "start_time", false); break;
                case "3": sorted(out, "start_time", true); break;
                case "4": sorted(out, "price", false); break;
                case "5": sorted(out, "price", true); break;
                default: sorted(out, "create_time", true);
            }
            return page(out, r);
        });
        b.pub("auction/v2/auctionDetails", r -> goods(b, need(b, r.need("auction_id")), r.userOrNull()));
        b.pub("auction/v2/auctionBidList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sorted(b.where("bids", o -> eq(o, "auction_id", r.need("auction_id"))), "price", true)) {
                JsonObject u = b.one("users", "member_id", str(o, "member_id"));
                out.add(obj("bid_time", o.get("bid_time"), "member_id", o.get("member_id"), "price", o.get("price"),
                        "member_info", obj("headimg", str(u, "headimg"), "nickname", str(u, "nickname"))));
            }
            return page(out, r);
        });
        b.on("auction/v2/bid", r -> {
            JsonObject u = r.user(), a = need(b, r.need("auction_id"));
            int uid = u.get("member_id").getAsInt();
            if (!eq(a, "auction_type", 2)) throw new Fail(500, "该藏品不支持竞价");
            if (!eq(a, "auction_status", 1)) throw new Fail(500, "竞价未开始或已结束");
            if (eq(a, "member_id", uid)) throw new Fail(500, "不能对自己的藏品出价");
            double price = r.d("newprice"), high = num(a, "highest_price");
            double min = high > 0 ? high + num(a, "markup") : num(a, "price");
            if (price < min) throw new Fail(500, "出价不能低于" + money(min));
            a.addProperty("highest_price", price);
            a.addProperty("highest_member", uid);
            a.addProperty("bid_num", (int) num(a, "bid_num") + 1);
            b.add("bids", obj("id", b.id(), "auction_id", str(a, "auction_id"), "member_id", uid, "price", price, "bid_time", now()));
            return obj("auction_id", str(a, "auction_id"), "price", price);
        });
        b.on("auction/v3/myauctionBidList", r -> {
            int uid = r.uid();
            Map<String, JsonObject> mine = new LinkedHashMap<>();
            for (JsonObject o : sorted(b.where("bids", o -> eq(o, "member_id", uid)), "bid_time", true))
                mine.putIfAbsent(str(o, "auction_id"), o);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : mine.values()) {
                JsonObject a = b.one("auctions", "auction_id", str(o, "auction_id"));
                if (a == null) continue;
                JsonObject g = goods(b, a, null);
                g.addProperty("price", money(num(o, "price")));
                out.add(g);
            }
            return page(out, r);
        });
        b.on("collection/v2/focusCollection", r -> {
            int uid = r.uid();
            for (String id : r.need("collection_ids").split(",")) {
                b.t("focus").removeIf(o -> eq(o, "member_id", uid) && eq(o, "collection_id", id));
                if (r.s("focus_type").equals("1")) b.add("focus", obj("member_id", uid, "collection_id", id, "create_time", now()));
            }
            return obj();
        });
        b.on("collection/v2/getFocusCollectionList", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : sorted(b.where("focus", o -> eq(o, "member_id", uid)), "create_time", true)) {
                JsonObject c = b.one("collections", "collection_id", str(f, "collection_id"));
                if (c == null) continue;
                JsonObject a = saleOf(b, c), v = item(b, c);
                v.add("trade", obj("bid_num", (int) num(a, "bid_num"), "start_price", a == null ? "" : money(num(a, "price")),
                        "status_name", a == null ? "未在售" : eq(a, "auction_type", 2) ? "竞价中" : "议价中"));
                v.addProperty("auction_id", str(a, "auction_id"));
                out.add(v);
            }
            return page(out, r);
        });

        // shops
        b.pub("user/v2/shopList", r -> {
            List<JsonObject> l = b.where("shops", s -> eq(s, "status", 1) && (!r.has("is_recommend") || eq(s, "is_recommend", r.s("is_recommend"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : l) out.add(shopCard(b, s));
            return page(out, r);
        });
        b.pub("user/v2/shopDetails", r -> {
            String member = r.need("shop_member_id");
            JsonObject s = b.one("shops", "member_id", member), u = b.one("users", "member_id", member);
            if (s == null && u == null) throw new Fail(500, "店铺不存在");
            JsonObject viewer = r.userOrNull();
            boolean focus = viewer != null && b.one2("follows", "member_id", str(viewer, "member_id"), "shop_member_id", member) != null;
            // a member with no shop answers no shop, only the member's own picture and name
            return obj("is_focus", focus ? 1 : 0, "shop", s == null ? null : shop(b, s), "shop_member", obj("headimg", str(u, "headimg"),
                    "identify_status", u == null ? 0 : u.get("identify_status"), "nickname", str(u, "nickname"), "shop_id", s == null ? "" : str(s, "shop_id")));
        });
        b.pub("user/v2/getShopCenterInfo", r -> {
            JsonObject s = b.one("shops", "shop_id", r.has("shop_id") ? r.s("shop_id") : str(r.user(), "shop_id"));
            if (s == null) throw new Fail(500, "店铺不存在");
            JsonObject u = b.one("users", "member_id", str(s, "member_id"));
            return obj("shop", shop(b, s), "shop_member", obj("headimg", str(u, "headimg"), "growth", str(u, "growth"),
                    "shop_deposit", money(num(s, "shop_deposit")), "break_rate", 0, "auction_break_num", 0,
                    "auction_success_num", b.where("orders", o -> eq(o, "seller_id", str(s, "member_id")) && num(o, "order_status") >= 1).size(),
                    "experts_id", 0));
        });
        b.on("user/v2/setFocusAction", r -> {
            int uid = r.uid();
            boolean follow = Arrays.asList("1", "follow", "add", "focus").contains(r.s("action"));
            for (String id : r.need("member_ids").split(",")) {
                b.t("follows").removeIf(o -> eq(o, "member_id", uid) && eq(o, "shop_member_id", id));
                if (follow) b.add("follows", obj("member_id", uid, "shop_member_id", id, "create_time", now()));
            }
            return obj();
        });
        b.on("user/v2/userFollowShopList", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : sorted(b.where("follows", o -> eq(o, "member_id", uid)), "create_time", true)) {
                JsonObject s = b.one("shops", "member_id", str(f, "shop_member_id"));
                if (s != null) out.add(shopCard(b, s));
            }
            return page(out, r);
        });
    }

    /** A goods record by its id, or the latest sale of the collection with that id. */
    static JsonObject need(Backend b, String auctionId) {
        JsonObject a = b.one("auctions", "auction_id", auctionId);
        if (a == null) for (JsonObject x : b.t("auctions")) if (eq(x, "collection_id", auctionId)) a = x;
        if (a == null) throw new Fail(500, "藏品不存在");
        return a;
    }

    /** A collection with its names filled in. */
    static JsonObject item(Backend b, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject d = b.one("datings", "id", str(c, "collection_dating"));
        JsonObject cat = b.one("categories", "id", str(c, "category_id"));
        v.addProperty("collection_dating_name", str(d, "name"));
        v.addProperty("category_name", str(cat, "category_name"));
        v.add("category", obj("category_id", (int) num(c, "category_id"), "category_name", str(cat, "category_name")));
        v.addProperty("main_img", first(c.get("imgs")));
        if (!c.has("thumbnail")) v.add("thumbnail", c.get("imgs"));
        return v;
    }

    /** The sale (goods record) of a collection still on sale, or null. */
    static JsonObject saleOf(Backend b, JsonObject c) {
        for (JsonObject a : b.t("auctions"))
            if (eq(a, "collection_id", str(c, "collection_id")) && num(a, "auction_status") <= 1) return a;
        return null;
    }

    /** A goods record joined with its collection, as the lists and the detail read it. */
    static JsonObject goods(Backend b, JsonObject a, JsonObject viewer) {
        JsonObject c = b.one("collections", "collection_id", str(a, "collection_id"));
        JsonObject v = c == null ? new JsonObject() : item(b, c);
        for (Map.Entry<String, JsonElement> e : a.entrySet()) v.add(e.getKey(), e.getValue());
        JsonObject seller = b.one("users", "member_id", str(a, "member_id"));
        JsonObject shop = b.one("shops", "member_id", str(a, "member_id"));
        v.addProperty("seller_name", shop != null ? str(shop, "shop_name") : str(seller, "nickname"));
        v.addProperty("highest_price", num(a, "highest_price"));
        String me = viewer == null ? "" : str(viewer, "member_id");
        v.addProperty("is_my", me.equals(str(a, "member_id")) ? 1 : 0);
        v.addProperty("is_collect", b.one2("focus", "member_id", me, "collection_id", str(a, "collection_id")) != null ? 1 : 0);
        v.addProperty("is_focus", b.one2("follows", "member_id", me, "shop_member_id", str(a, "member_id")) != null ? 1 : 0);
        return v;
    }

    static String first(JsonElement imgs) {
        return imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0 ? imgs.getAsJsonArray().get(0).getAsString() : "";
    }

    static JsonObject shop(Backend b, JsonObject s) {
        JsonObject v = s.deepCopy();
        v.addProperty("fans_num", b.where("follows", o -> eq(o, "shop_member_id", str(s, "member_id"))).size());
        return v;
    }

    /** A shop row with its goods on sale, as the shop lists read it. */
    static JsonObject shopCard(Backend b, JsonObject s) {
        JsonObject v = shop(b, s), u = b.one("users", "member_id", str(s, "member_id"));
        JsonArray list = new JsonArray();
        List<JsonObject> sale = b.where("auctions", a -> eq(a, "member_id", str(s, "member_id")) && num(a, "auction_status") <= 1);
        for (JsonObject a : sorted(sale, "create_time", true)) if (list.size() < 3) list.add(goods(b, a, null));
        v.addProperty("headimg", str(u, "headimg"));
        v.addProperty("auction_num", String.valueOf(sale.size()));
        v.addProperty("new_num", String.valueOf(b.where("auctions", a -> eq(a, "member_id", str(s, "member_id")) && num(a, "create_time") > now() - 7 * 86400).size()));
        v.add("collection_list", list);
        return v;
    }
}
