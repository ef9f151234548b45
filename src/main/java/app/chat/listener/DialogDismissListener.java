/*
 * Click listener that dismisses the Dialog it was built with whenever its view is clicked, so any
 * button can close a dialog without a handler of its own.
 */
package app.chat.listener;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final Dialog dialog;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public DialogDismissListener(Dialog dialog) {
        super();
        // The dialog must be non-null, since onClick calls dismiss on it without a check.
        this.dialog = dialog;
    }
}
