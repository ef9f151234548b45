/*
 * Handles the logoff reply: on success it shows a toast and runs the activity's session-ending
 * runnable, and otherwise it shows the server's message.
 */
package app.listener;

import com.jalvolin.xsh.activity.SettingActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class LogoutResponseListener implements OnResponseListener{
    public final SettingActivity activity;

    public LogoutResponseListener(SettingActivity settingActivity){
        activity = settingActivity;
    }

    @Override
    public final void onSuccess(Object value) {
        SettingActivity settingActivity = activity;
        ResponseBean resultBean = (ResponseBean) value;
        if (resultBean.isSuccess()) {
            Toaster.show(settingActivity.getApplicationContext(), "注销成功");
            // The teardown goes through runOnUiThread, so it runs on the main thread whichever
            // thread delivered the reply.
            settingActivity.runOnUiThread(new SettingActivity.EndSessionRunnable(settingActivity));
        } else {
            settingActivity.showToast(resultBean.msg);
        }
    }

}
