/*
 * Detail screen for one points-mall order. The "id" extra is injected, a single request fetches
 * the detail, and the reply fills the header texts and the goods list. The request runs straight
 * from FuWanModel rather than through a presenter. loadBaseData reruns the whole request and
 * replaces the goods rows each time.
 */
package com.sellalio.fuwan.ui.order.integral;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.IntegralMallOrderGoodsAdapter;
import com.sellalio.fuwan.entity.IntegralOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.ui.RoutePath;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分商城订单详情：订单号、收货地址、商品与合计
 */
@Route(path = RoutePath.IntegralMallPickUpOrderDetailsActivity)
public class IntegralMallPickUpOrderDetailsActivity extends BaseActivity {

    @Autowired
    int id;

    private IntegralMallOrderGoodsAdapter mAdapter;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_integral_mall_pick_up_order_details);
        // Injection must come before loadBaseData, which sends id as a string.
        ARouter.getInstance().inject(this);
        setTitleText("订单详情");
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IntegralMallOrderGoodsAdapter();
        rvData.setAdapter(mAdapter);
        // State 1 is shown while the request runs; the reply moves it to 6 on success or 3 on
        // failure.
        bindUiStatus(1);
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so a late
        // reply never touches its views.
        new FuWanModel().integralorderdetail(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean response) {
                        // A reply whose code is not 0 counts as a failure. Its msg is toasted,
                        // shown as "null" if missing, and the detail is not parsed.
                        if (response.code != 0) {
                            toast(String.valueOf(response.msg));
                            bindUiStatus(3);
                            return;
                        }
                        bindUiStatus(6);
                        // response.data is written back to JSON and read as
                        // IntegralOrderDetailEntity. For example, count 2, allintegral "300" and
                        // allprice "9.90" give "共2件商品 总计：300积分+9.90元".
                        IntegralOrderDetailEntity data = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(response.data), IntegralOrderDetailEntity.class);
                        ((TextView) findViewById(R.id.tv_order_num)).setText(String.format("订单编号：%s", data.ordersn));
                        ((TextView) findViewById(R.id.tv_address)).setText(data.username + "  " + data.phone + "\n" + data.address);
                        ((TextView) findViewById(R.id.tv_goods_total)).setText(String.format("共%s件商品 总计：%s积分+%s元", data.count, data.allintegral, data.allprice));
                        // setNewData replaces any rows from an earlier load instead of appending
                        // to them.
                        mAdapter.setNewData(data.goods);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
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
