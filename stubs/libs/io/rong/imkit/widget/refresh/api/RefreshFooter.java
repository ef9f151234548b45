// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): the load-more footer.
package io.rong.imkit.widget.refresh.api;

public interface RefreshFooter extends RefreshComponent {
    /** @return true when the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
