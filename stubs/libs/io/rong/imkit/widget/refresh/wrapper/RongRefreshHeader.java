// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): the kit's header: a spinner and a line of
// text that follows the state ("下拉刷新" / "释放立即刷新" / "正在刷新..." / "刷新完成").
package io.rong.imkit.widget.refresh.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.rong.imkit.utils.RongViewUtils;
import io.rong.imkit.widget.refresh.api.RefreshHeader;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.simple.SimpleComponent;

public class RongRefreshHeader extends SimpleComponent implements RefreshHeader {
    protected final ProgressBar mProgress;
    protected final TextView mTitle;

    public RongRefreshHeader(Context context) {
        this(context, null);
    }

    public RongRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER);
        int pad = RongViewUtils.dp(context, 10);
        line.setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        int size = RongViewUtils.dp(context, 20);
        line.addView(mProgress, new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setPadding(pad, 0, 0, 0);
        mTitle.setText("下拉刷新");
        line.addView(mTitle);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(line, lp);
        mProgress.setVisibility(View.GONE);
    }

    public TextView getTitleView() { return mTitle; }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText(success ? "刷新完成" : "刷新失败");
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            case PullDownToRefresh: mTitle.setText("下拉刷新"); break;
            case ReleaseToRefresh: mTitle.setText("释放立即刷新"); break;
            case Refreshing: case RefreshReleased: mTitle.setText("正在刷新..."); break;
            default: break;
        }
    }
}
