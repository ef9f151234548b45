/*
 * Plays the video URL from the DATA extra as soon as the screen is set up. Its own back icon
 * replaces the player's back button, and the player is reset whenever the screen stops.
 */
package com.jalvolin.xsh.activity.news;

import android.view.View;
import android.widget.ImageView;

import app.news.callback.GCVideoPlayCloseListener;

import butterknife.BindView;

import com.jalvolin.xsh.R;
import com.jalvolin.xsh.activity.BaseActivity;
import com.jalvolin.xsh.view.GCVideoView;

public class GCVideoPlayActivity extends BaseActivity {
    @BindView(R.id.video_view) public GCVideoView video_view;
    @BindView(R.id.iv_back) public ImageView iv_back;
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_video_play);
    }

    @Override
    public void initViews() {
        video_view.getBackButton().setVisibility(View.GONE);
        iv_back.setOnClickListener(new GCVideoPlayCloseListener(this));

        String videoUrl = getIntent().getStringExtra("DATA");
        video_view.setUp(videoUrl, true, "");
        video_view.startPlayLogic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting in onStop halts playback once the screen leaves the foreground. The null check
        // covers the case where the view is not bound.
        if(video_view != null){
            video_view.onVideoReset();
        }
    }
}
