/*
 * Copies views out of an inflated layout into fields of a TopicCenterActivity, and later clears
 * them. The constructor finds each view by resource id under the source view and assigns it to the
 * matching target field. unbind reverses this by setting every one of those fields back to null.
 * The constructor needs the layout to be already inflated under source, and unbind may run only
 * once per binding.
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

@SuppressWarnings("all")
public class TopicCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks this binding as already cleared.
   */
  public TopicCenterActivity target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class, and the quoted field description goes into the message. A layout that drops one of
   * these ids therefore fails here, at binding time.
   */
  @UiThread
  public TopicCenterActivity_ViewBinding(TopicCenterActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.back2 = Utils.findRequiredViewAsType(source, R.id.back2, "field 'back2'", ImageView.class);
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", ImageView.class);
    target.topicImage_iv = Utils.findRequiredViewAsType(source, R.id.topicImage_iv, "field 'topicImage_iv'", ImageView.class);
    target.iv_background2 = Utils.findRequiredViewAsType(source, R.id.iv_background2, "field 'iv_background2'", ImageView.class);
    target.topic_tv = Utils.findRequiredViewAsType(source, R.id.topic_tv, "field 'topic_tv'", TextView.class);
    target.topic_tv2 = Utils.findRequiredViewAsType(source, R.id.topic_tv2, "field 'topic_tv2'", TextView.class);
    target.topicInfo_tv = Utils.findRequiredViewAsType(source, R.id.topicInfo_tv, "field 'topicInfo_tv'", TextView.class);
    target.topicNum_tv = Utils.findRequiredViewAsType(source, R.id.topicNum_tv, "field 'topicNum_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.topic_rlv, "field 'recyclerView'", RecyclerView.class);
    target.release_topic_ll = Utils.findRequiredViewAsType(source, R.id.release_topic_ll, "field 'release_topic_ll'", LinearLayout.class);
    // The field topic_tv2_ll is filled from the view with id toolbar and cast to Toolbar, so that
    // layout element must stay a Toolbar.
    target.topic_tv2_ll = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'topic_tv2_ll'", Toolbar.class);
    target.title_ll = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'title_ll'", RelativeLayout.class);
    target.iv_background2_rl = Utils.findRequiredViewAsType(source, R.id.iv_background2_rl, "field 'iv_background2_rl'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCenterActivity target = this.target;
    // A second unbind call fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as unbound while the same target
    // is still held in the local variable.
    this.target = null;

    target.back = null;
    target.back2 = null;
    target.avatar_iv = null;
    target.topicImage_iv = null;
    target.iv_background2 = null;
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
