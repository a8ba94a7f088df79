/*
 * Reuses CustomDialog's layout as a dialog fragment titled 退货, relabeling the left (positive)
 * button to 取消, which closes it. The order passed to newInstance goes into the arguments under
 * "dataDTO". No presenter or view interface class is given.
 */
package com.sellalio.fuwan.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.sellalio.common.base.BaseDialogFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.view.dialog.IReturnGoodsDialogView;

/**
 * 退货 of an order. The list's 退货 button that opens it is never shown, so it only holds the
 * order and closes on 取消.
 */
public class ReturnGoodsDialogFragment extends BaseDialogFragment<Object, IReturnGoodsDialogView> {

    public static ReturnGoodsDialogFragment newInstance(BuyOrderListEntity.DataDTO dataDTO) {
        ReturnGoodsDialogFragment fragment = new ReturnGoodsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataDTO", dataDTO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText("退货");
        // In this layout the positive view is the left button, matching CustomDialog, where the
        // positive button cancels.
        TextView cancel = mRootView.findViewById(R.id.positiveTextView);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_custom_layout;
    }

    @Override
    protected Class<Object> getPresenterClass() {
        return null;
    }

    @Override
    protected Class<IReturnGoodsDialogView> getViewClass() {
        return null;
    }
}
