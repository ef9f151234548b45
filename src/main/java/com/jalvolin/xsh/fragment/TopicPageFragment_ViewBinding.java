/*
 * Binds `R.id.find_rlv` in the source view as a RecyclerView into the target's `recyclerView`, and
 * fails when the view is missing or of the wrong type. `unbind` nulls the field and the target, so
 * a second call throws IllegalStateException.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class TopicPageFragment_ViewBinding implements Unbinder {
  public TopicPageFragment target;

  @UiThread
  public TopicPageFragment_ViewBinding(TopicPageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.find_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
