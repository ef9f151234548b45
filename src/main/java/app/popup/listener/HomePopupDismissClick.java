/*
 * Click listener that only closes the home popup it holds.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.HomePouWin;

/**
 * 隐藏弹出框.
 */
public final class HomePopupDismissClick implements View.OnClickListener {

    public final HomePouWin popup;

    public HomePopupDismissClick(HomePouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
