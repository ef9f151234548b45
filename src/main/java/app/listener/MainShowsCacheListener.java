/*
 * During splash, caches a fetched main-shows list under the key "main_show" so it can be read back
 * from ACache by that key; a null result leaves any existing entry unchanged.
 */
package app.listener;

import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.bean.MainShowsListBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

public final class MainShowsCacheListener implements OnResponseListener{
    public final SplashActivity activity;

    public MainShowsCacheListener(SplashActivity splashActivity){
        activity = splashActivity;
    }

    @Override
    public final void onSuccess(Object value) {
        SplashActivity splashActivity = activity;
        MainShowsListBean bean = (MainShowsListBean) value;
        if (bean != null) {
            ACache.get(splashActivity).put("main_show", bean);
        }
    }
}
