/*
 * Builds the home tab: a status-bar spacer, a banner carousel, a four-column grid of shortcut
 * menus, a goods list and a message icon. initData loads the banner and onResume loads the goods,
 * so the goods refresh every time the tab resumes. A pull-to-refresh requests both. The presenter
 * answers through setBannerData and setHomeGoodsData, and each of them stops the refresh header.
 * The banner callback also decides, once per fragment instance, whether to show a dialog to a user
 * who is not logged in. Taps on goods rows and shortcut menus are debounced with
 * ClickUtils.isFastClick and routed through ARouter.
 */
package com.sellalio.fuwan.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.fuwan.MApplication;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.HomeUtilAdapter;
import com.sellalio.fuwan.adapter.NewHomeFragmentAdapter;
import com.sellalio.fuwan.adapter.holder.BannerViewHolder;
import com.sellalio.fuwan.entity.FunctionMenuEntity;
import com.sellalio.fuwan.entity.HomeBannerEntity;
import com.sellalio.fuwan.entity.HomeGoodsEntity;
import com.sellalio.fuwan.presenter.fragment.NewTabHomeFragmentPresenter;
import com.sellalio.fuwan.ui.dialog.WebViewDialogFragment;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.view.fragment.INewTabHomeFragmentView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;
import com.sellalio.fuwan.widget.banner.MZBannerView;

import java.util.ArrayList;
import java.util.List;

public class NewTabHomeFragment extends BaseFragment<NewTabHomeFragmentPresenter, INewTabHomeFragmentView> implements INewTabHomeFragmentView {

    public static BaseFragment newInstance() {
        return new NewTabHomeFragment();
    }

    @BindView(R.id.fragment_status_bar)
    View fragmentStatusBar;
    @BindView(R.id.iv_rewards_message)
    ImageView ivRewardsMessage;
    @BindView(R.id.vf_search)
    ViewFlipper vfSearch;
    @BindView(R.id.home_banner)
    MZBannerView homeBanner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.rv_util_list)
    RecyclerView rvUtilList;
    @BindView(R.id.rv_home_list)
    RecyclerView rvHomeList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Status bar height, measured only while still 0 and reused on later initView calls.
     */
    private int statusHeight;

    private NewHomeFragmentAdapter mAdapter;

    /**
     * Last goods item tapped in checkLogin.
     */
    private HomeGoodsEntity mHomeGoodsEntity;
    /**
     * True until the not-logged-in dialog has been shown once for this fragment instance.
     */
    private boolean isGoLogin = true;

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        initUiStatus(llContent);
        bindUiStatus(1);

        if (statusHeight == 0) {
            statusHeight = ScreenUtil.getStatusBarHeight();
        }
        fragmentStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setDrawableArrowSize(12).setPrimaryColorId(R.color.color_ffffff).setAccentColorId(R.color.color_D51E02));

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);

        // A pull reloads both sources; whichever answers first stops the header.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getBanner();
            mPresenter.newGoods();
        });

        initHomeList();
        initUtilList();
    }

    private void initHomeList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeList.setLayoutManager(manager);
        // Keeps up to five off-screen rows ready, so scrolling back to them needs no rebinding.
        rvHomeList.setItemViewCacheSize(5);
        rvHomeList.setDrawingCacheEnabled(true);
        rvHomeList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mAdapter = new NewHomeFragmentAdapter(new ArrayList<>());
        rvHomeList.setAdapter(mAdapter);
        // Child-view clicks and the adapter's own click callback both lead to the same routing in
        // checkLogin.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            checkLogin(position);
        });
        mAdapter.setOnHomeAdapterClickListener(new NewHomeFragmentAdapter.OnHomeAdapterClickListener() {
            @Override
            public void onClickListener(int position) {
                checkLogin(position);
            }
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("已经划到最底下了哦~").build());
        // The list is not paged: any load-more request ends at once, so the footer shows its end
        // text.
        mAdapter.setOnLoadMoreListener(() -> {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        }, rvHomeList);
    }

    private void initUtilList() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);//四列
        rvUtilList.setLayoutManager(manager);
        HomeUtilAdapter adapter = new HomeUtilAdapter();
        rvUtilList.setAdapter(adapter);
        // Reads mPresenter without a null check, unlike initData, so the presenter must already be
        // attached when initView runs.
        List<FunctionMenuEntity> utilMenu = mPresenter.getUtilMenu();
        adapter.setNewData(utilMenu);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            FunctionMenuEntity homeMenuBean = adapter.getItem(position);
            // Each shortcut opens the router path stored in its menu entry.
            ARouter.getInstance().build(homeMenuBean.path).navigation();
        });
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.getBanner();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Goods are fetched on every resume, not just once, so the list is current whenever
            // the tab is shown again.
            mPresenter.newGoods();
        }
    }

    @OnClick({R.id.iv_rewards_message})
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        // A user who is not logged in is sent to the login screen with page 1, before the clicked
        // view's own action runs.
        if (!mPresenter.checkIsLogin()) {
            ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation();
            return;
        }

        switch (v.getId()) {
            case R.id.iv_rewards_message:
                ARouter.getInstance().build("/message/MessageNotificationListActivity").navigation();
                break;
        }
    }

    @Override
    protected Class<NewTabHomeFragmentPresenter> getPresenterClass() {
        return NewTabHomeFragmentPresenter.class;
    }

    @Override
    protected Class<INewTabHomeFragmentView> getViewClass() {
        return INewTabHomeFragmentView.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_tab_home;
    }

    @Override
    public void setHomeGoodsData(List<HomeGoodsEntity> data) {
        refreshLayout.finishRefresh();
        if (data != null && data.size() > 0) {
            // Forces the first item's itemType to 0 whatever the server sent; null or empty data
            // goes to the adapter unchanged.
            data.get(0).itemType = 0;
        }
        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBannerData(HomeBannerEntity entity) {
        refreshLayout.finishRefresh();
        // Reads entity.banner directly, so a null entity throws here. A null or empty banner list
        // hides the whole banner section.
        if (entity.banner != null && entity.banner.size() > 0) {
            llBanner.setVisibility(View.VISIBLE);
            // Looping is enabled only with two or more pages.
            homeBanner.setCanLoop(entity.banner.size() > 1);
            homeBanner.setIndicatorVisible(true);
            homeBanner.setClickable(true);
            homeBanner.setBackgroundResource(R.color.transparent);
            homeBanner.setBannerPageClickListener((view, position) -> {
                HomeBannerEntity.BannerDTO banner = entity.banner.get(position);
                if (!TextUtils.isEmpty(banner.jumpLink)) {
                    // A link starting with "http", which includes "https", opens the web page; any
                    // other non-empty link opens the content screen with the raw value; an empty
                    // link does nothing.
                    if (banner.jumpLink.startsWith("http") || banner.jumpLink.startsWith("https")) {
                        ARouter.getInstance().build("/web/WebActivity").withString("title", "详情").withString("link", banner.jumpLink).navigation();
                    } else {
                        ARouter.getInstance().build("/web/WebContentActivity").withString("jumpLink", banner.jumpLink).navigation();
                    }
                }
            });
            homeBanner.setIndicatorRes(R.drawable.indicator_normal_ffffff, R.drawable.indicator_selected_red);
            // This later call wins over the earlier setIndicatorVisible(true), so the indicator
            // ends up hidden.
            homeBanner.setIndicatorVisible(false);
            homeBanner.setPages(entity.banner, () -> new BannerViewHolder());
            homeBanner.start();
        } else {
            llBanner.setVisibility(View.GONE);
        }
        // Runs on every banner response, including an empty one.
        checkLoginMessage();
    }

    public void checkLoginMessage() {
        // The flag is cleared before the dialog is shown, so later banner responses such as
        // pull-to-refresh never show it again for this instance. The content comes from the
        // presenter's stored banner entity.
        if (isGoLogin && !mPresenter.checkIsLogin()) {
            isGoLogin = false;
            WebViewDialogFragment
                    .newInstance(mPresenter.getHomeBannerEntity().detail.contents)
                    .show(getChildFragmentManager(), Gravity.CENTER);
        }
    }

    /**
     * Despite its name, this does no login check: it debounces the tap, then routes by the item's
     * type.
     */
    private void checkLogin(int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        mHomeGoodsEntity = mAdapter.getItem(position);
        if (TextUtils.isEmpty(mHomeGoodsEntity.currentTime)) {
            // Fills a missing currentTime with MApplication.dateTime before navigating.
            mHomeGoodsEntity.currentTime = MApplication.dateTime;
        }
        // isShop 1 opens the shop screen; any other value goes to the bidding screen unless rest
        // is 2, which shows a closed-today toast and stops. Both screens get the item's id as
        // "zid" and its title.
        if (mHomeGoodsEntity.isShop==1) {
            ARouter.getInstance().build("/ui/good/electricity/ElectricityActivity")
                    .withInt("zid", mHomeGoodsEntity.id)
                    .withString("title", mHomeGoodsEntity.title)
                    .navigation();
        } else {
            if (mHomeGoodsEntity.rest==2) {
                toast("您好，本平台今日休市！");
                return;
            }
            ARouter.getInstance().build("/good/EarlyShootingActivity")
                    .withInt("zid", mHomeGoodsEntity.id)
                    .withString("title", mHomeGoodsEntity.title)
                    .navigation();
        }
    }
}
