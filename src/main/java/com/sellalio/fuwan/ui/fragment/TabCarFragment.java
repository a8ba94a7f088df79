/*
 * Shows the user's cart of items priced in points plus money, and lets them select rows, change
 * quantities, delete the selected rows or check them out. onResume asks the presenter for the
 * cart, and results come back through the ITabCarFragmentView callbacks integralCart, unLogin,
 * carUpdateNum and integralnumSuccess. State is shared through the adapter's list: this fragment
 * changes each row's select flag and count in place, and calculateAllPrice reads them back to
 * redraw the select-all icon and the footer total. The title's right-hand label switches the
 * bottom bar between a buy mode and a delete mode.
 */
package com.sellalio.fuwan.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.IntegralMallCarAdapter;
import com.sellalio.fuwan.entity.IntegralCartEntity;
import com.sellalio.fuwan.presenter.TabCarFragmentPresenter;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.utils.JumActivityUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.fragment.ITabCarFragmentView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ITabCarFragmentView, so the cart data, login state, quantity changes and checkout
 * results are delivered to this class through the callback methods below.
 */
public class TabCarFragment extends BaseFragment<TabCarFragmentPresenter, ITabCarFragmentView> implements ITabCarFragmentView {
    @BindView(R.id.fragment_status_bar)
    View fragmentStatusBar;
    @BindView(R.id.base_title)
    TextView baseTitle;
    @BindView(R.id.base_right_word)
    TextView baseRightWord;
    @BindView(R.id.base_right)
    LinearLayout baseRight;
    @BindView(R.id.base_titlebar)
    RelativeLayout baseTitlebar;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_car_select)
    ImageView ivCarSelect;
    @BindView(R.id.ll_all_goods)
    LinearLayout llAllGoods;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.tv_delete_goods)
    TextView tvDeleteGoods;
    @BindView(R.id.rl_bottom_btn)
    RelativeLayout rlBottomBtn;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.ll_go_login)
    LinearLayout llGoLogin;

    /**
     * Cached status bar height; zero means it has not been measured yet, so initView asks
     * ScreenUtil only while this is still zero.
     */
    private int statusHeight;
    /**
     * Holds the cart rows; their select and count fields are edited in place and read back by
     * calculateAllPrice.
     */
    private IntegralMallCarAdapter mallCarAdapter;

    public static BaseFragment newInstance() {
        return new TabCarFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_car;
    }


    @Override
    protected void initView() {
        // Binding must come first, because every @BindView field used below stays null until this
        // call.
        ButterKnife.bind(this, mRootView);
        initUiStatus(llContent);
        bindUiStatus(1);
        if (statusHeight == 0) {
            statusHeight = ScreenUtil.getStatusBarHeight();
        }
        // Sizes the placeholder view to the status bar height, so the title bar is drawn below the
        // system status bar.
        fragmentStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight));
        initAdapter();

        baseTitle.setText("购物车");
        baseRightWord.setText("编辑");
        baseRightWord.setTextColor(ContextCompat.getColor(getContext(), R.color.color_434343));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the cart on every resume, so returning from login or checkout shows fresh
        // contents.
        mPresenter.integralCart();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);

        mallCarAdapter = new IntegralMallCarAdapter();
        rvData.setAdapter(mallCarAdapter);

        mallCarAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("没有更多了哦~").build());
        // The cart has no paging: any load-more request is ended at once, which shows the end text
        // set just above.
        mallCarAdapter.setOnLoadMoreListener(() -> {
            mallCarAdapter.loadMoreComplete();
            mallCarAdapter.loadMoreEnd();
        }, rvData);
        mallCarAdapter.setOnIntegralMallCarClick(new IntegralMallCarAdapter.IIntegralMallCarClick() {
            @Override
            public void onCarCountButton(int type, int position, boolean isGray) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                IntegralCartEntity item = mallCarAdapter.getItem(position);
                if (isGray) {
                    mPresenter.integralcateupdate(item.id, 1, position);
                } else {
                    if (item.count > 1) {
                        mPresenter.integralcateupdate(item.id, 0, position);
                    }
                }
            }
        });
        mallCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click flips the row's select flag, then the whole list is redrawn and
                // the total and select-all icon are recomputed.
                if (mallCarAdapter.getItem(position).select) {
                    mallCarAdapter.getItem(position).select = false;
                } else {
                    mallCarAdapter.getItem(position).select = true;
                }
                mallCarAdapter.notifyDataSetChanged();

                //计算总价
                calculateAllPrice();
            }
        });

        // The adapter shows this view when its data list is empty, for example after integralCart
        // receives an empty list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.ui_status_layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_retry)).setText("空空如也");
        mallCarAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Class<TabCarFragmentPresenter> getPresenterClass() {
        return TabCarFragmentPresenter.class;
    }

    @Override
    protected Class<ITabCarFragmentView> getViewClass() {
        return ITabCarFragmentView.class;
    }

    @Override
    public void integralCart(List<IntegralCartEntity> integralCartEntities) {
        llGoLogin.setVisibility(View.GONE);
        rvData.setVisibility(View.VISIBLE);
        // For a null or empty cart, the edit label and bottom bar are hidden and the list is
        // cleared so the empty view shows; calculateAllPrice does not run on this path.
        if (integralCartEntities == null || integralCartEntities.size() == 0) {
            baseRightWord.setVisibility(View.GONE);
            rlBottomBtn.setVisibility(View.GONE);
            mallCarAdapter.setNewData(new ArrayList<>());
            mallCarAdapter.notifyDataSetChanged();
            return;
        }
        // Only the non-empty path changes the status layer from the value set in initView.
        bindUiStatus(6);
        baseRightWord.setVisibility(View.VISIBLE);
        rlBottomBtn.setVisibility(View.VISIBLE);
        mallCarAdapter.setNewData(integralCartEntities);
        mallCarAdapter.notifyDataSetChanged();
        calculateAllPrice();
    }

    @Override
    public void unLogin() {
        // Shows the login prompt and hides the list, bottom bar and edit label; integralCart
        // reverses this by hiding llGoLogin again.
        llGoLogin.setVisibility(View.VISIBLE);

        rlBottomBtn.setVisibility(View.GONE);
        rvData.setVisibility(View.GONE);
        baseRightWord.setVisibility(View.GONE);
    }

    @Override
    public void carUpdateNum(int type, int position) {
        if (type == 0) {
            mallCarAdapter.getItem(position).count = mallCarAdapter.getItem(position).count - 1;
        } else {
            mallCarAdapter.getItem(position).count = mallCarAdapter.getItem(position).count + 1;
        }
        mallCarAdapter.notifyItemChanged(position);
        calculateAllPrice();
    }

    @Override
    public void integralnumSuccess(String id) {
        ARouter.getInstance()
                .build("/good/integral/IntegralOrderDetailsActivity")
                .withString("id", id)
                .withInt("carType", 1)
                .navigation();
    }

    /**
     * Sums the selected rows as decimal strings through BigDecimalUtils: money to 2 places and
     * points to 0. A row with an empty price or points field adds nothing to that sum. Example:
     * rows (marketprice 12.50, integral 100, count 2) and (marketprice 3, integral 50, count 1)
     * give 250 points and 28.00.
     */
    public void calculateAllPrice() {
        List<IntegralCartEntity> selectAll = mallCarAdapter.getSelectAll();
        // The icon shows "selected" when the selected count equals the row count, which is also
        // true for an empty list (0 == 0).
        if (selectAll.size() == mallCarAdapter.getData().size()) {
            ivCarSelect.setImageResource(R.drawable.icon_car_select);
        } else {
            ivCarSelect.setImageResource(R.drawable.icon_car_select_un);
        }

        // When nothing is selected, the total is cleared instead of showing zeros.
        if (selectAll.size() == 0) {
            tvAllPrice.setText("");
            return;
        }

        String integral = "0";
        String price = "0.00";
        for (IntegralCartEntity integralCartEntity : selectAll) {
            if (!TextUtils.isEmpty(integralCartEntity.marketprice)) {
                price = BigDecimalUtils.add(price, BigDecimalUtils.mul(integralCartEntity.marketprice, String.valueOf(integralCartEntity.count), 2), 2);
            }
            if (!TextUtils.isEmpty(integralCartEntity.integral)) {
                integral = BigDecimalUtils.add(integral, BigDecimalUtils.mul(integralCartEntity.integral, String.valueOf(integralCartEntity.count), 0), 0);
            }
        }
        tvAllPrice.setText(SpannableStringUtils.getBuilder("合计：")
                .append(String.format("%s积分＋%s元", integral, price))
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_D51E02))
                .create());
    }


    @OnClick({R.id.tv_go_login, R.id.base_right_word, R.id.ll_all_goods, R.id.tv_buy_now, R.id.tv_delete_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go_login:
                ARouter.getInstance()
                        .build("/ui/NewLoginActivity")
                        .navigation();
                break;
            case R.id.base_right_word:
                // The right title label doubles as the mode switch. While it shows the label set
                // in initView, a tap enters delete mode; otherwise the tap returns to buy mode.
                if (TextUtils.equals(baseRightWord.getText().toString().trim(), "编辑")) {
                    //底部变成删除
                    baseRightWord.setText("完成");
                    // Delete mode hides buy and the total. Leaving delete mode restores them and
                    // recomputes.
                    tvBuyNow.setVisibility(View.GONE);
                    tvAllPrice.setText("");
                    tvAllPrice.setVisibility(View.GONE);
                    tvDeleteGoods.setVisibility(View.VISIBLE);
                } else {
                    baseRightWord.setText("编辑");
                    tvBuyNow.setVisibility(View.VISIBLE);
                    tvAllPrice.setVisibility(View.VISIBLE);
                    tvDeleteGoods.setVisibility(View.GONE);
                    //计算总价
                    calculateAllPrice();
                }

                break;
            // If every row is already selected, this clears all; otherwise it selects all, so a
            // partial selection becomes a full one.
            case R.id.ll_all_goods:
                //全选
                if (mallCarAdapter.getSelectAll().size() == mallCarAdapter.getData().size()) {
                    mallCarAdapter.setSelectAll(false);
                    ivCarSelect.setImageResource(R.drawable.icon_car_select_un);
                } else {
                    mallCarAdapter.setSelectAll(true);
                    ivCarSelect.setImageResource(R.drawable.icon_car_select);
                }
                //计算总价
                calculateAllPrice();
                break;
            case R.id.tv_buy_now:
                // When jumActivity returns false, nothing happens. Otherwise the selected rows are
                // combined by the presenter into one id string and sent in a single integralnum
                // request, and its result arrives in integralnumSuccess.
                if (JumActivityUtils.jumActivity(getActivity())) {
                    List<IntegralCartEntity> selectAll = mallCarAdapter.getSelectAll();
                    if (selectAll.size() == 0) {
                        toast("请选择需支付商品");
                        return;
                    }
                    String goodsIds = mPresenter.getGoodsIds(selectAll);
                    mPresenter.integralnum(goodsIds);
                }
                break;
            case R.id.tv_delete_goods:
                List<IntegralCartEntity> selected = mallCarAdapter.getSelectAll();
                if (selected.size() == 0) {
                    toast("请选择要删除的商品");
                    return;
                }
                // Deletion is handed to the presenter; this method does not remove rows from the
                // adapter itself.
                mPresenter.deleteCart(selected);
                break;
            default:
                break;
        }
    }
}
