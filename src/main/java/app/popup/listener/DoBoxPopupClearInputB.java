/*
 * Clear button for the QQ field: through the watcher's win field, it sets qqEdit to an empty
 * string.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.DoBoxPouWin;

/**
 * 清空输入框.
 */
public final class DoBoxPopupClearInputB implements View.OnClickListener {

    public final DoBoxPouWin.QqTextWatcher host;

    public DoBoxPopupClearInputB(DoBoxPouWin.QqTextWatcher host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.win.qqEdit.setText("");
    }
}
