/*
 * Connects PhotoActivity to its layout. Four views go into the activity's fields, and three views
 * (cover, back and more) send their clicks to onViewClick, which tells them apart by id. The three
 * clickable views are kept so that unbind can detach their listeners as well as clear the fields.
 */
package com.jalvolin.xsh.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.view.InfiniteCirclePageIndicator;

public class PhotoActivity_ViewBinding implements Unbinder {
    public PhotoActivity activity;
    /**
     * These are kept only so that unbind can reach the views again and remove their listeners.
     */
    public View coverClickView;
    public View backClickView;
    public View moreClickView;

    @UiThread
    public PhotoActivity_ViewBinding(final PhotoActivity activity, View view) {
        this.activity = activity;
        activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup serves both as the field and as the click target. castView then checks that
        // the view really is a TextView.
        View cover = Utils.findRequiredView(view, R.id.set_cover_tv, "field 'set_cover_tv' and method 'onViewClick'");
        activity.set_cover_tv = Utils.castView(cover, R.id.set_cover_tv, "field 'set_cover_tv'", TextView.class);
        coverClickView = cover;
        // The debouncing listener suppresses rapid repeat clicks before passing the view on to
        // onViewClick.
        cover.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClick(p0);
            }
        });
        activity.viewPager = Utils.findRequiredViewAsType(view, R.id.photo_vp, "field 'viewPager'", ViewPager.class);
        activity.indicator = Utils.findRequiredViewAsType(view, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
        // Back and more are click targets only. No activity field refers to them.
        View back = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClick'");
        backClickView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClick(p0);
            }
        });

        View more = Utils.findRequiredView(view, R.id.iv_more, "method 'onViewClick'");
        moreClickView = more;
        more.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PhotoActivity activity = this.activity;
        // Unbinding twice is rejected, because the activity reference is already null after the
        // first call.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.tv_title = null;
        activity.set_cover_tv = null;
        activity.viewPager = null;
        activity.indicator = null;
        // Removing the listeners stops the views from keeping references to the activity through
        // the inner classes.
        this.coverClickView.setOnClickListener(null);
        this.coverClickView = null;
        this.backClickView.setOnClickListener(null);
        this.backClickView = null;
        this.moreClickView.setOnClickListener(null);
        this.moreClickView = null;
    }
}
