/*
 * Butter Knife binding that assigns ReleaseTopicActivity's RecyclerView from the view tree, using
 * the window's decor view when no source is given, and clears the field on unbind.
 */
package com.jalvolin.xsh.activity.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ReleaseTopicActivity_ViewBinding implements Unbinder {
  private ReleaseTopicActivity target;

  public ReleaseTopicActivity_ViewBinding(ReleaseTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseTopicActivity_ViewBinding(ReleaseTopicActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReleaseTopicActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
