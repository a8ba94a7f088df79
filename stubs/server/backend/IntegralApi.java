// Replacement for the app's backend (which cannot be had here): the integral mall (goods, cart, orders).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Goods ("integral_goods", stock in "total") cost integral plus cash ("integral", "market_price").
 * A cart per user ("integral_cart", owner "_uid"). Orders ("integral_orders") take the stock and go
 * 0 待付款 → 1 待发货 (paid) → 2 待收货 (shipped by the shop) → 3 已完成, or 4 cancelled, which puts
 * the stock back and leaves the order lists. An unpaid order can be sent to another of the user's addresses. Paying spends the user's integral ("new_integral"); a cash part is paid from the
 * volt balance (paytype 3), while WeChat/Alipay cannot complete here and leave the order unpaid.
 */
final class IntegralApi {
    private IntegralApi() {
    }

    static void register() {
        Backend.ROUTES.put("integralcate", r -> Backend.ok(views(Store.table("integral_cates"))));
        Backend.ROUTES.put("integralgoods", r -> Backend.ok(Store.page(r.i("cate_id", 0) == 0 ? Store.table("integral_goods")
                : Store.filter("integral_goods", "cate_id", r.i("cate_id", 0)), r.i("page", 1), 10)));
        Backend.ROUTES.put("integraldetails", r -> Backend.ok(Store.view(goods(r.i("id", 0)))));
        Backend.ROUTES.put("cartcount", r -> {
            int n = 0;
            for (JsonObject c : cart(r)) {
                n += c.get("count").getAsInt();
            }
            return Backend.ok(n);
        });
        Backend.ROUTES.put("addcart", IntegralApi::addCart);
        Backend.ROUTES.put("integralcart", IntegralApi::cartList);
        Backend.ROUTES.put("integralcateupdate", IntegralApi::updateCart);
        Backend.ROUTES.put("deletecart", r -> {
            List<JsonObject> rows = cartRows(r, r.p("id"));
            Store.table("integral_cart").removeAll(rows);
            return Backend.ok("删除成功", null);
        });
        Backend.ROUTES.put("integralnum", r -> {
            if ("1".equals(r.p("type"))) {
                stock(goods(r.i("id", 0)), 1);
            } else {
                for (JsonObject c : cartRows(r, r.p("id"))) {
                    stock(goods(c.get("gid").getAsInt()), c.get("count").getAsInt());
                }
            }
            return Backend.ok(null);
        });
        Backend.ROUTES.put("addbuy", IntegralApi::addBuy);
        Backend.ROUTES.put("integralorder", IntegralApi::orderList);
        Backend.ROUTES.put("integralorderdetail", r -> Backend.ok(orderDetail(order(r))));
        Backend.ROUTES.put("integralorderpay", r -> pay(r, 0));
        Backend.ROUTES.put("integralpay", r -> pay(r, r.i("paytype", 0)));
        Backend.ROUTES.put("integralordersuccess", r -> move(order(r), 2, 3, "确认收货成功"));
        Backend.ROUTES.put("integralcacle", r -> {
            JsonObject o = order(r);
            JsonObject answer = move(o, 0, 4, "取消成功");
            for (JsonObject g : items(o)) {
                JsonObject goods = goods(g.get("gid").getAsInt());
                goods.addProperty("total", goods.get("total").getAsInt() + g.get("total").getAsInt());
            }
            return answer;
        });
        Backend.ROUTES.put("integraldeleteaddressedit", r -> {
            JsonObject o = order(r);
            JsonObject a = ShopApi.chosenAddress(r, "address_id");
            if (o.get("status").getAsInt() != 0) {
                throw new Backend.ApiError(1, "订单状态已变更");
            }
            shipTo(o, a);
            return Backend.ok("修改成功", null);
        });
        Backend.ROUTES.put("integraldelete", r -> {
            JsonObject o = order(r);
            int status = o.get("status").getAsInt();
            if (status != 3 && status != 4) {
                throw new Backend.ApiError(1, "订单未完成，不能删除");
            }
            o.addProperty("_deleted", true);
            return Backend.ok("删除成功", null);
        });
    }

    private static JsonArray views(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(Store.view(row));
        }
        return a;
    }

    private static JsonObject goods(int id) {
        JsonObject g = Store.find("integral_goods", "id", id);
        if (g == null) {
            throw new Backend.ApiError(1, "商品不存在");
        }
        return g;
    }

    /** Fails with 库存不足 when the goods has fewer than count in stock. */
    private static void stock(JsonObject g, int count) {
        if (g.get("total").getAsInt() < count) {
            throw new Backend.ApiError(1, g.get("title").getAsString() + "库存不足");
        }
    }

    private static List<JsonObject> cart(Req r) {
        return Store.filter("integral_cart", "_uid", r.user().get("id").getAsInt());
    }

    /** The user's cart rows named by comma-joined ids; none named → 请选择商品. */
    private static List<JsonObject> cartRows(Req r, String ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : cart(r)) {
            for (String id : ids.split(",")) {
                if (id.trim().equals(c.get("id").getAsString())) {
                    rows.add(c);
                }
            }
        }
        if (rows.isEmpty()) {
            throw new Backend.ApiError(1, "请选择商品");
        }
        return rows;
    }

    private static JsonObject addCart(Req r) {
        JsonObject g = goods(r.i("gid", 0));
        for (JsonObject c : cart(r)) {
            if (c.get("gid").getAsInt() == g.get("id").getAsInt()) {
                stock(g, c.get("count").getAsInt() + 1);
                c.addProperty("count", c.get("count").getAsInt() + 1);
                return Backend.ok("加入购物车成功", null);
            }
        }
        stock(g, 1);
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId("integral_cart"));
        c.addProperty("_uid", r.user().get("id").getAsInt());
        c.addProperty("gid", g.get("id").getAsInt());
        c.addProperty("count", 1);
        Store.table("integral_cart").add(c);
        return Backend.ok("加入购物车成功", null);
    }

    private static JsonObject cartList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cart(r)) {
            JsonObject g = goods(c.get("gid").getAsInt());
            JsonObject v = Store.view(c);
            v.add("title", g.get("title"));
            v.add("main_thumb", g.get("main_thumb"));
            v.add("integral", g.get("integral"));
            v.add("marketprice", g.get("market_price"));
            a.add(v);
        }
        return Backend.ok(a);
    }

    private static JsonObject updateCart(Req r) {
        JsonObject c = cartRows(r, r.p("id")).get(0);
        int count = c.get("count").getAsInt() + ("1".equals(r.p("type")) ? 1 : -1);
        if (count < 1) {
            throw new Backend.ApiError(1, "数量不能少于1件");
        }
        stock(goods(c.get("gid").getAsInt()), count);
        c.addProperty("count", count);
        return Backend.ok("修改成功", null);
    }

    /** Orders the cart rows (type 1, then removed from the cart) or total of one goods, to the default address. */
    private static JsonObject addBuy(Req r) {
        JsonObject user = r.user();
        int uid = user.get("id").getAsInt();
        JsonObject address = null;
        for (JsonObject a : Store.filter("addresses", "_uid", uid)) {
            if (a.get("is_default").getAsInt() == 1) {
                address = a;
            }
        }
        if (address == null) {
            throw new Backend.ApiError(1, "请选择收货地址");
        }
        List<JsonObject> rows = new ArrayList<>();
        if (r.i("type", 0) == 1) {
            rows = cartRows(r, r.p("id"));
        } else {
            JsonObject c = new JsonObject();
            c.addProperty("gid", r.i("id", 0));
            c.addProperty("count", Math.max(1, r.i("total", 1)));
            rows.add(c);
        }
        for (JsonObject c : rows) {
            stock(goods(c.get("gid").getAsInt()), c.get("count").getAsInt());
        }
        JsonArray items = new JsonArray();
        int count = 0;
        BigDecimal integral = BigDecimal.ZERO;
        BigDecimal price = BigDecimal.ZERO;
        for (JsonObject c : rows) {
            JsonObject g = goods(c.get("gid").getAsInt());
            int n = c.get("count").getAsInt();
            g.addProperty("total", g.get("total").getAsInt() - n);
            JsonObject item = new JsonObject();
            item.add("gid", g.get("id"));
            item.add("title", g.get("title"));
            item.add("number", g.get("number"));
            item.add("main_thumb", g.get("main_thumb"));
            item.addProperty("total", n);
            item.add("integral", g.get("integral"));
            item.add("price", g.get("market_price"));
            items.add(item);
            count += n;
            integral = integral.add(new BigDecimal(g.get("integral").getAsString()).multiply(BigDecimal.valueOf(n)));
            price = price.add(new BigDecimal(g.get("market_price").getAsString()).multiply(BigDecimal.valueOf(n)));
        }
        Store.table("integral_cart").removeAll(rows);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.nextId("integral_orders"));
        o.addProperty("_uid", uid);
        o.addProperty("ordersn", "JF" + System.currentTimeMillis() + o.get("id").getAsInt());
        o.addProperty("status", 0);
        o.addProperty("count", count);
        o.addProperty("allintegral", integral.setScale(2).toPlainString());
        o.addProperty("allprice", price.setScale(2).toPlainString());
        o.add("_items", items);
        shipTo(o, address);
        o.addProperty("express_other", "");
        o.addProperty("express_code", "");
        o.addProperty("express_no_other", "");
        o.addProperty("created_at", Store.now());
        Store.table("integral_orders").add(o);
        return Backend.ok(Store.view(o));
    }

    /** The order goes to the address: its receiver, phone and address line. */
    private static void shipTo(JsonObject o, JsonObject address) {
        o.add("username", address.get("username"));
        o.add("phone", address.get("phone"));
        o.addProperty("address", ShopApi.addressLine(address));
    }

    private static List<JsonObject> items(JsonObject o) {
        List<JsonObject> list = new ArrayList<>();
        o.getAsJsonArray("_items").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject order(Req r) {
        JsonObject o = Store.find("integral_orders", "id", r.i("id", 0));
        if (o == null || o.has("_deleted") || o.get("_uid").getAsInt() != r.user().get("id").getAsInt()) {
            throw new Backend.ApiError(1, "订单不存在");
        }
        return o;
    }

    /** The order with its goods rows, each carrying the order's status. */
    private static JsonObject orderDetail(JsonObject o) {
        JsonObject v = Store.view(o);
        JsonArray goods = new JsonArray();
        for (JsonObject item : items(o)) {
            JsonObject g = item.deepCopy();
            g.add("status", o.get("status"));
            goods.add(g);
        }
        v.add("goods", goods);
        return v;
    }

    private static JsonObject orderList(Req r) {
        int type = r.i("type", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Store.filter("integral_orders", "_uid", r.user().get("id").getAsInt())) {
            int status = o.get("status").getAsInt();
            if (!o.has("_deleted") && status != 4 && (type == -1 || status == type)) {
                rows.add(0, orderDetail(o));
            }
        }
        return Backend.ok(Store.page(rows, r.i("page", 1), 10));
    }

    private static JsonObject move(JsonObject o, int from, int to, String msg) {
        if (o.get("status").getAsInt() != from) {
            throw new Backend.ApiError(1, "订单状态已变更");
        }
        o.addProperty("status", to);
        return Backend.ok(msg, null);
    }

    /** Pays an unpaid order: integral always, a cash part by paytype (3 volt; 1/2 stay unpaid here). */
    private static JsonObject pay(Req r, int paytype) {
        JsonObject user = r.user();
        JsonObject o = order(r);
        if (o.get("status").getAsInt() != 0) {
            throw new Backend.ApiError(1, "订单状态已变更");
        }
        BigDecimal integral = new BigDecimal(o.get("allintegral").getAsString());
        BigDecimal price = new BigDecimal(o.get("allprice").getAsString());
        BigDecimal points = new BigDecimal(user.get("new_integral").getAsString());
        BigDecimal volt = new BigDecimal(user.get("volt_num").getAsString());
        if (points.compareTo(integral) < 0) {
            throw new Backend.ApiError(1, "积分不足");
        }
        if (price.signum() > 0) {
            if (paytype == 1 || paytype == 2) {
                throw new Backend.ApiError(1, "支付未完成，订单待付款");
            }
            if (paytype != 3) {
                throw new Backend.ApiError(1, "请选择支付方式");
            }
            if (volt.compareTo(price) < 0) {
                throw new Backend.ApiError(1, "伏特余额不足");
            }
            user.addProperty("volt_num", volt.subtract(price).setScale(2).toPlainString());
        }
        user.addProperty("new_integral", points.subtract(integral).setScale(2).toPlainString());
        ShopApi.pointsLog(user, "积分商城兑换：" + o.get("ordersn").getAsString(), integral, 2);
        o.addProperty("status", 1);
        return Backend.ok("支付成功", null);
    }
}
