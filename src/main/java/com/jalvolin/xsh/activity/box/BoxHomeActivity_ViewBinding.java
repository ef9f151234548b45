/*
 * Connects BoxHomeActivity to its layout. The city text, city row and flipper fields are looked up
 * by id. The back, doBox and openBox views get click listeners that all forward to onViewClick,
 * which tells them apart by view id. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.jalvolin.xsh.activity.box;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class BoxHomeActivity_ViewBinding implements Unbinder {
    public BoxHomeActivity target;

    /**
     * Kept so unbind can detach the listeners set on these views.
     */
    public View backView;
    public View doBoxView;
    public View openBoxView;

    @UiThread
    public BoxHomeActivity_ViewBinding(BoxHomeActivity target, View source) {
        this.target = target;
        target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
        target.city_ll = Utils.findRequiredViewAsType(source, R.id.city_ll, "field 'city_ll'", LinearLayout.class);
        target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
        backView = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClick'");
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive before it re-enables
        // itself after a click, so a quick double tap calls onViewClick once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        doBoxView = Utils.findRequiredView(source, R.id.doBox_iv, "method 'onViewClick'");
        doBoxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        openBoxView = Utils.findRequiredView(source, R.id.openBox_iv, "method 'onViewClick'");
        openBoxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxHomeActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.city_tv = null;
        target.city_ll = null;
        target.flipper = null;

        // Removing the listeners before dropping the references keeps these views from calling
        // back into the unbound activity.
        backView.setOnClickListener(null);
        backView = null;
        doBoxView.setOnClickListener(null);
        doBoxView = null;
        openBoxView.setOnClickListener(null);
        openBoxView = null;
    }
}
