/*
 * Handles the server reply to an avatar change. On success it posts a modify_user_info event on
 * the default EventBus, clears the cached user info and closes the screen; otherwise it shows the
 * server's message as a toast.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.activity.mine.MyAvatarActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

import app.text.AppHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * 头像修改成功回调
 */
public final class AvatarModifyResponseListener implements OnResponseListener {
    public final MyAvatarActivity activity;

    public AvatarModifyResponseListener(MyAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object responseBean) {
        BaseActivity act = this.activity;
        // The cast assumes the request was made for a ResponseBean; any other reply type throws
        // ClassCastException before anything runs.
        ResponseBean bean = (ResponseBean) responseBean;
        if (bean.isSuccess()) {
            AppHelper.postEventMessage("modify_user_info", EventBus.getDefault());
            // Nulled after the event is posted, so the cached copy holding the old avatar is
            // dropped before the screen closes.
            MFApplication.cachedUserInfo = null;
            act.finish();
        } else {
            act.showToast(bean.msg);
        }
    }
}
