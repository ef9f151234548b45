/*
 * Binds the pull-refresh layout, list and empty view of a MeetPage13Fragment from the root view
 * into its fields, and unbind() nulls them again. unbind() clears target first, so a second call
 * throws IllegalStateException.
 */
package com.jalvolin.xsh.fragment.tanmo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.EmptyView;

public class MeetPage13Fragment_ViewBinding implements Unbinder {
  public MeetPage13Fragment target;

  @UiThread
  public MeetPage13Fragment_ViewBinding(MeetPage13Fragment target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing or the view has
    // another class.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetPage13Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
