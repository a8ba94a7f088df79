/*
 * Wires four rows to actions. Two rows open other settings routes. Cancellation asks for
 * confirmation and then calls the presenter. Logout skips the server and runs the same local
 * clear-and-close that a successful cancellation runs.
 */
package com.sellalio.fuwan.ui.mine;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.mine.SettingPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.view.mine.ISettingView;

/**
 * 设置: profile and payment settings, account cancellation and logging out. Both of the last two
 * clear the stored user and go back, so the personal centre shows the logged-out view.
 */
@Route(path = "/mine/SettingActivity")
public class SettingActivity extends BaseActivity<SettingPresenter, ISettingView> implements ISettingView {
    @BindView(R.id.tv_my_info)
    TextView tvMyInfo;
    @BindView(R.id.tv_payment_methods)
    TextView tvPaymentMethods;
    @BindView(R.id.tv_cancel_account)
    TextView tvCancelAccount;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_setting);
        // Binding must follow the content view, so that the four row views exist when they are
        // looked up.
        ButterKnife.bind(this);
        setTitleText("设置");
        // The value 1 is passed to the info screen as the int extra "page"; what it means is up to
        // that screen.
        tvMyInfo.setOnClickListener(v -> ARouter.getInstance().build("/mine/setting/MyInfoActivity").withInt("page", 1).navigation());
        tvPaymentMethods.setOnClickListener(v -> ARouter.getInstance().build("/mine/setting/PaymentMethodsActivity").navigation());
        tvCancelAccount.setOnClickListener(v -> new CustomDialog.Builder(this)
                .setTitle("注销账号")
                .setMessage("注销后账号将无法恢复，确定注销吗？")
                .setNegativeButton("确定", (dialog, which) -> {
                    mPresenter.logoutcancel();
                    // The dialog closes as soon as the request is sent; the screen leaves only
                    // once logoutcancelSuccess is called back.
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show());
        // Logout calls the success callback directly, so no request is sent.
        tvLogout.setOnClickListener(v -> logoutcancelSuccess());
    }

    @Override
    protected Class<SettingPresenter> getPresenterClass() {
        return SettingPresenter.class;
    }

    @Override
    protected Class<ISettingView> getViewClass() {
        return ISettingView.class;
    }

    @Override
    public void logoutcancelSuccess() {
        UserInfoManager.clearUser();
        finish();
    }
}
