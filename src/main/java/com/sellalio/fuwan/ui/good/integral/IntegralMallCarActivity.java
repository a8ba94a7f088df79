/*
 * Shows the points-mall cart by placing a new cart fragment in the layout's container. The
 * activity loads no data itself, so both the presenter hook and the view hook return null.
 */
package com.sellalio.fuwan.ui.good.integral;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.TabCarFragment;

/**
 * 积分商城购物车：显示购物车页 TabCarFragment（它自带标题栏与编辑/完成）
 */
@Route(path = RoutePath.IntegralMallCarActivity)
public class IntegralMallCarActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_integral_mall_car);
        // replace is used rather than add, so a second call swaps out any fragment already in
        // fl_content instead of stacking another one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, TabCarFragment.newInstance()).commit();
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getViewClass() {
        return null;
    }
}
