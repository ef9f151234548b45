/*
 * Sets the hosting activity's window alpha back to 1 when the payment method popup is dismissed,
 * using the stored context.
 */
package app.popup.listener;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalvolin.xsh.popupWindow.PayMethodPouWin;

public final class PayMethodDismissListener implements PopupWindow.OnDismissListener {

    public final PayMethodPouWin popup;

    public final Context context;

    public PayMethodDismissListener(PayMethodPouWin popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    // Restores the window's full opacity.
    @Override
    public void onDismiss() {
        // The stored context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        // Alpha written to these params only takes effect once setAttributes pushes them back to
        // the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
