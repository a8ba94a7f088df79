/*
 * Shows one order type's paged list of the user's buy orders and sends each row action to a
 * dialog, a routed screen or a presenter call. initView sets up the refresh header and footer, the
 * adapter and the EventBus registration, and initData asks for page 1 and the system settings.
 * Presenter results come back through the IPayBillOrderView callbacks, mainly buyOrderList and
 * turnOnInterfaceSuccess. The refresh and load-more listeners choose the page to request and store
 * it in page. buyOrderList then reads page to decide whether to replace or append rows and stores
 * the server's lastPage. A RefreshDataEvent or a successful decompose reloads from page 1.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.PayBillOrderAdapter;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.fragment.PayBillOrderPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.ui.dialog.ReturnGoodsDialogFragment;
import com.sellalio.fuwan.ui.dialog.TurnOnDialogFragment;
import com.sellalio.fuwan.utils.JumActivityUtils;
import com.sellalio.fuwan.view.fragment.IPayBillOrderView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayBillOrderFragment extends BaseFragment<PayBillOrderPresenter, IPayBillOrderView> implements IPayBillOrderView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    private PayBillOrderAdapter mPayBillOrderAdapter;
    private int orderType;
    /**
     * Holds the number of the page most recently requested, counting from 1. Refresh and initData
     * reset it to 1, and load-more raises it before each request.
     */
    private int page = 1;
    /**
     * Holds the last page number the server reported. It stays 0 until the first non-empty result,
     * so load-more stops at once before then, because 0 <= page.
     */
    private int lastPage = 0;
    /**
     * Stores both orderType and index in the arguments, but this class only ever reads orderType
     * back.
     */
    public static BaseFragment newInstance(int orderType,int index) {
        PayBillOrderFragment fragment = new PayBillOrderFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_bill_order;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        initUiStatus(llItem);

        // The check prevents a second registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));
        //默认不加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Resetting page to 1 makes buyOrderList replace the rows instead of appending to them.
        refreshLayout.setOnRefreshListener(refreshlayout -> {//刷新
            page = 1;
            mPresenter.buyOrderList(orderType, page);
        });
        // The refresh lambda reads orderType only when it runs, so setting the field after the
        // listener is attached still takes effect.
        orderType = getArguments().getInt("orderType");
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        mPayBillOrderAdapter = new PayBillOrderAdapter();
        rvData.setAdapter(mPayBillOrderAdapter);
        mPayBillOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the same details route as onCheckGoodsDetails, passing the row's order id
                // as the int extra "id".
                BuyOrderListEntity.DataDTO dataDTO = mPayBillOrderAdapter.getItem(position);
                ARouter.getInstance().build("/mine/order/PayBillOrderDetailsActivity")
                        .withInt("id", dataDTO.id)
                        .navigation();
            }
        });
        mPayBillOrderAdapter.setPayBillOrderListener(payBillOrderListener);
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView.Builder(getContext())
                .setLoadEndText("没有更多了哦~").build();
        mPayBillOrderAdapter.setLoadMoreView(customLoadMoreView);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_empty, null);
        // The adapter shows this view whenever its data is empty, for example after buyOrderList
        // sets an empty list for page 1.
        mPayBillOrderAdapter.setEmptyView(v);
        mPayBillOrderAdapter.setOnLoadMoreListener(() -> {
            // If the server reported lastPage 3, then on page 3 loading stops here. On page 2,
            // page becomes 3 and is requested, and its result is appended.
            if (lastPage <= page) {//没有更多数据了
                mPayBillOrderAdapter.loadMoreComplete();
                mPayBillOrderAdapter.loadMoreEnd();
                return;
            }
            page++;
            mPresenter.buyOrderList(orderType, page);
        }, rvData);
    }

    @Override
    protected void initData() {
        // Nothing is requested while mPresenter is null. decomposeSuccess and onRefreshDataEvent
        // also reuse this method to reload page 1.
        if (mPresenter != null) {
            orderType = getArguments().getInt("orderType");
            page = 1;
            mPresenter.buyOrderList(orderType, page);
            mPresenter.systemSetting();
        }
    }

    @Override
    protected Class getPresenterClass() {
        return PayBillOrderPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IPayBillOrderView.class;
    }

    /**
     * The adapter receives this listener in initAdapter. Each callback gets the DataDTO of the row
     * whose button was tapped.
     */
    private PayBillOrderAdapter.IPayBillOrderListener payBillOrderListener = new PayBillOrderAdapter.IPayBillOrderListener() {
        //取消订单
        @Override
        public void onCancelOrder(BuyOrderListEntity.DataDTO data) {
            new CustomDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("确认取消订单吗?")
                    .setNegativeButton("确定", (dialog, which) -> {
                        mPresenter.cancelOrder(data.id);
                        dialog.dismiss();
                    })
                    .setPositiveButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).create()
                    .show();

        }

        //提交支付
        @Override
        public void onSubmitPay(BuyOrderListEntity.DataDTO data) {
            // The goods id travels as "id" and the order id as "orderId", both as strings, and
            // the order's type as "type", as the details page passes them.
            ARouter.getInstance().build("/order/ImmediatePaymentActivity")
                    .withString("id", String.valueOf(data.goodsId))
                    .withString("orderId", String.valueOf(data.id))
                    .withInt("type", data.type)
                    .navigation();
        }

        //申请退货
        @Override
        public void onReturnGoods(BuyOrderListEntity.DataDTO data) {
            // The return dialog opens only when jumActivity returns true for the host activity.
            if (JumActivityUtils.jumActivity(getActivity())) {
                ReturnGoodsDialogFragment.newInstance(data).show(getFragmentManager(), Gravity.BOTTOM);
            }
        }

        //申请转拍
        @Override
        public void onTransfer(BuyOrderListEntity.DataDTO data) {
            if (JumActivityUtils.jumActivity(getActivity())) {
                // The presenter's answer arrives in turnOnInterfaceSuccess together with the same
                // row data.
                mPresenter.turnOnInterface(data);
            }
        }

        //提取货品
        @Override
        public void onPickUpGoods(BuyOrderListEntity.DataDTO data) {
            // Sends the goods id as both "gid" and "id", the order id as "order", and the row's
            // type as "type".
            ARouter.getInstance().build("/mine/order/SubmitPickUpGoodsDetailActivity")
                    .withString("gid", String.valueOf(data.goodsId))
                    .withString("id", String.valueOf(data.goodsId))
                    .withString("order", String.valueOf(data.id))
                    .withInt("type",data.type)
                    .navigation();
        }

        //查看货品详情
        @Override
        public void onCheckGoodsDetails(BuyOrderListEntity.DataDTO data) {
            ARouter.getInstance().build("/mine/order/PayBillOrderDetailsActivity")
                    .withInt("id", data.id)
                    .navigation();
        }
    };

    @Override
    public void buyOrderList(BuyOrderListEntity entity) {
        // The refresh header is stopped first on every result, whether or not it holds data.
        refreshLayout.finishRefresh();
        if (entity != null && entity.data != null && entity.data.size() != 0) {
            lastPage = entity.lastPage;
            // With lastPage 2, page 2 ends load-more, while page 1 turns load-more on so that
            // scrolling can ask for page 2.
            if (lastPage <= page) {//没有更多数据了
                mPayBillOrderAdapter.loadMoreEnd();
            } else {
                mPayBillOrderAdapter.setEnableLoadMore(true);
            }
            // Page 1 replaces the rows, and any later page is appended before the pending
            // load-more is marked complete.
            if (page == 1) {
                mPayBillOrderAdapter.setNewData(entity.data);
            } else {
                mPayBillOrderAdapter.addData(entity.data);
                mPayBillOrderAdapter.loadMoreComplete();
            }
            mPayBillOrderAdapter.notifyDataSetChanged();
        } else {
            // A null or empty result ends load-more; only page 1 clears the rows and shows the
            // empty view, a later page keeps the rows already loaded.
            mPayBillOrderAdapter.loadMoreComplete();
            mPayBillOrderAdapter.loadMoreEnd();
            if (page == 1) {
                mPayBillOrderAdapter.setNewData(new ArrayList<>());
                mPayBillOrderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void buyOrderListRefresh() {
        // Reloads page 1 exactly as pull-to-refresh does, but the refresh header is not shown.
        page = 1;
        mPresenter.buyOrderList(orderType, page);
    }

    @Override
    public void turnOnInterfaceSuccess(BuyOrderListEntity.DataDTO data, String message) {
        // The message text chooses the branch. Incomplete payee info opens the payment-methods
        // screen. The cap-price message offers a choice between decomposing and picking up. Any
        // other message goes on to the signing check.
        if ("收款信息不全".equals(message)) {//跳转到收款信息界面
            ARouter.getInstance().build("/mine/setting/PaymentMethodsActivity").navigation();
        } else if (TextUtils.equals("高于封顶价格", message)) {
            new CustomDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage("此拍品已达转拍上限价格，为了降低拍卖双方的拍卖风险，保障用户权益，本平台不再提供转拍服务。")
                    .setNegativeButton("分解", (dialog, which) -> {
                        decompositionDialog(data);
                        dialog.dismiss();
                    })
                    .setPositiveButton("提货", (dialog, which) -> {
                        // Unlike onPickUpGoods, this navigation passes no "type" extra.
                        ARouter.getInstance().build("/mine/order/SubmitPickUpGoodsDetailActivity")
                                .withString("gid", String.valueOf(data.goodsId))
                                .withString("id", String.valueOf(data.goodsId))
                                .withString("order", String.valueOf(data.id))
                                .navigation();
                        dialog.dismiss();
                    }).create()
                    .show();
        } else {
            //已签约则弹出转拍框，否则跳转到签约页面
            if (UserInfoManager.getUser().isSign == 1) {
                TurnOnDialogFragment.newInstance(data).show(getFragmentManager(), Gravity.BOTTOM);
            } else {
                // Builds the signing page address from the base URL with the current user's id as
                // the userId query parameter.
                ARouter.getInstance().build("/web/WebActivity")
                        .withString("title", "签约")
                        .withString("link", NetUtils.getBaseUrl() + "mobile/signpageapp?userId=" + UserInfoManager.getUser().id)
                        .navigation();
            }
        }
    }

    @Override
    public void decomposeSuccess() {
        // Reloads through initData, which resets page to 1 and requests the system settings again.
        initData();
    }

    private void decompositionDialog(BuyOrderListEntity.DataDTO data) {
        new CustomDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确认分解订单吗?")
                .setNegativeButton("确定", (dialog, which) -> {
                    // The presenter reports a successful decompose through decomposeSuccess, which
                    // reloads the list.
                    mPresenter.decompose(data.id);
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).create()
                .show();
    }

    @Subscribe
    public void onRefreshDataEvent(FuWanEvent.RefreshDataEvent refreshDataEvent) {
        // Any RefreshDataEvent that is posted reloads page 1. Because no threadMode is given,
        // EventBus calls this method on the thread that posted the event.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
