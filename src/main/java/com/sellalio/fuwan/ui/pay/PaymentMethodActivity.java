/*
 * Payment screen for a points-mall order whose id and amounts arrive as extras. hasCash is
 * computed once from allprice and decides both whether the method list is filled and which
 * presenter call the submit button makes. The adapter holds the selected method, and
 * orderPaySuccess reads it again to update the local volt balance.
 */
package com.sellalio.fuwan.ui.pay;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.SelectPayMethodAdapter;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.PaymentMethodPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.view.IPaymentMethodView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 积分商城订单支付：积分部分从积分余额扣；有现金部分时另选微信、支付宝或伏特余额（integralpay），
 * 没有时只用积分（integralorderpay）。支付成功后打开积分商城订单；用伏特付过的，本地用户的伏特余额随之减少
 */
@Route(path = RoutePath.PaymentMethodActivity)
public class PaymentMethodActivity extends BaseActivity<PaymentMethodPresenter, IPaymentMethodView> implements IPaymentMethodView {

    @Autowired
    int id;
    @Autowired
    String allintegral;
    @Autowired
    String allprice;

    private SelectPayMethodAdapter mSelectPayMethodAdapter;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_payment_method);
        ARouter.getInstance().inject(this);
        setTitleText("支付方式");
        ((TextView) findViewById(R.id.tv_all_price)).setText(String.format("应付：%s积分+%s元", allintegral, allprice));
        // BigDecimalUtils.compare checks the price string against "0", and its result is captured
        // once for the click handler below.
        boolean hasCash = BigDecimalUtils.compare(allprice, "0");
        RecyclerView rvSelectPay = findViewById(R.id.rv_select_pay);
        rvSelectPay.setLayoutManager(new LinearLayoutManager(this));
        mSelectPayMethodAdapter = new SelectPayMethodAdapter();
        rvSelectPay.setAdapter(mSelectPayMethodAdapter);
        mSelectPayMethodAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps on unavailable methods are ignored, so the selection can only hold an available
            // type.
            if (mSelectPayMethodAdapter.getItem(position).available) {
                mSelectPayMethodAdapter.setSelect(mSelectPayMethodAdapter.getItem(position).type);
            }
        });
        if (hasCash) {
            // The list is filled only when hasCash is true; getPay receives the user's volt
            // balance and the cash price.
            mSelectPayMethodAdapter.setNewData(mSelectPayMethodAdapter.getPay(UserInfoManager.getUser().voltNum, allprice));
        }
        findViewById(R.id.tv_submit_pay).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(id));
            // Without cash, only id is sent. With cash, a selected method is required, and its
            // type goes out as paytype.
            if (!hasCash) {
                mPresenter.integralOrderPay(map);
            } else if (mSelectPayMethodAdapter.getSelect() == null) {
                toast("请选择支付方式");
            } else {
                map.put("paytype", String.valueOf(mSelectPayMethodAdapter.getSelect().type));
                mPresenter.integralpay(map);
            }
        });
    }

    @Override
    public void orderPaySuccess() {
        // Only a selected type 3 changes the stored balance. For example, voltNum "100.00" minus
        // allprice "9.90" gives "90.10", which is written back through updateUser.
        if (mSelectPayMethodAdapter.getSelect() != null && mSelectPayMethodAdapter.getSelect().type == 3) {
            LoginEntity user = UserInfoManager.getUser();
            user.voltNum = new BigDecimal(user.voltNum).subtract(new BigDecimal(allprice)).toPlainString();
            UserInfoManager.updateUser(user);
        }
        // The order list is opened before finish, so pressing back from it does not return to this
        // payment screen.
        ARouter.getInstance().build(RoutePath.IntegralMallPickUpOrderActivity).navigation();
        finish();
    }

    @Override
    protected Class<PaymentMethodPresenter> getPresenterClass() {
        return PaymentMethodPresenter.class;
    }

    @Override
    protected Class<IPaymentMethodView> getViewClass() {
        return IPaymentMethodView.class;
    }
}
