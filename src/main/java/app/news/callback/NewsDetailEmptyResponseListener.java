/*
 * Casts the response to ResponseBean and copies the static NewsDetailActivity.pendingIds reference
 * into a local variable; it changes no state and shows nothing.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

import java.util.List;

/** Callback whose response is not used. */
public final class NewsDetailEmptyResponseListener implements OnResponseListener {
    /**
     * One shared instance is enough because the handler keeps no per-request fields.
     */
    public static final NewsDetailEmptyResponseListener INSTANCE = new NewsDetailEmptyResponseListener();

    @Override
    public final void onSuccess(Object data) {
        ResponseBean bean = (ResponseBean) data;
        List<String> imageList = NewsDetailActivity.pendingIds;
    }
}
