/*
 * Handles the reply to blocking a user from the profile screen. On success it closes the profile's
 * popup menu if one exists; otherwise it toasts the server's message.
 */
package app.mine.listener;

import android.widget.PopupWindow;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * 拉黑操作的 OnResponseListener
 */
public final class UserHomeBlackResponseListener implements OnResponseListener {

    public final UserHomeActivity activity;

    public UserHomeBlackResponseListener(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object responseBean) {
        UserHomeActivity act = this.activity;
        ResponseBean bean = (ResponseBean) responseBean;
        if (bean.isSuccess()) {
            PopupWindow popupWindow = act.homePopWindow;
            // The popup field may be null, so it is checked before dismissing.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else {
            act.showToast(bean.msg);
        }
    }
}
