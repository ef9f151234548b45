package app.listener2;

import android.animation.ValueAnimator;
import android.view.View;

import com.jalvolin.xsh.fragment.ImageTouchEndListener;

public final class ImageScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final ImageTouchEndListener fragment;
    public final View view;
    public final float startX;
    public final int[] startLocation;
    public final float startY;

    public ImageScaleAnimatorListener(ImageTouchEndListener fragment, View view, float startX, 
                                     int[] startLocation, float startY) {
        this.fragment = fragment;
        this.view = view;
        this.startX = startX;
        this.startLocation = startLocation;
        this.startY = startY;
    }

    /**
     * At animated value 0 the view sits at startLocation with scale 1. At value 1 it sits at
     * (startX, startY) with scale the fragment's scale. For example, a scale of 3 at value 0.5 gives scale
     * 2.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        //设置倍数
        float animatedValue = (float) animator.getAnimatedValue();
        view.setScaleX(1 + (fragment.fragment.scale - 1) * animatedValue);
        // Y copies X so the view scales uniformly.
        view.setScaleY(view.getScaleX());
        //设置坐标
        view.setX(startLocation[0] + animatedValue * (startX - startLocation[0]));
        view.setY(startLocation[1] + animatedValue * (startY - startLocation[1]));
    }
}
