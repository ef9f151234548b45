/*
 * Confirm button of the impression tag popup. With at least one tag chosen, it passes the selected
 * names to the listener and closes the popup; otherwise it keeps the popup open and shows a prompt
 * to pick a tag first.
 */
package app.popup.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.popupWindow.AddImpPouWin;
import com.jalvolin.xsh.view.toast.Toaster;

/**
 * 确认按钮的回调.
 */
public final class AddImpPopupConfirmClick implements View.OnClickListener {

    public final AddImpPouWin popup;

    public final AddImpPouWin.AddPOnClickListener listener;

    public final Context context;

    public AddImpPopupConfirmClick(AddImpPouWin popup, AddImpPouWin.AddPOnClickListener listener, Context context) {
        this.popup = popup;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String selectedTagNames = popup.getSelectedTagNames();
        // TextUtils.isEmpty treats null like an empty string, so both cases take the prompt
        // branch.
        if (!TextUtils.isEmpty(selectedTagNames)) {
            listener.onTagSelected(selectedTagNames);
            popup.dismiss();
        } else {
            Toaster.show(context, "请先选择印象标签");
        }
    }
}
