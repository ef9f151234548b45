/*
 * Handles the server reply to publishing from ReleaseActivity. On success it shows a toast and
 * finishes the activity; on failure it shows the server's message and the activity stays open.
 */
package app.news.callback;

import com.jalvolin.xsh.activity.news.ReleaseActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class ReleaseCallback implements OnResponseListener {

    public final ReleaseActivity activity;

    public ReleaseCallback(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseBean responseBean = (ResponseBean) response;
        if (responseBean.isSuccess()) {
            Toaster.show(activity.getApplicationContext(), "发布成功");
            activity.finish();
        } else {
            activity.showToast(responseBean.msg);
        }
    }
}
