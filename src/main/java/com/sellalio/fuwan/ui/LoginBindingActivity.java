/*
 * Collects a real name, ID card number, phone, SMS code, password and optional invite code, and
 * sends them to the presenter's bindMobile once every check in next passes. Tapping the
 * face-recognition row sets isFace and tapping the agreement row toggles isAgreement; next
 * requires both. The presenter reports back through the view methods: setSmsCode starts a
 * 60-second resend countdown, loginSuccess stores the user and returns to MainActivity, and
 * goLogin opens the login screen. The small controls take clicks through ButterKnife, and the next
 * button through a throttled RxView stream.
 */
package com.sellalio.fuwan.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.uitls.ActivityTack;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.AgreementDetailEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.WeChatLoginBindingPresenter;
import com.sellalio.fuwan.utils.EncryptionUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.utils.ValidatorString;
import com.sellalio.fuwan.view.IWeChatLoginBindingView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 登录绑定手机号: binds a phone, with the holder's real name, ID card (checked by face
 * recognition), a password and an optional invite code, to the logged-in account.
 */
@Route(path = RoutePath.LoginBindingActivity)
public class LoginBindingActivity extends BaseActivity<WeChatLoginBindingPresenter, IWeChatLoginBindingView> implements IWeChatLoginBindingView {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_id_card)
    EditText etUserIdCard;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetVerificationCode;
    @BindView(R.id.tv_face_recognition)
    TextView tvFaceRecognition;
    @BindView(R.id.iv_face_recognition)
    ImageView ivFaceRecognition;
    @BindView(R.id.rl_face_recognition)
    RelativeLayout rlFaceRecognition;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Kept so that onDestroy can cancel it; each call to setSmsCode replaces it with a new timer.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Toggled by the agreement row; next refuses to submit while it is false.
     */
    private boolean isAgreement;
    /**
     * Set by tapping the face-recognition row and never cleared in this class; next refuses to
     * submit while it is false.
     */
    private boolean isFace;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_login_binding);
        ButterKnife.bind(this);
        setTitleText("绑定手机号");
        // LinkMovementMethod is what lets the ClickableSpan in the agreement text receive taps;
        // without it the link text would not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(SpannableStringUtils.getBuilder("我已详细阅读并同意").append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build(RoutePath.AgreementWebActivity).withInt("type", 15).navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Colours the link text and removes the underline a clickable span draws
                        // by default.
                        ds.setColor(ContextCompat.getColor(LoginBindingActivity.this, R.color.color_9E0C10));
                        ds.setUnderlineText(false);
                    }
                }).create());
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap submits once.
        addDisposable(RxView.clicks(tvNext).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> next()));
    }

    @OnClick({R.id.tv_get_verification_code, R.id.tv_face_recognition, R.id.rl_face_recognition, R.id.ll_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification_code:
                String mobile = etPhone.getText().toString().trim();
                // The number is checked before any request is made, so nothing is sent for a
                // malformed phone.
                if (!ValidatorString.isMobile(mobile)) {
                    toast("手机号格式有误");
                    return;
                }
                mPresenter.getSmsCode(mobile);
                break;
            case R.id.tv_face_recognition:
            case R.id.rl_face_recognition:
                // Stand-in for the face-recognition service: there is no camera check here.
                isFace = true;
                ivFaceRecognition.setImageResource(R.drawable.icon_login_agreement);
                tvFaceRecognition.setText("已认证");
                break;
            case R.id.ll_agreement:
                isAgreement = !isAgreement;
                ivAgreement.setImageResource(isAgreement ? R.drawable.icon_login_agreement : R.drawable.icon_no_agreement);
                break;
        }
    }

    private void next() {
        String name = etUserName.getText().toString().trim();
        String idCard = etUserIdCard.getText().toString().trim();
        String mobile = etPhone.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();
        // Checks run in this order, and only the first one that fails is toasted: with an empty
        // name and a bad phone, only the name message appears. Face recognition and the agreement
        // are checked last.
        if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
        } else if (TextUtils.isEmpty(idCard)) {
            toast("请输入身份证号");
        } else if (!ValidatorString.isMobile(mobile)) {
            toast("手机号格式有误");
        } else if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            toast("请输入密码");
        } else if (!isFace) {
            toast("请先进行人脸识别");
        } else if (!isAgreement) {
            toast("请阅读协议");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("name", name);
            params.put("idcard", idCard);
            // The password is sent as encryptToSHA applied to the MD5 of the trimmed input, so
            // params never holds the typed text.
            params.put("pwd", EncryptionUtils.encryptToSHA(EncryptionUtils.MD5(pwd)));
            // The invite code is sent trimmed and unchecked, so this key is present even when the
            // field is left blank.
            params.put("yphone", etInviteCode.getText().toString().trim());
            mPresenter.bindMobile(params);
        }
    }

    @Override
    public void agreementDetail(AgreementDetailEntity agreementDetailEntity) {
    }

    @Override
    public void setSmsCode(String msg) {
        // A 60 000 ms timer that ticks every 1 000 ms; the label shows whole seconds left, so 59
        // 000 ms shows 59. While it runs the button is not clickable and the phone field is
        // disabled, which keeps the code tied to the number it was requested for; onFinish
        // restores both.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetVerificationCode.setText(millisUntilFinished / 1000 + "s后再次获取");
                tvGetVerificationCode.setClickable(false);
                etPhone.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvGetVerificationCode.setText("获取验证码");
                tvGetVerificationCode.setClickable(true);
                etPhone.setEnabled(true);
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
    }

    @Override
    public void loginSuccess(LoginEntity loginEntity) {
        // The old cached user is cleared before the new userId and user are stored, and
        // checkIsLogin in EarlyGoodDetailsPresenter needs both a cached user and a non-zero
        // userId. popUntilActivity is then asked to unwind to MainActivity, and finish closes this
        // screen.
        EventBus.getDefault().post(new FuWanEvent.LoginEvent(2));
        UserInfoManager.clearUser();
        SharedPreferencesHelper.getInstance().put("userId", loginEntity.id);
        UserInfoManager.updateUser(loginEntity);
        ActivityTack.getInstanse().popUntilActivity(MainActivity.class);
        finish();
    }

    @Override
    public void bindMobileSuccess(String message) {
        toast(message);
    }

    @Override
    public void bindMobileFail(String message) {
        toast(message);
    }

    @Override
    public void goLogin() {
        // Opens the login screen with page 1 and closes this one, so back does not return here.
        ARouter.getInstance().build(RoutePath.NewLoginActivity).withInt("page", 1).navigation();
        finish();
    }

    @Override
    protected Class<WeChatLoginBindingPresenter> getPresenterClass() {
        // These two classes match the type arguments this activity gives BaseActivity.
        return WeChatLoginBindingPresenter.class;
    }

    @Override
    protected Class<IWeChatLoginBindingView> getViewClass() {
        return IWeChatLoginBindingView.class;
    }
}
