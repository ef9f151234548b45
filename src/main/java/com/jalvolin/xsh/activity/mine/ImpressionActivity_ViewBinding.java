/*
 * Binds the activity_impression views to ImpressionActivity's fields and sends clicks on
 * add_impression_tv and hide_impression_ll to its onViewClick, and unbind undoes all of it.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ImpressionActivity_ViewBinding implements Unbinder {
  public ImpressionActivity target;

  public View addImpressionView;

  public View hideImpressionView;

  @UiThread
  public ImpressionActivity_ViewBinding(final ImpressionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.impression_rlv, "field 'recyclerView'", RecyclerView.class);
    target.hide_impression_iv = Utils.findRequiredViewAsType(source, R.id.hide_impression_iv, "field 'hide_impression_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_impression_tv, "method 'onViewClick'");
    addImpressionView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the first, so a double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_impression_ll, "method 'onViewClick'");
    hideImpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hide_impression_iv = null;

    // Listeners are removed and the views dropped, so neither keeps the activity reachable.
    addImpressionView.setOnClickListener(null);
    addImpressionView = null;
    hideImpressionView.setOnClickListener(null);
    hideImpressionView = null;
  }
}
