/*
 * Assigns GCVideoPlayActivity's video view and back icon from required views in source, so a
 * missing id fails at construction. unbind clears both fields.
 */
package com.jalvolin.xsh.activity.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.GCVideoView;

public class GCVideoPlayActivity_ViewBinding implements Unbinder {
  public GCVideoPlayActivity target;

  @UiThread
  public GCVideoPlayActivity_ViewBinding(GCVideoPlayActivity target, View source) {
    this.target = target;

    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", GCVideoView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GCVideoPlayActivity target = this.target;
    // Throws on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
    target.iv_back = null;
  }
}
