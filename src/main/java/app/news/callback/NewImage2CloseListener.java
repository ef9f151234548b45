/*
 * Click listener that closes its NewImage2Activity by calling finish() on every tap of the view it
 * is attached to.
 */
package app.news.callback;

import android.view.View;

import com.jalvolin.xsh.activity.news.NewImage2Activity;

public final class NewImage2CloseListener implements View.OnClickListener {
    public final NewImage2Activity activity;

    public NewImage2CloseListener(NewImage2Activity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
