/*
 * Click handler that closes the nickname popup without posting anything, discarding whatever was
 * typed.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.NickNamePouWin;

public final class NickNameCloseListener implements View.OnClickListener {

    public final NickNamePouWin popup;

    public NickNameCloseListener(NickNamePouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
