/*
 * Follow-response handler for NewsPageActivity. On success it opens a chat dialog whose confirm
 * action, PrivateChatConfirmListener, receives this user's id, name and portrait; on failure it
 * shows the server's msg.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.DialogUtils;

public final class NewsPageFollowResponseListener implements OnResponseListener {
    public final NewsPageActivity activity;
    /**
     * These three values are kept only to pass them on to the dialog's confirm listener.
     */
    public final String userId;
    public final String userName;
    public final String userPortrait;

    public NewsPageFollowResponseListener(NewsPageActivity activity, String userId, String userName, String userPortrait) {
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
        this.userPortrait = userPortrait;
    }

    @Override
    public final void onSuccess(Object data) {
        ResponseBean bean = (ResponseBean) data;
        if (bean.isSuccess()) {
            DialogUtils.showChatDialog(activity.context,
                    new PrivateChatConfirmListener(activity, userId, userName, userPortrait));
        } else {
            activity.showToast(bean.msg);
        }
    }
}
