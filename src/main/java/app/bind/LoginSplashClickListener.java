/*
 * Click handler for the login splash action bar. It reaches the owning splash activity through the
 * delegate and asks that activity's authHelper to quit the login page.
 */
package app.bind;

import android.view.View;

import com.jalvolin.xsh.activity.login.LoginSplashActivity;

/**
 * 取消登录
 */
public final class LoginSplashClickListener implements View.OnClickListener {
    public final LoginSplashActivity.ActionBarViewDelegate target;

    public LoginSplashClickListener(LoginSplashActivity.ActionBarViewDelegate actionBarDelegate) {
        this.target = actionBarDelegate;
    }

    @Override
    public void onClick(View view) {
        target.activity.authHelper.quitLoginPage();
    }
}
