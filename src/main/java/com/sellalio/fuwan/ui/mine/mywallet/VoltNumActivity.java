/*
 * Shows the user's volt balance and a paged list of volt records, with pull-to-refresh and
 * adapter-driven load-more. On every resume, loadBaseData resets to page 1 and asks the presenter
 * for the first page of records and for the current user's info. The presenter answers through
 * setVoltList and bindLoginView. page and lastPage are shared by the refresh listener, the
 * load-more listener and setVoltList, which reads the page last requested to decide whether to
 * replace the list or append to it. Rows of one kind can be tapped to expand a panel with a name
 * and phone.
 */
package com.sellalio.fuwan.ui.mine.mywallet;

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
import com.sellalio.fuwan.presenter.mine.VoltNumPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.utils.StringUtils;
import com.sellalio.fuwan.view.mine.IVoltNumView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 我的钱包-伏特记录页面
 */
@Route(path = RoutePath.VoltNumActivity)
public class VoltNumActivity extends BaseActivity<VoltNumPresenter, IVoltNumView> implements IVoltNumView {
    /**
     * 1-based number of the page last requested; refresh and loadBaseData set it to 1, and only
     * the load-more listener increases it.
     */
    private int page;
    /**
     * Highest page number reported by the last non-empty response. It stays 0 until one arrives,
     * so load-more ends at once before that.
     */
    private int lastPage;
    @BindView(R.id.tv_all_integral)
    TextView tvAllIntegral;
    @BindView(R.id.tv_volt_num)
    TextView tvVoltNum;
    @BindView(R.id.tv_get_points)
    TextView tvGetPoints;
    @BindView(R.id.tv_transfer_points)
    TextView tvTransferPoints;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<VoltListEntity.DataDTO, BaseViewHolder> mAdapter;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from another screen such as the
        // transfer page reloads page 1 and the balance.
        loadBaseData();

    }

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_volt_num);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("伏特记录");

        //添加自定义刷新头部header样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.color_D51E02)
                .setEnableLastTime(false));
        //添加自定义刷新尾部footer样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.color_D51E02));
        // Pull-up paging is done by the adapter's load-more listener set in initAdapter, so the
        // layout's own load-more stays off and the layout handles only pull-down refresh.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableOverScrollBounce(false);//是否启用越界回弹
        refreshLayout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh only reloads the list from page 1; unlike loadBaseData, it does not request
            // the user info again.
            page = 1;
            mPresenter.getVoltList(page);
        });
        initAdapter();
    }

    @Override
    public void loadBaseData() {
        page = 1;
        mPresenter.getVoltList(page);
        // UserInfoManager.getUser() must return a user here; its id selects whose balance
        // bindLoginView later shows.
        mPresenter.getUserInfo(UserInfoManager.getUser().id);

    }

    private void initAdapter() {
        //recyclerView处理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<VoltListEntity.DataDTO, BaseViewHolder>(R.layout.item_volt_recorded) {
            @Override
            protected void convert(BaseViewHolder holder, VoltListEntity.DataDTO dataInfo) {
                holder.setText(R.id.tv_title,dataInfo.content);
                holder.setText(R.id.tv_date,dataInfo.createdAt);
                // Type 1 rows get a '+' in the accent color and any other type gets '-' in grey.
                // Only type sets the sign; the digits come from BigDecimalUtils.add(num, "0", 2).
                if (dataInfo.type == 1){
                    holder.setTextColor(R.id.tv_volt_num, ContextCompat.getColor(mContext, R.color.color_D51E02));
                    holder.setText(R.id.tv_volt_num,String.format("+%s",BigDecimalUtils.add(dataInfo.num,"0",2)));
                }else {
                    holder.setTextColor(R.id.tv_volt_num, ContextCompat.getColor(mContext, R.color.color_434343));
                    holder.setText(R.id.tv_volt_num,String.format("-%s",BigDecimalUtils.add(dataInfo.num,"0",2)));
                }
                // Only rows with isVolt 2 have an expandable detail panel. setGone(id, true) makes
                // the panel visible and false removes it from layout, so itemType 2 is the
                // expanded state.
                if (dataInfo.isVolt == 2){
                    holder.setText(R.id.tv_exchange_card,String.format("姓名：%s", dataInfo.username));
                    holder.setText(R.id.tv_exchange_num,String.format("电话：%s",StringUtils.turn2Star(dataInfo.phone)));
                    //2展开（箭头向下），其他收起（箭头向右）
                    if (dataInfo.itemType == 2){
                        holder.setVisible(R.id.iv_points_arrow,true);
                        holder.setImageResource(R.id.iv_points_arrow,R.drawable.icon_points_arrow_down);
                        holder.setGone(R.id.ll_points_info,true);
                    }else {
                        holder.setVisible(R.id.iv_points_arrow,true);
                        holder.setGone(R.id.ll_points_info,false);
                        holder.setImageResource(R.id.iv_points_arrow,R.drawable.icon_points_arrow_right);
                    }
                }else {
                    // All other rows hide both the arrow and the panel.
                    holder.setVisible(R.id.iv_points_arrow,false);
                    holder.setGone(R.id.ll_points_info,false);
                    holder.setVisible(R.id.iv_points_arrow,false);
                }
            }
        };

        rvData.setAdapter(mAdapter);
        //设置没有更多布局
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with isVolt 1 have no panel, so taps on them are ignored.
                if (mAdapter.getItem(position).isVolt == 1){
                    return;
                }
                // Toggles itemType: 1 becomes 2 (expanded), and 2 or any other value becomes 1
                // (collapsed). The state is stored on the data item, so it survives view recycling
                // until the list is replaced.
                if (mAdapter.getItem(position).itemType == 1){
                    mAdapter.getItem(position).itemType = 2;
                }else {
                    mAdapter.getItem(position).itemType = 1;
                }
                // Rebinding every row makes convert redraw the arrow and panel from the new
                // itemType.
                mAdapter.notifyDataSetChanged();
            }
        });
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_view_empty, null);
        // The adapter shows this view while its data list is empty, for example after page 1 comes
        // back with no records.
        mAdapter.setEmptyView(emptyView);
        //上拉加载事件
        mAdapter.setOnLoadMoreListener(() -> {
            // Example: with lastPage 3 and page 2, this requests page 3. Once page reaches 3,
            // later scrolls only end load-more.
            if (lastPage <= page) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                page++;
                mPresenter.getVoltList(page);
            }
        }, rvData);
    }

    @Override
    protected Class<VoltNumPresenter> getPresenterClass() {
        return VoltNumPresenter.class;
    }

    @Override
    protected Class<IVoltNumView> getViewClass() {
        return IVoltNumView.class;
    }

    @Override
    public void bindLoginView(LoginEntity user) {
        try {
            // A null user, or an exception thrown inside the add call, lands in the catch, which
            // shows 0 instead.
            tvVoltNum.setText(BigDecimalUtils.add(user.voltNum,"0",2));
        }catch (Exception e){
            e.printStackTrace();
            tvVoltNum.setText("0");
        }
    }

    @Override
    public void setVoltList(VoltListEntity voltList) {
        // Stops the refresh header first, so it stops spinning whatever the response holds.
        refreshLayout.finishRefresh();
        // A null or empty response ends load-more; on page 1 it shows the empty view. lastPage
        // keeps its previous value.
        if (voltList == null || voltList.data == null || voltList.data.size() == 0){
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<VoltListEntity.DataDTO>());
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        lastPage = voltList.lastPage;//最后一页
        // Same test as the load-more listener: on page 3 of 3 the footer shows the end text;
        // otherwise load-more stays enabled for the next page.
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();//显示没有更多布局
        } else {
            mAdapter.setEnableLoadMore(true);//继续加载更多操作
        }
        if (page == 1) {//第一页先清除
            mAdapter.setNewData(voltList.data);
        } else {//后面页数直接加载
            mAdapter.addData(voltList.data);
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_get_points, R.id.tv_transfer_points})
    public void onClick(View v) {
        // The info link opens the shared web page with title and content both set to 伏特说明. The
        // other link opens the transfer screen, and onResume reloads this page after returning
        // from it.
        switch (v.getId()) {
            case R.id.tv_get_points:
                ARouter.getInstance().build("/web/WebContentActivity")
                        .withString("title","伏特说明").withString("content","伏特说明").navigation();
                break;
            case R.id.tv_transfer_points:
                ARouter.getInstance().build("/ui/mine/mywallet/TransferVoltNumActivity").navigation();
                break;
            default:
                break;
        }
    }
}
