package com.jalvolin.xsh.activity.login;

import android.view.View;

import app.bind.LoginSplashClickListener;

import com.jalvolin.xsh.R;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * Delegate for the custom action bar layout on the one-key dialog.
 */
public class LoginSplashActivity$5 extends AbstractPnsViewDelegate {
    public final LoginSplashActivity activity;

    public LoginSplashActivity$5(LoginSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view) {
        // Wires iv_close to LoginSplashClickListener.
        this.findViewById(R.id.iv_close).setOnClickListener(new LoginSplashClickListener(this));
    }
}
