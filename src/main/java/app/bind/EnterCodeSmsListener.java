/*
 * Handles the reply to a request for an SMS code. On success it stores the returned existId on the
 * enter-code activity and starts a resend countdown of 30 seconds that ticks once a second.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.EnterCodeActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.bean.SmsCodeBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * 短信验证
 */
public final class EnterCodeSmsListener implements OnResponseListener {
    public final EnterCodeActivity activity;

    public EnterCodeSmsListener(EnterCodeActivity enterCodeActivity) {
        this.activity = enterCodeActivity;
    }

    @Override
    public void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        // On a failed reply nothing changes, so no countdown starts.
        if (responseBean.isSuccess()) {
            activity.existId = ((SmsCodeBean) responseBean.data).getExistId();
            activity.countDownTimer = new EnterCodeActivity.ResendCountDownTimer(activity, 30000L, 1000L).start();
        }
    }
}
