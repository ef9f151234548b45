// Stand-in for the SmartRefreshLayout copy bundled in RongCloud IMKit 5.x (io.rong.imkit.widget.refresh; not
// served by any registry): a FrameLayout holding its content child, with a header shown at the top while
// refreshing and a footer at the bottom while loading more. Refresh / load-more start from autoRefresh() /
// autoLoadMore(), from a pull gesture (down at the top of the content, up at its end, past 60dp), and - for a
// RecyclerView content with auto load-more on - when the list is scrolled to its end. Listeners run at once; the
// finish* calls end the state at once (finish*(int delayed) after the delay). Load-more is off until a load-more
// listener is set, unless setEnableLoadMore was called (then that value holds), as in the library.
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.utils.RongViewUtils;
import io.rong.imkit.widget.refresh.api.RefreshComponent;
import io.rong.imkit.widget.refresh.api.RefreshFooter;
import io.rong.imkit.widget.refresh.api.RefreshHeader;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.listener.DefaultRefreshFooterCreator;
import io.rong.imkit.widget.refresh.listener.DefaultRefreshHeaderCreator;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshLoadMoreListener;
import io.rong.imkit.widget.refresh.simple.SimpleComponent;
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mContent;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mNoMoreData = false;
    protected RefreshState mState = RefreshState.None;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private float mDownY;
    private int mDragDir;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadMore && !rv.canScrollVertically(1)) autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ------------------------------------------------------------------ children

    private boolean isComponentView(View v) {
        return (mRefreshHeader != null && v == mRefreshHeader.getView()) || (mRefreshFooter != null && v == mRefreshFooter.getView());
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !isComponentView(child) && !(child instanceof RefreshComponent)) setContent(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            if (mContent instanceof RecyclerView) ((RecyclerView) mContent).removeOnScrollListener(mScrollListener);
            mContent = null;
        }
    }

    private void setContent(View content) {
        mContent = content;
        if (content instanceof RecyclerView) ((RecyclerView) content).addOnScrollListener(mScrollListener);
    }

    public View getContentView() { return mContent; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
        ensureFooter();
    }

    private void ensureHeader() {
        if (mRefreshHeader == null) {
            RefreshHeader h = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new RongRefreshHeader(getContext());
            install(h, true);
        }
    }

    private void ensureFooter() {
        if (mRefreshFooter == null) {
            RefreshFooter f = sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new DefaultFooter(getContext());
            install(f, false);
        }
    }

    private void install(RefreshComponent component, boolean header) {
        RefreshComponent old = header ? mRefreshHeader : mRefreshFooter;
        if (old != null && old.getView().getParent() == this) removeView(old.getView());
        if (header) mRefreshHeader = (RefreshHeader) component;
        else {
            mRefreshFooter = (RefreshFooter) component;
            mRefreshFooter.setNoMoreData(mNoMoreData);
        }
        View v = component.getView();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        v.setVisibility(GONE);
        addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                header ? Gravity.TOP : Gravity.BOTTOM));
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        install(header, true);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        install(footer, false);
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() { return mRefreshHeader; }

    @Override
    public RefreshFooter getRefreshFooter() { return mRefreshFooter; }

    @NonNull
    @Override
    public ViewGroup getLayout() { return this; }

    // ------------------------------------------------------------------ settings

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public boolean isEnableRefresh() { return mEnableRefresh; }

    public boolean isEnableLoadMore() { return mEnableLoadMore; }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    // ------------------------------------------------------------------ state

    @Override
    public RefreshState getState() { return mState; }

    @Override
    public boolean isRefreshing() { return mState == RefreshState.Refreshing; }

    @Override
    public boolean isLoading() { return mState == RefreshState.Loading; }

    @Override
    public boolean isNoMoreData() { return mNoMoreData; }

    protected void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    private int componentHeight(RefreshComponent c) {
        int h = c.getView().getHeight();
        return h > 0 ? h : RongViewUtils.dp(getContext(), 60);
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || (mState != RefreshState.None && !mState.isHeader()) || mState == RefreshState.Refreshing) return false;
        ensureHeader();
        mRefreshHeader.getView().setVisibility(VISIBLE);
        setState(RefreshState.Refreshing);
        int h = componentHeight(mRefreshHeader);
        mRefreshHeader.onStartAnimator(this, h, h * 2);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || (mState != RefreshState.None && !mState.isFooter()) || mState == RefreshState.Loading) return false;
        ensureFooter();
        mRefreshFooter.getView().setVisibility(VISIBLE);
        setState(RefreshState.Loading);
        int h = componentHeight(mRefreshFooter);
        mRefreshFooter.onStartAnimator(this, h, h * 2);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() { return finishRefresh(true); }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        if (delayed > 0) postDelayed(() -> finishRefresh(true), delayed);
        else finishRefresh(true);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) return this;
        int delay = mRefreshHeader.onFinish(this, success);
        setState(RefreshState.RefreshFinish);
        Runnable end = () -> {
            if (mState == RefreshState.RefreshFinish) {
                mRefreshHeader.getView().setVisibility(GONE);
                setState(RefreshState.None);
            }
        };
        if (delay > 0) postDelayed(end, delay);
        else end.run();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() { return finishLoadMore(true); }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        if (delayed > 0) postDelayed(() -> finishLoadMore(true), delayed);
        else finishLoadMore(true);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mState != RefreshState.Loading) return this;
        int delay = mRefreshFooter.onFinish(this, success);
        setState(RefreshState.LoadFinish);
        Runnable end = () -> {
            if (mState == RefreshState.LoadFinish) {
                mRefreshFooter.getView().setVisibility(GONE);
                setState(RefreshState.None);
            }
        };
        if (delay > 0) postDelayed(end, delay);
        else end.run();
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(noMoreData);
        if (noMoreData && mState == RefreshState.Loading) finishLoadMore(true);
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() { return setNoMoreData(false); }

    // ------------------------------------------------------------------ pull gesture

    private boolean canPullDown() {
        return mEnableRefresh && mState == RefreshState.None && (mContent == null || !mContent.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None && (mContent == null || !mContent.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canPullDown()) mDragDir = 1;
                else if (dy < -mTouchSlop && canPullUp()) mDragDir = -1;
                if (mDragDir != 0) return true;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDir = 0;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                dy = ev.getY() - mDownY;
                if (mDragDir == 0) {
                    if (dy > mTouchSlop && canPullDown()) mDragDir = 1;
                    else if (dy < -mTouchSlop && canPullUp()) mDragDir = -1;
                }
                if (mDragDir != 0) drag(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * While dragging, only the header or footer is shown and told through onMoving; the content
     * view is never moved. The SmartRefreshLayout library instead translates the content along
     * with the header or footer by the drag distance.
     */
    private void drag(float dy) {
        int threshold = RongViewUtils.dp(getContext(), 60);
        float percent = Math.abs(dy) / threshold;
        if (mDragDir > 0) {
            ensureHeader();
            mRefreshHeader.getView().setVisibility(VISIBLE);
            setState(percent >= 1f ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            mRefreshHeader.onMoving(true, percent, (int) dy, threshold, threshold * 2);
        } else {
            ensureFooter();
            mRefreshFooter.getView().setVisibility(VISIBLE);
            setState(percent >= 1f ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            mRefreshFooter.onMoving(true, percent, (int) -dy, threshold, threshold * 2);
        }
    }

    private void release() {
        int dir = mDragDir;
        mDragDir = 0;
        if (dir > 0) {
            if (mState == RefreshState.ReleaseToRefresh) {
                setState(RefreshState.RefreshReleased);
                mRefreshHeader.onReleased(this, componentHeight(mRefreshHeader), componentHeight(mRefreshHeader) * 2);
                autoRefresh();
            } else if (mState == RefreshState.PullDownToRefresh) {
                setState(RefreshState.PullDownCanceled);
                // A cancelled pull hides the header and returns to None in the same step. The
                // library instead animates the header back closed and reaches None only when that
                // animation ends.
                mRefreshHeader.getView().setVisibility(GONE);
                setState(RefreshState.None);
            }
        } else if (dir < 0) {
            if (mState == RefreshState.ReleaseToLoad) {
                setState(RefreshState.LoadReleased);
                mRefreshFooter.onReleased(this, componentHeight(mRefreshFooter), componentHeight(mRefreshFooter) * 2);
                autoLoadMore();
            } else if (mState == RefreshState.PullUpToLoad) {
                setState(RefreshState.PullUpCanceled);
                // A cancelled pull-up hides the footer and returns to None at once, with no
                // closing animation as in the library.
                mRefreshFooter.getView().setVisibility(GONE);
                setState(RefreshState.None);
            }
        }
    }

    /** Footer used when none is set and no default creator is registered. */
    public static class DefaultFooter extends SimpleComponent implements RefreshFooter {
        private final TextView mText;
        private boolean mNoMore;

        public DefaultFooter(Context context) {
            super(context, null, 0);
            mText = new TextView(context);
            mText.setTextColor(Color.GRAY);
            mText.setGravity(Gravity.CENTER);
            int pad = RongViewUtils.dp(context, 12);
            mText.setPadding(pad, pad, pad, pad);
            mText.setText("正在加载...");
            addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            mNoMore = noMoreData;
            mText.setText(noMoreData ? "没有更多数据了" : "正在加载...");
            return true;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            super.onStateChanged(layout, oldState, newState);
            if (mNoMore) return;
            if (newState == RefreshState.PullUpToLoad) mText.setText("上拉加载更多");
            else if (newState == RefreshState.ReleaseToLoad) mText.setText("释放立即加载");
            else if (newState == RefreshState.Loading) mText.setText("正在加载...");
        }
    }
}
