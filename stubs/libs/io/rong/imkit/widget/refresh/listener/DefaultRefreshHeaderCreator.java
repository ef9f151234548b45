// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): builds the header of layouts that were given none (SmartRefreshLayout.setDefaultRefreshHeaderCreator).
package io.rong.imkit.widget.refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import io.rong.imkit.widget.refresh.api.RefreshHeader;
import io.rong.imkit.widget.refresh.api.RefreshLayout;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
