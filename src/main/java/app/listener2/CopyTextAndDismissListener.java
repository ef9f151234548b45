/*
 * Click handler that passes its stored text to AppUtils.copyText, shows a success toast and
 * dismisses the stored dialog. All three fields are fixed at construction, so one instance serves
 * one dialog.
 */
package app.listener2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

public final class CopyTextAndDismissListener implements View.OnClickListener {
    public final String text;
    public final Context context;
    public final Dialog dialog;

    public CopyTextAndDismissListener(String text, Context context, Dialog dialog) {
        this.text = text;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = this.text;
        Context context = this.context;
        Dialog dialog = this.dialog;
        // TextUtils.isEmpty treats null and "" alike. With either value a click does nothing, and
        // the dialog stays open because dismiss is inside this branch.
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyText(context, text);
            Toaster.show(context, "复制成功");
            dialog.dismiss();
        }
    }
}
