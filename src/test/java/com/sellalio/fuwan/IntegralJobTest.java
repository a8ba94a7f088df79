/*
 * Drives the points-mall screens end to end under Robolectric against backend.Store rows, which
 * the tests both read and edit in place to move orders, stock and balances. A test logs in a
 * seeded user, opens screens by ARouter route or from the main tabs, and taps labels; follow()
 * hands over each newly started screen. The flows cover browsing, the cart, confirming an order
 * and paying with points, Alipay or volt balance, and then the unpaid and shipped order actions.
 * Expected numbers come from the seeded rows, so tests depend on each user's starting points,
 * stock and addresses.
 */
package com.sellalio.fuwan;

import static com.sellalio.fuwan.AppDriver.follow;
import static com.sellalio.fuwan.AppDriver.lastToast;
import static com.sellalio.fuwan.AppDriver.screenTexts;
import static com.sellalio.fuwan.AppDriver.tap;
import static com.sellalio.fuwan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sellalio.fuwan.ui.good.integral.IntegralGoodDetailsActivity;
import com.sellalio.fuwan.ui.good.integral.IntegralOrderDetailsActivity;
import com.sellalio.fuwan.ui.pay.PaymentMethodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntegralJobTest extends AppTestBase {

    /** Opens the screen by its route, as the app does, past any screen started before. */
    private static Activity open(String route, int id) throws Exception {
        // MainActivity is built first so routed screens start from a live app. Clearing the queue
        // of started activities then leaves the route's screen as the next one follow() returns,
        // not one started by MainActivity or an earlier step.
        Robolectric.buildActivity(com.sellalio.fuwan.ui.MainActivity.class).setup();
        org.robolectric.Shadows.shadowOf(androidx.test.core.app.ApplicationProvider.<android.app.Application>getApplicationContext()).clearNextStartedActivities();
        // The id extra is the goods id for detail screens; the cart route ignores its value and is
        // opened with 0.
        ARouter.getInstance().build(route).withInt("id", id).navigation();
        return follow();
    }

    private static JsonObject user(int id) {
        // Reads the row on each call, so assertions see balances the backend changed after the
        // app's requests.
        return backend.Store.find("users", "id", id);
    }

    private static boolean shows(Activity a, String text) {
        // Matches the joined text of the screen, so a substring inside a longer label counts;
        // contains on the collection itself needs an exact entry.
        return waitFor(() -> screenTexts(a).toString().contains(text));
    }

    /** From an item's detail: 立即兑换 → 提交订单 (default address) → the pay screen. */
    private static Activity orderNow(int goods) throws Exception {
        Activity item = open("/good/integral/IntegralGoodDetailsActivity", goods);
        tap(item, "立即兑换");
        // Assumes the user has a default address, since without one 提交订单 only toasts, as the last
        // test shows.
        Activity confirm = follow();
        tap(confirm, "提交订单");
        Activity pay = follow();
        assertTrue(pay instanceof PaymentMethodActivity);
        return pay;
    }

    @Test
    public void browseByCategoryAndOpenAnItem() throws Exception {
        AppDriver.login("13600000103");
        Activity mall = AppDriver.mainEntry("我的", "积分商城");
        assertTrue(shows(mall, "紫砂茶宠"));
        assertTrue(shows(mall, "购物车(0)"));
        tap(mall, "全部分类");
        tap(mall, "文创");
        // Filtering to 文创 must drop 紫砂茶宠 and keep 竹编收纳盒; the wait covers the reload after the tap.
        assertTrue(waitFor(() -> !screenTexts(mall).contains("紫砂茶宠")));
        assertTrue(screenTexts(mall).contains("竹编收纳盒"));
        tap(mall, "宋锦书签");
        Activity item = follow();
        assertTrue(item instanceof IntegralGoodDetailsActivity);
        assertTrue(shows(item, "150积分+9.90元"));
        // The tapped bookmark is goods 103, and its stock label must match that row's total.
        assertTrue(screenTexts(item).contains("库存：" + backend.Store.find("integral_goods", "id", 103).get("total").getAsInt() + "件"));
    }

    @Test
    public void cartToAPaidOrderThroughReceiptAndDelete() throws Exception {
        AppDriver.login("13600000101");
        for (int goods : new int[]{101, 102}) {
            Activity item = open("/good/integral/IntegralGoodDetailsActivity", goods);
            tap(item, "加入购物车");
            assertTrue(waitFor(() -> "加入购物车成功".equals(lastToast())));
        }
        Activity item = open("/good/integral/IntegralGoodDetailsActivity", 104);
        assertTrue(shows(item, "购物车(2)"));
        tap(item, "立即兑换");
        // Goods 104 is refused at 立即兑换 with a stock toast and no new screen, so the same detail
        // screen is used to open the cart.
        assertTrue(waitFor(() -> "竹编收纳盒库存不足".equals(lastToast())));

        tap(item, "购物车(2)");
        Activity cart = follow();
        assertTrue(shows(cart, "青瓷茶杯"));
        // The + on the first row, goods 101, raises its quantity from 1 to 2 on screen and in the
        // integral_cart row.
        tap(cart, "+");
        assertTrue(shows(cart, "数量：2 件"));
        assertEquals(2, backend.Store.find("integral_cart", "gid", 101).get("count").getAsInt());
        tap(cart, "结算");
        // Nothing is selected yet, so 结算 here and 删除 in edit mode only toast.
        assertEquals("请选择需支付商品", lastToast());
        tap(cart, "编辑");
        tap(cart, "删除");
        assertEquals("请选择要删除的商品", lastToast());
        RecyclerView rows = cart.findViewById(R.id.rv_data);
        // Row index 1 is goods 102 (青瓷茶杯); selecting it alone makes the next 删除 remove it from
        // screen and store.
        rows.getChildAt(1).findViewById(R.id.iv_car_select).performClick();
        tap(cart, "删除");
        assertTrue(waitFor(() -> !screenTexts(cart).contains("青瓷茶杯")));
        assertTrue(backend.Store.find("integral_cart", "gid", 102) == null);
        tap(cart, "完成");
        tap(cart, "全选");
        // Only goods 101 at quantity 2 remains, so 600 points is two units at 300.
        assertTrue(shows(cart, "合计：600积分＋0.00元"));
        tap(cart, "结算");
        Activity confirm = follow();
        assertTrue(confirm instanceof IntegralOrderDetailsActivity);
        // Waiting for this text makes sure the confirm screen has loaded before submitting.
        assertTrue(shows(confirm, "周一"));
        tap(confirm, "提交订单");
        Activity pay = follow();
        assertTrue(shows(pay, "应付：600.00积分+0.00元"));
        tap(pay, "确认支付");
        Activity orders = follow();
        // Paying 600 points leaves 4400.00, so user 101 starts with 5000.00.
        assertEquals("4400.00", user(101).get("new_integral").getAsString());
        assertTrue(shows(orders, "待发货"));
        assertTrue(screenTexts(orders).contains("共2件商品 总计：600积分+0.00元"));

        // The row is edited in place, so the app's next fetch sees status 2 and the express name
        // that 查看物流 shows later.
        JsonObject order = backend.Store.find("integral_orders", "_uid", 101);
        order.addProperty("status", 2); // the shop ships it
        order.addProperty("express_other", "顺丰速运");
        tap(orders, "待收货");
        tap(orders, "确认收货");
        // Confirming receipt moves the row from status 2 to 3.
        assertTrue(waitFor(() -> order.get("status").getAsInt() == 3));
        tap(orders, "已完成");
        tap(orders, "查看物流");
        assertTrue(shows(follow(), "顺丰速运"));
        tap(orders, "查看详情");
        Activity details = follow();
        assertTrue(shows(details, "紫砂茶宠"));
        assertTrue(screenTexts(details).contains("已完成"));
        tap(orders, "删除订单");
        // The deletion shows up as a _deleted key on the same row object.
        assertTrue(waitFor(() -> order.has("_deleted")));
    }

    @Test
    public void unpaidOrdersPaymentRulesCancelAddressChangeAndVoltBalance() throws Exception {
        AppDriver.login("13600000102");
        // the stock runs out while the order is confirmed: the server's refusal is shown
        JsonObject goods = backend.Store.find("integral_goods", "id", 103);
        // Stock is zeroed only after the confirm screen loaded, so the refusal comes from the
        // submit call; it is restored before orderNow(103) runs again.
        int stock = goods.get("total").getAsInt();
        Activity item = open("/good/integral/IntegralGoodDetailsActivity", 103);
        tap(item, "立即兑换");
        Activity confirm = follow();
        goods.addProperty("total", 0);
        tap(confirm, "提交订单");
        assertTrue(waitFor(() -> "宋锦书签库存不足".equals(lastToast())));
        goods.addProperty("total", stock);
        Activity pay = orderNow(103);
        assertTrue(shows(pay, "应付：150.00积分+9.90元"));
        // The Alipay payment does not complete, so the order stays unpaid and the pay screen stays
        // open.
        tap(pay, "支付宝支付");
        tap(pay, "确认支付");
        assertTrue(waitFor(() -> "支付未完成，订单待付款".equals(lastToast())));
        assertFalse(pay.isFinishing());
        pay = orderNow(101);
        tap(pay, "确认支付");
        // User 102 holds 200.00 points, below the 300 points of goods 101, so the points payment
        // is refused and the balance stays the same.
        assertTrue(waitFor(() -> "积分不足".equals(lastToast())));
        assertEquals("200.00", user(102).get("new_integral").getAsString());

        Activity orders = AppDriver.mainEntry("我的", "积分订单");
        RecyclerView list = orders.findViewById(R.id.rv_data);
        // Both refused payments left unpaid orders, for 103 and 101, so the list holds two.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2));
        tap(orders, "取消订单");
        assertTrue(waitFor(() -> "取消成功".equals(lastToast())));
        // the cancelled order leaves the list
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        JsonObject latest = null;
        // Keeps the last row of user 102 in table order, the 101 order made second, which must be
        // the cancelled one with status 4.
        for (JsonObject o : backend.Store.table("integral_orders")) {
            if (o.get("_uid").getAsInt() == 102) latest = o;
        }
        assertEquals(4, latest.get("status").getAsInt());

        // 修改订单 sends the unpaid order to another of the user's addresses
        tap(orders, "修改订单");
        Activity edit = follow();
        assertTrue(shows(edit, "地址：江苏省南京市玄武区中山路 5 号"));
        tap(edit, "地址：江苏省南京市玄武区中山路 5 号");
        Activity book = follow();
        assertTrue(shows(book, "江苏省南京市鼓楼区北京西路 8 号"));
        tap(book, "江苏省南京市鼓楼区北京西路 8 号");
        assertTrue(shows(edit, "地址：江苏省南京市鼓楼区北京西路 8 号"));
        tap(edit, "确认修改");
        assertTrue(waitFor(() -> "修改成功".equals(lastToast()) && edit.isFinishing()));
        // find returns the first matching row, the order of goods 103 that is still unpaid.
        JsonObject unpaid = backend.Store.find("integral_orders", "_uid", 102);
        assertEquals("江苏省南京市鼓楼区北京西路 8 号", unpaid.get("address").getAsString());
        tap(orders, "查看详情");
        assertTrue(shows(follow(), "北京西路 8 号"));

        // a volt payment lowers the balance that the next order's 支付方式 offers
        tap(orders, "去支付");
        Activity voltPay = follow();
        tap(voltPay, "伏特支付(余额20.00)");
        tap(voltPay, "确认支付");
        follow();
        // The volt balance falls from 20.00 to 10.10, the 9.90 cash part of goods 103's price.
        assertEquals("10.10", user(102).get("volt_num").getAsString());
        assertTrue(shows(orderNow(103), "伏特支付(余额10.10)"));
    }

    @Test
    public void theCartNeedsALoginAndAnEmptyCartSaysSo() throws Exception {
        // Opened while logged out, the cart asks for a login instead of listing rows.
        Activity cart = open("/good/integral/IntegralMallCarActivity", 0);
        assertTrue(shows(cart, "去登录"));
        AppDriver.login("13600000103");
        Activity empty = open("/good/integral/IntegralMallCarActivity", 0);
        assertTrue(shows(empty, "空空如也"));
        Activity item = open("/good/integral/IntegralGoodDetailsActivity", 102);
        tap(item, "立即兑换");
        Activity confirm = follow();
        // User 103 has no address, so the confirm screen says so and 提交订单 only toasts.
        assertTrue(shows(confirm, "暂无收货地址"));
        tap(confirm, "提交订单");
        assertEquals("请选择收货地址", lastToast());
    }
}
