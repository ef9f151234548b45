/*
 * ButterKnife binding for HomeActiveFragment: the constructor looks up four views by id and stores
 * them in the fragment's fields, and unbind sets those fields back to null. ButterKnife.bind in
 * onCreateView creates it, and onDestroyView calls unbind through the Unbinder.
 */
package com.jalvolin.xsh.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.EmptyView;

public class HomeActiveFragment_ViewBinding implements Unbinder {
  public HomeActiveFragment target;

  @UiThread
  public HomeActiveFragment_ViewBinding(HomeActiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_newest_rlv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.go_top_iv = Utils.findRequiredViewAsType(source, R.id.go_top_iv, "field 'go_top_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActiveFragment target = this.target;
    // A second unbind throws; target is cleared first, so the binding keeps no reference to the
    // fragment afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.go_top_iv = null;
  }
}
