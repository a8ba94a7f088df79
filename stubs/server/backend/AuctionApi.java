// Replacement for the app's backend (which cannot be had here): auction lots, time cards, auction orders and the share rewards figures.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * A lot ("goods" row) belongs to a session ("zid"); its owner is the user whose openid it carries.
 * Buying a lot needs a session that is open (or a time card used for it before it opens), a lot
 * in stock that the buyer does not own, and one of the buyer's ticket uses ("_ticket_uses"); it
 * makes an unpaid row of "buyOrders" (buyer in "_user", owner in "_seller") and holds the lot
 * (stock 2) while the order waits for payment.
 */
final class AuctionApi {

    private AuctionApi() {
    }

    static void register() {
        Backend.ROUTES.put("goods_list", r -> Backend.ok(Store.page(Store.filter("goods", "zid", r.p("zid")), r.i("page", 1), 10)));
        Backend.ROUTES.put("goods_detail", AuctionApi::goodsDetail);
        Backend.ROUTES.put("submintOrder", AuctionApi::order);
        Backend.ROUTES.put("purchase", AuctionApi::order);
        Backend.ROUTES.put("timecard", r -> Backend.ok(intOf(r.user(), "_time_cards")));
        Backend.ROUTES.put("timecardshiyong", AuctionApi::useTimeCard);
        Backend.ROUTES.put("sharelist", AuctionApi::shareList);
    }

    private static int intOf(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsInt() : 0;
    }

    private static JsonObject goods(Req r) {
        JsonObject g = Store.find("goods", "id", r.p("goods_id").isEmpty() ? r.p("id") : r.p("goods_id"));
        if (g == null) {
            throw new Backend.ApiError(1, "拍品不存在");
        }
        return g;
    }

    /** The lot with its session's times and the number still to be had ("number_num"). */
    private static JsonObject goodsDetail(Req r) {
        JsonObject g = goods(r);
        long now = System.currentTimeMillis();
        long[] t = StartApi.times(Store.find("sessions", "id", g.get("zid").getAsInt()), now);
        JsonObject v = Store.view(g);
        v.addProperty("number_num", g.get("count").getAsInt());
        v.addProperty("start_time", Store.time(t[0]));
        v.addProperty("end_time", Store.time(t[1]));
        v.addProperty("current_time", Store.time(now));
        return Backend.ok(v);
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
        if (g.get("openid").getAsString().equals(user.get("openid").getAsString())) {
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
        JsonObject seller = Store.find("users", "openid", g.get("openid").getAsString());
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

    /**
     * The user's invitation code, the friends they invited ("_inviter"), their friends' auction
     * orders and the commission on them (the settings' "one_commission" share of each price).
     */
    private static JsonObject shareList(Req r) {
        JsonObject user = r.user();
        int orders = 0;
        BigDecimal sum = BigDecimal.ZERO;
        List<JsonObject> friends = Store.filter("users", "_inviter", user.get("id").getAsInt());
        for (JsonObject f : friends) {
            for (JsonObject o : Store.filter("buyOrders", "_user", f.get("id").getAsInt())) {
                orders++;
                sum = sum.add(new BigDecimal(o.get("turn_price").getAsString()));
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("invitation_code", user.get("invitation_code").getAsString());
        v.addProperty("person_num", friends.size());
        v.addProperty("friend_order_num", orders);
        v.addProperty("commission_sum", sum.multiply(Store.object("settings").get("one_commission").getAsBigDecimal())
                .setScale(2, RoundingMode.HALF_UP).toPlainString());
        return Backend.ok(v);
    }
}
