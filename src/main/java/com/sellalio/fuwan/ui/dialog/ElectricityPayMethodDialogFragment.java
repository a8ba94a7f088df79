/*
 * Shows a payment-method sheet for an order, lets the user pick an available method, and sends the
 * choice through the presenter. It then passes the returned payment data to the WeChat or Alipay
 * wrapper. newInstance packs the order id, price and actType into arguments that initView reads
 * back. initView also registers the fragment on the default EventBus, which is how WeChat results
 * reach payByWeChatSuccess, and onDestroy unregisters it. The Alipay callback and the WeChat event
 * both lead to payOrderSuccess, which navigates when actType is 0, broadcasts a refresh and closes
 * the dialog.
 */
package com.sellalio.fuwan.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.common.uitls.ActivityTack;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.SelectPayMethodAdapter;
import com.sellalio.fuwan.entity.ArousePaymentEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.dialog.ElectricityPayMethodDialogPresenter;
import com.sellalio.fuwan.ui.good.electricity.ElectricityActivity;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.utils.alipay.Alipay;
import com.sellalio.fuwan.utils.alipay.PayCallBack;
import com.sellalio.fuwan.utils.wxpay.Wxpay;
import com.sellalio.fuwan.view.dialog.IElectricityPayMethodDialogView;
import com.sellalio.fuwan.widget.CountDownTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ElectricityPayMethodDialogFragment extends BaseDialogFragment<ElectricityPayMethodDialogPresenter, IElectricityPayMethodDialogView> implements IElectricityPayMethodDialogView {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.m_count_down_textview)
    CountDownTextView mCountDownTextview;
    @BindView(R.id.rv_select_pay)
    RecyclerView rvSelectPay;
    @BindView(R.id.tv_submit_pay)
    TextView tvSubmitPay;

    /**
     * Holds both the method list and the current selection; getSelect returning null means nothing
     * is chosen yet, which blocks submission.
     */
    private SelectPayMethodAdapter mSelectPayMethodAdapter;

    private String orderId;
    private String price;
    /**
     * Only 0 makes payOrderSuccess return to ElectricityActivity and open the order list; any
     * other value just refreshes and dismisses.
     */
    private int actType;

    /**
     * Values travel in the arguments Bundle rather than constructor fields, so they are still
     * present when the fragment is re-created.
     */
    public static ElectricityPayMethodDialogFragment newInstance(String orderId, String price, int actType) {

        ElectricityPayMethodDialogFragment fragment = new ElectricityPayMethodDialogFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("price", price);
        args.putInt("actType", actType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        // Must be registered before a WeChat payment starts, because its result comes back only as
        // an event to payByWeChatSuccess.
        EventBus.getDefault().register(this);
        orderId = getArguments().getString("orderId");
        price = getArguments().getString("price");
        actType = getArguments().getInt("actType");
        // For price "12.50" this shows "￥12.50", with the currency sign given a 0.8 proportion and
        // the price appended unchanged.
        tvAllPrice.setText(SpannableStringUtils.getBuilder("￥").setProportion(0.8f)
                .append(price)
                .create());

        mCountDownTextview.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectPay.setLayoutManager(linearLayoutManager);
        mSelectPayMethodAdapter = new SelectPayMethodAdapter();
        rvSelectPay.setAdapter(mSelectPayMethodAdapter);
        // Taps on entries whose available flag is false are ignored, so the selection can only
        // move to available methods.
        mSelectPayMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mSelectPayMethodAdapter.getItem(position).available) {
                mSelectPayMethodAdapter.setSelect(mSelectPayMethodAdapter.getItem(position).type);
            }
        });
        // Fills the list from the adapter's own getPay with two empty strings, then preselects the
        // entry whose type is 2.
        mSelectPayMethodAdapter.addData(mSelectPayMethodAdapter.getPay("", ""));
        mSelectPayMethodAdapter.notifyDataSetChanged();
        mSelectPayMethodAdapter.setSelect( 2);
    }

    @Override
    protected void initData() {
        orderId = getArguments().getString("orderId");
        price = getArguments().getString("price");
        actType = getArguments().getInt("actType");
    }

    @OnClick({R.id.iv_cancel, R.id.tv_submit_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_submit_pay:
                // When ClickUtils reports a fast repeat click, the tap is dropped, so rapid taps
                // do not each send a pay request.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (null == mSelectPayMethodAdapter.getSelect()) {
                    toast("请选择支付方式");
                } else {
                    // For a selected entry of type 2 this sends id=orderId, paytype="2" and the
                    // fixed type "1".
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("id", orderId);
                    paramsMap.put("paytype", String.valueOf(mSelectPayMethodAdapter.getSelect().type));
                    paramsMap.put("type", "1");
                    mPresenter.shopOrderPayapp(paramsMap);
                }
                break;
        }
    }

    /**
     * Balances the register call in initView so the default EventBus no longer delivers events to
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<ElectricityPayMethodDialogPresenter> getPresenterClass() {
        return ElectricityPayMethodDialogPresenter.class;
    }

    @Override
    protected Class<IElectricityPayMethodDialogView> getViewClass() {
        return IElectricityPayMethodDialogView.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_electricity_pay_method;
    }


    /**
     * Chooses the SDK by the entity's paytype: 1 goes to Wxpay with the signed order fields and
     * the "PAY_ORDER" tag, 2 goes to Alipay with sn, and any other value does nothing.
     */
    @Override
    public void shopPaySuccess(ArousePaymentEntity data) {
        if (data.paytype == 1) {
            // The WeChat outcome does not return here; it arrives later as a WeChatPayEvent.
            Wxpay.getInstance().doPay(data.appid, data.noncestr, data.prepayid,
                    data.timestamp, data.partnerid, data.sign, "PAY_ORDER");
        } else if (data.paytype == 2) {
            Alipay.getInstance().doPay(getActivity(), data.sn, new PayCallBack() {
                @Override
                public void paySuccess() {
                    payOrderSuccess();
                }

                @Override
                public void payError(String payCode, int error) {
                    toast("支付失败");
                }
            });
        }
    }


    /**
     * Codes other than the order success and order failure codes are ignored.
     */
    @Subscribe
    public void payByWeChatSuccess(FuWanEvent.WeChatPayEvent event) {
        if (event.getCode() == FuWanEvent.WeChatPayEvent.WeChat_Pay_ORDER) {
            payOrderSuccess();
        } else if (event.getCode() == FuWanEvent.WeChatPayEvent.WeChat_Pay_ORDER_Fail) {
            toast("支付失败");
        }
    }

    /**
     * Shows the toast first, posts RefreshDataEvent(0) whatever actType is, and dismisses last.
     */
    public void payOrderSuccess() {
        toast("支付成功");
        if (actType == 0) {
            ActivityTack.getInstanse().popUntilActivity(ElectricityActivity.class);
            ARouter.getInstance()
                    .build("/ui/mine/order/ElectricityOrderActivity")
                    .navigation();
        }
        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(0));
        dismiss();
    }
}
