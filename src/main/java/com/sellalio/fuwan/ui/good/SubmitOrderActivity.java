/*
 * Shows an order confirmation for a single good and submits it. initViews binds the views, injects
 * goodsId, wires a throttled submit click and then asks the presenter for the good's details. The
 * presenter reports back through setGoodDetails, which stores the entity and fills the screen, and
 * through purchaseSuccess after a submit. Submitting depends on setGoodDetails having stored an
 * entity first. A "次数不足" response opens a dialog that leads to the ticket screen; any other
 * response unwinds the activity stack and opens the bill page.
 */
package com.sellalio.fuwan.ui.good;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.sellalio.fuwan.presenter.order.SubmitOrderPresenter;
import com.sellalio.fuwan.ui.MainActivity;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.order.ISubmitOrderView;

import java.util.concurrent.TimeUnit;

@Route(path = "/good/SubmitOrderActivity")
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, ISubmitOrderView> implements ISubmitOrderView {

    /**
     * Set from the "goodsId" intent extra by the inject call in initViews. It stays null if that
     * extra is absent, and is then passed as is to both presenter calls.
     */
    String goodsId;

    @BindView(R.id.iv_good_img)
    ImageView ivGoodImg;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.icon_shop_logo)
    ImageView iconShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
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

    /**
     * Null until the first setGoodDetails call; the submit click handler checks it.
     */
    private GoodDetailsEntity mGoodDetailsEntity;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_submit_order);
        // Must follow setAbContentView, because the binding looks views up in the window's decor
        // view, which must already hold this layout.
        ButterKnife.bind(this);
        // Must run before loadBaseData so that goodsId already holds the intent extra when the
        // details request is made.
        ARouter.getInstance().inject(this);
        setTitleText(getResources().getString(R.string.submit_order));

        bindUiStatus(6);

        // throttleFirst lets through only the first tap in each 2-second window, so quick repeated
        // taps send one submit.
        addDisposable(RxView.clicks(tvSubmitOrder)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Submitting is ignored until details have loaded. The submitted price is
                    // turnPrice from the details last passed to setGoodDetails, as shown on screen.
                    if (null == mGoodDetailsEntity) {
                        return;
                    }
                    mPresenter.submintOrder(goodsId,mGoodDetailsEntity.turnPrice,true);
                }));
        // Called last, once goodsId is injected and the click subscription is in place.
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // The details come back through setGoodDetails, one of the ISubmitOrderView callbacks this
        // activity implements.
        mPresenter.goodDetails(goodsId);
    }

    @Override
    protected Class getPresenterClass() {
        return SubmitOrderPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return ISubmitOrderView.class;
    }

    @Override
    public void setGoodDetails(GoodDetailsEntity mGoodDetailsEntity) {
        // Stored before the try, so the submit button works even if filling a view below throws.
        this.mGoodDetailsEntity = mGoodDetailsEntity;
        // Any exception while filling views is printed and swallowed, and the views after the
        // failing step stay as they were. For example, a null entity is stored, then throws at the
        // image load.
        try {
            // The image URL is the NetUtils prefix joined directly to mainThumb, with no separator
            // added.
            HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + mGoodDetailsEntity.mainThumb, ivGoodImg);
            // The shop name is fixed text and is not taken from the entity.
            tvShopName.setText("示例科技");
            tvGoodTitle.setText(mGoodDetailsEntity.goodsname);
            //规格
            tvSpecifications.setText(String.format("规格：%s", "星耀款"));
            // The specification text is set but hidden; INVISIBLE keeps the row's space in the
            // layout.
            tvSpecifications.setVisibility(View.INVISIBLE);

            //商品编码
            tvGoodsNum.setText(String.format("商品编号：%s", mGoodDetailsEntity.number));
            //价格
            tvGoodsPrice.setText(String.format("￥%s", mGoodDetailsEntity.turnPrice));
            //数量
            tvBuyNum.setText(String.format("%s件", "1"));
            //小计
            SpannableStringBuilder subtotalText = SpannableStringUtils.getBuilder("共")
                    //商品数量
                    .append("1").append("件")
                    .append(" 小计：").setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                    //商品价格
                    .append("￥").setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .append(mGoodDetailsEntity.turnPrice).setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .setProportion(1.3f)
                    .create();
            // For turnPrice "99" the subtotal reads 共1件 小计：￥99.
            tvSubtotal.setText(subtotalText);
            SpannableStringBuilder totalText = SpannableStringUtils.getBuilder("共 ")
                    //商品数量
                    .append("1").append(" 件")
                    //合计
                    .append(" 价格：").setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                    //总价
                    .append("￥").setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .append(mGoodDetailsEntity.turnPrice).setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .setProportion(1.3f)
                    .create();
            // For turnPrice "99" the total reads 共 1 件 价格：￥99, with spaces that the subtotal
            // lacks.
            tvTotalPrice.setText(totalText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void purchaseSuccess(ResponseBean responseBean) {
        // TextUtils.equals returns false for a null msg, so a null message takes the else branch.
        if (TextUtils.equals("次数不足", responseBean.msg)) {
            showPurchase(responseBean.msg);
        } else {
            // If an EarlyShootingActivity is in the ActivityTack stack, the stack is popped back
            // to it; otherwise it is popped back to MainActivity. The bill page is then opened
            // with indexPage 1.
            if (ActivityTack.getInstanse().getActivityByClass(EarlyShootingActivity.class) != null) {
                ActivityTack.getInstanse().popUntilActivity(EarlyShootingActivity.class);
            } else {
                ActivityTack.getInstanse().popUntilActivity(MainActivity.class);
            }
            ARouter.getInstance().build("/mine/order/PayBillOrderActivity")
                    .withInt("indexPage",1)
                    .navigation();
        }
    }

    /**
     * The negative button, labelled "去购买", opens MyTicketActivity and dismisses the dialog. The
     * positive button, labelled "取消", only dismisses it.
     */
    public void showPurchase(String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage(message)
                .setNegativeButton("去购买", (dialog, which) -> {
                    ARouter.getInstance().build("/mine/address/MyTicketActivity").navigation();
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create().show();
    }
}
