/*
 * Click listener that closes its GCVideoPlayActivity by calling finish() on every tap of the view
 * it is attached to.
 */
package app.news.callback;

import android.view.View;

import com.jalvolin.xsh.activity.news.GCVideoPlayActivity;

public final class GCVideoPlayCloseListener implements View.OnClickListener {
    public final GCVideoPlayActivity activity;

    public GCVideoPlayCloseListener(GCVideoPlayActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
