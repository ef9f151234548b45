/*
 * Binds HomeMeetFragment's home_meet_tv field to its required TextView in the source view. unbind
 * nulls the field and throws IllegalStateException if called a second time.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class HomeMeetFragment_ViewBinding implements Unbinder {
  public HomeMeetFragment target;

  @UiThread
  public HomeMeetFragment_ViewBinding(HomeMeetFragment target, View source) {
    this.target = target;

    // Fails if home_meet_tv is missing from the layout or is not a TextView.
    target.home_meet_tv = Utils.findRequiredViewAsType(source, R.id.home_meet_tv, "field 'home_meet_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMeetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_meet_tv = null;
  }
}
