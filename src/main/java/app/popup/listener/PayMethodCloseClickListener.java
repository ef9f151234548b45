/*
 * Click handler that closes the payment method popup and leaves its selected index as it was.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.PayMethodPouWin;

public final class PayMethodCloseClickListener implements View.OnClickListener {

    public final PayMethodPouWin popup;

    public PayMethodCloseClickListener(PayMethodPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
