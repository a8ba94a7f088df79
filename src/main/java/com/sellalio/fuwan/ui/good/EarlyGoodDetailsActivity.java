/*
 * Shows one sale item and decides whether its buy button is live, based on the sale's time window.
 * initViews binds views, injects the id and zid extras and sizes the banner's indicator track.
 * Every onResume asks the presenter for details by id, and the results arrive through
 * setGoodDetails, which fills the banner, the description images or HTML, and the prices, then
 * calls checkCountTimeData. That check classifies the window and starts a CountDownTimer. Each
 * tick advances the entity's currentTime by one second, and when the timer finishes it runs the
 * check again. onDestroy releases the web view and the timer.
 */
package com.sellalio.fuwan.ui.good;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.common.uitls.StatusBarUtil;
import com.sellalio.fuwan.MApplication;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.holder.BannerGoodsViewHolder;
import com.sellalio.fuwan.entity.CalculateCountTimeEntity;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.order.EarlyGoodDetailsPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.ui.dialog.FullScreenBannerDialogFragment;
import com.sellalio.fuwan.ui.dialog.GoodsShareDialogFragment;
import com.sellalio.fuwan.utils.ClickUtils;
import com.sellalio.fuwan.utils.DateFormaterUtils;
import com.sellalio.fuwan.utils.JumActivityUtils;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.order.IEarlyGoodDetailsView;
import com.sellalio.fuwan.widget.banner.MZBannerView;
import com.sellalio.fuwan.widget.web.GoodsDetailsWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 产品详情页
 */
@Route(path = "/good/EarlyGoodDetailsActivity")
public class EarlyGoodDetailsActivity extends BaseActivity<EarlyGoodDetailsPresenter, IEarlyGoodDetailsView> implements IEarlyGoodDetailsView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right_button)
    ImageView ivRightButton;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    /**
     * Filled from the "id" intent extra by the ARouter injection in initViews and sent to the
     * presenter on each resume; it stays 0 when the extra is absent.
     */
    int id;
    @BindView(R.id.good_banner)
    MZBannerView goodBanner;
    @BindView(R.id.view_indicator_res)
    View viewIndicatorRes;
    @BindView(R.id.rl_indicator_res)
    RelativeLayout rlIndicatorRes;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_sub_title)
    TextView tvGoodsSubTitle;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;

    @BindView(R.id.tv_goods_status)
    TextView tvGoodsStatus;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R.id.tv_good_specifications)
    TextView tvGoodSpecifications;
    @BindView(R.id.rl_bottom_btn)
    RelativeLayout rlBottomBtn;
    @BindView(R.id.rv_goods_details_img)
    RecyclerView rvGoodsDetailsImg;
    @BindView(R.id.ll_goods_details)
    LinearLayout llGoodsDetails;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.ll_goods_details_web)
    LinearLayout llGoodsDetailsWeb;
    /**
     * Filled from the "zid" extra; read only when the user confirms a time card in
     * timeCardSuccess.
     */
    int zid;
    /**
     * Created only when the details come as HTML content; replaced on each reload and destroyed in
     * onDestroy.
     */
    GoodsDetailsWebView webView;
    /**
     * Screen width from initViews; the indicator track and its per-image slices are sized from it.
     */
    private int mWidth;
    /**
     * Null until the first details arrive; the buy and share handlers return early while it is
     * null.
     */
    private GoodDetailsEntity mGoodDetailsEntity;
    /**
     * At most one timer is kept, because checkCountTimeData cancels the previous one before it can
     * start another.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_early_good_details);
        // Binding has to follow setAbContentView so the views exist, and injection has to come
        // before onResume reads id.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("产品详情");
        setTopLineGone();
        setTitleBarVisiable(false);
        initClick();
        mWidth = ScreenUtil.getScreenWidth(this);
        // The track is 3/5 of the screen width, centred by 1/5 margins, and 2dp tall; on a 1080px
        // screen it is 648 wide with 216 on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mWidth * 3 / 5, ScreenUtil.dip2px(this, 2));
        layoutParams.leftMargin = mWidth / 5;
        layoutParams.rightMargin = mWidth / 5;
        rlIndicatorRes.setLayoutParams(layoutParams);
        initGoodsDetailsImgAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes stock and status when the user returns, for example
        // from the order screen.
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.goodDetails(id);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.color_ffffff), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    private void initBanner(List<String> bannerImg) {
        // With an empty list the banner is left unset; setGoodDetails substitutes the main
        // thumbnail, so this only happens if that path is bypassed.
        if (bannerImg.size() == 0) {
            return;
        }
        // Each image gets an equal slice of the track, using integer division: 1080px wide with 3
        // images gives 648 / 3 = 216.
        int instanceWidth = mWidth * 3 / 5 / bannerImg.size();
        viewIndicatorRes.setLayoutParams(new RelativeLayout.LayoutParams(instanceWidth, ViewGroup.LayoutParams.MATCH_PARENT));

        // A single image gets no track and no looping; two or more show the track and loop.
        if (bannerImg.size() == 1) {
            rlIndicatorRes.setVisibility(View.GONE);
            goodBanner.setCanLoop(false);
        } else {
            rlIndicatorRes.setVisibility(View.VISIBLE);
            goodBanner.setCanLoop(true);
        }
        goodBanner.setIndicatorVisible(true);
        goodBanner.setClickable(true);
        goodBanner.setBackgroundResource(R.color.transparent);
        // Tapping any page opens the full-screen viewer over the whole image list.
        goodBanner.setBannerPageClickListener((view, position) -> FullScreenBannerDialogFragment.newInstance(bannerImg).show(getSupportFragmentManager(), 0));
        goodBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Slides the bar from where it stands to slice position. With slices of 216,
                // selecting page 2 from page 1 moves it from 216 to 432.
                ObjectAnimator translationX = ObjectAnimator.ofFloat(viewIndicatorRes, "translationX", viewIndicatorRes.getTranslationX(), position * instanceWidth);
                translationX.setDuration(100);
                translationX.start();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        goodBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.indicator_normal_ffffff_5);
        // This later call leaves the banner's built-in indicator hidden; the sliding bar takes its
        // place.
        goodBanner.setIndicatorVisible(false);
        goodBanner.setPages(bannerImg, () -> new BannerGoodsViewHolder());
        goodBanner.start();
    }

    @OnClick({R.id.iv_back, R.id.tv_buy_now})
    public void onClick(View view) {
        // Taps that ClickUtils counts as too fast are dropped before any action.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy_now:
                if (mGoodDetailsEntity == null) {
                    return;
                }
                // When JumActivityUtils.jumActivity returns false, the purchase stops here.
                if (!JumActivityUtils.jumActivity(this)) {
                    return;
                }
                // If the server sent no current time, the application-wide dateTime is used in its
                // place.
                if (TextUtils.isEmpty(mGoodDetailsEntity.currentTime)) {
                    mGoodDetailsEntity.currentTime = MApplication.dateTime;
                }
                CalculateCountTimeEntity goodCalculateCountTime = DateFormaterUtils.getCalculateCountTime(mGoodDetailsEntity.startTime
                        , mGoodDetailsEntity.endTime, mGoodDetailsEntity.currentTime);
                // This uses getCalculateCountTime: type 0 does nothing, types 1 and 3 open the
                // order screen with the id as a string, and any other type relabels the button as
                // ended.
                if (goodCalculateCountTime.type == 0) {
//                    还未到开拍时间,请耐心等待!
                } else if (goodCalculateCountTime.type == 1 || goodCalculateCountTime.type == 3) {
//                  执行中
                    ARouter.getInstance().build("/good/SubmitOrderActivity").withString("goodsId",
                            String.valueOf(mGoodDetailsEntity.id)).navigation();
                } else {
//                  拍卖结束
                    tvBuyNow.setText("抢拍结束");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the web view and cancelling the timer here stops ticks and callbacks from
        // touching a destroyed activity.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected Class getPresenterClass() {
        return EarlyGoodDetailsPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IEarlyGoodDetailsView.class;
    }

    @Override
    public void setGoodDetails(GoodDetailsEntity detailsEntity) {
        this.mGoodDetailsEntity = detailsEntity;
        bindUiStatus(6);
        // Any exception while filling the screen is only printed, which can leave the screen
        // partly filled.
        try {
            // A missing or empty image list is replaced on the entity itself by a one-item list
            // holding mainThumb.
            if (detailsEntity.descThumb == null || detailsEntity.descThumb.size() == 0) {
                detailsEntity.descThumb = new ArrayList<>();
                detailsEntity.descThumb.add(detailsEntity.mainThumb);
            }
            initBanner(detailsEntity.descThumb);
            tvGoodsNum.setText(String.valueOf(detailsEntity.number));
            tvGoodsTitle.setText(detailsEntity.goodsname);
            llGoodsDetails.setVisibility(View.VISIBLE);
            // The image list takes priority over HTML content; if both are missing, the whole
            // details section is hidden.
            if (detailsEntity.detailsImg != null && detailsEntity.detailsImg.size() > 0) {
                llGoodsDetailsWeb.setVisibility(View.GONE);
                rvGoodsDetailsImg.setVisibility(View.VISIBLE);
                mGoodsDetailsImgAdapter.setNewData(detailsEntity.detailsImg);
                mGoodsDetailsImgAdapter.notifyDataSetChanged();
            } else if (!TextUtils.isEmpty(detailsEntity.content)) {
                llGoodsDetailsWeb.setVisibility(View.VISIBLE);
                rvGoodsDetailsImg.setVisibility(View.GONE);
                // details are reloaded on every resume, so drop the previous web view first
                if (webView != null) {
                    llGoodsDetailsWeb.removeView(webView);
                    webView.destroy();
                }
                webView = new GoodsDetailsWebView(this);
                webView.loadData(detailsEntity.content);
                llGoodsDetailsWeb.addView(webView);
            } else {
                llGoodsDetails.setVisibility(View.GONE);
            }
            tvMyBalance.setVisibility(View.GONE);
            // The market price is styled struck through but never shown, because tvGoodsStatus is
            // hidden just below.
            tvGoodsStatus.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (!TextUtils.isEmpty(mGoodDetailsEntity.marketPrice)) {
                tvGoodsStatus.setText(SpannableStringUtils.getBuilder("￥").append(mGoodDetailsEntity.marketPrice).create());
            }
            tvGoodsStatus.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mGoodDetailsEntity.subtitle)) {
                tvGoodsSubTitle.setText(mGoodDetailsEntity.subtitle);
            }
            checkCountTimeData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built by initGoodsDetailsImgAdapter from initViews, so it exists before setGoodDetails uses
     * it.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mGoodsDetailsImgAdapter;

    private void initGoodsDetailsImgAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvGoodsDetailsImg.setLayoutManager(linearLayoutManager);
        mGoodsDetailsImgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_goods_details_img) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
                // Each item is a relative path appended to the base image URL prefix.
                Glide.with(mContext).asBitmap().load(NetUtils.getBaseImgUrlPre() + item).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int bitmapHeight = resource.getHeight();
                        int bitmapWidth = resource.getWidth();
                        int imgViewWidth = ScreenUtil.getScreenWidthPix(mContext);
                        int imgViewHeight = ScreenUtil.getScreenHeightPix(mContext);
                        // The height is scaled to the full screen width, keeping the aspect ratio:
                        // a 750x1500 bitmap on a 1080px screen gets 1080 * 1500 / 750 = 2160.
                        int imgHeight = (imgViewWidth * bitmapHeight) / bitmapWidth;

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgViewWidth, imgHeight);
                        ivGoodImg.setLayoutParams(lp);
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

    public void checkCountTimeData() {
        // Cancelling first means calls from setGoodDetails on each resume, and from onFinish,
        // never leave two timers running.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (TextUtils.isEmpty(mGoodDetailsEntity.currentTime)) {
            mGoodDetailsEntity.currentTime = MApplication.dateTime;
        }
        // Here types 0 and 3 mean not started and type 1 means running; each of these starts a
        // countdown, and any other type means ended.
        CalculateCountTimeEntity goodCalculateCountTime = DateFormaterUtils.getGoodCalculateCountTime(mGoodDetailsEntity.startTime
                , mGoodDetailsEntity.endTime, mGoodDetailsEntity.currentTime);
        //格式化价格
        tvGoodsPrice.setText(SpannableStringUtils.getBuilder("￥")
                .append(mGoodDetailsEntity.turnPrice)
                .setProportion(1.5f)
                .create());
        // Each setForegroundColor and setProportion applies to the text just added: the label is
        // dark, and the currency sign and price are red, with the price 1.5 times larger.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("价格：")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                .append("￥")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                .append(mGoodDetailsEntity.turnPrice)
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                .setProportion(1.5f)
                .create();
        tvGoodSpecifications.setText(builder);
        //tvBuyNow
        tvBuyNow.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_eeeeee_8));
        tvBuyNow.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        if (goodCalculateCountTime.type == 0) {
//            状态：即将开始
            startCountdown(goodCalculateCountTime.countTime);
            tvBuyNow.setEnabled(false);
            tvBuyNow.setText("还未到开拍时间,请耐心等待!");
        } else if (goodCalculateCountTime.type == 1) {
//            状态：进行中
            startCountdown(goodCalculateCountTime.countTime);
            // The owner's own lot is never offered. Otherwise buying is enabled only when
            // numberNum > 0, status is 1 and stock is 1. Later branches are checked in order, so
            // an unlisted item is reported before a pending payment.
            if (mPresenter.checkIsLogin() && TextUtils.equals(mGoodDetailsEntity.openid, UserInfoManager.getUser().openid)) {
                tvBuyNow.setText("委托人不可以抢拍自己的拍品");
                tvBuyNow.setEnabled(false);
            } else if (mGoodDetailsEntity.numberNum > 0 && mGoodDetailsEntity.status == 1 && mGoodDetailsEntity.stock == 1) {
                tvBuyNow.setText("立即购买");
                tvBuyNow.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
                tvBuyNow.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_9d0d0d_8));
                tvBuyNow.setEnabled(true);
            } else if (mGoodDetailsEntity.status == 0) {
//                下架
                tvBuyNow.setText("商品已下架");
                tvBuyNow.setEnabled(false);
            } else if (mGoodDetailsEntity.stock == 2) {
//                待付款
                tvBuyNow.setText("已被抢拍,正在付款");
                tvBuyNow.setEnabled(false);
            } else if (mGoodDetailsEntity.stock == 0 || mGoodDetailsEntity.numberNum == 0) {
//                库存为空
                tvBuyNow.setText("已被抢拍,正在转拍");
                tvBuyNow.setEnabled(false);
            }
        } else if (goodCalculateCountTime.type == 3) {
//            状态：即将开始
            tvBuyNow.setEnabled(false);
            // Type 3 shows the same waiting text as type 0, and its countdown re-checks the window
            // when it ends.
            tvBuyNow.setText("还未到开拍时间,请耐心等待!");
            startCountdown(goodCalculateCountTime.countTime);
        } else {
//            状态：结束
            tvBuyNow.setEnabled(false);
            tvBuyNow.setText("抢拍结束");
        }
    }

    /**
     * countTime is in seconds: 90 becomes a 90000 ms timer that ticks once per second.
     */
    public void startCountdown(long countTime) {
        KLog.e("countTime", countTime);
        mCountDownTimer = new CountDownTimer(countTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 当前时间+1秒
                Date date = DateFormaterUtils.toDate(mGoodDetailsEntity.currentTime);
                if (date == null) {
                    return;
                }
                if (mGoodDetailsEntity != null) {
                    // Moving currentTime forward one second per tick keeps it close to server time
                    // without asking the server again.
                    long oneSecondLater = date.getTime() + 1000;
                    mGoodDetailsEntity.currentTime = DateFormaterUtils.longToDataStr(oneSecondLater);
                }
            }

            @Override
            public void onFinish() {
                // The field is cleared before re-checking, and the check recomputes the type from
                // the advanced currentTime; a not-started sale can then become running and start
                // its own timer.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                checkCountTimeData();
            }
        };
        mCountDownTimer.start();
    }


    @Override
    public void timeCardSuccess(int timecard) {
        // A count of 0 only shows a toast. Otherwise a confirm dialog opens, where the negative
        // button, labelled confirm, spends a card for zid, and the positive button, labelled
        // cancel, just closes it.
        if (timecard == 0) {
            toast("暂未开场");
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("时间卡")
                    .setMessage(String.format("您拥有%s时间卡,确定使用时间卡？", timecard))
                    .setNegativeButton("确定", (dialog, which) -> {
                        mPresenter.timecardshiyong(zid);
                        dialog.dismiss();
                    })
                    .setPositiveButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
        }
    }

    @Override
    public void timecardshiyongSuccess() {
        // After a time card is used, this opens the same order screen as buying; it reads
        // mGoodDetailsEntity, so it relies on the details having loaded.
        ARouter.getInstance().build("/good/SubmitOrderActivity").withString("goodsId",
                String.valueOf(mGoodDetailsEntity.id)).navigation();
    }

    private void initClick() {
        setRightButton(R.drawable.icon_good_share);
        // throttleFirst keeps the first tap and ignores more taps for one second; the subscription
        // is registered through addDisposable.
        addDisposable(RxView.clicks(ivRightButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (mGoodDetailsEntity == null) {
                        return;
                    }
                    GoodsShareDialogFragment
                            .newInstance(mGoodDetailsEntity)
                            .show(getSupportFragmentManager(), 0);
                }));
    }
}
