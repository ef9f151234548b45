/*
 * Opens a RongIM private chat with the stored user when the chat dialog is confirmed.
 */
package app.home.callbacks;

import android.net.Uri;

import com.jalvolin.xsh.home.HomeActiveFragment;
import com.jalvolin.xsh.utils.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public final class PrivateChatConfirmListener implements DialogUtils.onSureClick {
    public final HomeActiveFragment fragment;
    public final String userId;
    public final String userName;
    public final String userAvatar;

    public PrivateChatConfirmListener(HomeActiveFragment fragment, String userId, String userName,
                                      String userAvatar) {
        this.fragment = fragment;
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
    }

    @Override
    public void onSure() {
        // The user's id, name and avatar are written into RongIM's user info cache first, so the
        // chat screen opened on the next line already has them. Uri.parse runs on the avatar
        // string as it is.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userName, Uri.parse(userAvatar)));
        RongIM.getInstance().startPrivateChat(fragment.activity, userId, userName);
    }
}
