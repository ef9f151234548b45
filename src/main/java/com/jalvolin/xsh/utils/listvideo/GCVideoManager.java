/*
 * Starts a list video once its player is fully on screen, and can stop the player started before
 * it. attach records the player view id, the row tag and the RecyclerView, then registers a scroll
 * listener. That listener runs autoPlayVisible on the first onScrolled call and on every return to
 * the idle scroll state. currentView carries the last started player between scans, and is reset
 * and cleared when scrolling settles with it no longer fully visible. release forgets currentView
 * and unregisters the listener, so it belongs after attach.
 */
package com.jalvolin.xsh.utils.listvideo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvolin.xsh.view.GCVideoView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.Objects;

public class GCVideoManager {
    /**
     * Player most recently started by autoPlayVisible; null before the first start and after a
     * reset or release.
     */
    public GCVideoView currentView;
    public int playerViewId;
    public RecyclerView recyclerView;
    public String videoTag;
    public boolean autoPlayPending;
    public RecyclerView.OnScrollListener scrollListener;

    public GCVideoManager() {
    }

    /**
     * Only rows whose root tag equals manager.videoTag and whose player view is fully visible get
     * started. A null manager throws before the try block. Inside it, a layout manager that is not
     * a LinearLayoutManager, a null videoTag or a non-String row tag ends the whole scan with a
     * printed stack trace.
     */
    public static void autoPlayVisible(GCVideoManager manager, RecyclerView recyclerView) {
        Objects.requireNonNull(manager);
        // 遍历列表中可见的条目，通过tag判断类型，完全可见的视频开始播放

        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            // Walks every partly visible position with both ends included; positions with no
            // laid-out view are skipped.
            for (int index = firstVisibleItemPosition; index <= lastVisibleItemPosition; index++) {
                View view = layoutManager.findViewByPosition(index);

                if (view == null) {
                    continue;
                }

                GCVideoView playerView = view.findViewById(manager.playerViewId);
                String tag = (String) view.getTag();

                if (playerView != null &&
                        manager.isFullyVisible(playerView, index) &&
                        manager.videoTag.equals(tag)) {

                    // The previous player is stopped only while the shared player reports a play
                    // position of 0 or more: released if playing, otherwise reset.
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        GCVideoView currentViewItem = manager.currentView;
                        // 当前不是同一个播放  停止上一个正在播放的view
                        if (currentViewItem != null && currentViewItem != playerView) {
                            if (currentViewItem.isPlayingState()) {
                                currentViewItem.release();
                            } else {
                                currentViewItem.onVideoReset();
                            }
                        }
                    }
                    // A player that is already playing is left alone, so repeated idle events over
                    // the same row do not restart it; when several rows qualify, each later one
                    // replaces the earlier as currentView.
                    if (!playerView.isPlayingState()
                    ) {
                        playerView.getStartButton().performClick();
                        manager.currentView = playerView;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks vertical visibility only: getLocalVisibleRect gives the on-screen part in the view's
     * own coordinates. A 300 px tall view with its top 100 px scrolled off yields top 100 and
     * bottom 300, so the result is false. Hidden views, views wholly off screen and any exception
     * also give false.
     */
    public boolean isFullyVisible(View view, int position) {
        try {
            // 隐藏或不可见
            if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                return false;
            }
            Rect currentViewRect = new Rect();
            boolean partVisible = view.getLocalVisibleRect(currentViewRect);
            if (partVisible) {
                int height = view.getHeight();
                if (currentViewRect.top == 0 &&
                        currentViewRect.bottom == view.getHeight()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                int height = view.getHeight();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Forgets the tracked player without stopping or resetting it, then removes the listener added
     * by attach.
     */
    public void release() {
        currentView = null;
        if (scrollListener != null && recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * autoPlayPending lets the first onScrolled call start a video; RecyclerView also sends
     * onScrolled with zero deltas after a layout that changes the visible range, so this can fire
     * before any user scroll.
     */
    public void attach(RecyclerView scrollView, int playerViewId, String videoTag) {
        this.videoTag = videoTag;
        this.playerViewId = playerViewId;
        this.recyclerView = scrollView;
        autoPlayPending = true;
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisible(GCVideoManager.this, recyclerView);
                    if (currentView != null) {
                        // Runs after the scan, so a player just started there passes; a tracked
                        // player left partly out of view is reset and forgotten.
                        boolean fullyVisible = isFullyVisible(currentView, 0);
                        if (!fullyVisible) {
                            currentView.onVideoReset();
                            currentView = null;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (autoPlayPending) {
                    // 首次滚动时自动播放
                    autoPlayVisible(GCVideoManager.this, recyclerView);
                    autoPlayPending = false;
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }
}
