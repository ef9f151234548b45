/*
 * Handles the result of the heart beat popup's request. A successful response shows a success
 * toast and closes the popup. A failed one shows the server's message and leaves the popup open so
 * the user can try again.
 */
package app.popup.listener;

import android.content.Context;

import com.jalvolin.xsh.bean.ResponseBean;
import com.jalvolin.xsh.http.OnResponseListener;
import com.jalvolin.xsh.popupWindow.HeartBeatPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

public final class HeartBeatResponseListener implements OnResponseListener {

    public final HeartBeatPouWin popup;

    public final Context context;

    public HeartBeatResponseListener(HeartBeatPouWin popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a ResponseBean, or this cast throws ClassCastException.
        ResponseBean bean = (ResponseBean) o;
        if (bean.isSuccess()) {
            Toaster.show(context, "操作成功");
            popup.dismiss();
        } else {
            Toaster.show(context, bean.msg);
        }
    }
}
