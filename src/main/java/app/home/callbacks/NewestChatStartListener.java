/*
 * Runs when the chat dialog is confirmed: it refreshes the IM user info cache with the stored id,
 * nick name and avatar, then opens a private chat from the fragment's activity.
 */
package app.home.callbacks;

import android.net.Uri;

import com.jalvolin.xsh.home.HomeNewestFragment;
import com.jalvolin.xsh.utils.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 确认后刷新用户信息缓存并打开私聊
 * @ref HomeNewestFragment
 */
public final class NewestChatStartListener implements DialogUtils.onSureClick {
    public final HomeNewestFragment fragment;
    public final String userId;
    public final String nickName;
    public final String avatar;

    public NewestChatStartListener(HomeNewestFragment fragment, String userId, String nickName, String avatar) {
        this.fragment = fragment;
        this.userId = userId;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    @Override
    public final void onSure() {
        // The cache is filled first so the chat screen has the partner's name and avatar;
        // Uri.parse needs a non-null avatar.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, nickName, Uri.parse(avatar)));
        RongIM.getInstance().startPrivateChat(fragment.activity, userId, nickName);
    }
}
