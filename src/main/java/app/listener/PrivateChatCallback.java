/*
 * Opens a RongIM private chat with a given user when a confirm dialog is accepted, first caching
 * that user's name and avatar.
 */
package app.listener;

import android.net.Uri;

import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.utils.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Objects;

public final  class PrivateChatCallback implements DialogUtils.onSureClick {

    private final BaseActivity activity;

    private final String userId;

    private final String userName;

    private final String avatar;


    public PrivateChatCallback(BaseActivity activity, String userId, String userName, String avatar) {
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    @Override
    public final void onSure() {
        BaseActivity activity = this.activity;
        String userId = this.userId;
        String userName = this.userName;
        String avatar = this.avatar;
        // Throws NullPointerException at once if the activity is null, before any chat call is
        // made.
        Objects.requireNonNull(activity);
        UserInfo info = new UserInfo(userId, userName, Uri.parse(avatar));
        // The cache is refreshed before the chat starts so the chat screen has the given name and
        // avatar; Uri.parse above throws on a null avatar string.
        RongIM.getInstance().refreshUserInfoCache(info);
        RongIM.getInstance().startPrivateChat(activity.activity, userId, userName);
    }
}
