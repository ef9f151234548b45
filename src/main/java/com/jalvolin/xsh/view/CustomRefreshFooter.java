/*
 * Footer for a pull-up load-more layout that inflates a progress image and a text line, and ties
 * the image's animation to the layout's callbacks. The layout calls onStartAnimator to start the
 * animation, and onFinish or detaching from the window stops it. setNoMoreData switches between
 * the loading state (progress shown, loading text) and the end-of-list state (progress hidden, end
 * text). Both views are looked up once in the constructor, so the inflated layout must contain
 * both ids.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvolin.xsh.R;

import io.rong.imkit.widget.refresh.api.RefreshFooter;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.simple.SimpleComponent;

public class CustomRefreshFooter extends SimpleComponent implements RefreshFooter {
    public ImageView progressView;
    public final TextView footerText;

    public CustomRefreshFooter(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomRefreshFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate layout
        View.inflate(context, R.layout.rc_refresh_footer, this);
        progressView = findViewById(R.id.rc_refresh_progress);
        footerText = findViewById(R.id.rc_footer_text);
        footerText.setText("正在努力加载");
        // The drawable may already be animating after inflation; stopping it leaves the footer
        // idle until onStartAnimator runs, and a drawable that is not Animatable is left alone.
        Drawable loadingDrawable = progressView.getDrawable();
        if (loadingDrawable instanceof Animatable) {
            final Animatable animatable = (Animatable) loadingDrawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation when the footer leaves the window so it does not keep running off
        // screen.
        Drawable loadingDrawable = progressView.getDrawable();
        if (loadingDrawable instanceof Animatable) {
            final Animatable animatable = (Animatable) loadingDrawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stopped without an isRunning check, and the superclass result is passed back to the
        // layout unchanged.
        Drawable loadingDrawable = progressView.getDrawable();
        if (loadingDrawable instanceof Animatable) {
            final Animatable animatable = (Animatable) loadingDrawable;
            animatable.stop();
        }
        return super.onFinish(layout, success);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        Drawable loadingDrawable = progressView.getDrawable();
        if (loadingDrawable instanceof Animatable) {
            final Animatable animatable = (Animatable) loadingDrawable;
            animatable.start();
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(layout, oldState, newState);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Visibility and text change together so the two states never mix; the flag still goes to
        // the superclass, whose result is returned.
        if (noMoreData) {
            progressView.setVisibility(GONE);
            footerText.setText("我是有底线的~~");
        } else {
            footerText.setText("正在努力加载");
            progressView.setVisibility(VISIBLE);
        }
        return super.setNoMoreData(noMoreData);
    }
}
