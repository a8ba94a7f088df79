/*
 * Browses points-mall goods by category in a paged list and shows the cart count. loadBaseData
 * builds each integralgoods request from cateId and page. The load-more listener bumps page, and
 * choosing a category sets cateId and resets page to 1. integralGoods replaces the rows for page 1
 * and appends them otherwise. The category dialog offers an all entry followed by whatever
 * categories the presenter holds from integralcate.
 */
package com.sellalio.fuwan.ui.good.integral;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.GoodsListAdapter;
import com.sellalio.fuwan.entity.IntegralGoodsEntity;
import com.sellalio.fuwan.entity.IntegralcateEntity;
import com.sellalio.fuwan.presenter.order.IntegralMallPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.order.IIntegralMallView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 积分商城：按分类浏览商品（分页），购物车件数；点商品打开详情
 */
@Route(path = RoutePath.IntegralMallActivity)
public class IntegralMallActivity extends BaseActivity<IntegralMallPresenter, IIntegralMallView> implements IIntegralMallView {

    private GoodsListAdapter mAdapter;
    private TextView tvCate;
    private TextView tvCarCount;
    /** 0 为全部分类 */
    private int cateId;
    /**
     * page is the page requested last; lastPage comes from the latest answer and is 0 before the
     * first.
     */
    private int page = 1;
    private int lastPage;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_integral_mall);
        setTitleText("积分商城");
        tvCate = findViewById(R.id.tv_cate);
        tvCarCount = findViewById(R.id.tv_car_count);
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the empty view shows until the first answer.
        mAdapter = new GoodsListAdapter(new ArrayList<>());
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_view_empty, null));
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build(RoutePath.IntegralGoodDetailsActivity)
                .withInt("id", mAdapter.getItem(position).id)
                .navigation());
        mAdapter.setOnLoadMoreListener(() -> {
            // Example: with page 1 of 4 loaded, page becomes 2 and loadBaseData sends the same
            // cateId with page 2; at page 4 the adapter is told the end is reached.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                page++;
                loadBaseData();
            }
        }, rvData);
        rvData.setAdapter(mAdapter);
        tvCate.setOnClickListener(v -> showCates());
        tvCarCount.setOnClickListener(v -> ARouter.getInstance().build(RoutePath.IntegralMallCarActivity).navigation());
        // Categories and the first goods page are requested together; the dialog uses whichever
        // categories have arrived by the time it opens.
        mPresenter.integralcate();
        bindUiStatus(1);
        loadBaseData();
    }

    /**
     * 回到本页时刷新购物车件数
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.cartcount();
    }

    @Override
    public void loadBaseData() {
        // Both values are sent as strings under the keys cate_id and page.
        Map<String, String> map = new HashMap<>();
        map.put("cate_id", String.valueOf(cateId));
        map.put("page", String.valueOf(page));
        mPresenter.integralgoods(map);
    }

    /**
     * 分类选择：全部 + 已加载的分类
     */
    private void showCates() {
        Dialog dialog = new Dialog(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The all entry keeps the entity's default id, and that value becomes cateId when it is
        // chosen.
        IntegralcateEntity all = new IntegralcateEntity();
        all.name = "全部分类";
        ArrayList<IntegralcateEntity> cates = new ArrayList<>();
        cates.add(all);
        // The null check lets the dialog open before integralcate has answered, offering only the
        // all entry.
        if (mPresenter.getIntegralcates() != null) {
            cates.addAll(mPresenter.getIntegralcates());
        }
        for (IntegralcateEntity cate : cates) {
            TextView item = new TextView(this);
            item.setText(cate.name);
            item.setPadding(40, 30, 40, 30);
            // Choosing a category restarts paging at 1, so integralGoods replaces the rows instead
            // of appending.
            item.setOnClickListener(v -> {
                dialog.dismiss();
                cateId = cate.id;
                page = 1;
                tvCate.setText(cate.name);
                loadBaseData();
            });
            list.addView(item);
        }
        dialog.setContentView(list);
        dialog.show();
    }

    @Override
    public void integralGoods(IntegralGoodsEntity data) {
        lastPage = data.lastPage;
        // page still equals the requested number: 1 replaces the rows, and any higher number
        // appends them and re-arms load-more.
        if (page == 1) {
            mAdapter.setNewData(data.data);
        } else {
            mAdapter.addData(data.data);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void cartCountSuccess(int num) {
        tvCarCount.setText(String.format("购物车(%s)", num));
    }

    @Override
    protected Class<IntegralMallPresenter> getPresenterClass() {
        return IntegralMallPresenter.class;
    }

    @Override
    protected Class<IIntegralMallView> getViewClass() {
        return IIntegralMallView.class;
    }
}
