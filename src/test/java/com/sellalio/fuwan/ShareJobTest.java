/*
 * Checks the share-rewards screens against the test backend using an invite network that is built
 * once. loginAsInviter registers an inviter and an invited friend, writes the friend's order
 * straight into the backend's buyOrders table, and caches the inviter's phone and code and the
 * friend's nickname in static fields before logging the inviter in. Tests open screens by tapping
 * text or routing through ARouter, wait for server figures, and compare texts, toasts, clipboard
 * contents, saved files and coupon rows. One test registers its own pair of users, and one runs
 * with no session at all.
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.NewLoginActivity;
import com.sellalio.fuwan.ui.sharerewards.ExclusivePostersActivity;
import com.sellalio.fuwan.ui.sharerewards.InviteFriendsActivity;
import com.sellalio.fuwan.ui.sharerewards.InviteFriendsDetailsActivity;
import com.sellalio.fuwan.ui.sharerewards.InviteReturnsDetailedActivity;
import com.sellalio.fuwan.ui.sharerewards.ResaleIncomeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Share rewards on a network of its own: inviter A, and B who registered with A's code and ordered
 * 紫砂茶壶 (860.00, so A earns 2% = 17.20).
 */
public class ShareJobTest extends AppTestBase {

    /**
     * Null until loginAsInviter first builds the network. Once it is set, later calls only log in
     * again.
     */
    private static String phoneA;
    private static String codeA;
    private static String nameB;

    private static String newPhone() {
        // Builds "134" plus the last eight digits of nanoTime, zero-padded to 11 digits. A
        // remainder of 42 gives 13400000042. Different phones rely on nanoTime changing between
        // calls.
        return String.format("134%08d", System.nanoTime() % 100000000);
    }

    private static JsonObject user(String phone) {
        // Looks up the backend's user row by mobile. Callers read fields from it straight away, so
        // the phone must already be registered.
        return backend.Store.find("users", "mobile", phone);
    }

    /** The buyer's order as the order screens write it (only the fields the returns read). */
    private static void order(String phone, String goods, String price) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_name", goods);
        o.addProperty("turn_price", price);
        // With order_status 0 and created_at set to now, the order falls into today's and this
        // month's figures, which the statistics test relies on.
        o.addProperty("order_status", 0);
        o.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // The buyer's backend id ties the order to the user who placed it.
        o.addProperty("_user", user(phone).get("id").getAsInt());
        backend.Store.table("buyOrders").add(o);
    }

    /** Registers A, then B with A's code, and places B's order; then logs A in. */
    private static void loginAsInviter() throws Exception {
        if (phoneA == null) {
            String a = newPhone();
            AppDriver.register(a, "");
            String b = newPhone();
            // The friend registers with the inviter's code, read from the backend, which makes the
            // friend the inviter's invitee.
            AppDriver.register(b, user(a).get("invitation_code").getAsString());
            order(b, "紫砂茶壶", "860.00");
            phoneA = a;
            // The code and nickname are read only after registering, because the backend assigns
            // them.
            codeA = user(a).get("invitation_code").getAsString();
            nameB = user(b).get("nickname").getAsString();
        }
        AppDriver.login(phoneA);
    }

    /** A long press on the poster, a second after the last one (the screen drops quicker ones). */
    private static void longPress(Activity poster) throws InterruptedException {
        Thread.sleep(1100);
        // No settle follows the long press. The tap that comes next in each test acts on what the
        // press opened.
        poster.findViewById(R.id.iv_poster).performLongClick();
    }

    @Test
    public void myInvitationsShowTheFriendTheirOrdersAndTheReturns() throws Exception {
        loginAsInviter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        tap(main, "我的");
        tap(main, "我的邀请");
        Activity invite = follow();
        assertTrue(invite instanceof InviteFriendsActivity);
        // The inviter's return is awaited because it arrives from the server after the screen
        // opens.
        assertTrue(waitFor(() -> screenTexts(invite).contains("17.20")));
        List<String> texts = screenTexts(invite);
        // screenTexts matches whole entries, so each figure must appear as its own text. On
        // failure, all texts are printed.
        assertTrue(texts.toString(), texts.contains(nameB) && texts.contains("好友下1单") && texts.contains("(1人)"));

        tap(invite, "收益明细");
        Activity returns = follow();
        assertTrue(returns instanceof InviteReturnsDetailedActivity);
        // Each return line joins the friend's nickname and the goods with " · ".
        assertTrue(screenTexts(returns).toString(), screenTexts(returns).contains(nameB + " · 紫砂茶壶"));
        assertTrue(screenTexts(returns).contains("+17.20"));

        tap(invite, "邀请好友");
        assertTrue(follow() instanceof ExclusivePostersActivity);
    }

    @Test
    public void thePosterIsCopiedSavedAndOfferedToWeChat() throws Exception {
        loginAsInviter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        tap(main, "我的");
        // The code sits inside a longer header text, so the joined string is searched instead of
        // whole entries.
        assertTrue(waitFor(() -> screenTexts(main).toString().contains(codeA)));
        main.findViewById(R.id.iv_my_invitation).performClick();
        Activity poster = follow();
        assertTrue(poster instanceof ExclusivePostersActivity);

        longPress(poster);
        tap(poster, "复制链接");
        assertEquals("复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) poster.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link points at the local test server, and its path ends in the inviter's
        // code.
        assertTrue(link, link.startsWith("http://127.0.0.1:") && link.endsWith("/share/poster/" + codeA + ".png"));
        try (InputStream in = new URL(link).openStream()) {
            byte[] head = new byte[4];
            in.read(head);
            // Bytes 1 to 3 of a PNG signature are the ASCII letters PNG. Byte 0 is not ASCII, so
            // it is skipped.
            assertEquals("PNG", new String(head, 1, 3));
        }

        shadowOf(ApplicationProvider.<Application>getApplicationContext())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving needs both the granted permissions and mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        longPress(poster);
        tap(poster, "保存图片");
        assertTrue(waitFor(() -> "保存成功".equals(lastToast())));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "伏玩").listFiles();
        // Exactly one non-empty file must land in the 伏玩 folder.
        assertTrue(saved.length == 1 && saved[0].length() > 0);

        longPress(poster);
        tap(poster, "微信好友");
        // The test device has no WeChat installed, so sharing ends in that toast.
        assertTrue(waitFor(() -> "您还没有安装微信".equals(lastToast())));
    }

    @Test
    public void savingARefusedPermissionOffersTheSettings() throws Exception {
        loginAsInviter();
        // Routes straight to the poster screen by its path, without going through the main screen.
        ARouter.getInstance().build("/sharerewards/ExclusivePostersActivity").navigation();
        Activity poster = follow();
        // No storage permission is granted, and the rationale flag is set for reading. 确定 in the
        // prompt that follows is expected to open the app's settings page.
        shadowOf(poster.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        longPress(poster);
        tap(poster, "保存图片");
        tap(poster, "确定");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity().getAction());
    }

    /** How many invite coupons the phone's user holds on the server. */
    private static long coupons(String phone) {
        int id = user(phone).get("id").getAsInt();
        // Counts the coupon rows whose _user is that user's backend id.
        return backend.Store.table("coupons").stream().filter(o -> o.get("_user").getAsInt() == id).count();
    }

    /** 首页 → 官方公告: the share rewards page, once its figures have come. */
    private static Activity shareRewards() throws Exception {
        Activity rewards = AppDriver.mainEntry("首页", "官方公告");
        // A ￥ anywhere in the joined texts is taken as a sign the figures have loaded.
        assertTrue(waitFor(() -> screenTexts(rewards).toString().contains("￥")));
        return rewards;
    }

    @Test
    public void aReferrersFriendsAreSearchedAndOpened() throws Exception {
        loginAsInviter();
        Activity rewards = shareRewards();
        // The summary shows the code, one friend, one order and the return as whole entries.
        assertTrue(screenTexts(rewards).containsAll(Arrays.asList(codeA, "1人", "1单", "￥17.20")));
        tap(rewards, "邀请好友");
        Activity second = follow();
        assertTrue(screenTexts(second).contains(nameB));
        EditText keyword = second.findViewById(R.id.et_keyword);
        keyword.setText("没有这个人");
        // The search is fired by the keyboard's search action, not by a button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> !screenTexts(second).contains(nameB)));
        // The name with its first two characters dropped still finds the friend, so the search
        // matches part of a name.
        keyword.setText(nameB.substring(2));
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> screenTexts(second).contains(nameB)));

        tap(second, nameB);
        Activity detail = follow();
        assertTrue(detail instanceof InviteFriendsDetailsActivity);
        assertTrue(screenTexts(detail).toString(), screenTexts(detail).contains("为我带来收益：17.20"));
        // The friend has invited nobody, so both of the friend's counts are zero.
        assertTrue(screenTexts(detail).contains("邀请0人，其中0人已下单"));
    }

    @Test
    public void anotherUsersNetworkIsNotShown() throws Exception {
        loginAsInviter();
        // A code that is not the inviter's lists nobody.
        ARouter.getInstance().build("/sharerewards/InviteFriendsSecondActivity").withString("invitationCode", "FW8888").navigation();
        Activity second = follow();
        assertTrue(screenTexts(second).toString(), screenTexts(second).contains("您还没有邀请好友哦"));
        // A detail opened with a value that matches no friend fails to load and offers 重新加载.
        ARouter.getInstance().build("/sharerewards/InviteFriendsDetailsActivity").withString("mobile", "FW6666").navigation();
        Activity detail = follow();
        assertTrue(screenTexts(detail).toString(), screenTexts(detail).contains("重新加载"));
    }

    @Test
    public void theInviteCouponWaitsForAFriendsOrderAndIsTakenOnce() throws Exception {
        String c = newPhone();
        AppDriver.register(c, "");
        String money = "10.00"; // the seed's invite coupon, for one friend's order
        Activity rewards = shareRewards();
        // The new user has no invitee yet, so the coupon reads 无资格.
        assertTrue(screenTexts(rewards).contains("￥" + money + " 无资格"));
        tap(rewards, "激励方案");
        Activity plan = follow();
        assertTrue(screenTexts(plan).toString(), screenTexts(plan).contains("未达成领取条件"));
        // Only a whole entry reading 领取 counts, so the longer condition text does not match. No
        // claim button is shown.
        assertFalse(screenTexts(plan).contains("领取"));

        String d = newPhone();
        AppDriver.register(d, user(c).get("invitation_code").getAsString());
        // The second new user registers with the first one's code and places an order, which meets
        // the condition.
        order(d, "端砚", "1560.00");
        // The first new user is logged in again before the rewards are read.
        AppDriver.login(c);
        Activity ready = shareRewards();
        assertTrue(screenTexts(ready).contains("￥" + money + " 未领取"));
        tap(ready, "激励方案");
        Activity claim = follow();
        assertTrue(screenTexts(claim).contains("未领取"));
        assertEquals("opening the plan claims nothing", 0, coupons(c));
        tap(claim, "领取");
        assertTrue(waitFor(() -> screenTexts(claim).contains("优惠券已领取")));
        // After the claim, the button is gone, so the coupon cannot be taken twice.
        assertFalse(screenTexts(claim).contains("领取"));
        assertTrue(screenTexts(shareRewards()).contains("￥" + money + " 已领取"));
        // One claim leaves exactly one coupon row for that user.
        assertEquals(1, coupons(c));
    }

    @Test
    public void returnsAreCountedByMonthAndByDay() throws Exception {
        loginAsInviter();
        Activity rewards = shareRewards();
        tap(rewards, "奖励统计");
        Activity stats = follow();
        // The current month holds the single reward from the friend's order.
        assertTrue(screenTexts(stats).toString(), screenTexts(stats).contains("+17.20") && screenTexts(stats).contains("奖励1笔"));
        tap(stats, "上一月");
        // The month before has no reward, so it shows 0 rewards and 0.00.
        assertTrue(waitFor(() -> screenTexts(stats).contains("奖励0笔")));
        assertTrue(screenTexts(stats).contains("0.00"));

        tap(rewards, "转售收益");
        Activity income = follow();
        // The order was created now, so its day row is today's date in yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(screenTexts(income).toString(), screenTexts(income).contains(today) && screenTexts(income).contains("好友下单1笔"));
        tap(income, today);
        Activity day = follow();
        assertTrue(day instanceof ResaleIncomeDetailActivity);
        assertTrue(screenTexts(day).contains(nameB + " · 紫砂茶壶"));
    }

    @Test
    public void withoutASessionThePosterAndTheShareRewardsOpenTheLogin() throws Exception {
        // No one is logged in. The route first opens the poster screen, then the login screen.
        ARouter.getInstance().build("/sharerewards/ExclusivePostersActivity").navigation();
        Activity poster = follow();
        assertTrue(follow() instanceof NewLoginActivity);
        // the poster's address never came: saving it fails, and says so
        shadowOf(ApplicationProvider.<Application>getApplicationContext())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        longPress(poster);
        tap(poster, "保存图片");
        // Without a session the poster's address never arrives, so saving fails with a toast.
        assertTrue(waitFor(() -> "保存失败！".equals(lastToast())));
        Activity rewards = AppDriver.mainEntry("首页", "官方公告");
        assertTrue(follow() instanceof NewLoginActivity);
        // The rewards screen opens the login screen without also showing 加载失败.
        assertFalse(screenTexts(rewards).contains("加载失败"));
    }
}
