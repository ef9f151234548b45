/*
 * Binds the title bar, the pull-to-refresh layout and the photo list of MyPhotoActivity into its
 * fields, looking each one up by resource id under the given root view. The constructor keeps the
 * activity so that unbind can null the same three fields later. Each lookup throws, naming the
 * field, if the id is missing or the view has another type.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.TitleBar;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  public MyPhotoActivity activity;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity activity, View view) {
    this.activity = activity;
    activity.title_bar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    activity.pullRefresh = Utils.findRequiredViewAsType(view, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.photo_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity activity = this.activity;
    // A second call finds the reference already cleared and throws, so each binding can be unbound
    // only once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.title_bar = null;
    activity.pullRefresh = null;
    activity.recyclerView = null;
  }
}
