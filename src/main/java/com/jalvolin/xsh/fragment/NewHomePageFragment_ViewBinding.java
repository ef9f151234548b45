/*
 * Binds the three views NewHomePageFragment reads, then releases them. The constructor looks each
 * one up in source by id and type and fails when a view is missing or has another type. unbind
 * clears the stored target first, so a second call throws IllegalStateException, and then nulls
 * the fragment's view fields, which is why the fragment checks emptyView for null.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.EmptyView;

public class NewHomePageFragment_ViewBinding implements Unbinder {
  public NewHomePageFragment target;

  @UiThread
  public NewHomePageFragment_ViewBinding(NewHomePageFragment target, View source) {
    this.target = target;

    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
