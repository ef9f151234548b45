package com.jalvolin.xsh.activity.news;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the like animation view once the animation ends. The view stays VISIBLE until then.
 */
public class NewsDetailActivity$2 extends AnimatorListenerAdapter {
    public final NewsDetailActivity activity;

    public NewsDetailActivity$2(NewsDetailActivity _newsDetailActivity) {
        super();
        activity = _newsDetailActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.lottieLikeanim.setVisibility(View.GONE);
    }

}
