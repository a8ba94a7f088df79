package com.sellalio.fuwan;

import static com.sellalio.fuwan.AppDriver.follow;
import static com.sellalio.fuwan.AppDriver.lastToast;
import static com.sellalio.fuwan.AppDriver.tap;
import static com.sellalio.fuwan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.mine.order.ImmediatePaymentActivity;
import com.sellalio.fuwan.ui.mine.order.MySalesOrderActivity;
import com.sellalio.fuwan.ui.mine.order.MySalesOrderDetailsActivity;
import com.sellalio.fuwan.ui.mine.order.PayBillOrderActivity;
import com.sellalio.fuwan.ui.mine.order.PayBillOrderDetailsActivity;
import com.sellalio.fuwan.ui.mine.setting.PaymentMethodsActivity;
import com.sellalio.fuwan.ui.mine.order.PickUpOrderActivity;
import com.sellalio.fuwan.ui.mine.order.PickUpOrderDetailsActivity;
import com.sellalio.fuwan.ui.mine.order.ReturnOrderDetailsActivity;
import com.sellalio.fuwan.ui.mine.order.SubmitPickUpGoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class AuctionOrderJobTest extends AppTestBase {

    /** Logs in and opens an item of the personal center's grids. */
    private static Activity fromPersonalCenter(String phone, String item) throws Exception {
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
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static List<String> pageTexts(Activity orders) {
        return AppDriver.texts(page(orders));
    }

    /** Taps the first view showing the text on the open tab. */
    private static void tapOnPage(Activity orders, String text) {
        View v = AppDriver.find(page(orders), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        AppDriver.settle();
    }

    private static String status(int order) {
        com.google.gson.JsonObject o = backend.Store.find("buyOrders", "id", order);
        return (o == null ? backend.Store.find("pickupOrders", "id", order) : o).get("order_status").getAsString();
    }

    @Test
    public void unpaidOrdersListedUnderTheirTabAndOneCancelled() throws Exception {
        Activity orders = fromPersonalCenter("13800000000", "待付款");
        assertTrue(orders instanceof PayBillOrderActivity);
        assertTrue(waitFor(() -> pageTexts(orders).contains("紫砂茶壶")));
        assertFalse(pageTexts(orders).contains("端砚"));

        tapInRow(orders, "紫砂茶壶", "取消订单");
        tap(orders, "确定");
        assertTrue(waitFor(() -> "订单已取消".equals(lastToast())));
        assertEquals("13", status(62));
        assertTrue(waitFor(() -> !pageTexts(orders).contains("紫砂茶壶")));

        tap(orders, "已取消");
        assertTrue(waitFor(() -> pageTexts(orders).contains("紫砂茶壶")));
        assertTrue(pageTexts(orders).contains("已取消"));
    }

    @Test
    public void unpaidOrderPaidWithAProofPictureNowWaitsForTheSeller() throws Exception {
        Activity orders = fromPersonalCenter("13800000000", "待付款");
        assertTrue(waitFor(() -> pageTexts(orders).contains("和田玉平安扣")));
        View row = AppDriver.find(page(orders), "和田玉平安扣");
        while (AppDriver.find(row, "立即付款") == null) row = (View) row.getParent();
        AppDriver.find(row, "立即付款").performClick();
        Activity pay = follow();
        assertTrue(pay instanceof ImmediatePaymentActivity);
        List<String> texts = AppDriver.screenTexts(pay);
        assertTrue(texts.containsAll(Arrays.asList("￥1280.00", "中国工商银行", "6212260200098765432", "王小明")));
        assertFalse(texts.contains("微信"));

        TextView bank = pay.findViewById(R.id.tv_select_bank);
        int selected = bank.getCurrentTextColor();
        tap(pay, "复制");
        assertEquals("中国工商银行", ((ClipboardManager) pay.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(selected, bank.getCurrentTextColor());

        tap(pay, "确认已付款");
        assertEquals("请上传支付结果", lastToast());

        Shadows.shadowOf(pay.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        pay.findViewById(R.id.iv_add_image).performClick();
        AppDriver.settle();
        Intent pick = Shadows.shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File("stubs/server/img/goods1.png");
        Shadows.shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture.getAbsoluteFile())));
        assertTrue(waitFor(() -> pay.findViewById(R.id.iv_update_image).isShown()));

        tap(pay, "确认已付款");
        assertTrue(waitFor(pay::isFinishing));
        assertEquals("提交成功，请等待卖家确认收款", lastToast());
        assertEquals("100", status(61));
        com.google.gson.JsonObject order = backend.Store.find("buyOrders", "id", 61);
        assertEquals("13800000000", order.get("pay_order_phone").getAsString());
        byte[] uploaded;
        try (InputStream in = new URL(backend.Backend.class.getName().isEmpty() ? "" : "http://127.0.0.1:18806/img/" + order.get("pay_order_img").getAsString()).openStream()) {
            uploaded = in.readAllBytes();
        }
        assertFalse("the compressed picture is uploaded", Arrays.equals(Files.readAllBytes(picture.toPath()), uploaded));
        assertTrue(waitFor(() -> pageTexts(orders).isEmpty() || !pageTexts(orders).contains("和田玉平安扣")));
    }

    @Test
    public void sellerConfirmsTheMoneyArrivedAndTheBuyersOrderIsPaid() throws Exception {
        Activity sales = fromPersonalCenter("13900000000", "待放货");
        assertTrue(sales instanceof MySalesOrderActivity);
        assertTrue(waitFor(() -> pageTexts(sales).contains("黄花梨手串")));
        assertTrue(pageTexts(sales).contains("确认收款"));
        tapOnPage(sales, "黄花梨手串");
        Activity details = follow();
        assertTrue(details instanceof MySalesOrderDetailsActivity);
        List<String> texts = AppDriver.screenTexts(details);
        assertTrue(texts.containsAll(Arrays.asList("待放货", "13800000000", "支付凭证", "FW20261218000063")));
        assertTrue(details.findViewById(R.id.iv_pay_image).isShown());

        tap(details, "确认收款");
        tap(details, "确定");
        assertTrue(waitFor(() -> "确认收款成功".equals(lastToast())));
        assertTrue(waitFor(() -> AppDriver.screenTexts(details).contains("已完成")));
        assertFalse(details.findViewById(R.id.tv_confirm_receipt).isShown());
        assertEquals("1", status(63));
    }

    /** The view with the id in a showing dialog. */
    private static View inDialog(int id) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        throw new AssertionError("no dialog shows the view");
    }

    private static void typeInDialog(int id, String text) {
        ((TextView) inDialog(id)).setText(text);
    }

    /** Taps the text in the top showing dialog (a dialog can be left under another one). */
    private static void tapInDialog(String text) {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? AppDriver.find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** The texts of the dialog on top. */
    private static List<String> dialogTexts() {
        return AppDriver.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Whether the open tab's list has a row showing the text (scrolling the list to it). */
    private static boolean shows(Activity orders, String text) {
        androidx.recyclerview.widget.RecyclerView list = page(orders).findViewById(R.id.rv_data);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.settle();
            if (pageTexts(orders).contains(text)) return true;
        }
        return false;
    }

    /** Taps the button in the row of the order list's open tab that shows the goods. */
    private static void tapInRow(Activity orders, String goods, String button) {
        View row = AppDriver.find(page(orders), goods);
        while (AppDriver.find(row, button) == null) row = (View) row.getParent();
        AppDriver.find(row, button).performClick();
        AppDriver.settle();
    }

    @Test
    public void paidOrderReauctionedWithVoltsAfterTheSmsCheck() throws Exception {
        Activity orders = fromPersonalCenter("13800000000", "待转拍");
        assertTrue(waitFor(() -> shows(orders, "蜜蜡吊坠")));
        String volts = backend.Store.find("users", "id", 1).get("volt_num").getAsString();
        tapInRow(orders, "蜜蜡吊坠", "转拍");
        assertTrue(waitFor(() -> dialogTexts().toString().contains("转拍价：￥1039.50")));
        assertTrue(dialogTexts().toString().contains("手续费：￥49.50"));
        assertTrue(dialogTexts().toString().contains("平台服务费：￥29.70"));
        assertTrue(dialogTexts().toString().contains("需支付：￥0.00"));
        tapInDialog("确认转拍");
        assertTrue(waitFor(() -> dialogTexts().contains("79.20伏特+0.00元")));
        tapInDialog("确认支付");
        assertTrue(waitFor(() -> dialogTexts().contains("验证码将发送至13800000000")));
        tapInDialog("获取验证码");
        assertTrue(waitFor(() -> dialogTexts().contains("已发送")));
        String code = AppDriver.smsCode("13800000000");
        typeInDialog(R.id.et_input, code.equals("000000") ? "111111" : "000000");
        tapInDialog("确认支付");
        assertTrue(waitFor(() -> dialogTexts().contains("验证码错误")));
        tapInDialog("确定");
        assertEquals("1", status(64));

        typeInDialog(R.id.et_input, code);
        tapInDialog("确认支付");
        assertTrue(waitFor(() -> "转拍成功".equals(lastToast())));
        assertEquals("5", status(64));
        assertEquals(new java.math.BigDecimal(volts).subtract(new java.math.BigDecimal("79.20")).toPlainString(),
                backend.Store.find("users", "id", 1).get("volt_num").getAsString());
        assertEquals("1039.50", backend.Store.find("goods", "id", 5).get("turn_price").getAsString());
        assertTrue(waitFor(() -> !pageTexts(orders).contains("蜜蜡吊坠")));
    }

    @Test
    public void reauctionFeesInCashGoToAlipayUnpaidAndAnOrderPastTheCapIsDecomposed() throws Exception {
        Activity orders = fromPersonalCenter("13800000000", "待转拍");
        assertTrue(waitFor(() -> shows(orders, "南红玛瑙手镯")));
        java.math.BigDecimal volts = backend.Store.find("users", "id", 1).get("volt_num").getAsBigDecimal();
        String cash = new java.math.BigDecimal("166.40").subtract(volts.min(new java.math.BigDecimal("166.40"))).toPlainString();
        tapInRow(orders, "南红玛瑙手镯", "转拍");
        assertTrue(waitFor(() -> dialogTexts().toString().contains("需支付：￥" + cash)));
        tapInDialog("确认转拍");
        assertTrue(waitFor(() -> dialogTexts().containsAll(Arrays.asList("微信支付", "支付宝支付"))));
        tapInDialog("确认支付");
        assertTrue(waitFor(() -> "支付失败".equals(lastToast())));
        assertEquals("1", status(65));
        com.google.gson.JsonObject payment = backend.Store.find("payments", "_order", 65);
        assertEquals(cash, payment.get("amount").getAsString());
        assertFalse(payment.get("paid").getAsBoolean());

        inDialog(R.id.iv_cancel).performClick();
        AppDriver.settle();

        String integral = backend.Store.find("users", "id", 1).get("new_integral").getAsString();
        assertTrue(shows(orders, "端砚"));
        tapInRow(orders, "端砚", "转拍");
        assertTrue(waitFor(() -> dialogTexts().toString().contains("此拍品已达转拍上限价格")));
        tapInDialog("分解");
        assertTrue(dialogTexts().contains("确认分解订单吗?"));
        tapInDialog("确定");
        assertTrue(waitFor(() -> "分解成功".equals(lastToast())));
        assertEquals("8", status(66));
        assertEquals(new java.math.BigDecimal(integral).add(new java.math.BigDecimal("19800")).setScale(2).toPlainString(),
                backend.Store.find("users", "id", 1).get("new_integral").getAsString());
    }

    @Test
    public void paidOrderPickedUpToTheDefaultAddressAndAShippedOneReceived() throws Exception {
        Activity orders = fromPersonalCenter("13800000000", "待转拍");
        assertTrue(waitFor(() -> shows(orders, "铜鎏金香炉")));
        tapInRow(orders, "铜鎏金香炉", "立即提货");
        Activity pickUp = follow();
        assertTrue(pickUp instanceof SubmitPickUpGoodsDetailActivity);
        assertTrue(AppDriver.screenTexts(pickUp).containsAll(Arrays.asList("张伟     13800000000", "地址：北京市北京市海淀区中关村大街 1 号", "铜鎏金香炉", "￥1320.00")));
        tap(pickUp, "张伟     13800000000");
        Activity addresses = follow();
        assertTrue(waitFor(() -> AppDriver.screenTexts(addresses).toString().contains("张芳")));
        AppDriver.tap(addresses, "上海市上海市浦东新区世纪大道 100 号");
        assertTrue(addresses.isFinishing());
        assertTrue(AppDriver.screenTexts(pickUp).contains("地址：上海市上海市浦东新区世纪大道 100 号"));
        tap(pickUp, "提交提货");
        assertTrue(waitFor(pickUp::isFinishing));
        assertEquals("提货成功，等待发货", lastToast());
        com.google.gson.JsonObject picked = backend.Store.find("pickupOrders", "id", 67);
        assertEquals("2", picked.get("order_status").getAsString());
        assertEquals("上海市上海市浦东新区世纪大道 100 号", picked.get("address").getAsString());
        assertTrue(waitFor(() -> !pageTexts(orders).contains("铜鎏金香炉")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        tap(main, "我的");
        tap(main, "提货订单");
        Activity pickUps = follow();
        assertTrue(pickUps instanceof PickUpOrderActivity);
        assertTrue(waitFor(() -> shows(pickUps, "铜鎏金香炉")));
        assertTrue(shows(pickUps, "明前龙井 250g"));
        tapInRow(pickUps, "明前龙井 250g", "确认收货");
        tap(pickUps, "确定");
        assertTrue(waitFor(() -> "确认收货成功".equals(lastToast())));
        assertEquals("4", status(60));
        tapInRow(pickUps, "明前龙井 250g", "查看详情");
        Activity details = follow();
        assertTrue(details instanceof PickUpOrderDetailsActivity);
        assertTrue(AppDriver.screenTexts(details).containsAll(Arrays.asList("已完成", "顺丰速运 SF1400000060", "北京市北京市海淀区中关村大街 1 号")));
    }

    @Test
    public void returnedSalesListedByTheirReturnsStatusWithTheRefund() throws Exception {
        AppDriver.login("13900000000");
        ARouter.getInstance().build("/mine/order/ReturnOrderActivity").navigation();
        Activity returns = follow();
        assertTrue(waitFor(() -> pageTexts(returns).containsAll(Arrays.asList("景德镇青花瓷瓶", "审核中", "明前龙井 250g", "已完成"))));
        assertTrue(pageTexts(returns).toString().contains("退款金额：￥2200.00"));
        tap(returns, "审核中");
        assertTrue(waitFor(() -> pageTexts(returns).contains("景德镇青花瓷瓶") && !pageTexts(returns).contains("明前龙井 250g")));
        tapOnPage(returns, "景德镇青花瓷瓶");
        Activity details = follow();
        assertTrue(details instanceof ReturnOrderDetailsActivity);
        assertTrue(AppDriver.screenTexts(details).containsAll(Arrays.asList("审核中", "退款金额", "￥2200.00", "FW20261218001064")));
    }

    @Test
    public void orderDetailsShowTheStatusAndInfoAndCancelAnUnpaidOrder() throws Exception {
        Activity orders = fromPersonalCenter("13800000000", "待付款");
        assertTrue(waitFor(() -> shows(orders, "寿山石印章")));
        tapOnPage(orders, "寿山石印章");
        Activity details = follow();
        assertTrue(details instanceof PayBillOrderDetailsActivity);
        assertTrue(AppDriver.screenTexts(details).containsAll(Arrays.asList("待付款", "FW20261218000070", "2026-12-18 10:08:00", "￥760.00", "立即付款", "取消订单")));
        tap(details, "取消订单");
        tap(details, "确定");
        assertTrue(waitFor(() -> "订单已取消".equals(lastToast())));
        assertTrue(waitFor(() -> AppDriver.screenTexts(details).contains("已取消")));
        assertFalse(AppDriver.screenTexts(details).contains("立即付款"));
        assertEquals("13", status(70));
    }

    @Test
    public void reauctionWithoutReceivingInfoLeadsToThePaymentMethods() throws Exception {
        Activity orders = fromPersonalCenter("13600000061", "待转拍");
        assertTrue(waitFor(() -> shows(orders, "手工银杯")));
        tapInRow(orders, "手工银杯", "转拍");
        assertTrue(follow() instanceof PaymentMethodsActivity);
        assertEquals("1", status(69));
    }
}
