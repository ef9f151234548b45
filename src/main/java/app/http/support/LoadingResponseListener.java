/*
 * Shared listener for a loading response. A non-null LoadingBean is saved to ACache under
 * "main_loading", RetrofitHttpUtil.apiService is cleared, and the "baseUrl" preference is
 * overwritten. A null reply changes nothing.
 */
package app.http.support;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.http.RetrofitHttpUtil;
import com.jalvolin.xsh.utils.ACache;
import com.jalvolin.xsh.utils.SPUtils;

public final class LoadingResponseListener implements OnResponseListener {
    public static final LoadingResponseListener INSTANCE;

    static {
        LoadingResponseListener loadingResponseListener = new LoadingResponseListener();
        INSTANCE = loadingResponseListener;
    }

    @Override
    public final void onSuccess(Object o) {
        LoadingBean data = (LoadingBean) o;
        if (data != null) {
            ACache.get(MFApplication.instance).put("main_loading", data);
            RetrofitHttpUtil.apiService = null;
            SPUtils.put(MFApplication.instance, "baseUrl", "");
        }
    }
}
