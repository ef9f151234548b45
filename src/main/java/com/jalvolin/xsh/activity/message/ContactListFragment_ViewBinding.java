/*
 * Fills ContactListFragment's list, refresh layout, empty-state panel and empty text from the
 * inflated view passed in, and clears them in unbind. It adds no listeners, and unbind throws if
 * it is called a second time.
 */
package com.jalvolin.xsh.activity.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  @UiThread
  public ContactListFragment_ViewBinding(ContactListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'recyclerView'", RecyclerView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.ll_no_note = Utils.findRequiredViewAsType(source, R.id.ll_no_note, "field 'll_no_note'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactListFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pullRefresh = null;
    target.ll_no_note = null;
    target.tv_empty = null;
  }
}
