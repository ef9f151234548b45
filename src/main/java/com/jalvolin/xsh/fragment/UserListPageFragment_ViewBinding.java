/*
 * Binds UserListPageFragment's pull-to-refresh layout, user list and unlock text view to views
 * found in the given root, and clears those three fields again on unbind.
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

public class UserListPageFragment_ViewBinding implements Unbinder {
    public UserListPageFragment fragment;

    @UiThread
    public UserListPageFragment_ViewBinding(UserListPageFragment fragment, View source) {
        this.fragment = fragment;
        // Each lookup throws IllegalStateException, naming the field, when the id is missing from
        // the layout or the view has another type, so a layout change fails here at bind time.
        fragment.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_list_rlv, "field 'recyclerView'", RecyclerView.class);
        fragment.unlock_tv = Utils.findRequiredViewAsType(source, R.id.unlock_tv, "field 'unlock_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserListPageFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.fragment before the fields makes any later unbind call hit the "already
        // cleared" check above.
        this.fragment = null;
        fragment.pullRefresh = null;
        fragment.recyclerView = null;
        fragment.unlock_tv = null;
    }
}
