/*
 * Collects a pay password and sends it, with the order's pay parameters, through the presenter's
 * orderPay. On success it posts refresh events and closes; a message from the presenter shows in a
 * CustomDialog. The parameters arrive as a Serializable argument that initView reads. Subclasses
 * reuse the same layout and flow by overriding initView and submit. pay(key, tip) is the shared
 * step, so a subclass only changes which key the typed text goes under.
 */
package com.sellalio.fuwan.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.ArousePaymentEntity;
import com.sellalio.fuwan.entity.PayParameterEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.dialog.PayPasswordDialogPresenter;
import com.sellalio.fuwan.view.dialog.IPayPasswordDialogView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms a payment that needs no cash with the user's pay password.
 */
public class PayPasswordDialogFragment extends BaseDialogFragment<PayPasswordDialogPresenter, IPayPasswordDialogView> implements IPayPasswordDialogView {

    protected PayParameterEntity payParameter;
    protected TextView tvTitle;
    protected EditText etInput;

    public static PayPasswordDialogFragment newInstance(PayParameterEntity entity) {
        return withArguments(new PayPasswordDialogFragment(), entity);
    }

    /**
     * Generic, so each subclass's newInstance gets its own type back while sharing the
     * "payParameter" key that initView reads.
     */
    static <T extends PayPasswordDialogFragment> T withArguments(T fragment, PayParameterEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("payParameter", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        payParameter = (PayParameterEntity) getArguments().getSerializable("payParameter");
        tvTitle = mRootView.findViewById(R.id.tv_title);
        etInput = mRootView.findViewById(R.id.et_input);
        mRootView.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());
        mRootView.findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        tvTitle.setText("请输入支付密码");
        etInput.setHint("支付密码");
    }

    /**
     * PaySmsDialogFragment overrides this to send the typed text under "code" instead.
     */
    protected void submit() {
        pay("paypasswd", "请输入支付密码");
    }

    /**
     * Sends the payment parameters with the typed text under the key; empty text shows the tip.
     */
    protected void pay(String key, String emptyTip) {
        // trim makes input of only spaces count as empty, so the tip shows instead of a request.
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast(emptyTip);
            return;
        }
        // Round-trips the entity through JSON into a string map, so the typed value can be added
        // as one more field beside the payment parameters. Each field becomes a key named as Gson
        // serializes it, plus key → typed text.
        Map<String, String> params = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(payParameter),
                new TypeToken<Map<String, String>>() {
                }.getType());
        params.put(key, text);
        mPresenter.orderPay(params);
    }

    @Override
    protected void initData() {
    }

    /**
     * The SMS callbacks do nothing here; PaySmsDialogFragment overrides them for its code button.
     */
    @Override
    public void smsSendSubscribe() {
    }

    @Override
    public void smsSendFail() {
    }

    /**
     * The order lists and the user's volts reload.
     */
    @Override
    public void orderPaySuccess(ArousePaymentEntity shopPayEntity) {
        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(1));
        EventBus.getDefault().post(new FuWanEvent.UpDateUserEvent());
        // Only this success path closes the dialog; showorderPayDialog leaves it open beneath the
        // message.
        dismiss();
    }

    /**
     * Recharge results are not acted on in this dialog.
     */
    @Override
    public void rechargeSuccess(ArousePaymentEntity shopPayEntity) {
    }

    @Override
    public void rechargeSuccessFail(String message) {
    }

    @Override
    public void showorderPayDialog(String message) {
        // Only 确定 is set, so bindButton hides the other button. The listener dismisses because
        // CustomDialog listeners must close the dialog themselves.
        new CustomDialog.Builder(getContext()).setTitle("提示").setMessage(message)
                .setNegativeButton("确定", (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_pay_password;
    }

    @Override
    protected Class<PayPasswordDialogPresenter> getPresenterClass() {
        return PayPasswordDialogPresenter.class;
    }

    @Override
    protected Class<IPayPasswordDialogView> getViewClass() {
        return IPayPasswordDialogView.class;
    }
}
