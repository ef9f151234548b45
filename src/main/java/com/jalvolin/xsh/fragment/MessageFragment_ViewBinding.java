/*
 * Wires MessageFragment's layout into its fields and routes clicks on the push close button and
 * the slide card to onViewClick. Unbind undoes all of this. The two clickable views are also kept
 * in this binding's own fields so unbind can detach their listeners. A second unbind throws.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.lijiankun24.shadowlayout.ShadowLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  public MessageFragment target;

  public View pushCloseView;

  public View slideCardView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    FrameLayout _frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'frameLayout'", FrameLayout.class);

    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.push_sl, "field 'shadowLayout'", ShadowLayout.class);
    target.push_open_tv = Utils.findRequiredViewAsType(source, R.id.push_open_tv, "field 'push_open_tv'", TextView.class);
    // The description names both the field and the method, so a missing view reports both in its
    // exception.
    view = Utils.findRequiredView(source, R.id.push_close_iv, "field 'push_close_iv' and method 'onViewClick'");
    ImageView _pushCloseIv = Utils.castView(view, R.id.push_close_iv, "field 'push_close_iv'", ImageView.class);
    pushCloseView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mess_slide_card_ly, "field 'mess_slide_card_ly' and method 'onViewClick'");
    // This view is cast into the fragment's field and also kept here for later listener removal.
    target.mess_slide_card_ly = Utils.castView(view, R.id.mess_slide_card_ly, "field 'mess_slide_card_ly'", LinearLayout.class);
    slideCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.messHomeTopView = Utils.findRequiredView(source, R.id.mess_home_top_view, "field 'messHomeTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowLayout = null;
    target.push_open_tv = null;
    target.mess_slide_card_ly = null;
    target.messHomeTopView = null;
    // Listeners are detached before the references are dropped, so the views can no longer call
    // into the unbound fragment.
    pushCloseView.setOnClickListener(null);
    pushCloseView = null;
    slideCardView.setOnClickListener(null);
    slideCardView = null;
  }
}
