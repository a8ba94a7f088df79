/*
 * Shows the stored user's certified name and ID number with most of their characters replaced by
 * asterisks.
 */
package com.sellalio.fuwan.ui.mine.authentication;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.UserInfoManager;

/**
 * 实名认证信息: the certified name and ID number of the stored user (the authentication centre
 * has just loaded it), partly hidden.
 */
@Route(path = "/mine/authentication/AuthenticationCenterSuccessActivity")
public class AuthenticationCenterSuccessActivity extends BaseActivity<IBasePresenter, IBaseView> {
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_authentication_center_success);
        ButterKnife.bind(this);
        setTitleText("实名认证");
        // Uses the user already held by UserInfoManager; no request is made here.
        LoginEntity user = UserInfoManager.getUser();
        // 张伟 -> 张*, 110101199003074514 -> 1101**********4514
        tvCardName.setText(user.cardName.charAt(0) + user.cardName.substring(1).replaceAll(".", "*"));
        // Keeps the first four characters and everything from index 14 on, with ten asterisks
        // between them; a 15-character number shows four digits, ten asterisks and its last digit,
        // and a number shorter than 14 characters makes substring throw.
        tvIdCard.setText(user.idcard.substring(0, 4) + "**********" + user.idcard.substring(14));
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
