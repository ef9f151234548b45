/*
 * Links the activity's layout to its fields and routes clicks on three views to onViewClick,
 * keeping those views so unbind can detach them. It must be built after the layout is set, because
 * each lookup throws when a required view is missing. unbind clears the fields and listeners and
 * throws if called twice.
 */
package com.jalvolin.xsh.activity.news;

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

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public class NewsPageActivity_ViewBinding implements Unbinder {
    public NewsPageActivity target;

    public View wxChatSeeView;

    public View chatView;

    public View backView;

    @UiThread
    public NewsPageActivity_ViewBinding(final NewsPageActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field or method in the exception raised when the view
        // is absent.
        target.newHomeTopView = Utils.findRequiredView(source, R.id.news_home_top_view, "field 'newHomeTopView'");
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefresh, "field 'pullRefresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.meet_rlv, "field 'recyclerView'", RecyclerView.class);
        target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
        // wx_chat_see_ll is both a field and a click target, so it is found once, cast to
        // LinearLayout and kept for unbind.
        view =  Utils.findRequiredView(source, R.id.wx_chat_see_ll, "field 'wx_chat_see_ll' and method 'onViewClick'");
        target.wx_chat_see_ll = Utils.castView(view, R.id.wx_chat_see_ll, "field 'wx_chat_see_ll'", LinearLayout.class);
        wxChatSeeView = view;
        // The debouncing listener ignores further clicks until the first has been handled, so a
        // quick double tap does not run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view =  Utils.findRequiredView(source, R.id.chat_ll, "method 'onViewClick'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        view =  Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsPageActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newHomeTopView = null;
        target.name_tv = null;
        target.pullRefresh = null;
        target.recyclerView = null;
        target.bottom_ll = null;
        target.wx_chat_see_ll = null;
        // Listeners are removed so the views no longer hold the activity through target.
        wxChatSeeView.setOnClickListener(null);
        wxChatSeeView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
