/*
 * Drives the reveal window of a burnable image in BigImgViewFragment. While ticking it hides the
 * overlay, shows the unblurred image and the remaining whole seconds. On finish it marks the image
 * read, queues the post id in NewsDetailActivity.pendingIds, shows the destroyed label and reloads
 * the image blurred.
 */
package com.jalvolin.xsh.fragment;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.news.NewsDetailActivity;

public class BurnCountDownTimer extends CountDownTimer {
    public final BigImgViewFragment fragment;
    public final String newsId;

    public BurnCountDownTimer(BigImgViewFragment fragment, long millisInFuture, long countDownInterval, String newsId) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.newsId = newsId;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        fragment.yueHouLl.setVisibility(View.GONE);
        Glide.with(fragment.activity)
                .asBitmap()
                .load(new GlideUrl(fragment.currentImage.getImagePath(), Headers.DEFAULT))
                .into(fragment.photoView);
        // Integer division drops the fraction, e.g. 5400 ms left shows "5s".
        fragment.countdownTv.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Setting read to "1" is what makes the fragment's next visibility change mark the image
        // burned.
        fragment.currentImage.setRead("1");
        NewsDetailActivity.pendingIds.add(newsId);
        fragment.yueHouIv.setImageResource(R.drawable.ic_yuehou_xiaohui);
        fragment.yueHouTv.setText("已销毁");
        fragment.yueHouLl.setVisibility(View.VISIBLE);
        Glide.with(fragment.activity)
                .asBitmap()
                .load(new GlideUrl(fragment.currentImage.getImagePath(), Headers.DEFAULT))
                .apply(RequestOptions.bitmapTransform(fragment.blurTransform))
                .into(fragment.photoView);
        fragment.countdownTv.setVisibility(View.GONE);
    }
}
