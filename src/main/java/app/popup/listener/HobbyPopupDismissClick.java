/*
 * Click listener that only closes the hobby popup it holds.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.HobbyPouWin;

/**
 * 隐藏弹出框.
 */
public final class HobbyPopupDismissClick implements View.OnClickListener {

    public final HobbyPouWin popup;

    public HobbyPopupDismissClick(HobbyPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
