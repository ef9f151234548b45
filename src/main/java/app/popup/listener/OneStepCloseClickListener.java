/*
 * Click handler that closes the one-step popup without reporting any date to its callback.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.OneStepPouWin;

public final class OneStepCloseClickListener implements View.OnClickListener {

    public final OneStepPouWin popup;

    public OneStepCloseClickListener(OneStepPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
