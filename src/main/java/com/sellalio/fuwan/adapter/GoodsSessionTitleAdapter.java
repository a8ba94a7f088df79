package com.sellalio.fuwan.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.uitls.ScreenUtil;
import com.sellalio.fuwan.R;

public class GoodsSessionTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsSessionTitleAdapter() {
        super(R.layout.item_goods_session_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, String title) {
        // Only the first title drops its layout margins. The other rows keep the layout's margin.
        if (holder.getLayoutPosition() == 0) {
            RelativeLayout view = holder.getView(R.id.rv_item);
            if (view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) { //如果是这类params 就可以设置它的margin值
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, 0);
                view.requestLayout();//需要调用一下 否则不生效
            }
        } else if (holder.getView(R.id.rv_item).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // A recycled first row gets the layout's 3dp left margin back.
            ((ViewGroup.MarginLayoutParams) holder.getView(R.id.rv_item).getLayoutParams()).setMargins(ScreenUtil.dip2px(mContext, 3), 0, 0, 0);
        }
        holder.setText(R.id.tv_title, title);
    }
}
