/*
 * Hands a fixed text to AppUtils.copyText when its view is clicked, then shows
 * DialogUtils.showCopiedDialog, both with the ViewHolder's context. A null or empty text makes the
 * click do nothing.
 */
package app.chat.listener;

import android.text.TextUtils;
import android.view.View;

import com.jalvolin.xsh.utils.AppUtils;
import com.jalvolin.xsh.utils.DialogUtils;

import io.rong.imkit.widget.adapter.ViewHolder;

public final class CopyTextClickListener implements View.OnClickListener {
    public final String text;
    public final ViewHolder holder;

    public CopyTextClickListener(String text, ViewHolder holder) {
        this.text = text;
        this.holder = holder;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        String text = this.text;
        ViewHolder holder = this.holder;
        if (!TextUtils.isEmpty(text)) {
            AppUtils.copyText(holder.getContext(), text);
            DialogUtils.showCopiedDialog(holder.getContext());
        }
    }
}
