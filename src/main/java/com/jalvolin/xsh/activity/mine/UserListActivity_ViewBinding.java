/*
 * Binds UserListActivity's four @BindView fields from source by id and attaches a debounced click
 * listener on iv_user_list_back that forwards to onViewClick. unbind clears those fields and the
 * listener, and it throws if run twice.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class UserListActivity_ViewBinding implements Unbinder {
    public UserListActivity target;

    public View viewIvUserListBack;

    @UiThread
    public UserListActivity_ViewBinding(final UserListActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.user_like_title_tv, "field 'titleTv'", TextView.class);
        target.userLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_like_recyclerview, "field 'userLikeRecyclerView'", RecyclerView.class);
        // likeTopView is declared as a plain View, so no type check is needed and findRequiredView
        // is enough.
        target.likeTopView = Utils.findRequiredView(source, R.id.user_like_top_view, "field 'likeTopView'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_list_vp, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.iv_user_list_back, "method 'onViewClick'");
        // Kept only so unbind can remove the listener, since the activity has no field for this
        // view.
        viewIvUserListBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserListActivity target = this.target;
        // target doubles as the bound flag. It is nulled on the next line, so any second unbind
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.userLikeRecyclerView = null;
        target.likeTopView = null;
        target.viewPager = null;

        viewIvUserListBack.setOnClickListener(null);
        viewIvUserListBack = null;
    }
}
