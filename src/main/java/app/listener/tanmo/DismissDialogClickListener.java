/*
 * Closes a dialog on click. VipSwipeListener attaches it to the close icon of its non-cancelable
 * no-times dialog, which is one way of leaving that dialog.
 */
package app.listener.tanmo;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.fragment.tanmo.MeetSex11Fragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int initialPosition = MeetSex11Fragment.initialPosition;
        dialog.dismiss();
    }
}
