/*
 * Binds LoginSplashActivity's annotated fields and routes clicks on seven layouts to its
 * onViewClick method, which switches on the view id. The constructor looks up each view, storing
 * the clickable ones so that unbind can later detach their listeners and clear every reference it
 * set.
 */
package com.jalvolin.xsh.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvolin.xsh.R;

public class LoginSplashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    public LoginSplashActivity target;

    /**
     * Held only so unbind can remove each click listener and then release the view.
     */
    public View qqLayout;
    public View wechatLayout;
    public View phoneLoginLayout;
    public View touristLayout;
    public View privacyLayout;
    public View userAgreementLayout;
    public View privacyPolicyLayout;

    @UiThread
    public LoginSplashActivity_ViewBinding(LoginSplashActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source; the quoted description names
        // the field in that error.
        target.login_bar_view = Utils.findRequiredView(source, R.id.login_bar_view, "field 'login_bar_view'");
        target.login_ic_bg_img = Utils.findRequiredViewAsType(source, R.id.login_ic_bg_img, "field 'login_ic_bg_img'", ImageView.class);
        // The lookup makes binding fail when phone_login is missing from the layout, even though
        // the result is not assigned to the target.
        TextView phoneLogin = Utils.findRequiredViewAsType(source, R.id.phone_login, "field 'phone_login'", TextView.class);
        target.loginPrivacyImg = Utils.findRequiredViewAsType(source, R.id.login_privacy_img, "field 'loginPrivacyImg'", ImageView.class);
        // Each of the seven clickable views follows the same pattern: look it up, store it, and
        // attach a DebouncingOnClickListener that forwards to onViewClick.
        View view = Utils.findRequiredView(source, R.id.login_phone_ly, "method 'onViewClick'");
        phoneLoginLayout = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap does not start two login flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_login_wechat_relat, "method 'onViewClick'");
        wechatLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_login_qq_relat, "method 'onViewClick'");
        qqLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tourist_ly, "method 'onViewClick'");
        touristLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_privacy_ly, "method 'onViewClick'");
        privacyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_userAgress, "method 'onViewClick'");
        userAgreementLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_userPrivate, "method 'onViewClick'");
        privacyPolicyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final LoginSplashActivity target = this.target;
        // Throws if unbind is called again after the bindings have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so even if a later step throws, a repeated unbind is still
        // rejected instead of running half-cleared.
        this.target = null;

        target.login_bar_view = null;
        target.login_ic_bg_img = null;
        target.loginPrivacyImg = null;
        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the released activity.
        phoneLoginLayout.setOnClickListener(null);
        phoneLoginLayout = null;
        wechatLayout.setOnClickListener(null);
        wechatLayout = null;
        qqLayout.setOnClickListener(null);
        qqLayout = null;
        touristLayout.setOnClickListener(null);
        touristLayout = null;
        privacyLayout.setOnClickListener(null);
        privacyLayout = null;
        userAgreementLayout.setOnClickListener(null);
        userAgreementLayout = null;
        privacyPolicyLayout.setOnClickListener(null);
        privacyPolicyLayout = null;
    }
}
