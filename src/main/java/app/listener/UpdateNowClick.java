/*
 * Handles the normal update button by asking AboutUsActivity to download from the link that
 * UpdateCheckResponse stored in downloadError.
 */
package app.listener;

import android.view.View;

import com.jalvolin.xsh.activity.AboutUsActivity;

public final class UpdateNowClick implements View.OnClickListener {
    private final AboutUsActivity activity;

    public UpdateNowClick(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutUsActivity activity = this.activity;
        activity.requestDownload(activity.downloadError);
    }
}
