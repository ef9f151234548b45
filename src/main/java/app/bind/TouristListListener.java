/*
 * Loads the visitor list into TouristActivity's adapter when the response arrives. A null bean
 * shows the generic app error toast. A bean with a null list keeps the adapter's current data and
 * shows nothing.
 */
package app.bind;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.login.TouristActivity;
import com.jalvolin.xsh.bean.VisitorBean;
import com.jalvolin.xsh.http.OnResponseListener;

public final class TouristListListener implements OnResponseListener<VisitorBean> {

  private final TouristActivity activity;

  public TouristListListener(TouristActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(VisitorBean bean) {
    if (bean != null) {
      if (bean.getList() != null) {
        activity.adapter.setNewData(bean.getList());
      }
    } else {
      activity.showToast(activity.getResources().getString(R.string.app_error));
    }
  }
}
