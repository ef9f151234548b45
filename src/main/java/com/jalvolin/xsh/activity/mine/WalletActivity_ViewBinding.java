/*
 * Assigns WalletActivity's annotated fields from views found in source and routes back-button taps
 * to onViewClick; unbind undoes both. Every lookup is required, so a layout lacking any of these
 * ids fails at construction instead of leaving a null field.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class WalletActivity_ViewBinding implements Unbinder {
  public WalletActivity target;

  /**
   * Kept so unbind can remove the click listener attached here.
   */
  public View viewIvBack;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.wallteTopView = Utils.findRequiredView(source, R.id.wallte_top_view, "field 'wallteTopView'");
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    target.price_rlv = Utils.findRequiredViewAsType(source, R.id.price_rlv, "field 'price_rlv'", RecyclerView.class);
    target.tip_rlv = Utils.findRequiredViewAsType(source, R.id.tip_rlv, "field 'tip_rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    // DebouncingOnClickListener drops repeat taps that arrive within its debounce window, then
    // forwards the tap to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wallteTopView = null;
    target.balance_tv = null;
    target.pay_tv = null;
    target.price_rlv = null;
    target.tip_rlv = null;

    // Detaching the listener stops the back view from holding a reference back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
