/*
 * Tests the points mall reached by the DecompositionActivity route: redeeming goods against the
 * user's ticket uses and points, tapping submit before the goods details load, and the points
 * record with sign-in and transfers. openItem returns the detail screen, and submit reads its
 * goods number and waits until the submit screen shows the same one before clicking. Expected
 * balances are worked out from store rows read before each action, so the tests do not depend on
 * exact seeded amounts.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.good.SubmitOrderActivity;
import com.sellalio.fuwan.ui.good.decomposition.DecompositionActivity;
import com.sellalio.fuwan.ui.good.decomposition.SubmitDecompositionActivity;
import com.sellalio.fuwan.ui.rightscenter.PointsRecordedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MallJobTest extends AppTestBase {

    /** The home tile 福气商城 opens the mall by this route (NewTabHomeFragmentPresenter's menu). */
    static Activity openItem(String goods) throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        ARouter.getInstance().build("/ui/good/decomposition/DecompositionActivity").navigation();
        Activity mall = follow();
        assertTrue(mall instanceof DecompositionActivity);
        // Waits for the list to load, since tap finds the goods by its exact text.
        assertTrue(waitFor(() -> screenTexts(mall).contains(goods)));
        tap(mall, goods);
        Activity item = follow();
        assertTrue(waitFor(() -> screenTexts(item).contains("立即兑换")));
        return item;
    }

    static Activity submit(Activity item) throws Exception {
        tap(item, "立即兑换");
        Activity submit = follow();
        // Waiting for the same 商品编号 as the detail screen makes sure the submit screen has loaded
        // this goods before the order is placed.
        assertTrue(waitFor(() -> screenTexts(submit).contains("商品编号：" + ((android.widget.TextView) item.findViewById(R.id.tv_goods_num)).getText())));
        submit.findViewById(R.id.tv_submit_order).performClick();
        // Lets the order request finish and its dialog or toast appear before callers check them.
        AppDriver.settle();
        return submit;
    }

    @Test
    public void redeemingNeedsATicketUseThenPaysWithPoints() throws Exception {
        AppDriver.login("13600000072");
        Activity item = openItem("福字青花茶叶罐");
        assertTrue(screenTexts(item).containsAll(Arrays.asList("800.00福气", "景德镇手绘")));
        // The banner's ViewPager sits somewhere inside good_banner, so find searches the tree for
        // it.
        ViewPager pages = find((ViewGroup) item.findViewById(R.id.good_banner));
        pages.getChildAt(0).performClick();
        AppDriver.settle();
        // Tapping the first page opens a dialog whose text includes 1/2.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1/2"));
        ShadowDialog.getLatestDialog().dismiss();

        Activity submit = submit(item);
        Dialog tickets = ShadowDialog.getLatestDialog();
        // User 72 has no ticket uses left, so the ticket dialog offers 去购买 and the 100.00 points
        // are untouched.
        assertTrue(waitFor(() -> AppDriver.texts(tickets.getWindow().getDecorView()).containsAll(Arrays.asList("次数不足", "去购买"))));
        assertEquals("100.00", backend.Store.find("users", "id", 72).get("new_integral").getAsString());

        AppDriver.login("13600000071");
        JsonObject user = backend.Store.find("users", "id", 71);
        String points = user.get("new_integral").getAsString();
        int uses = user.get("_ticket_uses").getAsInt();
        // User 71 redeems goods 73, which takes 1200 points and one ticket use; for example
        // 2000.00 becomes 800.00 after setScale(2).
        submit(openItem("红木福字摆件"));
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("兑换成功")));
        assertEquals(new java.math.BigDecimal(points).subtract(new java.math.BigDecimal("1200")).setScale(2).toPlainString(),
                user.get("new_integral").getAsString());
        assertEquals(uses - 1, user.get("_ticket_uses").getAsInt());
        // The new order row records status 1 and user 71.
        JsonObject order = backend.Store.find("buyOrders", "goods_id", 73);
        assertEquals(1, order.get("order_status").getAsInt());
        assertEquals(71, order.get("_user").getAsInt());
    }

    /** Taps submit while the backend still holds the goods details, then again once they show. */
    private static void tapSubmitEarly(Class<? extends Activity> screen, String goodsId, String name) throws Exception {
        Activity submit;
        // The screen is built and first clicked inside one block locked on backend.Store.class.
        synchronized (backend.Store.class) {
            submit = Robolectric.buildActivity(screen, new Intent().putExtra("goodsId", goodsId)).setup().get();
            submit.findViewById(R.id.tv_submit_order).performClick();
        }
        assertTrue(waitFor(() -> screenTexts(submit).contains(name)));
        Thread.sleep(2100); // past the button's double-tap guard
        // Clearing toasts leaves only what the second tap produces.
        ShadowToast.reset();
        submit.findViewById(R.id.tv_submit_order).performClick();
        AppDriver.settle();
    }

    @Test
    public void submitTappedBeforeTheDetailsArriveWorksOnceTheyDo() throws Exception {
        AppDriver.login("13600000072");
        tapSubmitEarly(SubmitDecompositionActivity.class, "72", "福字青花茶叶罐");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("次数不足")));
        tapSubmitEarly(SubmitOrderActivity.class, "8", "铜鎏金香炉");
        assertTrue(waitFor(() -> lastToast() != null)); // the server refuses the sold lot
    }

    private static ViewPager find(ViewGroup group) {
        // Depth-first search that returns the first ViewPager found, or null when there is none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ViewPager) return (ViewPager) v;
            if (v instanceof ViewGroup && find((ViewGroup) v) != null) return find((ViewGroup) v);
        }
        return null;
    }

    @Test
    public void pointsRecordSignInAndTransfer() throws Exception {
        AppDriver.login("13600000071");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        tap(main, "我的");
        main.findViewById(R.id.ll_integral).performClick();
        Activity record = follow();
        assertTrue(record instanceof PointsRecordedActivity);
        JsonObject me = backend.Store.find("users", "id", 71);
        // Drops the decimals to match the total as the record screen shows it; for example 1234.56
        // becomes 1234.
        String total = me.get("new_integral").getAsString().replaceAll("\\..*", "");
        assertTrue(waitFor(() -> screenTexts(record).containsAll(Arrays.asList(total, "新人注册奖励", "+100.00"))));

        tap(record, "获取积分");
        Activity signIn = follow();
        // Signing in gives 10 points and closes the screen; a second sign-in the same day is
        // refused.
        tap(signIn, "签到领积分");
        assertTrue(waitFor(() -> "签到成功，获得10积分".equals(lastToast())));
        assertTrue(signIn.isFinishing());
        tap(record, "获取积分");
        Activity again = follow();
        tap(again, "签到领积分");
        assertTrue(waitFor(() -> "今日已签到".equals(lastToast())));

        Thread.sleep(1100);
        tap(record, "转赠积分");
        Activity transfer = follow();
        type(transfer, R.id.et_mobile, "13600000072");
        // An amount beyond the balance is refused, so the friend's balance read next is still the
        // starting one.
        type(transfer, R.id.et_num, "99999999");
        tap(transfer, "确认转赠");
        assertTrue(waitFor(() -> "积分不足".equals(lastToast())));
        String friend = backend.Store.find("users", "id", 72).get("new_integral").getAsString();
        type(transfer, R.id.et_num, "50");
        tap(transfer, "确认转赠");
        assertTrue(waitFor(() -> "转赠成功".equals(lastToast())));
        assertTrue(transfer.isFinishing());
        // The friend's balance grows by exactly 50; for example 150.00 becomes 200.00.
        assertEquals(new java.math.BigDecimal(friend).add(new java.math.BigDecimal(50)).setScale(2).toPlainString(),
                backend.Store.find("users", "id", 72).get("new_integral").getAsString());

        // Reopening the record must list the 50-point transfer and the 10-point sign-in.
        main.findViewById(R.id.ll_integral).performClick();
        Activity updated = follow();
        assertTrue(waitFor(() -> screenTexts(updated).containsAll(Arrays.asList("转赠给福气新人", "-50.00", "每日签到", "+10.00"))));
    }
}
