/*
 * Confirm action of a NewsPageActivity dialog that opens a Rong IM private chat with the page's
 * user. It first stores true under the current user id plus "c". It then puts the other user's id,
 * nickname and avatar into the IM user cache, and only then starts the chat.
 */
package app.news.callback;

import android.net.Uri;

import com.jalvolin.xsh.activity.news.NewsPageActivity;
import com.jalvolin.xsh.utils.DialogUtils;
import com.jalvolin.xsh.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public final class PrivateChatConfirmListener2 implements DialogUtils.onSureClick {

    public final NewsPageActivity activity;

    public PrivateChatConfirmListener2(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSure() {
        SPUtils.putDefault(activity.accountInfo.getUserId()+"c",true);
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(activity.oppositeId, activity.nickName, Uri.parse(activity.avatar)));
        RongIM.getInstance().startPrivateChat(activity, activity.oppositeId, activity.nickName);
    }
}
