/*
 * Handles the reply to a submitted report. Success shows a fixed toast and finishes
 * ReportActivity; any other reply shows the server message and leaves the page open.
 */
package app.mine.listener;

import com.jalvolin.xsh.activity.mine.ReportActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 举报提交结果回调。
 */
public final class ReportResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final ReportActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        ReportActivity activity = this.activity;
        // The reply must be a non-null ResponseBean, because the cast does not check it.
        ResponseBean bean = (ResponseBean) response;
        if (bean.isSuccess()) {
            // The toast is shown before finish, using the application context rather than the
            // activity that is closing.
            Toaster.show(activity.getApplicationContext(), "\u4e3e\u62a5\u6210\u529f");
            activity.finish();
        } else {
            activity.showToast(bean.msg);
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public ReportResponseListener(ReportActivity activity) {
        super();
        this.activity = activity;
    }
}
