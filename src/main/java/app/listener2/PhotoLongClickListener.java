package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.PhotoViewFragment;
import com.jalvolin.xsh.fragment.PhotoViewFragment$1;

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
        // A long press while timerStarted is true does nothing. Otherwise it shows progress and
        // starts a countdown of countDownMillis, ticking every 1000 ms.
        if (!context.timerStarted) {
            context.progressView.setVisibility(View.VISIBLE);
            context.countDownTimer = new PhotoViewFragment$1(context, context.countDownMillis, 1000L, imagePath).start();
        }
        return true;
    }
}
