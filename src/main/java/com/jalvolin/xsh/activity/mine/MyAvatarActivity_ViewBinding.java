/*
 * Binds the title_bar and my_avatar_iv views to MyAvatarActivity's fields, throwing if either id
 * is missing from the source view, and unbind clears them, throwing on a second call.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.TitleBar;

public class MyAvatarActivity_ViewBinding implements Unbinder {
  public MyAvatarActivity target;

  @UiThread
  public MyAvatarActivity_ViewBinding(MyAvatarActivity target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.my_avatar_iv = Utils.findRequiredViewAsType(source, R.id.my_avatar_iv, "field 'my_avatar_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAvatarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both view fields are nulled so the activity no longer holds the views.
    target.title_bar = null;
    target.my_avatar_iv = null;
  }
}
