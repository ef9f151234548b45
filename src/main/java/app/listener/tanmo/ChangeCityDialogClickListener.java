/*
 * Click handler for a MeetSex11Fragment dialog. It calls onNoTimesClicked on the fragment's
 * cityChangeListener when one is set, then dismisses the dialog whether or not a listener was
 * found.
 */
package app.listener.tanmo;

import android.app.Dialog;
import android.view.View;

import com.jalvolin.xsh.fragment.tanmo.MeetSex11Fragment;

public final class ChangeCityDialogClickListener implements View.OnClickListener {
    public final MeetSex11Fragment fragment;
    public final Dialog dialog;

    public ChangeCityDialogClickListener(MeetSex11Fragment f, Dialog d) {
        fragment = f;
        dialog = d;
    }
    @Override
    public void onClick(View v) {
        MeetSex11Fragment f = fragment;
        Dialog d = dialog;
        MeetSex11Fragment.ChangeCityListener listener = f.cityChangeListener;
        if (listener != null) {
            listener.onNoTimesClicked();
        }
        d.dismiss();
    }
}
