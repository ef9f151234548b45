/*
 * Connects MeetPage21Fragment's three view fields to views found by id in the inflated layout and
 * clears them again on unbind.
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

public class MeetPage21Fragment_ViewBinding implements Unbinder {
  public MeetPage21Fragment target;

  @UiThread
  public MeetPage21Fragment_ViewBinding(MeetPage21Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, so the layout
    // and the field types must agree.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetPage21Fragment target = this.target;
    // A second unbind throws; the target reference is cleared first so this binding no longer
    // holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
