/*
 * Routes a successful SBDemandActivity response by requestType: type 1 runs an
 * SBDemandStepRunnable on the UI thread, type 2 calls onDemandSaved, and other types do nothing. A
 * failed response shows the server message instead.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.SBDemandActivity;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class SBDemandResponseListener implements OnResponseListener<ResponseBean> {

  private final SBDemandActivity activity;
  private final int requestType;

  public SBDemandResponseListener(SBDemandActivity activity, int requestType) {
    this.activity = activity;
    this.requestType = requestType;
  }

  @Override
  public void onSuccess(ResponseBean bean) {
    if (bean.isSuccess()) {
      switch (requestType) {
        case 1:
          // runOnUiThread runs the step at once when already on the main thread, otherwise it
          // queues it there.
          activity.runOnUiThread(new SBDemandStepRunnable(activity));
          break;
        case 2:
          activity.onDemandSaved();
          break;
      }
    } else {
      activity.showToast(bean.msg);
    }
  }
}
