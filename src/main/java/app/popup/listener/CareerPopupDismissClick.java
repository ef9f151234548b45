/*
 * Click listener that only closes the career popup it was built with.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.CareerPouWin;

/**
 * 隐藏弹出框..
 */
public final class CareerPopupDismissClick implements View.OnClickListener {

    public final CareerPouWin popup;

    public CareerPopupDismissClick(CareerPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
