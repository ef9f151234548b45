// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry): loadmore.SimpleLoadMoreView,
// the adapter's default load-more row. The library's own layout resource is not available, so the row
// (progress + "loading" text, "failed" text, "no more" text) is built in code by build(parent).
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleLoadMoreView extends LoadMoreView {
    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    /** Builds the row: three stacked children, one visible at a time. */
    public View build(ViewGroup parent) {
        Context c = parent.getContext();
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, c.getResources().getDisplayMetrics());
        FrameLayout root = new FrameLayout(c);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        LinearLayout loading = new LinearLayout(c);
        loading.setId(loadingId);
        loading.setGravity(Gravity.CENTER);
        ProgressBar bar = new ProgressBar(c);
        loading.addView(bar, new LinearLayout.LayoutParams(h / 2, h / 2));
        loading.addView(text(c, "正在加载中..."));
        TextView fail = text(c, "加载失败，请点我重试");
        fail.setId(failId);
        TextView end = text(c, "没有更多数据");
        end.setId(endId);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(loading, lp);
        root.addView(fail, new FrameLayout.LayoutParams(lp));
        root.addView(end, new FrameLayout.LayoutParams(lp));
        return root;
    }

    private static TextView text(Context c, String s) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return t;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 in this stub, unlike the library's SimpleLoadMoreView, which returns its own
        // layout resource; here the row comes from build(parent) instead.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
