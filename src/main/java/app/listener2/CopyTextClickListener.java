/*
 * Click handler with the same steps as CopyTextAndDismissListener: non-empty stored text is passed
 * to AppUtils.copyText, a success toast is shown, and then the stored dialog is dismissed.
 */
package app.listener2;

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

    public CopyTextClickListener(String text, Context context, Dialog dialog) {
        this.text = text;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = this.text;
        Context context = this.context;
        Dialog dialog = this.dialog;
        // Null or empty text skips all three steps, including dismiss, so a click on an empty row
        // leaves the dialog open.
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyText(context, text);
            Toaster.show(context, "复制成功");
            dialog.dismiss();
        }
    }
}
