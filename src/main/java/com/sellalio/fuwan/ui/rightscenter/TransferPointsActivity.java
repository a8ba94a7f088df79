/*
 * Points-transfer form. It reads the recipient's mobile number and the amount, checks that both
 * are non-empty, and hands them to the presenter's myTransfer; bindBaseView then closes the
 * screen.
 */
package com.sellalio.fuwan.ui.rightscenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.presenter.rightscenter.TransferPointsPresenter;
import com.sellalio.fuwan.ui.RoutePath;

import java.util.HashMap;
import java.util.Map;

/**
 * 转赠积分：按手机号转给另一位用户
 */
@Route(path = RoutePath.TransferPointsActivity)
public class TransferPointsActivity extends BaseActivity<TransferPointsPresenter, IBaseView> {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_transfer_points);
        setTitleText("转赠积分");
        EditText etMobile = findViewById(R.id.et_mobile);
        EditText etNum = findViewById(R.id.et_num);
        // The checks run in order, so only the first empty field is reported. Both values are sent
        // as trimmed strings with no further format check.
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String mobile = etMobile.getText().toString().trim();
            String num = etNum.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                toast("请输入对方手机号");
            } else if (TextUtils.isEmpty(num)) {
                toast("请输入转赠积分数量");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("num", num);
                mPresenter.myTransfer(map);
            }
        });
    }

    /**
     * 转赠成功，回到积分记录
     */
    @Override
    public void bindBaseView() {
        // Nothing is refreshed here; closing the screen is the whole of the success handling.
        finish();
    }

    @Override
    protected Class<TransferPointsPresenter> getPresenterClass() {
        return TransferPointsPresenter.class;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        // IBaseView serves as the view type because this screen declares no callbacks of its own.
        return IBaseView.class;
    }
}
