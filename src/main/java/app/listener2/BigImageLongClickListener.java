package app.listener2;

import android.view.View;

import com.jalvolin.xsh.fragment.BigImgViewFragment;
import com.jalvolin.xsh.fragment.BurnCountDownTimer;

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
        // A long press on a burned image does nothing. Otherwise it shows the countdown and
        // starts a countdown of countdownMillis, ticking every 1000 ms.
        if (!context.burned) {
            context.countdownTv.setVisibility(View.VISIBLE);
            context.countDownTimer = new BurnCountDownTimer(context, context.countdownMillis, 1000L, imagePath).start();
        }
        return true;
    }
}
