package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.PhotoViewFragment;

public final class PhotoLongClickListener implements View.OnLongClickListener {

    public final PhotoViewFragment fragment;
    public final String imagePath;

    public PhotoLongClickListener(PhotoViewFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    /**
     * Returning true consumes the long press, so no click event follows it.
     */
    @Override
    public final boolean onLongClick(View view) {
        PhotoViewFragment context = fragment;
        // A long press once the photo was read does nothing. Otherwise it shows the countdown and
        // starts a countdown of duration, ticking every 1000 ms.
        if (!context.read) {
            context.countdownText.setVisibility(View.VISIBLE);
            context.countDownTimer = new PhotoViewFragment.TimeCount(context, context.duration, 1000L, imagePath).start();
        }
        return true;
    }
}
