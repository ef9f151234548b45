// Stand-in for RongCloud IMKit 5.x io.rong.imkit.userinfo.RongUserInfoManager (not served by any registry): user
// info cache in memory. getUserInfo answers from the cache, else asks the app's UserInfoProvider (at most once per id
// until that id is refreshed or a provider is set again); observers hear about every cache change.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> mCache = new HashMap<>();
    private final Set<String> mAsked = new HashSet<>();
    private final List<UserDataObserver> mObservers = new CopyOnWriteArrayList<>();
    private UserDataProvider.UserInfoProvider mProvider;
    private boolean mCacheUserInfo = true;
    private UserInfo mCurrentUserInfo;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        synchronized (this) {
            mProvider = provider;
            mCacheUserInfo = isCacheUserInfo;
            mAsked.clear();
        }
    }

    public synchronized UserDataProvider.UserInfoProvider getUserInfoProvider() { return mProvider; }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserDataProvider.UserInfoProvider provider;
        synchronized (this) {
            UserInfo cached = mCache.get(userId);
            if (cached != null) return cached;
            provider = mProvider;
            if (provider == null || (mCacheUserInfo && mAsked.contains(userId))) return null;
            mAsked.add(userId);
        }
        UserInfo info = provider.getUserInfo(userId);
        if (info != null && mCacheUserInfo) {
            synchronized (this) { mCache.put(userId, info); }
            notifyObservers(info);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        synchronized (this) {
            mCache.put(info.getUserId(), info);
            mAsked.remove(info.getUserId());
            if (mCurrentUserInfo != null && info.getUserId().equals(mCurrentUserInfo.getUserId())) mCurrentUserInfo = info;
        }
        notifyObservers(info);
    }

    /** The cached info of the connected user, else the one set with setCurrentUserInfo. */
    public UserInfo getCurrentUserInfo() {
        String id = RongIMClient.getInstance().getCurrentUserId();
        synchronized (this) {
            if (id != null && mCache.containsKey(id)) return mCache.get(id);
            return mCurrentUserInfo;
        }
    }

    public void setCurrentUserInfo(UserInfo info) {
        synchronized (this) { mCurrentUserInfo = info; }
        refreshUserInfoCache(info);
    }

    public void addUserDataObserver(UserDataObserver o) {
        if (o != null && !mObservers.contains(o)) mObservers.add(o);
    }

    public void removeUserDataObserver(UserDataObserver o) {
        mObservers.remove(o);
    }

    /** Test hook: forgets cache, provider and observers. */
    public synchronized void reset() {
        mCache.clear();
        mAsked.clear();
        mObservers.clear();
        mProvider = null;
        mCacheUserInfo = true;
        mCurrentUserInfo = null;
    }

    private void notifyObservers(final UserInfo info) {
        RongIMClient.post(() -> {
            for (UserDataObserver o : mObservers) o.onUserUpdate(info);
        });
    }
}
