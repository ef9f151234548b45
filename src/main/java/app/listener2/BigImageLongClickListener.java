package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.BigImgViewFragment;
import com.jalvolin.xsh.fragment.BigImgViewFragment$1;

public final class BigImageLongClickListener implements View.OnLongClickListener {
    
    public final BigImgViewFragment fragment;
    public final String imagePath;

    public BigImageLongClickListener(BigImgViewFragment fragment, String imagePath) {
        this.fragment = fragment;
        this.imagePath = imagePath;
    }

    /**
     * Returning true consumes the long press, so no click event follows it.
     */
    @Override
    public final boolean onLongClick(View view) {
        BigImgViewFragment context = fragment;
        // A long press while timerStarted is true does nothing. Otherwise it shows progress and
        // starts a countdown of countDownMillis, ticking every 1000 ms.
        if (!context.timerStarted) {
            context.progressView.setVisibility(View.VISIBLE);
            context.countDownTimer = new BigImgViewFragment$1(context, context.countDownMillis, 1000L, imagePath).start();
        }
        return true;
    }
}
