/*
 * Stands in for the app's backend: orders (fixed-price purchase, won lots, buyer and seller lists,
 * details, address, shipping, receipt, parcel trace) and after-sales (refunds and returns).
 * Part of Backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static backend.Backend.*;

class Orders {
    static final String[] STATUS = {"已关闭", "待付款", "待发货", "待收货", "待确认", "已评价", "已完成"}; // -1..5
    static final String[] REFUND = {"已拒绝", "已撤销", "待卖家处理", "已关闭", "退款成功", "待买家退货", "待卖家收货"}; // -1..5

    static void register(Backend b) {
        b.on("auction/v2/buyerOrderList", r -> list(b, r, "buyer_id"));
        b.on("auction/v2/sellerOrderList", r -> list(b, r, "seller_id"));
        b.on("auction/v2/buyerOrderDetails", r -> mine(b, r, "buyer_id"));
        b.on("auction/v2/sellerOrderDetails", r -> mine(b, r, "seller_id"));
        b.on("auction/v3/getorderdetailbyaccount", r -> {
            JsonObject acc = b.one("deposit_accounts", "id", r.need("auction_account_id"));
            JsonObject o = acc == null ? null : b.one2("orders", "lot_key", str(acc, "auction_id") + ":" + r.need("lotid"), "buyer_id", r.uid());
            if (o == null && acc != null && !b.where("lots", l -> eq(l, "auctionid", str(acc, "auction_id")) && eq(l, "lotid", r.s("lotid"))
                    && num(l, "lotstatus") >= 0 && num(l, "lotstatus") <= 1).isEmpty()) return null; // leading a lot not yet sold: no order yet
            if (o == null) throw new Fail(500, "订单不存在");
            if (num(o, "order_status") == 0) return o;
            JsonObject done = o.deepCopy(); // the lot screens read 9 (paid) and 10 (closed) as settled
            done.addProperty("order_status", num(o, "order_status") < 0 ? 10 : 9);
            return done;
        });
        b.on("user/v2/userOrderNumber", r -> counts(b, "buyer_id", r.uid()));
        b.on("user/v2/shopOrderNumber", r -> counts(b, "seller_id", r.uid()));
        b.on("auction/v2/otherOrderConfirm", r -> {
            r.user();
            JsonObject a = Browse.need(b, r.need("auction_id"));
            if (!eq(a, "auction_type", 4) || !eq(a, "auction_status", 1)) throw new Fail(500, "该藏品不在售");
            JsonObject g = Browse.goods(b, a, null);
            double price = num(a, "price"), fee = num(a, "shipping_fee");
            return obj("collection_money", money(price), "shipping_fee", money(fee), "order_money", money(price + fee), "pay_money", money(price + fee),
                    "coupon_list", obj("available", new JsonArray(), "unavailable", new JsonArray()),
                    "auction", g);
        });
        b.on("auction/v2/createOtherOrder", r -> {
            int uid = r.uid();
            JsonObject a = Browse.need(b, r.need("auction_id"));
            if (!eq(a, "auction_type", 4) || !eq(a, "auction_status", 1)) throw new Fail(500, "该藏品不在售");
            if (eq(a, "member_id", uid)) throw new Fail(500, "不能购买自己的藏品");
            JsonObject g = Browse.goods(b, a, null);
            JsonObject o = create(b, 4, String.valueOf(uid), str(a, "member_id"), str(g, "collection_name"), str(g, "main_img"),
                    str(g, "collection_dating_name"), num(a, "price"), num(a, "shipping_fee"), r.need("member_address"));
            o.addProperty("auction_id", (int) num(a, "auction_id"));
            return obj("out_trade_no", str(o, "out_trade_no"), "order_id", str(o, "id"));
        });
        b.on("auction/v2/v3auctionOrderPaySubmit", r -> {
            JsonObject o = own(b, r.need("order_id"), "buyer_id", r.uid());
            if (!eq(o, "order_status", 0)) throw new Fail(500, "订单状态已变更");
            address(b, o, r.need("member_address"));
            return obj("order_id", str(o, "id"), "out_trade_no", str(o, "out_trade_no"), "pay_money", str(o, "pay_money"));
        });
        b.on("auction/v3/v3editorderAddress", r -> {
            JsonObject o = own(b, r.s("id", r.s("order_id")), "buyer_id", r.uid());
            if (num(o, "order_status") > 1) throw new Fail(500, "订单已发货，不能修改地址");
            address(b, o, r.need("member_address"));
            return obj();
        });
        b.on("auction/v2/sellerDelivery", r -> ship(b, r, 1));
        b.on("auction/v2/modifySellerDelivery", r -> ship(b, r, 2));
        b.on("auction/v2/signOrder", r -> step(b, r, 2, 3, "买家已签收"));
        b.on("auction/v2/confirmOrder", r -> step(b, r, 3, 5, "交易已完成"));
        b.on("auction/v2/package", r -> {
            String id = r.need("order_id");
            JsonObject o = b.one("orders", "id", id), rf = o == null ? b.one("refunds", "id", id) : null;
            int uid = r.uid();
            JsonArray out = new JsonArray();
            if (rf != null && (eq(rf, "buyer_id", uid) || eq(rf, "seller_id", uid))) { // the after-sales screens send a refund's id: its return parcel
                if (!str(rf, "refund_delivery_no").isEmpty())
                    out.add(parcel(b, obj("express_company_id", str(rf, "refund_delivery_company_id"), "delivery_no", str(rf, "refund_delivery_no"),
                            "delivery_time", num(rf, "refund_delivery_time")), eq(rf, "refund_status", 3) ? num(rf, "refund_time") : 0, "买家"));
                return out.size() == 0 ? null : out; // no parcel yet: no data
            }
            if (o == null || !(eq(o, "buyer_id", uid) || eq(o, "seller_id", uid))) throw new Fail(500, "订单不存在");
            for (JsonObject p : b.where("packages", p -> eq(p, "order_id", id))) out.add(parcel(b, p, num(o, "sign_time"), "卖家"));
            return out.size() == 0 ? null : out;
        });
        b.pub("system/v2/getExpressCompany", r -> arr(b.t("express")));
        b.pub("auction/v2/refundReason", r -> obj("msglist", arr(b.t("refund_reasons"))));

        // after-sales
        b.on("auction/v2/refund", r -> {
            JsonObject u = r.user();
            JsonObject o = own(b, r.need("order_id"), "buyer_id", u.get("member_id").getAsInt());
            int type = r.i("refund_type", 1);
            if (eq(o, "refund_state", 1)) throw new Fail(500, "售后处理中");
            if (type == 1 ? !eq(o, "order_status", 1) : !(eq(o, "order_status", 2) || eq(o, "order_status", 3)))
                throw new Fail(500, "当前订单状态不能申请售后");
            JsonObject reason = b.one("refund_reasons", "id", r.s("refund_reason"));
            int id = b.id();
            JsonArray imgs = new JsonArray();
            Arrays.stream(r.s("images").split(",")).filter(s -> !s.isBlank()).forEach(imgs::add);
            JsonObject rf = b.make("refunds", "id", id, "refund_no", "T" + now() + id, "auction_order_id", o.get("id").getAsInt(),
                    "buyer_id", o.get("buyer_id"), "seller_id", str(o, "seller_id"), "refund_type", type, "refund_way", type == 1 ? "仅退款" : "退货退款",
                    "refund_apply_money", str(o, "pay_money"), "refund_reason", (int) num(reason, "id"), "refund_reason_name", str(reason, "name"),
                    "refund_remark", r.s("refund_remark"), "refund_imgs", imgs, "refund_apply_time", now(), "auto_pass_apply_time", now() + 3 * 86400, "create_time", now());
            for (String k : new String[]{"buyer_name", "seller_name", "collection_name", "collection_dating_name", "img", "pay_type", "collection_money"})
                rf.add(k, o.get(k));
            refund(b, rf, 1);
            o.addProperty("refund_id", id);
            Messages.notify(b, str(o, "seller_id"), 2, "买家申请售后", "订单 " + str(o, "order_no") + " 的买家申请了" + str(rf, "refund_way"), o);
            return obj("refund_id", id);
        });
        b.on("auction/v2/buyerRefundList", r -> refundList(b, r, "buyer_id"));
        b.on("auction/v2/sellerRefundList", r -> refundList(b, r, "seller_id"));
        b.on("auction/v2/buyerRefundDetails", r -> refundView(b, ownRefund(b, r, "buyer_id")));
        b.on("auction/v2/sellerRefundDetails", r -> refundView(b, ownRefund(b, r, "seller_id")));
        b.on("auction/v2/buyerCancelRefund", r -> refundStep(b, ownRefund(b, r, "buyer_id"), List.of(1, 4, -1), 0));
        b.on("auction/v2/refuseConfirm", r -> refundStep(b, ownRefund(b, r, "buyer_id"), List.of(-1), 2));
        b.on("auction/v2/buyerRefundDelivery", r -> delivery(b, r, List.of(4)));
        b.on("auction/v2/buyerModifyRefundDelivery", r -> delivery(b, r, List.of(5)));
        b.on("auction/v2/sellerConfirmRefund", r -> {
            JsonObject rf = ownRefund(b, r, "seller_id");
            return refundStep(b, rf, List.of(1), eq(rf, "refund_type", 1) ? 3 : 4);
        });
        b.on("auction/v2/sellerRefundTakeDelivery", r -> refundStep(b, ownRefund(b, r, "seller_id"), List.of(5), 3));
        b.on("auction/v2/sellerRefuseRefund", r -> {
            JsonObject rf = ownRefund(b, r, "seller_id");
            if (!List.of(1, 5).contains((int) num(rf, "refund_status"))) throw new Fail(500, "售后状态已变更");
            rf.addProperty("refund_refuse_reason", r.need("refund_refuse_reason"));
            rf.addProperty("refund_refuse_imgs", r.s("refund_refuse_imgs"));
            return refundStep(b, rf, List.of(1, 5), -1);
        });
    }

    /** A new unpaid order with its payment. */
    static JsonObject create(Backend b, int type, String buyer, String seller, String name, String img, String dating,
                             double price, double delivery, String addressId) {
        JsonObject bu = b.one("users", "member_id", buyer), shop = b.one("shops", "member_id", seller), su = b.one("users", "member_id", seller);
        if (!addressId.isEmpty()) address(b, obj("buyer_id", buyer), addressId); // refused before anything is kept
        int id = b.id();
        JsonObject o = b.make("orders", "id", id, "order_no", "D" + now() + id, "buyer_id", Integer.parseInt(buyer), "seller_id", Integer.parseInt(seller),
                "order_type", type, "order_type_name", type == 2 ? "竞价" : type == 4 ? "议价" : "拍卖", "collection_name", name,
                "collection_dating_name", dating, "img", img, "collection_money", money(price), "delivery_money", money(delivery),
                "order_money", money(price), "pay_money", money(price + delivery), "create_time", now(), "auto_close_time", now() + 86400,
                "seller_name", shop != null ? str(shop, "shop_name") : str(su, "nickname"), "buyer_name", str(bu, "nickname"));
        o.addProperty("out_trade_no", Money.payment(b, Integer.parseInt(buyer), "order", id, price + delivery));
        if (!addressId.isEmpty()) address(b, o, addressId);
        status(b, o, 0);
        Messages.notify(b, buyer, 2, "订单待付款", "订单 " + str(o, "order_no") + "（" + name + "）待付款", o);
        return o;
    }

    static void status(Backend b, JsonObject o, int s) {
        o.addProperty("order_status", s);
        o.addProperty("order_status_name", STATUS[s + 1]);
    }

    static void address(Backend b, JsonObject o, String addressId) {
        JsonObject a = b.one("addresses", "id", addressId);
        if (a == null || !eq(a, "member_id", str(o, "buyer_id"))) throw new Fail(500, "收货地址不存在");
        for (String k : new String[]{"name", "mobile", "address", "full_address"}) o.addProperty(k, str(a, k));
        o.addProperty("member_address", addressId);
    }

    static JsonObject own(Backend b, String id, String side, int uid) {
        JsonObject o = b.one("orders", "id", id);
        if (o == null || !eq(o, side, uid)) throw new Fail(500, "订单不存在");
        return o;
    }

    static JsonObject mine(Backend b, Backend.Req r, String side) { return own(b, r.need("order_id"), side, r.uid()); }

    static JsonObject list(Backend b, Backend.Req r, String side) {
        int uid = r.uid(), st = r.i("status", -1);
        return page(sorted(b.where("orders", o -> eq(o, side, uid) && (st == -1 || eq(o, "order_status", st))), "create_time", true), r);
    }

    static JsonObject counts(Backend b, String side, int uid) {
        List<JsonObject> l = b.where("orders", o -> eq(o, side, uid));
        int[] n = new int[7];
        int refund = 0;
        for (JsonObject o : l) { n[(int) num(o, "order_status") + 1]++; if (eq(o, "refund_state", 1)) refund++; }
        return obj("waitpay", n[1], "waitsend", n[2], "waitsign", n[3], "waitconfirm", n[4], "waitevaluate", 0, "refund", refund);
    }

    static JsonObject ship(Backend b, Backend.Req r, int from) {
        JsonObject o = mine(b, r, "seller_id");
        if (!eq(o, "order_status", from)) throw new Fail(500, from == 1 ? "订单不是待发货状态" : "订单不是待收货状态");
        if (eq(o, "refund_state", 1)) throw new Fail(500, "订单售后处理中");
        JsonObject c = b.one("express", "id", r.need("express_company_id"));
        if (c == null) throw new Fail(500, "快递公司不存在");
        String no = r.need("express_no");
        JsonObject p = b.one("packages", "order_id", str(o, "id"));
        if (p == null) p = b.make("packages", "id", b.id(), "order_id", o.get("id").getAsInt(), "member_id", o.get("buyer_id"),
                "member_name", str(o, "buyer_name"), "order_type", str(o, "order_type"));
        p.addProperty("express_company_id", c.get("id").getAsInt());
        p.addProperty("delivery_no", no);
        p.addProperty("delivery_time", now());
        if (from == 1) {
            status(b, o, 2);
            Messages.notify(b, str(o, "buyer_id"), 2, "卖家已发货", "订单 " + str(o, "order_no") + " 已发货，运单号 " + no, o);
        }
        return obj();
    }

    static JsonObject step(Backend b, Backend.Req r, int from, int to, String msg) {
        JsonObject o = mine(b, r, "buyer_id");
        if (!eq(o, "order_status", from)) throw new Fail(500, "订单状态已变更");
        if (eq(o, "refund_state", 1)) throw new Fail(500, "订单售后处理中");
        status(b, o, to);
        if (to == 3) o.addProperty("sign_time", now());
        if (to == 5) {
            JsonObject seller = b.one("users", "member_id", str(o, "seller_id"));
            if (seller != null) Money.credit(b, seller, num(o, "pay_money"), "订单收入", "order", o.get("id").getAsInt());
        }
        Messages.notify(b, str(o, "seller_id"), 2, msg, "订单 " + str(o, "order_no") + " " + msg, o);
        return obj();
    }

    // ---- refunds: -1 refused, 0 cancelled, 1 waiting for the seller, 2 closed, 3 refunded,
    //      4 waiting for the buyer's return parcel, 5 returned, waiting for the seller's receipt

    static void refund(Backend b, JsonObject rf, int s) {
        rf.addProperty("refund_status", s);
        rf.addProperty("refund_status_name", REFUND[s + 1]);
        rf.addProperty("refund_detail_status_name", REFUND[s + 1]);
        rf.addProperty("refund_action_time", now());
        JsonObject o = b.one("orders", "id", str(rf, "auction_order_id"));
        if (o == null) return;
        o.addProperty("refund_state", s == 0 || s == 2 ? 0 : s == 3 ? 2 : 1);
        o.addProperty("refund_state_name", REFUND[s + 1]);
        if (s == 3) {
            status(b, o, -1);
            rf.addProperty("refund_real_money", str(rf, "refund_apply_money"));
            rf.addProperty("refund_time", now());
            JsonObject a = b.one("auctions", "auction_id", str(o, "auction_id"));
            JsonObject c = a == null ? null : b.one("collections", "collection_id", str(a, "collection_id"));
            if (c != null) c.addProperty("collection_status", 0);
            JsonObject buyer = b.one("users", "member_id", str(rf, "buyer_id"));
            if (buyer != null) Money.credit(b, buyer, num(rf, "refund_apply_money"), "订单退款", "refund", rf.get("id").getAsInt());
        }
    }

    static JsonObject ownRefund(Backend b, Backend.Req r, String side) {
        JsonObject rf = b.one("refunds", "id", r.need("refund_id"));
        if (rf == null || !eq(rf, side, r.uid())) throw new Fail(500, "售后单不存在");
        return rf;
    }

    static JsonObject refundStep(Backend b, JsonObject rf, List<Integer> from, int to) {
        if (!from.contains((int) num(rf, "refund_status"))) throw new Fail(500, "售后状态已变更");
        refund(b, rf, to);
        boolean toSeller = to == 0 || to == 2 || to == 5;
        Messages.notify(b, str(rf, toSeller ? "seller_id" : "buyer_id"), 2, "售后进度更新",
                "售后单 " + str(rf, "refund_no") + "：" + REFUND[to + 1], b.one("orders", "id", str(rf, "auction_order_id")));
        return obj();
    }

    static JsonObject delivery(Backend b, Backend.Req r, List<Integer> from) {
        JsonObject rf = ownRefund(b, r, "buyer_id");
        JsonObject c = b.one("express", "id", r.need("express_company_id"));
        if (c == null) throw new Fail(500, "快递公司不存在");
        if (!from.contains((int) num(rf, "refund_status"))) throw new Fail(500, "售后状态已变更");
        rf.addProperty("refund_delivery_name", str(c, "company_name"));
        rf.addProperty("refund_delivery_no", r.need("express_no"));
        rf.addProperty("refund_delivery_company_id", c.get("id").getAsInt());
        rf.addProperty("refund_delivery_time", now());
        return from.contains(4) ? refundStep(b, rf, from, 5) : obj();
    }

    static JsonObject refundView(Backend b, JsonObject rf) {
        JsonObject v = rf.deepCopy();
        JsonObject a = null;
        for (JsonObject x : b.where("addresses", x -> eq(x, "member_id", str(rf, "seller_id"))))
            if (a == null || eq(x, "is_default", 1)) a = x;
        v.add("refund_address", obj("name", str(a, "name"), "mobile", str(a, "mobile"), "address", str(a, "address"), "full_address", str(a, "full_address")));
        return v;
    }

    static JsonObject refundList(Backend b, Backend.Req r, String side) {
        int uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rf : sorted(b.where("refunds", o -> eq(o, side, uid)), "create_time", true)) {
            JsonObject v = rf.deepCopy();
            v.addProperty("id", str(rf, "id"));
            v.addProperty("refund_reason", str(rf, "refund_reason_name"));
            out.add(v);
        }
        return page(out, r);
    }

    /** A parcel with its courier and trace: sent by the seller or, for a return, the buyer; signed at that time (0 = not yet). */
    static JsonObject parcel(Backend b, JsonObject p, double signed, String sender) {
        JsonObject v = p.deepCopy(), c = b.one("express", "id", str(p, "express_company_id"));
        v.addProperty("express_company_name", str(c, "company_name"));
        v.addProperty("express_company_image", str(c, "logo"));
        JsonArray trace = new JsonArray();
        if (signed > 0) trace.add(obj("datetime", date(signed), "title", "已签收", "remark", "快件已签收"));
        trace.add(obj("datetime", date(num(p, "delivery_time")), "title", "已发货", "remark", sender + "已发货，运单号 " + str(p, "delivery_no")));
        v.add("trace", obj("list", trace, "logistic_code", str(p, "delivery_no"), "shipper_code", str(c, "code"),
                "status", signed > 0 ? "3" : "2", "status_name", signed > 0 ? "已签收" : "运输中", "success", true, "reason", ""));
        return v;
    }

    static String date(double secs) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date((long) secs * 1000));
    }
}
