/*
 * Handles the loading-data reply on the navigation screen: it caches the reply under
 * "main_loading", the same key SplashLoadingCacheListener writes, then hands it to the activity.
 */
package app.listener;

import com.jalvolin.xsh.activity.NavigationActivity;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

public final class NavLoadingResponseListener implements OnResponseListener{
    public final NavigationActivity activity;

    public NavLoadingResponseListener(NavigationActivity navigationActivity){
        activity = navigationActivity;
    }

    @Override
    public final void onSuccess(Object value) {
        NavigationActivity navigationActivity = activity;
        LoadingBean loadingBean = (LoadingBean) value;
        if (loadingBean != null) {
            // Caching runs before handleLoadingData, so the stored copy is already updated even if
            // handling throws.
            ACache.get(navigationActivity.activity).put("main_loading", loadingBean);
            navigationActivity.handleLoadingData(loadingBean);
        }
    }
}
