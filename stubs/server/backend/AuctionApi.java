// Replacement for the app's backend (which cannot be had here): buying auction lots and time cards.
package backend;

import com.google.gson.JsonObject;

/**
 * A lot ("goods" row) belongs to a session ("zid"); its owner is the user whose openid it carries.
 * Buying a lot needs a session that is open (or a time card used for it before it opens), a lot
 * in stock that the buyer does not own, and one of the buyer's ticket uses ("_ticket_uses"); it
 * makes an unpaid row of "buyOrders" (buyer in "_user", owner in "_seller", the owner's sale in
 * "_sell", see OrderApi.sold) and holds the lot (stock 2) while the order waits for payment.
 */
final class AuctionApi {

    private AuctionApi() {
    }

    static void register() {
        Backend.ROUTES.put("submintOrder", AuctionApi::order);
        Backend.ROUTES.put("purchase", AuctionApi::order);
        Backend.ROUTES.put("timecard", r -> Backend.ok(intOf(r.user(), "_time_cards")));
        Backend.ROUTES.put("timecardshiyong", AuctionApi::useTimeCard);
    }

    private static int intOf(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsInt() : 0;
    }

    private static JsonObject goods(Req r) {
        JsonObject g = Store.find("goods", "id", r.p("goods_id"));
        if (g == null) {
            throw new Backend.ApiError(1, "拍品不存在");
        }
        return g;
    }

    /** submintOrder and purchase: the checks above, in the order the buyer meets them. */
    private static JsonObject order(Req r) {
        JsonObject user = r.user();
        JsonObject g = goods(r);
        JsonObject s = Store.find("sessions", "id", g.get("zid").getAsInt());
        long now = System.currentTimeMillis();
        long[] t = StartApi.times(s, now);
        if (s.get("rest").getAsInt() == 2) {
            throw new Backend.ApiError(1, "您好，本平台今日休市！");
        }
        if (now >= t[1]) {
            throw new Backend.ApiError(1, "本场抢拍已结束");
        }
        if (now < t[0] && timeCardUse(user, s.get("id").getAsInt()) == null) {
            throw new Backend.ApiError(1, "暂未开场");
        }
        String owner = g.has("openid") ? g.get("openid").getAsString() : "";
        if (!owner.isEmpty() && owner.equals(user.get("openid").getAsString())) {
            throw new Backend.ApiError(1, "委托人不可以抢拍自己的拍品");
        }
        if (g.get("status").getAsInt() == 0) {
            throw new Backend.ApiError(1, "商品已下架");
        }
        if (g.get("stock").getAsInt() != 1 || g.get("count").getAsInt() == 0) {
            throw new Backend.ApiError(1001, "该拍品已被抢拍");
        }
        if (intOf(user, "_ticket_uses") <= 0) {
            return Backend.ok("次数不足", null);
        }
        user.addProperty("_ticket_uses", intOf(user, "_ticket_uses") - 1);
        g.addProperty("stock", 2);
        g.addProperty("count", g.get("count").getAsInt() - 1);
        JsonObject seller = owner.isEmpty() ? null : Store.find("users", "openid", owner);
        int id = Store.nextId("buyOrders");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("order_no", String.format("FW%tY%<tm%<td%<tH%<tM%<tS%04d", now, id));
        o.addProperty("goods_id", g.get("id").getAsInt());
        o.addProperty("goods_name", g.get("goodsname").getAsString());
        o.addProperty("main_thumb", g.get("main_thumb").getAsString());
        o.addProperty("turn_price", g.get("turn_price").getAsString());
        o.addProperty("order_status", 0);
        o.addProperty("type", 1);
        o.addProperty("paytype", 0);
        o.addProperty("created_at", Store.time(now));
        o.addProperty("end_time", Store.time(now + Store.object("settings").get("unpaid_at").getAsLong() * 60000L));
        o.addProperty("username", user.get("nickname").getAsString());
        o.addProperty("mobile", user.get("mobile").getAsString());
        o.addProperty("address", "");
        o.addProperty("express_code", "");
        o.addProperty("express_other", "");
        o.addProperty("express_no_other", "");
        o.addProperty("pay_order_phone", "");
        o.addProperty("pay_order_img", "");
        JsonObject info = new JsonObject();
        info.addProperty("number", g.get("number").getAsString());
        info.addProperty("main_thumb", g.get("main_thumb").getAsString());
        o.add("good_info", info);
        o.addProperty("_user", user.get("id").getAsInt());
        o.addProperty("_seller", seller == null ? 0 : seller.get("id").getAsInt());
        Store.table("buyOrders").add(o);
        OrderApi.sold(o);
        return Backend.ok("下单成功", Store.view(o));
    }

    private static JsonObject timeCardUse(JsonObject user, int zid) {
        for (JsonObject u : Store.filter("timeCardUses", "_user", user.get("id").getAsInt())) {
            if (u.get("zid").getAsInt() == zid) {
                return u;
            }
        }
        return null;
    }

    /** Spends one of the user's time cards on a session that has not opened yet. */
    private static JsonObject useTimeCard(Req r) {
        JsonObject user = r.user();
        JsonObject s = Store.find("sessions", "id", r.p("zid"));
        if (s == null) {
            throw new Backend.ApiError(1, "场次不存在");
        }
        if (StartApi.times(s, System.currentTimeMillis())[0] <= System.currentTimeMillis()) {
            throw new Backend.ApiError(1, "本场已开场，无需使用时间卡");
        }
        if (intOf(user, "_time_cards") <= 0) {
            throw new Backend.ApiError(1, "时间卡不足");
        }
        if (timeCardUse(user, s.get("id").getAsInt()) == null) {
            user.addProperty("_time_cards", intOf(user, "_time_cards") - 1);
            JsonObject u = new JsonObject();
            u.addProperty("_user", user.get("id").getAsInt());
            u.addProperty("zid", s.get("id").getAsInt());
            Store.table("timeCardUses").add(u);
        }
        return Backend.ok("使用成功", null);
    }
}
