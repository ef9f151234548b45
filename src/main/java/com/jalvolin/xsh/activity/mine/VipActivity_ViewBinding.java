/*
 * Connects the views of the membership page layout to VipActivity's fields and routes taps on the
 * open button and the back arrow to VipActivity.onViewClick. Every lookup is required and fails
 * when its id is missing, so the constructor needs the inflated layout. unbind clears each bound
 * field and both click listeners, and a second call throws.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class VipActivity_ViewBinding implements Unbinder {
   /**
    * Non-null from construction until unbind, which uses null as its already-cleared marker.
    */
   public VipActivity target;
   public View openView;
   public View backView;

   @UiThread
   public VipActivity_ViewBinding(final VipActivity target, View source) {
      this.target = target;
      target.vip_time_tv = Utils.findRequiredViewAsType(source, R.id.vip_time_tv, "field 'vip_time_tv'", TextView.class);
      target.vip_price = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vip_price'", TextView.class);
      // Looked up as a plain View first, so the same instance is both cast into the field and
      // given the click listener.
      View view = Utils.findRequiredView(source, R.id.vip_open_tv, "field 'vip_open_tv' and method 'onViewClick'");
      target.vip_open_tv = Utils.castView(view, R.id.vip_open_tv, "field 'vip_open_tv'", TextView.class);
      this.openView = view;
      // A debouncing listener, so rapid repeat taps are filtered before they reach onViewClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClick(v);
         }
      });
      target.vip_price_rlv = Utils.findRequiredViewAsType(source, R.id.vip_price_rlv, "field 'vip_price_rlv'", RecyclerView.class);
      target.vip_privilege_rlv = Utils.findRequiredViewAsType(source, R.id.vip_privilege_rlv, "field 'vip_privilege_rlv'", RecyclerView.class);
      target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
      // The back arrow gets only a click handler and no activity field; backView keeps it so that
      // unbind can detach the listener.
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
      this.backView = view;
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
      VipActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.vip_time_tv = null;
         target.vip_price = null;
         target.vip_open_tv = null;
         target.vip_price_rlv = null;
         target.vip_privilege_rlv = null;
         target.flipper = null;
         this.openView.setOnClickListener(null);
         this.openView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}
