package com.sellalio.fuwan.widget;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sellalio.fuwan.R;

/**
 * The app's load-more footer (layout view_custom_load_more): a spinner while loading and, at the
 * end of the list, a text that each list chooses through the {@link Builder}.
 */
public class CustomLoadMoreView extends LoadMoreView {

    private final String mLoadEndText;

    private CustomLoadMoreView(String loadEndText) {
        mLoadEndText = loadEndText;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        if (mLoadEndText != null) {
            holder.setText(R.id.load_more_end, mLoadEndText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }

    public static class Builder {

        private String mLoadEndText;

        public Builder(Context context) {
        }

        /** The text shown once the list has no more pages; the layout's default otherwise. */
        public Builder setLoadEndText(String loadEndText) {
            mLoadEndText = loadEndText;
            return this;
        }

        public CustomLoadMoreView build() {
            return new CustomLoadMoreView(mLoadEndText);
        }
    }
}
