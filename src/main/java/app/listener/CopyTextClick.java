/*
 * Copies a fixed string to the clipboard when a view is clicked, then shows a toast and closes the
 * dialog it was built with.
 */
package app.listener;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.view.toast.Toaster;

public final class CopyTextClick implements View.OnClickListener {
    private final String text;

    private final Context context;

    private final Dialog dialog;

    public CopyTextClick(String text, Context context, Dialog dialog) {
        this.text = text;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String text1 = this.text;
        Context context1 = this.context;
        Dialog dialog1 = this.dialog;
        // TextUtils.isEmpty covers both null and empty text; in that case the click does nothing
        // and the dialog stays open.
        if (!TextUtils.isEmpty(text1)) {
            AppUtils.copyText(context1, text1);
            Toaster.show(context1, "复制成功");
            dialog1.dismiss();
        }
    }
}
