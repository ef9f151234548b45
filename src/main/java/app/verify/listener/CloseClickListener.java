/*
 * Finishes VerifyCenterActivity when the attached view is clicked, closing the verify center
 * screen; it holds no other state.
 */
package app.verify.listener;

import android.view.View;

import com.jalvolin.xsh.activity.verify.VerifyCenterActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final VerifyCenterActivity activity;


    public CloseClickListener(VerifyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
