/*
 * Shows the user's entry tickets in a pull-to-refresh list. initViews builds the refresh header,
 * the title button and the adapter, then calls loadBaseData. That asks the presenter for the list,
 * and the presenter answers through setMyTicket, which fills the adapter. Tapping a child view of
 * a row opens a pay-method dialog for that ticket. A purchase-done event arriving over EventBus
 * offers to open the order records. The activity registers with EventBus in initViews and
 * unregisters in onDestroy.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.MyTicketAdapter;
import com.sellalio.fuwan.entity.MyTicketEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.mine.MyTicketPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.ui.dialog.MyTicketPayMethodDialogFragment;
import com.sellalio.fuwan.view.mine.IMyTicketView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This is the route key that other screens use to open this activity through ARouter.
 */
@Route(path = RoutePath.MyTicketActivity)
public class MyTicketActivity extends BaseActivity<MyTicketPresenter, IMyTicketView> implements IMyTicketView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initAdapter, which runs before the first loadBaseData, so setMyTicket always has
     * an adapter to fill.
     */
    private MyTicketAdapter mMyTicketAdapter;

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because bind looks up rvData and
        // refreshLayout inside it.
        setAbContentView(R.layout.activity_my_ticket);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy so that EventBus stops holding and calling
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setTitleText("入场券");
        //设置刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12.0f).setPrimaryColorId(R.color
                .transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12.0f).setPrimaryColorId(R.color
                .transparent).setAccentColorId(R.color.color_D51E02));
        // Load-more is turned off because one presenter call returns the whole list and there is
        // no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // A pull repeats the same request, and setMyTicket stops the header animation when the
        // result arrives.
        refreshLayout.setOnRefreshListener(v -> loadBaseData());
        setTitleRightText("记录");
        setTitleRightColor(ContextCompat.getColor(this, R.color.color_282828));
        // throttleFirst lets the first tap through and drops any further taps during the next
        // second. The subscription is handed to addDisposable.
        addDisposable(RxView.clicks(titleTextRight).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
           ARouter.getInstance().build("/ui/mine/MyTicketOrderRecordActivity").navigation();
        }));
        // Must come before loadBaseData so that the adapter exists when the response is delivered.
        initAdapter();
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.getCouponList();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        mMyTicketAdapter = new MyTicketAdapter();
        rvData.setAdapter(mMyTicketAdapter);
        mMyTicketAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is looked up by its adapter position, and its id and price are passed to
            // the dialog.
            MyTicketEntity entity = mMyTicketAdapter.getItem(position);
            MyTicketPayMethodDialogFragment dialogFragment = MyTicketPayMethodDialogFragment.newInstance(entity.id, entity.price);
            // The two-argument show takes a Gravity, and here it places the dialog at the bottom
            // of the screen.
            dialogFragment.show(getSupportFragmentManager(), Gravity.BOTTOM);
        });
    }

    @Override
    protected Class<MyTicketPresenter> getPresenterClass() {
        return MyTicketPresenter.class;
    }

    @Override
    protected Class<IMyTicketView> getViewClass() {
        return IMyTicketView.class;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setMyTicket(List<MyTicketEntity> myTicket) {
        // Called on every result, including the first load, so a pull-to-refresh in progress
        // always ends.
        refreshLayout.finishRefresh();
        // setNewData replaces the current list rather than adding to it.
        mMyTicketAdapter.setNewData(myTicket);
        mMyTicketAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onRefreshDataEvent(FuWanEvent.RefreshDataEvent event) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("购买成功，确定查看订单吗?")
                .setNegativeButton("确定", (dialog, which) -> {
                    ARouter.getInstance().build("/ui/mine/MyTicketOrderRecordActivity").navigation();
                    dialog.dismiss();
                }).setPositiveButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).create().show();
    }

}
