/*
 * Click handler that calls dismiss on the SBDemandPouWin passed in, whichever view was clicked.
 */
package app.popup.demand;

import android.view.View;

import com.jalvolin.xsh.bean.SBDemandPouWin;

public final class DemandCloseListener implements View.OnClickListener {
    public final SBDemandPouWin popupWindow;

    public DemandCloseListener(SBDemandPouWin popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
