/*
 * Handles the reply to adding an impression. Success shows a 添加成功 toast and reloads the impression
 * list; failure toasts the server's message.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ImpressionActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 印象添加 API 回调
 */
public final class ImpressionAddResponseListener implements OnResponseListener {
    public final ImpressionActivity activity;

    public ImpressionAddResponseListener(ImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object responseBean) {
        ImpressionActivity act = this.activity;
        ResponseBean bean = (ResponseBean) responseBean;
        if (bean.isSuccess()) {
            Toaster.show(act.getApplicationContext(), "添加成功");
            // Reloads starting at page 1 so the newly added impression is included in what is
            // shown.
            act.loadImpressions(1, false);
        } else {
            act.showToast(bean.msg);
        }
    }
}
