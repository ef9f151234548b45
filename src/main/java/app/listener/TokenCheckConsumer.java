/*
 * Periodic Rx consumer that connects RongCloud with a cached token, or fetches user info when no
 * usable token is cached.
 */
package app.listener;

import android.text.TextUtils;

import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.TokenBean;
import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.RongCloudAppContext;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final  class TokenCheckConsumer implements Consumer {
    private final BaseActivity activity;

    public TokenCheckConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        BaseActivity activity = this.activity;
        // The tick value is cast but never used.
        Long time = (Long) o;
        Objects.requireNonNull(activity);
        // Nothing happens once MFApplication.isInitialized is true or while the network is
        // unavailable, so repeated ticks do no work.
        if (MFApplication.isInitialized || !AppUtils.isNetworkAvailable(activity)) {
            return;
        }
        // A missing cache entry and an entry with an empty token both lead to fetchUserInfo; the
        // entry is read from the cache twice.
        if (activity.cache.getAsObject("rong_token") == null) {
            activity.fetchUserInfo();
        } else {
            TokenBean tokenBean = (TokenBean) activity.cache.getAsObject("rong_token");
            if (TextUtils.isEmpty(tokenBean.getToken())) {
                activity.fetchUserInfo();
            } else {
                RongCloudAppContext.RongCloudAppHolder.instance.connect(tokenBean.getToken());
            }
        }
    }
}
