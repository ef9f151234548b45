/*
 * Popup dismiss callback that calls the window's backgroundAlpha with the context captured at
 * construction and 1.0F. It runs each time the window closes, whatever closed it.
 */
package app.popup.demand;

import android.content.Context;
import android.widget.PopupWindow;

import com.jalvolin.xsh.bean.SBDemandPouWin;

public final class DemandDismissListener implements PopupWindow.OnDismissListener {
    public final SBDemandPouWin popupWindow;
    public final Context context;

    public DemandDismissListener(SBDemandPouWin popupWindow, Context context) {
        this.popupWindow = popupWindow;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        popupWindow.backgroundAlpha(context, 1.0F);
    }
}
