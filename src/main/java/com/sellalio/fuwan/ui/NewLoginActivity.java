/*
 * Runs the phone-number login screen: the user enters a mobile number and an SMS code, ticks the
 * agreement, and submits through NewLoginPresenter. The presenter answers through the
 * INewLoginView callbacks setSmsCode, failSmsCode and loginSuccess. The isAgreement flag is shared
 * state: the checkbox row and the agreement link write it, and the login tap reads it. Button taps
 * come through RxView streams throttled to one per second, and each subscription is registered
 * with addDisposable. initViews must set the layout before ButterKnife.bind, because binding looks
 * up views in it.
 */
package com.sellalio.fuwan.ui;

import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.NewLoginPresenter;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.utils.ValidatorString;
import com.sellalio.fuwan.view.INewLoginView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = RoutePath.NewLoginActivity)
public class NewLoginActivity extends BaseActivity<NewLoginPresenter, INewLoginView> implements INewLoginView {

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
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;

    /**
     * Passed unchanged to the presenter on every login tap; nothing in this class changes it.
     */
    public int loginType = 1;
    /**
     * Starts false. The ll_agreement toggle and the agreement link both set it, and the login tap
     * reads it.
     */
    private boolean isAgreement;
    /**
     * Holds the most recent countdown so that onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleBarVisiable(false);
        setTopLineGone();
        bindUiStatus(6);

        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without it
        // the agreement text cannot be clicked.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("我已详细阅读并同意");
        builder.append("《用户协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opening the agreement counts as agreeing: the flag and icon are set before
                // navigating, so the box is already ticked when the user comes back.
                isAgreement = true;
                ivAgreement.setImageResource(R.drawable.icon_login_agreement);
                ARouter.getInstance()
                        .build("/web/AgreementWebActivity")
                        .withInt("type", 15)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces ClickableSpan's default link colour and underline with a plain coloured
                // span.
                ds.setColor(ContextCompat.getColor(NewLoginActivity.this, R.color.color_9E0C10));
                ds.setUnderlineText(false);
            }
        });
        tvAgreement.setText(builder.create());
        initBtnClick();
    }

    /**
     * 点击事件集合
     */
    private void initBtnClick() {
        // throttleFirst passes the first tap and drops the others in the next second. For example,
        // taps at 0.0 s and 0.4 s send one login, and a tap at 1.2 s sends another. Inputs are
        // only trimmed here, and the agreement flag is passed along rather than checked.
        addDisposable(RxView.clicks(tvLogin)
                .throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                        o -> mPresenter.login(etUserName.getText().toString().trim(),
                                etVerificationCode.getText().toString().trim(), loginType, isAgreement)));

        addDisposable(RxView.clicks(tvGetVerificationCode)
                .throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                        o -> {
                            String mobile = etUserName.getText().toString().trim();
                            // A malformed number stops here, so no SMS request is made and no
                            // countdown starts.
                            if (!ValidatorString.isMobile(mobile)) {
                                toast("手机号格式有误");
                                return;
                            }
                            mPresenter.getSmsCode(mobile);
                        }));

        addDisposable(RxView.clicks(tvRegistered)
                .throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                        o -> ARouter.getInstance().build("/ui/NewRegisteredActivity").navigation()));

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        try {
            // A failure to switch the status bar to dark mode is caught and printed, so the screen
            // still opens.
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class<NewLoginPresenter> getPresenterClass() {
        return NewLoginPresenter.class;
    }

    @Override
    protected Class<INewLoginView> getViewClass() {
        return INewLoginView.class;
    }

    @OnClick({R.id.ll_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_agreement:
                // Each tap on the row flips the flag and swaps the icon to match.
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
    public void setSmsCode(String msg) {
        // Runs for 60 s and ticks every 1 s. With millisUntilFinished = 59980 ms the text reads
        // "59s后再次获取". From the first tick on, the button cannot be clicked and the number field
        // is locked, so the code stays tied to the number it was sent to.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        toast(message);
        // Restores the button and the number field so the user can ask for a code again after a
        // failed request.
        tvGetVerificationCode.setText("获取验证码");
        tvGetVerificationCode.setClickable(true);
        etUserName.setEnabled(true);
    }

    @Override
    public void loginSuccess(LoginEntity loginEntity) {
        // Any exception in the branches is caught and only printed; a null loginEntity, for
        // instance, shows no toast.
        try {
            // isRegister picks the outcome: 1 opens DataVerificationActivity, 3 shows a failure
            // toast, and any other value completes the login. Only that last branch stores the
            // user and closes this screen.
            if (loginEntity.isRegister == 1) {//身份验证
                ARouter.getInstance().build("/ui/DataVerificationActivity").navigation();
            } else if (loginEntity.isRegister == 3) {
                toast("审核失败,请重新注册");
            } else {
                toast("登入成功");
                EventBus.getDefault().post(new FuWanEvent.LoginEvent(2));
                // The old user is cleared before the new entity is saved, so data from the two
                // accounts does not mix.
                UserInfoManager.clearUser();
                SharedPreferencesHelper.getInstance().put("userId", loginEntity.id);
                UserInfoManager.updateUser(loginEntity);
                ActivityTack.getInstanse().removeActivityByClass(NewLoginActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
