/*
 * Assigns BigNewsActivity's pager and refresh layout from required views in source, so
 * construction fails if either id is absent. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.jalvolin.xsh.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public class BigNewsActivity_ViewBinding implements Unbinder {
  public BigNewsActivity target;

  @UiThread
  public BigNewsActivity_ViewBinding(BigNewsActivity target, View source) {
    this.target = target;

    target.vp_news = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vp_news'", ViewPager2.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rc_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigNewsActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_news = null;
    target.refreshLayout = null;
  }
}
