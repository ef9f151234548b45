/*
 * Binds three views from the source layout into fields of a VerifyCenterActivity and clears them
 * again; the constructor looks up each id as a required view of the given type, and unbind may run
 * at most once per binding.
 */
package com.jalvolin.xsh.activity.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class VerifyCenterActivity_ViewBinding implements Unbinder {
  public VerifyCenterActivity target;

  @UiThread
  public VerifyCenterActivity_ViewBinding(VerifyCenterActivity target, View source) {
    this.target = target;

    target.top_iv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'top_iv'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.verify_tv = Utils.findRequiredViewAsType(source, R.id.verify_tv, "field 'verify_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCenterActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call reaches this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_iv = null;
    target.iv_back = null;
    target.verify_tv = null;
  }
}
