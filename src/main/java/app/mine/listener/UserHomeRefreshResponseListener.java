/*
 * Reloads the user home profile with loadUserInfo(false) whenever a reply arrives, whether it
 * reports success or failure.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * 请求完成后重新加载用户主页的 OnResponseListener
 */
public final class UserHomeRefreshResponseListener implements OnResponseListener {

    public final UserHomeActivity activity;

    public UserHomeRefreshResponseListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object responseBean) {
        UserHomeActivity act = this.activity;
        // The cast throws ClassCastException if the reply is not a ResponseBean, before any reload
        // happens.
        ResponseBean bean = (ResponseBean) responseBean;
        act.loadUserInfo(false);
    }
}
