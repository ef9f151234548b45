/*
 * Handles the server reply for the user's own card. A successful reply sends the returned
 * ImInfoBean as a card message through the plugin and collapses the input extension. It then
 * stores the same data as JSON in the UserInfo extra and refreshes the IM user-info cache. Failed
 * replies are ignored.
 */
package app.chat.listener;

import com.jalvolin.xsh.activity.message.MyCardPlugin;
import com.jalvolin.xsh.bean.ImInfoBean;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.GsonUtils;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * 发送我的名片，并刷新用户信息缓存。
 */
public final class MyCardResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final MyCardPlugin myCardPlugin;
    public final RongExtension extension;
    public final UserInfo userInfo;
    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        MyCardPlugin myCardPlugin = this.myCardPlugin;
        RongExtension extension = this.extension;
        UserInfo userInfo = this.userInfo;
        // The cast has no null check, so the response must be a non-null ResponseBean.
        ResponseBean bean = (ResponseBean) response;
        if (bean.isSuccess()) {
            myCardPlugin.sendCardMessage(extension, (ImInfoBean) bean.data);
            extension.collapseExtension();
            // setExtra must run before refreshUserInfoCache so that the cached entry holds the new
            // JSON.
            userInfo.setExtra(GsonUtils.toJson(bean.data));
            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public MyCardResponseListener(MyCardPlugin myCardPlugin, RongExtension extension, UserInfo userInfo) {
        super();
        this.myCardPlugin = myCardPlugin;
        this.extension = extension;
        this.userInfo = userInfo;
    }
}
