/*
 * Binds and releases the three view fields of UnlockFragment. The constructor looks up each id in
 * source and casts it, failing if any id is missing or of the wrong type; unbind nulls them so the
 * fragment stops holding the view tree.
 */
package com.jalvolin.xsh.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class UnlockFragment_ViewBinding implements Unbinder {
    public UnlockFragment target;

    @UiThread
    public UnlockFragment_ViewBinding(UnlockFragment target, View source) {
        this.target = target;
        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unlock_rlv, "field 'recyclerView'", RecyclerView.class);
        target.unlock_tv = Utils.findRequiredViewAsType(source, R.id.unlock_tv, "field 'unlock_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnlockFragment target = this.target;
        // A second unbind throws, because target is cleared the first time through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.pullRefresh = null;
        target.recyclerView = null;
        target.unlock_tv = null;
    }
}
