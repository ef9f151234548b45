/*
 * Handles the server reply to the DoBox popup's request: on success it shows a toast, clears the
 * application's current box and closes the popup; otherwise it shows the server's message.
 */
package app.popup.listener;

import android.content.Context;

import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.DoBoxPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

public final class DoBoxResponseListener implements OnResponseListener {
  public final DoBoxPouWin window;
  public final Context context;
  public DoBoxResponseListener(DoBoxPouWin window, Context context) {
    this.window = window;
    this.context = context;
  }

  @Override
  public final void onSuccess(Object data) {
    ResponseBean bean = (ResponseBean) data;
    if (bean.isSuccess()) {
      Toaster.show(context, "\u6254\u51fa\u6210\u529f");
      // The app-wide currentBox is cleared so no box stays stored after a successful request.
      MFApplication.currentBox = null;
      window.dismiss();
    } else {
      Toaster.show(context, bean.msg);
    }
  }
}
