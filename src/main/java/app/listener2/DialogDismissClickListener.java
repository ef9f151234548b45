/*
 * Click handler that dismisses the dialog given at construction, whatever view was clicked. The
 * dialog must be non-null, since it is dereferenced on each click.
 */
package app.listener2;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
