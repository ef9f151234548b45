package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.DoBoxPouWin$2;

/**
 * 清空输入框.
 */
public final class DoBoxPopupClearInputA implements View.OnClickListener {

    public final DoBoxPouWin$2 host;

    public DoBoxPopupClearInputA(DoBoxPouWin$2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Empties only wechatEdit. DoBoxPopupClearInputB clears qqEdit.
        host.win.wechatEdit.setText("");
    }
}
