/*
 * Binds four views of a MeetPage12Fragment by id from the given root view into its fields when the
 * binding is built, and unbind() sets those fields back to null. The binding holds the fragment in
 * target until unbind(). A second unbind() finds target null and throws IllegalStateException, so
 * each binding can be unbound only once.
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

public class MeetPage12Fragment_ViewBinding implements Unbinder {
  public MeetPage12Fragment target;

  @UiThread
  public MeetPage12Fragment_ViewBinding(MeetPage12Fragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType fails, naming the quoted
    // field, if the id is missing from source or the view has the wrong class.
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.meet_rlv2, "field 'recyclerView2'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetPage12Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind() hit the null check
    // above.
    this.target = null;

    target.pullRefresh = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.emptyView = null;
  }
}
