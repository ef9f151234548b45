/*
 * Confirm action of the private-chat dialog. It first refreshes RongIM's cached user info for
 * userId with the given name and portrait, then starts a private chat from NewsPageActivity's
 * context.
 */
package app.news.callback;

import android.net.Uri;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.utils.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public final class PrivateChatConfirmListener implements DialogUtils.onSureClick {
    public final NewsPageActivity activity;
    public final String userId;
    public final String userName;
    public final String userPortrait;

    public PrivateChatConfirmListener(NewsPageActivity activity, String userId, String userName, String userPortrait) {
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
        this.userPortrait = userPortrait;
    }

    @Override
    public final void onSure() {
        // Uri.parse needs a non-null portrait string; a null one throws before the chat is
        // started.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userName, Uri.parse(userPortrait)));
        RongIM.getInstance().startPrivateChat(activity.context, userId, userName);
    }
}
