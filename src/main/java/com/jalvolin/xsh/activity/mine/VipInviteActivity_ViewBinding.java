/*
 * Attaches the invite page's views to VipInviteActivity. Two count labels and the list are stored
 * on the activity. The third and fourth count labels are only looked up, so the layout must
 * contain them or construction fails. unbind clears the three stored fields and throws if called
 * twice.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class VipInviteActivity_ViewBinding implements Unbinder {
   public VipInviteActivity target;

   @UiThread
   public VipInviteActivity_ViewBinding(VipInviteActivity target, View source) {
      this.target = target;
      target.vip_invite_num1_tv = Utils.findRequiredViewAsType(source, R.id.vip_invite_num1_tv, "field 'vip_invite_num1_tv'", TextView.class);
      target.vip_invite_num2_tv = Utils.findRequiredViewAsType(source, R.id.vip_invite_num2_tv, "field 'vip_invite_num2_tv'", TextView.class);
      // These results are kept only in locals, so nothing outside this constructor can reach the
      // two labels.
      TextView num3View = Utils.findRequiredViewAsType(source, R.id.vip_invite_num3_tv, "field 'vip_invite_num3_tv'", TextView.class);
      TextView num4View = Utils.findRequiredViewAsType(source, R.id.vip_invite_num4_tv, "field 'vip_invite_num4_tv'", TextView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vip_invite_rlv, "field 'recyclerView'", RecyclerView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      VipInviteActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.vip_invite_num1_tv = null;
         target.vip_invite_num2_tv = null;
         target.recyclerView = null;
      }
   }
}
