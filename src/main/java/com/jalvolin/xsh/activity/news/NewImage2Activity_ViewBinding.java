/*
 * Looks up NewImage2Activity's back icon, photo pager and indicator as required views in source
 * and assigns them to the activity, after first checking that the title view exists. unbind clears
 * the three assigned fields and throws if it runs twice.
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

public class NewImage2Activity_ViewBinding implements Unbinder {
  public NewImage2Activity target;

  @UiThread
  public NewImage2Activity_ViewBinding(NewImage2Activity target, View source) {
    this.target = target;

    // the title view must exist in the layout, but the activity does not keep it
    Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_vp, "field 'viewPager'", ViewPagerFixed.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewImage2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    // The title view needs no clearing, because no field holds it.
    target.iv_back = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
