/*
 * Looks up the pager, avatar and name views of NewNewsDetailActivity by id. Each lookup throws if
 * the view is missing or has another type, so the layout must contain note_vp, iv_avatar and
 * tv_name.
 */
package com.jalvolin.xsh.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.NoExceptionViewPager;

public class NewNewsDetailActivity_ViewBinding implements Unbinder {
  public NewNewsDetailActivity target;
  
  @UiThread
  public NewNewsDetailActivity_ViewBinding(NewNewsDetailActivity target, View source) {
    this.target = target;
    NoExceptionViewPager viewPager = Utils.findRequiredViewAsType(source, R.id.note_vp, "field 'viewPager'", NoExceptionViewPager.class);
    ImageView avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    TextView nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // Only the target reference is cleared, so a second unbind sees null and throws
    // IllegalStateException.
    if (this.target != null) {
      this.target = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
