/*
 * Shows one points-mall item, loaded by id through IntegralGoodDetailsPresenter, with buttons to
 * add it to the cart or redeem it at once. Both buttons act only when JumActivityUtils.jumActivity
 * returns true. Redeeming first calls integralnum and, once integralnumSuccess arrives, opens the
 * order screen with the returned goods id and carType 0. The cart count is asked for in every
 * onResume, so it is brought up to date after returning from the cart.
 */
package com.sellalio.fuwan.ui.good.integral;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.IntegralDetailsEntity;
import com.sellalio.fuwan.presenter.order.IntegralGoodDetailsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.utils.JumActivityUtils;
import com.sellalio.fuwan.view.order.IIntegralGoodDetailsView;

/**
 * 积分商品详情：加入购物车、立即兑换（进入提交订单，carType 0：id 为商品 id）
 */
@Route(path = RoutePath.IntegralGoodDetailsActivity)
public class IntegralGoodDetailsActivity extends BaseActivity<IntegralGoodDetailsPresenter, IIntegralGoodDetailsView> implements IIntegralGoodDetailsView {

    @Autowired
    int id;

    private TextView tvCarCount;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_integral_good_details);
        // Injection fills id before the buttons and loadBaseData use it.
        ARouter.getInstance().inject(this);
        setTitleText("商品详情");
        tvCarCount = findViewById(R.id.tv_car_count);
        tvCarCount.setOnClickListener(v -> ARouter.getInstance().build(RoutePath.IntegralMallCarActivity).navigation());
        findViewById(R.id.tv_add_car).setOnClickListener(v -> {
            // When jumActivity returns false, nothing is sent for either button.
            if (JumActivityUtils.jumActivity(this)) {
                mPresenter.addCart(id);
            }
        });
        findViewById(R.id.tv_exchange).setOnClickListener(v -> {
            if (JumActivityUtils.jumActivity(this)) {
                mPresenter.integralnum(String.valueOf(id));
            }
        });
        bindUiStatus(1);
        loadBaseData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.cartcount();
    }

    @Override
    public void loadBaseData() {
        mPresenter.integraldetails(id);
    }

    @Override
    public void integralDetails(IntegralDetailsEntity data) {
        // mainThumb is appended to the image prefix from NetUtils before loading.
        HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + data.mainThumb, findViewById(R.id.iv_goods_img));
        ((TextView) findViewById(R.id.tv_goods_title)).setText(data.title);
        ((TextView) findViewById(R.id.tv_goods_price)).setText(String.format("%s积分+%s元", BigDecimalUtils.add(data.integral, "0", 0), data.marketPrice));
        ((TextView) findViewById(R.id.tv_stock)).setText(String.format("库存：%s件", data.total));
        ((TextView) findViewById(R.id.tv_content)).setText(data.content);
    }

    @Override
    public void cartCountSuccess(int num) {
        tvCarCount.setText(String.format("购物车(%s)", num));
    }

    @Override
    public void integralnumSuccess(String goodId) {
        // Passes the goodId from the presenter's answer, not the id field.
        ARouter.getInstance()
                .build(RoutePath.IntegralOrderDetailsActivity)
                .withString("id", goodId)
                .withInt("carType", 0)
                .navigation();
    }

    @Override
    protected Class<IntegralGoodDetailsPresenter> getPresenterClass() {
        return IntegralGoodDetailsPresenter.class;
    }

    @Override
    protected Class<IIntegralGoodDetailsView> getViewClass() {
        return IIntegralGoodDetailsView.class;
    }
}
