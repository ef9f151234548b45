/*
 * Click listener that only closes the photo popup it holds.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.PhotoPouWin;

/**
 * 隐藏弹出框..
 */
public final class PhotoPopupDismissClick implements View.OnClickListener {

    public final PhotoPouWin popup;

    public PhotoPopupDismissClick(PhotoPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
