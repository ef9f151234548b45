/*
 * Binds the activity's views from a root view and later clears them. The constructor looks up each
 * id, checks its type and stores the view in the matching field of the activity. unbind sets those
 * same fields to null and can run only once per binding.
 */
package com.jalvolin.xsh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.google.android.material.appbar.AppBarLayout;

public class CityCenterActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  public CityCenterActivity target;

  @UiThread
  public CityCenterActivity_ViewBinding(CityCenterActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.back2 = Utils.findRequiredViewAsType(source, R.id.back2, "field 'back2'", ImageView.class);
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", ImageView.class);
    target.topicImage_iv = Utils.findRequiredViewAsType(source, R.id.topicImage_iv, "field 'topicImage_iv'", ImageView.class);
    // Requires an ImageView with id iv_background2 in the layout; the found view is kept only in
    // this local.
    ImageView bgImage = Utils.findRequiredViewAsType(source, R.id.iv_background2, "field 'iv_background2'", ImageView.class);
    target.topic_tv = Utils.findRequiredViewAsType(source, R.id.topic_tv, "field 'topic_tv'", TextView.class);
    target.topic_tv2 = Utils.findRequiredViewAsType(source, R.id.topic_tv2, "field 'topic_tv2'", TextView.class);
    target.topicInfo_tv = Utils.findRequiredViewAsType(source, R.id.topicInfo_tv, "field 'topicInfo_tv'", TextView.class);
    target.topicNum_tv = Utils.findRequiredViewAsType(source, R.id.topicNum_tv, "field 'topicNum_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_rlv, "field 'recyclerView'", RecyclerView.class);
    target.release_topic_ll = Utils.findRequiredViewAsType(source, R.id.release_topic_ll, "field 'release_topic_ll'", LinearLayout.class);
    // The toolbar id is bound into the field named topic_tv2_ll as a Toolbar.
    target.topic_tv2_ll = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'topic_tv2_ll'", Toolbar.class);
    target.title_ll = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'title_ll'", RelativeLayout.class);
    target.iv_background2_rl = Utils.findRequiredViewAsType(source, R.id.iv_background2_rl, "field 'iv_background2_rl'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is then nulled, so a second call finds null
    // and throws.
    CityCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound in the constructor are cleared; fields that initViews sets, such as
    // adapter and videoManager, are left alone.
    target.back = null;
    target.back2 = null;
    target.avatar_iv = null;
    target.topicImage_iv = null;
    target.topic_tv = null;
    target.topic_tv2 = null;
    target.topicInfo_tv = null;
    target.topicNum_tv = null;
    target.recyclerView = null;
    target.release_topic_ll = null;
    target.topic_tv2_ll = null;
    target.title_ll = null;
    target.iv_background2_rl = null;
    target.appBarLayout = null;
  }
}
