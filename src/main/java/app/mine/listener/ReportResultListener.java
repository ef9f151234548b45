/*
 * Handles the server reply to a report submission. On success it shows a confirmation toast and
 * closes ReportActivity; otherwise the activity shows the server's message.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

public final class ReportResultListener implements OnResponseListener {
    public final ReportActivity activity;

    public ReportResultListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        ReportActivity reportActivity = this.activity;
        ResponseBean responseBean = (ResponseBean) obj;
        if (responseBean.isSuccess()) {
            // The toast uses the application context because the activity is finished on the next
            // line, and the toast has to outlive it.
            Toaster.show(reportActivity.getApplicationContext(), "举报成功");
            reportActivity.finish();
        } else {
            reportActivity.showToast(responseBean.msg);
        }
    }
}
