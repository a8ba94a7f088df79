/*
 * Shows an order's shipping details as a three-row label and value list. initViews sets the
 * layout, fills the four fields from the Intent through ARouter, and then builds the rows from
 * them in one pass. Nothing is fetched, so the screen shows only what the caller passed in.
 */
package com.sellalio.fuwan.ui.mine.order;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.CommonInfoAdapter;
import com.sellalio.fuwan.entity.CommonInfoEntity;
import com.sellalio.fuwan.ui.RoutePath;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情：订单的快递公司与运单号
 */
@Route(path = RoutePath.LogisticsInfoActivity)
public class LogisticsInfoActivity extends BaseActivity {

    @Autowired
    String ordersn;
    @Autowired
    String expressNo;
    @Autowired
    String expressCode;
    @Autowired
    String express;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_logistics_info);
        // This call must come before the rows are built below, because each row reads a field that
        // stays null until this call.
        ARouter.getInstance().inject(this);
        setTitleText("物流详情");
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        CommonInfoAdapter adapter = new CommonInfoAdapter();
        rvData.setAdapter(adapter);
        List<CommonInfoEntity> info = new ArrayList<>();
        info.add(new CommonInfoEntity("订单编号", ordersn));
        // Joins the carrier name with its code in brackets. For example, express "A" and
        // expressCode "B" give the row value "A(B)".
        info.add(new CommonInfoEntity("快递公司", String.format("%s(%s)", express, expressCode)));
        info.add(new CommonInfoEntity("快递单号", expressNo));
        adapter.setNewData(info);
    }

    @Override
    protected Class getPresenterClass() {
        // No presenter class is given for this screen, and getViewClass below returns null as
        // well.
        return null;
    }

    @Override
    protected Class getViewClass() {
        return null;
    }
}
