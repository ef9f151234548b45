/*
 * Handles a server reply by closing the conversation screen on success, dismissing the activity's
 * homePopWin first if one exists. On failure it shows the server message as a toast and keeps the
 * screen open.
 */
package app.chat.listener;

import android.widget.PopupWindow;

import com.jalvolin.xsh.activity.message.ConversationActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class DismissPopupResponseListener implements OnResponseListener {
    public final ConversationActivity activity;

    public DismissPopupResponseListener(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * 成功时调用
     *
     * @param object 服务器返回的结果
     */
    @Override
    public void onSuccess(Object object) {
        ConversationActivity activity = this.activity;
        final ResponseBean bean = (ResponseBean) object;
        if (bean.isSuccess()) {
            PopupWindow homePopWin = activity.homePopWin;
            // homePopWin is null when no popup was created, so it is checked before dismiss.
            if (homePopWin != null) {
                homePopWin.dismiss();
            }

            activity.finish();
        } else {
            activity.showToast(bean.msg);
        }
    }
}
