package app.common.video.listener;

import android.content.Context;
import android.view.View;

import com.jalvolin.xsh.view.GCVideoView;

/**
 * Full-screen button of a GCVideoView: shows the video in the player's full-screen window, without
 * action bar and with the status bar hidden; back leaves it (GSYVideoManager.backFromWindowFull).
 */
public final class FullscreenClickListener implements View.OnClickListener {
    public final GCVideoView view;
    public final Context context;

    public FullscreenClickListener(GCVideoView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        view.startWindowFullscreen(context, false, true);
    }
}
