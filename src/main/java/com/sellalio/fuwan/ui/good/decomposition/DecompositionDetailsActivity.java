/*
 * Shows one exchangeable product and lets the user start its exchange. initViews sets the layout,
 * binds views, reads the id and zid extras and builds the detail-image list. onResume then asks
 * the presenter for the product with that id on every resume. setGoodDetails is the view method
 * that receives a product: it fills the banner, title and prices, and shows the description either
 * as images or as HTML in a web view. The banner's page marker is a slice of a bar three fifths of
 * the screen wide, and it slides as pages change. Back finishes the screen, and buy opens the
 * submit screen for the loaded product.
 */
package com.sellalio.fuwan.ui.good.decomposition;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.common.uitls.StatusBarUtil;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.holder.BannerGoodsViewHolder;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.presenter.order.DecompositionDetailsPresenter;
import com.sellalio.fuwan.ui.dialog.FullScreenBannerDialogFragment;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.utils.JumActivityUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.order.IDecompositionDetailsView;
import com.sellalio.fuwan.widget.banner.MZBannerView;
import com.sellalio.fuwan.widget.web.GoodsDetailsWebView;

import java.util.List;

@Route(path = "/ui/good/decomposition/DecompositionDetailsActivity")
public class DecompositionDetailsActivity extends BaseActivity<DecompositionDetailsPresenter, IDecompositionDetailsView>
        implements IDecompositionDetailsView {
    @BindView(R.id.tv_good_specifications)
    TextView tvGoodSpecifications;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.rl_bottom_btn)
    RelativeLayout rlBottomBtn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.good_banner)
    MZBannerView goodBanner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.view_indicator_res)
    View viewIndicatorRes;
    @BindView(R.id.rl_indicator_res)
    RelativeLayout rlIndicatorRes;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_status)
    TextView tvGoodsStatus;
    @BindView(R.id.tv_goods_sub_title)
    TextView tvGoodsSubTitle;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.ll_goods_details_web)
    LinearLayout llGoodsDetailsWeb;
    @BindView(R.id.rv_goods_details_img)
    RecyclerView rvGoodsDetailsImg;
    @BindView(R.id.ll_goods_details)
    LinearLayout llGoodsDetails;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;


    /**
     * Set from the "id" intent extra during injection in initViews and stays 0 when the extra is
     * absent. loadBaseData sends it to the presenter.
     */
    @Autowired
    int id;
    /**
     * Set from the "zid" intent extra during injection in initViews.
     */
    @Autowired
    int zid;

    /**
     * Holds the web view currently showing the HTML description. setGoodDetails replaces it each
     * time it takes the HTML branch, and onDestroy destroys it.
     */
    GoodsDetailsWebView webView;

    /**
     * Null until the first product arrives, so a buy tap before then does nothing.
     */
    private GoodDetailsEntity mGoodDetailsEntity;
    /**
     * Screen width cached once here, then used to size both the indicator bar and its slice.
     */
    private int mWidth;
    private BaseQuickAdapter<String, BaseViewHolder> mGoodsDetailsImgAdapter;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_decomposition_details);
        ButterKnife.bind(this);
        // Must run before loadBaseData reads id; otherwise the request goes out with 0.
        ARouter.getInstance().inject(this);
        setTitleText("产品详情");
        setTopLineGone();
        setTitleBarVisiable(false);

        mWidth = ScreenUtil.getScreenWidth(this);
        // The bar takes the middle three fifths of the width and is 2 dp high. With a width of 360
        // it is 216 wide, with 72 on each side.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mWidth * 3 / 5, ScreenUtil.dip2px(this, 2));
        linearParams.leftMargin = mWidth / 5;
        linearParams.rightMargin = mWidth / 5;
        rlIndicatorRes.setLayoutParams(linearParams);

        initGoodsDetailsImgAdapter();
    }

    private void initGoodsDetailsImgAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoodsDetailsImg.setLayoutManager(linearLayoutManager);

        // Each item is an image path that is appended to the base image URL. The bitmap is loaded
        // first so the view can be sized to the bitmap's shape.
        mGoodsDetailsImgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_details_img) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                final ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
                Glide.with(mContext)
                        .asBitmap()
                        .load(NetUtils.getBaseImgUrlPre() + item)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The height is scaled by the same ratio as the width, so the
                                // image spans the screen width without distortion. A 1000x500
                                // bitmap on a 1080-pixel-wide screen gets 1080x540. The screen
                                // height read below is overwritten before use. Multiplying before
                                // dividing keeps the integer result exact to the pixel.
                                int oldMeasuredHeight = resource.getHeight();
                                int oldMeasuredWidth = resource.getWidth();
                                int newMeasuredWidth = ScreenUtil.getScreenWidthPix(mContext);
                                int newMeasuredHeight = ScreenUtil.getScreenHeightPix(mContext);
                                newMeasuredHeight = oldMeasuredHeight * newMeasuredWidth / oldMeasuredWidth;
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        newMeasuredWidth, newMeasuredHeight);

                                ivGoodImg.setLayoutParams(params);
                                ivGoodImg.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        };
        rvGoodsDetailsImg.setAdapter(mGoodsDetailsImgAdapter);
    }

    /**
     * Reloading on each resume refreshes the page after the user returns from another screen, such
     * as the submit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // Only the injected id is sent; the page is filled later by setGoodDetails.
        mPresenter.goodDetails(id);
    }

    @Override
    protected void initStatusBar() {
        // Gives the status bar a white color and turns on light mode.
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.color_ffffff), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    /**
     * A null or empty list returns at once, leaving the banner and indicator as they were.
     */
    private void initBanner(final List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The slice width is the bar width divided by the page count. Integer division drops the
        // remainder: a 216-wide bar with 5 pages gives slices of 43.
        final int viewIndicator = mWidth * 3 / 5 / list.size();
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(viewIndicator,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        viewIndicatorRes.setLayoutParams(lineParams);
        // With a single page there is nothing to track, so the indicator is hidden and looping is
        // turned off.
        if ((list.size()) == 1) {
            rlIndicatorRes.setVisibility(View.GONE);
            goodBanner.setCanLoop(false);
        } else {
            rlIndicatorRes.setVisibility(View.VISIBLE);
            goodBanner.setCanLoop(true);
        }
        goodBanner.setIndicatorVisible(true);
        goodBanner.setClickable(true);

        goodBanner.setBackgroundResource(R.color.transparent);
        // Tapping any page opens a full-screen viewer over the whole image list.
        goodBanner.setBannerPageClickListener((view, position) ->
                FullScreenBannerDialogFragment.newInstance(list)
                        .show(getSupportFragmentManager(), 0));

        goodBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The slice slides from where it is to the selected slot. With slices of 216,
                // selecting page 2 moves it to 432.
                ObjectAnimator.ofFloat(viewIndicatorRes, "translationX", viewIndicatorRes.getTranslationX(),
                        viewIndicator * (position)).setDuration(100).start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The banner's built-in indicator ends up hidden despite the earlier call, so the sliding
        // slice is the only page marker shown.
        goodBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_normal_ffffff_5);
        goodBanner.setIndicatorVisible(false);
        goodBanner.setPages(list, () -> new BannerGoodsViewHolder());
        goodBanner.start();
    }

    @OnClick({R.id.iv_back, R.id.tv_buy_now})
    public void onClick(View view) {
        // Taps that come too soon after a previous tap are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy_now:
                // Ignored until a product has loaded.
                if (null == mGoodDetailsEntity) {
                    return;
                }
                if (!JumActivityUtils.jumActivity(this)) {
                    return;
                }
                // The id comes from the loaded product rather than from the injected extra, and it
                // is passed as a string under "goodsId".
                ARouter.getInstance().build("/ui/good/decomposition/SubmitDecompositionActivity")
                        .withString("goodsId", String.valueOf(mGoodDetailsEntity.id))
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the last web view created in setGoodDetails, if any.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected Class<DecompositionDetailsPresenter> getPresenterClass() {
        return DecompositionDetailsPresenter.class;
    }

    @Override
    protected Class<IDecompositionDetailsView> getViewClass() {
        return IDecompositionDetailsView.class;
    }

    @Override
    public void setGoodDetails(GoodDetailsEntity goodDetailsEntity) {
        mGoodDetailsEntity = goodDetailsEntity;
        bindUiStatus(6);
        // Any exception thrown while filling the views is only printed. The remaining steps are
        // skipped, so the page can stay partly filled.
        try {
            initBanner(mGoodDetailsEntity.descThumb);
            tvGoodsNum.setText(String.valueOf(mGoodDetailsEntity.number));
            tvGoodsTitle.setText(mGoodDetailsEntity.goodsname);

            llGoodsDetails.setVisibility(View.VISIBLE);
            // Picks how to show the description. A non-empty image list is used first, then
            // non-empty HTML content, and otherwise the whole details section is hidden.
            if (mGoodDetailsEntity.detailsImg != null && mGoodDetailsEntity.detailsImg.size() > 0) {
                llGoodsDetailsWeb.setVisibility(View.GONE);
                rvGoodsDetailsImg.setVisibility(View.VISIBLE);

                // Replaces the adapter's previous list, so a reload does not append duplicates.
                mGoodsDetailsImgAdapter.setNewData(mGoodDetailsEntity.detailsImg);
                mGoodsDetailsImgAdapter.notifyDataSetChanged();
            } else if (!TextUtils.isEmpty(mGoodDetailsEntity.content)) {
                llGoodsDetailsWeb.setVisibility(View.VISIBLE);
                rvGoodsDetailsImg.setVisibility(View.GONE);

                // details are reloaded on every resume, so drop the previous web view first
                if (webView != null) {
                    llGoodsDetailsWeb.removeView(webView);
                    webView.destroy();
                }
                webView = new GoodsDetailsWebView(this);
                webView.loadData(mGoodDetailsEntity.content);
                llGoodsDetailsWeb.addView(webView);
            } else {
                llGoodsDetails.setVisibility(View.GONE);
            }

            //账户剩余额度
            tvMyBalance.setVisibility(View.GONE);

            // The strike-through and market price are applied to this view, but it is hidden a few
            // lines below whether or not a market price exists.
            tvGoodsStatus.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (!TextUtils.isEmpty(mGoodDetailsEntity.marketPrice)) {
                tvGoodsStatus.setText(SpannableStringUtils.getBuilder("￥").append(mGoodDetailsEntity.marketPrice).create());
            }
            tvGoodsStatus.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mGoodDetailsEntity.subtitle)) {
                tvGoodsSubTitle.setText(mGoodDetailsEntity.subtitle);
            }
            // The price line is turnPrice at 1.5 proportion, followed by the unit text.
            tvGoodsPrice.setText(SpannableStringUtils.getBuilder(mGoodDetailsEntity.turnPrice).setProportion(1.5f).append("福气").create());
            // The specifications line is the label followed by turnPrice, and each part gets its
            // own foreground color. The turnPrice part is also set to 1.5 proportion.
            SpannableStringBuilder span = SpannableStringUtils.getBuilder("福气：")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                    .append(mGoodDetailsEntity.turnPrice)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .setProportion(1.5f)
                    .create();
            tvGoodSpecifications.setText(span);
            // Every successful load sets the buy button's label, colors and background and enables
            // it.
            tvBuyNow.setText("立即兑换");
            tvBuyNow.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            tvBuyNow.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_9d0d0d_8));
            tvBuyNow.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
