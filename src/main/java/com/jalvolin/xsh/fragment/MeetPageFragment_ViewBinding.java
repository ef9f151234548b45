/*
 * Copies the meet page layout's views into the fields of a MeetPageFragment, and nulls them again
 * on unbind, following the ButterKnife binding pattern. The constructor runs on the UI thread
 * against an inflated view tree. Unbind may be called only once per binding.
 */
package com.jalvolin.xsh.fragment;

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

public class MeetPageFragment_ViewBinding implements Unbinder {
  public MeetPageFragment target;

  @UiThread
  public MeetPageFragment_ViewBinding(MeetPageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout mismatch shows up at bind time.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.ic_invitation = Utils.findRequiredViewAsType(source, R.id.ic_invitation, "field 'ic_invitation'", ImageView.class);
    target.ic_option_close = Utils.findRequiredViewAsType(source, R.id.ic_option_close, "field 'ic_option_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetPageFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is gone.
    target.pullRefresh = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.ic_invitation = null;
    target.ic_option_close = null;
  }
}
