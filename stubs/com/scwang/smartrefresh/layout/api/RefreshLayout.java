// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api): what a listener may do with the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running refresh after the delay in milliseconds. */
    void finishRefresh(int delayed);

    /** Ends the running load-more after the delay in milliseconds. */
    void finishLoadMore(int delayed);
}
