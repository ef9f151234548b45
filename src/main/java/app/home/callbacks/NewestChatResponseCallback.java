/*
 * Handles the reply to a pre-chat request from the newest list. On success it shows a chat
 * confirmation dialog whose confirm action is NewestChatStartListener, carrying the same user id,
 * nick name and avatar; on failure it toasts the server message.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 请求成功后弹出确认框，确认后打开私聊
 * @ref HomeNewestFragment
 */
public final class NewestChatResponseCallback implements OnResponseListener {
    public final HomeNewestFragment fragment;
    public final String userId;
    public final String nickName;
    public final String avatar;

    public NewestChatResponseCallback(HomeNewestFragment fragment, String userId, String nickName, String avatar) {
        this.fragment = fragment;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    @Override
    public final void onSuccess(Object result) {
        ResponseBean bean = (ResponseBean) result;
        if (bean.isSuccess()) {
            // The chat is not opened here; it starts only if the user confirms the dialog.
            DialogUtils.showChatDialog(fragment.activity, new NewestChatStartListener(fragment, userId, nickName, avatar));
        } else {
            String msg = bean.msg;
            Toaster.show(fragment.activity, msg);
        }
    }
}
