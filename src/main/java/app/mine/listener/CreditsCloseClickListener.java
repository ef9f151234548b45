/*
 * Closes the SBCredits page: any click on the view this listener is attached to finishes the held
 * SBCreditsActivity.
 */
package app.mine.listener;

import android.view.View;

import com.jalvolin.xsh.activity.mine.SBCreditsActivity;

/**
 * SBCredits 页返回。
 */
public final class CreditsCloseClickListener implements View.OnClickListener {
    //~ Instance fields ------------------------------------------------------------------------------------------------

    public final SBCreditsActivity activity;

    //~ Methods --------------------------------------------------------------------------------------------------------

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public CreditsCloseClickListener(SBCreditsActivity activity) {
        super();
        // Must be non-null, since onClick calls finish on it without a check.
        this.activity = activity;
    }
}
