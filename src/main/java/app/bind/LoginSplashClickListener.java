package app.bind;

import android.view.View;

import com.jalvolin.xsh.activity.login.LoginSplashActivity$5;

/**
 * 取消登录
 */
public final class LoginSplashClickListener implements View.OnClickListener {
    public final LoginSplashActivity$5 target;

    public LoginSplashClickListener(LoginSplashActivity$5 loginSplashActivity$5) {
        this.target = loginSplashActivity$5;
    }

    @Override
    public void onClick(View view) {
        // Cancelling closes the login page through the authHelper of the target's activity.
        target.activity.authHelper.quitLoginPage();
    }
}
