/*
 * Shows a lot's picture, name and price in a dialog fragment. On 复制, it puts a one-line share text
 * on the clipboard, toasts and closes. The lot travels as JSON in the arguments from newInstance
 * to initView. No presenter or view interface class is given.
 */
package com.sellalio.fuwan.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.utils.ClipBoardUtil;
import com.sellalio.fuwan.view.dialog.IGoodsShareDialogView;

/**
 * Shares a lot: shows its card and copies its share text.
 */
public class GoodsShareDialogFragment extends BaseDialogFragment<Object, IGoodsShareDialogView> implements IGoodsShareDialogView {

    private GoodDetailsEntity entity;

    public static GoodsShareDialogFragment newInstance(GoodDetailsEntity entity) {
        GoodsShareDialogFragment fragment = new GoodsShareDialogFragment();
        Bundle args = new Bundle();
        // The entity is stored as JSON text in the arguments and parsed back in initView, so it is
        // still there when the fragment is recreated from its arguments.
        args.putString("goods", GsonUtils.getInstance().toJson(entity));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        entity = GsonUtils.getInstance().fromJson(getArguments().getString("goods"), GoodDetailsEntity.class);
        HImageLoader.loadImage(getContext(), entity.mainThumb, mRootView.findViewById(R.id.iv_good_img));
        ((TextView) mRootView.findViewById(R.id.tv_good_title)).setText(entity.goodsname);
        ((TextView) mRootView.findViewById(R.id.tv_good_price)).setText(String.format("￥%s", entity.turnPrice));
        mRootView.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            // For example, goodsname "表", turnPrice "100.00" and number "A1" copy "表 ￥100.00
            // 商品编号：A1".
            ClipBoardUtil.copy(String.format("%s ￥%s 商品编号：%s", entity.goodsname, entity.turnPrice, entity.number));
            toast("复制成功");
            dismiss();
        });
        // Cancel only closes; nothing is copied.
        mRootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_goods_share;
    }

    @Override
    protected Class<Object> getPresenterClass() {
        return null;
    }

    @Override
    protected Class<IGoodsShareDialogView> getViewClass() {
        return null;
    }
}
