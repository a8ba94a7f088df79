// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** A pull-to-refresh container, as handed to the refresh listener. */
public interface RefreshLayout {

    /** Ends the running refresh and closes the header; does nothing when none is running. */
    void finishRefresh();
}
