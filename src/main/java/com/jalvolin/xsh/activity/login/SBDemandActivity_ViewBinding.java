/*
 * Connects SBDemandActivity's view fields to the views in its layout and sends clicks on fifteen
 * of those views to the activity's single onViewClick(View) method. Each clickable view is kept in
 * a field of this binding so that unbind can detach its listener. Views bound only as activity
 * fields get no listener. The constructor runs on the UI thread against an inflated layout; unbind
 * nulls the activity's fields, then clears the listeners, and may run only once.
 */
package com.jalvolin.xsh.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class SBDemandActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  public SBDemandActivity target;

  /**
   * Kept so that unbind can remove the click listener; the activity's own field for the same view
   * is nulled separately.
   */
  public View avatarView;
  public View nextView;
  public View loginEmptyView;
  public View sex1View;
  public View sex2View;
  public View yearView;
  public View monthView;
  public View dayView;
  public View sex2WeightView;
  public View backView;
  public View careerView;
  public View sex2HeightLayout;
  public View sex2WeightLayout;
  public View randomView;
  public View ageView;

  @UiThread
  public SBDemandActivity_ViewBinding(SBDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, and castView
    // throws when the view is not an ImageView, so a layout mismatch fails at bind time instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatar_iv' and method 'onViewClick'");
    target.avatar_iv = Utils.castView(view, R.id.avatar_iv, "field 'avatar_iv'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // been posted back to the main thread, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click reaches the same method, which has to tell the views apart by
        // v.getId().
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onViewClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_empty_tv, "field 'login_empty_tv' and method 'onViewClick'");
    target.login_empty_tv = Utils.castView(view, R.id.login_empty_tv, "field 'login_empty_tv'", TextView.class);
    loginEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // head_ll, step_1_ll and nike_name_ed are fields only and take no clicks.
    target.head_ll = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'head_ll'", RelativeLayout.class);
    target.step_1_ll = Utils.findRequiredViewAsType(source, R.id.step_1_ll, "field 'step_1_ll'", LinearLayout.class);
    target.nike_name_ed = Utils.findRequiredViewAsType(source, R.id.nike_name_ed, "field 'nike_name_ed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex_1_img, "field 'sex_1_img' and method 'onViewClick'");
    target.sex_1_img = Utils.castView(view, R.id.sex_1_img, "field 'sex_1_img'", ImageView.class);
    sex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2_img, "field 'sex_2_img' and method 'onViewClick'");
    target.sex_2_img = Utils.castView(view, R.id.sex_2_img, "field 'sex_2_img'", ImageView.class);
    sex2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The three date parts are bound as TextView, and each of them takes clicks.
    view = Utils.findRequiredView(source, R.id.year_et, "field 'year_et' and method 'onViewClick'");
    target.year_et = Utils.castView(view, R.id.year_et, "field 'year_et'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_et, "field 'month_et' and method 'onViewClick'");
    target.month_et = Utils.castView(view, R.id.month_et, "field 'month_et'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_et, "field 'day_et' and method 'onViewClick'");
    target.day_et = Utils.castView(view, R.id.day_et, "field 'day_et'", TextView.class);
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.sex_1_wx_ed = Utils.findRequiredViewAsType(source, R.id.sex_1_wx_ed, "field 'sex_1_wx_ed'", EditText.class);
    target.sex_1_qq_ed = Utils.findRequiredViewAsType(source, R.id.sex_1_qq_ed, "field 'sex_1_qq_ed'", EditText.class);
    target.step_2_ll = Utils.findRequiredViewAsType(source, R.id.step_2_ll, "field 'step_2_ll'", LinearLayout.class);
    target.career_tv = Utils.findRequiredViewAsType(source, R.id.career_tv, "field 'career_tv'", TextView.class);
    // The height text is a field only; height clicks come through the surrounding sex_2_height_ly
    // bound further down, while both the weight text and its layout take clicks.
    target.sex_2_height_tv = Utils.findRequiredViewAsType(source, R.id.sex_2_height_tv, "field 'sex_2_height_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_2_weight_tv, "field 'sex_2_weight_tv' and method 'onViewClick'");
    target.sex_2_weight_tv = Utils.castView(view, R.id.sex_2_weight_tv, "field 'sex_2_weight_tv'", TextView.class);
    sex2WeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The field recyclerView is filled from the purpose_rlv id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.purpose_rlv, "field 'recyclerView'", RecyclerView.class);
    // From here on, views are bound for clicks only; no activity field holds them, so this
    // binding's fields are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.career_ly, "method 'onViewClick'");
    careerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2_height_ly, "method 'onViewClick'");
    sex2HeightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_2_weight_ly, "method 'onViewClick'");
    sex2WeightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ic_login_random and age_ll are also click-only views.
    view = Utils.findRequiredView(source, R.id.ic_login_random, "method 'onViewClick'");
    randomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.age_ll, "method 'onViewClick'");
    ageView = view;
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
    // Copying target into a local before nulling the field lets the method still clear the
    // activity's fields after the binding is marked as spent.
    SBDemandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the views of its layout.
    target.avatar_iv = null;
    target.next_tv = null;
    target.login_empty_tv = null;
    target.head_ll = null;
    target.step_1_ll = null;
    target.nike_name_ed = null;
    target.sex_1_img = null;
    target.sex_2_img = null;
    target.year_et = null;
    target.month_et = null;
    target.day_et = null;
    target.sex_1_wx_ed = null;
    target.sex_1_qq_ed = null;
    target.step_2_ll = null;
    target.career_tv = null;
    target.sex_2_height_tv = null;
    target.sex_2_weight_tv = null;
    target.recyclerView = null;

    // The anonymous listeners capture the activity as target, so each one is set to null on its
    // view before the binding's reference to that view is dropped.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    loginEmptyView.setOnClickListener(null);
    loginEmptyView = null;
    sex1View.setOnClickListener(null);
    sex1View = null;
    sex2View.setOnClickListener(null);
    sex2View = null;
    yearView.setOnClickListener(null);
    yearView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    sex2WeightView.setOnClickListener(null);
    sex2WeightView = null;
    backView.setOnClickListener(null);
    backView = null;
    careerView.setOnClickListener(null);
    careerView = null;
    sex2HeightLayout.setOnClickListener(null);
    sex2HeightLayout = null;
    sex2WeightLayout.setOnClickListener(null);
    sex2WeightLayout = null;
    randomView.setOnClickListener(null);
    randomView = null;
    ageView.setOnClickListener(null);
    ageView = null;
  }
}
