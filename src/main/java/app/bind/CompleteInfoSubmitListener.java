/*
 * Handles the response to submitting the completed profile. On success it clears the static
 * MFApplication.accountInfo and finishes the activity; otherwise it shows the server's message and
 * stays open.
 */
package app.bind;

import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class CompleteInfoSubmitListener implements OnResponseListener<ResponseBean> {

  private final CompleteInfoActivity activity;

  public CompleteInfoSubmitListener(CompleteInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseBean bean) {
    if (bean.isSuccess()) {
      MFApplication.accountInfo = null;
      activity.finish();
    } else {
      activity.showToast(bean.msg);
    }
  }
}
