// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): a header or footer drawn by the layout.
package io.rong.imkit.widget.refresh.api;

import android.view.View;

import androidx.annotation.NonNull;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public interface RefreshComponent {
    @NonNull
    View getView();

    void setPrimaryColors(int... colors);

    /** Pulled: percent of the trigger distance (1 = will trigger on release). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refresh / load started. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refresh / load finished; returns the delay (ms) the component wants before it is hidden. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
