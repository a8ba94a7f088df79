/*
 * Shows the logged-in user's identity and bank card verification states, and routes taps to the
 * matching verification screens. Each onResume calls loadBaseData, which asks the presenter to
 * check the login. The userInfo callback stores the LoginEntity and shows one status label per
 * section, chosen from isShiming and isBank. onClick reads the stored entity, so until userInfo
 * has run, a bank card tap does nothing and the bind action only shows a toast.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.presenter.mine.AuthenticationCenterPresenter;
import com.sellalio.fuwan.view.mine.IAuthenticationCenterView;

/**
 * 认证中心
 */
@Route(path = "/mine/AuthenticationCenterActivity")
public class AuthenticationCenterActivity extends BaseActivity<AuthenticationCenterPresenter, IAuthenticationCenterView>
        implements IAuthenticationCenterView {

    @BindView(R.id.tv_id_card_certification)
    TextView tvIdCardCertification;
    @BindView(R.id.tv_id_card_review)
    TextView tvIdCardReview;
    @BindView(R.id.tv_id_card_creviewed)
    TextView tvIdCardCreviewed;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.tv_bank_card_creview)
    TextView tvBankCardCreview;
    @BindView(R.id.tv_bank_card_review)
    TextView tvBankCardReview;
    @BindView(R.id.tv_bank_card_creviewed)
    TextView tvBankCardCreviewed;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;

    /**
     * Latest user data from userInfo; null until the first callback, which onClick checks before
     * reading it.
     */
    private LoginEntity mLoginEntity;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_authentication_center);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        setTitleText("认证中心");
        // Both rows start unclickable; userInfo makes a row clickable only in its approved state
        // (isShiming 2, isBank 3).
        llIdCard.setClickable(false);
        llBankCard.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The status is reloaded on every resume, so coming back from a verification screen shows
        // the new state.
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.checkLogin();
    }

    @OnClick({R.id.tv_id_card_certification,
            R.id.tv_bank_card_creview,
            R.id.tv_id_card_creviewed,
            R.id.tv_bank_card_creviewed,
            R.id.ll_id_card,
            R.id.ll_bank_card
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_id_card:
            // The row and the approved label open the same identity info screen, with type 1.
            case R.id.tv_id_card_creviewed: {
                // 实名认证信息
                ARouter.getInstance()
                        .build("/mine/authentication/AuthenticationCenterSuccessActivity")
                        .withInt("type", 1)
                        .navigation();
                break;
            }
            case R.id.ll_bank_card:
            case R.id.tv_bank_card_creviewed: {
                // 银行卡认证信息
                if (mLoginEntity != null && mLoginEntity.isBank == 3) {
                    ARouter.getInstance()
                            .build("/mine/authentication/UpdateBankCardBindingActivity")
                            .navigation();
                }
                break;
            }
            case R.id.tv_id_card_certification: {
                // This label is visible for both unverified (0) and rejected (3) identities, so
                // both lead to a new certification.
                ARouter.getInstance()
                        .build("/mine/authentication/NewCertificationNowActivity")
                        .navigation();
                break;
            }
            case R.id.tv_bank_card_creview: {
                // Binding a bank card requires an approved identity (isShiming 2); a null entity
                // counts as not verified.
                if (mLoginEntity == null || mLoginEntity.isShiming != 2) {
                    toast("未实名认证");
                    break;
                }

                ARouter.getInstance()
                        .build("/mine/authentication/BankCardBindingActivity")
                        .withInt("type", 1)
                        .navigation();
                break;
            }
        }
    }

    @Override
    protected Class getPresenterClass() {
        return AuthenticationCenterPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IAuthenticationCenterView.class;
    }

    @Override
    public void userInfo(LoginEntity loginEntity) {
        this.mLoginEntity = loginEntity;

        // All three labels are hidden first, so at most one is visible after the branch; any value
        // outside 0 to 3 leaves all three hidden. Example: isShiming 1 shows only the review
        // label.
        tvIdCardCertification.setVisibility(View.GONE);
        tvIdCardReview.setVisibility(View.GONE);
        tvIdCardCreviewed.setVisibility(View.GONE);

        // 是否认证，0未认证，1审核中，2认证通过，3认证拒绝
        if (loginEntity.isShiming == 0) {
            tvIdCardCertification.setVisibility(View.VISIBLE);
            tvIdCardCertification.setText("未实名");
        } else if (loginEntity.isShiming == 1) {
            tvIdCardReview.setVisibility(View.VISIBLE);
        } else if (loginEntity.isShiming == 2) {
            llIdCard.setClickable(true);
            tvIdCardCreviewed.setVisibility(View.VISIBLE);
        } else if (loginEntity.isShiming == 3) {
            tvIdCardCertification.setVisibility(View.VISIBLE);
            tvIdCardCertification.setText("拒绝");
        }

        // Same pattern as above, but the bank codes differ: 2 means rejected and 3 means approved,
        // the reverse of the identity codes.
        tvBankCardCreview.setVisibility(View.GONE);
        tvBankCardReview.setVisibility(View.GONE);
        tvBankCardCreviewed.setVisibility(View.GONE);

        // 银行卡是否认证，0未认证，1,审核中，2认证拒绝，3认证通过
        if (loginEntity.isBank == 0) {
            tvBankCardCreview.setVisibility(View.VISIBLE);
            tvBankCardCreview.setText("未认证");
        } else if (loginEntity.isBank == 1) {
            tvBankCardReview.setVisibility(View.VISIBLE);
        } else if (loginEntity.isBank == 2) {
            tvBankCardCreview.setVisibility(View.VISIBLE);
            tvBankCardCreview.setText("拒绝");
        } else if (loginEntity.isBank == 3) {
            llBankCard.setClickable(true);
            tvBankCardCreviewed.setVisibility(View.VISIBLE);
        }
    }

}
