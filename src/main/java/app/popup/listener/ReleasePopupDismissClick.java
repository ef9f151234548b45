/*
 * Click listener that only closes the release popup it was built with.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.ReleasePouWin;

/**
 * 隐藏弹出框.
 */
public final class ReleasePopupDismissClick implements View.OnClickListener {

    public final ReleasePouWin popup;

    public ReleasePopupDismissClick(ReleasePouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
