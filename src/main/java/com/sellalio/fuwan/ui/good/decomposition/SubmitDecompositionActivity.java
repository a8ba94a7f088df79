/*
 * Shows one good as a fixed one-piece order paid in 福气 and submits it. initViews binds the views,
 * injects goodsId from the route, then asks the presenter for the good's details. setGoodDetails
 * stores those details in mGoodDetailsEntity and fills the views. The submit click sends goodsId
 * with the stored turnPrice. submintOrderIntegralSuccess then either shows the purchase dialog or
 * trims the activity stack and opens the order list, so submitting depends on the details having
 * arrived first.
 */
package com.sellalio.fuwan.ui.good.decomposition;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.net.NetUtils;
import com.sellalio.common.uitls.ActivityTack;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.presenter.order.SubmitDecompositionPresenter;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.order.ISubmitDecompositionView;

import java.util.concurrent.TimeUnit;

/**
 * 提交订单-积分分解
 */
@Route(path = "/ui/good/decomposition/SubmitDecompositionActivity")
public class SubmitDecompositionActivity extends BaseActivity<SubmitDecompositionPresenter, ISubmitDecompositionView> implements ISubmitDecompositionView {

    /**
     * Filled by ARouter.inject from the "goodsId" extra. It must be set before loadBaseData runs,
     * since both the details request and the submit send it.
     */
    @Autowired
    String goodsId;
    @BindView(R.id.icon_shop_logo)
    ImageView iconShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_good_img)
    ImageView ivGoodImg;
    @BindView(R.id.car_view)
    CardView carView;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_submit_decomposition);
        // Views are bound and goodsId is injected before anything below touches a view or reads
        // goodsId.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        setTitleText(getResources().getString(R.string.submit_order));

        bindUiStatus(6);

        // throttleFirst lets only the first tap in each two-second window through, so quick
        // repeated taps send a single submit request.
        addDisposable(RxView.clicks(tvSubmitOrder)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The price comes from the last loaded details, so submitting is ignored until
                    // setGoodDetails has run.
                    if (null == mGoodDetailsEntity) {
                        return;
                    }
                    mPresenter.submintOrderIntegral(goodsId, mGoodDetailsEntity.turnPrice);
                }));

        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.goodDetails(goodsId);
    }

    @Override
    protected Class<SubmitDecompositionPresenter> getPresenterClass() {
        return SubmitDecompositionPresenter.class;
    }

    @Override
    protected Class<ISubmitDecompositionView> getViewClass() {
        return ISubmitDecompositionView.class;
    }


    /**
     * Null until setGoodDetails runs; the submit handler reads turnPrice from it.
     */
    private GoodDetailsEntity mGoodDetailsEntity;

    @Override
    public void setGoodDetails(GoodDetailsEntity goodDetailsEntity) {
        // Stored before the try block, so the submit button can use the details even if filling a
        // view below throws.
        mGoodDetailsEntity = goodDetailsEntity;
        try {
            HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + goodDetailsEntity.mainThumb, ivGoodImg);
            tvShopName.setText("示例商城");
            tvGoodTitle.setText(goodDetailsEntity.goodsname);
            // The specification line gets a fixed text and is then hidden with INVISIBLE, which
            // keeps its space in the layout.
            tvSpecifications.setText(String.format("规格：%s", "星耀款"));
            tvSpecifications.setVisibility(View.INVISIBLE);
            tvGoodsNum.setText(String.format("商品编号：%s", goodDetailsEntity.number));
            tvGoodsPrice.setText(String.format("%s福气", goodDetailsEntity.turnPrice));
            tvBuyNum.setText(String.format("%s件", "1"));

            // Quantity is fixed at 1 here and in the total; with a turnPrice of 100 the text reads
            // 共1件 小计：100福气.
            SpannableStringBuilder subtotalText = SpannableStringUtils.getBuilder("共").append("1")
                    .append("件")
                    .append(" 小计：")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                    .append(goodDetailsEntity.turnPrice)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .setProportion(1.3f)
                    .append("福气").setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .create();
            tvSubtotal.setText(subtotalText);

            // With turnPrice 100 this reads 共 1 件 福气：100.
            SpannableStringBuilder totalText = SpannableStringUtils.getBuilder("共 ").append("1").append(" 件")
                    .append(" 福气：")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                    .append(goodDetailsEntity.turnPrice)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .setProportion(1.3f)
                    .create();
            tvTotalPrice.setText(totalText);

        } catch (Exception e) {
            // Any exception while filling the views is only printed, and the views after the
            // failing call keep their previous content.
            e.printStackTrace();
        }
    }

    @Override
    public void submintOrderIntegralSuccess(ResponseBean entity) {
        // Only code 0 is handled; any other code leaves the screen unchanged and shows no message.
        if (entity.code == 0) {
            // An exact 次数不足 message opens the purchase dialog instead of leaving the screen.
            if (TextUtils.equals("次数不足", entity.msg)){
                showPurchase(entity.msg);
            }else {
                toast(String.valueOf(entity.msg));
                // The stack is popped back to DecompositionActivity when it is still open,
                // otherwise to MainActivity. Only then is the order list opened with indexPage 3.
                if (ActivityTack.getInstanse().getActivityByClass(DecompositionActivity.class) != null) {
                    ActivityTack.getInstanse().popUntilActivity(DecompositionActivity.class);
                } else {
                    ActivityTack.getInstanse().popUntilActivity(MainActivity.class);
                }
                ARouter.getInstance().build("/mine/order/PayBillOrderActivity").withInt("indexPage", 3).navigation();
            }

        }

    }

    /**
     * Shows a dialog with the server message. The 去购买 button opens the ticket page and then
     * dismisses the dialog, while 取消 only dismisses it.
     */
    public void showPurchase(String message) {
        final CustomDialog customDialog = new CustomDialog.
                Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("去购买", (dialog, which) -> {
                    ARouter.getInstance().build("/mine/address/MyTicketActivity").navigation();
                    dialog.dismiss();
                })
                .setPositiveButton("取消", ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .create();
        customDialog.show();
    }
}
