/*
 * Takes the loaded app configuration and caches it with ACache under main_loading. It also stores
 * it on ImpressionActivity and opens the add-impression window with bean.getImpression(). A null
 * response does nothing and shows no toast.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ImpressionActivity;
import com.jalvolin.xsh.bean.LoadingBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.utils.ACache;

/**
 * 印象页加载配置回调：缓存后展示印象。
 */
public final class ImpressionLoadingResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ImpressionActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        ImpressionActivity activity = this.activity;
        // Casting null succeeds in Java, so the null check below is what guards against a missing
        // reply.
        LoadingBean bean = (LoadingBean) response;
        if (bean != null) {
            // The config is cached and stored on the activity before showAddImpressionWindow runs, so it is
            // kept even if showing fails.
            ACache.get(activity).put("main_loading", bean);
            activity.loadingBean = bean;
            activity.showAddImpressionWindow(bean.getImpression());
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ImpressionLoadingResponseListener(ImpressionActivity activity) {
        super();
        this.activity = activity;
    }
}
