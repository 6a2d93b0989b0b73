/*
 * Stands in for the app's backend: auction sessions, their lots and bids, pre-bids, deposit
 * (auction) accounts, live-room reads and reports; and the clock that opens and closes sales.
 * Part of Backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class Auctions {
    static void register(Backend b) {
        b.pub("auction/v2/getv3auctionlist", r -> {
            List<JsonObject> l = b.where("sessions", s -> (!r.has("auctionid") || eq(s, "id", r.s("auctionid")))
                    && (r.has("auctionid") || !r.has("type") || eq(s, "type", r.s("type"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : sorted(l, "start_time", true)) out.add(session(b, s));
            return page(out, r);
        });
        b.pub("auction/v3/v3setauctionviews", r -> {
            JsonObject s = session(b, r.need("auctionid"));
            s.addProperty("auctionviews", (int) num(s, "auctionviews") + 1);
            return obj("auctionviews", s.get("auctionviews"));
        });
        b.on("auction/v3/v3Auctionfocus", r -> {
            int uid = r.uid();
            String id = str(session(b, r.need("auctionid")), "id");
            if (b.one2("session_focus", "member_id", uid, "auctionid", id) == null)
                b.add("session_focus", obj("member_id", uid, "auctionid", id, "create_time", now()));
            return obj("auctionid", id);
        });
        b.pub("auction/v2/getAuctionSessionAuctionList", r -> {
            String sid = r.need("auctionid");
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject lot : sorted(b.where("lots", o -> eq(o, "auctionid", sid)), "lotid", false)) {
                JsonObject v = lot.deepCopy();
                JsonObject order = b.one2("orders", "lot_key", sid + ":" + str(lot, "lotid"), "buyer_id", str(me, "member_id"));
                v.addProperty("selfPayStatus", order != null && num(order, "order_status") >= 1);
                out.add(v);
            }
            return page(out, r);
        });
        b.pub("auction/v3/getauctionlotinfo", r -> lot(b, r.s("auctionid", r.s("auction_id")), r.need("lotid")));
        b.pub("auction/v3/AuctionBidHistoryV3", r -> {
            String sid = r.s("auction_id", r.s("auctionid")), lotid = r.need("lotid");
            JsonObject lot = lot(b, sid, lotid);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sorted(b.where("lotbids", o -> eq(o, "auctionid", sid) && eq(o, "lotid", lotid)), "price", true)) {
                JsonObject v = o.deepCopy();
                v.addProperty("lotendtime", str(lot, "lotendtime"));
                out.add(v);
            }
            return obj("list", arr(out));
        });
        b.on("auction/v3/auctionSpecialBidV3", r -> {
            JsonObject u = r.user();
            int uid = u.get("member_id").getAsInt();
            String sid = r.need("auctionid");
            JsonObject s = session(b, sid), lot = lot(b, sid, r.need("lotid"));
            if (!eq(lot, "lotstatus", 1)) throw new Fail(500, "该拍品不在竞拍中");
            JsonObject acc = b.one2("deposit_accounts", "member_id", uid, "auction_id", sid);
            if (acc == null || !eq(acc, "status", 1)) throw new Fail(500, "请先开通竞拍账户");
            int price = (int) r.d("price");
            boolean leads = num(lot, "winninguser") > 0;
            if (leads && eq(lot, "winninguser", uid)) throw new Fail(500, "您已是最高出价");
            if (leads ? price <= num(lot, "currentprice") : price < num(lot, "startprice"))
                throw new Fail(500, "出价需高于当前价");
            boolean unlimited = num(s, "infinite") > 0 && num(acc, "totle_amount") >= num(s, "infinite");
            if (!unlimited && price > num(acc, "available_amount") * Math.max(1, num(s, "ratio")))
                throw new Fail(500, "竞拍额度不足，请充值保证金");
            lot.addProperty("currentprice", price);
            lot.addProperty("winninguser", uid);
            JsonObject bid = b.make("lotbids", "id", b.id(), "auctionid", (int) num(lot, "auctionid"), "lotid", (int) num(lot, "lotid"),
                    "lotname", str(lot, "lotname"), "member_id", uid, "membername", str(u, "nickname"), "headimg", str(u, "headimg"),
                    "price", price, "bid_type", r.i("bid_type", 1), "bid_time", now());
            return obj("member_id", String.valueOf(uid), "lotid", str(lot, "lotid"), "auctionid", sid, "lotname", str(lot, "lotname"),
                    "price", money(price), "bid_type", str(bid, "bid_type"), "bid_time", bid.get("bid_time"));
        });

        // pre-bids on lots of offline sessions
        b.on("auction/v3/v3getappointmentbid", r -> {
            String sid = r.s("auctionid", r.s("auction_id"));
            return arr(b.where("appointments", o -> eq(o, "auctionid", sid) && (!r.has("userid") || eq(o, "userid", r.s("userid"))) // none: the whole lot's
                    && eq(o, "revocation", 0) && (!r.has("lotid") || eq(o, "lotid", r.s("lotid")))));
        });
        b.on("auction/v3/v3appointmentbid", r -> {
            int uid = r.uid();
            String sid = r.s("auction_id", r.s("auctionid"));
            JsonObject lot = lot(b, sid, r.need("lotid"));
            int price = (int) r.d("advanceprice");
            if (price < num(lot, "startprice")) throw new Fail(500, "预约价不能低于起拍价");
            for (JsonObject o : b.where("appointments", o -> eq(o, "auctionid", sid) && eq(o, "lotid", str(lot, "lotid")) && eq(o, "userid", uid)))
                o.addProperty("revocation", 1);
            return b.add("appointments", obj("id", b.id(), "auctionid", Integer.parseInt(sid), "lotid", (int) num(lot, "lotid"), "userid", uid,
                    "advanceprice", price, "lotname", r.s("lotname", str(lot, "lotname")), "cover", r.s("cover"), "revocation", 0));
        });
        b.on("auction/v3/v3clearappointmentbid", r -> {
            int uid = r.uid();
            String sid = r.s("auction_id", r.s("auctionid")), lotid = r.need("lotid");
            List<JsonObject> l = b.where("appointments", o -> eq(o, "auctionid", sid) && eq(o, "lotid", lotid) && eq(o, "userid", uid) && eq(o, "revocation", 0));
            if (l.isEmpty()) throw new Fail(500, "没有可撤销的预约");
            l.forEach(o -> o.addProperty("revocation", 1));
            return obj();
        });

        // live rooms
        b.pub("auction/v3/getbiddingladder", r -> {
            JsonObject s = session(b, r.need("auctionid"));
            return obj("markup", str(s, "bidding_rule"), "type", str(s, "bidding_rule").contains("*") ? 2 : 1);
        });
        b.pub("auction/v3/getUnderlot", r -> {
            JsonObject s = session(b, r.need("auctionid")), lot = currentLot(b, str(s, "id"));
            if (lot == null) return null;
            JsonObject v = new JsonObject();
            lot.entrySet().forEach(e -> v.addProperty(e.getKey(), str(lot, e.getKey())));
            v.addProperty("mainimg", str(lot, "imgs").split(",")[0]);
            int price = (int) (num(lot, "currentprice") > 0 ? num(lot, "currentprice") : num(lot, "startprice"));
            int next = (int) (num(lot, "currentprice") > 0 ? price + step(s, price) : price);
            return obj("lot", v, "type", num(lot, "currentprice") > 0 ? 2 : 1, "lotcurrentprice", String.valueOf(price), "lotstatus", str(lot, "lotstatus"),
                    "member_id", str(lot, "winninguser"), "nextbid", String.valueOf(next),
                    "setting", obj("starttime", str(lot, "lotstarttime"), "duration", String.valueOf((long) (num(lot, "lotendtime") - num(lot, "lotstarttime"))),
                            "ladder", String.valueOf((int) step(s, price))));
        });
        b.pub("auction/v3/getbidrecord", r -> {
            JsonObject s = session(b, r.need("auctionid")), lot = currentLot(b, str(s, "id"));
            JsonArray out = new JsonArray();
            if (lot == null) return out;
            for (JsonObject o : sorted(b.where("lotbids", o -> eq(o, "auctionid", str(s, "id")) && eq(o, "lotid", str(lot, "lotid"))), "bid_time", false)) {
                JsonObject v = new JsonObject();
                o.entrySet().forEach(e -> v.addProperty(e.getKey(), str(o, e.getKey())));
                v.addProperty("nexbid", String.valueOf((int) (num(o, "price") + step(s, num(o, "price")))));
                out.add(v);
            }
            return out;
        });
        b.on("auction/v3/v3auctionreport", r -> {
            JsonObject rep = new JsonObject();
            r.p.forEach(rep::addProperty);
            rep.addProperty("id", b.id());
            rep.addProperty("member_id", r.uid());
            rep.addProperty("create_time", now());
            return obj("id", b.add("reports", rep).get("id"));
        });

        // deposit (auction) accounts
        b.on("auction/v2/getAuctionSessionAccount", r -> {
            JsonObject acc = b.one2("deposit_accounts", "member_id", r.uid(), "auction_id", r.need("auction_id"));
            return acc != null && eq(acc, "status", 1) ? acc : null; // no data: no account yet, or its first deposit is unpaid
        });
        b.on("auction/v3/getAuctionAccountlist", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : b.where("deposit_accounts", o -> eq(o, "member_id", uid) && eq(o, "status", 1))) {
                JsonObject v = a.deepCopy();
                v.addProperty("title", str(b.one("sessions", "id", str(a, "auction_id")), "title"));
                out.add(v);
            }
            return obj("list", arr(out));
        });
        b.on("auction/v3/getauctionAccountRechargeList", r -> {
            int uid = r.uid();
            return page(sorted(b.where("recharges", o -> eq(o, "member_id", uid) && eq(o, "auction_id", r.need("auction_id"))
                    && eq(o, "pay_status", 1)), "create_time", true), r);
        });
        b.on("auction/v2/accountRecharge", r -> {
            JsonObject u = r.user();
            int uid = u.get("member_id").getAsInt(), num = (int) r.d("num");
            String sid = str(session(b, r.need("auction_id")), "id");
            if (num <= 0) throw new Fail(500, "请输入保证金金额");
            JsonObject acc = b.one2("deposit_accounts", "member_id", uid, "auction_id", sid);
            if (acc == null) acc = b.make("deposit_accounts", "id", b.id(), "member_id", uid, "auction_id", Integer.parseInt(sid),
                    "create_time", now(), "update_time", now());
            int rid = b.id();
            String trade = Money.payment(b, uid, "deposit", rid, num);
            b.make("recharges", "id", rid, "order_no", "R" + rid, "member_id", uid, "auction_account_id", acc.get("id"), "amount", money(num),
                    "out_trade_no", trade, "auction_id", Integer.parseInt(sid), "create_time", now(), "update_time", now());
            return obj("out_trade_no", trade, "recharge_id", String.valueOf(rid), "need_pay", num);
        });
        b.on("auction/v3/refundaccount", r -> {
            JsonObject u = r.user();
            String sid = r.need("auction_id");
            JsonObject acc = b.one2("deposit_accounts", "member_id", str(u, "member_id"), "auction_id", sid);
            if (acc == null || num(acc, "available_amount") <= 0) throw new Fail(500, "没有可退还的保证金");
            if (eq(session(b, sid), "status", 1)) throw new Fail(500, "专场进行中，暂不能退还");
            if (!b.where("orders", o -> eq(o, "buyer_id", str(u, "member_id")) && eq(o, "session_id", sid) && eq(o, "order_status", 0)).isEmpty())
                throw new Fail(500, "请先支付已成交的拍品");
            int back = (int) num(acc, "available_amount");
            acc.addProperty("totle_amount", (int) num(acc, "totle_amount") - back);
            acc.addProperty("available_amount", 0);
            acc.addProperty("update_time", now());
            for (JsonObject o : b.where("recharges", o -> eq(o, "auction_account_id", str(acc, "id")) && eq(o, "pay_status", 1))) {
                o.addProperty("refund_status", 1);
                o.addProperty("refund_money", o.get("amount").getAsString());
                o.addProperty("refund_time", now());
            }
            Money.credit(b, u, back, "保证金退还", "auction_account", (int) num(acc, "id"));
            return obj("refund_money", back);
        });
    }

    static JsonObject session(Backend b, String id) {
        JsonObject s = b.one("sessions", "id", id);
        if (s == null) throw new Fail(500, "专场不存在");
        return s;
    }

    static JsonObject session(Backend b, JsonObject s) {
        JsonObject v = s.deepCopy();
        v.addProperty("lotcount", b.where("lots", o -> eq(o, "auctionid", str(s, "id"))).size());
        v.addProperty("bidcount", b.where("lotbids", o -> eq(o, "auctionid", str(s, "id"))).size());
        v.addProperty("is_end", eq(s, "status", 2) ? 1 : 0);
        return v;
    }

    static JsonObject lot(Backend b, String sid, String lotid) {
        JsonObject l = b.one2("lots", "auctionid", sid, "lotid", lotid);
        if (l == null) throw new Fail(500, "拍品不存在");
        return l;
    }

    /** The lot being sold in a session, else the next to come, else the last one. */
    static JsonObject currentLot(Backend b, String sid) {
        List<JsonObject> lots = sorted(b.where("lots", o -> eq(o, "auctionid", sid)), "lotid", false);
        for (JsonObject l : lots) if (eq(l, "lotstatus", 1)) return l;
        for (JsonObject l : lots) if (eq(l, "lotstatus", 0)) return l;
        return lots.isEmpty() ? null : lots.get(lots.size() - 1);
    }

    /** The bid step at a price by the session's ladder (range "0*1000*5000", rule "50*100*200"). */
    static double step(JsonObject s, double price) {
        String[] range = str(s, "bidding_range").split("\\*"), rule = str(s, "bidding_rule").split("\\*");
        double step = 0;
        for (int i = 0; i < range.length && i < rule.length; i++) {
            try { if (price >= Double.parseDouble(range[i])) step = Double.parseDouble(rule[i]); } catch (NumberFormatException ignored) {}
        }
        return step > 0 ? step : 10;
    }

    /** Opens and closes sessions, timed lots and goods by their times; settles what has ended. */
    static void tick(Backend b) {
        long now = now();
        for (JsonObject s : b.t("sessions")) {
            s.addProperty("status", now < num(s, "start_time") ? 0 : now < num(s, "end_time") ? 1 : 2);
            if (!eq(s, "type", 1)) continue;
            for (JsonObject lot : b.where("lots", o -> eq(o, "auctionid", str(s, "id")))) {
                if (eq(lot, "lotstatus", 0) && now >= num(lot, "lotstarttime")) lot.addProperty("lotstatus", 1);
                if (eq(lot, "lotstatus", 1) && now >= num(lot, "lotendtime")) {
                    if (num(lot, "winninguser") > 0) {
                        lot.addProperty("lotstatus", 2);
                        lot.addProperty("mid_shot_price", (int) num(lot, "currentprice"));
                        JsonObject acc = b.one2("deposit_accounts", "member_id", str(lot, "winninguser"), "auction_id", str(s, "id"));
                        JsonObject o = Orders.create(b, 9, str(lot, "winninguser"), str(s, "member_id"), str(lot, "lotname"),
                                str(lot, "imgs").split(",")[0], "", num(lot, "currentprice"), 0, "");
                        o.addProperty("session_id", str(s, "id"));
                        o.addProperty("lot_key", str(s, "id") + ":" + str(lot, "lotid"));
                        o.addProperty("auction_account_id", str(acc, "id"));
                        o.addProperty("auction_id", (int) num(s, "id"));
                    } else lot.addProperty("lotstatus", -1);
                }
            }
        }
        for (JsonObject a : b.t("auctions")) {
            if (!eq(a, "auction_type", 2)) continue;
            if (eq(a, "auction_status", 0) && now >= num(a, "start_time")) a.addProperty("auction_status", 1);
            if (eq(a, "auction_status", 1) && num(a, "end_time") > 0 && now >= num(a, "end_time")) {
                JsonObject c = b.one("collections", "collection_id", str(a, "collection_id"));
                if (num(a, "highest_member") > 0) {
                    a.addProperty("auction_status", 4);
                    JsonObject g = Browse.goods(b, a, null);
                    JsonObject o = Orders.create(b, 2, str(a, "highest_member"), str(a, "member_id"), str(g, "collection_name"),
                            str(g, "main_img"), str(g, "collection_dating_name"), num(a, "highest_price"), num(a, "shipping_fee"), "");
                    o.addProperty("auction_id", (int) num(a, "auction_id"));
                    if (c != null) c.addProperty("collection_status", 4);
                } else {
                    a.addProperty("auction_status", 2);
                    if (c != null) c.addProperty("collection_status", 0);
                }
            }
        }
        for (JsonObject o : b.t("orders"))
            if (eq(o, "order_status", 0) && num(o, "auto_close_time") > 0 && now >= num(o, "auto_close_time")) Orders.status(b, o, -1);
    }
}
