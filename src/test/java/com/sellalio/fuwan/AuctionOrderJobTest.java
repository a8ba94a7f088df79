/*
 * Drives the app end to end through Robolectric for buyers' and sellers' orders. It covers
 * cancelling and paying unpaid orders, the seller confirming the money, reauctioning paid orders
 * with volts, an SMS code or cash, decomposing an order past the cap, signing the agreement,
 * picking up and receiving goods, and listing returns. Each test opens a screen through AppDriver,
 * taps by shown text, waits with waitFor for asynchronous loads, then checks the screen texts and
 * the rows of backend.Store, which some tests also edit to set up a case. The private helpers find
 * the open tab's page, a row's button and the top dialog, so tests address views by the text they
 * show.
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

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.mine.order.ImmediatePaymentActivity;
import com.sellalio.fuwan.ui.mine.order.MySalesOrderActivity;
import com.sellalio.fuwan.ui.mine.order.MySalesOrderDetailsActivity;
import com.sellalio.fuwan.ui.mine.order.OrderGoodDetailsActivity;
import com.sellalio.fuwan.ui.mine.order.PayBillOrderActivity;
import com.sellalio.fuwan.ui.mine.order.PayBillOrderDetailsActivity;
import com.sellalio.fuwan.ui.mine.order.PickUpOrderActivity;
import com.sellalio.fuwan.ui.mine.order.PickUpOrderDetailsActivity;
import com.sellalio.fuwan.ui.mine.order.ReturnOrderDetailsActivity;
import com.sellalio.fuwan.ui.mine.order.SubmitPickUpGoodsDetailActivity;
import com.sellalio.fuwan.ui.mine.setting.PaymentMethodsActivity;
import com.sellalio.fuwan.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Seeded orders: user 1 buys from user 2 (62, 70 unpaid, 63 proof sent; the lot 翡翠手镯 is user
 * 2's), user 62 has paid
 * orders to re-auction (64, 65, 66 past the cap), user 1 one to pick up (67) and one shipped (60),
 * user 61 one without receiving info (69); user 2's sales have returns.
 */
public class AuctionOrderJobTest extends AppTestBase {

    /** The phone a seeded user logs in with now (a test may bind another one). */
    private static String phone(int user) {
        // The mobile column is read on each call, so a phone another test has rebound is still
        // followed; an unknown user id makes get fail on the null row.
        return backend.Store.find("users", "id", user).get("mobile").getAsString();
    }

    private static JsonObject user(int id) {
        return backend.Store.find("users", "id", id);
    }

    /** A copy of the seeded order, named 拍品 1, made the user's in the status. */
    private static JsonObject copyOfOrder(String table, int seeded, int user, int status) {
        // deepCopy leaves the seeded row as it is; only the copy is changed and appended.
        JsonObject o = backend.Store.find(table, "id", seeded).deepCopy();
        // The new id is the highest id in the table plus one, skipping rows without an id; with
        // ids up to 70 the copy gets 71. A table with no ids makes getAsInt throw.
        o.addProperty("id", backend.Store.table(table).stream().filter(r -> r.has("id")).mapToInt(r -> r.get("id").getAsInt()).max().getAsInt() + 1);
        o.addProperty("goods_name", "拍品 1");
        o.addProperty("order_status", status);
        o.addProperty("_user", user);
        // Drops the _sell and _buy references copied from the seeded row, so the copy is linked to
        // no other order.
        o.remove("_sell");
        o.remove("_buy");
        backend.Store.table(table).add(o);
        // The row added to the table is returned, and aRefreshedDetailShowsOnlyTheNewStatusActions
        // edits it in place to change the status the backend serves.
        return o;
    }

    private static String status(int order) {
        JsonObject o = backend.Store.find("buyOrders", "id", order);
        // buyOrders is searched first and pickupOrders only on a miss, so an id in both gives the
        // buy order. An id in neither ends in a NullPointerException. The status comes back as a
        // string to match assertions such as "13".
        return (o == null ? backend.Store.find("pickupOrders", "id", order) : o).get("order_status").getAsString();
    }

    /** Logs in and opens an item of the personal center. */
    private static Activity fromPersonalCenter(String phone, String item) throws Exception {
        // Logging in before MainActivity is built makes the main screen start as that user; settle
        // lets its startup work finish before the tab is tapped.
        AppDriver.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        tap(main, "我的");
        tap(main, item);
        return follow();
    }

    /** The open tab's page of an order list screen (the pager keeps its neighbours too). */
    private static View page(Activity orders) {
        ViewPager pager = orders.findViewById(R.id.m_view_pager);
        // Reads the view of the fragment the adapter gives for the current index; it is null if
        // that fragment's view has not been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static List<String> pageTexts(Activity orders) {
        return AppDriver.texts(page(orders));
    }

    /** Whether the list (rv_data) in the view has a row showing the text, scrolling to it. */
    private static boolean shows(View root, String text) {
        RecyclerView list = root.findViewById(R.id.rv_data);
        // RecyclerView binds only rows near the viewport, so each position is scrolled into view
        // and the texts are read again. An empty adapter returns false without a scroll.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.settle();
            if (AppDriver.texts(root).contains(text)) return true;
        }
        return false;
    }

    private static boolean shows(Activity orders, String text) {
        return shows(page(orders), text);
    }

    /** The screen the app started, passing over the system screens the main screen asks for. */
    private static Activity next() throws Exception {
        ShadowApplication app = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext());
        // Started intents without a component are implicit ones, such as system screens, and are
        // dropped so that follow() reaches the app's own screen.
        while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
            app.getNextStartedActivity();
        }
        return follow();
    }

    private static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppDriver.settle();
    }

    /** Taps the row of the open tab that shows the goods, or the button in that row. */
    private static void tapInRow(Activity orders, String goods, String button) {
        View row = AppDriver.find(page(orders), goods);
        while (AppDriver.find(row, button) == null) row = (View) row.getParent();
        click(AppDriver.find(row, button));
    }

    /** The top showing dialog with texts (one can be left under another, or under the progress). */
    private static Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest and skips dismissed dialogs and those without text, such as
        // a progress dialog still on the list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && !AppDriver.texts(d.getWindow().getDecorView()).isEmpty()) return d;
        }
        throw new AssertionError("no dialog shows");
    }

    private static List<String> dialogTexts() {
        return AppDriver.texts(dialog().getWindow().getDecorView());
    }

    private static void tapInDialog(String text) {
        click(AppDriver.find(dialog().getWindow().getDecorView(), text));
    }

    @Test
    public void unpaidOrdersListedUnderTheirTabAndOneCancelled() throws Exception {
        Activity orders = fromPersonalCenter(phone(1), "待付款");
        assertTrue(orders instanceof PayBillOrderActivity);
        assertTrue(waitFor(() -> pageTexts(orders).contains("紫砂茶壶")));
        assertFalse(pageTexts(orders).contains("铜鎏金香炉"));

        // Cancelling needs the row's button and then the confirmation dialog; the backend then
        // records status 13 for order 62.
        tapInRow(orders, "紫砂茶壶", "取消订单");
        tapInDialog("确定");
        assertTrue(waitFor(() -> "订单已取消".equals(lastToast())));
        assertEquals("13", status(62));
        assertTrue(waitFor(() -> !pageTexts(orders).contains("紫砂茶壶")));

        // Switching to the cancelled tab shows the same order again with its new label.
        tap(orders, "已取消");
        assertTrue(waitFor(() -> pageTexts(orders).containsAll(Arrays.asList("紫砂茶壶", "已取消"))));
    }

    @Test
    public void orderDetailsShowTheStatusAndInfoAndCancelAnUnpaidOrder() throws Exception {
        Activity orders = fromPersonalCenter(phone(1), "待付款");
        // shows scrolls because this order's row can be below the visible part of the list.
        assertTrue(waitFor(() -> shows(orders, "寿山石印章")));
        click(AppDriver.find(page(orders), "寿山石印章"));
        Activity details = follow();
        assertTrue(details instanceof PayBillOrderDetailsActivity);
        assertTrue(screenTexts(details).containsAll(Arrays.asList("待付款", "FW20261218000070", "2026-12-18 10:08:00", "￥760.00", "立即付款", "取消订单")));
        tap(details, "取消订单");
        tapInDialog("确定");
        assertTrue(waitFor(() -> "订单已取消".equals(lastToast())));
        // After the cancel the details reload, show the cancelled label and no longer offer
        // payment.
        assertTrue(waitFor(() -> screenTexts(details).contains("已取消")));
        assertFalse(screenTexts(details).contains("立即付款"));
        assertEquals("13", status(70));

        // Tapping the goods name in the details opens the goods' own details.
        tap(details, "寿山石印章");
        Activity goods = follow();
        assertTrue(goods instanceof OrderGoodDetailsActivity);
        assertTrue(waitFor(() -> screenTexts(goods).containsAll(Arrays.asList("寿山石印章", "芙蓉石", "商品编号：FW0011", "￥760.00"))));
    }

    @Test
    public void aRefreshedDetailShowsOnlyTheNewStatusActions() throws Exception {
        // nanoTime modulo 10^8, padded to eight digits, follows the 134 prefix; a nanoTime ending
        // in 123456789 gives the digits 23456789. Each run therefore registers a user that no
        // seeded order belongs to.
        String phone = String.format("134%08d", System.nanoTime() % 100000000);
        AppDriver.register(phone, "");
        int id = backend.Store.find("users", "mobile", phone).get("id").getAsInt();
        // A copy of order 70 in status 0 gives the new user one order under the pending payment
        // tab.
        JsonObject bought = copyOfOrder("buyOrders", 70, id, 0);

        Activity orders = fromPersonalCenter(phone, "待付款");
        assertTrue(waitFor(() -> pageTexts(orders).contains("拍品 1")));
        click(AppDriver.find(page(orders), "拍品 1"));
        Activity details = follow();
        assertTrue(screenTexts(details).containsAll(Arrays.asList("待付款", "立即付款", "取消订单")));
        // Only the store changes here; the details show status 1 only after the pull to refresh,
        // and must then drop the pay and cancel actions.
        bought.addProperty("order_status", 1);
        AppDriver.pullToRefresh(details.findViewById(R.id.refresh_layout));
        assertTrue(waitFor(() -> screenTexts(details).contains("待转拍")));
        assertFalse(screenTexts(details).contains("立即付款"));
        assertFalse(screenTexts(details).contains("取消订单"));
    }

    @Test
    public void aPayTapBeforeTheOrderLoadsIsIgnoredAndStorageRefusedForGoodLeadsToTheSettings() throws Exception {
        AppDriver.login(phone(1));
        ActivityController<ImmediatePaymentActivity> screen = Robolectric.buildActivity(ImmediatePaymentActivity.class,
                new Intent().putExtra("orderId", "70"));
        // Only create has run, so the order has not loaded when the pay button is clicked, and the
        // click must do nothing.
        ImmediatePaymentActivity pay = screen.create().get();
        pay.findViewById(R.id.tv_immediate_payment).performClick();
        // The rest of the lifecycle now runs and the order loads.
        screen.start().resume().visible();
        assertTrue(waitFor(() -> screenTexts(pay).contains("￥760.00")));
        // Waits past the app's one-second drop of repeated taps so the next tap counts.
        Thread.sleep(1100);
        tap(pay, "确认已付款");
        // Confirming without an uploaded picture is refused with a toast.
        assertEquals("请上传支付结果", lastToast());

        click(pay.findViewById(R.id.iv_add_image));
        // The add-image tap asks for permissions; the answer is sent back with the same request
        // code, denying every permission.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(pay).getLastRequestedPermission();
        pay.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // After the denial a dialog explains the need for storage, and confirming it opens the app
        // details settings.
        assertTrue(dialogTexts().contains(pay.getString(R.string.need_write_tips)));
        tapInDialog("确定");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Shadows.shadowOf(pay).getNextStartedActivity().getAction());
    }

    @Test
    public void boughtLotShowsUnderUnpaidAndIsPaidWithAProofPictureForTheSeller() throws Exception {
        AppDriver.login(phone(1));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(waitFor(() -> screenTexts(main).toString().contains("本场拍卖师")));
        Thread.sleep(1100);
        // The more icon of the first session row on home opens that session's lots.
        click(((ViewGroup) main.findViewById(R.id.rv_home_list)).getChildAt(0).findViewById(R.id.iv_home_more));
        // next() is used because the main screen may start system screens before the app's own.
        Activity lots = next();
        assertTrue(waitFor(() -> shows(lots.getWindow().getDecorView(), "翡翠手镯")));
        tap(lots, "翡翠手镯");
        Activity lot = next();
        assertTrue(waitFor(() -> screenTexts(lot).contains("FW0014")));
        tap(lot, "立即购买");
        Activity submit = next();
        assertTrue(waitFor(() -> screenTexts(submit).contains("商品编号：FW0014")));
        Thread.sleep(1100);
        // Submitting the order leads straight to the unpaid order list.
        click(submit.findViewById(R.id.tv_submit_order));
        Activity orders = next();
        assertTrue(orders instanceof PayBillOrderActivity);
        assertTrue(waitFor(() -> pageTexts(orders).containsAll(Arrays.asList("翡翠手镯", "待付款"))));

        tapInRow(orders, "翡翠手镯", "立即付款");
        Activity pay = follow();
        assertTrue(pay instanceof ImmediatePaymentActivity);
        // The payment screen shows the seller's bank transfer details and no WeChat option.
        assertTrue(screenTexts(pay).containsAll(Arrays.asList("￥2980.00", "中国工商银行", "6212260200098765432", "王小明")));
        assertFalse(screenTexts(pay).contains("微信"));

        TextView bank = pay.findViewById(R.id.tv_select_bank);
        int selected = bank.getCurrentTextColor();
        // Copying puts the bank name on the clipboard and must not change the bank text's colour.
        tap(pay, "复制");
        assertEquals("中国工商银行", ((ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(selected, bank.getCurrentTextColor());

        tap(pay, "确认已付款");
        assertEquals("请上传支付结果", lastToast());

        // With both storage permissions granted the add-image tap goes straight to the picker,
        // with no request.
        Shadows.shadowOf(pay.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(pay.findViewById(R.id.iv_add_image));
        Intent pick = Shadows.shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File("stubs/server/img/goods1.png").getAbsoluteFile();
        // The picker's result is a file URI of a test image, delivered as a successful result.
        Shadows.shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(waitFor(() -> pay.findViewById(R.id.iv_update_image).isShown()));

        tap(pay, "确认已付款");
        // A successful confirm finishes the payment screen and shows the toast checked next.
        assertTrue(waitFor(pay::isFinishing));
        assertEquals("提交成功，请等待卖家确认收款", lastToast());
        JsonObject order = backend.Store.find("buyOrders", "goods_name", "翡翠手镯");
        // The buyer's order moves to status 100 and records the phone that paid.
        assertEquals("100", order.get("order_status").getAsString());
        assertEquals(phone(1), order.get("pay_order_phone").getAsString());
        // The sale order linked through _buy belongs to user 2, the seller, and moves to 101.
        JsonObject sale = backend.Store.find("sellOrders", "_buy", order.get("id").getAsInt());
        assertEquals(2, sale.get("_user").getAsInt());
        assertEquals("101", sale.get("order_status").getAsString());
        // Downloads the uploaded picture; its bytes differ from the file picked, so the app
        // uploads a compressed copy.
        try (InputStream in = new URL(NetUtils.getBaseImgUrlPre() + order.get("pay_order_img").getAsString()).openStream()) {
            assertFalse("the compressed picture is uploaded", Arrays.equals(Files.readAllBytes(picture.toPath()), in.readAllBytes()));
        }
        assertTrue(waitFor(() -> !pageTexts(orders).contains("翡翠手镯")));
    }

    @Test
    public void sellerConfirmsTheMoneyArrivedAndTheBuyersOrderIsPaid() throws Exception {
        // A seller reaches the orders awaiting release from the personal center too.
        Activity sales = fromPersonalCenter(phone(2), "待放货");
        assertTrue(sales instanceof MySalesOrderActivity);
        assertTrue(waitFor(() -> shows(sales, "黄花梨手串")));
        click(AppDriver.find(page(sales), "黄花梨手串"));
        Activity details = follow();
        assertTrue(details instanceof MySalesOrderDetailsActivity);
        assertTrue(screenTexts(details).containsAll(Arrays.asList("待放货", "13800000000", "支付凭证", "FW20261218000063")));
        // The buyer's proof picture is shown to the seller.
        assertTrue(details.findViewById(R.id.iv_pay_image).isShown());

        tap(details, "确认收款");
        tapInDialog("确定");
        assertTrue(waitFor(() -> "确认收款成功".equals(lastToast())));
        assertTrue(waitFor(() -> screenTexts(details).contains("已完成")));
        // After the confirm the button is hidden and order 63 moves to status 1.
        assertFalse(details.findViewById(R.id.tv_confirm_receipt).isShown());
        assertEquals("1", status(63));
    }

    @Test
    public void paidOrderReauctionedWithVoltsAfterTheSmsCheck() throws Exception {
        Activity orders = fromPersonalCenter("13600000062", "待转拍");
        assertTrue(waitFor(() -> shows(orders, "蜜蜡吊坠")));
        tapInRow(orders, "蜜蜡吊坠", "转拍");
        // Worked fees: a fee of 49.50 and a service fee of 29.70 make 79.20, all of it covered by
        // volts, so 0.00 is due.
        assertTrue(waitFor(() -> dialogTexts().toString().contains("转拍价：￥1039.50")));
        assertTrue(dialogTexts().toString().contains("手续费：￥49.50\n平台服务费：￥29.70\n伏特抵扣：79.20\n需支付：￥0.00"));
        tapInDialog("确认转拍");
        // The payment dialog shows the split as volts plus cash.
        assertTrue(waitFor(() -> dialogTexts().contains("79.20伏特+0.00元")));
        tapInDialog("确认支付");
        assertTrue(waitFor(() -> dialogTexts().contains("验证码将发送至13600000062")));
        tapInDialog("获取验证码");
        assertTrue(waitFor(() -> dialogTexts().contains("已发送")));
        String code = AppDriver.smsCode("13600000062");
        ((TextView) dialog().findViewById(R.id.et_input)).setText(code.equals("000000") ? "111111" : "000000");
        tapInDialog("确认支付");
        assertTrue(waitFor(() -> dialogTexts().contains("验证码错误")));
        tapInDialog("确定");
        // A wrong code leaves order 64 in status 1.
        assertEquals("1", status(64));

        ((TextView) dialog().findViewById(R.id.et_input)).setText(code);
        tapInDialog("确认支付");
        assertTrue(waitFor(() -> "转拍成功".equals(lastToast())));
        // The right code reauctions the order, status 5.
        assertEquals("5", status(64));
        // The balance ends at 49.30 after 79.20 is deducted, so it held 128.50 before.
        assertEquals("49.30", user(62).get("volt_num").getAsString());
        JsonObject lot = backend.Store.find("goods", "id", 5);
        // The lot gets the reauction price and is tied to user 62.
        assertEquals("1039.50", lot.get("turn_price").getAsString());
        assertEquals("fw0062", lot.get("openid").getAsString());
        assertTrue(waitFor(() -> !pageTexts(orders).contains("蜜蜡吊坠")));
    }

    @Test
    public void reauctionFeesInCashGoToAlipayUnpaidAndAnOrderPastTheCapIsDecomposed() throws Exception {
        Activity orders = fromPersonalCenter("13600000062", "待转拍");
        assertTrue(waitFor(() -> shows(orders, "南红玛瑙手镯")));
        // Cash due is fees minus the smaller of balance and fees: 100.00 volts leave 66.40 to pay,
        // 200.00 leave 0.00. The balance is read now, since another test may have spent volts.
        BigDecimal fees = new BigDecimal("166.40");
        String cash = fees.subtract(user(62).get("volt_num").getAsBigDecimal().min(fees)).toPlainString();
        tapInRow(orders, "南红玛瑙手镯", "转拍");
        assertTrue(waitFor(() -> dialogTexts().toString().contains("需支付：￥" + cash)));
        tapInDialog("确认转拍");
        // With cash due the dialog offers two payment methods.
        assertTrue(waitFor(() -> dialogTexts().containsAll(Arrays.asList("微信支付", "支付宝支付"))));
        tapInDialog("确认支付");
        assertTrue(waitFor(() -> "支付失败".equals(lastToast())));
        assertEquals("1", status(65));
        // The failed payment leaves order 65 in status 1 and a payments row for the cash amount,
        // marked unpaid.
        JsonObject payment = backend.Store.find("payments", "_order", 65);
        assertEquals(cash, payment.get("amount").getAsString());
        assertFalse(payment.get("paid").getAsBoolean());
        // The payment dialog is closed so the next row can be tapped.
        click(dialog().findViewById(R.id.iv_cancel));

        // No wait is needed: the list has already loaded.
        assertTrue(shows(orders, "端砚"));
        tapInRow(orders, "端砚", "转拍");
        // An order past the cap offers decomposition instead; it moves to status 8 and the user's
        // new_integral becomes 19800.00.
        assertTrue(waitFor(() -> dialogTexts().toString().contains("此拍品已达转拍上限价格")));
        tapInDialog("分解");
        assertTrue(dialogTexts().contains("确认分解订单吗?"));
        tapInDialog("确定");
        assertTrue(waitFor(() -> "分解成功".equals(lastToast())));
        assertEquals("8", status(66));
        assertEquals("19800.00", user(62).get("new_integral").getAsString());
    }

    @Test
    public void reauctionWithoutReceivingInfoLeadsToThePaymentMethods() throws Exception {
        Activity orders = fromPersonalCenter("13600000061", "待转拍");
        assertTrue(waitFor(() -> shows(orders, "手工银杯")));
        tapInRow(orders, "手工银杯", "转拍");
        // Without receiving info the reauction tap opens the payment methods screen and leaves the
        // order in status 1.
        assertTrue(follow() instanceof PaymentMethodsActivity);
        assertEquals("1", status(69));
    }

    @Test
    public void anUnsignedUserSignsTheAgreementOnTheServersPageToReauction() throws Exception {
        Activity orders = fromPersonalCenter(phone(2), "待转拍");
        assertTrue(waitFor(() -> shows(orders, "寿山石印章")));
        tapInRow(orders, "寿山石印章", "转拍");
        Activity web = follow();
        assertTrue(web instanceof WebActivity);
        assertTrue(screenTexts(web).contains("签约"));
        String link = web.getIntent().getStringExtra("link");
        // The signing page is the server's, opened with the user id in the query.
        assertEquals(NetUtils.getBaseUrl() + "mobile/signpageapp?userId=2", link);
        try (InputStream in = new URL(link).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page.contains("委托转拍协议") && page.contains("action=\"sign\""));
        }
        // Posts the signing form as the page would, with the user id and an encoded name.
        HttpURLConnection form = (HttpURLConnection) new URL(NetUtils.getBaseUrl() + "mobile/sign").openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write(("userId=2&name=" + URLEncoder.encode("王小明", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("签约成功"));
        assertEquals(1, user(2).get("is_sign").getAsInt());

        // Reopens the order list through the router on the tab of index 3, where the row is found
        // again.
        ARouter.getInstance().build("/mine/order/PayBillOrderActivity").withInt("indexPage", 3).navigation();
        Activity again = follow();
        assertTrue(waitFor(() -> shows(again, "寿山石印章")));
        tapInRow(again, "寿山石印章", "转拍");
        // Once signed, the same tap opens the confirmation dialog rather than the signing page.
        assertTrue(waitFor(() -> dialogTexts().contains("确认转拍")));
    }

    @Test
    public void paidOrderPickedUpToAChosenAddressAndAShippedOneReceived() throws Exception {
        Activity orders = fromPersonalCenter(phone(1), "待转拍");
        assertTrue(waitFor(() -> shows(orders, "铜鎏金香炉")));
        tapInRow(orders, "铜鎏金香炉", "立即提货");
        Activity pickUp = follow();
        assertTrue(pickUp instanceof SubmitPickUpGoodsDetailActivity);
        // The pickup screen starts with the user's default address and the order's goods and
        // price.
        assertTrue(screenTexts(pickUp).containsAll(Arrays.asList("张伟     13800000000", "地址：北京市北京市海淀区中关村大街 1 号", "铜鎏金香炉", "￥1320.00")));
        // Tapping the address line opens the address list, and picking one returns and updates the
        // line.
        tap(pickUp, "张伟     13800000000");
        Activity addresses = follow();
        assertTrue(waitFor(() -> screenTexts(addresses).contains("上海市上海市浦东新区世纪大道 100 号")));
        tap(addresses, "上海市上海市浦东新区世纪大道 100 号");
        assertTrue(screenTexts(pickUp).contains("地址：上海市上海市浦东新区世纪大道 100 号"));
        tap(pickUp, "提交提货");
        assertTrue(waitFor(pickUp::isFinishing));
        assertEquals("提货成功，等待发货", lastToast());
        // Pickup order 67 moves to status 2 and stores the chosen address.
        JsonObject picked = backend.Store.find("pickupOrders", "id", 67);
        assertEquals("2", picked.get("order_status").getAsString());
        assertEquals("上海市上海市浦东新区世纪大道 100 号", picked.get("address").getAsString());

        // A new main screen reaches the pickup order list through the personal center.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        tap(main, "我的");
        tap(main, "提货订单");
        Activity pickUps = follow();
        assertTrue(pickUps instanceof PickUpOrderActivity);
        assertTrue(waitFor(() -> shows(pickUps, "铜鎏金香炉")));
        // No wait: the list loaded before the previous check passed.
        assertTrue(shows(pickUps, "明前龙井 250g"));
        tapInRow(pickUps, "明前龙井 250g", "确认收货");
        tapInDialog("确定");
        assertTrue(waitFor(() -> "确认收货成功".equals(lastToast())));
        // Confirming receipt of shipped order 60 sets status 4.
        assertEquals("4", status(60));
        tapInRow(pickUps, "明前龙井 250g", "查看详情");
        Activity details = follow();
        assertTrue(details instanceof PickUpOrderDetailsActivity);
        assertTrue(screenTexts(details).containsAll(Arrays.asList("已完成", "顺丰速运 SF1400000060", "北京市北京市海淀区中关村大街 1 号")));
    }

    @Test
    public void returnedSalesListedByTheirReturnsStatusWithTheRefund() throws Exception {
        AppDriver.login(phone(2));
        // mainEntry opens the returns list from the 我的 tab.
        Activity returns = AppDriver.mainEntry("我的", "回收退回");
        assertTrue(waitFor(() -> pageTexts(returns).containsAll(Arrays.asList("景德镇青花瓷瓶", "审核中", "明前龙井 250g", "已完成"))));
        assertTrue(pageTexts(returns).contains("退款金额：￥2200.00"));
        // The 审核中 tab shows only the return under review.
        tap(returns, "审核中");
        assertTrue(waitFor(() -> pageTexts(returns).contains("景德镇青花瓷瓶") && !pageTexts(returns).contains("明前龙井 250g")));
        click(AppDriver.find(page(returns), "景德镇青花瓷瓶"));
        Activity details = follow();
        assertTrue(details instanceof ReturnOrderDetailsActivity);
        assertTrue(screenTexts(details).containsAll(Arrays.asList("审核中", "退款金额", "￥2200.00", "FW20261218001064")));
    }
}
