/*
 * Links LocationRoamingActivity's label and list fields to their views, and sends clicks on the
 * current-location row and the add button to onViewClick. Both click views are kept in fields so
 * unbind can detach their listeners. unbind clears the activity reference, the bound fields and
 * the listeners, and fails if it is called again.
 */
package com.jalvolin.xsh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class LocationRoamingActivity_ViewBinding implements Unbinder {
  public LocationRoamingActivity activity;

  /**
   * This is kept only so unbind can remove its click listener.
   */
  public View currentLocationView;

  public View addView;

  @UiThread
  public LocationRoamingActivity_ViewBinding(LocationRoamingActivity activity, View source) {
    this.activity = activity;
    activity.current_location_tv = Utils.findRequiredViewAsType(source, R.id.current_location_tv, "field 'current_location_tv'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.roaming_rlv, "field 'recyclerView'", RecyclerView.class);
    currentLocationView = Utils.findRequiredView(source, R.id.current_location_rl, "method 'onViewClick'");
    // The debouncing listener drops a click that arrives right after another one.
    currentLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views forward to the same method, which chooses what to do by the clicked view's
        // id.
        activity.onViewClick(clickedView);
      }
    });
    addView = Utils.findRequiredView(source, R.id.add_tv, "method 'onViewClick'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationRoamingActivity activity = this.activity;
    // A second unbind throws instead of clearing things twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.current_location_tv = null;
    activity.recyclerView = null;
    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
