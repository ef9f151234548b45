/*
 * Supplies user info to RongIM. The ids "-1" and "-2" map to fixed entries for system messages and
 * activity notices, each with a preset icon. Any other id triggers the fragment's
 * requestConversationStatus and returns null.
 */
package app.listener2;

import android.net.Uri;

import com.jalvolin.xsh.fragment.MessageFragment;

import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.UserInfo;

public final class MessageUserInfoProvider implements UserDataProvider.UserInfoProvider {

    public final MessageFragment fragment;

    public MessageUserInfoProvider(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final UserInfo getUserInfo(String userId) {
        MessageFragment context = fragment;
        
        UserInfo userInfo = null;
        // userId must be non-null, since equals is called on it.
        if (userId.equals("-1")) {
            userInfo = new UserInfo("-1", "系统消息", 
                    Uri.parse("https://assets.example/tmp/ic_news_system3.png"));
        } else if (userId.equals("-2")) {
            userInfo = new UserInfo("-2", "活动通知", 
                    Uri.parse("https://assets.example/tmp/ic_news_active.png"));
        } else {
            // Only the request starts here; this call still returns null for such ids.
            context.requestConversationStatus(userId);
        }
        return userInfo;
    }
}
