/*
 * Binds ActivityCityActivity's views from a root view and routes clicks on the confirm and back
 * buttons to its onViewClick. The constructor fills the activity's bound fields and attaches
 * listeners, and unbind nulls those fields and detaches the listeners. A second unbind throws.
 */
package com.jalvolin.xsh.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ActivityCityActivity_ViewBinding implements Unbinder {
    public ActivityCityActivity target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    public View sureTvView;
    public View backView;

    @UiThread
    public ActivityCityActivity_ViewBinding(final ActivityCityActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw when the id is missing from the layout or the view has the
        // wrong type.
        target.cityListTopView = Utils.findRequiredView(source, R.id.city_list_top_view, "field 'cityListTopView'");
        target.resident_title_tv = Utils.findRequiredViewAsType(source, R.id.resident_title_tv, "field 'resident_title_tv'", TextView.class);
        target.left_rlv = Utils.findRequiredViewAsType(source, R.id.left_rlv, "field 'left_rlv'", RecyclerView.class);
        target.sideBarView = Utils.findRequiredViewAsType(source, R.id.sideBarView, "field 'sideBarView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
        // Only checks that the view is a TextView; the result is discarded because no field stores
        // it.
        Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
        sureTvView = view;
        // The ButterKnife debouncing listener suppresses rapid repeated clicks before forwarding
        // to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The chained assignment stores the back button for unbind and reuses view for its
        // listener.
        backView = view = Utils.findRequiredView(source, R.id.iv_topic_list_back, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        final ActivityCityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.cityListTopView = null;
        target.resident_title_tv = null;
        target.left_rlv = null;
        target.sideBarView = null;

        // Detaching the listeners stops the views from keeping the activity reachable after
        // unbind.
        sureTvView.setOnClickListener(null);
        sureTvView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
