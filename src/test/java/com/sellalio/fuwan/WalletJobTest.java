/*
 * Tests the wallet features: volt balance and records, volt transfers between two seeded users,
 * ticket purchases, the money wallet with its logs, withdrawals and the withdrawal-center tabs,
 * and the membership level. Each test logs in a seeded user, reaches a screen through the 我的 tab
 * or the router, and compares screen texts with values read from live backend rows. Expected
 * balances are computed with BigDecimal and formatted to two decimals to match the screens. back()
 * stands for returning to a screen so that it reloads; several flows depend on that reload.
 */
package com.sellalio.fuwan;

import static com.sellalio.fuwan.AppDriver.follow;
import static com.sellalio.fuwan.AppDriver.lastToast;
import static com.sellalio.fuwan.AppDriver.screenTexts;
import static com.sellalio.fuwan.AppDriver.tap;
import static com.sellalio.fuwan.AppDriver.type;
import static com.sellalio.fuwan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.mine.MyTicketOrderRecordActivity;
import com.sellalio.fuwan.ui.mine.mywallet.TransferVoltNumActivity;
import com.sellalio.fuwan.ui.mine.mywallet.VoltNumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;
import java.util.List;

public class WalletJobTest extends AppTestBase {

    private static JsonObject user(String phone) {
        // The row is the live backend object, so reads after a server action, such as a ticket
        // purchase, see the new values.
        return backend.Store.find("users", "mobile", phone);
    }

    /** Logs in and opens the 我的 tab of the main screen. */
    private static MainActivity personalCenter(String phone) throws Exception {
        // The login must come before the main screen is built, so the 我的 tab shows the logged-in
        // user.
        AppDriver.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        tap(main, "我的");
        return main;
    }

    /** The user comes back to a screen (the one above it closed): it pauses and resumes. */
    private static void back(Activity activity) {
        // These activities came from follow without a controller, so Activity's own performPause
        // and performResume are called by reflection; "back" is the reason string passed to
        // resume.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        AppDriver.settle();
    }

    @Test
    public void voltRecordsAndATransferSeenFromBothSides() throws Exception {
        // The balance is read before logging in; it is the exact string the volt screen must show.
        String before = user("13800000000").get("volt_num").getAsString();
        MainActivity main = personalCenter("13800000000");
        tap(main, "伏特");
        Activity volt = follow();
        assertTrue(volt instanceof VoltNumActivity);
        assertTrue(waitFor(() -> screenTexts(volt).contains(before) && screenTexts(volt).contains("注册奖励")));

        // With the router in debug mode and the start queue cleared, the 伏特说明 tap may start an
        // activity or show a toast; either is accepted as long as it mentions WebContent.
        ARouter.openDebug();
        ShadowApplication app = shadowOf(ApplicationProvider.<Application>getApplicationContext());
        app.clearNextStartedActivities();
        tap(volt, "伏特说明");
        Intent next = app.getNextStartedActivity();
        assertTrue((next != null ? next.getComponent().getClassName() : lastToast()).contains("WebContent"));

        tap(volt, "转让");
        Activity transfer = follow();
        assertTrue(transfer instanceof TransferVoltNumActivity);
        type(transfer, R.id.et_mobile, "13300000000");
        type(transfer, R.id.et_num, "5");
        tap(transfer, "确认转让");
        assertTrue(waitFor(transfer::isFinishing));
        assertEquals("转让成功", lastToast());
        back(volt);
        // With a balance of 100.00, this gives 95.00; setScale(2) keeps the two decimals the
        // screen shows.
        String after = new BigDecimal(before).subtract(new BigDecimal("5")).setScale(2).toPlainString();
        assertTrue(waitFor(() -> screenTexts(volt).contains(after) && screenTexts(volt).contains("-5.00")));
        // The outgoing-transfer tab lists the receiver's name and masked phone.
        tap(volt, "转让伏特");
        assertTrue(screenTexts(volt).contains("姓名：藏友老李"));
        assertTrue(screenTexts(volt).contains("电话：133****0000"));

        // The receiving user logs in within the same test and must see the incoming +5.00 and the
        // sender's name.
        MainActivity second = personalCenter("13300000000");
        tap(second, "伏特");
        Activity received = follow();
        assertTrue(waitFor(() -> screenTexts(received).contains("+5.00")));
        tap(received, "收到转让");
        assertTrue(screenTexts(received).contains("姓名：伏玩藏家"));
    }

    @Test
    public void transferChecksEachFieldAndTheServerChecksTheReceiverAndTheBalance() throws Exception {
        AppDriver.login("13300000000");
        ARouter.getInstance().build("/ui/mine/mywallet/TransferVoltNumActivity").navigation();
        Activity transfer = follow();
        // The first four checks answer at once with a toast; from the balance check on, the answer
        // needs the server, so those are waited for.
        tap(transfer, "确认转让");
        assertEquals("请输入对方手机号", lastToast());
        type(transfer, R.id.et_mobile, "1380000");
        tap(transfer, "确认转让");
        assertEquals("手机号格式有误", lastToast());
        type(transfer, R.id.et_mobile, "13800000000");
        tap(transfer, "确认转让");
        assertEquals("请输入转让数量", lastToast());
        // Zero counts as no amount and gives the same prompt as an empty field.
        type(transfer, R.id.et_num, "0");
        tap(transfer, "确认转让");
        assertEquals("请输入转让数量", lastToast());
        type(transfer, R.id.et_num, "99999");
        tap(transfer, "确认转让");
        assertTrue(waitFor(() -> "伏特余额不足".equals(lastToast())));
        // The amount is still 99999, yet the answer is the self-transfer message, so the server
        // checks the receiver before the balance; the unknown-user case below shows the same
        // order.
        type(transfer, R.id.et_mobile, "13300000000");
        tap(transfer, "确认转让");
        assertTrue(waitFor(() -> "不能转让给自己".equals(lastToast())));
        type(transfer, R.id.et_mobile, "13611112222");
        tap(transfer, "确认转让");
        assertTrue(waitFor(() -> "该用户不存在".equals(lastToast())));
        // None of the rejected attempts closes the transfer screen.
        assertTrue(!transfer.isFinishing());
    }

    @Test
    public void buyATicketWithVoltThenSeeItInTheOrdersAndTheVoltRecords() throws Exception {
        JsonObject me = user("13800000000");
        String volt = me.get("volt_num").getAsString();
        // _ticket_uses counts the tickets the user holds; a paid purchase adds one.
        int uses = me.get("_ticket_uses").getAsInt();
        MainActivity main = personalCenter("13800000000");
        tap(main, "入场券");
        Activity tickets = follow();
        assertTrue(waitFor(() -> screenTexts(tickets).contains("单次入场券")));
        tap(tickets, "立即抢购");
        // The payment dialog shows the volt option with the current balance in parentheses.
        assertTrue(waitFor(() -> AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "伏特(" + volt + ")") != null));
        tap(tickets, "确认支付");
        assertEquals("请选择支付方式", lastToast());
        // With volt selected, the ticket price of 10.00 is covered by volt, so the order shows 实付款
        // ￥0.00 and the balance drops by 10.
        tap(tickets, "伏特(" + volt + ")");
        tap(tickets, "支付宝支付");
        tap(tickets, "确认支付");
        assertTrue(waitFor(() -> AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "购买成功，确定查看订单吗?") != null));
        assertEquals(uses + 1, me.get("_ticket_uses").getAsInt());
        // With a balance of 120.00, this gives 110.00, the value the volt records must show later.
        String left = new BigDecimal(volt).subtract(new BigDecimal("10")).setScale(2).toPlainString();
        assertEquals(left, me.get("volt_num").getAsString());

        tap(tickets, "确定");
        Activity orders = follow();
        assertTrue(orders instanceof MyTicketOrderRecordActivity);
        assertTrue(waitFor(() -> screenTexts(orders).contains("单次入场券：￥10.00")));
        assertTrue(screenTexts(orders).contains("已支付"));
        assertTrue(screenTexts(orders).contains("伏特：-10.00  实付款：￥0.00"));

        // The main screen is still alive, so tapping 伏特 on it opens the records, which show the
        // purchase and the new balance.
        tap(main, "伏特");
        Activity records = follow();
        assertTrue(waitFor(() -> screenTexts(records).contains("购买单次入场券") && screenTexts(records).contains(left)));
    }

    @Test
    public void ticketsPaidByAlipayOrWeChatStayUnpaid() throws Exception {
        AppDriver.login("13300000000");
        ARouter.getInstance().build("/mine/address/MyTicketActivity").navigation();
        Activity tickets = follow();
        assertTrue(waitFor(() -> screenTexts(tickets).contains("周卡入场券")));
        // Both non-volt methods answer 支付失败 here, and each attempt leaves an unpaid order; the
        // dialog is dismissed and toasts are reset so the next round waits on a fresh message.
        for (String method : new String[]{"支付宝支付", "微信支付"}) {
            tap(tickets, "立即抢购");
            tap(tickets, method);
            tap(tickets, "确认支付");
            assertTrue(waitFor(() -> "支付失败".equals(lastToast())));
            ShadowDialog.getLatestDialog().dismiss();
            ShadowToast.reset();
        }
        // Failed payments add no ticket use.
        assertEquals(0, user("13300000000").get("_ticket_uses").getAsInt());
        tap(tickets, "记录");
        Activity orders = follow();
        assertTrue(waitFor(() -> screenTexts(orders).contains("单次入场券：￥10.00")));
        assertTrue(screenTexts(orders).contains("待支付"));
        // Unpaid orders show no volt deduction and the full price still due.
        assertTrue(screenTexts(orders).contains("伏特：-0.00  实付款：￥10.00"));
    }

    @Test
    public void theWalletOpensFromThePersonalCenterWithBalanceAndBothLogs() throws Exception {
        MainActivity main = personalCenter("13800000000");
        // More than a second passes before the tap; the test relies on this gap.
        Thread.sleep(1100);
        main.findViewById(R.id.ll_my_wallet).performClick();
        Activity wallet = follow();
        // The balance shown must match the user's money field in the backend.
        assertTrue(waitFor(() -> screenTexts(wallet).contains(user("13800000000").get("money").getAsString())));
        assertTrue(waitFor(() -> screenTexts(wallet).contains("订单编号:FW202606010001")));
        assertTrue(screenTexts(wallet).contains("-1280.00元"));
        assertTrue(screenTexts(wallet).contains("+1408.00元"));
        tap(wallet, "余额明细");
        // 余额明细 switches from the order log to the balance log.
        assertTrue(waitFor(() -> screenTexts(wallet).contains("转拍收益") && screenTexts(wallet).contains("+1000.00元")));
    }

    /** The 提现中心 page that lists the requests in the state orderType (-1 审核中, 0 提现中, 1 已成功). */
    private static Fragment fragment(Activity center, int orderType) {
        // Pages are told apart only by their orderType argument; if no page carries the value, an
        // AssertionError names it.
        for (Fragment f : ((FragmentActivity) center).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("orderType") == orderType) return f;
        }
        throw new AssertionError("no page for " + orderType);
    }

    private static List<String> tab(Activity center, int orderType) {
        return AppDriver.texts(fragment(center, orderType).getView());
    }

    @Test
    public void withdrawWithinTheBalanceAndTheMinimumHoldsTheAmount() throws Exception {
        AppDriver.login("13800000000");
        ARouter.getInstance().build("/mine/MyWalletActivity").navigation();
        Activity wallet = follow();
        String balance = user("13800000000").get("money").getAsString();
        assertTrue(waitFor(() -> screenTexts(wallet).contains(balance)));
        tap(wallet, "提现");
        Activity withdraw = follow();
        assertTrue(waitFor(() -> screenTexts(withdraw).contains("可提现余额：￥" + balance)));
        // One more than the balance, for example 501.00 for 500.00, must be refused before any
        // request is sent.
        type(withdraw, R.id.et_money, new BigDecimal(balance).add(BigDecimal.ONE).toPlainString());
        tap(withdraw, "确认提现");
        assertEquals("提现金额不能大于可提现余额", lastToast());
        type(withdraw, R.id.et_money, "50");
        tap(withdraw, "确认提现");
        // 50 is below the 100.00 single-withdrawal minimum.
        assertEquals("单笔提现不能低于100.00元", lastToast());
        type(withdraw, R.id.et_money, "200");
        tap(withdraw, "确认提现");
        assertTrue(waitFor(withdraw::isFinishing));
        assertEquals("提现申请已提交", lastToast());
        String left = new BigDecimal(balance).subtract(new BigDecimal("200")).setScale(2).toPlainString();
        // The amount is held at once: the balance drops by 200 when the request is submitted,
        // before any payout.
        assertEquals(left, user("13800000000").get("money").getAsString());
        assertEquals("200.00", backend.Store.find("withdrawals", "_user", 1).get("money").getAsString());

        back(wallet);
        assertTrue(waitFor(() -> screenTexts(wallet).contains(left)));
        tap(wallet, "余额明细");
        assertTrue(waitFor(() -> screenTexts(wallet).contains("提现申请") && screenTexts(wallet).contains("-200.00元")));
        tap(wallet, "提现");
        // follow() here returns the withdraw screen, on which 提现中心 is tapped.
        tap(follow(), "提现中心");
        Activity center = follow();
        // A new request is listed on the 审核中 page, orderType -1.
        assertTrue(waitFor(() -> tab(center, -1).contains("审核中") && tab(center, -1).contains("￥200.00")));
        tap(center, "已成功");
        assertTrue(waitFor(() -> tab(center, 1).contains("暂无数据")));
        // Backend status 2 is listed on the 已成功 page, orderType 1, so backend status and page
        // number differ.
        backend.Store.find("withdrawals", "_user", 1).addProperty("status", 2); // the operator pays it out
        // Pages do not reload on their own when shown; pull-to-refresh fetches the changed status.
        AppDriver.pullToRefresh(fragment(center, 1).getView().findViewById(R.id.refreshLayout));
        assertTrue(waitFor(() -> tab(center, 1).contains("已成功") && tab(center, 1).contains("￥200.00")));
        tap(center, "审核中");
        AppDriver.pullToRefresh(fragment(center, -1).getView().findViewById(R.id.refreshLayout));
        assertTrue(waitFor(() -> tab(center, -1).contains("暂无数据")));

        // a seeded user who never earned anything has a zero balance to withdraw from
        MainActivity main = personalCenter("13500000051");
        Thread.sleep(1100);
        main.findViewById(R.id.ll_my_wallet).performClick();
        Activity empty = follow();
        tap(empty, "提现");
        Activity none = follow();
        assertTrue(waitFor(() -> screenTexts(none).contains("可提现余额：￥0.00")));
    }

    @Test
    public void theMembershipLevelFollowsThePoints() throws Exception {
        AppDriver.login("13800000000");
        // The points string is cut to a whole number with intValue.
        int points = new BigDecimal(user("13800000000").get("new_integral").getAsString()).intValue();
        Activity level = AppDriver.mainEntry("我的", "会员等级");
        assertTrue(waitFor(() -> screenTexts(level).contains("白银会员")));
        // 5000 is the threshold for the next level: with 1200 points the page reads 再获得3800积分 and
        // 1200/5000.
        assertTrue(screenTexts(level).contains("再获得" + (5000 - points) + "积分可升级为黄金会员"));
        assertTrue(screenTexts(level).contains(points + "/5000"));
        assertTrue(screenTexts(level).contains("20000积分"));
    }
}
