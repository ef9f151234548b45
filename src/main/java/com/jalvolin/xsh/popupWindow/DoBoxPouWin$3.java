package com.jalvolin.xsh.popupWindow;

import android.text.TextWatcher;

/**
 * Base of the QQ field's TextWatcher in DoBoxPouWin. It keeps the popup (win) so the field's
 * clear button (DoBoxPopupClearInputB) can empty qqEdit.
 */
public abstract class DoBoxPouWin$3 implements TextWatcher {
    public final DoBoxPouWin win;

    public DoBoxPouWin$3(DoBoxPouWin win) {
        this.win = win;
    }
}
