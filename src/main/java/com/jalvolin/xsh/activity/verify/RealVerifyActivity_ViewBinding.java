/*
 * Wires RealVerifyActivity's annotated view fields and its click handler. The constructor looks up
 * each view by id in source, casts it and assigns the target's field, and gives six clickable
 * views a DebouncingOnClickListener that forwards to target.action. The clickable views are also
 * kept in this object so that unbind can detach their listeners. unbind clears target first, so it
 * works once, and a second call throws.
 */
package com.jalvolin.xsh.activity.verify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class RealVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind and doubles as the already-unbound flag.
     */
    public RealVerifyActivity target;

    /**
     * Kept only so unbind can remove the listeners again. Fields on the activity are nulled
     * separately.
     */
    public View nextTvView;
    public View nextEmptyTvView;
    public View realVerifyIvView;
    public View realVerifyCloseIvView;
    public View realVerifyTvView;
    public View backView;

    @UiThread
    public RealVerifyActivity_ViewBinding(final RealVerifyActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only describes the field in the error raised when the view is missing or
        // has the wrong type.
        target.second_step_tv = Utils.findRequiredViewAsType(source, R.id.second_step_tv, "field 'second_step_tv'", TextView.class);
        target.third_step_tv = Utils.findRequiredViewAsType(source, R.id.third_step_tv, "field 'third_step_tv'", TextView.class);
        target.second_tv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'second_tv'", TextView.class);
        target.third_tv = Utils.findRequiredViewAsType(source, R.id.third_tv, "field 'third_tv'", TextView.class);
        // Clickable views are found once and then cast, so the same view serves both as the field
        // value and as the click source.
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'action'");
        target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
        nextTvView = view;
        // The debouncing listener drops a repeated tap that arrives before the first one has been
        // dispatched, which keeps a quick double tap from running action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_empty_tv, "field 'next_empty_tv' and method 'action'");
        target.next_empty_tv = Utils.castView(view, R.id.next_empty_tv, "field 'next_empty_tv'", TextView.class);
        nextEmptyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_verify_iv, "field 'real_verify_iv' and method 'action'");
        target.real_verify_iv = Utils.castView(view, R.id.real_verify_iv, "field 'real_verify_iv'", ImageView.class);
        realVerifyIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_verify_close_iv, "field 'real_verify_close_iv' and method 'action'");
        target.real_verify_close_iv = Utils.castView(view, R.id.real_verify_close_iv, "field 'real_verify_close_iv'", ImageView.class);
        realVerifyCloseIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        target.second_step_line = Utils.findRequiredViewAsType(source, R.id.second_step_line, "field 'second_step_line'", ImageView.class);
        target.third_step_line = Utils.findRequiredViewAsType(source, R.id.third_step_line, "field 'third_step_line'", ImageView.class);
        target.one_step_ll = Utils.findRequiredViewAsType(source, R.id.one_step_ll, "field 'one_step_ll'", LinearLayout.class);
        target.second_step_ll = Utils.findRequiredViewAsType(source, R.id.second_step_ll, "field 'second_step_ll'", LinearLayout.class);
        target.third_step_ll = Utils.findRequiredViewAsType(source, R.id.third_step_ll, "field 'third_step_ll'", LinearLayout.class);
        target.verify_status_tv = Utils.findRequiredViewAsType(source, R.id.verify_status_tv, "field 'verify_status_tv'", TextView.class);
        target.verify_msg_tv = Utils.findRequiredViewAsType(source, R.id.verify_msg_tv, "field 'verify_msg_tv'", TextView.class);
        target.ic_authentication_iv = Utils.findRequiredViewAsType(source, R.id.ic_authentication_iv, "field 'ic_authentication_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.real_verify_tv, "field 'real_verify_tv' and method 'action'");
        target.real_verify_tv = Utils.castView(view, R.id.real_verify_tv, "field 'real_verify_tv'", TextView.class);
        realVerifyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        // iv_back has no field on the activity, so only backView holds it and only its listener is
        // bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'action'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealVerifyActivity target = this.target;
        // Throws on a second unbind instead of dereferencing the already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer points at the released views.
        target.second_step_tv = null;
        target.third_step_tv = null;
        target.second_tv = null;
        target.third_tv = null;
        target.next_tv = null;
        target.next_empty_tv = null;
        target.real_verify_iv = null;
        target.real_verify_close_iv = null;
        target.second_step_line = null;
        target.third_step_line = null;
        target.one_step_ll = null;
        target.second_step_ll = null;
        target.third_step_ll = null;
        target.verify_status_tv = null;
        target.verify_msg_tv = null;
        target.ic_authentication_iv = null;
        target.real_verify_tv = null;

        // Each listener is detached before the reference is dropped, so a stray click after unbind
        // cannot reach action.
        nextTvView.setOnClickListener(null);
        nextTvView = null;
        nextEmptyTvView.setOnClickListener(null);
        nextEmptyTvView = null;
        realVerifyIvView.setOnClickListener(null);
        realVerifyIvView = null;
        realVerifyCloseIvView.setOnClickListener(null);
        realVerifyCloseIvView = null;
        realVerifyTvView.setOnClickListener(null);
        realVerifyTvView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
