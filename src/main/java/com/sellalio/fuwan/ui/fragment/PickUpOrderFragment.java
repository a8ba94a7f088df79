/*
 * Shows one order-type tab of pick-up orders as a pull-to-refresh, paged list driven by
 * PickUpOrderPresenter. initView reads orderType from the arguments and wires the refresh,
 * load-more and row-action listeners. initData restarts at page 1, and buyOrderList replaces the
 * rows for page 1 or appends them for later pages. page and lastPage are shared between the
 * load-more listener and the answer callback, so a further page is asked for only while lastPage
 * is above page. A successful receipt confirmation posts a RefreshDataEvent, which every
 * subscribed instance, this one included, answers by reloading from page 1.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.PickUpOrderAdapter;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.fragment.PickUpOrderPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.view.fragment.IPickUpOrderView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One status tab of the pick-up orders: the list (pull to refresh, paged), confirming receipt,
 * the logistics and the details of an order.
 */
public class PickUpOrderFragment extends BaseFragment<PickUpOrderPresenter, IPickUpOrderView> implements IPickUpOrderView {

    private PickUpOrderAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private int orderType;
    /**
     * page is the number of the page requested last; lastPage comes from the latest answer and
     * stays 0 until the first one arrives.
     */
    private int page = 1;
    private int lastPage;

    /**
     * The order type travels in the arguments Bundle under "orderType", so it is still there when
     * the fragment is re-created, and initView reads it back.
     */
    public static BaseFragment newInstance(int orderType) {
        PickUpOrderFragment fragment = new PickUpOrderFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_bill_order;
    }

    @Override
    protected void initView() {
        initUiStatus(mRootView.findViewById(R.id.ll_item));
        // The isRegistered check keeps a repeated initView from registering again, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orderType = getArguments().getInt("orderType");
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // A pull always restarts at page 1 through initData rather than asking for the next page.
        refreshLayout.setOnRefreshListener(refreshlayout -> initData());
        RecyclerView rvData = mRootView.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PickUpOrderAdapter();
        rvData.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_view_empty, null));
        mAdapter.setOnLoadMoreListener(() -> {
            // Example: with page 2 and lastPage 2 the list is marked fully loaded and nothing is
            // sent; with lastPage 3, page becomes 3 before the request, so buyOrderList later
            // appends that answer.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
                return;
            }
            page++;
            mPresenter.buyOrderList(orderType, page);
        }, rvData);
        mAdapter.setIPickUpOrderClickListener(new PickUpOrderAdapter.IPickUpOrderClickListener() {
            @Override
            public void onSubmitGoods(int position) {
                BuyOrderListEntity.DataDTO item = mAdapter.getItem(position);
                // The row item is captured when the dialog opens; the button labelled 确定 is set as
                // the negative button and 取消 as the positive one, and only 确定 sends the
                // confirmation.
                new CustomDialog.Builder(getContext()).setTitle("提示").setMessage("确认收货吗?")
                        .setNegativeButton("确定", (dialog, which) -> {
                            // The order id is sent as a string under the key "id".
                            Map<String, String> params = new HashMap<>();
                            params.put("id", String.valueOf(item.id));
                            mPresenter.sureOrder(params);
                            dialog.dismiss();
                        })
                        .setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
            }

            @Override
            public void onCancelOrder(int position) {
            }

            @Override
            public void onCheckLogistics(int position) {
                BuyOrderListEntity.DataDTO item = mAdapter.getItem(position);
                // Hands the row's order number and express fields to the logistics screen by route
                // path.
                ARouter.getInstance().build("/mine/order/LogisticsInfoActivity")
                        .withString("ordersn", item.orderNo)
                        .withString("expressNo", item.expressNoOther)
                        .withString("expressCode", item.expressCode)
                        .withString("express", item.expressOther)
                        .navigation();
            }

            @Override
            public void onCheckDetails(int position) {
                ARouter.getInstance().build("/mine/order/PickUpOrderDetailsActivity")
                        .withInt("id", mAdapter.getItem(position).id)
                        .navigation();
            }

            @Override
            public void onDeleteOrder(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // Resetting page here is what makes buyOrderList treat the answer as a first page and
        // replace the rows.
        page = 1;
        mPresenter.buyOrderList(orderType, page);
    }

    @Override
    public void buyOrderList(BuyOrderListEntity entity) {
        // The pull indicator is stopped whichever request this answers, first page or load-more.
        refreshLayout.finishRefresh();
        lastPage = entity.lastPage;
        // page still holds the number that was requested, so it tells which kind of request this
        // answers.
        if (page == 1) {
            mAdapter.setNewData(entity.data);
        } else {
            mAdapter.addData(entity.data);
            // loadMoreComplete lets the adapter ask for the next page again when the list is next
            // scrolled to its end.
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void sureOrderSuccess() {
        // Reloading goes through the event bus instead of a direct initData call, so every
        // subscribed tab refreshes after a confirmation.
        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(4));
    }

    /**
     * Any RefreshDataEvent reloads this tab from page 1, whatever value it carries.
     */
    @Subscribe
    public void onRefreshDataEvent(FuWanEvent.RefreshDataEvent event) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus no longer delivers events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<PickUpOrderPresenter> getPresenterClass() {
        return PickUpOrderPresenter.class;
    }

    @Override
    protected Class<IPickUpOrderView> getViewClass() {
        return IPickUpOrderView.class;
    }
}
