/*
 * Binds AllSlideActivity's views and back-button click for Butter Knife. The constructor finds
 * each required view by ID, stores it in the activity's fields and routes back clicks to
 * onViewClick; unbind clears those fields and the listener.
 */
package com.jalvolin.xsh.activity.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class AllSlideActivity_ViewBinding implements Unbinder {
    public AllSlideActivity target;
    public View backView;

    @UiThread
    public AllSlideActivity_ViewBinding(AllSlideActivity target, View source) {
        this.target = target;
        // Required lookups fail at bind time if the layout lacks the ID, naming the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_slide_tlv, "field 'recyclerView'", RecyclerView.class);
        target.slideHomeView = Utils.findRequiredView(source, R.id.slide_home_top_view, "field 'slideHomeView'");
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        // The debouncing listener drops rapid repeat clicks before calling the activity.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllSlideActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.slideHomeView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
