/*
 * Binds TouristActivity's recyclerView to the tourist_rlv view found under the given source view.
 * unbind clears that field and the target, so a second unbind throws IllegalStateException.
 */
package com.jalvolin.xsh.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class TouristActivity_ViewBinding implements Unbinder {
    public TouristActivity target;

    @UiThread
    public TouristActivity_ViewBinding(TouristActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when tourist_rlv is missing or is not a RecyclerView, and
        // its message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tourist_rlv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TouristActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
