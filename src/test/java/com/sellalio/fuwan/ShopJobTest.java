/*
 * Drives the shop feature end to end under Robolectric against an in-process backend whose tables
 * (backend.Store) the tests read and edit directly. The helpers open a shop session through the
 * router, go from a good to its submit-order screen, and pick up each newly started activity. The
 * tests then check screen texts, toasts and backend rows for stock, orders and addresses. The
 * tests rely on seeded data such as goods ids 9 and 10 and users 71 to 73. They change that data,
 * so server-side effects such as stock decrements and order status changes show up in later
 * assertions.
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
import android.app.Dialog;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.fuwan.ui.NewLoginActivity;
import com.sellalio.fuwan.ui.good.electricity.ElectricityActivity;
import com.sellalio.fuwan.ui.good.electricity.ElectricityDetailsActivity;

import com.google.gson.JsonObject;
import com.sellalio.fuwan.ui.good.electricity.SubmitElectricityActivity;
import com.sellalio.fuwan.ui.mine.order.ElectricityOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ShopJobTest extends AppTestBase {

    /** The home screen opens a shop session like this (NewTabHomeFragment, is_shop 1). */
    static Activity openShop() throws Exception {
        // The main screen is set up and discarded before routing; the test keeps no reference to
        // it.
        Robolectric.buildActivity(com.sellalio.fuwan.ui.MainActivity.class).setup();
        // zid 5 selects the session whose goods the tests expect, and the title passed here is the
        // text browseTheShopSessionsGoods later finds on screen.
        ARouter.getInstance().build("/ui/good/electricity/ElectricityActivity").withInt("zid", 5).withString("title", "伏玩商城").navigation();
        Activity shop = follow();
        // The goods list loads asynchronously, so the helper waits for a known item before
        // returning; callers can then tap goods by name at once.
        assertTrue(waitFor(() -> screenTexts(shop).contains("明前龙井 250g")));
        return shop;
    }

    @Test
    public void browseTheShopSessionsGoods() throws Exception {
        Activity shop = openShop();
        assertTrue(shop instanceof ElectricityActivity);
        String texts = screenTexts(shop).toString();
        // Passing the texts as the message prints the whole screen when the check fails.
        assertTrue(texts, texts.contains("伏玩商城") && texts.contains("手工银杯") && texts.contains("￥368.00"));
        // A good that belongs to another session must not be listed for zid 5.
        assertFalse(texts.contains("和田玉平安扣"));
    }

    @Test
    public void anItemShowsItsStockAndBuyingNeedsALogin() throws Exception {
        Activity shop = openShop();
        tap(shop, "明前龙井 250g");
        Activity item = follow();
        assertTrue(item instanceof ElectricityDetailsActivity);
        // The expected count is read from backend goods 9 rather than hard-coded, so the check
        // follows the seed; the tapped good is expected to be goods 9.
        assertTrue(waitFor(() -> screenTexts(item).contains(stock(9) + "件")));
        assertTrue(item.findViewById(R.id.tv_buy_now).isEnabled());
        tap(item, "立即购买");
        // Without a login, the buy button leads to the login screen instead of the submit-order
        // screen.
        assertTrue(follow() instanceof NewLoginActivity);

        // The shop activity is still alive after the item and login screens, so it can be tapped
        // again; this good is seeded with zero stock.
        tap(shop, "紫砂品茗杯");
        Activity soldOut = follow();
        assertTrue(waitFor(() -> screenTexts(soldOut).contains("0件")));
        // At zero stock the buy button shows 库存不足 instead of 立即购买 and is disabled.
        assertEquals("库存不足", ((android.widget.TextView) soldOut.findViewById(R.id.tv_buy_now)).getText().toString());
        assertFalse(soldOut.findViewById(R.id.tv_buy_now).isEnabled());
    }

    /** Like AppDriver.follow, keeping the controller to pause and resume the screen later. */
    static ActivityController<? extends Activity> followController() throws Exception {
        // An activity start must be pending on the application shadow, otherwise there is no
        // intent to build.
        Intent intent = org.robolectric.Shadows.shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Unlike follow, this returns the controller, so a test can pause and resume the screen to
        // make it reload after the screen above it closes.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
        AppDriver.settle();
        return c;
    }

    /**
     * Opens the shop, taps the named good and buys it, returning the submit-order screen once it
     * shows the good. The caller must be logged in; otherwise the buy tap opens the login screen
     * and the instanceof check fails.
     */
    static Activity buy(String goods) throws Exception {
        Activity shop = openShop();
        tap(shop, goods);
        Activity item = follow();
        // The details load asynchronously, so the buy button may not exist until this text
        // appears.
        assertTrue(waitFor(() -> screenTexts(item).contains("立即购买")));
        tap(item, "立即购买");
        Activity submit = follow();
        assertTrue(submit instanceof SubmitElectricityActivity);
        assertTrue(waitFor(() -> screenTexts(submit).contains(goods)));
        return submit;
    }

    /** Taps a text in the given dialog (a progress dialog may have been shown after it). */
    static void tapIn(Dialog dialog, String text) {
        android.view.View v = AppDriver.find(dialog.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (android.view.View) v.getParent();
        v.performClick();
        AppDriver.settle();
    }

    static int stock(int goodsId) {
        // Reads the live count from the backend goods table; find returns null for an unknown id,
        // so this throws instead of returning a number.
        return backend.Store.find("goods", "id", goodsId).get("count").getAsInt();
    }

    @Test
    public void orderWithANewlyAddedAddressOpensThePayment() throws Exception {
        // User 72 starts with no address, so the first submit is rejected with 请选择地址 before any
        // order is made.
        AppDriver.login("13600000072");
        Activity submit = buy("明前龙井 250g");
        assertTrue(screenTexts(submit).contains("共1件 小计：￥368.00"));
        submit.findViewById(R.id.tv_submit_order).performClick();
        AppDriver.settle();
        assertEquals("请选择地址", lastToast());

        tap(submit, "+ 添加收货地址");
        // The address list is kept as a controller because it must later be paused and resumed to
        // reload after the add screen closes.
        ActivityController<? extends Activity> list = followController();
        tap(list.get(), "添加收货地址");
        Activity add = follow();
        // Saving the empty form shows the receiver-name prompt first.
        tap(add, "保存");
        assertEquals("请输入收货人姓名", lastToast());
        AppDriver.type(add, R.id.et_user_name, "王五");
        AppDriver.type(add, R.id.et_phone, "13600000072");
        AppDriver.type(add, R.id.et_address, "天河路 1 号");
        // The area picker is walked province, city, district in order; these three texts form the
        // prefix of the full address checked below.
        add.findViewById(R.id.tv_area).performClick();
        tap(add, "广东省");
        tap(add, "广州市");
        tap(add, "天河区");
        tap(add, "保存");
        assertTrue(waitFor(add::isFinishing));
        assertEquals("添加成功", lastToast());

        // Pause then resume stands for coming back from the add screen; the list reloads and shows
        // the new entry with a masked phone.
        list.pause().resume();
        assertTrue(waitFor(() -> screenTexts(list.get()).contains("王五     136****0072")));
        assertTrue(screenTexts(list.get()).contains("广东省广州市天河区天河路 1 号"));
        // Picking an entry in a list opened from the submit screen closes the list and fills the
        // submit screen's address.
        tap(list.get(), "王五     136****0072");
        assertTrue(list.get().isFinishing());
        assertTrue(screenTexts(submit).contains("地址：广东省广州市天河区天河路 1 号"));

        // The stock is captured just before submitting, so the check below proves exactly one unit
        // was taken for this order.
        int before = stock(9);
        submit.findViewById(R.id.tv_submit_order).performClick();
        AppDriver.settle();
        // A successful submit opens the payment dialog, whose texts include the order price.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("￥368.00"));
        assertEquals(before - 1, stock(9));
        JsonObject order = backend.Store.find("shop_orders", "_uid", 72);
        // Status 0 is the state of a freshly created order, which the next test shows is still
        // unpaid.
        assertEquals(0, order.get("order_status").getAsInt());
        assertEquals("广东省广州市天河区天河路 1 号", order.get("address").getAsString());
    }

    @Test
    public void payingAnswersUnpaidAndTheUnpaidOrderCanBeCancelled() throws Exception {
        AppDriver.login("13600000071");
        Activity submit = buy("手工银杯");
        // User 71 has a preselected address, so the submit screen shows it without a visit to the
        // list.
        assertTrue(screenTexts(submit).toString(), waitFor(() -> screenTexts(submit).contains("张三     136****0071")));
        int before = stock(10);
        submit.findViewById(R.id.tv_submit_order).performClick();
        AppDriver.settle();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog pay = ShadowDialog.getLatestDialog();
        // The dialog captured above is tapped rather than the latest one, because a progress
        // dialog may open after it.
        tapIn(pay, "伏特支付");
        tapIn(pay, "微信支付");
        tapIn(pay, "确认支付");
        // In this setup the WeChat attempt answers 支付失败, and the dialog stays open.
        assertTrue(waitFor(() -> "支付失败".equals(lastToast())));
        // Clearing toasts means the next wait cannot pass on the first attempt's message.
        org.robolectric.shadows.ShadowToast.reset();
        // More than a second passes before the next attempt; the test relies on this gap.
        Thread.sleep(1100);
        tapIn(pay, "支付宝支付");
        tapIn(pay, "确认支付");
        assertTrue(waitFor(() -> "支付失败".equals(lastToast())));
        assertTrue(pay.isShowing());
        // This is the live backend row, so the cancel below is visible through the same object at
        // the status check.
        JsonObject order = backend.Store.table("shop_orders").stream()
                .filter(o -> o.get("_uid").getAsInt() == 71 && o.get("order_status").getAsInt() == 0).findFirst().get();
        pay.dismiss();

        ARouter.getInstance().build("/ui/mine/order/ElectricityOrderActivity").navigation();
        Activity orders = follow();
        assertTrue(orders instanceof ElectricityOrderActivity);
        assertTrue(waitFor(() -> screenTexts(orders).contains("订单编号：" + order.get("order_no").getAsString())));
        tap(orders, "取消订单");
        // 确定 confirms the cancel prompt.
        tap(orders, "确定");
        assertTrue(waitFor(() -> "取消成功".equals(lastToast())));
        // A cancelled order has status 4, and its unit goes back to stock, so the count equals the
        // value read before the order.
        assertEquals(4, order.get("order_status").getAsInt());
        assertEquals(before, stock(10));
    }

    @Test
    public void manageAddressesSetDefaultEditAndDelete() throws Exception {
        AppDriver.login("13600000073");
        // User 73 is seeded with two addresses, id 73 as default and id 74 as the other.
        ARouter.getInstance().build("/mine/address/ReceivingAddressActivity").navigation();
        ActivityController<? extends Activity> list = followController();
        Activity screen = list.get();
        assertTrue(waitFor(() -> screenTexts(screen).contains("钱七     136****0074")));
        assertTrue(screenTexts(screen).contains("默认地址"));

        // Setting 74 as default clears the flag on 73, so only one address per user keeps
        // is_default 1.
        tap(screen, "设为默认");
        assertTrue(waitFor(() -> "设置成功".equals(lastToast())));
        assertEquals(1, backend.Store.find("addresses", "id", 74).get("is_default").getAsInt());
        assertEquals(0, backend.Store.find("addresses", "id", 73).get("is_default").getAsInt());

        // The edit screen opens for address 73, whose receiver name is prefilled.
        tap(screen, "编辑");
        Activity edit = follow();
        assertEquals("赵六", ((android.widget.TextView) edit.findViewById(R.id.et_user_name)).getText().toString());
        // A seven-digit phone fails validation, and the edit screen stays open.
        AppDriver.type(edit, R.id.et_phone, "1360000");
        tap(edit, "保存");
        assertEquals("请输入正确的手机号", lastToast());
        AppDriver.type(edit, R.id.et_phone, "13600000075");
        AppDriver.type(edit, R.id.et_address, "天童路 9 号");
        tap(edit, "保存");
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("修改成功", lastToast());
        // Resuming reloads the list, which combines the stored area with the new street.
        list.pause().resume();
        assertTrue(waitFor(() -> screenTexts(screen).contains("浙江省宁波市鄞州区天童路 9 号")));

        // Deleting needs the confirmation tap; afterwards the backend row is gone and find returns
        // null.
        tap(screen, "删除");
        tap(screen, "确定");
        assertTrue(waitFor(() -> "删除成功".equals(lastToast())));
        assertTrue(waitFor(() -> !screenTexts(screen).contains("赵六     136****0075")));
        assertEquals(null, backend.Store.find("addresses", "id", 73));
    }

    @Test
    public void shopOrdersShowLogisticsDetailsAndConfirmReceipt() throws Exception {
        // User 71 is seeded with shop order 71 in the awaiting-receipt state, with logistics data.
        AppDriver.login("13600000071");
        com.sellalio.fuwan.ui.MainActivity main = Robolectric.buildActivity(com.sellalio.fuwan.ui.MainActivity.class).setup().get();
        AppDriver.settle();
        // The order list is reached through the 我的 tab here rather than the router, so that entry
        // point is covered.
        tap(main, "我的");
        tap(main, "电商订单");
        Activity orders = follow();
        assertTrue(orders instanceof ElectricityOrderActivity);
        assertTrue(waitFor(() -> screenTexts(orders).contains("订单编号：SO20261201000071")));
        assertTrue(screenTexts(orders).contains("待收货"));

        tap(orders, "查看物流");
        Activity logistics = follow();
        assertTrue(screenTexts(logistics).containsAll(java.util.Arrays.asList("顺丰速运(SF)", "SF1400000071")));

        // The order list is still alive behind the logistics screen, so its buttons can be tapped
        // again.
        tap(orders, "查看详情");
        Activity details = follow();
        assertTrue(waitFor(() -> screenTexts(details).contains("地址：浙江省杭州市西湖区文三路 100 号")));
        assertTrue(screenTexts(details).containsAll(java.util.Arrays.asList("待收货", "支付宝支付", "顺丰速运")));

        tap(orders, "确认收货");
        tap(orders, "确定");
        assertTrue(waitFor(() -> "确认收货成功".equals(lastToast())));
        // Confirming receipt sets status 3, and the list relabels the order 已完成.
        assertEquals(3, backend.Store.find("shop_orders", "id", 71).get("order_status").getAsInt());
        assertTrue(waitFor(() -> screenTexts(orders).contains("已完成")));
    }

    @Test
    public void stockRunningOutAndUnpaidTimeoutAreEnforcedByTheServer() throws Exception {
        AppDriver.login("13600000071");
        Activity submit = buy("明前龙井 250g");
        // goods is the live backend row, so setting its count to 0 makes the next submit fail with
        // 库存不足; the count is restored right after.
        JsonObject goods = backend.Store.find("goods", "id", 9);
        int stock = goods.get("count").getAsInt();
        goods.addProperty("count", 0);
        submit.findViewById(R.id.tv_submit_order).performClick();
        assertTrue(waitFor(() -> "库存不足".equals(lastToast())));
        goods.addProperty("count", stock);

        // More than two seconds pass before the next submit; the test relies on this gap.
        Thread.sleep(2100);
        submit.findViewById(R.id.tv_submit_order).performClick();
        assertTrue(waitFor(() -> stock(9) == stock - 1));
        // New orders are appended, so the last row of the table is the one just created.
        JsonObject order = backend.Store.table("shop_orders").get(backend.Store.table("shop_orders").size() - 1);
        // Moving end_time into the past makes the order overdue; loading the order list then shows
        // it cancelled (status 4), with its unit back in stock.
        order.addProperty("end_time", "2020-01-01 00:00:00");
        ARouter.getInstance().build("/ui/mine/order/ElectricityOrderActivity").navigation();
        Activity orders = follow();
        assertTrue(waitFor(() -> screenTexts(orders).contains("订单编号：" + order.get("order_no").getAsString())));
        assertEquals(4, order.get("order_status").getAsInt());
        assertEquals(stock, stock(9));
    }
}
