/*
 * Butter Knife binding for SystemConversationActivity. The constructor finds
 * system_conversation_rlv in the given view and assigns it to the activity's recyclerView, failing
 * if the view is missing or of another type. unbind clears that field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.jalvolin.xsh.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class SystemConversationActivity_ViewBinding implements Unbinder {
  public SystemConversationActivity target;

  @UiThread
  public SystemConversationActivity_ViewBinding(SystemConversationActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.system_conversation_rlv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
