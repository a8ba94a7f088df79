/*
 * Runs the registration screen: it collects a mobile number, an SMS code, a password and an
 * optional invite code, then submits them through NewRegisteredPresenter. Results come back
 * through the INewRegisteredView callbacks: setSmsCode starts a 60 s lockout on the code button,
 * failSmsCode shows the message, and loginSuccess routes on isRegister. The isAgreement flag is
 * shared by the checkbox row, the agreement link and the register tap. Unlike the login screen,
 * every check happens here before the presenter is called, and the first failing check shows a
 * toast and returns.
 */
package com.sellalio.fuwan.ui;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.uitls.ActivityTack;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.common.uitls.StatusBarUtil;
import com.sellalio.common.widget.bar.QMUIStatusBarHelper;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.LoginInfo;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.NewRegisteredPresenter;
import com.sellalio.fuwan.utils.EncryptionUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.utils.ValidatorString;
import com.sellalio.fuwan.view.INewRegisteredView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = RoutePath.NewRegisteredActivity)
public class NewRegisteredActivity extends BaseActivity<NewRegisteredPresenter, INewRegisteredView> implements INewRegisteredView {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.ll_go_login)
    LinearLayout llGoLogin;
    /**
     * Holds the latest countdown so that onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;


    /**
     * Starts false and must be true before the register tap goes through. The ll_agreement toggle
     * and the agreement link write it.
     */
    private boolean isAgreement;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_new_registered);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleBarVisiable(false);
        setTopLineGone();
        bindUiStatus(6);
        initAgreement();
        initBtnClick();
        // Underlines the go-to-login text through its paint flags rather than through a span.
        tvGoLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 初始化用户协议
     */
    private void initAgreement() {
        // Without LinkMovementMethod, the ClickableSpan added below would never receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("我已详细阅读并同意");
        builder.append("《用户协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Tapping the link ticks the agreement before opening the page, so reading it
                // counts as consent.
                isAgreement = true;
                ivAgreement.setImageResource(R.drawable.icon_login_agreement);
                ARouter.getInstance()
                        .build("/web/AgreementWebActivity")
                        .withInt("type", 15)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the span's default link colour and drops the underline.
                ds.setColor(ContextCompat.getColor(NewRegisteredActivity.this, R.color.color_9E0C10));
                ds.setUnderlineText(false);
            }
        });
        tvAgreement.setText(builder.create());
    }

    /**
     * 点击事件集合
     */
    private void initBtnClick() {
        // Closes this screen; taps are throttled to one per second like the other buttons.
        addDisposable(RxView.clicks(llGoLogin)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> finish()));

        addDisposable(RxView.clicks(tvGetVerificationCode)
                .throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                        o -> {
                            String mobile = etUserName.getText().toString().trim();
                            // A number that fails the format check never reaches the presenter, so
                            // no code is requested.
                            if (!ValidatorString.isMobile(mobile)) {
                                toast("手机号格式有误");
                                return;
                            }
                            mPresenter.getSmsCode(mobile);
                        }));


        // The checks run in this order: mobile format, non-empty code, non-empty password, then
        // agreement. For example, with a valid number and an empty code, only "验证码不能为空" is shown
        // and the password is never read.
        addDisposable(RxView.clicks(tvRegistered)
                .throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                        o -> {
                            String authMobile = etUserName.getText().toString().trim();
                            if (!ValidatorString.isMobile(authMobile)) {
                                toast("手机号格式有误");
                                return;
                            }
                            String codeMobile = etVerificationCode.getText().toString().trim();
                            if (TextUtils.isEmpty(codeMobile)) {
                                toast("验证码不能为空");
                                return;
                            }
                            // The invite code is not validated, so an empty string is sent when
                            // the field is left blank.
                            String invitedCode = etInviteCode.getText().toString().trim();
                            String pwd = etLoginPwd.getText().toString().trim();
                            if (TextUtils.isEmpty(pwd)) {
                                toast("请输入密码");
                                return;
                            }
                            if (!isAgreement) {
                                toast("请阅读协议");
                                return;
                            }
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.auth_mobile = authMobile;
                            loginInfo.code_mobile = codeMobile;
                            // MD5 is applied first and its output is fed to encryptToSHA. Swapping
                            // the two calls would produce a different value for pwd.
                            loginInfo.pwd = EncryptionUtils.encryptToSHA(EncryptionUtils.MD5(pwd));
                            loginInfo.invited_code = invitedCode;


                            mPresenter.newpromotion(loginInfo);
                        }));
    }

    @OnClick({R.id.ll_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_agreement:
                if (isAgreement) {
                    isAgreement = false;
                    ivAgreement.setImageResource(R.drawable.icon_no_agreement);
                } else {
                    isAgreement = true;
                    ivAgreement.setImageResource(R.drawable.icon_login_agreement);
                }
                break;
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        try {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<NewRegisteredPresenter> getPresenterClass() {
        return NewRegisteredPresenter.class;
    }

    @Override
    protected Class<INewRegisteredView> getViewClass() {
        return INewRegisteredView.class;
    }

    @Override
    public void setSmsCode(String msg) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        toast(String.valueOf(msg));
        mCountDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 1500 ms shows "1s后再次获取". onFinish
                // then restores the label and unlocks the number field.
                tvGetVerificationCode.setText(millisUntilFinished / 1000 + "s后再次获取");
                tvGetVerificationCode.setClickable(false);
                etUserName.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetVerificationCode.setText("获取验证码");
                tvGetVerificationCode.setClickable(true);
                etUserName.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The countdown must not outlive the screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void failSmsCode(String message) {
        // Only shows the message. The code button and the number field are left in whatever state
        // they are in.
        toast(String.valueOf(message));
    }

    @Override
    public void loginSuccess(LoginEntity loginEntity) {
        try {
            // Same routing as the login screen: 1 opens DataVerificationActivity, 3 shows a
            // failure toast, and any other value saves the user.
            if (loginEntity.isRegister == 1) {//身份验证
                ARouter.getInstance().build("/ui/DataVerificationActivity").navigation();
            } else if (loginEntity.isRegister == 3) {
                toast("审核失败,请重新注册");
            } else {
                toast("登入成功");
                EventBus.getDefault().post(new FuWanEvent.LoginEvent(2));
                UserInfoManager.clearUser();
                SharedPreferencesHelper.getInstance().put("userId", loginEntity.id);
                UserInfoManager.updateUser(loginEntity);
                // Unlike the login screen, which removes only itself, this calls popUntilActivity
                // with MainActivity.class.
                ActivityTack.getInstanse().popUntilActivity(MainActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
