/*
 * Dialog confirm callback that opens a RongIM private chat with one user. It caches the given id,
 * nickname and avatar first, then starts the chat from the fragment's activity with that id and
 * nickname.
 */
package app.listener2;

import android.net.Uri;

import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.utils.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public final class PrivateChatStarter implements DialogUtils.onSureClick {

    public final BaseFragment fragment;
    public final String userId;
    public final String nickname;
    public final String avatarUrl;

    public PrivateChatStarter(BaseFragment fragment, String userId, 
                             String nickname, String avatarUrl) {
        this.fragment = fragment;
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public final void onSure() {
        // The user is cached before the chat starts, so the opened chat can show the nickname and
        // avatar passed in.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, nickname, Uri.parse(avatarUrl)));
        RongIM.getInstance().startPrivateChat(fragment.activity, userId, nickname);
    }
}
