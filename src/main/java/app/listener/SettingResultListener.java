/*
 * Reply handler for a settings request: a successful response ends the session through the
 * activity's runnable on the UI thread, and a failed one shows the server's message, with no
 * success toast as LogoutResponseListener gives.
 */
package app.listener;

import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class SettingResultListener implements OnResponseListener{
    public final SettingActivity activity;

    public SettingResultListener(SettingActivity activity1){
        activity = activity1;
    }

    @Override
    public final void onSuccess(Object value) {
        SettingActivity settingActivity = activity;
        ResponseBean bean = (ResponseBean) value;
        if (bean.isSuccess()) {
            settingActivity.runOnUiThread(new SettingActivity.EndSessionRunnable(settingActivity));
        } else {
            settingActivity.showToast(bean.msg);
        }
    }

}
