/*
 * Connects BlacklistActivity's refresh layout and list fields to their views by id, and clears
 * them again on unbind.
 */
package com.jalvolin.xsh.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
  public BlacklistActivity activity;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity activity, View source) {
    this.activity = activity;
    // This throws if the view is missing or has the wrong type. The quoted text names the field in
    // that error.
    activity.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.black_list_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistActivity activity = this.activity;
    // A second unbind call fails here instead of clearing fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so the binding no longer holds it.
    this.activity = null;
    activity.pullRefresh = null;
    activity.recyclerView = null;
  }
}
