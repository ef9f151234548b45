/*
 * Animates a lifted image back into place when a touch on the scale view ends. It reads the
 * floating view from the list shared with the fragment's other touch listeners and runs the
 * fragment's reused ValueAnimator from 1 to 0, with ImageScaleAnimatorListener given the start and
 * target positions. On completion it shows the original view again, resets the fragment's scale,
 * removes the floating view from the window's decor view and empties the list.
 */
package com.jalvolin.xsh.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import app.listener2.ImageScaleAnimatorListener;

import com.jalvolin.xsh.view.CapaScaleView;

import java.util.ArrayList;

public class ImageTouchEndListener implements CapaScaleView.OnTouchEndListener {
    public final BigImgViewFragment fragment;
    public final ArrayList touchedViews;
    public final View touchedView;

    public ImageTouchEndListener(BigImgViewFragment fragment, ArrayList touchedViews, View touchedView) {
        this.fragment = fragment;
        this.touchedViews = touchedViews;
        this.touchedView = touchedView;
    }

    @Override
    public void onTouchEnd() {
        View tempView = null;
        // An empty list means nothing was lifted, and the method then does nothing.
        if (touchedViews.size() > 0) {
            tempView = (View) touchedViews.get(0);
        }
        if (tempView != null) {
            // One animator is created per fragment and reused for every later touch end.
            if (fragment.animator == null) {
                fragment.animator = ValueAnimator.ofFloat(1f, 0f);
            }
            ValueAnimator valueAnimator = fragment.animator;
            valueAnimator.setDuration(250);

            final int[] location = new int[2];
            // location receives the original view's window coordinates, while startX and startY
            // are the floating view's current offsets in its parent; all of them feed the update
            // listener.
            touchedView.getLocationInWindow(location);
            //获取控件左上角X轴距父控件倍数
            final float startX = tempView.getX();
            //获取控件左上角Y轴距父控件倍数
            final float startY = tempView.getY();
            valueAnimator.setInterpolator(new OvershootInterpolator(0.5f));
            // Listeners from the previous run are removed first; without this each touch would add
            // another update and end listener to the reused animator.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.addUpdateListener(new ImageScaleAnimatorListener(this, tempView, startX, location, startY));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    touchedView.setVisibility(View.VISIBLE);
                    fragment.scale = 1.0F;
                    if (fragment.getActivity().getWindow().getDecorView() instanceof ViewGroup && touchedViews.size() > 0) {
                        ViewGroup decorView = (ViewGroup) fragment.getActivity().getWindow().getDecorView();
                        decorView.removeView((View) touchedViews.get(0));
                    }
                    //清除数据
                    touchedViews.clear();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            valueAnimator.start();
        }
    }
}
