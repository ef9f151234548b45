/*
 * Copy button for a popup: it puts the given text on the clipboard, shows a confirmation toast and
 * then closes the dialog.
 */
package app.listener;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

public final class CopyTextClickListener implements View.OnClickListener {
    public final String text;
    public final Context context;
    public final Dialog dialog;

    public CopyTextClickListener(String infoText, Context context, Dialog popupDialog){
        text = infoText;
        this.context = context;
        dialog = popupDialog;
    }

    @Override
    public final void onClick(View v) {
        // With null or empty text nothing happens at all, not even the dismissal, so the popup
        // stays open.
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyText(context, text);
            Toaster.show(context, "复制成功");
            dialog.dismiss();
        }
    }
}
