/*
 * Click listener that closes its NewImageActivity by calling finish() on every tap of the view it
 * is attached to.
 */
package app.news.callback;

import android.view.View;

import com.jalvolin.xsh.activity.news.NewImageActivity;

public final class NewImageCloseListener implements View.OnClickListener {
    public final NewImageActivity activity;

    public NewImageCloseListener(NewImageActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
