// Replacement for the app's backend (which cannot be had here): invitations, friends' orders and their returns, posters, the invite coupon.
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A user's friends are the users whose "_inviter" is that user (registration with an invite code
 * sets it). Every order row a friend has in {@link #ORDER_TABLES} ("_user" the buyer, "turn_price",
 * "created_at") earns the inviter a return of turn_price × settings.one_commission. All figures are
 * computed from the rows when asked, so a new order counts at once; "by date" means the rows whose
 * created_at starts with the given "yyyy-MM" or "yyyy-MM-dd".
 */
final class ShareApi {
    /** The tables of orders. */
    static final String[] ORDER_TABLES = {"buyOrders"};
    private static final int PAGE_SIZE = 10;

    private ShareApi() {
    }

    static void register() {
        Backend.ROUTES.put("sharelist", ShareApi::shareList);
        Backend.ROUTES.put("validuser", r -> Backend.ok(sum(returns(r.user(), ""))));
        Backend.ROUTES.put("share/share_friends", r -> Backend.ok(Store.page(friendRows(r.user(), ""), r.i("page", 1), PAGE_SIZE)));
        Backend.ROUTES.put("share/share_friends_two", ShareApi::friendsOfFriend);
        Backend.ROUTES.put("share/share_detail", ShareApi::friendDetail);
        Backend.ROUTES.put("share/share_order_list", r -> Backend.ok(returnsPage(r, "")));
        Backend.ROUTES.put("share/commissionappdetail", r -> Backend.ok(returnsPage(r, r.p("dates"))));
        Backend.ROUTES.put("share/rechargeappdetail", r -> Backend.ok(returnsPage(r, r.p("times"))));
        Backend.ROUTES.put("share/rechargeapp", ShareApi::returnsByDay);
        Backend.ROUTES.put("yinvitenew", ShareApi::claimCoupon);
        Backend.ROUTES.put("share/poster/", ShareApi::poster);
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static int inviterOf(JsonObject user) {
        return user.has("_inviter") ? user.get("_inviter").getAsInt() : 0;
    }

    /** The users the user invited, newest first. */
    private static List<JsonObject> friends(JsonObject user) {
        List<JsonObject> out = Store.filter("users", "_inviter", id(user));
        out.sort(Comparator.comparing((JsonObject u) -> u.get("created_at").getAsString()).reversed());
        return out;
    }

    /** The returns of the friend's orders on that date: nickname, goods, price, commission, time. */
    private static List<JsonObject> orderReturns(JsonObject friend, String date) {
        BigDecimal rate = Store.object("settings").get("one_commission").getAsBigDecimal();
        List<JsonObject> out = new ArrayList<>();
        for (String table : ORDER_TABLES) {
            for (JsonObject o : Store.filter(table, "_user", id(friend))) {
                if (o.get("created_at").getAsString().startsWith(date)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("nickname", friend.get("nickname").getAsString());
                    row.add("goods_name", o.get("goods_name"));
                    row.add("turn_price", o.get("turn_price"));
                    row.addProperty("commission", o.get("turn_price").getAsBigDecimal().multiply(rate)
                            .setScale(2, RoundingMode.HALF_UP).toPlainString());
                    row.add("created_at", o.get("created_at"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** The user's returns on that date, newest first. */
    private static List<JsonObject> returns(JsonObject user, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : friends(user)) {
            out.addAll(orderReturns(f, date));
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("created_at").getAsString()).reversed());
        return out;
    }

    private static String sum(List<JsonObject> rows) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject row : rows) {
            sum = sum.add(row.get("commission").getAsBigDecimal());
        }
        return sum.toPlainString();
    }

    /** A page of the returns on that date, with their sum ("money") and count ("num"). */
    private static JsonObject returnsPage(Req r, String date) {
        List<JsonObject> rows = returns(r.user(), date);
        JsonObject o = Store.page(rows, r.i("page", 1), PAGE_SIZE);
        o.addProperty("money", sum(rows));
        o.addProperty("num", rows.size());
        return o;
    }

    /** The month's returns a day a row ("times", "num", "money"), with the month's sum and count. */
    private static JsonObject returnsByDay(Req r) {
        List<JsonObject> rows = returns(r.user(), r.p("dates"));
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            days.computeIfAbsent(row.get("created_at").getAsString().substring(0, 10), k -> new ArrayList<>()).add(row);
        }
        List<JsonObject> dayRows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("times", day.getKey());
            d.addProperty("num", day.getValue().size());
            d.addProperty("money", sum(day.getValue()));
            dayRows.add(d);
        }
        JsonObject o = Store.page(dayRows, r.i("page", 1), PAGE_SIZE);
        o.addProperty("money", sum(rows));
        o.addProperty("num", rows.size());
        return Backend.ok(o);
    }

    /** Friends whose nickname or phone contains the keyword, with how many each invited ("all_p"). */
    private static List<JsonObject> friendRows(JsonObject user, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : friends(user)) {
            if (f.get("nickname").getAsString().contains(keyword) || f.get("mobile").getAsString().contains(keyword)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"avatar", "nickname", "created_at", "invitation_code"}) {
                    row.add(key, f.get(key));
                }
                row.addProperty("all_p", friends(f).size());
                out.add(row);
            }
        }
        return out;
    }

    /** The friends of the user with that invitation code: the user's own or a friend's. */
    private static JsonObject friendsOfFriend(Req r) {
        JsonObject user = r.user();
        JsonObject owner = Store.find("users", "invitation_code", r.p("invitation_code"));
        if (owner == null || owner != user && inviterOf(owner) != id(user)) {
            throw new Backend.ApiError(1, "只能查看自己好友的邀请");
        }
        return Backend.ok(Store.page(friendRows(owner, r.p("keyword")), r.i("page", 1), PAGE_SIZE));
    }

    /**
     * A friend or a friend's friend, by invitation code (sent as "mobile"): how many they invited,
     * how many of those ordered ("effective"), and the returns their own orders brought the user.
     */
    private static JsonObject friendDetail(Req r) {
        JsonObject user = r.user();
        JsonObject friend = Store.find("users", "invitation_code", r.p("mobile"));
        int inviter = friend == null ? 0 : inviterOf(friend);
        if (inviter == 0 || inviter != id(user) && inviterOf(Store.find("users", "id", inviter)) != id(user)) {
            throw new Backend.ApiError(1, "该用户不是您邀请的好友");
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "avatar", "nickname", "invitation_code", "created_at"}) {
            o.add(key, friend.get(key));
        }
        List<JsonObject> theirs = friends(friend);
        o.addProperty("all_friends", theirs.size());
        o.addProperty("effective", theirs.stream().filter(f -> !orderReturns(f, "").isEmpty()).count());
        o.addProperty("commission", inviter == id(user) ? sum(orderReturns(friend, "")) : "0.00");
        return Backend.ok(o);
    }

    /**
     * The invite coupon of the seed's "invitenew" (money, orders): status 2 once the user holds it,
     * 0 while the friends' orders reach "orders", else 1.
     */
    private static JsonObject coupon(JsonObject user, int friendOrders) {
        JsonObject c = Store.object("invitenew").deepCopy();
        c.addProperty("status", Store.find("coupons", "_user", id(user)) != null ? 2
                : friendOrders >= c.get("orders").getAsInt() ? 0 : 1);
        return c;
    }

    /** yinvitenew: takes the invite coupon when it may be had; answers its state either way. */
    private static JsonObject claimCoupon(Req r) {
        JsonObject user = r.user();
        JsonObject c = coupon(user, returns(user, "").size());
        if (c.get("status").getAsInt() == 0) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.nextId("coupons"));
            row.add("money", c.get("money"));
            row.addProperty("created_at", Store.now());
            row.addProperty("_user", id(user));
            Store.table("coupons").add(row);
            c.addProperty("status", 2);
        }
        return Backend.ok(c);
    }

    private static JsonObject shareList(Req r) {
        JsonObject user = r.user();
        List<JsonObject> all = returns(user, "");
        String code = user.get("invitation_code").getAsString();
        JsonObject v = new JsonObject();
        v.addProperty("invitation_code", code);
        v.addProperty("person_num", friends(user).size());
        v.addProperty("friend_order_num", all.size());
        v.addProperty("commission", sum(returns(user, Store.now().substring(0, 7))));
        v.addProperty("commission_sum", sum(all));
        v.addProperty("tupian", Backend.url("share/poster/" + code + ".png"));
        v.add("jiangli", coupon(user, all.size()));
        return Backend.ok(v);
    }

    /** share/poster/CODE.png: the invite poster of the user with that code, drawn with the code. */
    private static JsonObject poster(Req r) throws IOException {
        String code = r.path.substring("share/poster/".length()).replace(".png", "");
        if (Store.find("users", "invitation_code", code) == null) {
            Backend.send(r.ex, 404, "text/plain", new byte[0]);
            return null;
        }
        BufferedImage img = new BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x9D0D0D));
        g.fillRect(0, 0, 540, 960);
        drawCentered(g, "FUWAN", new Font(Font.SANS_SERIF, Font.BOLD, 72), new Color(0xFFDE98), 300);
        drawCentered(g, "INVITE CODE", new Font(Font.SANS_SERIF, Font.PLAIN, 36), Color.WHITE, 560);
        drawCentered(g, code, new Font(Font.SANS_SERIF, Font.BOLD, 64), Color.WHITE, 660);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Backend.send(r.ex, 200, "image/png", out.toByteArray());
        return null;
    }

    private static void drawCentered(Graphics2D g, String text, Font font, Color color, int y) {
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, 270 - g.getFontMetrics().stringWidth(text) / 2, y);
    }
}
