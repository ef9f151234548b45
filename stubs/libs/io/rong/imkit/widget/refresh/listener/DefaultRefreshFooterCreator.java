// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): builds the footer of layouts that were given none (SmartRefreshLayout.setDefaultRefreshFooterCreator).
package io.rong.imkit.widget.refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import io.rong.imkit.widget.refresh.api.RefreshFooter;
import io.rong.imkit.widget.refresh.api.RefreshLayout;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
