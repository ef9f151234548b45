/*
 * A Dialog that shows a loading icon which pulses and spins while it is visible. onCreate inflates
 * the layout and finds the icon; show builds and starts a fresh animation set after super.show,
 * and onStop cancels it.
 */
package com.jalvolin.xsh.popupWindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.jalvolin.xsh.R;

public class LoadingDialog extends Dialog {

    public ImageView loadingIcon;

    private AnimatorSet animatorSet;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loading);

        loadingIcon = (ImageView) findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        // This call must come first: Dialog.show runs onCreate on the first call, and onCreate
        // assigns loadingIcon, so animating earlier would target null.
        super.show();

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(loadingIcon, "scaleY", 1f,0.7f, 1f);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(loadingIcon, "scaleX", 1f,0.7f, 1f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
        animatorRotation.setRepeatCount(ValueAnimator.INFINITE);
        animatorRotation.setRepeatMode(ValueAnimator.RESTART);

        // Cancels a set left over from an earlier show, so that two sets do not drive the same
        // icon at once.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animatorRotation);
        // Each child cycle lasts 2000 ms. In that time the icon scales from 1 to 0.7 and back
        // while rotating a full 360 degrees, and the cycle repeats until it is cancelled.
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}
