/*
 * Receives SBCredits data. It hands the data to SBCreditsActivity.ShowCreditsRunnable through
 * runOnUiThread, or shows the app_error string as a toast when the response is null.
 */
package app.mine.listener;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.mine.SBCreditsActivity;
import com.jalvolin.xsh.bean.CreditsBean;
import com.jalvolin.xsh.http.OnResponseListener;

/**
 * SBCredits 页数据回调，在主线程刷新界面。
 */
public final class CreditsResponseListener implements OnResponseListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final SBCreditsActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(Object response) {
        SBCreditsActivity activity = this.activity;
        CreditsBean bean = (CreditsBean) response;
        if (bean != null) {
            // runOnUiThread runs the runnable at once when already on the UI thread and posts it
            // otherwise, so this callback may arrive on any thread.
            activity.runOnUiThread(new SBCreditsActivity.ShowCreditsRunnable(activity, bean));
        } else {
            activity.showToast(activity.getResources().getString(R.string.app_error));
        }
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public CreditsResponseListener(SBCreditsActivity activity) {
        super();
        this.activity = activity;
    }
}
