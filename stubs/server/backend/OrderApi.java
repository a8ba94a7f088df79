// Replacement for the app's backend (which cannot be had here): auction orders after the purchase (pay, confirm, re-auction, decompose, pick-up, returns) and the signing page.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A buyer's order is a "buyOrders" row (buyer "_user", seller "_seller", the seller's side in
 * "_sell"); a seller's side is a "sellOrders" row (seller "_user", buyer's order in "_buy"); a
 * picked-up order moves to "pickupOrders" with its id. Buyer statuses: 0 unpaid, 100 proof sent,
 * 1 paid (re-auction or pick up), 13 cancelled, 8 decomposed, 5 re-auctioned. Seller statuses: 5
 * for sale, 18 awaiting payment, 101 proof received, 4 done. Pick-up statuses: 2 to ship, 3
 * shipped, 4 received.
 */
final class OrderApi {
    /** buy_order_list's ctype: 0-4 the purchase tabs, 5-8 the pick-up tabs (no status = all). */
    private static final int[][] BUY_TABS = {{}, {0}, {100}, {1, 16}, {13, 8}, {}, {2}, {3}, {4}};
    private static final int[][] SELL_TABS = {{}, {5, 17}, {18, 20, 21}, {101}, {4}};

    private OrderApi() {
    }

    static void register() {
        Backend.ROUTES.put("buy_order_list", r -> Backend.ok(list(r.i("ctype", 0) >= 5 ? "pickupOrders" : "buyOrders",
                BUY_TABS[Math.floorMod(r.i("ctype", 0), BUY_TABS.length)], r)));
        Backend.ROUTES.put("buy_order_detail", r -> Backend.ok(detail(buyOrder(r, r.p("id")))));
        Backend.ROUTES.put("sell_order_list", r -> Backend.ok(list("sellOrders", SELL_TABS[Math.floorMod(r.i("ctype", 0), SELL_TABS.length)], r)));
        Backend.ROUTES.put("sell_order_detail", r -> Backend.ok(detail(own("sellOrders", "id", r.p("id"), r))));
        Backend.ROUTES.put("cancel_order", OrderApi::cancel);
        Backend.ROUTES.put("getPaymentData", OrderApi::paymentData);
        Backend.ROUTES.put("fwNewpay", OrderApi::payWithProof);
        Backend.ROUTES.put("discharge", OrderApi::discharge);
        Backend.ROUTES.put("zhongpai", OrderApi::checkReauction);
        Backend.ROUTES.put("decompose", OrderApi::decompose);
        Backend.ROUTES.put("zppaipayapp", OrderApi::reauctionByAlipay);
        Backend.ROUTES.put("zpnewpay", OrderApi::reauctionWithoutCash);
        Backend.ROUTES.put("tihuo", OrderApi::pickUp);
        Backend.ROUTES.put("sure_order", OrderApi::confirmReceipt);
        Backend.ROUTES.put("rateorder", OrderApi::returns);
        Backend.ROUTES.put("mobile/signpageapp", OrderApi::signPage);
        Backend.ROUTES.put("mobile/sign", OrderApi::sign);
    }

    private static int uid(Req r) {
        return r.user().get("id").getAsInt();
    }

    /** The user's rows of the table whose status is one of the tab's (any for none), newest first. */
    private static JsonObject list(String table, int[] statuses, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Store.filter(table, "_user", uid(r))) {
            if (statuses.length == 0 || is(o, statuses)) {
                rows.add(o);
            }
        }
        Collections.reverse(rows);
        return Store.page(rows, r.i("page", 1), 10);
    }

    private static boolean is(JsonObject order, int... statuses) {
        for (int s : statuses) {
            if (order.get("order_status").getAsInt() == s) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject own(String table, String key, String value, Req r) {
        JsonObject o = Store.find(table, key, value);
        if (o == null || o.get("_user").getAsInt() != uid(r)) {
            throw new Backend.ApiError(1, "订单不存在");
        }
        return o;
    }

    /** A buyer's order, also after it moved to the pick-up orders. */
    private static JsonObject buyOrder(Req r, String id) {
        JsonObject o = Store.find("buyOrders", "id", id);
        return own(o == null ? "pickupOrders" : "buyOrders", "id", id, r);
    }

    /** An order for its details page: the stored proof name becomes the picture's address. */
    private static JsonObject detail(JsonObject order) {
        JsonObject v = Store.view(order);
        if (!order.get("pay_order_img").getAsString().isEmpty()) {
            v.addProperty("pay_order_img", Backend.url("img/" + order.get("pay_order_img").getAsString()));
        }
        return v;
    }

    private static JsonObject sellSide(JsonObject buy) {
        return buy.has("_sell") ? Store.find("sellOrders", "id", buy.get("_sell").getAsInt()) : null;
    }

    private static JsonObject cancel(Req r) {
        JsonObject o = own("buyOrders", "id", r.p("order_id"), r);
        if (!is(o, 0)) {
            throw new Backend.ApiError(1, "订单已付款，不能取消");
        }
        o.addProperty("order_status", 13);
        JsonObject sell = sellSide(o);
        if (sell != null) {
            sell.addProperty("order_status", 5);
            sell.remove("_buy");
        }
        JsonObject g = Store.find("goods", "id", o.get("goods_id").getAsInt());
        g.addProperty("stock", 1);
        g.addProperty("count", g.get("count").getAsInt() + 1);
        return Backend.ok("订单已取消", null);
    }

    /** The seller's receiving channels (the platform's for a lot without a seller). */
    private static JsonObject paymentData(Req r) {
        JsonObject o = own("buyOrders", "id", r.p("id"), r);
        JsonObject seller = Store.find("users", "id", o.get("_seller").getAsInt());
        if (seller == null) {
            return Backend.ok(Store.object("platformPayment"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("bank_name", seller.get("card_name").getAsString());
        d.addProperty("bank_card", seller.get("card_id").getAsString());
        d.addProperty("bank_address", seller.get("bank_acct_type").getAsString());
        d.addProperty("wx_code", seller.get("wx_code").getAsString());
        d.addProperty("zfb_code", seller.get("zfb_code").getAsString());
        return Backend.ok(d);
    }

    /** The buyer's proof of an offline payment: the order then waits for the seller. */
    private static JsonObject payWithProof(Req r) {
        JsonObject o = own("buyOrders", "id", r.p("order_id"), r);
        if (!is(o, 0)) {
            throw new Backend.ApiError(1, "订单不是待付款状态");
        }
        if (r.p("pay_img").isEmpty()) {
            throw new Backend.ApiError(1, "请上传支付凭证");
        }
        if (new BigDecimal(r.p("yinfu").isEmpty() ? "-1" : r.p("yinfu")).compareTo(o.get("turn_price").getAsBigDecimal()) != 0) {
            throw new Backend.ApiError(1, "支付金额与订单金额不符");
        }
        String img = r.p("pay_img");
        String phone = r.user().get("mobile").getAsString();
        JsonObject sell = sellSide(o);
        for (JsonObject row : sell == null ? new JsonObject[]{o} : new JsonObject[]{o, sell}) {
            row.addProperty("pay_order_img", img);
            row.addProperty("pay_order_phone", phone);
        }
        o.addProperty("order_status", 100);
        if (sell != null) {
            sell.addProperty("order_status", 101);
        }
        return Backend.ok("提交成功，请等待卖家确认收款", null);
    }

    /** The seller confirms the money arrived: the buyer's order is paid. */
    private static JsonObject discharge(Req r) {
        JsonObject sell = own("sellOrders", "order_no", r.p("order_no"), r);
        if (!is(sell, 101)) {
            throw new Backend.ApiError(1, "买家尚未提交付款凭证");
        }
        sell.addProperty("order_status", 4);
        sell.addProperty("chued_at", Store.now());
        Store.find("buyOrders", "id", sell.get("_buy").getAsInt()).addProperty("order_status", 1);
        return Backend.ok("确认收款成功", null);
    }

    private static JsonObject paidOrder(Req r, String id) {
        JsonObject o = own("buyOrders", "id", id, r);
        if (!is(o, 1, 16)) {
            throw new Backend.ApiError(1, "该订单当前不可操作");
        }
        return o;
    }

    private static BigDecimal setting(String key) {
        return Store.object("settings").get(key).getAsBigDecimal();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The re-auction of a paid order: the new price ("starting", price plus the "shengzhi" share),
     * the fees ("costs" and "platform_costs", the "cost" and "platform_cost" shares of the price),
     * paid first with the user's volts ("use_volt_num") and the rest in cash ("zhifu").
     */
    static JsonObject fees(JsonObject order, JsonObject user) {
        BigDecimal price = order.get("turn_price").getAsBigDecimal();
        BigDecimal costs = price.multiply(setting("cost")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal platform = price.multiply(setting("platform_cost")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal volts = user.get("volt_num").getAsBigDecimal().min(costs.add(platform));
        JsonObject f = new JsonObject();
        f.addProperty("yuanjia", money(price));
        f.addProperty("starting", money(price.add(price.multiply(setting("shengzhi")))));
        f.addProperty("costs", money(costs));
        f.addProperty("platform_costs", money(platform));
        f.addProperty("use_volt_num", money(volts));
        f.addProperty("zhifu", money(costs.add(platform).subtract(volts)));
        return f;
    }

    /** Whether the order may be re-auctioned; the app acts on the message of a code-0 answer. */
    private static JsonObject checkReauction(Req r) {
        JsonObject o = paidOrder(r, r.p("id"));
        JsonObject u = r.user();
        if (u.get("card_id").getAsString().isEmpty() && u.get("wx_code").getAsString().isEmpty()
                && u.get("zfb_code").getAsString().isEmpty()) {
            return Backend.ok("收款信息不全", null);
        }
        if (new BigDecimal(fees(o, u).get("starting").getAsString()).compareTo(setting("orderbigmoney")) > 0) {
            return Backend.ok("高于封顶价格", null);
        }
        return Backend.ok("可以转拍", null);
    }

    /** An order past the re-auction cap is decomposed into 福气 (new_integral) of its price. */
    private static JsonObject decompose(Req r) {
        JsonObject o = paidOrder(r, r.p("id"));
        JsonObject u = r.user();
        o.addProperty("order_status", 8);
        u.addProperty("new_integral", money(u.get("new_integral").getAsBigDecimal().add(o.get("turn_price").getAsBigDecimal())));
        return Backend.ok("分解成功", null);
    }

    /** The order and its fees, checked against the amounts the app shows. */
    private static JsonObject reauctionFees(Req r, JsonObject o) {
        if (!checkReauction(r).get("msg").getAsString().equals("可以转拍")) {
            throw new Backend.ApiError(1, "该订单不可转拍");
        }
        JsonObject f = fees(o, r.user());
        if (!f.get("zhifu").getAsString().equals(r.p("zhifu"))) {
            throw new Backend.ApiError(1, "支付金额有误，请重新发起转拍");
        }
        return f;
    }

    /** Cash due: an Alipay order is made; it stays unpaid until Alipay reports, which it never does here. */
    private static JsonObject reauctionByAlipay(Req r) {
        JsonObject o = paidOrder(r, r.p("id"));
        JsonObject f = reauctionFees(r, o);
        if (!"2".equals(r.p("paytype"))) {
            throw new Backend.ApiError(1, "暂不支持该支付方式");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("sn", "ZP" + System.currentTimeMillis() + o.get("id").getAsString());
        pay.addProperty("amount", f.get("zhifu").getAsString());
        pay.addProperty("paid", false);
        pay.addProperty("_order", o.get("id").getAsInt());
        Store.table("payments").add(pay);
        JsonObject a = new JsonObject();
        a.addProperty("paytype", 2);
        a.addProperty("sn", pay.get("sn").getAsString());
        return Backend.ok(a);
    }

    /**
     * No cash due: the volts pay the fees once the pay password ("paypasswd", when the user has
     * one) or the SMS code ("code") sent to the user's phone checks out; the lot goes on sale again.
     */
    private static JsonObject reauctionWithoutCash(Req r) {
        JsonObject o = paidOrder(r, r.p("id"));
        JsonObject f = reauctionFees(r, o);
        JsonObject u = r.user();
        if (f.get("zhifu").getAsBigDecimal().signum() > 0) {
            throw new Backend.ApiError(1, "请选择支付方式");
        }
        if (!u.get("paypasswd").getAsString().isEmpty()) {
            if (!u.get("paypasswd").getAsString().equals(r.p("paypasswd"))) {
                throw new Backend.ApiError(1, "支付密码错误");
            }
        } else {
            AccountApi.checkCode(u.get("mobile").getAsString(), r.p("code"));
        }
        u.addProperty("volt_num", money(u.get("volt_num").getAsBigDecimal().subtract(f.get("use_volt_num").getAsBigDecimal())));
        o.addProperty("order_status", 5);
        sale(o, u.get("id").getAsInt(), f.get("starting").getAsString());
        JsonObject g = Store.find("goods", "id", o.get("goods_id").getAsInt());
        g.addProperty("turn_price", f.get("starting").getAsString());
        g.addProperty("openid", u.get("openid").getAsString());
        g.addProperty("stock", 1);
        g.addProperty("count", 1);
        return Backend.ok("转拍成功", null);
    }

    /** A new sale of the order's lot by the user, for sale (5) at the price. */
    private static JsonObject sale(JsonObject order, int user, String price) {
        JsonObject s = new JsonObject();
        int id = Store.nextId("sellOrders");
        s.addProperty("id", id);
        s.addProperty("order_no", String.format("ZP%tY%<tm%<td%<tH%<tM%<tS%04d", System.currentTimeMillis(), id));
        for (String key : new String[]{"goods_id", "goods_name", "main_thumb", "good_info"}) {
            s.add(key, order.get(key).deepCopy());
        }
        s.addProperty("turn_price", price);
        s.addProperty("order_status", 5);
        s.addProperty("created_at", Store.now());
        s.addProperty("chued_at", "");
        s.addProperty("pay_order_phone", "");
        s.addProperty("pay_order_img", "");
        s.addProperty("rate_status", 0);
        s.addProperty("_user", user);
        Store.table("sellOrders").add(s);
        return s;
    }

    /**
     * A lot with an owner ("_seller") was bought: the owner's sale of it (its re-auction, else a
     * new one) waits for the buyer's money.
     */
    static void sold(JsonObject buy) {
        int seller = buy.get("_seller").getAsInt();
        if (seller == 0) {
            return;
        }
        JsonObject sale = null;
        for (JsonObject s : Store.filter("sellOrders", "_user", seller)) {
            if (s.get("goods_id").getAsInt() == buy.get("goods_id").getAsInt() && is(s, 5)) {
                sale = s;
            }
        }
        if (sale == null) {
            sale = sale(buy, seller, buy.get("turn_price").getAsString());
        }
        sale.addProperty("order_status", 18);
        sale.addProperty("_buy", buy.get("id").getAsInt());
        buy.addProperty("_sell", sale.get("id").getAsInt());
    }

    /** A paid order is sent to one of the user's addresses: it moves to the pick-up orders. */
    private static JsonObject pickUp(Req r) {
        JsonObject o = paidOrder(r, r.p("order_id"));
        JsonObject a = ShopApi.chosenAddress(r, "address_id");
        o.addProperty("order_status", 2);
        o.addProperty("username", a.get("username").getAsString());
        o.addProperty("mobile", a.get("phone").getAsString());
        o.addProperty("address", ShopApi.addressLine(a));
        Store.table("buyOrders").remove(o);
        Store.table("pickupOrders").add(o);
        return Backend.ok("提货成功，等待发货", null);
    }

    private static JsonObject confirmReceipt(Req r) {
        JsonObject o = own("pickupOrders", "id", r.p("id"), r);
        if (!is(o, 3)) {
            throw new Backend.ApiError(1, "订单尚未发货");
        }
        o.addProperty("order_status", 4);
        return Backend.ok("确认收货成功", null);
    }

    /** Sales with a return ("rate_status" at least "status"; of the one "type" unless 0). */
    private static JsonObject returns(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        int type = r.i("type", 0);
        for (JsonObject o : Store.filter("sellOrders", "_user", uid(r))) {
            int rate = o.get("rate_status").getAsInt();
            if (rate >= r.i("status", 1) && (type == 0 || rate == type)) {
                rows.add(o);
            }
        }
        return Backend.ok(Store.page(rows, r.i("page", 1), 10));
    }

    private static void html(Req r, String body) throws java.io.IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>签约</title></head><body>" + body + "</body></html>";
        Backend.send(r.ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject user(String id) {
        JsonObject u = Store.find("users", "id", id);
        if (u == null) {
            throw new Backend.ApiError(1, "用户不存在");
        }
        return u;
    }

    /** The consignment agreement, signed with the user's name. */
    private static JsonObject signPage(Req r) throws java.io.IOException {
        JsonObject u = user(r.p("userId"));
        html(r, "<h3>委托转拍协议</h3><p>" + u.get("nickname").getAsString() + "（" + u.get("mobile").getAsString()
                + "）委托平台转拍其已付款的拍品，转拍价格按平台规则上浮，手续费以伏特或现金支付。</p>"
                + "<form method=\"post\" action=\"sign\"><input type=\"hidden\" name=\"userId\" value=\"" + u.get("id").getAsString()
                + "\"><input name=\"name\" placeholder=\"签名\"><button type=\"submit\">确认签约</button></form>");
        return null;
    }

    private static JsonObject sign(Req r) throws java.io.IOException {
        JsonObject u = user(r.p("userId"));
        if (r.p("name").isEmpty()) {
            html(r, "<p>请签名后再提交</p>");
            return null;
        }
        u.addProperty("is_sign", 1);
        u.addProperty("_signature", r.p("name"));
        html(r, "<p>签约成功</p>");
        return null;
    }
}
