/*
 * Shows the shop's electricity orders for one order type, with paging, pull-to-refresh and per-row
 * actions. newInstance puts the type in the arguments. initView registers with EventBus, wires the
 * refresh layout and calls initAdapter, while initData loads page 1 through the presenter. The
 * presenter answers in buyOrderList, which replaces or appends rows by page and uses lastPage to
 * open or end load-more. Row buttons open details, the pay sheet or logistics, or show confirm
 * dialogs that call the presenter; a receipt-confirm success or a RefreshDataEvent reloads from
 * page 1.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;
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
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.ElectricityOrderAdapter;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.fragment.ElectricityOrderFragmentPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.ui.dialog.ElectricityPayMethodDialogFragment;
import com.sellalio.fuwan.view.fragment.IElectricityOrderFragmentView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 我的-商城-我的订单  电费订单
 */
public class ElectricityOrderFragment extends BaseFragment<ElectricityOrderFragmentPresenter, IElectricityOrderFragmentView> implements IElectricityOrderFragmentView {


  /**
   * Packs order type and index into the arguments; only orderType is read back in this class.
   */
  public static BaseFragment newInstance(int orderType, int index) {
    BaseFragment fragment = new ElectricityOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("orderType", orderType);
    bundle.putInt("index", index);
    fragment.setArguments(bundle);
    return fragment;
  }

  @BindView(R.id.rv_data)
  RecyclerView rvData;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.ll_item)
  LinearLayout llItem;

  private ElectricityOrderAdapter mElectricityOrderAdapter;
  /**
   * page is the last page requested, 1-based. lastPage is the server's last page, and it stays 0
   * until a non-empty reply arrives.
   */
  private int page = 1;
  private int lastPage = 0;
  /**
   * Filter passed to every list request, read from the arguments in initView and again in
   * initData.
   */
  private int orderType;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_electricity_order;
  }

  @Override
  protected void initView() {
    ButterKnife.bind(this, mRootView);
    initUiStatus(llItem);
    bindUiStatus(6);
    // Guarded because EventBus rejects registering the same subscriber twice; onDestroy removes
    // the registration.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setDrawableArrowSize(12.0f).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
    refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setDrawableArrowSize(12.0f).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));
    // The layout's own load-more stays off; paging uses the adapter's load-more listener.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableOverScrollBounce(false);
    refreshLayout.setEnableOverScrollDrag(false);
    // Pull-down reloads page 1 directly, reusing the orderType already held rather than re-reading
    // the arguments as initData does.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      page = 1;
      mPresenter.shopOrderList(orderType, page);
    });
    // Set before initAdapter so every listener created there sends the right type.
    orderType = getArguments().getInt("orderType");
    initAdapter();

  }

  private void initAdapter() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvData.setLayoutManager(layoutManager);
    mElectricityOrderAdapter = new ElectricityOrderAdapter();
    rvData.setAdapter(mElectricityOrderAdapter);
    mElectricityOrderAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext())
        .setLoadEndText("没有更多了哦~")
        .build());
    // Shown when the adapter holds no rows, such as after an empty first page clears the list.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_empty, null);
    mElectricityOrderAdapter.setEmptyView(view);

    //加载更多
    mElectricityOrderAdapter.setOnLoadMoreListener(() -> {
      // The end is reached when no later page is known; with lastPage still 0 this holds until a
      // non-empty reply has arrived.
      if (lastPage <= page) {
        mElectricityOrderAdapter.loadMoreComplete();
        mElectricityOrderAdapter.loadMoreEnd();
      } else {
        // page is raised before the request, so buyOrderList sees page > 1 and appends the reply
        // instead of replacing.
        page++;
        mPresenter.shopOrderList(orderType, page);
      }
    }, rvData);

    mElectricityOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A whole-row click opens the same details screen as the details button.
        BuyOrderListEntity.DataDTO dto = mElectricityOrderAdapter.getItem(position);
        checkDetails(dto);
      }
    });

    mElectricityOrderAdapter.setIElectricityOrderClickListener(new ElectricityOrderAdapter.IElectricityOrderClickListener() {
      @Override
      public void onSubmitPay(int position) {
        BuyOrderListEntity.DataDTO dto = mElectricityOrderAdapter.getItem(position);
        // Opens the pay sheet at the bottom, passing the order id as a string, its turnPrice and 1
        // as the third argument.
        ElectricityPayMethodDialogFragment.newInstance(String.valueOf(dto.id),dto.turnPrice,1).show(getFragmentManager(), Gravity.BOTTOM);
      }

      @Override
      public void onCheckDetails(int position) {
        BuyOrderListEntity.DataDTO dto = mElectricityOrderAdapter.getItem(position);
        checkDetails(dto);
      }

      @Override
      public void onDeleteOrder(int position) {
        BuyOrderListEntity.DataDTO dto = mElectricityOrderAdapter.getItem(position);
        deleteOrder(dto);
      }

      @Override
      public void onCancelOrder(int position) {
        BuyOrderListEntity.DataDTO dto = mElectricityOrderAdapter.getItem(position);
        cancelOrder(dto);
      }

      @Override
      public void onCheckLogistics(int position) {
        BuyOrderListEntity.DataDTO dto = mElectricityOrderAdapter.getItem(position);
        // The logistics screen gets the row's order number and its three express fields under
        // fixed keys.
        ARouter.getInstance()
          .build("/mine/order/LogisticsInfoActivity")
          .withString("ordersn", dto.orderNo)
          .withString("expressNo", dto.expressNoOther)
          .withString("expressCode", dto.expressCode)
          .withString("express", dto.expressOther)
          .navigation();
      }

      @Override
      public void onSubmitGoods(int position) {
        BuyOrderListEntity.DataDTO dto = mElectricityOrderAdapter.getItem(position);
        showSubmitGoods(dto);
      }
    });


  }



  @Override
  protected void initData() {
    // No request is sent while the presenter is null, so an early call, such as an event, does
    // nothing.
    if (mPresenter != null) {
      orderType = getArguments().getInt("orderType");
      page = 1;
      mPresenter.shopOrderList(orderType,page);
    }
  }

  @Override
  protected Class<ElectricityOrderFragmentPresenter> getPresenterClass() {
    return ElectricityOrderFragmentPresenter.class;
  }

  @Override
  protected Class<IElectricityOrderFragmentView> getViewClass() {
    return IElectricityOrderFragmentView.class;
  }

  /**
   * 商城购买商品订单列表
   *
   * @param result
   */
  @Override
  public void buyOrderList(BuyOrderListEntity result) {
    // Stops the pull-down spinner on every reply, whether it came from a refresh or from
    // load-more.
    refreshLayout.finishRefresh();
    // A null or empty result ends load-more. On page 1 it also clears the rows, which lets the
    // empty view show; an empty later page keeps the rows already shown.
    if (result == null || result.data == null || result.data.size() == 0) {
      mElectricityOrderAdapter.loadMoreComplete();
      mElectricityOrderAdapter.loadMoreEnd();
      if (page == 1) {
        mElectricityOrderAdapter.setNewData(new ArrayList<>());
        mElectricityOrderAdapter.notifyDataSetChanged();
      }
    } else {
      // Example: with lastPage 2, page 1 enables load-more, and page 2 marks the end.
      lastPage = result.lastPage;
      if (lastPage <= page) {
        mElectricityOrderAdapter.loadMoreEnd();
      } else {
        mElectricityOrderAdapter.setEnableLoadMore(true);
      }
      // Page 1 replaces the rows; later pages append and release the load-more spinner.
      if (page == 1) {
        mElectricityOrderAdapter.setNewData(result.data);
      } else {
        mElectricityOrderAdapter.addData(result.data);
        mElectricityOrderAdapter.loadMoreComplete();
      }
      mElectricityOrderAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 确认收货 成功回调
   */
  @Override
  public void sureOrderSuccess() {
    // Reloads from page 1 so the list shows the server's state after the receipt is confirmed.
    initData();
  }

  /**
   * 查看详情
   *
   * @param dto
   */
  private void checkDetails(BuyOrderListEntity.DataDTO dto) {
    // The details screen needs only the numeric order id.
    ARouter.getInstance()
        .build("/ui/mine/order/ElectricityOrderDetailsActivity")
        .withInt("id", dto.id)
        .navigation();
  }

  /**
   * 删除订单
   *
   * @param dto
   */
  private void deleteOrder(BuyOrderListEntity.DataDTO dto) {
    new CustomDialog.Builder(getContext())
        .setTitle("提示")
        .setMessage("确定删除订单吗?")
        .setNegativeButton("确定", (dialog, which) -> {
          dialog.dismiss();
        })
        .setPositiveButton("取消", (dialog, which) -> {
          dialog.dismiss();
        })
        .create()
        .show();
  }

  /**
   * 取消订单
   *
   * @param dto
   */
  private void cancelOrder(BuyOrderListEntity.DataDTO dto) {
    // The button labelled 确定, set as the negative button, sends the cancel request; 取消 only closes
    // the dialog.
    new CustomDialog.Builder(getContext())
        .setTitle("提示")
        .setMessage("确定取消订单吗?")
        .setNegativeButton("确定", (dialog, which) -> {
          mPresenter.shopOrderCancel(dto.id);
          dialog.dismiss();

        })
        .setPositiveButton("取消", (dialog, which) -> {
          dialog.dismiss();
        })
        .create()
        .show();
  }

  /**
   * 显示确认收货
   *
   * @param dto
   */
  private void showSubmitGoods(BuyOrderListEntity.DataDTO dto) {
    new CustomDialog.Builder(getContext())
        .setTitle("提示")
        .setMessage("确认收货吗?")
        .setNegativeButton("确定", (dialog, which) -> {
          // The confirm request takes a string map with the order id under order_id; success
          // returns through sureOrderSuccess.
          Map<String, String> map = new HashMap<>();
          map.put("order_id", String.valueOf(dto.id));
          mPresenter.shopOrderConfirm(map);
          dialog.dismiss();

        })
        .setPositiveButton("取消", (dialog, which) -> {
          dialog.dismiss();
        })
        .create()
        .show();
  }

  /**
   * Any RefreshDataEvent posted on the default bus reloads page 1 while the fragment is
   * registered, from initView until onDestroy.
   */
  @Subscribe
  public void onRefreshDataEvent(FuWanEvent.RefreshDataEvent result) {
    initData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the subscription made in initView so the bus no longer holds or calls this fragment.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
