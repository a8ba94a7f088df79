/*
 * Shows the bank, card number and holder name stored for the current user, with a button that
 * opens the card binding screen.
 */
package com.sellalio.fuwan.ui.mine.authentication;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.UserInfoManager;

/**
 * 修改银行卡绑定: the bound card of the stored user (its caller has just loaded it). Changing
 * it binds a new card on the binding screen, which replaces this one; the caller reloads on return.
 */
@Route(path = "/mine/authentication/UpdateBankCardBindingActivity")
public class UpdateBankCardBindingActivity extends BaseActivity<IBasePresenter, IBaseView> {
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_bank_username)
    TextView tvBankUsername;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_update_bank_card_binding);
        ButterKnife.bind(this);
        setTitleText("银行卡");
        // The values come from the user held by UserInfoManager; no request is made here, so the
        // screen shows whatever was last stored.
        LoginEntity user = UserInfoManager.getUser();
        tvBankName.setText(user.bankAcctType);
        tvBankCard.setText(user.cardId);
        tvBankUsername.setText(user.cardName);
        tvSubmit.setOnClickListener(v -> {
            // Finishing right after navigating removes this screen from the back stack, so leaving
            // the binding screen returns to the screen that opened this one.
            ARouter.getInstance().build("/mine/authentication/BankCardBindingActivity").withInt("type", 1).navigation();
            finish();
        });
    }

    @Override
    protected Class<IBasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return null;
    }
}
