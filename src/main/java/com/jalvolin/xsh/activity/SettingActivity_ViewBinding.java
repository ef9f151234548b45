/*
 * Connects SettingActivity to its layout. Three view fields are filled from the inflated tree, and
 * eight clickable rows all send their clicks to the same onViewClick, which tells them apart by
 * view id. Each row that gets a listener is also kept in its own field, so that unbind can detach
 * the listener and drop the reference. All lookups are required ones, so a layout that lacks one
 * of these ids, or gives one of them another type, throws while the activity binds; unbind may run
 * only once.
 */
package com.jalvolin.xsh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  /**
   * These eight views are kept only so that unbind can remove their listeners; nothing else in
   * this class reads them.
   */
  public View directedPushView;

  public View logoutView;

  public View protocolView;

  public View constraintView;

  public View blackListView;

  public View appUpView;

  public View aboutUsView;

  public View logoffView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.app_version_tv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'app_version_tv'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.service_info_tv, "field 'service_info_tv'", TextView.class);
    target.directed_push_tv = Utils.findRequiredViewAsType(source, R.id.directed_push_tv, "field 'directed_push_tv'", TextView.class);
    // directed_push_ll is both a field and a click target, so it is found once untyped, cast for
    // the field, and that same view gets the listener; the description string covers both uses in
    // error messages.
    view = Utils.findRequiredView(source, R.id.directed_push_ll, "field 'directed_push_ll' and method 'onViewClick'");
    target.directed_push_ll = Utils.castView(view, R.id.directed_push_ll, "field 'directed_push_ll'", LinearLayout.class);
    directedPushView = view;
    // Each listener is a debouncing one that forwards to onViewClick, and a rapid repeat tap is
    // dropped, so a double tap does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_ll, "method 'onViewClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_ll, "method 'onViewClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint_ll, "method 'onViewClick'");
    constraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_list_ll, "method 'onViewClick'");
    blackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_up_ll, "method 'onViewClick'");
    appUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_ll, "method 'onViewClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_ll, "method 'onViewClick'");
    logoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target null and throws, so the binding can be used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three assigned fields are nulled here; the listeners are removed below, so the rows
    // stop holding callbacks into the activity.
    target.app_version_tv = null;
    target.directed_push_tv = null;
    target.directed_push_ll = null;

    directedPushView.setOnClickListener(null);
    directedPushView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    constraintView.setOnClickListener(null);
    constraintView = null;
    blackListView.setOnClickListener(null);
    blackListView = null;
    appUpView.setOnClickListener(null);
    appUpView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;
  }
}
