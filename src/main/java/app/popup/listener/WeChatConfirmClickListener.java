/*
 * Checks the typed WeChat id before accepting it. A valid id goes to the callback and the popup
 * closes. Otherwise a toast asks for a correct id and the popup stays open.
 */
package app.popup.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvolin.xsh.popupWindow.WeChatPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

import java.util.regex.Pattern;

public final class WeChatConfirmClickListener implements View.OnClickListener {

    public final WeChatPouWin popup;

    public final EditText input;

    public final WeChatPouWin.WHOnClickListener callback;

    public final Context context;

    public WeChatConfirmClickListener(WeChatPouWin popup, EditText input, WeChatPouWin.WHOnClickListener callback, Context context) {
        this.popup = popup;
        this.input = input;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The total length must be 6 to 20 characters. For example, "ab_123" passes, while "abc"
        // and "1abcdef" fail. matches() tests the whole string, so the trailing $ adds nothing.
        String text = input.getText().toString();
        // A letter first, then 5 to 19 letters, digits, '_' or '-'.
        if (!TextUtils.isEmpty(text) && Pattern.compile("[a-zA-Z][a-zA-Z0-9_-]{5,19}$").matcher(text).matches()) {
            callback.onInputConfirmed(text);
            popup.dismiss();
        } else {
            Toaster.show(context, "请输入正确的微信号");
        }
    }
}
