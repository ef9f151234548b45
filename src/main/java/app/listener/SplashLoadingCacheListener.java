/*
 * Caches the loading data fetched during splash under "main_loading", the key
 * NavLoadingResponseListener also writes; a null reply leaves any cached value in place, and
 * nothing else is done with the data.
 */
package app.listener;

import com.jalvolin.xsh.activity.SplashActivity;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

public final class SplashLoadingCacheListener implements OnResponseListener{
    public final SplashActivity activity;

    public SplashLoadingCacheListener(SplashActivity splashActivity){
        activity = splashActivity;
    }

    @Override
    public final void onSuccess(Object value) {
        SplashActivity splashActivity = activity;
        LoadingBean loadingBean = (LoadingBean) value;
        if (loadingBean != null) {
            ACache.get(splashActivity).put("main_loading", loadingBean);
        }
    }
}
