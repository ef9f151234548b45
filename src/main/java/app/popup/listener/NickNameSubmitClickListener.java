/*
 * Submits a typed nickname. Non-empty text is posted on the default EventBus as a "nick_name"
 * message and the popup closes. Empty input does nothing, and the popup stays open.
 */
package app.popup.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalvolin.xsh.bean.EventMessage;
import com.jalvolin.xsh.popupWindow.NickNamePouWin;

import org.greenrobot.eventbus.EventBus;

public final class NickNameSubmitClickListener implements View.OnClickListener {

    public final NickNamePouWin popup;

    public final EditText input;

    public NickNameSubmitClickListener(NickNamePouWin popup, EditText input) {
        this.popup = popup;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        String text = input.getText().toString();
        // TextUtils.isEmpty only rejects null or zero length, so input of spaces alone is still
        // posted.
        if (!TextUtils.isEmpty(text)) {
            EventBus.getDefault().post(new EventMessage<>("nick_name", text));
            popup.dismiss();
        }
    }
}
