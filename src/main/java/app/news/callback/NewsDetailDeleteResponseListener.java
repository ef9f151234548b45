/*
 * Handles the delete response in NewsDetailActivity. On success it shows a fixed toast through the
 * application context and closes the activity; otherwise it shows the server's msg.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.NewsDetailActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class NewsDetailDeleteResponseListener implements OnResponseListener {
    public final NewsDetailActivity activity;

    public NewsDetailDeleteResponseListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // A non-ResponseBean value throws ClassCastException here, and a null one fails at
        // isSuccess().
        ResponseBean bean = (ResponseBean) data;
        if (bean.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "\u5220\u9664\u6210\u529f");
            activity.finish();
        } else {
            activity.showToast(bean.msg);
        }
    }
}
