/*
 * Confirm action of the logoff dialog: it sends the logoff request and routes the reply to
 * LogoutResponseListener, which ends the session on success.
 */
package app.listener;

import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.http.ProgressObserver;
import com.jalvolin.xsh.http.RequestFactory;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.DialogUtils;

import java.util.HashMap;

public final class LogoutConfirmListener implements DialogUtils.onSureClick {
    public final SettingActivity activity;

    public LogoutConfirmListener(SettingActivity settingActivity){
        activity = settingActivity;
    }

    @Override
    public final void onSure() {
        SettingActivity settingActivity = activity;
        // The request carries no parameters, but the empty map is still passed through
        // createRequestBody to build the request body.
        HashMap<String, String> params = new HashMap<>();
        RequestFactory requestFactory = settingActivity.requestFactory;
        // ProgressObserver wraps the response listener, so the server reply reaches
        // LogoutResponseListener.onSuccess rather than this class.
        ProgressObserver observer = new ProgressObserver<>(new LogoutResponseListener(settingActivity), settingActivity.activity, true);
        requestFactory.toSubscribe(RetrofitHttpUtil.getApiService().logoff(requestFactory.createRequestBody(params)), observer);
    }
}
