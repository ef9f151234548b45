/*
 * Completes a third-party login on the enter-code activity. It logs an analytics event chosen by
 * the type string, then hands the reply to handleLogin, cast directly to LoginBean.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.EnterCodeActivity;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.umeng.analytics.MobclickAgent;

public final class EnterCodeThirdPartyListener implements OnResponseListener {
    public final EnterCodeActivity activity;
    public final String loginType;

    public EnterCodeThirdPartyListener(EnterCodeActivity enterCodeActivity, String type) {
        this.activity = enterCodeActivity;
        this.loginType = type;
    }

    @Override
    public void onSuccess(Object response) {
        // Only "q" and "w" log an event; any other type goes straight to handleLogin. A null type
        // would throw here.
        if (loginType.equals("q")) {
            MobclickAgent.onEvent(activity.activity, "QQ_Success_Button");
        } else if (loginType.equals("w")) {
            MobclickAgent.onEvent(activity.activity, "Wx_Success_Button");
        }
        activity.handleLogin((LoginBean) response);
    }
}
