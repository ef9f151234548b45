/*
 * Binds ActiveNotifiedActivity's recyclerView to activite_notified_rlv under the source view.
 * unbind nulls that field and the target, so a second unbind throws IllegalStateException.
 */
package com.jalvolin.xsh.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class ActiveNotifiedActivity_ViewBinding implements Unbinder {
    public ActiveNotifiedActivity target;

    @UiThread
    public ActiveNotifiedActivity_ViewBinding(ActiveNotifiedActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is of another type, and the message quotes the field
        // name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activite_notified_rlv, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveNotifiedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
