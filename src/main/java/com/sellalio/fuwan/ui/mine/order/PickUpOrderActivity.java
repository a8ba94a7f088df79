/*
 * Builds 提货订单 as four PickUpOrderFragment tabs over the shared order-list layout. No Intent extras
 * are read, so it always opens on 全部.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.presenter.mine.ActPickUpOrderPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.PickUpOrderFragment;
import com.sellalio.fuwan.view.mine.IActPickUpOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提货订单: the picked-up orders by status; the lists ask buy_order_list for ctype 5 (all) to 8.
 */
@Route(path = RoutePath.PickUpOrderActivity)
public class PickUpOrderActivity extends BaseActivity<ActPickUpOrderPresenter, IActPickUpOrderView> implements IActPickUpOrderView {
    /**
     * Title i pairs with list code 5 + i: 全部 is 5, 待发货 6, 待收货 7 and 已完成 8. An added title would
     * extend the codes past 8.
     */
    private static final String[] TITLES = {"全部", "待发货", "待收货", "已完成"};

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_pay_bill_order);
        setTitleText("提货订单");
        List<BaseFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            fragmentList.add(PickUpOrderFragment.newInstance(5 + i));
        }
        OrderTabs.show(this, TITLES, fragmentList, 0);
    }

    @Override
    protected Class<ActPickUpOrderPresenter> getPresenterClass() {
        return ActPickUpOrderPresenter.class;
    }

    @Override
    protected Class<IActPickUpOrderView> getViewClass() {
        return IActPickUpOrderView.class;
    }
}
