/*
 * Clear button for the WeChat field: it reaches the popup through the text watcher's win field and
 * empties wechatEdit.
 */
package app.popup.listener;

import android.view.View;

import com.jalvolin.xsh.popupWindow.DoBoxPouWin;

/**
 * 清空输入框.
 */
public final class DoBoxPopupClearInputA implements View.OnClickListener {

    public final DoBoxPouWin.WechatTextWatcher host;

    public DoBoxPopupClearInputA(DoBoxPouWin.WechatTextWatcher host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.win.wechatEdit.setText("");
    }
}
