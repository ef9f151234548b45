/*
 * Binds SexChooseActivity's confirm text and its two check marks, and sends clicks from the
 * confirm text, the back icon and both sex rows to onViewClick(View). The back and row views live
 * only in this binding's fields, kept so that unbind can detach their listeners. unbind nulls the
 * activity fields, clears the four listeners and throws if run twice.
 */
package com.jalvolin.xsh.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class SexChooseActivity_ViewBinding implements Unbinder {
  public SexChooseActivity target;

  public View sureView;
  public View backView;
  public View maleView;
  public View femaleView;

  @UiThread
  public SexChooseActivity_ViewBinding(SexChooseActivity target, View source) {
    this.target = target;

    View view;
    // The confirm text is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.sex_sure_tv, "field 'sex_sure_tv' and method 'onViewClick'");
    target.sex_sure_tv = Utils.castView(view, R.id.sex_sure_tv, "field 'sex_sure_tv'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The check marks are looked up by type only and take no clicks; the activity toggles their
    // visibility.
    target.sex_male_chose_iv = Utils.findRequiredViewAsType(source, R.id.sex_male_chose_iv, "field 'sex_male_chose_iv'", ImageView.class);
    target.sex_famale_chose_iv = Utils.findRequiredViewAsType(source, R.id.sex_famale_chose_iv, "field 'sex_famale_chose_iv'", ImageView.class);
    // Back and the two rows are click-only, so the tap area for a sex is the whole row, not its
    // check mark.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_male_rl, "method 'onViewClick'");
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_famale_rl, "method 'onViewClick'");
    femaleView = view;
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
    SexChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.sex_sure_tv = null;
    target.sex_male_chose_iv = null;
    target.sex_famale_chose_iv = null;

    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
  }
}
