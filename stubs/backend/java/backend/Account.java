/*
 * Stands in for the app's backend: sign-in and account paths (user/v2/*, user/v3/*memberlabel,
 * addresses, areas, IM signature). Part of Backend.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static backend.Backend.*;

class Account {
    static void register(Backend b) {
        b.pub("user/v2/sednMobileCode", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(500, "手机号格式错误");
            b.codes.put(mobile, b.digits(6));
            b.sent.put(mobile, b.codes.get(mobile));
            return new Msg("验证码已发送", obj());
        });
        b.pub("user/v2/loginWithMobileCode", r -> {
            String mobile = r.s("mobile");
            checkCode(b, mobile, r.s("verify_code"));
            JsonObject u = b.one("users", "mobile", mobile);
            return login(b, u != null ? u : newUser(b, mobile));
        });
        b.pub("user/v2/loginWithMobileOauth", r -> {
            String token = r.need("token"), gyuid = r.need("gyuid");
            JsonObject u = b.one("users", "gyuid", gyuid);
            if (u == null) u = newUser(b, "");
            u.addProperty("gyuid", gyuid);
            u.addProperty("oauth_token", token);
            return login(b, u);
        });
        b.pub("user/v2/loginWithWeopen", r -> {
            String code = r.need("appcode");
            JsonObject u = b.one("users", "wx_code", code);
            if (u == null) (u = newUser(b, "")).addProperty("wx_code", code);
            return login(b, u);
        });
        b.on("user/v2/getPersonCenterInfo", r -> profile(b, r.user()));
        b.on("user/v2/editUserInfo", r -> { copy(r.user(), r, "headimg", "nickname"); return obj(); });
        b.on("user/v2/verifyMobile", r -> {
            JsonObject u = r.user();
            checkCode(b, str(u, "mobile"), r.s("verify_code"));
            String key = b.digits(16);
            u.addProperty("verify_key", key);
            return obj("key", key);
        });
        b.on("user/v2/changeMobile", r -> {
            JsonObject u = r.user();
            verifiedKey(u, r);
            String mobile = r.s("mobile");
            if (b.one("users", "mobile", mobile) != null) throw new Fail(500, "该手机号已注册");
            checkCode(b, mobile, r.s("verify_code"));
            u.addProperty("mobile", mobile);
            JsonObject in = login(b, u);
            return obj("access_token", str(in, "access_token"), "expires_time", in.get("expires_time"),
                    "authentication", str(in, "authentication"), "client", obj("member_id", u.get("member_id")));
        });
        b.on("user/v2/setPayPassword", r -> {
            JsonObject u = r.user();
            verifiedKey(u, r);
            u.addProperty("pay_password", r.need("pay_password"));
            return obj();
        });
        b.on("user/v2/userDestroy", r -> {
            JsonObject u = r.user();
            checkCode(b, str(u, "mobile"), r.s("verify_code"));
            b.t("users").remove(u);
            b.tokens.values().removeIf(id -> id == u.get("member_id").getAsInt());
            return obj();
        });
        b.on("user/v2/submitIdentifyInfo", r -> {
            JsonObject u = r.user();
            if (eq(u, "identify_status", 1) || eq(u, "identify_status", 0)) throw new Fail(500, "已提交实名认证");
            JsonObject info = new JsonObject();
            r.p.forEach(info::addProperty);
            u.add("identify_info", info);
            u.addProperty("identify_status", 0);
            return new Msg("提交成功，等待审核", obj());
        });
        b.on("auction/v3/getusersig", r -> obj("usersign", sig(b, r.user())));
        b.on("auction/v3/v3settxuserinfo", r -> {
            JsonObject u = r.user();
            u.addProperty("tx_synced", 1);
            return obj("member_id", u.get("member_id"), "nickname", str(u, "nickname"), "headimg", str(u, "headimg"));
        });

        // search history labels
        b.on("user/v3/getmemberlabel", r -> {
            int id = r.uid();
            List<JsonObject> l = b.where("labels", o -> eq(o, "member_id", id) && (!r.has("type") || eq(o, "type", r.s("type"))));
            java.util.Collections.reverse(l);
            return arr(l);
        });
        b.on("user/v3/setmemberlabel", r -> {
            int id = r.uid();
            String name = r.need("label_name");
            b.t("labels").removeIf(o -> eq(o, "member_id", id) && eq(o, "label_name", name));
            return b.add("labels", obj("label_id", b.id(), "member_id", id, "type", r.i("type", 1), "label_name", name));
        });
        b.on("user/v3/deletememberlabel", r -> {
            int id = r.uid();
            b.t("labels").removeIf(o -> eq(o, "member_id", id));
            return obj();
        });

        // addresses and regions
        String[] addrKeys = {"mobile", "name", "address", "full_address", "district_name", "community_name", "telephone"};
        b.on("user/v2/getAddressList", r -> {
            int id = r.uid();
            List<JsonObject> l = sorted(b.where("addresses", o -> eq(o, "member_id", id)), "is_default", true);
            int limit = r.i("limit", Math.max(1, l.size())), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
            return arr(l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())));
        });
        b.on("user/v2/addAddress", r -> {
            int id = r.uid();
            JsonObject a = copy(b.make("addresses", "id", String.valueOf(b.id()), "member_id", id), r, addrKeys);
            areaNames(b, a, r);
            defaultAddress(b, a);
            return obj("id", a.get("id"));
        });
        b.on("user/v2/editAddress", r -> {
            int id = r.uid();
            JsonObject a = mine(b, "addresses", "id", r.need("id"), id);
            copy(a, r, addrKeys);
            areaNames(b, a, r);
            defaultAddress(b, a);
            return obj("id", a.get("id"));
        });
        b.on("user/v2/deleteAddress", r -> { b.t("addresses").remove(mine(b, "addresses", "id", r.need("id"), r.uid())); return obj(); });
        b.on("user/v2/getUserDefaultAddress", r -> {
            String member = r.s("member_id", String.valueOf(r.uid()));
            List<JsonObject> l = sorted(b.where("addresses", o -> eq(o, "member_id", member)), "is_default", true);
            if (l.isEmpty()) throw new Fail(500, "暂无地址");
            JsonObject a = l.get(0).deepCopy();
            a.addProperty("id", (int) num(a, "id"));
            return a;
        });
        b.pub("system/v2/getAreaData", r -> {
            int level = r.i("level", 1);
            String pid = r.s("adcode", "0");
            return arr(b.where("areas", o -> eq(o, "level", level) && (level == 1 || eq(o, "pid", pid))));
        });
    }

    static void checkCode(Backend b, String mobile, String code) {
        String want = b.codes.get(mobile);
        if (want == null || !want.equals(code)) throw new Fail(500, "验证码错误");
        b.codes.remove(mobile);
    }

    static void verifiedKey(JsonObject u, Backend.Req r) {
        if (str(u, "verify_key").isEmpty() || !str(u, "verify_key").equals(r.s("key")))
            throw new Fail(500, "请先验证手机号");
    }

    static JsonObject newUser(Backend b, String mobile) {
        int id = b.id();
        return b.make("users", "member_id", id, "mobile", mobile, "nickname", "藏友" + id);
    }

    /** A fresh token for the user, in the shape of UserLoginInfoBean.data. */
    static JsonObject login(Backend b, JsonObject u) {
        String token = b.digits(8) + Long.toHexString(b.random.nextLong() & Long.MAX_VALUE);
        int id = u.get("member_id").getAsInt();
        b.tokens.put(token, id);
        String auth = Base64.getEncoder().encodeToString(("YOUR_APP_ID-" + token + "-" + id).getBytes(StandardCharsets.UTF_8));
        long now = now();
        return obj("access_token", token, "expires_time", now + 30 * 86400, "authentication", auth,
                "client", obj("member_id", id, "mobile", str(u, "mobile"), "site_id", 1, "appid", "YOUR_APP_ID",
                        "timestamp", String.valueOf(now), "nonce", b.digits(8), "status", 1));
    }

    static JsonObject profile(Backend b, JsonObject u) {
        int id = u.get("member_id").getAsInt();
        JsonObject basic = u.deepCopy();
        for (String k : new String[]{"identify_info", "verify_key", "gyuid", "wx_code", "oauth_token", "alipay", "bank", "balance"})
            basic.remove(k);
        basic.addProperty("member_id", String.valueOf(id));
        basic.addProperty("pay_password", str(u, "pay_password").isEmpty() ? 0 : 1);
        basic.addProperty("collection_num", String.valueOf(b.where("collections", o -> eq(o, "member_id", id)).size()));
        basic.addProperty("focus_num", b.where("follows", o -> eq(o, "member_id", id)).size());
        basic.addProperty("fans_num", b.where("follows", o -> eq(o, "shop_member_id", id)).size());
        basic.addProperty("unread_msg_num", b.where("messages", o -> eq(o, "user_id", id) && eq(o, "status", 0)).size());
        basic.addProperty("auction_num", b.where("bids", o -> eq(o, "member_id", id)).size());
        basic.addProperty("txusersign", sig(b, u));
        List<JsonObject> accounts = b.where("deposit_accounts", o -> eq(o, "member_id", id));
        double frozen = 0;
        for (JsonObject a : accounts) frozen += num(a, "totle_amount");
        JsonObject shop = b.one("shops", "member_id", id);
        JsonObject funds = obj("balance", money(num(u, "balance")), "freeze_auction_deposit", money(frozen),
                "shop_deposit", money(num(shop, "shop_deposit")), "point", "0", "wait_settlement", 0,
                "yellow_diamond", "0", "cang_coin", "0", "live_deposit", "0.00");
        return obj("basic_info", basic, "funds", funds, "account", arr(accounts), "accountnum", accounts.size());
    }

    /** The IM signature for a user: member id, expiry and a digest of both with the run's secret. */
    static String sig(Backend b, JsonObject u) {
        String body = u.get("member_id").getAsString() + ":" + (now() + 180 * 86400);
        return Base64.getUrlEncoder().withoutPadding().encodeToString((body + ":" + Money.md5(b.hashCode() + body)).getBytes(StandardCharsets.UTF_8));
    }

    /** The caller's own record in a table, else a failure. */
    static JsonObject mine(Backend b, String table, String k, Object v, int member) {
        JsonObject o = b.one(table, k, v);
        if (o == null || !eq(o, "member_id", member)) throw new Fail(500, "记录不存在");
        return o;
    }

    /** Region ids as numbers and their names; address is the region text, full_address the street. */
    static void areaNames(Backend b, JsonObject a, Backend.Req r) {
        for (String k : new String[]{"province_id", "city_id", "district_id", "community_id", "is_default"})
            if (r.p.containsKey(k) || !a.has(k)) a.addProperty(k, r.i(k, 0));
        StringBuilder region = new StringBuilder();
        for (String lv : new String[]{"province", "city", "district"}) {
            JsonObject area = b.one("areas", "id", str(a, lv + "_id"));
            if (area != null) { a.addProperty(lv + "_name", str(area, "name")); region.append(region.length() > 0 ? " " : "").append(str(area, "name")); }
        }
        if (str(a, "address").isEmpty()) a.addProperty("address", region.toString());
    }

    static void defaultAddress(Backend b, JsonObject a) {
        if (!eq(a, "is_default", 1)) return;
        for (JsonObject o : b.t("addresses"))
            if (o != a && eq(o, "member_id", str(a, "member_id"))) o.addProperty("is_default", 0);
    }
}
