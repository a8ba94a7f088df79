/*
 * Builds 我的购买 in order. After the layout, ButterKnife binds the view fields, ARouter fills
 * indexPage and bindUiStatus(6) is called. Five PayBillOrderFragment pages are made, and
 * OrderTabs.show wires them and opens tab indexPage. Last, the current user's info is requested
 * through the presenter.
 */
package com.sellalio.fuwan.ui.mine.order;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.mine.ActPayBillOrderPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.PayBillOrderFragment;
import com.sellalio.fuwan.view.mine.IActPayBillOrderView;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的购买: one tab per status group; indexPage (0 全部, 1 待付款, 2 待确认, 3 待转拍, 4 已取消) is
 * both the tab opened first and the list's orderType.
 */
@Route(path = RoutePath.PayBillOrderActivity)
public class PayBillOrderActivity extends BaseActivity<ActPayBillOrderPresenter, IActPayBillOrderView> implements IActPayBillOrderView {
    private static final String[] TITLES = {"全部", "待付款", "待确认", "待转拍", "已取消"};

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.m_view_pager)
    ViewPager mViewPager;
    @Autowired
    int indexPage;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_pay_bill_order);
        // This call must follow setAbContentView, so that the views it looks up are already in the
        // content.
        ButterKnife.bind(this);
        // This call must come before OrderTabs.show reads indexPage.
        ARouter.getInstance().inject(this);
        setTitleText("我的购买");
        bindUiStatus(6);
        List<BaseFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // Both arguments are the loop index, so tab 3 (待转拍) gets newInstance(3, 3).
            fragmentList.add(PayBillOrderFragment.newInstance(i, i));
        }
        OrderTabs.show(this, TITLES, fragmentList, indexPage);
        // getUser().id is read with no null check, so a user must already be stored when this
        // screen opens.
        mPresenter.getUserInfo(UserInfoManager.getUser().id);
    }

    @Override
    protected Class<ActPayBillOrderPresenter> getPresenterClass() {
        return ActPayBillOrderPresenter.class;
    }

    @Override
    protected Class<IActPayBillOrderView> getViewClass() {
        return IActPayBillOrderView.class;
    }
}
