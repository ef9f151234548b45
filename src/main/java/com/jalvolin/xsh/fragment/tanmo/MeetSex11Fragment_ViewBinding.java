/*
 * Binds MeetSex11Fragment's list, its no-times and error containers and two text views by id.
 * Clicks on no_times_2_tv and no_times_1_tv go through a debouncing listener to the fragment's
 * onViewClick. unbind nulls the fields and removes both click listeners.
 */
package com.jalvolin.xsh.fragment.tanmo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class MeetSex11Fragment_ViewBinding implements Unbinder {
  public MeetSex11Fragment target;

  /**
   * Clickable views kept so unbind can remove their listeners; no_times_1_tv has no fragment
   * field, so this is the only reference to it here.
   */
  public View noTimes2View;
  public View noTimes1View;

  @UiThread
  public MeetSex11Fragment_ViewBinding(final MeetSex11Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
    target.no_times_ll = Utils.findRequiredViewAsType(source, R.id.no_times_ll, "field 'no_times_ll'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so an error about a missing view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.no_times_2_tv, "field 'no_times_2_tv' and method 'onViewClick'");
    target.no_times_2_tv = Utils.castView(view, R.id.no_times_2_tv, "field 'no_times_2_tv'", TextView.class);
    noTimes2View = view;
    // DebouncingOnClickListener filters rapid repeated clicks and passes the view, so onViewClick
    // can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.error_ll = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'error_ll'", LinearLayout.class);
    target.retry_tv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'retry_tv'", TextView.class);
    // Only a click handler is bound for this id, so the view is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.no_times_1_tv, "method 'onViewClick'");
    noTimes1View = view;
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
    MeetSex11Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.no_times_ll = null;
    target.no_times_2_tv = null;
    target.error_ll = null;
    target.retry_tv = null;

    // Removing the listeners drops the reference to the fragment that the anonymous listeners
    // capture.
    noTimes2View.setOnClickListener(null);
    noTimes2View = null;
    noTimes1View.setOnClickListener(null);
    noTimes1View = null;
  }
}
