/*
 * Shows the re-auction fees for a paid order and hands them on for payment. initView reads the
 * order and wires the buttons. initData asks the presenter for fresh user info. Its
 * bindUserInfoView callback computes a TurnPayEntity from the order's turnPrice, the settings and
 * the volt balance, shows it and keeps it in turnPay. 确定 does nothing until then; after that it
 * opens TurnOnMethodDialogFragment at the bottom with the order and turnPay, and closes.
 */
package com.sellalio.fuwan.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.entity.SystemSettingEntity;
import com.sellalio.fuwan.entity.TurnPayEntity;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.dialog.TurnOnDialogPresenter;
import com.sellalio.fuwan.view.dialog.ITurnOnDialogView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 转拍: the new price and the fees of re-auctioning a paid order, from the system settings (the
 * "shengzhi" rise, the "cost" and "platform_cost" shares of the price); the user's volts pay the
 * fees first and the rest is cash. Confirming goes on to the payment dialog.
 */
public class TurnOnDialogFragment extends BaseDialogFragment<TurnOnDialogPresenter, ITurnOnDialogView> implements ITurnOnDialogView {

    private BuyOrderListEntity.DataDTO dataDTO;
    /**
     * Null until bindUserInfoView runs; the submit click checks for this.
     */
    private TurnPayEntity turnPay;

    public static TurnOnDialogFragment newInstance(BuyOrderListEntity.DataDTO dataDTO) {
        TurnOnDialogFragment fragment = new TurnOnDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataDTO", dataDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        dataDTO = (BuyOrderListEntity.DataDTO) getArguments().getSerializable("dataDTO");
        ((TextView) mRootView.findViewById(R.id.tv_goods_title)).setText(dataDTO.goodsName);
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        mRootView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (turnPay != null) {
                TurnOnMethodDialogFragment.newInstance(dataDTO, turnPay).show(getFragmentManager(), Gravity.BOTTOM);
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getUserInfo(UserInfoManager.getUser().id);
    }

    /**
     * The fees with the fresh volt balance.
     */
    @Override
    public void bindUserInfoView() {
        SystemSettingEntity setting = UserInfoManager.getSetting();
        BigDecimal price = new BigDecimal(dataDTO.turnPrice);
        // cost and platform_cost are rates applied to the price, and each fee is rounded half-up
        // to cents on its own.
        BigDecimal costs = price.multiply(new BigDecimal(setting.cost)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal platform = price.multiply(new BigDecimal(setting.platform_cost)).setScale(2, RoundingMode.HALF_UP);
        // Volts cover at most the sum of both fees. Example: turnPrice 100, cost 0.05,
        // platform_cost 0.03 and voltNum 6 give costs 5.00, platform 3.00, volts min(6, 8.00) =
        // 6.00, so zhifu = 2.00. With voltNum 10, volts is 8.00 and zhifu is 0.00.
        BigDecimal volts = new BigDecimal(UserInfoManager.getUser().voltNum).min(costs.add(platform)).setScale(2, RoundingMode.HALF_UP);
        turnPay = new TurnPayEntity();
        turnPay.yuanjia = price.setScale(2, RoundingMode.HALF_UP).toPlainString();
        // starting = price × (1 + shengzhi); for example, shengzhi 0.1 on a price of 100 gives
        // 110.00.
        turnPay.starting = price.add(price.multiply(new BigDecimal(setting.shengzhi))).setScale(2, RoundingMode.HALF_UP).toPlainString();
        turnPay.costs = costs.toPlainString();
        turnPay.platform_costs = platform.toPlainString();
        turnPay.use_volt_num = volts.toPlainString();
        turnPay.zhifu = costs.add(platform).subtract(volts).toPlainString();
        turnPay.jifen = "0";
        // type is 2 when any volts are used and 1 otherwise; it travels with the entity to
        // TurnOnMethodDialogFragment.
        turnPay.type = volts.signum() > 0 ? 2 : 1;
        ((TextView) mRootView.findViewById(R.id.tv_info)).setText(String.format("原价：￥%s\n转拍价：￥%s\n手续费：￥%s\n平台服务费：￥%s\n伏特抵扣：%s\n需支付：￥%s",
                turnPay.yuanjia, turnPay.starting, turnPay.costs, turnPay.platform_costs, turnPay.use_volt_num, turnPay.zhifu));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_turn_on;
    }

    @Override
    protected Class<TurnOnDialogPresenter> getPresenterClass() {
        return TurnOnDialogPresenter.class;
    }

    @Override
    protected Class<ITurnOnDialogView> getViewClass() {
        return ITurnOnDialogView.class;
    }
}
