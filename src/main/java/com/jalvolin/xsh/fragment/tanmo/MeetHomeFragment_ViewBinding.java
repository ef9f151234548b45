/*
 * Binds MeetHomeFragment's six view fields from the inflated layout and sends clicks on the switch
 * button, the filter row and the retry text to onViewClick. It keeps the three clicked views so
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package com.jalvolin.xsh.fragment.tanmo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.SViewPager;

public class MeetHomeFragment_ViewBinding implements Unbinder {
    public MeetHomeFragment fragment;
    /**
     * These three references exist only so unbind can remove the click listeners it set.
     */
    public View switchLayoutView;
    public View filterView;
    public View networkReflushView;

    @UiThread
    public MeetHomeFragment_ViewBinding(final MeetHomeFragment fragment, View source) {
        this.fragment = fragment;
        // Each required lookup throws IllegalStateException, naming the field or method, if the id
        // is absent from the layout.
        fragment.view_no_network = Utils.findRequiredView(source, R.id.view_no_network, "field 'view_no_network'");
        fragment.meetHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.meet_home_recyclerview, "field 'meetHomeRecyclerView'", RecyclerView.class);
        fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.meet_vp, "field 'viewPager'", SViewPager.class);
        // The view is found once, then used both as the typed field and as the click source, so
        // the message names both users.
        View view = Utils.findRequiredView(source, R.id.switch_layout_iv, "field 'switch_layout_iv' and method 'onViewClick'");
        fragment.switch_layout_iv = Utils.castView(view, R.id.switch_layout_iv, "field 'switch_layout_iv'", ImageView.class);
        switchLayoutView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the reset it
        // posts, so a double tap cannot fire onViewClick twice, for example opening two filter
        // popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClick(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.filter_ll, "field 'filter_ll' and method 'onViewClick'");
        fragment.filter_ll = Utils.castView(view2, R.id.filter_ll, "field 'filter_ll'", LinearLayout.class);
        filterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClick(clickedView);
            }
        });
        fragment.homeTopView = Utils.findRequiredView(source, R.id.meet_home_top_view, "field 'homeTopView'");
        // The retry view only receives a click handler and is not stored in any fragment field.
        View view3 = Utils.findRequiredView(source, R.id.network_reflush_tv, "method 'onViewClick'");
        networkReflushView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetHomeFragment fragment = this.fragment;
        // A second unbind throws because this.fragment was nulled by the first call.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.view_no_network = null;
        fragment.meetHomeRecyclerView = null;
        fragment.viewPager = null;
        fragment.switch_layout_iv = null;
        fragment.filter_ll = null;
        fragment.homeTopView = null;
        // Removing each listener drops the anonymous listener's hold on the fragment, because the
        // view itself may outlive this binding.
        switchLayoutView.setOnClickListener(null);
        switchLayoutView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        networkReflushView.setOnClickListener(null);
        networkReflushView = null;
    }
}
