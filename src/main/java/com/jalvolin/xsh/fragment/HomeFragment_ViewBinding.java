/*
 * Binds four required views from the home layout into HomeFragment's fields. unbind nulls them,
 * and a second call throws IllegalStateException because the first call has already cleared
 * target.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.EmptyView;
import com.jalvolin.xsh.view.PagerSlidingTabStrip;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not of the given class, so
    // the layout must contain all four views.
    target.strip = Utils.findRequiredViewAsType(source, R.id.home_pst, "field 'strip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.filter_ll = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filter_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.strip = null;
    target.viewPager = null;
    target.emptyView = null;
    target.filter_ll = null;
  }
}
