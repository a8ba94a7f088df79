/*
 * Shows a payment dialog for one ticket. It displays the price passed to newInstance, lists pay
 * methods in a RecyclerView, and offers a volt balance toggle once user info is bound. Submitting
 * sends the ticket id, the toggle state and the chosen pay type to the presenter through
 * sendBuytick. The presenter's answer comes back in rechargeSuccess, which either finishes at once
 * or starts WeChat Pay or Alipay. Alipay reports through a callback, while WeChat results arrive
 * as EventBus events in payByWeChatSuccess; that is why the fragment registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.sellalio.fuwan.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.SelectPayMethodAdapter;
import com.sellalio.fuwan.entity.ArousePaymentEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.dialog.MyTicketPayMethodDialogPresenter;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.utils.alipay.Alipay;
import com.sellalio.fuwan.utils.alipay.PayCallBack;
import com.sellalio.fuwan.utils.wxpay.Wxpay;
import com.sellalio.fuwan.view.dialog.IMyTicketPayMethodDialogView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTicketPayMethodDialogFragment extends BaseDialogFragment<MyTicketPayMethodDialogPresenter, IMyTicketPayMethodDialogView> implements IMyTicketPayMethodDialogView {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.rv_select_pay)
    RecyclerView rvSelectPay;
    @BindView(R.id.tv_submit_pay)
    TextView tvSubmitPay;

    @BindView(R.id.tv_volt_num)
    TextView tvVoltNum;

    @BindView(R.id.iv_volt_num_select)
    ImageView ivVoltNumSelect;
    @BindView(R.id.ll_volt_num)
    LinearLayout llVoltNum;

    /**
     * Holds the pay-method rows. Its selected item supplies the paytype sent on submit, and a null
     * selection blocks submission.
     */
    private SelectPayMethodAdapter mSelectPayMethodAdapter;
    /**
     * Keeps the last entity passed to rechargeSuccess.
     */
    private ArousePaymentEntity mPaymentEntity;

    /**
     * Read from the arguments in initView and sent as the "id" field of the purchase request.
     */
    private int tickId;
    private String price;
    /**
     * Sent as the "type" field. It starts at 1 and flips between 1 and 2 when the volt row is
     * tapped, with 2 matching the selected icon.
     */
    private int selectFute=1;

    /**
     * Stores the ticket id and display price in the arguments bundle, where initView reads them
     * back with the same keys. A fragment built without this factory has no arguments, and getInt
     * in initView then fails on null.
     */
    public static MyTicketPayMethodDialogFragment newInstance(int id,String price) {
        MyTicketPayMethodDialogFragment fragment = new MyTicketPayMethodDialogFragment();
        Bundle args = new Bundle();
        args.putInt("tickId",id);
        args.putString("price",price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_my_ticket_pay_method;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tickId = getArguments().getInt("tickId");
        price = getArguments().getString("price");

        // Builds the headline from the prompt, the ￥ sign and the raw price string, with
        // setProportion(1.5f) chained after both the sign and the price. For price "9.90" the text
        // reads 您需要支付￥9.90.
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("您需要支付")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_282828))
                .append("￥")
                .setProportion(1.5f)
                .append(price)
                .setProportion(1.5f);

        tvAllPrice.setText(builder.create());

        LinearLayoutManager manager =new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rvSelectPay.setLayoutManager(manager);
        // The adapter starts empty and is filled below with the list its own getRecharge returns.
        mSelectPayMethodAdapter = new SelectPayMethodAdapter();
        rvSelectPay.setAdapter(mSelectPayMethodAdapter);
        mSelectPayMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on items whose available flag is false are ignored. Otherwise the adapter
                // selects by the item's type, not by its position.
                if (mSelectPayMethodAdapter.getItem(position).available) {
                    mSelectPayMethodAdapter.setSelect(mSelectPayMethodAdapter.getItem(position).type);
                }
            }
        });
        mSelectPayMethodAdapter.addData(mSelectPayMethodAdapter.getRecharge());
        mSelectPayMethodAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Asks the presenter for the current user's data, which bindUserInfoView shows. This is
        // skipped when no presenter is attached.
        if (mPresenter != null) {
            mPresenter.getUserInfo(UserInfoManager.getUser().id);
        }
    }

    @OnClick({R.id.iv_cancel, R.id.ll_volt_num,R.id.tv_submit_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.ll_volt_num:
                // Toggles between 1 and 2 and swaps the icon to match. For example, the first tap
                // sets 2 with icon_pay_select and a second tap goes back to 1 with
                // icon_pay_select_un.
                if (selectFute==1){
                    selectFute=2;
                    ivVoltNumSelect.setImageResource(R.drawable.icon_pay_select);
                }else {
                    selectFute=1;
                    ivVoltNumSelect.setImageResource(R.drawable.icon_pay_select_un);
                }
                break;
            case R.id.tv_submit_pay:
                // Drops the tap when ClickUtils.isFastClick returns true, before any request is
                // built.
                if (ClickUtils.isFastClick()) return;

                if (mSelectPayMethodAdapter.getSelect() == null) {
                    toast("请选择支付方式");
                    return;
                }

                int paytype = mSelectPayMethodAdapter.getSelect().type;

                // All values are sent as strings. For ticket 12, volt toggled on and paytype 1,
                // the map is type=2, id=12, paytype=1.
                Map<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(selectFute));
                map.put("id", String.valueOf(tickId));
                map.put("paytype", String.valueOf(paytype));
                mPresenter.sendBuytick(map);

                break;
        }
    }

    @Subscribe
    public void payByWeChatSuccess(FuWanEvent.WeChatPayEvent event) {
        // Only the two order codes are handled; any other code leaves the dialog as it is. Success
        // mirrors the Alipay path: post a refresh event, then dismiss.
        if (event.getCode() == FuWanEvent.WeChatPayEvent.WeChat_Pay_ORDER) {
            EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(1));
            dismiss();
        } else if (event.getCode() == FuWanEvent.WeChatPayEvent.WeChat_Pay_ORDER_Fail) {
            toast("支付失败");
        }
    }

    @Override
    protected Class<MyTicketPayMethodDialogPresenter> getPresenterClass() {
        return MyTicketPayMethodDialogPresenter.class;
    }

    @Override
    protected Class<IMyTicketPayMethodDialogView> getViewClass() {
        return IMyTicketPayMethodDialogView.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus stops delivering events to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void bindUserInfoView(LoginEntity data) {
        // When BigDecimalUtils.compare of the balance with "0.00" returns true, the row is shown
        // with the balance and reset to unselected with selectFute 1. Otherwise the row is hidden
        // and can no longer be tapped.
        if(BigDecimalUtils.compare(data.voltNum,"0.00")){
            selectFute=1;
            tvVoltNum.setText(String.format("伏特(%s)",data.voltNum));
            ivVoltNumSelect.setImageResource(R.drawable.icon_pay_select_un);
            llVoltNum.setVisibility(View.VISIBLE);
        }else {
            llVoltNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void rechargeSuccess(String code, ArousePaymentEntity mPaymentEntity) {
        this.mPaymentEntity = mPaymentEntity;

        // The code 支付成功 ends the flow at once with no third-party step. Any other code branches on
        // paytype, and a paytype other than 1 or 2 does nothing.
        if (TextUtils.equals("支付成功",code)){
            EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(1));
            dismiss();
        }else {
            if (mPaymentEntity.paytype == 1) {
                // WeChat Pay takes no callback here; its outcome reaches payByWeChatSuccess as a
                // WeChatPayEvent.
                Wxpay.getInstance().doPay(mPaymentEntity.appid,
                        mPaymentEntity.noncestr,
                        mPaymentEntity.prepayid,
                        mPaymentEntity.timestamp,
                        mPaymentEntity.partnerid,
                        mPaymentEntity.sign,
                        "PAY_ORDER");
            } else if (mPaymentEntity.paytype == 2) {
                // Alipay reports through this callback. Success refreshes and dismisses, while
                // failure only toasts and leaves the dialog open.
                Alipay.getInstance().doPay(getActivity(), mPaymentEntity.sn, new PayCallBack() {
                    @Override
                    public void paySuccess() {
                        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(1));
                        dismiss();
                    }

                    @Override
                    public void payError(String error, int errorCode) {
                        toast("支付失败");
                    }
                });

            }
        }
    }
}
