/*
 * Handles the open-box response. On a non-null result it dismisses the order dialog and resets the
 * activity's orderNo to empty. It then shows a BoxInfoPouWin centred on screen, whose close
 * control goes through CloseBoxInfoClickListener. A null result shows an open-failed toast and
 * leaves the dialog open.
 */
package app.box.callback;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import com.jalvolin.xsh.activity.box.BoxHomeActivity;
import com.jalvolin.xsh.bean.OpenBoxBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.BoxInfoPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 拆盒后回调
 */
public final class OpenBoxResponseListener implements OnResponseListener<OpenBoxBean> {

  private final BoxHomeActivity activity;
  private final Dialog dialog;

  public OpenBoxResponseListener(BoxHomeActivity activity,
                                 Dialog dialog) {
    this.activity = activity;
    this.dialog=dialog;
  }

  @Override
  public void onSuccess(OpenBoxBean bean) {
    if (bean != null) {
      dialog.dismiss();
      activity.orderNo = "";
      // The popup is kept on activity.boxInfoPopup so that CloseInfoClickListener can later find
      // and dismiss it.
      activity.boxInfoPopup = new BoxInfoPouWin(activity.activity, bean,
          new CloseBoxInfoClickListener(activity));
      activity.boxInfoPopup.setBackgroundDrawable(new BitmapDrawable());
      activity.boxInfoPopup.showAtLocation(activity.city_tv, Gravity.CENTER, 0, 0);
    } else {
      Toaster.show(activity.getApplicationContext(), "拆盒失败");
    }
  }
}
