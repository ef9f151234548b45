/*
 * When the box request returns an account, shows a DoBoxPouWin built from that account at the
 * bottom of the window, anchored on city_tv. A null bean shows nothing and gives no feedback.
 */
package app.box.callback;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.bean.AccountInfoBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.DoBoxPouWin;

public final class DoBoxResponseListener implements OnResponseListener<AccountInfoBean> {

  private final BoxHomeActivity activity;

  public DoBoxResponseListener(BoxHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(AccountInfoBean bean) {
    if (bean != null) {
			// A new popup is created for each response, so every success shows a fresh one.
			final DoBoxPouWin boxPopup = new DoBoxPouWin(activity.activity, bean);
      boxPopup.setBackgroundDrawable(new BitmapDrawable());
      boxPopup.showAtLocation(activity.city_tv, Gravity.BOTTOM, 0, 0);
    }
  }
}
