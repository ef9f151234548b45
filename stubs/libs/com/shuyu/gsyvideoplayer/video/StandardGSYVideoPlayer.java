// Stand-in for GSYVideoPlayer 8.x (com.shuyu:gsyVideoPlayer, not served by any registry): a player view that holds
// the URL and title, shows a cover (thumb) view, a start button, back and full-screen buttons, and keeps the play
// state (normal / preparing / playing / pause / error) with GSYVideoManager tracking the one playing view.
// It decodes nothing: starting moves the state to playing at once; no full-screen window is ever opened.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PREPAREING = 1;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;
    protected static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    protected static final int CURRENT_STATE_ERROR = 7;

    /** -1 before setUp, then one of the CURRENT_STATE_* values. */
    protected int mCurrentState = -1;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected FrameLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected TextView mTitleTextView;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mThumbPlay;
    protected int mPlayPosition = -1;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            try {
                View.inflate(context, layoutId, this);
            } catch (Resources.NotFoundException ignored) {
                // a subclass layout that is not packaged: the controls below are enough
            }
        }
        mThumbImageViewLayout = new FrameLayout(context);
        mThumbImageViewLayout.setOnClickListener(v -> {
            if (mThumbPlay) clickStartIcon();
        });
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleTextView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        titleParams.leftMargin = dp(48);
        addView(mTitleTextView, titleParams);
        mBackButton = button(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        mFullscreenButton = button(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        ImageView start = button(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        start.setOnClickListener(v -> clickStartIcon());
        mStartButton = start;
    }

    private ImageView button(Context context, int icon, int gravity) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        view.setScaleType(ImageView.ScaleType.CENTER);
        addView(view, new LayoutParams(dp(48), dp(48), gravity));
        return view;
    }

    /** Layout inflated into the view before the built-in controls; 0 for none. */
    public int getLayoutId() {
        // Returns 0 in this stub, unlike the library's standard player, which returns its own
        // layout resource; here init builds the controls in code instead.
        return 0;
    }

    /** Keeps the URL and title and goes back to the normal (not started) state. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PREPAREING) {
            release();
        }
        mUrl = url;
        // Only stored in this stub; nothing is downloaded or cached, unlike the library, which
        // caches the stream while playing when this is true.
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setLooping(boolean looping) {
        // Only stored in this stub; nothing restarts playback, unlike the library player, which
        // replays the video on completion when looping is on.
        mLooping = looping;
    }

    /** The cover shown while not playing; replaces any previous one. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        if (view != null) {
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** When true, a tap on the cover starts playing like the start button. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    /** Full-screen window of the real player; this stand-in opens none (see top), so it returns null. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return null;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** Starts playing the URL given to setUp (state error when there is none); any other playing view is reset. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // No decoder: the source counts as prepared at once.
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Back to the normal state with the cover shown; the URL is kept. */
    public void onVideoReset() {
        if (GSYVideoManager.instance().getCurrentPlayer() == this) GSYVideoManager.instance().setCurrentPlayer(null);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        onVideoReset();
    }

    /** Start button: start when not started, pause when playing, resume when paused. */
    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().setCurrentPlayer(this);
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else {
            startPlayLogic();
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean showCover = state != CURRENT_STATE_PREPAREING && state != CURRENT_STATE_PLAYING && state != CURRENT_STATE_PAUSE;
        mThumbImageViewLayout.setVisibility(showCover ? VISIBLE : INVISIBLE);
        updateStartImage();
    }

    /** Start button icon for the current state: pause while playing, play otherwise. */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private int dp(float v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
