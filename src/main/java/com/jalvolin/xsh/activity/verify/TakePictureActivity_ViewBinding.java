/*
 * Connects TakePictureActivity's annotated fields to views in its layout and sends clicks on the
 * delete, confirm and shutter views to onViewClick. unbind reverses all of this. Every lookup is
 * required, so a layout missing one of these ids throws, and the quoted description names the
 * field in the error message.
 */
package com.jalvolin.xsh.activity.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.camera.AutoFitTextureView;

public class TakePictureActivity_ViewBinding implements Unbinder {
  private TakePictureActivity target;

  /**
   * References to the three clickable views are kept so unbind can detach their listeners.
   */
  private View takeDeleteLlView;

  private View takeOkLlView;

  private View icTakeIvView;

  @UiThread
  public TakePictureActivity_ViewBinding(TakePictureActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePictureActivity_ViewBinding(final TakePictureActivity target, View source) {
    this.target = target;

    View view;
    target.videoTexture = Utils.findRequiredViewAsType(source, R.id.photo_texture, "field 'videoTexture'", AutoFitTextureView.class);
    view = Utils.findRequiredView(source, R.id.take_delete_ll, "field 'take_delete_ll' and method 'onViewClick'");
    target.take_delete_ll = Utils.castView(view, R.id.take_delete_ll, "field 'take_delete_ll'", LinearLayout.class);
    takeDeleteLlView = view;
    // A debouncing listener ignores a rapid repeat click, which keeps double taps from reaching
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_ok_ll, "field 'take_ok_ll' and method 'onViewClick'");
    target.take_ok_ll = Utils.castView(view, R.id.take_ok_ll, "field 'take_ok_ll'", LinearLayout.class);
    takeOkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_take_iv, "field 'ic_take_iv' and method 'onViewClick'");
    target.ic_take_iv = Utils.castView(view, R.id.ic_take_iv, "field 'ic_take_iv'", ImageView.class);
    icTakeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.pic_iv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'pic_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTexture = null;
    target.take_delete_ll = null;
    target.take_ok_ll = null;
    target.ic_take_iv = null;
    target.pic_iv = null;

    // Removing the listeners means these views no longer hold a reference back to the activity.
    takeDeleteLlView.setOnClickListener(null);
    takeDeleteLlView = null;
    takeOkLlView.setOnClickListener(null);
    takeOkLlView = null;
    icTakeIvView.setOnClickListener(null);
    icTakeIvView = null;
  }
}
