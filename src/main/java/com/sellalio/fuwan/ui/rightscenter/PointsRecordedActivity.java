/*
 * Shows a paged list of points records with a total and two navigation shortcuts. initViews wires
 * the pull-to-refresh layout and the list adapter. loadBaseData then asks the presenter for page 1
 * and for the current user's info. The view callbacks pointsRecorded and bindLoginView render what
 * comes back. Paging state lives in page and lastPage, which are shared by the adapter's load-more
 * listener and pointsRecorded; the listener requests the next page, and pointsRecorded decides
 * whether more pages remain.
 */
package com.sellalio.fuwan.ui.rightscenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.VoltListEntity;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.rightscenter.PointsRecordedPresenter;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.view.rightscenter.IPointsRecordedView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * @decs: 积分记录
 */
@Route(path = "/rightscenter/PointsRecordedActivity")
public class PointsRecordedActivity extends BaseActivity<PointsRecordedPresenter, IPointsRecordedView> implements IPointsRecordedView {


    @BindView(R.id.tv_all_integral)
    TextView tvAllIntegral;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_get_points)
    TextView tvGetPoints;
    @BindView(R.id.tv_transfer_points)
    TextView tvTransferPoints;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * Number of the page most recently requested. Refresh and loadBaseData reset it to 1, and only
     * the load-more listener raises it by one.
     */
    private int page;
    /**
     * Taken from response.lastPage of a non-empty response. It is 0 until then, so a load-more
     * before the first response ends paging at once.
     */
    private int lastPage;
    private BaseQuickAdapter<VoltListEntity.DataDTO, BaseViewHolder> mAdapter;


    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_points_recorded);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("积分记录");

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12f).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));//设置刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12f).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));//设置加载头
        // The layout's own footer loading stays off; paging past page 1 is driven by the adapter's
        // load-more listener set in initAdapter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);//惯性滑动效果
        // Pull-to-refresh reloads only the records from page 1; unlike loadBaseData, it does not
        // request user info again.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.pointsRecorded(page);
        });

        initAdapter();
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        page = 1;
        mPresenter.pointsRecorded(page);
        // UserInfoManager.getUser() must return a user here, because its id is read directly.
        mPresenter.getUserInfo(UserInfoManager.getUser().id);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<VoltListEntity.DataDTO, BaseViewHolder>(R.layout.item_points_recorded) {
            @Override
            protected void convert(BaseViewHolder helper, VoltListEntity.DataDTO item) {
                helper.setText(R.id.tv_title, item.content);
                helper.setText(R.id.tv_date, item.createdAt);
                // type 1 is shown with a plus sign in color_D51E02. Every other type, including
                // unknown values, is shown with a minus sign in color_434343. num goes through
                // BigDecimalUtils.add with "0" and 2 rather than being shown as received.
                if (item.type == 1) {
                    helper.setTextColor(R.id.tv_volt_num, ContextCompat.getColor(mContext, R.color.color_D51E02));
                    helper.setText(R.id.tv_volt_num, String.format("+%s", BigDecimalUtils.add(item.num, "0", 2)));//type为1时显示增加
                } else {
                    helper.setTextColor(R.id.tv_volt_num, ContextCompat.getColor(mContext, R.color.color_434343));
                    helper.setText(R.id.tv_volt_num, String.format("-%s", BigDecimalUtils.add(item.num, "0", 2)));//其余显示减少
                }
            }
        };
        rvData.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        View view = LayoutInflater.from(this).inflate(R.layout.layout_view_empty, null);
        mAdapter.setEmptyView(view);

        // Worked example with lastPage = 3: after page 1 loads, scrolling to the end sets page to
        // 2 and requests it, and the next scroll does the same for page 3. On the scroll after
        // that, lastPage <= page holds, so loading is ended instead of requesting page 4.
        mAdapter.setOnLoadMoreListener(() -> {
            if (lastPage <= page) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                page++;
                mPresenter.pointsRecorded(page);
            }
        }, rvData);
    }

    @Override
    protected Class getPresenterClass() {
        return PointsRecordedPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IPointsRecordedView.class;
    }


    @Override
    public void pointsRecorded(VoltListEntity response) {
        // Stopping the refresh indicator first closes it on every response, empty or not.
        refreshLayout.finishRefresh();
        // A null, data-less or empty response ends paging, and on page 1 replaces the list with an
        // empty one. That empty list is what makes the empty view appear.
        if (response == null || response.data == null || response.data.size() == 0) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // lastPage changes only on non-empty responses. On the last page the footer shows the
            // end text set in initAdapter; otherwise another load is allowed.
            lastPage = response.lastPage;
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.setEnableLoadMore(true);
            }
            // Page 1 replaces the list, which also covers a refresh after paging. Later pages
            // append and close the pending load-more.
            if (page == 1) {
                mAdapter.setNewData(response.data);
            } else {
                mAdapter.addData(response.data);
                mAdapter.loadMoreComplete();
            }
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void bindLoginView(LoginEntity data) {
        // Any exception while reading or converting data.newIntegral, such as data being null, is
        // caught and the total shows "0". Here the third argument to BigDecimalUtils.add is 0,
        // against 2 for list rows.
        try {
            tvAllPrice.setText(BigDecimalUtils.add(data.newIntegral, "0", 0));
        } catch (Exception e) {
            e.printStackTrace();
            tvAllPrice.setText("0");
        }
    }


    @OnClick({R.id.tv_transfer_points, R.id.tv_get_points})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_points:
                ARouter.getInstance().build("/sharerewards/RightsCenterGetPointsActivity").navigation();
                break;
            case R.id.tv_transfer_points:
                ARouter.getInstance().build("/rightscenter/TransferPointsActivity").navigation();
                break;
            default:
                break;
        }

    }

}
