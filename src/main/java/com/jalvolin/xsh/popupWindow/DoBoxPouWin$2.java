package com.jalvolin.xsh.popupWindow;

import android.text.TextWatcher;

/**
 * Base of the WeChat field's TextWatcher in DoBoxPouWin. It keeps the popup (win) so the field's
 * clear button (DoBoxPopupClearInputA) can empty wechatEdit.
 */
public abstract class DoBoxPouWin$2 implements TextWatcher {
    public final DoBoxPouWin win;

    public DoBoxPouWin$2(DoBoxPouWin win) {
        this.win = win;
    }
}
