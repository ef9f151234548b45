/*
 * Click handler that closes the WeChat popup without passing any typed text to its callback.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.WeChatPouWin;

public final class WeChatCloseListener implements View.OnClickListener {

    public final WeChatPouWin popup;

    public WeChatCloseListener(WeChatPouWin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
