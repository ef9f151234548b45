/*
 * Binds a NewHomeFragment to its layout. The constructor fills the fragment's four view fields,
 * checks that the home_new_total_ly container exists and makes the publish view open
 * ReleaseActivity with two empty strings. unbind may run once; it clears those fields and removes
 * the publish listener.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.ReleaseActivity;

public class NewHomeFragment_ViewBinding implements Unbinder {
  public NewHomeFragment target;

  public View publishView;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    target.homeTopView = Utils.findRequiredView(source, R.id.new_home_top_view, "field 'homeTopView'");
    target.homeTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_top_home_recyclerview, "field 'homeTabRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'viewPager'", ViewPager.class);
    // Looked up only so that a layout without this LinearLayout fails at bind time; the result is
    // not stored.
    Utils.findRequiredViewAsType(source, R.id.home_new_total_ly, "field 'home_new_total_ly'", LinearLayout.class);
    target.filter_ll = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filter_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_new_publish_ly, "method 'onViewClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        if (clicked.getId() == R.id.home_new_publish_ly) {
          // Reads target.activity when the click happens, not at bind time, and passes two empty
          // strings.
          ReleaseActivity.start(target.activity, "", "");
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // The target is cleared before the fields, so a second call throws; removing publishView's
    // listener stops it from keeping the fragment reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTopView = null;
    target.homeTabRecyclerView = null;
    target.viewPager = null;
    target.filter_ll = null;

    publishView.setOnClickListener(null);
    publishView = null;
  }
}
