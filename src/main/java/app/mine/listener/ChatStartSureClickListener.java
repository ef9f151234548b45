/*
 * Runs when the user confirms the chat prompt. It stores a true flag in shared preferences under
 * the account's user ID plus "c". It then refreshes RongIM's cached name and avatar for the viewed
 * profile and opens a private RongIM chat with that user.
 */
package app.mine.listener;

import android.net.Uri;

import com.jalvolin.xsh.activity.mine.UserHomeActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 确认后开始私聊
 */
public final class ChatStartSureClickListener implements DialogUtils.onSureClick {

    public final UserHomeActivity activity;
    public final AccountInfoBean account;

    public ChatStartSureClickListener(UserHomeActivity activity, AccountInfoBean account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onSure() {
        // The key comes from the constructor's account, while the chat uses activity.accountInfo;
        // for example, user ID "1024" is stored as "1024c".
        SPUtils.putDefault(account.getUserId() + "c", Boolean.TRUE);
        RongIM.getInstance().refreshUserInfoCache(
                new UserInfo(activity.accountInfo.getUserId(),
                        activity.accountInfo.getNickName(),
                        Uri.parse(activity.accountInfo.getAvatar())));
        RongIM.getInstance().startPrivateChat(activity, activity.accountInfo.getUserId(),
                activity.accountInfo.getNickName());
    }
}
