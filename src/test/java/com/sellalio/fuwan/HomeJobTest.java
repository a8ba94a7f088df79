/*
 * Drives the home tab of the main screen through Robolectric: banners, the logged-out notice, the
 * tool grid, session rows and their states, buying lots with ticket uses or time cards, and the
 * message icon. Tests tap through local tap and click wrappers that space taps more than a second
 * apart. They reach started screens with open(), wait for loads with waitFor, and check screen
 * texts and rows of backend.Store. home, loggedOutHome, lot and laterLot chain the common routes
 * from the main screen to a lot's details, and order and orders read buyOrders to check what a
 * purchase stored.
 */
package com.sellalio.fuwan;

import static com.sellalio.fuwan.AppDriver.follow;
import static com.sellalio.fuwan.AppDriver.lastToast;
import static com.sellalio.fuwan.AppDriver.screenTexts;
import static com.sellalio.fuwan.AppDriver.settle;
import static com.sellalio.fuwan.AppDriver.texts;
import static com.sellalio.fuwan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.NewLoginActivity;
import com.sellalio.fuwan.ui.good.EarlyGoodDetailsActivity;
import com.sellalio.fuwan.ui.good.EarlyShootingActivity;
import com.sellalio.fuwan.ui.good.SubmitOrderActivity;
import com.sellalio.fuwan.ui.good.decomposition.DecompositionActivity;
import com.sellalio.fuwan.ui.good.electricity.ElectricityActivity;
import com.sellalio.fuwan.ui.message.MessageNotificationListActivity;
import com.sellalio.fuwan.ui.mine.AuctionRulesActivity;
import com.sellalio.fuwan.ui.mine.LatestActivity;
import com.sellalio.fuwan.ui.mine.MyTicketActivity;
import com.sellalio.fuwan.ui.mine.order.PayBillOrderActivity;
import com.sellalio.fuwan.ui.mine.ShareRewardsActivity;
import com.sellalio.fuwan.ui.web.WebActivity;
import com.sellalio.fuwan.ui.web.WebContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class HomeJobTest extends AppTestBase {

    /**
     * The fixed phone user 1 logs in with; unlike noTickets it is not read from the store.
     */
    private static final String USER1 = "13800000000";
    /** User 2 has no ticket uses and no time cards (another test may change its phone). */
    private static String noTickets() {
        return Store.find("users", "id", 2).get("mobile").getAsString();
    }

    /**
     * Time of the last tap in milliseconds on the nanoTime clock, shared by tap and click; it is 0
     * before the first tap.
     */
    private static long lastTap;

    /** Taps as a user does, a second after the last tap: the app drops a second tap within a second (ClickUtils). */
    private static void tap(Activity activity, String text) throws InterruptedException {
        // Waits before tapping and records the time after, so the next tap is spaced from this
        // one's end.
        pause();
        AppDriver.tap(activity, text);
        lastTap = System.nanoTime() / 1000000;
    }

    private static void click(View view) throws InterruptedException {
        pause();
        view.performClick();
        lastTap = System.nanoTime() / 1000000;
        // settle runs the work the click posted before the test goes on.
        settle();
    }

    private static void pause() throws InterruptedException {
        // Sleeps for last tap plus 1100 minus now, never below zero: a tap at 5000 ms seen at 5300
        // waits 800 ms, and at 6200 not at all.
        Thread.sleep(Math.max(0, lastTap + 1100 - System.nanoTime() / 1000000));
    }

    /** The main screen on its home tab once the sessions have come. */
    private static Activity home() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Sessions arrive asynchronously; 本场拍卖师 appears once their rows are bound.
        assertTrue(waitFor(() -> screenTexts(main).toString().contains("本场拍卖师")));
        return main;
    }

    /** The home tab of a logged-out user, once its notice has come and been closed. */
    private static Activity loggedOutHome() throws InterruptedException {
        Activity main = home();
        assertTrue(waitFor(() -> notice() != null));
        // The notice must be closed, or it sits over the taps a test makes next.
        tap(main, "我知道了");
        return main;
    }

    /** The logged-out notice while it shows. */
    private static Dialog notice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so null also means another dialog without
        // common_content came last.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.common_content) != null ? dialog : null;
    }

    /** The screen the app started last, passing over the system screens MainActivity asks for. */
    private static Activity open() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next;
        // Implicit intents without a component are skipped so that follow() gets the app's own
        // screen.
        while ((next = shadowOf(app).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(app).getNextStartedActivity();
        }
        return follow();
    }

    /** Taps the page a banner shows. */
    private static void tapPage(View banner) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll: at a scroll
            // of 720 px, the child whose left is 720.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        settle();
    }

    /** From home, the lots of the running session, then the details of one of them. */
    private static Activity lot(Activity main, String name) throws Exception {
        // The first session row's more icon opens its lots.
        click(((ViewGroup) main.findViewById(R.id.rv_home_list)).getChildAt(0).findViewById(R.id.iv_home_more));
        Activity lots = open();
        assertTrue(waitFor(() -> screenTexts(lots).contains(name)));
        tap(lots, name);
        Activity details = open();
        assertTrue(details instanceof EarlyGoodDetailsActivity);
        assertTrue(waitFor(() -> screenTexts(details).contains(name)));
        return details;
    }

    /** The details of a lot of the session later today, opened from its row on home. */
    private static Activity laterLot(String name) throws Exception {
        Activity main = home();
        // Tapping a lot's name in its home row opens its session's lots.
        tap(main, name);
        Activity lots = open();
        assertTrue(waitFor(() -> screenTexts(lots).contains(name)));
        tap(lots, name);
        Activity details = open();
        assertTrue(waitFor(() -> screenTexts(details).contains(name)));
        return details;
    }

    /** The HTML a text page shows. */
    private static String content(Activity page) {
        // Text pages load their HTML through loadDataWithBaseURL, so the last such call holds what
        // is shown.
        return shadowOf((WebView) page.findViewById(R.id.common_content)).getLastLoadDataWithBaseURL().data;
    }

    /** The user's newest order of the lot. */
    private static JsonObject order(int userId, int goodsId) {
        JsonObject last = null;
        for (JsonObject o : Store.table("buyOrders")) {
            // The last match in table order is kept; rows without goods_id are skipped, and null
            // means no order.
            if (o.get("_user").getAsInt() == userId && o.has("goods_id") && o.get("goods_id").getAsInt() == goodsId) last = o;
        }
        return last;
    }

    private static int orders(int userId) {
        int n = 0;
        for (JsonObject o : Store.table("buyOrders")) {
            // Every buyOrders row must carry _user, or getAsInt fails.
            if (o.get("_user").getAsInt() == userId) n++;
        }
        return n;
    }

    @Test
    public void bannerPagesOpenTheirPagesAndPullToRefreshReloadsBannerAndSessions() throws Exception {
        Activity main = loggedOutHome();
        View banner = main.findViewById(R.id.home_banner);
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        RecyclerView sessions = main.findViewById(R.id.rv_home_list);
        Object row = ((BaseQuickAdapter<?, ?>) sessions.getAdapter()).getData().get(0);
        Object pages = pager.getAdapter();
        AppDriver.pullToRefresh(main.findViewById(R.id.refresh_layout));
        // The first session row is compared by identity, so a reload that builds new rows ends the
        // wait.
        assertTrue(waitFor(() -> ((BaseQuickAdapter<?, ?>) sessions.getAdapter()).getData().get(0) != row));
        assertTrue(screenTexts(main).contains("下拉可以刷新"));
        // The banner gets a new adapter on reload.
        assertNotSame(pages, pager.getAdapter());
        // the logged-out notice is shown once only
        assertNull(notice());

        // The first banner page opens the web page it links to.
        tapPage(banner);
        Activity web = open();
        assertTrue(web instanceof WebActivity);
        assertTrue(screenTexts(web).contains("详情"));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_agreement)).getLastLoadedUrl().endsWith("/h5/notice/2"));

        // Moves to the next page without animation so tapPage finds it at once.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        settle();
        tapPage(banner);
        Activity notice = open();
        assertTrue(notice instanceof WebContentActivity);
        assertTrue(waitFor(() -> screenTexts(notice).contains("拍卖规则")));
        // A positive height shows the title was laid out, not only set.
        assertTrue(notice.findViewById(R.id.tv_title).getHeight() > 0);
        assertTrue(content(notice).contains("每件拍品仅限一人成交"));
    }

    @Test
    public void loggedOutNoticeShowsTheServerNoticeAndLeadsToLogin() throws Exception {
        Activity main = home();
        assertTrue(waitFor(() -> notice() != null));
        Dialog notice = notice();
        WebView content = notice.findViewById(R.id.common_content);
        // The notice's HTML is the server's text.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("伏玩拍卖每日上午、下午、晚间各开一场"));
        tap(main, "去登录");
        assertFalse(notice.isShowing());
        assertTrue(open() instanceof NewLoginActivity);

        // a second home screen shows it again, and logging in closes it
        home();
        // Comparing with the first dialog makes sure the second home showed a new notice.
        assertTrue(waitFor(() -> notice() != null && notice() != notice));
        Dialog again = notice();
        AppDriver.login(USER1);
        // Logging in closes the open notice.
        assertFalse(again.isShowing());
    }

    @Test
    public void toolGridOpensRulesActivitiesAndShareRewardsFromTheServer() throws Exception {
        AppDriver.login(USER1);
        Activity main = home();
        tap(main, "拍卖规则");
        Activity rules = open();
        assertTrue(rules instanceof AuctionRulesActivity);
        assertTrue(waitFor(() -> screenTexts(rules).contains("转拍说明")));
        // The rules list and the latest activities come from the server, each without the other's
        // entries.
        assertFalse(screenTexts(rules).contains("平台公告"));
        tap(rules, "转拍说明");
        Activity rule = open();
        assertTrue(waitFor(() -> screenTexts(rule).contains("转拍说明")));
        assertTrue(content(rule).contains("高于封顶价格的拍品只能分解或提货"));

        tap(main, "最新活动");
        Activity latest = open();
        assertTrue(latest instanceof LatestActivity);
        assertTrue(waitFor(() -> screenTexts(latest).contains("新人专享活动")));
        assertFalse(screenTexts(latest).contains("转拍说明"));

        tap(main, "福气商城");
        assertTrue(open() instanceof DecompositionActivity);

        tap(main, "官方公告");
        Activity rewards = open();
        assertTrue(rewards instanceof ShareRewardsActivity);
        assertTrue(waitFor(() -> screenTexts(rewards).contains("FW8888")));
        // The expected friend count is the users in the store whose _inviter is 1, shown as that
        // number followed by 人.
        long friends = Store.table("users").stream().filter(u -> u.has("_inviter") && u.get("_inviter").getAsInt() == 1).count();
        assertTrue(screenTexts(rewards).contains(friends + "人"));
    }

    @Test
    public void sessionsShowTheirStatesAndOpenTheirLotsUnlessTheMarketIsClosed() throws Exception {
        Activity main = loggedOutHome();
        String shown = screenTexts(main).toString();
        // Every session state appears on the home tab, as do session names with an hour.
        for (String state : new String[]{"抢拍中", "抢拍结束", "已结束", "未开场", "待开场", "休市中"}) {
            assertTrue(state, shown.contains(state));
        }
        assertTrue(shown.matches(".*\\d+点场.*"));

        tap(main, "寿山石印章");
        // A lot of a closed session shows a toast and opens no screen.
        assertEquals("您好，本平台今日休市！", lastToast());
        tap(main, "明前龙井 250g");
        Activity shop = open();
        assertTrue(shop instanceof ElectricityActivity);
        assertTrue(screenTexts(shop).contains("伏玩商城"));

        click(((ViewGroup) main.findViewById(R.id.rv_home_list)).getChildAt(0).findViewById(R.id.iv_home_more));
        Activity lots = open();
        assertTrue(lots instanceof EarlyShootingActivity);
        assertTrue(waitFor(() -> screenTexts(lots).contains("和田玉平安扣")));
        assertTrue(screenTexts(lots).contains("精品上午场"));
        // The lots screen lists only the running session's lots.
        assertFalse(screenTexts(lots).contains("蜜蜡吊坠"));
    }

    @Test
    public void aLotShowsItsImagesAndBuyingItPlacesAnUnpaidOrder() throws Exception {
        AppDriver.login(USER1);
        int before = orders(1);
        Activity main = home();
        Activity details = lot(main, "和田玉平安扣");
        assertTrue(screenTexts(details).contains("FW0001"));
        // Tapping the image banner opens a viewer on the first of three images.
        tapPage(details.findViewById(R.id.good_banner));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1/3"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(details, "立即购买");
        Activity submit = open();
        assertTrue(submit instanceof SubmitOrderActivity);
        assertTrue(waitFor(() -> screenTexts(submit).contains("商品编号：FW0001")));
        assertTrue(screenTexts(submit).contains("共1件 小计：￥1280.00"));
        click(submit.findViewById(R.id.tv_submit_order));
        assertTrue(waitFor(submit::isFinishing));
        // Submitting finishes both the submit and the details screens and opens the unpaid list.
        assertTrue(details.isFinishing());
        Activity unpaid = open();
        assertTrue(unpaid instanceof PayBillOrderActivity);
        assertTrue(waitFor(() -> screenTexts(unpaid).contains("和田玉平安扣")));

        assertEquals(before + 1, orders(1));
        JsonObject order = order(1, 1);
        assertEquals(0, order.get("order_status").getAsInt());
        // The new order is in status 0 at the lot's price.
        assertEquals("1280.00", order.get("turn_price").getAsString());
        Activity again = lot(home(), "和田玉平安扣");
        // Reopened, the lot shows that it is taken and being paid for.
        assertTrue(screenTexts(again).contains("已被抢拍,正在付款"));
    }

    @Test
    public void buyingIsRefusedToTheOwnerToTheLoggedOutToAStaleOrderAndWithoutTicketUses() throws Exception {
        Activity loggedOut = loggedOutHome();
        tap(lot(loggedOut, "黄花梨手串"), "立即购买");
        // Logged out, buying leads to login.
        assertTrue(open() instanceof NewLoginActivity);

        AppDriver.login(USER1);
        Activity main = home();
        // The owner of a lot is refused on its details.
        assertTrue(screenTexts(lot(main, "景德镇青花瓷瓶")).contains("委托人不可以抢拍自己的拍品"));

        // two order screens for one lot: the second submit finds the lot taken (code 1001)
        Activity details = lot(main, "沉香木珠");
        tap(details, "立即购买");
        Activity first = open();
        tap(details, "立即购买");
        Activity second = open();
        assertTrue(waitFor(() -> screenTexts(second).contains("商品编号：FW0013")));
        // The second screen submits first, so the first finds the lot taken.
        click(second.findViewById(R.id.tv_submit_order));
        assertTrue(waitFor(second::isFinishing));
        click(first.findViewById(R.id.tv_submit_order));
        assertTrue(waitFor(() -> "该拍品已被抢拍".equals(lastToast())));

        AppDriver.login(noTickets());
        int ordersBefore = orders(2);
        Activity details2 = lot(home(), "紫砂茶壶");
        tap(details2, "立即购买");
        Activity submit = open();
        assertTrue(waitFor(() -> screenTexts(submit).contains("商品编号：FW0002")));
        click(submit.findViewById(R.id.tv_submit_order));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("次数不足"));
        // Without ticket uses a dialog asks to buy more, no order is added, and its button opens
        // the tickets screen.
        assertEquals(ordersBefore, orders(2));
        tap(submit, "去购买");
        assertTrue(open() instanceof MyTicketActivity);
    }

    @Test
    public void aTimeCardLetsALotOfALaterSessionBeBought() throws Exception {
        AppDriver.login(noTickets());
        Activity noCards = laterLot("端砚");
        // Without time cards a later session's lot shows a toast and a waiting text.
        assertTrue(waitFor(() -> "暂未开场".equals(lastToast())));
        assertTrue(screenTexts(noCards).contains("还未到开拍时间,请耐心等待!"));

        AppDriver.login(USER1);
        Activity details = laterLot("蜜蜡吊坠");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // User 1 is offered one of two time cards; after the purchase one is left.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您拥有2时间卡,确定使用时间卡？"));
        tap(details, "确定");
        Activity submit = open();
        assertTrue(waitFor(() -> screenTexts(submit).contains("商品编号：FW0005")));
        click(submit.findViewById(R.id.tv_submit_order));
        assertTrue(waitFor(submit::isFinishing));
        assertEquals(1, Store.find("users", "id", 1).get("_time_cards").getAsInt());
        assertEquals(0, order(1, 5).get("order_status").getAsInt());
    }

    @Test
    public void theMessageIconOpensTheMessagesOrLogin() throws Exception {
        Activity main = loggedOutHome();
        // Logged out, the message icon leads to login; logged in, to the messages.
        click(main.findViewById(R.id.iv_rewards_message));
        assertTrue(open() instanceof NewLoginActivity);

        AppDriver.login(USER1);
        click(home().findViewById(R.id.iv_rewards_message));
        assertTrue(open() instanceof MessageNotificationListActivity);
    }
}
