/*
 * Binds PartMemberActivity's list and refresh views from a root view and clears them on unbind.
 * unbind works once; a repeat call throws IllegalStateException.
 */
package com.jalvolin.xsh.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.TitleBar;

public class PartMemberActivity_ViewBinding implements Unbinder {
  public PartMemberActivity target;

  @UiThread
  public PartMemberActivity_ViewBinding(PartMemberActivity target, View source) {
    this.target = target;

    // Only the title bar's presence is enforced: the lookup throws if it is missing, and the
    // result is discarded.
    Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.black_list_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, both view fields on the activity are null, so any later access to them
    // fails.
    target.pullRefresh = null;
    target.recyclerView = null;
  }
}
