// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /** The user pulled the content down and let go; call finishRefresh() once reloaded. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
