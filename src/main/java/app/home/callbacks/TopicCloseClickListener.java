/*
 * Closes the topic center screen: any click on the view it is attached to finishes the activity
 * passed at construction.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.TopicCenterActivity;

public final class TopicCloseClickListener implements View.OnClickListener {
    public final TopicCenterActivity activity;

    public TopicCloseClickListener(TopicCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
