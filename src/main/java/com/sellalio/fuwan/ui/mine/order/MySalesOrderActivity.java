/*
 * initViews lays out the shared order-list screen and reads indexPage. It then makes one
 * MySalesOrderFragment per title and hands the titles, pages and start tab to OrderTabs.show,
 * which wires the tab strip to the pager and selects that tab.
 */
package com.sellalio.fuwan.ui.mine.order;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.presenter.mine.ActMySalesOrderPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.MySalesOrderFragment;
import com.sellalio.fuwan.view.mine.IActMySalesOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的寄售: one tab per status group; indexPage (0 全部, 1 待出售, 2 待收款, 3 待放货, 4 已完成) is
 * both the tab opened first and the list's orderType.
 */
@Route(path = RoutePath.MySalesOrderActivity)
public class MySalesOrderActivity extends BaseActivity<ActMySalesOrderPresenter, IActMySalesOrderView> implements IActMySalesOrderView {
    /**
     * The order of the titles sets the tab order. Through the loop index it also sets each page's
     * status code, so inserting or moving a title shifts what every later tab lists.
     */
    private static final String[] TITLES = {"全部", "待出售", "待收款", "待放货", "已完成"};

    @Autowired
    int indexPage;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_pay_bill_order);
        // This call must run before OrderTabs.show at the end reads indexPage, or the screen
        // always opens on tab 0.
        ARouter.getInstance().inject(this);
        setTitleText("我的寄售");
        List<BaseFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // Both arguments are the loop index, so tab 2 (待收款) gets newInstance(2, 2).
            fragmentList.add(MySalesOrderFragment.newInstance(i, i));
        }
        // ViewPager clamps an indexPage outside 0 to 4 to the nearest tab, so 7 opens 已完成.
        OrderTabs.show(this, TITLES, fragmentList, indexPage);
    }

    @Override
    protected Class<ActMySalesOrderPresenter> getPresenterClass() {
        return ActMySalesOrderPresenter.class;
    }

    @Override
    protected Class<IActMySalesOrderView> getViewClass() {
        return IActMySalesOrderView.class;
    }
}
