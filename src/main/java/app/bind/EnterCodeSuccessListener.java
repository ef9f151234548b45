/*
 * Handles the reply to a login by verification code. A state of 200 logs an analytics event and
 * passes the LoginBean to the activity's handleLogin. Any other state shows the server message as
 * a toast.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.EnterCodeActivity;
import com.jalvolin.xsh.bean.LoginBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.umeng.analytics.MobclickAgent;

public final class EnterCodeSuccessListener implements OnResponseListener {
    public final EnterCodeActivity activity;

    public EnterCodeSuccessListener(EnterCodeActivity enterCodeActivity) {
        this.activity = enterCodeActivity;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        if (responseBean.state == 200) {
            // The MobclickAgent event is recorded before handleLogin runs.
            MobclickAgent.onEvent(activity.activity, "Nub_Seccess_Button");
            activity.handleLogin((LoginBean) responseBean.data);
        } else {
            activity.showToast(responseBean.msg);
        }
    }
}
