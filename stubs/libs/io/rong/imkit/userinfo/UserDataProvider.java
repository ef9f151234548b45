// Stand-in for RongCloud IMKit 5.x io.rong.imkit.userinfo.UserDataProvider (not served by any registry): the app
// supplies user names and portraits through UserInfoProvider.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {
    public interface UserInfoProvider {
        /** Return the user, or null and call RongUserInfoManager.refreshUserInfoCache later. */
        UserInfo getUserInfo(String userId);
    }
}
