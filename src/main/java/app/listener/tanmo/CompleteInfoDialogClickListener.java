/*
 * Click handler for a MeetSex11Fragment dialog. It starts CompleteInfoActivity from the fragment's
 * activity field, read through its BaseFragment type, and then dismisses the dialog.
 */
package app.listener.tanmo;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.activity.login.CompleteInfoActivity;
import com.jalvolin.xsh.fragment.BaseFragment;
import com.jalvolin.xsh.fragment.tanmo.MeetSex11Fragment;

public final class CompleteInfoDialogClickListener implements View.OnClickListener {
    public final MeetSex11Fragment fragment;
    public final Dialog dialog;

    public CompleteInfoDialogClickListener(MeetSex11Fragment f, Dialog d) {
        fragment = f;
        dialog = d;
    }
    @Override
    public void onClick(View v) {
        BaseFragment f = fragment;
        Dialog d = dialog;
        CompleteInfoActivity.start(f.activity);
        d.dismiss();
    }
}
