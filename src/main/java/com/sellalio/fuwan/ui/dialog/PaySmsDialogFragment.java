/*
 * Reuses the pay-password dialog with an SMS code. initView relabels the title and hint and shows
 * a get-code button that sends a code to the user's mobile; submit passes the code under "code".
 * The button is disabled while a send is pending. The presenter's smsSendSubscribe and smsSendFail
 * callbacks mark it sent or enable it again.
 */
package com.sellalio.fuwan.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.PayParameterEntity;
import com.sellalio.fuwan.model.UserInfoManager;

/**
 * Confirms a payment that needs no cash, for a user without a pay password, with an SMS code
 * sent to the user's phone.
 */
public class PaySmsDialogFragment extends PayPasswordDialogFragment {

    private TextView tvGetCode;

    public static PaySmsDialogFragment newInstance(PayParameterEntity entity) {
        return withArguments(new PaySmsDialogFragment(), entity);
    }

    @Override
    protected void initView() {
        // super runs first, so tvTitle, etInput and the button listeners are bound before being
        // relabeled.
        super.initView();
        String mobile = UserInfoManager.getUser().mobile;
        tvTitle.setText(String.format("验证码将发送至%s", mobile));
        etInput.setHint("短信验证码");
        tvGetCode = mRootView.findViewById(R.id.tv_get_code);
        tvGetCode.setVisibility(View.VISIBLE);
        tvGetCode.setOnClickListener(v -> {
            // Disabled at once so repeated taps send one request; only smsSendFail enables it
            // again.
            tvGetCode.setEnabled(false);
            mPresenter.smsSend(mobile);
        });
    }

    @Override
    protected void submit() {
        pay("code", "请输入验证码");
    }

    @Override
    public void smsSendSubscribe() {
        tvGetCode.setText("已发送");
    }

    @Override
    public void smsSendFail() {
        tvGetCode.setEnabled(true);
    }
}
