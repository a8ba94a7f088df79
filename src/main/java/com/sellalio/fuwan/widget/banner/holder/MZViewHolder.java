package com.sellalio.fuwan.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills one banner page. The banner calls createView and then at once onBind for the
 * same page, so a holder may keep the created view in a field for onBind.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
