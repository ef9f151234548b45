/*
 * Retries loading the fragment's activity list when the error view is clicked, by calling
 * loadActivities with true.
 */
package app.home.callbacks;

import android.view.View;

import com.jalvolin.xsh.home.HomeActiveFragment;

/**
 * 活动 主页 列表 点击空布局-刷新
 * @ref HomeActiveFragment
 */
public final class ActiveEmptyRetryClickListener implements View.OnClickListener {
    public final HomeActiveFragment activity;

    public ActiveEmptyRetryClickListener(HomeActiveFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadActivities(true);
    }
}
