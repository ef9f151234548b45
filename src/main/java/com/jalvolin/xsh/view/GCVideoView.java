/*
 * Video player built on the GSY standard player, with its own layout, looping off, back button and
 * title hidden, and a thumbnail image set up in initView. Both constructors call initView after
 * the superclass has built its views. The fullscreen button gets a FullscreenClickListener, and
 * loadThumb fills the thumbnail through Glide.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.common.video.listener.FullscreenClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.utils.listvideo.IGCVideoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GCVideoView extends StandardGSYVideoPlayer implements IGCVideoView {

  public ImageView thumbImageView;

  public GCVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public GCVideoView(Context context) {
    super(context);
    initView(context);
  }

  public final void initView(Context context) {
    this.setLooping(false);
    getBackButton().setVisibility(GONE);

    thumbImageView = new ImageView(context);
    setThumbImageView(thumbImageView);

    mTitleTextView.setVisibility(GONE);
    getFullscreenButton().setOnClickListener(new FullscreenClickListener(this, context));
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_gc_video;
  }

  // state 0 is idle, 6 and 7 are finished states
  public boolean isPlayingState() {
    // Example: state 3 counts as playing, while 0, any negative value, 6 and 7 do not.
    return 0 < mCurrentState
        && mCurrentState != 6
        && mCurrentState != 7;
  }

  // start button icon by current state
  @Override
  protected void updateStartImage() {
    if (mStartButton instanceof ImageView) {
      ImageView imageView = (ImageView) mStartButton;
      // Only state 2 gets the pause icon; state 7 and every other state show the play icon.
      switch (mCurrentState) {
        case 2:
          imageView.setImageResource(R.drawable.ic_video_white_pause);
          break;
        case 7:
          imageView.setImageResource(R.drawable.ic_video_white_play);
          break;
        default:
          imageView.setImageResource(R.drawable.ic_video_white_play);
          break;
      }
    }
  }

  public void loadThumb(Object objPath) {
    // The request is tied to the thumbnail view's lifecycle, and objPath can be any model Glide
    // accepts, such as a URL string or a file.
    RequestBuilder builder = Glide.with(thumbImageView).asDrawable();
    builder = builder.load(objPath);
    builder.into(thumbImageView);
  }
}
