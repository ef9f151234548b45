/*
 * Fills the three @BindView fields of HomeNewestFragment from the inflated view and sets them back
 * to null on unbind.
 */
package com.jalvolin.xsh.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.EmptyView;

public class HomeNewestFragment_ViewBinding implements Unbinder {
  public HomeNewestFragment target;
  
  @UiThread
  public HomeNewestFragment_ViewBinding(HomeNewestFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so the
    // layout must contain all three views.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_newest_rlv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds it null and throws
    // IllegalStateException.
    HomeNewestFragment homeNewestFragment = this.target;
    if (homeNewestFragment != null) {
      this.target = null;
      homeNewestFragment.pullRefresh = null;
      homeNewestFragment.recyclerView = null;
      homeNewestFragment.emptyView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
