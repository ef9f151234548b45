/*
 * Handles the forced-update button by asking AboutUsActivity to download from the link that
 * UpdateCheckResponse saved in downloadError.
 */
package app.listener;

import android.view.View;

import com.jalvolin.xsh.activity.AboutUsActivity;

public final class ForceUpdateClick implements View.OnClickListener {
    private final AboutUsActivity activity;

    public ForceUpdateClick(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutUsActivity activity = this.activity;
        activity.requestDownload(activity.downloadError);
    }
}
