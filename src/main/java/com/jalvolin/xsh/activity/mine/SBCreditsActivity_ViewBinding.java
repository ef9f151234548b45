/*
 * Binds SBCreditsActivity's back icon and score view by id at construction, failing at once if the
 * layout lacks either. unbind nulls both fields, and a second call throws because the target is
 * already gone.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.CreditScoreView;

public class SBCreditsActivity_ViewBinding implements Unbinder {
   public SBCreditsActivity target;

   @UiThread
   public SBCreditsActivity_ViewBinding(SBCreditsActivity target, View source) {
       this.target = target;
       target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
       target.sb_view = Utils.findRequiredViewAsType(source, R.id.sb_view, "field 'sb_view'",
               CreditScoreView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
       SBCreditsActivity target = this.target;
       if (target == null) {
           throw new IllegalStateException("Bindings already cleared.");
       } else {
           // The target is nulled first, so this branch runs at most once for each binding.
           this.target = null;
           target.iv_back = null;
           target.sb_view = null;
       }
   }
}
