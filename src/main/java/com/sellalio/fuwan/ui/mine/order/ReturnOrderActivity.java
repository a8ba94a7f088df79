/*
 * Builds 回收退回 as three ReturnOrderFragment tabs on the shared order-list layout, each made with
 * its tab index as its type. No extras are read, so it opens on the first tab.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.presenter.mine.ActReturnOrderPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.ReturnOrderFragment;
import com.sellalio.fuwan.view.mine.IActReturnOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收退回: the returned sales, all (type 0) or by their return's status (1 审核中, 2 已完成).
 */
@Route(path = RoutePath.ReturnOrderActivity)
public class ReturnOrderActivity extends BaseActivity<ActReturnOrderPresenter, IActReturnOrderView> implements IActReturnOrderView {
    /**
     * Each title's index is the type passed to its page: 全部 is 0, 审核中 1 and 已完成 2. Moving a title
     * changes which list that tab shows.
     */
    private static final String[] TITLES = {"全部", "审核中", "已完成"};

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_pay_bill_order);
        setTitleText("回收退回");
        List<BaseFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            fragmentList.add(ReturnOrderFragment.newInstance(i));
        }
        OrderTabs.show(this, TITLES, fragmentList, 0);
    }

    @Override
    protected Class<ActReturnOrderPresenter> getPresenterClass() {
        return ActReturnOrderPresenter.class;
    }

    @Override
    protected Class<IActReturnOrderView> getViewClass() {
        return IActReturnOrderView.class;
    }
}
