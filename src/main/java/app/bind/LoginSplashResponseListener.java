/*
 * Handles a login reply on the splash activity. State 200 passes the LoginBean to handleLogin, and
 * any other state shows the server message.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.LoginSplashActivity;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class LoginSplashResponseListener implements OnResponseListener {
    public final LoginSplashActivity activity;

    public LoginSplashResponseListener(LoginSplashActivity loginSplashActivity) {
        this.activity = loginSplashActivity;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        if (responseBean.state == 200) {
            // The data is cast without a null check, so handleLogin receives whatever the reply
            // carried.
            activity.handleLogin((LoginBean) responseBean.data);
        } else {
            activity.showToast(responseBean.msg);
        }
    }
}
