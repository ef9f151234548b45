/*
 * Click handler that ends the TopicCenterActivity it was given by calling finish on it when the
 * bound view is tapped.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.TopicCenterActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final TopicCenterActivity activity;

    public CloseClickListener(TopicCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
