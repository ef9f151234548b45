/*
 * Copies eighteen views out of an inflated layout into NavigationActivity's fields, and later
 * clears them again. The constructor needs a source tree that already holds every id it asks for,
 * because each lookup is a required one that throws, naming the field, when the id is missing or
 * the view has another type. The fields form four tab groups (container, icon, label), plus a
 * frame, one icon and four relative layouts. Unbind is meant to run once, and afterwards the
 * activity holds no view references from this binding.
 */
package com.jalvolin.xsh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the binding as already
   * released.
   */
  public NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    // The quoted text only feeds the error message, while the class argument makes the lookup fail
    // instead of handing back a view of another type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.home_ll = Utils.findRequiredViewAsType(source, R.id.home_ll, "field 'home_ll'", LinearLayout.class);
    target.home_iv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'home_iv'", ImageView.class);
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    target.meet_ll = Utils.findRequiredViewAsType(source, R.id.meet_ll, "field 'meet_ll'", LinearLayout.class);
    target.meet_iv = Utils.findRequiredViewAsType(source, R.id.meet_iv, "field 'meet_iv'", ImageView.class);
    target.meet_tv = Utils.findRequiredViewAsType(source, R.id.meet_tv, "field 'meet_tv'", TextView.class);
    target.news_ll = Utils.findRequiredViewAsType(source, R.id.news_ll, "field 'news_ll'", LinearLayout.class);
    target.news_iv = Utils.findRequiredViewAsType(source, R.id.news_iv, "field 'news_iv'", ImageView.class);
    target.news_tv = Utils.findRequiredViewAsType(source, R.id.news_tv, "field 'news_tv'", TextView.class);
    target.my_ll = Utils.findRequiredViewAsType(source, R.id.my_ll, "field 'my_ll'", LinearLayout.class);
    target.my_iv = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'my_iv'", ImageView.class);
    target.my_tv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'my_tv'", TextView.class);
    target.icon_commone_ = Utils.findRequiredViewAsType(source, R.id.icon_commone_, "field 'icon_commone_'", ImageView.class);
    target.main_sel_first_relat = Utils.findRequiredViewAsType(source, R.id.main_sel_first_relat, "field 'main_sel_first_relat'", RelativeLayout.class);
    target.main_sel_sec_relat = Utils.findRequiredViewAsType(source, R.id.main_sel_sec_relat, "field 'main_sel_sec_relat'", RelativeLayout.class);
    target.main_sel_thirds_relat = Utils.findRequiredViewAsType(source, R.id.main_sel_thirds_relat, "field 'main_sel_thirds_relat'", RelativeLayout.class);
    target.main_sel_four_relat = Utils.findRequiredViewAsType(source, R.id.main_sel_four_relat, "field 'main_sel_four_relat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the nulling below after the field itself is
    // dropped.
    this.target = null;

    // Every field the constructor sets is nulled here, so a view bound above needs a matching line
    // in this list.
    target.frameLayout = null;
    target.home_ll = null;
    target.home_iv = null;
    target.home_tv = null;
    target.meet_ll = null;
    target.meet_iv = null;
    target.meet_tv = null;
    target.news_ll = null;
    target.news_iv = null;
    target.news_tv = null;
    target.my_ll = null;
    target.my_iv = null;
    target.my_tv = null;
    target.icon_commone_ = null;
    target.main_sel_first_relat = null;
    target.main_sel_sec_relat = null;
    target.main_sel_thirds_relat = null;
    target.main_sel_four_relat = null;
  }
}
