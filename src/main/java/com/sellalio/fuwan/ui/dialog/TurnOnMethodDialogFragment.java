/*
 * Lets the user pay an existing order. The order and a TurnPayEntity price breakdown arrive as
 * serialized arguments. The header shows the amount: volts plus cash when turnPay.type is 2,
 * otherwise cash only. A list of cash methods appears unless the BigDecimalUtils.compare("0.001",
 * zhifu) check holds. initData asks the presenter for user info, and bindUserInfoView fills and
 * preselects the method list from the stored user. On submit, a selectType of -1 hands a
 * PayParameterEntity to a password or SMS dialog, and any other type goes to the presenter;
 * rechargeSuccess starts the Alipay flow for paytype 2 and, on success, refreshes data and closes.
 */
package com.sellalio.fuwan.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.SelectPayMethodAdapter;
import com.sellalio.fuwan.entity.ArousePaymentEntity;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.entity.PayParameterEntity;
import com.sellalio.fuwan.entity.TurnPayEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.dialog.PaymentMethodDialogPresenter;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.utils.ToastUtils;
import com.sellalio.fuwan.utils.alipay.Alipay;
import com.sellalio.fuwan.utils.alipay.PayCallBack;
import com.sellalio.fuwan.view.dialog.IPaymentMethodDialogView;
import com.sellalio.fuwan.widget.CountDownTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付方式选择
 */
public class TurnOnMethodDialogFragment extends BaseDialogFragment<PaymentMethodDialogPresenter, IPaymentMethodDialogView> implements IPaymentMethodDialogView {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.rv_select_pay)
    RecyclerView rvSelectPay;
    @BindView(R.id.iv_pay_logo)
    ImageView ivPayLogo;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.iv_pay_select)
    ImageView ivPaySelect;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_submit_pay)
    TextView tvSubmitPay;
    /**
     * Latest payment order returned to this view; set in rechargeSuccess and cleared again by
     * sendQuerySuccess.
     */
    private ArousePaymentEntity mPaymentEntity;
    @BindView(R.id.m_count_down_textview)
    CountDownTextView mCountDownTextView;

    private SelectPayMethodAdapter mSelectPayMethodAdapter;


    private TurnPayEntity turnPay;//支付信息
    private BuyOrderListEntity.DataDTO dataDTO;//订单信息
    private String mPayParameter;

    /**
     * Both objects travel in the argument Bundle as Serializable under the keys "dataDTO" and
     * "turnPay", which initView and initData read back, so they are restored if the fragment is
     * re-created.
     */
    public static TurnOnMethodDialogFragment newInstance(BuyOrderListEntity.DataDTO dataDTO, TurnPayEntity entity) {
        TurnOnMethodDialogFragment fragment = new TurnOnMethodDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataDTO", dataDTO);
        bundle.putSerializable("turnPay", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);

        // Arguments are dereferenced without a check, so the fragment must be created through
        // newInstance.
        dataDTO = (BuyOrderListEntity.DataDTO) getArguments().getSerializable("dataDTO");

        turnPay = (TurnPayEntity) getArguments().getSerializable("turnPay");

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectPay.setLayoutManager(manager);
        mSelectPayMethodAdapter = new SelectPayMethodAdapter();
        rvSelectPay.setAdapter(mSelectPayMethodAdapter);
        // Tapping a row marks that row's type as selected; onClick later reads getSelect().type as
        // the paytype.
        mSelectPayMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectPayMethodAdapter.setSelect(mSelectPayMethodAdapter.getItem(position).type);
            }
        });

        // Type 2 mixes volts and cash: with use_volt_num 100 and zhifu 5.00 the total reads
        // "100伏特+5.00元", with each unit label scaled by 0.8. The volt row shows the user's current
        // voltNum balance.
        if (turnPay.type == 2) {
            llIntegral.setVisibility(View.VISIBLE);
            tvAllPrice.setText(SpannableStringUtils.getBuilder(turnPay.use_volt_num).append("伏特+").setProportion(0.8f).
                    append(turnPay.zhifu).append("元").setProportion(0.8f).create());
            tvPayTitle.setText(String.format("伏特（%s）", UserInfoManager.getUser().voltNum));

        } else {
            // Other types show only the cash amount, for example "￥5.00", with the sign scaled by
            // 0.8.
            llIntegral.setVisibility(View.GONE);
            tvAllPrice.setText(SpannableStringUtils.getBuilder("￥").setProportion(0.8f).append(turnPay.zhifu).create());
        }

        mCountDownTextView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        // The arguments are read again here, so initData does not rely on the fields that initView
        // set.
        dataDTO = (BuyOrderListEntity.DataDTO) getArguments().getSerializable("dataDTO");
        turnPay = (TurnPayEntity) getArguments().getSerializable("turnPay");

        // No user-info request is made when no presenter exists.
        if (mPresenter != null) {
            mPresenter.getUserInfo(UserInfoManager.getUser().id);
        }
    }

    @Override
    protected Class<PaymentMethodDialogPresenter> getPresenterClass() {
        return PaymentMethodDialogPresenter.class;
    }

    @Override
    protected Class<IPaymentMethodDialogView> getViewClass() {
        return IPaymentMethodDialogView.class;
    }

    @Override
    public void rechargeSuccess(ArousePaymentEntity bean) {
        // Only paytype 2 starts a payment, passing bean.sn to Alipay.getInstance().doPay. For any
        // other paytype the entity is only stored.
        mPaymentEntity = bean;
        if (bean.paytype == 2) {
            Alipay.getInstance().doPay(getActivity(), bean.sn, new PayCallBack() {
                @Override
                public void paySuccess() {
                    success();
                }

                @Override
                public void payError(String error, int code) {
                    // payError only shows a toast; error and code are not used, and the dialog
                    // stays open so the user can submit again.
                    toast("支付失败");
                }
            });
        }

    }

    /**
     * After a successful payment, this posts RefreshDataEvent(1) so listeners reload, requests
     * fresh user info and posts UpDateUserEvent. It then dismisses the dialog and shows the
     * success toast.
     */
    public void success() {
        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(1));
        mPresenter.getUserInfo(UserInfoManager.getUser().id);
        EventBus.getDefault().post(new FuWanEvent.UpDateUserEvent());
        dismiss();
        ToastUtils.getSingleInstance().showContentToast("支付成功");
    }


    @Override
    public void sendQuerySuccess(ResponseBean bean) {
        // The stored payment is dropped once the presenter reports a query result.
        mPaymentEntity = null;
    }


    @Override
    public void bindUserInfoView() {
        // When this check holds, the method list stays hidden and selectType is forced to -1,
        // which onClick routes to the password or SMS confirmation instead of the presenter.
        if (BigDecimalUtils.compare("0.001", turnPay.zhifu)) {//无需现金支付
            selectType = -1;
            rvSelectPay.setVisibility(View.GONE);
        } else {
            rvSelectPay.setVisibility(View.VISIBLE);
            // Otherwise the adapter builds its options from the user's volt balance and the cash
            // amount. Type 2 is then preselected, so getSelect() can return it without a tap if
            // the list holds a type-2 entry.
            mSelectPayMethodAdapter.addData(mSelectPayMethodAdapter.getPay(UserInfoManager.getUser().voltNum, turnPay.zhifu));
            mSelectPayMethodAdapter.notifyDataSetChanged();

            mSelectPayMethodAdapter.setSelect(2);
        }

    }

    /**
     * Paytype sent with the order. It starts at -1 until onClick copies the adapter's selection,
     * and once set it is kept for later submits.
     */
    int selectType = -1;

    @OnClick({R.id.iv_cancel, R.id.tv_submit_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_submit_pay:
                // Taps that ClickUtils.isFastClick() flags are ignored.
                if (ClickUtils.isFastClick()) return;
                // A method is required only when the cash check fails; when it holds, a null
                // selection is accepted.
                if (mSelectPayMethodAdapter.getSelect() == null && !BigDecimalUtils.compare("0.001", turnPay.zhifu)) {
                    toast("请选择支付方式");
                    return;
                }

                // All values are sent as strings. The -1 branch turns this map into a
                // PayParameterEntity through JSON, so any key without a matching field is lost in
                // that conversion.
                Map<String, String> params = new HashMap<>();

                params.put("jifen", turnPay.jifen);//积分购买
                params.put("zhifu", turnPay.zhifu);//现金支付
                params.put("yuanjia", turnPay.yuanjia);//原价
                params.put("starting", turnPay.starting);//实际支付
                params.put("platform_costs", turnPay.platform_costs);//平台资费
                params.put("costs", turnPay.costs);//订单资费
                params.put("ids", String.valueOf(dataDTO.id));//订单号
                // ids and id both carry the same order id.
                params.put("id", String.valueOf(dataDTO.id));//订单号
                // Skipped when the cash check holds, which avoids reading a selection that may be
                // null.
                if (!BigDecimalUtils.compare("0.001", turnPay.zhifu))
                    selectType = mSelectPayMethodAdapter.getSelect().type;
                params.put("paytype", String.valueOf(selectType));//	支付方式
                params.put("use_volt_num", String.valueOf(turnPay.use_volt_num));//伏特
                String jsonParams = GsonUtils.getInstance().toJson(params);

                // A selectType of -1 sends the parameters, with payMethod set to 1, to a password
                // dialog if the user has a pay password, otherwise to an SMS dialog, and then
                // closes this dialog. Any other type goes to the presenter through zppaipay.
                if (selectType == -1) {
                    PayParameterEntity parameterEntity = GsonUtils.getInstance().fromJson(jsonParams, PayParameterEntity.class);
                    parameterEntity.payMethod = 1;

                    if (!TextUtils.isEmpty(UserInfoManager.getUser().paypasswd))
                        PayPasswordDialogFragment.newInstance(parameterEntity).show(getFragmentManager(), Gravity.BOTTOM);
                    else PaySmsDialogFragment.newInstance(parameterEntity).show(getFragmentManager(), Gravity.BOTTOM);
                    dismiss();
                } else mPresenter.zppaipay(params);

                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_payment_method;
    }
}
