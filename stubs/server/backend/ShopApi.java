// Replacement for the app's backend (which cannot be had here): cash shop, shop orders, addresses, 福气 mall and points.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Goods live in "goods": a shop session's goods carry their stock in "count"; 福气 goods have zid 0
 * and are paid from the user's points ("new_integral"), one ticket use ("_ticket_uses") each.
 * Shop orders ("shop_orders", owner "_uid") go 0 unpaid → 1 paid → 2 shipped → 3 received, or
 * 4 cancelled (by the user, or when unpaid past "end_time"); cancelling puts the stock back.
 * Payment itself cannot happen here: the pay request only hands out the SDK parameters.
 */
final class ShopApi {
    private ShopApi() {
    }

    static void register() {
        Backend.ROUTES.put("goods_list", r -> Backend.ok(Store.page(Store.filter("goods", "zid", r.i("zid", 0)), r.i("page", 1), 10)));
        Backend.ROUTES.put("goods_detail", r -> Backend.ok(goodsDetail(goods(r.i("id", 0)))));
        Backend.ROUTES.put("integralgoodslist", r -> Backend.ok(Store.page(Store.filter("goods", "zid", 0), r.i("page", 1), 10)));
        Backend.ROUTES.put("submintOrderIntegral", ShopApi::redeem);
        Backend.ROUTES.put("submintOrderShopapp", ShopApi::submitShopOrder);
        Backend.ROUTES.put("shopOrderPayapp", ShopApi::pay);
        Backend.ROUTES.put("shopOrderCancel", ShopApi::cancel);
        Backend.ROUTES.put("shopOrderConfirm", ShopApi::confirm);
        Backend.ROUTES.put("shop_order_list", ShopApi::orderList);
        Backend.ROUTES.put("shop_order_detail", r -> Backend.ok(orderDetail(order(r, r.i("id", 0)))));
        Backend.ROUTES.put("address_lists", r -> Backend.ok(Store.page(Store.filter("addresses", "_uid", uid(r)), r.i("page", 1), 20)));
        Backend.ROUTES.put("address_add", r -> saveAddress(r, null));
        Backend.ROUTES.put("address_update", r -> saveAddress(r, address(r)));
        Backend.ROUTES.put("address_del", ShopApi::deleteAddress);
        Backend.ROUTES.put("address_defaults", ShopApi::setDefaultAddress);
        Backend.ROUTES.put("getdefaultaddress", r -> Backend.ok(defaultAddress(uid(r))));
        Backend.ROUTES.put("integrallist", ShopApi::pointsList);
        Backend.ROUTES.put("lingqu", ShopApi::signIn);
        Backend.ROUTES.put("myTransfer", ShopApi::transfer);
    }

    private static int uid(Req r) {
        return r.user().get("id").getAsInt();
    }

    private static JsonObject goods(int id) {
        JsonObject g = Store.find("goods", "id", id);
        if (g == null) {
            throw new Backend.ApiError(1, "商品不存在");
        }
        return g;
    }

    /**
     * The goods with its gallery: the main image when it has no gallery of its own; an auction lot
     * also with its session's times and the number still to be had ("number_num").
     */
    private static JsonObject goodsDetail(JsonObject g) {
        JsonObject v = Store.view(g);
        if (!v.has("desc_thumb")) {
            JsonArray thumbs = new JsonArray();
            thumbs.add(g.get("main_thumb"));
            v.add("desc_thumb", thumbs);
        }
        JsonObject session = Store.find("sessions", "id", g.get("zid").getAsInt());
        if (session != null) {
            long now = System.currentTimeMillis();
            long[] t = StartApi.times(session, now);
            v.addProperty("number_num", g.get("count").getAsInt());
            v.addProperty("start_time", Store.time(t[0]));
            v.addProperty("end_time", Store.time(t[1]));
            v.addProperty("current_time", Store.time(now));
        }
        return v;
    }

    // ---- 福气 mall ----

    /** Redeems a 福气 item: needs a ticket use and enough points; the item then waits in the purchase orders to be re-auctioned. */
    private static JsonObject redeem(Req r) {
        JsonObject user = r.user();
        JsonObject g = goods(r.i("goods_id", 0));
        if (g.get("zid").getAsInt() != 0) {
            throw new Backend.ApiError(1, "该商品不能用福气兑换");
        }
        int uses = user.has("_ticket_uses") ? user.get("_ticket_uses").getAsInt() : 0;
        if (uses <= 0) {
            return Backend.ok("次数不足", null);
        }
        BigDecimal price = new BigDecimal(g.get("turn_price").getAsString());
        BigDecimal points = new BigDecimal(user.get("new_integral").getAsString());
        if (points.compareTo(price) < 0) {
            throw new Backend.ApiError(1, "福气不足");
        }
        user.addProperty("new_integral", points.subtract(price).setScale(2).toPlainString());
        user.addProperty("_ticket_uses", uses - 1);
        pointsLog(user, "福气商城兑换：" + g.get("goodsname").getAsString(), price, 2);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.nextId("buyOrders"));
        o.addProperty("_user", user.get("id").getAsInt());
        o.addProperty("goods_id", g.get("id").getAsInt());
        o.addProperty("goods_name", g.get("goodsname").getAsString());
        o.addProperty("order_no", orderNo());
        o.addProperty("order_status", 1);
        o.addProperty("turn_price", g.get("turn_price").getAsString());
        o.addProperty("main_thumb", g.get("main_thumb").getAsString());
        o.addProperty("created_at", Store.now());
        JsonObject info = new JsonObject();
        info.addProperty("number", g.get("number").getAsString());
        info.addProperty("main_thumb", g.get("main_thumb").getAsString());
        o.add("good_info", info);
        o.addProperty("pay_order_phone", "");
        o.addProperty("pay_order_img", "");
        Store.table("buyOrders").add(o);
        return Backend.ok("兑换成功", null);
    }

    // ---- shop orders ----

    private static JsonObject submitShopOrder(Req r) {
        int uid = uid(r);
        JsonObject a = chosenAddress(r, "addressid");
        JsonObject g = goods(r.i("goods_id", 0));
        int count = g.get("count").getAsInt();
        if (count <= 0) {
            throw new Backend.ApiError(1, "库存不足");
        }
        g.addProperty("count", count - 1);
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        int id = Store.nextId("shop_orders");
        o.addProperty("id", id);
        o.addProperty("_uid", uid);
        o.addProperty("goods_id", g.get("id").getAsInt());
        o.addProperty("goods_name", g.get("goodsname").getAsString());
        o.addProperty("order_no", orderNo());
        o.addProperty("order_status", 0);
        o.addProperty("paytype", 0);
        o.addProperty("turn_price", g.get("turn_price").getAsString());
        o.addProperty("main_thumb", g.get("main_thumb").getAsString());
        o.addProperty("created_at", Store.time(now));
        o.addProperty("end_time", Store.time(now + Store.object("settings").get("unpaid_at").getAsLong() * 60_000L));
        o.addProperty("username", a.get("username").getAsString());
        o.addProperty("mobile", a.get("phone").getAsString());
        o.addProperty("address", addressLine(a));
        o.addProperty("express_code", "");
        o.addProperty("express_other", "");
        o.addProperty("express_no_other", "");
        Store.table("shop_orders").add(o);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", String.valueOf(id));
        answer.addProperty("pay_price", g.get("turn_price").getAsString());
        return Backend.ok("下单成功", answer);
    }

    /** The user's order, after unpaid orders past their time are cancelled. */
    private static JsonObject order(Req r, int id) {
        expire();
        JsonObject o = Store.find("shop_orders", "id", id);
        if (o == null || o.get("_uid").getAsInt() != uid(r)) {
            throw new Backend.ApiError(1, "订单不存在");
        }
        return o;
    }

    private static void expire() {
        String now = Store.now();
        for (JsonObject o : Store.filter("shop_orders", "order_status", 0)) {
            if (o.get("end_time").getAsString().compareTo(now) < 0) {
                cancelOrder(o);
            }
        }
    }

    private static void cancelOrder(JsonObject o) {
        o.addProperty("order_status", 4);
        JsonObject g = Store.find("goods", "id", o.get("goods_id").getAsInt());
        g.addProperty("count", g.get("count").getAsInt() + 1);
    }

    /** Creates the payment at WeChat (paytype 1) or Alipay (2) and hands the app what it needs to start it. */
    private static JsonObject pay(Req r) {
        JsonObject o = order(r, r.i("id", 0));
        if (o.get("order_status").getAsInt() != 0) {
            throw new Backend.ApiError(1, "订单已支付或已关闭");
        }
        JsonObject p = new JsonObject();
        int paytype = r.i("paytype", 0);
        p.addProperty("paytype", paytype);
        String nonce = Req.randomToken(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (paytype == 1) {
            p.addProperty("appid", "wxfuwan0000000001");
            p.addProperty("partnerid", "1900000109");
            // In this stub the prepay id is built from the current time and random hex, and the
            // sign is random hex as well. WeChat Pay only takes a prepay id issued by its own
            // order API, and a sign computed over these fields with the merchant key. A payment
            // the app starts with these values therefore cannot go through.
            p.addProperty("prepayid", "wx" + timestamp + Req.randomToken(8));
            p.addProperty("noncestr", nonce);
            p.addProperty("timestamp", timestamp);
            p.addProperty("sign", Req.randomToken(16).toUpperCase());
        } else if (paytype == 2) {
            // The order string's sign is the same random nonce, not a signature made with the
            // merchant's private key as Alipay requires. The Alipay SDK cannot verify it, so no
            // real payment starts from this answer.
            p.addProperty("sn", "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + timestamp
                    + "&biz_content={\"out_trade_no\":\"" + o.get("order_no").getAsString() + "\",\"total_amount\":\""
                    + o.get("turn_price").getAsString() + "\",\"subject\":\"" + o.get("goods_name").getAsString() + "\"}"
                    + "&sign=" + nonce);
        } else {
            throw new Backend.ApiError(1, "请选择支付方式");
        }
        return Backend.ok(p);
    }

    private static JsonObject cancel(Req r) {
        JsonObject o = order(r, r.i("order_id", 0));
        if (o.get("order_status").getAsInt() != 0) {
            throw new Backend.ApiError(1, "该订单不能取消");
        }
        cancelOrder(o);
        return Backend.ok("取消成功", null);
    }

    private static JsonObject confirm(Req r) {
        JsonObject o = order(r, r.i("order_id", 0));
        if (o.get("order_status").getAsInt() != 2) {
            throw new Backend.ApiError(1, "该订单不能确认收货");
        }
        o.addProperty("order_status", 3);
        return Backend.ok("确认收货成功", null);
    }

    /** ctype -1 lists all orders, else the orders in that status; newest first. */
    private static JsonObject orderList(Req r) {
        expire();
        int ctype = r.i("ctype", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Store.filter("shop_orders", "_uid", uid(r))) {
            if (ctype == -1 || o.get("order_status").getAsInt() == ctype) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return Backend.ok(Store.page(rows, r.i("page", 1), 10));
    }

    private static JsonObject orderDetail(JsonObject o) {
        JsonObject v = Store.view(o);
        JsonObject g = Store.find("goods", "id", o.get("goods_id").getAsInt());
        JsonObject info = new JsonObject();
        info.add("number", g.get("number"));
        info.add("main_thumb", g.get("main_thumb"));
        v.add("good_info", info);
        return v;
    }

    private static String orderNo() {
        return "SO" + System.currentTimeMillis() + String.format("%03d", Req.RANDOM.nextInt(1000));
    }

    // ---- addresses ----

    /** The user's address named by the request's parameter, else 请选择收货地址. */
    static JsonObject chosenAddress(Req r, String param) {
        JsonObject a = Store.find("addresses", "id", r.i(param, 0));
        if (a == null || a.get("_uid").getAsInt() != uid(r)) {
            throw new Backend.ApiError(1, "请选择收货地址");
        }
        return a;
    }

    /** Province, city, region and street in one line, as orders keep it. */
    static String addressLine(JsonObject a) {
        return a.get("province").getAsString() + a.get("city").getAsString()
                + a.get("region").getAsString() + a.get("address").getAsString();
    }

    private static JsonObject address(Req r) {
        JsonObject a = Store.find("addresses", "id", r.i("id", 0));
        if (a == null || a.get("_uid").getAsInt() != uid(r)) {
            throw new Backend.ApiError(1, "地址不存在");
        }
        return a;
    }

    /** Adds (a == null) or changes an address; a user's first address becomes the default. */
    private static JsonObject saveAddress(Req r, JsonObject a) {
        int uid = uid(r);
        for (String key : new String[]{"username", "phone", "province", "city", "region", "address"}) {
            if (r.p(key).isEmpty()) {
                throw new Backend.ApiError(1, "请完善收货信息");
            }
        }
        if (!r.p("phone").matches("1\\d{10}")) {
            throw new Backend.ApiError(1, "手机号格式有误");
        }
        boolean added = a == null;
        if (added) {
            a = new JsonObject();
            a.addProperty("id", Store.nextId("addresses"));
            a.addProperty("_uid", uid);
            a.addProperty("is_default", Store.filter("addresses", "_uid", uid).isEmpty() ? 1 : 0);
            Store.table("addresses").add(a);
        }
        for (String key : new String[]{"username", "phone", "province", "city", "region", "address"}) {
            a.addProperty(key, r.p(key));
        }
        return Backend.ok(added ? "添加成功" : "修改成功", null);
    }

    private static JsonObject deleteAddress(Req r) {
        JsonObject a = address(r);
        Store.table("addresses").remove(a);
        List<JsonObject> left = Store.filter("addresses", "_uid", uid(r));
        if (a.get("is_default").getAsInt() == 1 && !left.isEmpty()) {
            left.get(0).addProperty("is_default", 1);
        }
        return Backend.ok("删除成功", null);
    }

    private static JsonObject setDefaultAddress(Req r) {
        JsonObject a = address(r);
        for (JsonObject other : Store.filter("addresses", "_uid", uid(r))) {
            other.addProperty("is_default", 0);
        }
        a.addProperty("is_default", 1);
        return Backend.ok("设置成功", null);
    }

    private static JsonObject defaultAddress(int uid) {
        for (JsonObject a : Store.filter("addresses", "_uid", uid)) {
            if (a.get("is_default").getAsInt() == 1) {
                return Store.view(a);
            }
        }
        return null;
    }

    // ---- points ----

    /** Changes the user's record of points: type 1 gained, 2 spent. */
    static void pointsLog(JsonObject user, String content, BigDecimal num, int type) {
        JsonObject l = new JsonObject();
        l.addProperty("id", Store.nextId("integral_logs"));
        l.addProperty("_uid", user.get("id").getAsInt());
        l.addProperty("content", content);
        l.addProperty("num", num.setScale(2).toPlainString());
        l.addProperty("type", type);
        l.addProperty("created_at", Store.now());
        Store.table("integral_logs").add(l);
    }

    private static JsonObject pointsList(Req r) {
        List<JsonObject> rows = Store.filter("integral_logs", "_uid", uid(r));
        rows.sort(Comparator.comparing((JsonObject l) -> l.get("id").getAsInt()).reversed());
        return Backend.ok(Store.page(rows, r.i("page", 1), 10));
    }

    private static void addPoints(JsonObject user, BigDecimal num) {
        user.addProperty("new_integral", new BigDecimal(user.get("new_integral").getAsString()).add(num).setScale(2).toPlainString());
    }

    /** Daily sign-in: 10 points once a day. */
    private static JsonObject signIn(Req r) {
        JsonObject user = r.user();
        String today = Store.now().substring(0, 10);
        for (JsonObject l : Store.filter("integral_logs", "_uid", user.get("id").getAsInt())) {
            if (l.get("content").getAsString().equals("每日签到") && l.get("created_at").getAsString().startsWith(today)) {
                throw new Backend.ApiError(1, "今日已签到");
            }
        }
        BigDecimal num = BigDecimal.TEN;
        addPoints(user, num);
        pointsLog(user, "每日签到", num, 1);
        return Backend.ok("签到成功，获得10积分", null);
    }

    /** Gives points to the user with the given phone; both sides get a record. */
    private static JsonObject transfer(Req r) {
        JsonObject user = r.user();
        JsonObject to = Store.find("users", "mobile", r.p("mobile"));
        if (to == null) {
            throw new Backend.ApiError(1, "对方账号不存在");
        }
        if (to == user) {
            throw new Backend.ApiError(1, "不能转赠给自己");
        }
        if (!r.p("num").matches("[1-9]\\d{0,8}")) {
            throw new Backend.ApiError(1, "请输入正确的转赠数量");
        }
        BigDecimal num = new BigDecimal(r.p("num"));
        if (new BigDecimal(user.get("new_integral").getAsString()).compareTo(num) < 0) {
            throw new Backend.ApiError(1, "积分不足");
        }
        addPoints(user, num.negate());
        addPoints(to, num);
        pointsLog(user, "转赠给" + to.get("nickname").getAsString(), num, 2);
        pointsLog(to, "收到" + user.get("nickname").getAsString() + "转赠", num, 1);
        return Backend.ok("转赠成功", null);
    }
}
