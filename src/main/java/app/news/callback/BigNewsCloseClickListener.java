/*
 * Click listener that closes its BigNewsActivity by calling finish() on every tap of the view it
 * is attached to.
 */
package app.news.callback;

import android.view.View;

import com.jalvolin.xsh.activity.news.BigNewsActivity;

public final class BigNewsCloseClickListener implements View.OnClickListener {
    public final BigNewsActivity activity;

    public BigNewsCloseClickListener(BigNewsActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
