/*
 * Personal-info screen that shows avatar, nickname, mobile and invitation code from the locally
 * stored user. It sends an edited nickname through the presenter and closes once
 * editUserDataSuccess is called.
 */
package com.sellalio.fuwan.ui.mine.setting;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.mine.MyInfoPresenter;
import com.sellalio.fuwan.view.mine.IMyInfoView;

/**
 * 个人信息: shows the stored user and saves a new nickname through {@code edituserdata}.
 */
@Route(path = "/mine/setting/MyInfoActivity")
public class MyInfoActivity extends BaseActivity<MyInfoPresenter, IMyInfoView> implements IMyInfoView {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_my_info);
        // Binding has to come before the reads below, since every @BindView field is null until
        // ButterKnife.bind fills it.
        ButterKnife.bind(this);
        setTitleText("个人信息");
        // The screen expects a stored user, and all four fields come from it without any request
        // to the server.
        LoginEntity user = UserInfoManager.getUser();
        HImageLoader.loadHeadImage(this, user.avatar, ivHead);
        etNickname.setText(user.nickname);
        tvMobile.setText(user.mobile);
        tvInviteCode.setText(user.invitationCode);
        tvSave.setOnClickListener(v -> {
            // Trimming means a nickname made only of spaces counts as empty and is refused before
            // any request.
            String nickname = etNickname.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                toast("请输入昵称");
                return;
            }
            mPresenter.editUserData(nickname);
        });
    }

    @Override
    protected Class<MyInfoPresenter> getPresenterClass() {
        return MyInfoPresenter.class;
    }

    @Override
    protected Class<IMyInfoView> getViewClass() {
        return IMyInfoView.class;
    }

    @Override
    public void editUserDataSuccess() {
        // Closing is the only reaction to success; the stored user is not changed here.
        finish();
    }
}
