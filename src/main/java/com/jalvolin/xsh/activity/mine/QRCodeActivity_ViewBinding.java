/*
 * Connects QRCodeActivity to its layout. It stores the QR image and the share card in the
 * activity's fields and sends the clicks of five share buttons to onClick, which tells them apart
 * by id. Each button is kept in its own field so that unbind can detach every listener and then
 * clear both the activity fields and its own references.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  public QRCodeActivity activity;

  /**
   * There is one field per share button, because unbind must reach each view again to remove its
   * listener.
   */
  public View wechatView;

  public View circleView;

  public View qqView;

  public View linkView;

  public View saveView;

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity activity, View view) {
    this.activity = activity;
    activity.qr_iv = Utils.findRequiredViewAsType(view, R.id.qr_iv, "field 'qr_iv'", ImageView.class);
    activity.share_bg_rl = Utils.findRequiredViewAsType(view, R.id.share_bg_rl, "field 'share_bg_rl'", RelativeLayout.class);
    // The local view1 is reused for each button, so the field assigned right after each lookup is
    // the only lasting reference to it.
    View view1 = Utils.findRequiredView(view, R.id.share_wechat_ll, "method 'onClick'");
    wechatView = view1;
    // Every button uses a debouncing listener that suppresses rapid repeat clicks before calling
    // the same onClick.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.share_circle_ll, "method 'onClick'");
    circleView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.share_qq_ll, "method 'onClick'");
    qqView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.share_link_ll, "method 'onClick'");
    linkView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.share_save_ll, "method 'onClick'");
    saveView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity activity = this.activity;
    if (activity == null) {
      // The activity reference doubles as a flag: once it is null, the binding has been cleared
      // and another unbind throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.qr_iv = null;
    activity.share_bg_rl = null;

    // Each listener is removed before its reference is dropped, so no view keeps the activity
    // reachable through its listener.
    wechatView.setOnClickListener(null);
    wechatView = null;
    circleView.setOnClickListener(null);
    circleView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
