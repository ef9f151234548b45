/*
 * Binds the four view fields of ResidentActivity to views found by id under the given root, and
 * unbind nulls them again; findRequiredViewAsType throws when an id is missing or the view has the
 * wrong type.
 */
package com.jalvolin.xsh.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ResidentActivity_ViewBinding implements Unbinder {
  public ResidentActivity target;

  @UiThread
  public ResidentActivity_ViewBinding(ResidentActivity target, View source) {
    this.target = target;

    target.left_rlv = Utils.findRequiredViewAsType(source, R.id.left_rlv, "field 'left_rlv'", RecyclerView.class);
    // The quoted text appears only in the error message; the lookup itself uses the sideBarView
    // id.
    target.right_rlv = Utils.findRequiredViewAsType(source, R.id.sideBarView, "field 'right_rlv'", RecyclerView.class);
    target.choose_rlv = Utils.findRequiredViewAsType(source, R.id.choose_rlv, "field 'choose_rlv'", RecyclerView.class);
    target.sure_tv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'sure_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidentActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_rlv = null;
    target.right_rlv = null;
    target.choose_rlv = null;
    target.sure_tv = null;
  }
}
