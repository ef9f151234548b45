/*
 * Fills ActivityThemeActivity's recyclerView field from the root view and clears it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.jalvolin.xsh.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ActivityThemeActivity_ViewBinding implements Unbinder {
    public ActivityThemeActivity target;

    @UiThread
    public ActivityThemeActivity_ViewBinding(ActivityThemeActivity target, View source) {
        this.target = target;

        // Throws if the layout has no such id or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_theme_rlv, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        final ActivityThemeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a repeated unbind throw above.
        this.target = null;

        target.recyclerView = null;
    }
}
