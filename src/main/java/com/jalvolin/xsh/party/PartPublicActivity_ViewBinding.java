/*
 * Checks that PartPublicActivity's layout has the title bar and keeps the activity as target. No
 * fields are bound, so unbind only clears the target.
 */
package com.jalvolin.xsh.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.TitleBar;

public class PartPublicActivity_ViewBinding implements Unbinder {
  public PartPublicActivity target;

  @UiThread
  public PartPublicActivity_ViewBinding(PartPublicActivity target, View source) {
    this.target = target;

    Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartPublicActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

  }
}
