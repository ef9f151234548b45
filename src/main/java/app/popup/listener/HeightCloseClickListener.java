/*
 * Click handler that closes the height popup without reporting any choice, unlike the option
 * listener, which notifies its callback first.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.HeightPouWin;

public final class HeightCloseClickListener implements View.OnClickListener {

    public final HeightPouWin popup;

    public HeightCloseClickListener(HeightPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
