/*
 * Accepts any non-empty typed text without checking its format, passes it to the callback and
 * closes the popup. Empty input is ignored.
 */
package app.popup.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvolin.xsh.popupWindow.WeChatPouWin;

public final class WeChatSubmitClickListener implements View.OnClickListener {

    public final WeChatPouWin popup;

    public final EditText input;

    public final WeChatPouWin.WHOnClickListener callback;

    public WeChatSubmitClickListener(WeChatPouWin popup, EditText input, WeChatPouWin.WHOnClickListener callback) {
        this.popup = popup;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        String text = input.getText().toString();
        // Input of spaces alone has non-zero length, so it passes this check.
        if (!TextUtils.isEmpty(text)) {
            callback.onInputConfirmed(text);
            popup.dismiss();
        }
    }
}
