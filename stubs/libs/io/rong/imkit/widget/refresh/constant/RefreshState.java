// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): states of the refresh layout.
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    RefreshReleased, LoadReleased, Refreshing, Loading, RefreshFinish, LoadFinish;

    public boolean isHeader() { return this == PullDownToRefresh || this == ReleaseToRefresh || this == RefreshReleased || this == Refreshing || this == RefreshFinish; }

    public boolean isFooter() { return this == PullUpToLoad || this == ReleaseToLoad || this == LoadReleased || this == Loading || this == LoadFinish; }

    public boolean isOpening() { return this == Refreshing || this == Loading; }

    public boolean isFinishing() { return this == RefreshFinish || this == LoadFinish; }
}
