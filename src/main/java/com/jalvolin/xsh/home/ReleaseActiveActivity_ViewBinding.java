/*
 * Binds ReleaseActiveActivity's layout to the activity. The constructor looks up each required
 * view by id, assigns it to the target's fields, and gives six views a debouncing click listener
 * that forwards to target.onClick. Those six views are kept in fields so that unbind can remove
 * their listeners. unbind then clears the target's view fields, and a second unbind call throws.
 */
package com.jalvolin.xsh.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ReleaseActiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null state is what
   * makes a repeated unbind throw.
   */
  public ReleaseActiveActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  public View imageIvView;

  public View closeIvView;

  public View nextTvView;

  public View activityThemeLlView;

  public View cityLlView;

  public View dateLlView;

  @UiThread
  public ReleaseActiveActivity_ViewBinding(final ReleaseActiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted
    // description names the field in that error.
    target.time_rlv = Utils.findRequiredViewAsType(source, R.id.time_rlv, "field 'time_rlv'", RecyclerView.class);
    target.activity_theme_tv = Utils.findRequiredViewAsType(source, R.id.activity_theme_tv, "field 'activity_theme_tv'", TextView.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    // image_iv is both a field and a click source, so it is fetched once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.image_iv, "field 'image_iv' and method 'onClick'");
    target.image_iv = Utils.castView(view, R.id.image_iv, "field 'image_iv'", ImageView.class);
    imageIvView = view;
    // DebouncingOnClickListener forwards to target.onClick only through doClick, so very fast
    // repeat taps do not each reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'onClick'");
    target.close_iv = Utils.castView(view, R.id.close_iv, "field 'close_iv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content_ed = Utils.findRequiredViewAsType(source, R.id.content_ed, "field 'content_ed'", EditText.class);
    // The layout rows are only click targets and have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.activity_theme_ll, "method 'onClick'");
    activityThemeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_ll, "method 'onClick'");
    cityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_ll, "method 'onClick'");
    dateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActiveActivity target = this.target;
    // The target is read into a local and then the field is cleared, so a second unbind fails here
    // with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds any views after unbind.
    target.time_rlv = null;
    target.activity_theme_tv = null;
    target.city_tv = null;
    target.date_tv = null;
    target.image_iv = null;
    target.close_iv = null;
    target.next_tv = null;
    target.content_ed = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the unbound activity.
    imageIvView.setOnClickListener(null);
    imageIvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    activityThemeLlView.setOnClickListener(null);
    activityThemeLlView = null;
    cityLlView.setOnClickListener(null);
    cityLlView = null;
    dateLlView.setOnClickListener(null);
    dateLlView = null;
  }
}
