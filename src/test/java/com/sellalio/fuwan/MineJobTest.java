/*
 * Drives the app's personal-centre screens end to end under Robolectric against the test backend.
 * Each test logs a user in, opens screens by tapping their visible text or an icon's id, and
 * asserts on screen texts, toasts, started intents and backend rows. The helpers build on one
 * another: mine logs in, lands on the 我的 tab and keeps the main screen's controller in a field, so
 * a test can pause and resume that screen to make it reload after a change made on another screen.
 * click and pick settle the app after acting, so the next assertion sees the result.
 */
package com.sellalio.fuwan;

import static com.sellalio.fuwan.AppDriver.follow;
import static com.sellalio.fuwan.AppDriver.lastToast;
import static com.sellalio.fuwan.AppDriver.screenTexts;
import static com.sellalio.fuwan.AppDriver.smsCode;
import static com.sellalio.fuwan.AppDriver.tap;
import static com.sellalio.fuwan.AppDriver.type;
import static com.sellalio.fuwan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.NewLoginActivity;
import com.sellalio.fuwan.ui.message.MessageDetailsActivity;
import com.sellalio.fuwan.ui.message.MessageNotificationActivity;
import com.sellalio.fuwan.ui.message.MessageNotificationListActivity;
import com.sellalio.fuwan.ui.mine.AuthenticationCenterActivity;
import com.sellalio.fuwan.ui.mine.HelpCenterActivity;
import com.sellalio.fuwan.ui.mine.SettingActivity;
import com.sellalio.fuwan.ui.mine.authentication.AuthenticationCenterSuccessActivity;
import com.sellalio.fuwan.ui.mine.authentication.BankCardBindingActivity;
import com.sellalio.fuwan.ui.mine.authentication.NewCertificationNowActivity;
import com.sellalio.fuwan.ui.mine.authentication.UpdateBankCardBindingActivity;
import com.sellalio.fuwan.ui.mine.setting.MyInfoActivity;
import com.sellalio.fuwan.ui.mine.setting.PaymentMethodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class MineJobTest extends AppTestBase {

    /**
     * Set by mine and used by tests that pause and resume the main screen. Tests that build
     * MainActivity themselves do not touch it, so it may still hold an earlier screen.
     */
    private ActivityController<MainActivity> controller;

    /** Logs the phone's user in and opens the 我的 tab of a new main screen. */
    private MainActivity mine(String phone) throws Exception {
        // Logging in before the activity is built gives its first load the session. Settling
        // afterwards lets that load finish before the tab is tapped.
        AppDriver.login(phone);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.settle();
        tap(controller.get(), "我的");
        return controller.get();
    }

    /** Taps an icon (a view without text), a second after the last tap as a user would. */
    private static void click(Activity activity, int id) throws InterruptedException {
        // A wait of 1100 ms keeps each icon tap just over the one second the Javadoc names, and
        // every click call pays this delay.
        Thread.sleep(1100);
        activity.findViewById(id).performClick();
        AppDriver.settle();
    }

    private static Activity open(Activity from, String text, Class<?> expected) throws Exception {
        tap(from, text);
        Activity next = follow();
        // The failure message is the simple name of the screen that did open, so a wrong
        // destination shows up by name.
        assertTrue(next.getClass().getSimpleName(), expected.isInstance(next));
        return next;
    }

    private static String badge(Activity activity, int grid, int position) {
        // getChildAt counts laid-out children, so position matches the item index only while the
        // grid's cells are laid out from its first item.
        View cell = ((RecyclerView) activity.findViewById(grid)).getChildAt(position);
        TextView badge = cell.findViewById(R.id.tv_red_num);
        // A hidden count is returned as "", so "" means the cell shows no badge, not a badge
        // reading zero.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static void pick(int item) {
        // Always reads the newest dialog. Two picks in a row therefore act first on the chooser
        // the click opened and then on the one the first pick opened, as with province then city.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row's position is also passed as its id.
        list.performItemClick(list.getChildAt(item), item, item);
        AppDriver.settle();
    }

    @Test
    public void personalCenterShowsTheUsersFiguresAndBadgesAndOpensItsScreens() throws Exception {
        MainActivity main = mine("13500000051");
        // The nickname is awaited because the header's figures come from the server. Once it
        // shows, the other header texts are read without waiting.
        assertTrue(waitFor(() -> screenTexts(main).contains("收藏家老李")));
        assertTrue(screenTexts(main).containsAll(Arrays.asList(
                "邀请码：FW5151", "66.60", "880.00", "入场券到期时间:2027-03-31 23:59:59")));
        // the header draws its three lines whole, inside its padding
        View header = main.findViewById(R.id.ll_go_login), line = main.findViewById(R.id.ll_invite_number);
        // Adding the parent's top to the line's bottom gives the line's lower edge in the header's
        // coordinates, on the assumption that the parent sits directly in the header. It must end
        // above the header's bottom padding.
        assertTrue(((View) line.getParent()).getTop() + line.getBottom() <= header.getHeight() - header.getPaddingBottom());
        // the server counts the user's orders: 2 unpaid, 1 to confirm; 1 for sale, 1 to release; 3 pick-ups
        assertTrue(waitFor(() -> "2".equals(badge(main, R.id.rv_my_order, 0))));
        assertEquals("1", badge(main, R.id.rv_my_order, 1));
        // The third order cell has nothing to count and so shows no badge.
        assertEquals("", badge(main, R.id.rv_my_order, 2));
        assertEquals("1", badge(main, R.id.rv_my_sales_list, 0));
        assertEquals("1", badge(main, R.id.rv_my_sales_list, 2));
        assertEquals("3", badge(main, R.id.rv_function_menu, 1));

        tap(main, "复制");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the bare code, without the 邀请码： label the header shows.
        assertEquals("FW5151", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        open(main, "收款设置", PaymentMethodsActivity.class);
        open(main, "认证中心", AuthenticationCenterActivity.class);
        open(main, "客服中心", MessageNotificationActivity.class);
        open(main, "帮助中心", HelpCenterActivity.class);
        // The setting and message entries are icons without text, so they are reached by id rather
        // than by tap.
        click(main, R.id.iv_my_setting);
        assertTrue(follow() instanceof SettingActivity);
        click(main, R.id.iv_my_message);
        assertTrue(follow() instanceof MessageNotificationListActivity);
    }

    @Test
    public void settingsChangeTheNicknameThenLogOut() throws Exception {
        MainActivity main = mine("13500000055");
        assertTrue(waitFor(() -> screenTexts(main).contains("改名用户")));
        click(main, R.id.iv_my_setting);
        Activity setting = follow();
        Activity info = open(setting, "个人信息", MyInfoActivity.class);
        assertTrue(screenTexts(info).containsAll(Arrays.asList("13500000055", "FW5505")));
        // A nickname of a single space is refused with the same toast as an empty one.
        type(info, R.id.et_nickname, " ");
        tap(info, "保存");
        assertEquals("请输入昵称", lastToast());
        type(info, R.id.et_nickname, "拍场新秀");
        tap(info, "保存");
        // Saving goes to the server, so the screen closes only after the reply. The toast is read
        // only once the screen is finishing.
        assertTrue(waitFor(info::isFinishing));
        assertEquals("修改成功", lastToast());
        // Pausing and resuming the main screen makes it reload the header, which is how the new
        // nickname reaches it.
        controller.pause().resume();
        assertTrue(waitFor(() -> screenTexts(main).contains("拍场新秀")));

        // The setting screen is still open after the info screen has finished, so logout is tapped
        // there.
        tap(setting, "退出登录");
        assertTrue(setting.isFinishing());
        controller.pause().resume();
        // No wait is needed: the logged-out header shows straight after the resume.
        assertTrue(screenTexts(main).contains("未登录"));
        // logged out, a personal-centre entry opens the login screen
        open(main, "认证中心", NewLoginActivity.class);
    }

    @Test
    public void cancellingTheAccountRemovesItOnTheServer() throws Exception {
        MainActivity main = mine("13500000056");
        click(main, R.id.iv_my_setting);
        Activity setting = follow();
        tap(setting, "注销账号");
        // 确定 confirms the cancellation prompt that 注销账号 opens.
        tap(setting, "确定");
        assertTrue(waitFor(setting::isFinishing));
        assertEquals("账号已注销", lastToast());
        // Both sides are checked: the local user is gone, and the backend has no row for that
        // mobile.
        assertNull(UserInfoManager.getUser());
        assertNull(backend.Store.find("users", "mobile", "13500000056"));
    }

    @Test
    public void helpCenterListsTheHelpScreens() throws Exception {
        MainActivity main = mine("13500000051");
        Activity help = open(main, "帮助中心", HelpCenterActivity.class);
        assertTrue(screenTexts(help).containsAll(Arrays.asList("拍卖规则", "最新活动", "联系客服")));
        open(help, "联系客服", MessageNotificationActivity.class);
    }

    @Test
    public void realNameCertificationIsCheckedThenShownInTheAuthenticationCenter() throws Exception {
        MainActivity main = mine("13500000052");
        Activity center = open(main, "认证中心", AuthenticationCenterActivity.class);
        assertTrue(waitFor(() -> screenTexts(center).contains("未实名")));
        // The bank-card row is blocked until real-name certification is done, and it says so in a
        // toast.
        tap(center, "未认证");
        assertEquals("未实名认证", lastToast());

        Activity certify = open(center, "未实名", NewCertificationNowActivity.class);
        // The client checks, in order, the name, the ID number's form and face recognition. Each
        // refusal is a toast shown at once, without waiting for a server reply.
        tap(certify, "提交认证");
        assertEquals("请输入真实姓名", lastToast());
        type(certify, R.id.et_card_name, "陈晨");
        // A 17-character number is one short of 18 and is refused by the client.
        type(certify, R.id.et_id_card, "31010119851120123");
        tap(certify, "提交认证");
        assertEquals("请输入正确的身份证号", lastToast());
        type(certify, R.id.et_id_card, "310101198511201236");
        tap(certify, "提交认证");
        assertEquals("请先完成人脸识别", lastToast());
        tap(certify, "点击进行人脸识别");
        // In this environment face recognition passes at once, so submitting now reaches the
        // server.
        assertTrue(screenTexts(certify).contains("人脸识别已通过"));
        // the server checks the check character, the age range and that the ID card is not taken
        type(certify, R.id.et_id_card, "310101198511201235");
        tap(certify, "提交认证");
        assertTrue(waitFor(() -> "身份证号码有误，请核对后重新输入".equals(lastToast())));
        type(certify, R.id.et_id_card, "110101201001011237");
        tap(certify, "提交认证");
        assertTrue(waitFor(() -> "年龄须在18-65岁之间".equals(lastToast())));
        // This number is already certified on another seeded account.
        type(certify, R.id.et_id_card, "110101199003074514");
        tap(certify, "提交认证");
        assertTrue(waitFor(() -> "该身份证已被其他账号认证".equals(lastToast())));
        type(certify, R.id.et_id_card, "310101198511201236");
        tap(certify, "提交认证");
        assertTrue(waitFor(certify::isFinishing));
        assertEquals("实名认证成功", lastToast());

        // A fresh screen re-reads the certification state from the server instead of relying on
        // the old screen.
        Activity reloaded = Robolectric.buildActivity(AuthenticationCenterActivity.class).setup().get();
        assertTrue(waitFor(() -> screenTexts(reloaded).contains("已认证")));
        Activity success = open(reloaded, "已认证", AuthenticationCenterSuccessActivity.class);
        // The name keeps its first character followed by one star. The ID keeps its first four and
        // last four characters with ten stars between them: 4 + 10 + 4 = 18 characters.
        assertTrue(screenTexts(success).containsAll(Arrays.asList("陈*", "3101**********1236")));

        // a seeded certified user's name and ID number are shown the same way
        Activity seeded = open(mine("13600000071"), "认证中心", AuthenticationCenterActivity.class);
        assertTrue(waitFor(() -> screenTexts(seeded).contains("已认证")));
        Activity shown = open(seeded, "已认证", AuthenticationCenterSuccessActivity.class);
        assertTrue(screenTexts(shown).containsAll(Arrays.asList("周*", "3301**********4026")));
    }

    @Test
    public void bindABankCardCheckingEachFieldThenOpenItsChange() throws Exception {
        MainActivity main = mine("13500000053");
        Activity center = open(main, "认证中心", AuthenticationCenterActivity.class);
        assertTrue(waitFor(() -> screenTexts(center).contains("未认证")));
        Activity bind = open(center, "未认证", BankCardBindingActivity.class);
        assertTrue(screenTexts(bind).contains("王芳"));
        // The checks run in form order: bank, province and city, card length, mobile, then code.
        // Each one is tripped in turn.
        tap(bind, "确认绑定");
        assertEquals("请选择开户银行", lastToast());
        click(bind, R.id.tv_bank_name);
        // Row 4 of the bank chooser is expected to be 招商银行.
        pick(4);
        assertTrue(screenTexts(bind).contains("招商银行"));
        tap(bind, "确认绑定");
        assertEquals("请选择开户省市", lastToast());
        click(bind, R.id.tv_province_city);
        // The province chooser is picked first and opens the city chooser, which the second pick
        // answers.
        pick(3);
        pick(1);
        assertTrue(screenTexts(bind).contains("广东省 深圳市"));
        // Fourteen digits is below the 16 to 19 digit range.
        type(bind, R.id.et_bank_card, "62284800123456");
        tap(bind, "确认绑定");
        assertEquals("请输入16-19位银行卡号", lastToast());
        // Nineteen digits passes the length check. The mobile that follows has ten digits and is
        // refused as soon as a code is asked for.
        type(bind, R.id.et_bank_card, "6228480012345678904");
        type(bind, R.id.et_mobile, "1350000005");
        tap(bind, "获取验证码");
        assertEquals("手机号格式有误", lastToast());
        type(bind, R.id.et_mobile, "13500000053");
        tap(bind, "确认绑定");
        // The empty code is reported only once the card and mobile pass the earlier checks.
        assertEquals("验证码不能为空", lastToast());
        tap(bind, "获取验证码");
        assertTrue(waitFor(() -> "验证码已发送".equals(lastToast())));
        type(bind, R.id.et_code, smsCode("13500000053"));
        // a number that fails the card check digit is refused by the server
        tap(bind, "确认绑定");
        assertTrue(waitFor(() -> "银行卡号有误，请核对后重新输入".equals(lastToast())));
        tap(bind, "重新加载");
        // Only the last digit changes, from 4 to 3, which makes the card's check digit pass.
        type(bind, R.id.et_bank_card, "6228480012345678903");
        tap(bind, "确认绑定");
        assertTrue(waitFor(bind::isFinishing));
        assertEquals("绑定成功", lastToast());

        Activity reloaded = Robolectric.buildActivity(AuthenticationCenterActivity.class).setup().get();
        assertTrue(waitFor(() -> screenTexts(reloaded).contains("已绑定")));
        Activity update = open(reloaded, "已绑定", UpdateBankCardBindingActivity.class);
        assertTrue(screenTexts(update).containsAll(Arrays.asList("招商银行", "6228480012345678903", "王芳")));
        open(update, "更换银行卡", BankCardBindingActivity.class);
        // The change screen finishes itself when it opens the binding screen.
        assertTrue(update.isFinishing());
    }

    @Test
    public void uploadAWeChatCodeThatTheServerKeepsAndServes() throws Exception {
        MainActivity main = mine("13500000054");
        Activity methods = open(main, "收款设置", PaymentMethodsActivity.class);
        assertTrue(waitFor(() -> screenTexts(methods).contains("中国建设银行")));
        // Before any upload, the screen shows the user's bound bank, card number and holder.
        assertTrue(screenTexts(methods).containsAll(Arrays.asList("6217000012345678121", "赵敏")));
        uploadWeChatCode(methods);
        assertTrue(waitFor(() -> methods.findViewById(R.id.ll_we_chat).getVisibility() == View.VISIBLE));
        // After a successful upload the code panel is visible and its button reads 编辑 instead of
        // 点击上传.
        assertEquals("编辑", ((TextView) methods.findViewById(R.id.tv_edit_wechat)).getText().toString());

        // a new visit shows the code the server keeps, and the server serves its image
        Activity again = Robolectric.buildActivity(PaymentMethodsActivity.class).setup().get();
        assertTrue(waitFor(() -> again.findViewById(R.id.ll_we_chat).getVisibility() == View.VISIBLE));
        // The stored key is the user's wx_code. Appending it to the image base URL and getting a
        // 200 response with a non-empty body shows that the backend serves the uploaded file.
        String key = UserInfoManager.getUser().wx_code;
        HttpURLConnection image = (HttpURLConnection) new URL(NetUtils.getBaseImgUrlPre() + key).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentLength() > 0);
    }

    @Test
    public void aCodeTheServerRefusesIsNotShownAsSaved() throws Exception {
        MainActivity main = mine("13500000051");
        Activity methods = open(main, "收款设置", PaymentMethodsActivity.class);
        assertTrue(waitFor(() -> screenTexts(methods).contains("中国工商银行")));
        // the session ends before the upload is saved: the server refuses setUserCodeData
        ApplicationProvider.getApplicationContext().getSharedPreferences("common_cookies", Context.MODE_PRIVATE).edit().clear().commit();
        uploadWeChatCode(methods);
        assertTrue(waitFor(() -> "上传失败".equals(lastToast())));
        // A refused save leaves the code panel hidden and the button still reading 点击上传.
        assertEquals(View.GONE, methods.findViewById(R.id.ll_we_chat).getVisibility());
        assertEquals("点击上传", ((TextView) methods.findViewById(R.id.tv_edit_wechat)).getText().toString());
    }

    @Test
    public void theCardButtonWaitsForTheUsersInfo() throws Exception {
        AppDriver.login("13500000051");
        // the session ends: the screen's user info never comes, and 编辑 on the card opens nothing
        ApplicationProvider.getApplicationContext().getSharedPreferences("common_cookies", Context.MODE_PRIVATE).edit().clear().commit();
        ActivityController<PaymentMethodsActivity> methods = Robolectric.buildActivity(PaymentMethodsActivity.class).setup();
        AppDriver.settle();
        ShadowApplication app = shadowOf(ApplicationProvider.<Application>getApplicationContext());
        click(methods.get(), R.id.tv_edit_card);
        // The recorder returns null here because the click started nothing.
        assertNull(app.getNextStartedActivity());
        // logged in again and back on the screen, the same button opens the card's change
        AppDriver.login("13500000051");
        // After the new login, pausing and resuming the screen makes it fetch the user info again.
        methods.pause().resume();
        assertTrue(waitFor(() -> screenTexts(methods.get()).contains("中国工商银行")));
        // Starts recorded earlier are dropped, so the start checked next is the one this click
        // makes.
        app.clearNextStartedActivities();
        click(methods.get(), R.id.tv_edit_card);
        assertTrue(follow() instanceof UpdateBankCardBindingActivity);
    }

    @Test
    public void storageRefusedForGoodOffersTheSettingsInsteadOfAskingAgain() throws Exception {
        AppDriver.login("13500000051");
        Activity methods = Robolectric.buildActivity(PaymentMethodsActivity.class).setup().get();
        AppDriver.settle();
        click(methods, R.id.tv_edit_wechat);
        ShadowActivity.PermissionsRequest asked = shadowOf(methods).getLastRequestedPermission();
        // Request code 2 is the one the screen uses for its storage request, and the answer below
        // reuses it.
        assertEquals(2, asked.requestCode);
        // the user refuses with "don't ask again": the system answers denied, with no rationale
        methods.onRequestPermissionsResult(2, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppDriver.settle();
        // The last request is still the same object, so the denial did not make the screen ask
        // again.
        assertSame(asked, shadowOf(methods).getLastRequestedPermission());
        // Earlier starts are cleared so the next recorded start is the one made by 确定.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).clearNextStartedActivities();
        tap(methods, "确定");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity().getAction());
    }

    /** Picks a picture from the album for the WeChat code and confirms its upload. */
    private static void uploadWeChatCode(Activity methods) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // With storage already granted, 点击上传 skips the permission request and opens the album
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 40 PNG is written to a temp file, so the upload sends actual image
            // bytes.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(methods, "点击上传");
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The picked file's Uri is handed back as the album's result, as if the user had chosen
        // it.
        shadowOf(methods).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the confirmation dialog is showing with its question before confirming,
        // because the result is handled after the call returns.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定上传微信收款码吗？")));
        tap(methods, "确定");
    }

    @Test
    public void messagesFromTheHomeIconPageAndOpenTheirDetails() throws Exception {
        AppDriver.login("13500000051");
        // Built without mine, the main screen stays on its first tab, where the rewards message
        // icon sits.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        click(main, R.id.iv_rewards_message);
        Activity list = follow();
        assertTrue(list instanceof MessageNotificationListActivity);
        assertTrue(waitFor(() -> screenTexts(list).contains("入场券即将到期")));
        RecyclerView rows = list.findViewById(R.id.rv_data);
        // The first page holds 11 rows. Scrolling to the last row loads the next page, which adds
        // one row to make 12.
        assertEquals(11, rows.getAdapter().getItemCount());
        rows.scrollToPosition(10);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 12));
        rows.scrollToPosition(11);
        AppDriver.settle();
        // The added row's text shows only after scrolling down to it.
        assertTrue(screenTexts(list).contains("欢迎加入伏玩"));

        // Scrolling back to the top brings the first message's title onto the screen so it can be
        // tapped.
        rows.scrollToPosition(0);
        AppDriver.settle();
        tap(list, "入场券即将到期");
        Activity detail = follow();
        assertTrue(detail instanceof MessageDetailsActivity);
        assertTrue(waitFor(() -> screenTexts(detail).contains("2026-12-16 09:00:00")));
        assertTrue(screenTexts(detail).contains("入场券即将到期"));
        // A non-zero height shows the title was laid out, not just set.
        assertTrue(detail.findViewById(R.id.tv_title).getHeight() > 0);
    }

    @Test
    public void customerServiceCallsSupportAfterConfirming() throws Exception {
        MainActivity main = mine("13500000051");
        Activity service = open(main, "客服中心", MessageNotificationActivity.class);
        // With CALL_PHONE granted, confirming starts the call intent directly.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(service, "客服电话");
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要拨打010-55550100吗?"));
        tap(service, "确定");
        Intent call = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55550100", call.getDataString());
        // The same screen also leads to the system notice list.
        open(service, "系统通知", MessageNotificationListActivity.class);
    }
}
