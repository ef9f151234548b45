// Stand-in for GSYVideoPlayer 8.x (com.shuyu:gsyVideoPlayer, not served by any registry): the process-wide record of
// which player view is playing. No media is decoded; see video.StandardGSYVideoPlayer.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current;
    private int playPosition = -1;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** List position given by the playing view (StandardGSYVideoPlayer.setPlayPosition), -1 when none. */
    public int getPlayPosition() {
        return playPosition;
    }

    /** The view that is playing or paused, or null. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return current;
    }

    /** Called by a view that starts playing (the view that played before is reset) or stops (player null). */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = current;
        current = player;
        playPosition = player == null ? -1 : player.getPlayPosition();
        if (previous != null && previous != player) previous.onVideoReset();
    }

    /** Leaves full screen if a full-screen window is shown; this stand-in never opens one, so it returns false. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /** Pauses the playing view, if any. */
    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    /** Stops and resets the playing view, if any. */
    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        INSTANCE.current = null;
        INSTANCE.playPosition = -1;
        if (player != null) player.release();
    }
}
