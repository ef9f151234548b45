/*
 * Connects RegistActivity's annotated fields to views found in the layout, and routes clicks on
 * the code and next buttons to onViewClick. The constructor fills every field in one pass. unbind
 * clears the fields and removes both click listeners; it may be called once, and a second call
 * throws.
 */
package com.jalvolin.xsh.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.TitleBar;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View view7f09012a;

  private View view7f090236;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.registered_tv = Utils.findRequiredViewAsType(source, R.id.registered_tv, "field 'registered_tv'", TextView.class);
    target.bind_tv = Utils.findRequiredViewAsType(source, R.id.bind_tv, "field 'bind_tv'", TextView.class);
    // A required lookup fails with the quoted description if the id is absent, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'get_code_tv' and method 'onViewClick'");
    target.get_code_tv = Utils.castView(view, R.id.get_code_tv, "field 'get_code_tv'", TextView.class);
    // Kept so unbind can remove the listener from this exact view after the target's field has
    // been cleared.
    view7f09012a = view;
    // The debouncing listener drops rapid repeat clicks, in addition to the countdown check in
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onViewClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phone_ed = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phone_ed'", EditText.class);
    target.code_ed = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'code_ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.registered_tv = null;
    target.bind_tv = null;
    target.get_code_tv = null;
    target.next_tv = null;
    target.phone_ed = null;
    target.code_ed = null;

    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
  }
}
