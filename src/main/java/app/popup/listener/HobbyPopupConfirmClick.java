/*
 * Confirm button of the hobby popup: it reports the chosen hobby names to the listener as one
 * '/'-separated string and closes the popup.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.HobbyPouWin;
import com.jalvolin.xsh.utils.AppUtils;

/**
 * 确认选中.
 */
public final class HobbyPopupConfirmClick implements View.OnClickListener {

    public final HobbyPouWin popup;

    public final HobbyPouWin.HobbyOnClickListener listener;

    public HobbyPopupConfirmClick(HobbyPouWin popup, HobbyPouWin.HobbyOnClickListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With nothing chosen the listener is not called, but the popup still closes below.
        if (popup.selectedNames.size() != 0) {
            String result = AppUtils.joinWithSeparator(popup.selectedNames, '/');
            listener.onSelected(result);
        }
        popup.dismiss();
    }
}
