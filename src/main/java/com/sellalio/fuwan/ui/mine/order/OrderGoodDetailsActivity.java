/*
 * Shows the goods lot of an order. initViews sets the layout, injects id and calls loadBaseData,
 * which asks the presenter for the goods details by that id. The answer arrives through
 * goodDetailsSuccess, which fills the picture, the text fields and the HTML description. Nothing
 * here reloads, so the screen keeps the first answer.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.text.Html;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.presenter.mine.OrderGoodDetailsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.mine.IOrderGoodDetailsView;

/**
 * The lot of an order (goods "id"): picture, name, number, price and description.
 */
@Route(path = RoutePath.OrderGoodDetailsActivity)
public class OrderGoodDetailsActivity extends BaseActivity<OrderGoodDetailsPresenter, IOrderGoodDetailsView> implements IOrderGoodDetailsView {
    @Autowired
    int id;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_order_good_details);
        // This call must come before loadBaseData, so that the request carries the passed id
        // instead of 0.
        ARouter.getInstance().inject(this);
        setTitleText("商品详情");
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // This method belongs to IOrderGoodDetailsView, so it can be called again to fetch the
        // same id once more.
        mPresenter.goodDetails(id);
    }

    @Override
    public void goodDetailsSuccess(GoodDetailsEntity entity) {
        // The image address is the NetUtils prefix joined directly to mainThumb, with no separator
        // added: prefix "P/" and thumb "a.jpg" give "P/a.jpg".
        HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + entity.mainThumb, findViewById(R.id.iv_goods_img));
        ((TextView) findViewById(R.id.tv_goods_title)).setText(entity.goodsname);
        ((TextView) findViewById(R.id.tv_goods_subtitle)).setText(entity.subtitle);
        ((TextView) findViewById(R.id.tv_goods_num)).setText(String.format("商品编号：%s", entity.number));
        ((TextView) findViewById(R.id.tv_goods_price)).setText(String.format("￥%s", entity.turnPrice));
        ((TextView) findViewById(R.id.tv_content)).setText(entity.content == null ? "" : Html.fromHtml(entity.content));
    }

    @Override
    protected Class<OrderGoodDetailsPresenter> getPresenterClass() {
        return OrderGoodDetailsPresenter.class;
    }

    @Override
    protected Class<IOrderGoodDetailsView> getViewClass() {
        return IOrderGoodDetailsView.class;
    }
}
