/*
 * Finds the title, back button, pager and indicator of PhotoViewActivity by resource id and stores
 * them in the activity's fields. unbind nulls them again through the activity reference kept by
 * the constructor. A missing id or the wrong view type makes the lookup throw, naming the field.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  public PhotoViewActivity activity;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity activity, View view) {
    this.activity = activity;
    activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.iv_back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.photo_vp, "field 'viewPager'", ViewPager.class);
    activity.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity activity = this.activity;
    // The null reference marks a binding that was already cleared, so a second unbind throws
    // instead of doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.tv_title = null;
    activity.iv_back = null;
    activity.viewPager = null;
    activity.indicator = null;
  }
}
