/*
 * Handles the splash screen's login result, which may send the user to phone binding. State 200
 * passes the LoginBean to handleLogin. State 404 opens LoginActivity in mode 2 with the phone and
 * code from construction, then closes the splash. Other states show the server message.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.LoginActivity;
import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class LoginSplashResultListener implements OnResponseListener {
    public final LoginSplashActivity activity;
    public final String phone;
    public final String code;

    public LoginSplashResultListener(LoginSplashActivity loginSplashActivity, String phone, String code) {
        this.activity = loginSplashActivity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        switch (responseBean.state) {
            case 200:
                activity.handleLogin((LoginBean) responseBean.data);
                break;
            case 404:
                // Mode 2 matches the loginFlag that LoginResultListener sets on its own 404, so
                // both paths lead to binding.
                LoginActivity.start(activity.activity, 2, phone, code);
                activity.finish();
                break;

            default:
                activity.showToast(responseBean.msg);
        }
    }
}
