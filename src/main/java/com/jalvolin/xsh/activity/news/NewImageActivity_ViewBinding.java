/*
 * Copies the gallery's views from the inflated layout into NewImageActivity's fields and clears
 * them again on unbind. Only one unbind is allowed per binding.
 */
package com.jalvolin.xsh.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;
import com.jalvolin.xsh.view.ViewPagerFixed;

public class NewImageActivity_ViewBinding implements Unbinder {
  public NewImageActivity target;

  @UiThread
  public NewImageActivity_ViewBinding(NewImageActivity target, View source) {
    this.target = target;

    TextView tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each required lookup fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'viewPager'", ViewPagerFixed.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewImageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity.
    this.target = null;

    target.iv_back = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
