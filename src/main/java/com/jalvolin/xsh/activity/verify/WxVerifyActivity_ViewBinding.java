/*
 * Connects a WxVerifyActivity to its layout: five fields are set from required views, and four
 * clickable views get DebouncingOnClickListener handlers that all forward to onViewClick, which
 * tells them apart by id. Each clickable view is kept in a field of this binding so that unbind
 * can detach its listener. unbind may run only once; a second call throws.
 */
package com.jalvolin.xsh.activity.verify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class WxVerifyActivity_ViewBinding implements Unbinder {
  public WxVerifyActivity target;

  public View sureTvView;

  public View codeIvView;

  public View copyMsgTvView;

  public View codeIvLlView;

  @UiThread
  public WxVerifyActivity_ViewBinding(final WxVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.wx_verify_iv = Utils.findRequiredViewAsType(source, R.id.wx_verify_iv, "field 'wx_verify_iv'", ImageView.class);
    target.wx_verify_tv = Utils.findRequiredViewAsType(source, R.id.wx_verify_tv, "field 'wx_verify_tv'", TextView.class);
    target.wx_ed = Utils.findRequiredViewAsType(source, R.id.wx_ed, "field 'wx_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_iv, "field 'code_iv' and method 'onViewClick'");
    // code_iv is only type-checked as an ImageView; no field receives it, and the view is kept for
    // its click handler.
    Utils.castView(view, R.id.code_iv, "field 'code_iv'", ImageView.class);
    codeIvView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
    // reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.message_tv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'message_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // copy_msg_tv and code_iv_ll are looked up only for their click handlers, with no cast or
    // field.
    view = Utils.findRequiredView(source, R.id.copy_msg_tv, "method 'onViewClick'");
    copyMsgTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_iv_ll, "method 'onViewClick'");
    codeIvLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wx_verify_iv = null;
    target.wx_verify_tv = null;
    target.wx_ed = null;
    target.message_tv = null;
    target.sure_tv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity after unbind.
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    codeIvView.setOnClickListener(null);
    codeIvView = null;
    copyMsgTvView.setOnClickListener(null);
    copyMsgTvView = null;
    codeIvLlView.setOnClickListener(null);
    codeIvLlView = null;
  }
}
