/*
 * Butter Knife view binding for ReleaseActivity: the constructor finds each view by id in the
 * given source view, stores it in the activity's fields, and routes clicks on six views to
 * onViewClick through debouncing listeners. The clickable views are also kept here so unbind can
 * detach their listeners and clear every field. A missing required id fails at bind time with the
 * quoted field or method description.
 */
package com.jalvolin.xsh.activity.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means this binding has already been
   * released.
   */
  public ReleaseActivity target;

  /**
   * Kept only so unbind can remove the click listeners; release_tv and iv_bg_release are also
   * stored as activity fields.
   */
  public View releaseTvView;
  public View bgReleaseView;
  public View backView;
  public View cityLayoutView;
  public View topicLayoutView;
  public View contentLayoutView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the failure message when the id is not found in the
    // layout.
    target.releaseTopView = Utils.findRequiredView(source, R.id.release_top_view, "field 'releaseTopView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_rlv, "field 'recyclerView'", RecyclerView.class);
    target.content_ed = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'content_ed'", EditText.class);
    target.content_tip = Utils.findRequiredViewAsType(source, R.id.content_tip, "field 'content_tip'", TextView.class);
    // The view is found once and used both as the activity field and as a click target, so both
    // uses refer to the same view.
    view = Utils.findRequiredView(source, R.id.release_tv, "field 'release_tv' and method 'onViewClick'");
    target.release_tv = Utils.castView(view, R.id.release_tv, "field 'release_tv'", TextView.class);
    releaseTvView = view;
    // DebouncingOnClickListener drops repeated clicks that come too quickly, so a double tap on
    // release cannot start two upload runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.topic_rlv = Utils.findRequiredViewAsType(source, R.id.topic_rlv, "field 'topic_rlv'", RecyclerView.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.topic_tv = Utils.findRequiredViewAsType(source, R.id.topic_tv, "field 'topic_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bg_release, "field 'iv_bg_release' and method 'onViewClick'");
    target.iv_bg_release = Utils.castView(view, R.id.iv_bg_release, "field 'iv_bg_release'", ImageView.class);
    bgReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back, city, topic and content views are bound only for clicks and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_ll, "method 'onViewClick'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_ll, "method 'onViewClick'");
    topicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_content, "method 'onViewClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseTopView = null;
    target.recyclerView = null;
    target.content_ed = null;
    target.content_tip = null;
    target.release_tv = null;
    target.topic_rlv = null;
    target.city_tv = null;
    target.topic_tv = null;
    target.iv_bg_release = null;

    // Listeners are removed before the references are dropped, so a released view can no longer
    // call back into the activity.
    releaseTvView.setOnClickListener(null);
    releaseTvView = null;
    bgReleaseView.setOnClickListener(null);
    bgReleaseView = null;
    backView.setOnClickListener(null);
    backView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    topicLayoutView.setOnClickListener(null);
    topicLayoutView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
  }
}
