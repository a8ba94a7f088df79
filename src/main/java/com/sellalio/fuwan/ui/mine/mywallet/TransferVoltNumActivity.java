/*
 * Takes a recipient phone number and an amount of volts, checks both, and sends them to the
 * presenter's voltpass; the screen closes when the presenter calls bindBaseView.
 */
package com.sellalio.fuwan.ui.mine.mywallet;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.presenter.mine.TransferVoltNumPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.utils.ValidatorString;

import java.util.HashMap;
import java.util.Map;

/**
 * 转让伏特：按手机号转给另一位用户
 */
@Route(path = RoutePath.TransferVoltNumActivity)
public class TransferVoltNumActivity extends BaseActivity<TransferVoltNumPresenter, IBaseView> {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_transfer_volt_num);
        setTitleText("转让伏特");
        EditText etMobile = findViewById(R.id.et_mobile);
        EditText etNum = findViewById(R.id.et_num);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Both inputs are trimmed, so surrounding spaces neither fail the checks nor reach the
            // request.
            String mobile = etMobile.getText().toString().trim();
            String num = etNum.getText().toString().trim();
            // The checks run: empty phone, phone format by ValidatorString.isMobile, then an empty
            // amount or one that fails compare against "0"; only the first failing check is
            // reported.
            if (TextUtils.isEmpty(mobile)) {
                toast("请输入对方手机号");
            } else if (!ValidatorString.isMobile(mobile)) {
                toast("手机号格式有误");
            } else if (TextUtils.isEmpty(num) || !BigDecimalUtils.compare(num, "0")) {
                toast("请输入转让数量");
            } else {
                Map<String, String> map = new HashMap<>();
                // The request map carries the keys mobile and num, both as the trimmed text typed.
                map.put("mobile", mobile);
                map.put("num", num);
                mPresenter.voltpass(map);
            }
        });
    }

    /**
     * 转让成功，回到伏特记录
     */
    @Override
    public void bindBaseView() {
        finish();
    }

    @Override
    protected Class<TransferVoltNumPresenter> getPresenterClass() {
        return TransferVoltNumPresenter.class;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return IBaseView.class;
    }
}
