/*
 * Stands in for the app's backend: payments (system/v2/pay answers WeChat and Alipay unpaid, and
 * only a test's Backend.markPaid settles them; a balance payment with the right pay password and
 * enough balance is the app's own wallet and settles at once), wallet, withdrawals, bound accounts, opening and
 * renewing a shop, editing a shop. Part of Backend.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static backend.Backend.*;

class Money {
    static void register(Backend b) {
        b.on("system/v2/pay", r -> {
            int uid = r.uid();
            JsonObject p = b.one("payments", "out_trade_no", r.need("out_trade_no"));
            if (p == null || !eq(p, "member_id", uid)) throw new Fail(500, "支付单不存在");
            String type = r.s("pay_type"), amount = money(num(p, "amount")), trade = str(p, "out_trade_no");
            if (!eq(p, "paid", 1)) {
                if (type.equals("BALANCE")) {
                    JsonObject u = r.user();
                    if (str(u, "pay_password").isEmpty()) throw new Fail(500, "请先设置支付密码");
                    if (!str(u, "pay_password").equals(r.s("pay_password"))) throw new Fail(500, "支付密码错误");
                    if (num(u, "balance") < num(p, "amount")) throw new Fail(500, "余额不足");
                    p.addProperty("pay_type", type);
                    settle(b, trade);
                } else {
                    if (!type.equals("WECHAT_PAY") && !type.equals("ALIPAY")) throw new Fail(500, "不支持的支付方式");
                    p.addProperty("pay_type", type);
                }
            }
            String nonce = b.digits(16), ts = String.valueOf(now());
            // The sign fields are only an MD5 of a few values (the trade number, nonce and
            // timestamp for WeChat Pay; the trade number, amount and timestamp for Alipay). WeChat
            // Pay instead signs all the listed fields with the merchant key, and Alipay's app pay
            // string is signed with the merchant's private key. So the pay_info from this stub
            // can't start a real payment, and WeChat and Alipay orders stay unpaid here.
            Object info = type.equals("WECHAT_PAY")
                    ? obj("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000000", "prepayid", "wx" + trade, "noncestr", nonce,
                    "timestamp", ts, "package", "Sign=WXPay", "sign", md5(trade + nonce + ts).toUpperCase())
                    : type.equals("ALIPAY") ? "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + amount
                    + "\"}&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + ts + "&sign=" + md5(trade + amount + ts)
                    : obj("out_trade_no", trade, "trade_no", str(p, "trade_no"), "pay_type", type);
            return obj("pay_money", amount, "pay_info", info);
        });

        // wallet
        b.on("user/v2/getBalanceAccount", r -> {
            JsonObject u = r.user();
            JsonObject page = page(sorted(b.where("wallet_records", o -> eq(o, "member_id", str(u, "member_id"))), "create_time", true), r);
            page.addProperty("balance", money(num(u, "balance")));
            return page;
        });
        b.on("user/v2/createRechargeOrder", r -> {
            int uid = r.uid(), amount = (int) r.d("recharge_money");
            if (amount <= 0) throw new Fail(500, "请输入充值金额");
            int id = b.id();
            return obj("out_trade_no", payment(b, uid, "recharge", id, amount), "recharge_id", String.valueOf(id), "need_pay", amount);
        });
        b.on("user/v2/applyBalanceWithdraw", r -> {
            JsonObject u = r.user();
            double amount = r.d("currency_num");
            String to = r.s("transfer_type").equals("bank") ? "bank" : "alipay";
            if (!u.has(to)) throw new Fail(500, to.equals("bank") ? "请先绑定银行卡" : "请先绑定支付宝");
            if (amount <= 0 || amount > num(u, "balance")) throw new Fail(500, "提现金额超出可用余额");
            int id = b.id();
            b.add("withdrawals", obj("id", id, "member_id", u.get("member_id"), "amount", money(amount), "transfer_type", to,
                    "account", u.get(to), "status", 0, "create_time", now()));
            credit(b, u, -amount, "余额提现", "withdraw", id);
            return new Msg("提现申请已提交", obj("id", id));
        });
        b.on("user/v2/getAlipayAccount", r -> account(r.user(), "alipay"));
        b.on("user/v2/getBankAccount", r -> account(r.user(), "bank"));
        b.on("user/v2/addAlipayAccount", r -> {
            r.user().add("alipay", obj("account", r.need("account"), "realname", r.need("realname")));
            return obj();
        });
        b.on("user/v2/bindBankCard", r -> {
            r.user().add("bank", obj("account", r.need("bank_account"), "realname", r.need("realname"), "branch_bank_name", r.s("branch_bank_name")));
            return obj();
        });
        b.pub("user/v2/getBankList", r -> {
            JsonArray l = new JsonArray();
            b.t("banks").forEach(o -> l.add(str(o, "name")));
            return obj("bank_list", l);
        });

        // shops
        b.pub("user/v2/getOpenShopFee", r -> b.one("settings", "key", "shop"));
        b.on("user/v2/openShop", r -> {
            JsonObject u = r.user();
            JsonObject s = b.one("shops", "member_id", str(u, "member_id"));
            if (s != null && eq(s, "status", 1)) throw new Fail(500, "您已开通店铺");
            if (s == null) s = b.make("shops", "shop_id", b.id(), "member_id", u.get("member_id").getAsInt(),
                    "shop_name", str(u, "nickname") + "的店铺", "mobile", str(u, "mobile"));
            return shopOrder(b, u, s, "shop_open", num(b.one("settings", "key", "shop"), "shop_deposit"));
        });
        b.on("user/v3/v3shoprenew", r -> {
            JsonObject u = r.user();
            JsonObject s = b.one("shops", "shop_id", r.s("shop_id", str(u, "shop_id")));
            if (s == null || !eq(s, "member_id", str(u, "member_id")) || !eq(s, "status", 1)) throw new Fail(500, "店铺不存在");
            JsonObject fee = b.one("settings", "key", "shop");
            // the renewal screen asks the discounted price (preferentialtwo) when there is one
            return shopOrder(b, u, s, "shop_renew", num(fee, num(fee, "preferentialtwo") > 0 ? "preferentialtwo" : "shop_renew"));
        });
        b.on("user/v2/editShop", r -> {
            JsonObject u = r.user();
            JsonObject s = b.one("shops", "member_id", str(u, "member_id"));
            if (s == null || !eq(s, "status", 1)) throw new Fail(500, "请先开通店铺");
            copy(s, r, "shop_name", "shop_desc", "province_id", "city_id", "district_id", "name", "mobile", "address", "full_address", "signboard", "shop_img");
            JsonObject d = b.one("areas", "id", str(s, "district_id"));
            s.addProperty("district_name", str(d, "name"));
            if (r.has("is_save")) { s.addProperty("is_save", r.i("is_save", 1)); u.addProperty("shop_is_save", r.i("is_save", 1)); }
            return obj("shop_id", s.get("shop_id"));
        });
    }

    static JsonObject account(JsonObject u, String k) {
        JsonObject a = u.has(k) ? u.getAsJsonObject(k) : null;
        return obj("realname", str(a, "realname"), "account", str(a, "account"));
    }

    static JsonObject shopOrder(Backend b, JsonObject u, JsonObject s, String kind, double fee) {
        int id = b.id();
        String trade = payment(b, u.get("member_id").getAsInt(), kind, s.get("shop_id").getAsInt(), fee);
        b.one("payments", "out_trade_no", trade).addProperty("shop_order_id", id);
        return obj("out_trade_no", trade, "shop_order_id", String.valueOf(id), "shop_id", str(s, "shop_id"));
    }

    /** A new unpaid payment; returns its out_trade_no. */
    static String payment(Backend b, int member, String kind, int ref, double amount) {
        String trade = b.tradeNo("P");
        b.make("payments", "out_trade_no", trade, "member_id", member, "kind", kind, "ref", ref, "amount", amount, "create_time", now());
        return trade;
    }

    /** Adds (or with a negative amount takes) money to a user's balance, with a wallet record. */
    static void credit(Backend b, JsonObject u, double amount, String type, String from, int relate) {
        double after = num(u, "balance") + amount;
        u.addProperty("balance", after);
        b.add("wallet_records", obj("id", b.id(), "member_id", u.get("member_id"), "type_name", type, "remark", type,
                "create_time", now(), "after", money(after), "from_type", from, "relate_id", relate,
                "account_data", (amount >= 0 ? "+" : "") + money(amount)));
    }

    /** Settles a payment as paid (a balance payment, or a test's Backend.markPaid). */
    static boolean settle(Backend b, String trade) {
        JsonObject p = b.one("payments", "out_trade_no", trade);
        if (p == null || eq(p, "paid", 1)) return false;
        JsonObject u = b.one("users", "member_id", str(p, "member_id"));
        double amount = num(p, "amount");
        String ref = str(p, "ref");
        if (eq(p, "pay_type", "BALANCE")) {
            if (u == null || num(u, "balance") < amount) return false;
            credit(b, u, -amount, "余额支付", str(p, "kind"), (int) num(p, "ref"));
        }
        p.addProperty("paid", 1);
        p.addProperty("trade_no", b.tradeNo("T"));
        p.addProperty("pay_time", now());
        String payType = str(p, "pay_type").isEmpty() ? "WECHAT_PAY" : str(p, "pay_type");
        switch (str(p, "kind")) {
            case "order": {
                JsonObject o = b.one("orders", "id", ref);
                Orders.status(b, o, 1);
                o.addProperty("pay_time", now());
                o.addProperty("pay_type", payType);
                o.addProperty("pay_type_name", payType.equals("ALIPAY") ? "支付宝" : payType.equals("BALANCE") ? "余额" : "微信");
                JsonObject a = b.one("auctions", "auction_id", str(o, "auction_id"));
                if (eq(o, "order_type", 4) && a != null) {
                    a.addProperty("auction_status", 4);
                    JsonObject c = b.one("collections", "collection_id", str(a, "collection_id"));
                    if (c != null) c.addProperty("collection_status", 4);
                    for (JsonObject x : b.where("orders", x -> x != o && eq(x, "auction_id", str(a, "auction_id")) && eq(x, "order_type", 4) && eq(x, "order_status", 0)))
                        Orders.status(b, x, -1);
                }
                Messages.notify(b, str(o, "seller_id"), 2, "买家已付款", "订单 " + str(o, "order_no") + " 买家已付款，请尽快发货", o);
                break;
            }
            case "deposit": {
                JsonObject rc = b.one("recharges", "id", ref);
                rc.addProperty("pay_status", 1);
                rc.addProperty("pay_time", now());
                rc.addProperty("pay_type", payType);
                rc.addProperty("trade_no", str(p, "trade_no"));
                JsonObject acc = b.one("deposit_accounts", "id", str(rc, "auction_account_id"));
                acc.addProperty("totle_amount", (int) (num(acc, "totle_amount") + amount));
                acc.addProperty("available_amount", (int) (num(acc, "available_amount") + amount));
                acc.addProperty("status", 1);
                acc.addProperty("update_time", now());
                break;
            }
            case "recharge":
                credit(b, u, amount, "余额充值", "recharge", (int) num(p, "ref"));
                break;
            case "shop_open":
            case "shop_renew": {
                JsonObject s = b.one("shops", "shop_id", ref);
                s.addProperty("shop_close_time", (long) Math.max(now(), num(s, "shop_close_time")) + 365 * 86400L);
                if (str(p, "kind").equals("shop_open")) {
                    s.addProperty("status", 1);
                    s.addProperty("shop_deposit", amount);
                    u.addProperty("shop_status", 1);
                    u.addProperty("shop_id", str(s, "shop_id"));
                    u.addProperty("shop_is_save", (int) num(s, "is_save"));
                }
                break;
            }
        }
        return true;
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) { throw new RuntimeException(e); }
    }
}
