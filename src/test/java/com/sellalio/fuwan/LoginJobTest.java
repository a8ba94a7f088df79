/*
 * Checks SMS login, registration and phone binding under Robolectric, reading the codes the test
 * backend issued through smsCode and the resulting users in backend.Store. Login is reached from
 * MainActivity's personal tab or from NewLoginActivity built alone, and each test relies on the
 * account type seeded for its phone number, such as one under review.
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
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.ui.DataVerificationActivity;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.NewLoginActivity;
import com.sellalio.fuwan.ui.NewRegisteredActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginJobTest extends AppTestBase {

    @Test
    public void logInFromThePersonalCenterWithTheSmsCode() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AppDriver.settle();
        tap(main, "我的");
        tap(main, "登录/注册");
        Activity login = follow();
        assertTrue(login instanceof NewLoginActivity);

        type(login, R.id.et_user_name, "13800000000");
        tap(login, "获取验证码");
        // The countdown text shows the code request was accepted.
        assertTrue(waitFor(() -> screenTexts(login).toString().contains("s后再次获取")));
        // Picks a code sure to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login, R.id.et_verification_code, smsCode("13800000000").equals("000000") ? "111111" : "000000");
        // The agreement is ticked first, so the failure comes from the code alone.
        login.findViewById(R.id.ll_agreement).performClick();
        tap(login, "登录");
        assertTrue(waitFor(() -> "验证码错误".equals(lastToast())));

        type(login, R.id.et_verification_code, smsCode("13800000000"));
        tap(login, "登录");
        assertTrue(waitFor(login::isFinishing));
        assertEquals("登入成功", lastToast());
        // Pausing and resuming MainActivity lets the personal tab show the logged-in state.
        controller.pause().resume();
        assertTrue(waitFor(() -> screenTexts(main).contains("伏玩藏家")));
    }

    @Test
    public void loginChecksPhoneCodeAndAgreementBeforeSending() {
        Activity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Each step corrects the cause of the previous toast, so the checks appear in order: phone
        // format on 获取验证码, then account, code and agreement on 登录. The asserts do not wait, so
        // each toast is raised on the tap itself.
        type(login, R.id.et_user_name, "1380000");
        tap(login, "获取验证码");
        assertEquals("手机号格式有误", lastToast());
        type(login, R.id.et_user_name, "");
        tap(login, "登录");
        assertEquals("请输入个人账号", lastToast());
        type(login, R.id.et_user_name, "13800000000");
        tap(login, "登录");
        assertEquals("请输入登录密码", lastToast());
        type(login, R.id.et_verification_code, "123456");
        tap(login, "登录");
        assertEquals("请阅读协议", lastToast());
    }

    @Test
    public void anAccountUnderReviewOpensTheReviewPage() throws Exception {
        Activity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // This account is under review: login opens the review screen and stores no user.
        type(login, R.id.et_user_name, "13700000000");
        tap(login, "获取验证码");
        type(login, R.id.et_verification_code, smsCode("13700000000"));
        login.findViewById(R.id.ll_agreement).performClick();
        tap(login, "登录");
        assertTrue(follow() instanceof DataVerificationActivity);
        assertEquals(null, UserInfoManager.getUser());
    }

    @Test
    public void registerWithAnInviteCodeLogsTheNewUserIn() throws Exception {
        Activity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        tap(login, "注册");
        Activity register = follow();
        assertTrue(register instanceof NewRegisteredActivity);
        // A fresh 11-digit number each run, from nanoTime modulo 10^8 padded to 8 digits; for
        // example 12345 gives 13500012345.
        String phone = String.format("135%08d", System.nanoTime() % 100000000);
        type(register, R.id.et_user_name, phone);
        // The register checks come in order (code, password, agreement), and each correction
        // reveals the next.
        tap(register, "注册");
        assertEquals("验证码不能为空", lastToast());
        tap(register, "获取验证码");
        type(register, R.id.et_verification_code, smsCode(phone));
        tap(register, "注册");
        assertEquals("请输入密码", lastToast());
        type(register, R.id.et_login_pwd, "secret1");
        tap(register, "注册");
        assertEquals("请阅读协议", lastToast());
        register.findViewById(R.id.ll_agreement).performClick();
        type(register, R.id.et_invite_code, "FW8888");
        tap(register, "注册");
        assertTrue(waitFor(() -> UserInfoManager.getUser() != null));
        // The default nickname takes the last four digits, substring(7) of 11 characters, so
        // 13500012345 gives 用户2345.
        assertEquals("用户" + phone.substring(7), UserInfoManager.getUser().nickname);
        // Invite code FW8888 links the new user to inviter 1.
        assertEquals(1, backend.Store.find("users", "mobile", phone).get("_inviter").getAsInt());
    }

    @Test
    public void bindAPhoneToTheLoggedInAccount() throws Exception {
        AppDriver.login("13900000000");
        ARouter.getInstance().build("/ui/LoginBindingActivity").navigation();
        Activity bind = follow();
        type(bind, R.id.et_user_name, "张三");
        type(bind, R.id.et_user_id_card, "110101199001011234");
        type(bind, R.id.et_phone, "13600000000");
        tap(bind, "获取验证码");
        type(bind, R.id.et_verification_code, smsCode("13600000000"));
        type(bind, R.id.et_password, "secret2");
        bind.findViewById(R.id.ll_agreement).performClick();
        tap(bind, "确认绑定");
        // Binding needs the face check first; after 去认证 the same tap updates the mobile of user 2.
        assertEquals("请先进行人脸识别", lastToast());
        tap(bind, "去认证");
        tap(bind, "确认绑定");
        assertTrue(waitFor(() -> "13600000000".equals(backend.Store.find("users", "id", 2).get("mobile").getAsString())));
        assertEquals("绑定成功", lastToast());
    }
}
