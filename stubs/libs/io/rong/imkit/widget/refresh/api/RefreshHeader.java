// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): the pull-to-refresh header.
package io.rong.imkit.widget.refresh.api;

public interface RefreshHeader extends RefreshComponent {
}
