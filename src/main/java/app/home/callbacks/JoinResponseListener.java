/*
 * Handles the reply to a join request made from HomeActiveFragment. On success it shows the chat
 * dialog with a PrivateChatConfirmListener, so confirming opens a private chat with the stored
 * user; on failure it toasts the server message.
 */
package app.home.callbacks;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.view.toast.Toaster;

public final class JoinResponseListener implements OnResponseListener {
    public final HomeActiveFragment fragment;
    /**
     * The three user fields are only passed on to the chat listener; this class never reads them
     * itself.
     */
    public final String userId;
    public final String userName;
    public final String userAvatar;

    public JoinResponseListener(HomeActiveFragment fragment, String userId, String userName,
                                String userAvatar) {
        this.fragment = fragment;
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    @Override
    public void onSuccess(Object info) {
        ResponseBean bean = (ResponseBean) info;
        if (bean.isSuccess()) {
            DialogUtils.showChatDialog(fragment.activity,
                    new PrivateChatConfirmListener(fragment, userId, userName, userAvatar));
        } else {
            Toaster.show(fragment.activity, bean.msg);
        }
    }
}
