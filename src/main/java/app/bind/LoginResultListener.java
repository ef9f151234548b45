/*
 * Routes the login reply on the login activity by its state. State 200 with data clears the cache,
 * then opens the main navigation screen when the profile is complete, or the profile-setup screen
 * when it is not, and closes the login screen. State 404 switches the screen into phone-binding
 * mode and keeps the phone and code given at construction. Other states show the server message.
 */
package app.bind;

import android.view.View;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.activity.login.LoginActivity;
import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.SPUtils;
import com.jalvolin.xsh.view.toast.Toaster;

public final class LoginResultListener implements OnResponseListener {
    public final LoginActivity activity;
    public final String phone;
    public final String code;

    public LoginResultListener(LoginActivity loginActivity, String phone, String code) {
        this.activity = loginActivity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        switch (responseBean.state) {
            case 200:
                LoginBean data = (LoginBean) responseBean.data;
                if (data != null) {
                    // The cache is cleared before either branch, so both paths start without
                    // cached data.
                    ACache.get(activity.activity).clear();
                    // Only the exact string "1" counts as complete; a null from getComplete would
                    // throw.
                    if (data.getComplete().equals("1")) { //已经完善信息进入主页
                        SPUtils.putDefault("userId", data.getUserId());
                        // Setting accountInfo to null drops any account info already held.
                        MFApplication.accountInfo = null;
                        NavigationActivity.startClearTop(activity.activity);
                    } else { //未完善信息，进入完善信息页面
                        MFApplication.gender = data.getUserId();
                        SBDemandActivity.start(activity.activity);
                    }
                    // finish runs on both branches but not when data is null, so a failed login
                    // keeps the screen open.
                    activity.finish();
                } else Toaster.show(activity.getApplicationContext(), "登录失败");
                break;

            case 404:
                Toaster.show(activity.getApplicationContext(), "请先绑定手机号");

                // loginFlag 2 matches the mode that LoginSplashResultListener passes to
                // LoginActivity.start in its own 404 case.
                activity.loginFlag = 2;
                activity.bindType = phone;
                activity.bindValue = code;
                activity.login_tv.setText("绑定手机号");
                activity.ic_login_ll1.setVisibility(View.GONE);
                activity.ic_login_ll2.setVisibility(View.GONE);
                break;

            default:
                activity.showToast(responseBean.msg);
                break;
        }
    }
}
