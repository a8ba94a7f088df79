// Replacement for the app's backend (which cannot be had here): volt, entry tickets, wallet, withdrawals and membership level.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Amounts are kept as texts with two decimals in the user row ("volt_num", "money") and in the
 * records. Tables: "voltLog" (volt records, owner "user_id"), "tickets" (offers: stock "num",
 * validity "days", "_uses" entries each ticket adds), "ticketOrders", "moneyLog" (payment
 * records), "balanceLog", "withdrawals" (owner "_user"; status 0 审核中, 1 提现中, 2 已成功) and "levels" (ascending "value").
 * A bought ticket adds its "_uses" to the user's "_ticket_uses", which the submit screens spend,
 * and extends "auction_end_text" by its days.
 */
final class WalletApi {
    private static final int PAGE = 10;

    private WalletApi() {
    }

    static void register() {
        Backend.ROUTES.put("share/getVoltList", r -> Backend.ok(mine("voltLog", "user_id", r)));
        Backend.ROUTES.put("voltpass", WalletApi::transfer);
        Backend.ROUTES.put("getCouponList", r -> Backend.ok(tickets()));
        Backend.ROUTES.put("buytickapp", WalletApi::buyTicket);
        Backend.ROUTES.put("buytickorder", r -> Backend.ok(mine("ticketOrders", "_user", r)));
        Backend.ROUTES.put("moneyapp", r -> Backend.ok(mine("moneyLog", "_user", r)));
        // "types" 0, the only value the app sends, means all records
        Backend.ROUTES.put("balance_logapp", r -> Backend.ok(mine("balanceLog", "_user", r)));
        Backend.ROUTES.put("mybalance", WalletApi::withdraw);
        // "type" -1 审核中, 0 提现中, 1 已成功: the requests in status 0 (as made), 1 and 2 (the operator's steps)
        Backend.ROUTES.put("withdrawal_logapp", r -> {
            List<JsonObject> rows = Store.filter("withdrawals", "_user", r.user().get("id").getAsInt());
            rows.removeIf(w -> w.get("status").getAsInt() != r.i("type", -1) + 1);
            Collections.reverse(rows);
            return Backend.ok(Store.page(rows, r.i("page", 1), PAGE));
        });
        Backend.ROUTES.put("hui_yuan", r -> level(r.user()));
    }

    /** The session user's rows of a table, newest first, one page ("page") of them. */
    private static JsonObject mine(String table, String owner, Req r) {
        List<JsonObject> rows = Store.filter(table, owner, r.user().get("id").getAsInt());
        Collections.reverse(rows);
        return Store.page(rows, r.i("page", 1), PAGE);
    }

    private static JsonArray tickets() {
        JsonArray a = new JsonArray();
        for (JsonObject t : Store.table("tickets")) {
            a.add(Store.view(t));
        }
        return a;
    }

    /** A positive amount with at most two decimals, else the error message. */
    private static BigDecimal amount(String text, String error) {
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() > 0 && v.scale() <= 2) {
                return v.setScale(2);
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Backend.ApiError(1, error);
    }

    private static BigDecimal figure(JsonObject row, String key) {
        return row.has(key) ? new BigDecimal(row.get(key).getAsString()) : BigDecimal.ZERO.setScale(2);
    }

    private static void change(JsonObject row, String key, BigDecimal delta) {
        row.addProperty(key, figure(row, key).add(delta).setScale(2).toPlainString());
    }

    /** A volt record of the user; a transfer (isVolt 2) names the other side. */
    private static void voltLog(JsonObject user, int type, BigDecimal num, String content, JsonObject other) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.nextId("voltLog"));
        row.addProperty("user_id", user.get("id").getAsInt());
        row.addProperty("type", type);
        row.addProperty("num", num.toPlainString());
        row.addProperty("content", content);
        row.addProperty("is_volt", other == null ? 1 : 2);
        row.addProperty("username", other == null ? "" : other.get("nickname").getAsString());
        row.addProperty("phone", other == null ? "" : other.get("mobile").getAsString());
        row.addProperty("created_at", Store.now());
        Store.table("voltLog").add(row);
    }

    /** Moves "num" volt from the session user to the user with phone "mobile"; both get a record. */
    private static JsonObject transfer(Req r) {
        JsonObject from = r.user();
        JsonObject to = Store.find("users", "mobile", AccountApi.mobile(r.p("mobile")));
        if (to == null) {
            throw new Backend.ApiError(1, "该用户不存在");
        }
        if (to == from) {
            throw new Backend.ApiError(1, "不能转让给自己");
        }
        BigDecimal num = amount(r.p("num"), "请输入正确的转让数量");
        if (num.compareTo(figure(from, "volt_num")) > 0) {
            throw new Backend.ApiError(1, "伏特余额不足");
        }
        change(from, "volt_num", num.negate());
        change(to, "volt_num", num);
        voltLog(from, 2, num, "转让伏特", to);
        voltLog(to, 1, num, "收到转让", from);
        return Backend.ok("转让成功", null);
    }

    /**
     * Orders ticket "id". With "type" 2 the user's volt pays first (1 volt = 1 yuan); when it
     * covers the price the order is paid at once ("支付成功"), otherwise the rest is due by
     * "paytype" (1 WeChat, 2 Alipay) and the answer carries what the app needs to start it.
     */
    private static JsonObject buyTicket(Req r) {
        JsonObject user = r.user();
        JsonObject ticket = Store.find("tickets", "id", r.p("id"));
        if (ticket == null) {
            throw new Backend.ApiError(1, "入场券不存在");
        }
        if (ticket.get("num").getAsInt() <= 0) {
            throw new Backend.ApiError(1, "入场券已售罄");
        }
        int paytype = r.i("paytype", 0);
        if (paytype != 1 && paytype != 2) {
            throw new Backend.ApiError(1, "请选择支付方式");
        }
        BigDecimal price = figure(ticket, "price");
        BigDecimal volt = "2".equals(r.p("type")) ? price.min(figure(user, "volt_num")) : BigDecimal.ZERO.setScale(2);
        JsonObject order = new JsonObject();
        int id = Store.nextId("ticketOrders");
        order.addProperty("id", id);
        order.addProperty("_user", user.get("id").getAsInt());
        order.addProperty("_ticket", ticket.get("id").getAsInt());
        order.addProperty("order_number", String.format("TK%s%04d", Store.now().replaceAll("\\D", ""), id));
        order.addProperty("status", 0);
        order.addProperty("name", ticket.get("name").getAsString());
        order.addProperty("goods_price", price.toPlainString());
        order.addProperty("is_use_num", volt.toPlainString());
        order.addProperty("price", price.subtract(volt).toPlainString());
        order.addProperty("created_at", Store.now());
        Store.table("ticketOrders").add(order);
        if (price.compareTo(volt) == 0) {
            paid(order, user, ticket);
            return Backend.ok("支付成功", null);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("paytype", paytype);
        pay.addProperty("appid", "wxfuwan0000000001");
        pay.addProperty("partnerid", "1600000001");
        pay.addProperty("prepayid", "wx" + order.get("order_number").getAsString());
        pay.addProperty("noncestr", Req.randomToken(8));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("sign", Req.randomToken(16));
        pay.addProperty("sn", "app_id=fuwan&out_trade_no=" + order.get("order_number").getAsString()
                + "&total_amount=" + order.get("price").getAsString());
        return Backend.ok("下单成功", pay);
    }

    /** Marks the order paid: volt spent, stock taken, uses added, validity extended. */
    private static void paid(JsonObject order, JsonObject user, JsonObject ticket) {
        order.addProperty("status", 1);
        BigDecimal volt = figure(order, "is_use_num");
        if (volt.signum() > 0) {
            change(user, "volt_num", volt.negate());
            voltLog(user, 2, volt, "购买" + ticket.get("name").getAsString(), null);
        }
        ticket.addProperty("num", ticket.get("num").getAsInt() - 1);
        user.addProperty("_ticket_uses", (user.has("_ticket_uses") ? user.get("_ticket_uses").getAsInt() : 0) + ticket.get("_uses").getAsInt());
        String end = user.get("auction_end_text").getAsString();
        long from = Math.max(System.currentTimeMillis(), end.isEmpty() ? 0 : parse(end));
        user.addProperty("auction_end_text", Store.time(from + ticket.get("days").getAsLong() * 86_400_000L));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A withdrawal request holds the amount: it leaves the balance at once and waits for review
     * (status 0) in "withdrawals". The amount must be within the balance and at least the
     * settings' "withdrawup".
     */
    private static JsonObject withdraw(Req r) {
        JsonObject user = r.user();
        BigDecimal money = amount(r.p("money"), "请输入正确的提现金额");
        BigDecimal min = figure(Store.object("settings"), "withdrawup");
        if (money.compareTo(min) < 0) {
            throw new Backend.ApiError(1, "单笔提现不能低于" + min.toPlainString() + "元");
        }
        if (money.compareTo(figure(user, "money")) > 0) {
            throw new Backend.ApiError(1, "余额不足");
        }
        change(user, "money", money.negate());
        JsonObject w = new JsonObject();
        w.addProperty("id", Store.nextId("withdrawals"));
        w.addProperty("_user", user.get("id").getAsInt());
        w.addProperty("money", money.toPlainString());
        w.addProperty("status", 0);
        w.addProperty("created_at", Store.now());
        Store.table("withdrawals").add(w);
        JsonObject log = new JsonObject();
        log.addProperty("_user", user.get("id").getAsInt());
        log.addProperty("content", "提现申请");
        log.addProperty("money", money.toPlainString());
        log.addProperty("type", 2);
        log.addProperty("created_at", Store.now());
        Store.table("balanceLog").add(log);
        return Backend.ok("提现申请已提交", null);
    }

    /** The highest level whose "value" the user's points reach, and the next one ("" at the top). */
    private static JsonObject level(JsonObject user) {
        int integral = figure(user, "new_integral").intValue();
        JsonObject current = null;
        JsonObject next = null;
        JsonArray levels = new JsonArray();
        for (JsonObject l : Store.table("levels")) {
            if (l.get("value").getAsInt() <= integral) {
                current = l;
            } else if (next == null) {
                next = l;
            }
            levels.add(Store.view(l));
        }
        JsonObject o = new JsonObject();
        o.addProperty("level", current.get("name").getAsString());
        o.addProperty("level_value", current.get("value").getAsInt());
        o.addProperty("next_level", next == null ? "" : next.get("name").getAsString());
        o.addProperty("next_value", next == null ? 0 : next.get("value").getAsInt());
        o.addProperty("integral", integral);
        o.add("levels", levels);
        return Backend.ok(o);
    }
}
