/*
 * Shows one electricity product: its id comes from the launching Intent, is fetched through
 * ElectricityDetailsPresenter, and the IElectricityDetailsView callback setGoodDetails draws the
 * loaded product. initViews binds the views, injects the extras, sizes the banner's indicator
 * track and prepares the details image list. onResume then asks for the product each time the
 * screen comes to the foreground. setGoodDetails stores the entity, fills the banner, chooses
 * details images or HTML content, and sets the buy button from the stock count. The entity it
 * stores is what the buy click reads, and the web view kept in a field is destroyed when replaced
 * and in onDestroy.
 */
package com.sellalio.fuwan.ui.good.electricity;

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
import com.sellalio.fuwan.presenter.order.ElectricityDetailsPresenter;
import com.sellalio.fuwan.ui.dialog.FullScreenBannerDialogFragment;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.utils.JumActivityUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.order.IElectricityDetailsView;
import com.sellalio.fuwan.widget.banner.MZBannerView;
import com.sellalio.fuwan.widget.web.GoodsDetailsWebView;

import java.util.List;

/**
 * 描述: 电费详情
 * 包名:com.sellalio.fuwan.ui.good.electricity
 */
@Route(path = "/ui/good/electricity/ElectricityDetailsActivity")
public class ElectricityDetailsActivity extends BaseActivity<ElectricityDetailsPresenter, IElectricityDetailsView> implements IElectricityDetailsView {

    /**
     * Every view field below is filled by ButterKnife.bind in initViews; a missing id in
     * activity_electricity_details makes that binding throw.
     */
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
    @BindView(R.id.tv_goods_inventory_num)
    TextView tvGoodsInventoryNum;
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

    //商品id
    @Autowired(name = "id")
    int id;
    /**
     * Filled from the "zid" extra by ARouter injection; it stays 0 when the extra is absent.
     */
    @Autowired(name = "zid")
    int zid;

    /**
     * Screen width read in initViews; the banner indicator track is 3/5 of it, and each thumb
     * divides that track.
     */
    private int mWidth;
    /**
     * Null until the first setGoodDetails call, so a buy click before loading finishes is ignored.
     */
    private GoodDetailsEntity mGoodDetailsEntity;
    private BaseQuickAdapter<String, BaseViewHolder> mGoodsDetailsImgAdapter;
    /**
     * The web view currently inside llGoodsDetailsWeb, or null when content was shown as images or
     * none was loaded.
     */
    GoodsDetailsWebView webView;

    /**
     * The content view must be set before ButterKnife.bind, since binding looks views up in it,
     * and injection must run before onResume so that loadBaseData sends the real id.
     */
    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_electricity_details);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("产品详情");
        setTopLineGone();
        setTitleBarVisiable(false);

        mWidth = ScreenUtil.getScreenWidth(this);

        // The track is centred with 1/5 margins; on a 1080 px screen it is 648 px wide with 216 px
        // on each side and 2 dp high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth * 3 / 5, ScreenUtil.dip2px(this, 2));
        layoutParams.leftMargin = mWidth / 5;
        layoutParams.rightMargin = mWidth / 5;

        rlIndicatorRes.setLayoutParams(layoutParams);
        initGoodsDetailsImgAdapter();
    }

    /**
     * Each row binds one image path that the server returns relative to NetUtils' base image URL.
     */
    private void initGoodsDetailsImgAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoodsDetailsImg.setLayoutManager(linearLayoutManager);

        mGoodsDetailsImgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_details_img) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                // Glide loads into a CustomTarget rather than straight into the view, so the row
                // can be resized once the bitmap's real size is known.
                ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
                //图片加载完成后按屏幕宽度等比设置宽高
                Glide.with(mContext).asBitmap().load(NetUtils.getBaseImgUrlPre() + url)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int height = resource.getHeight();
                                int width = resource.getWidth();
                                int screenWidth = ScreenUtil.getScreenWidthPix(mContext);
                                int screenHeight = ScreenUtil.getScreenHeightPix(mContext);
                                // The height keeps the bitmap's aspect ratio at full screen width:
                                // a 750×1500 image on a 1080 px screen gets 1080×2160.
                                int ivHeight = screenWidth * height / width;
                                ivGoodImg.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ivHeight));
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
     * Reloading here refreshes stock and price whenever the user comes back, for example from the
     * submit screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // Only the product id is sent; the loaded product comes back through setGoodDetails.
        mPresenter.goodDetails(id);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.color_ffffff), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    /**
     * An empty list returns at once and leaves the banner as it was. Otherwise the thumb width is
     * the 3/5 track split evenly, e.g. 648 px over 4 images gives 162 px.
     */
    private void initBanner(List<String> imgs) {
        if (imgs.size() == 0) return;

        final int viewIndicator = mWidth * 3 / 5 / imgs.size();
        viewIndicatorRes.setLayoutParams(new RelativeLayout.LayoutParams(viewIndicator, RelativeLayout.LayoutParams.MATCH_PARENT));

        // With a single image there is nothing to track or loop, so the track is hidden and
        // looping is turned off.
        if (imgs.size() == 1) {
            rlIndicatorRes.setVisibility(View.GONE);
            goodBanner.setCanLoop(false);
        } else {
            rlIndicatorRes.setVisibility(View.VISIBLE);
            goodBanner.setCanLoop(true);
        }

        //设置小圆点
        goodBanner.setIndicatorVisible(true);
        //设置轮播点击事件
        goodBanner.setClickable(true);
        // The dot indicator is switched on here but off again further down, so only the sliding
        // thumb shows the page.
        goodBanner.setBackgroundResource(R.color.transparent);
        //点击 banner 事件
        goodBanner.setBannerPageClickListener((view, position) -> {
            // Any page click opens the full list in a full-screen dialog.
            FullScreenBannerDialogFragment.newInstance(imgs)
                    .show(getSupportFragmentManager(), 0);
        });

        //添加页面改变的监听器，监听到当前页面获取焦点
        goodBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The thumb moves only when a page is selected; partial scrolls are not tracked.
            @Override
            public void onPageSelected(int position) {
                // The thumb slides from where it is to position × thumb width; e.g. position 2
                // with 162 px thumbs moves to 324.
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewIndicatorRes, "translationX", viewIndicatorRes.getTranslationX(), (position) * viewIndicator);
                animator.setDuration(100);
                animator.start();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置 小圆点的背景图片
        goodBanner.setIndicatorRes(R.drawable.indicator_normal,
                R.drawable.indicator_normal_ffffff_5);
        //关闭圆点
        goodBanner.setIndicatorVisible(false);
        //设置数据
        goodBanner.setPages(imgs, BannerGoodsViewHolder::new);
        //开始播放
        goodBanner.start();
    }

    /**
     * Fast repeated clicks are dropped first. The buy branch also needs a loaded entity and a true
     * result from JumActivityUtils.jumActivity before it opens the submit route, passing the
     * loaded entity's id as the string extra goodsId.
     */
    @OnClick({R.id.iv_back, R.id.tv_buy_now})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy_now:
                if (mGoodDetailsEntity == null) return;
                if (!JumActivityUtils.jumActivity(this)) return;
                ARouter.getInstance()
                        .build("/ui/good/electricity/SubmitElectricityActivity")
                        .withString("goodsId", String.valueOf(mGoodDetailsEntity.id))
                        .navigation();
                break;
        }
    }

    /**
     * The details web view is not torn down by the view hierarchy alone, so it is destroyed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * BaseActivity uses this class and getViewClass to set up mPresenter for this screen.
     */
    @Override
    protected Class<ElectricityDetailsPresenter> getPresenterClass() {
        return ElectricityDetailsPresenter.class;
    }

    @Override
    protected Class<IElectricityDetailsView> getViewClass() {
        return IElectricityDetailsView.class;
    }

    /**
     * bindUiStatus runs before the try, so it always runs. Any exception inside the try is only
     * printed, and every later step is skipped; for instance, a null descThumb fails inside
     * initBanner and leaves the text fields unchanged.
     */
    @Override
    public void setGoodDetails(GoodDetailsEntity goodDetailsEntity) {
        mGoodDetailsEntity = goodDetailsEntity;
        bindUiStatus(6);
        try {
            initBanner(goodDetailsEntity.descThumb);
            tvGoodsNum.setText(String.valueOf(goodDetailsEntity.number));
            tvGoodsTitle.setText(goodDetailsEntity.goodsname);
            llGoodsDetails.setVisibility(View.VISIBLE);
            //优先显示图片，没有图片时显示网页内容
            if (goodDetailsEntity.detailsImg != null && goodDetailsEntity.detailsImg.size() > 0) {
                llGoodsDetailsWeb.setVisibility(View.GONE);
                rvGoodsDetailsImg.setVisibility(View.VISIBLE);
                mGoodsDetailsImgAdapter.setNewData(goodDetailsEntity.detailsImg);
                mGoodsDetailsImgAdapter.notifyDataSetChanged();
            } else {
                // With neither images nor content, the whole details section stays hidden.
                if (TextUtils.isEmpty(goodDetailsEntity.content)) {
                    llGoodsDetails.setVisibility(View.GONE);
                } else {
                    llGoodsDetailsWeb.setVisibility(View.VISIBLE);
                    rvGoodsDetailsImg.setVisibility(View.GONE);
                    //重新加载时移除并销毁上一次的网页
                    if (webView != null) {
                        llGoodsDetailsWeb.removeView(webView);
                        webView.destroy();
                    }
                    webView = new GoodsDetailsWebView(this);
                    webView.loadData(goodDetailsEntity.content);
                    llGoodsDetailsWeb.addView(webView);
                }
            }

            tvMyBalance.setVisibility(View.GONE);

            // The market price is drawn struck through, but the view is hidden just after, so it
            // is prepared but not shown.
            tvGoodsStatus.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (!TextUtils.isEmpty(mGoodDetailsEntity.marketPrice))
                tvGoodsStatus.setText(SpannableStringUtils.getBuilder("￥")
                        .append(mGoodDetailsEntity.marketPrice)
                        .create());
            tvGoodsStatus.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mGoodDetailsEntity.subtitle))
                tvGoodsSubTitle.setText(mGoodDetailsEntity.subtitle);

            // The turn price is shown 1.5 times larger after a ¥ sign; it is set even when empty,
            // unlike the subtitle.
            tvGoodsPrice.setText(SpannableStringUtils.getBuilder("￥")
                    .append(mGoodDetailsEntity.turnPrice)
                    .setProportion(1.5f)
                    .create());

            // The specifications line shows a dark "价格：" label followed by the turn price in red
            // at 1.5 size.
            SpannableStringBuilder builder = SpannableStringUtils.getBuilder("价格：")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                    .append("￥")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .append(mGoodDetailsEntity.turnPrice)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .setProportion(1.5f)
                    .create();
            tvGoodSpecifications.setText(builder);

            // Grey out-of-stock styling is applied first and replaced only when count is positive.
            tvBuyNow.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_eeeeee_8));
            tvBuyNow.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvGoodsInventoryNum.setText(String.format("%s件", mGoodDetailsEntity.count));
            // Any positive count enables buying with red styling; zero or negative shows "库存不足"
            // and disables the button.
            if (mGoodDetailsEntity.count > 0) {
                tvBuyNow.setText("立即购买");
                tvBuyNow.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
                tvBuyNow.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_9d0d0d_8));
                tvBuyNow.setEnabled(true);
            } else {
                tvBuyNow.setText("库存不足");
                tvBuyNow.setEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
