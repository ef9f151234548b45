/*
 * Layout manager that stacks the adapter's first items at one spot, deeper cards smaller and
 * lower. The constructor registers a watching touch listener for locked swipes, and
 * onLayoutChildren rebuilds the whole stack on every layout, attaching to the top card a touch
 * listener that hands it to the ItemTouchHelper. CardItemTouchHelperCallback2 reads SHOW_COUNT,
 * SCALE_GAP and translateGap to animate the same levels during a swipe.
 */
package com.jalvolin.xsh.view.cardswipe;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the adapter's items out as a stack of cards: item 0 on top, the next SHOW_COUNT - 1 below it,
 * each one a bit smaller and lower, and one more hidden behind the last so it can move up during a
 * swipe. Pressing the top card hands it to the ItemTouchHelper for swiping. With swipeEnabled off,
 * a sideways drag on the stack asks the onSwipedToVip listener instead.
 */
public class CardLayoutManager2 extends RecyclerView.LayoutManager {

    /** Told when the user tries to swipe while swiping is locked. */
    public interface onSwipedToVip {
        void showVipPrompt();
    }

    /**
     * Cards visible in the stack; onLayoutChildren adds one more at the deepest level so it can
     * move up during a swipe.
     */
    public static final int SHOW_COUNT = 3;
    /**
     * Scale step per level: levels 0, 1 and 2 get scales 1, 0.9 and 0.8.
     */
    public static final float SCALE_GAP = 0.1f;
    /**
     * Vertical offset per level in dp; translateGap holds the same step in pixels.
     */
    public static final float TRANSLATE_DP = 14f;

    public boolean swipeEnabled = true;

    private final RecyclerView recyclerView;
    private final ItemTouchHelper touchHelper;
    private final onSwipedToVip vipListener;
    /**
     * Package-visible so CardItemTouchHelperCallback2 moves the lower cards by the same step.
     */
    final float translateGap;

    public CardLayoutManager2(RecyclerView recyclerView, ItemTouchHelper touchHelper, onSwipedToVip vipListener) {
        this.recyclerView = recyclerView;
        this.touchHelper = touchHelper;
        this.vipListener = vipListener;
        this.translateGap = TRANSLATE_DP * recyclerView.getResources().getDisplayMetrics().density;
        // Touch slop keeps small jitters from counting as a sideways drag.
        final int slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private float downX;
            private float downY;
            private boolean asked;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                    // Reset on every new gesture, so the prompt appears at most once per gesture.
                    asked = false;
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !swipeEnabled && !asked
                        && getItemCount() > 0 && vipListener != null) {
                    float dx = Math.abs(e.getX() - downX);
                    // Sideways must beat vertical: with a slop under 40 px, a move of 40 px
                    // sideways and 10 px down asks, while 10 px sideways and 40 px down does not.
                    if (dx > slop && dx > Math.abs(e.getY() - downY)) {
                        asked = true;
                        vipListener.showVipPrompt();
                    }
                }
                return false;                       // only watches: taps still reach the card
            }
        });
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout rebuilds the stack from scratch, resetting transforms left by a swipe.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // bottom first, so the top card is the last child and drawn (and touched) first
        for (int position = Math.min(count, SHOW_COUNT + 1) - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            // Each card is centred in the RecyclerView at its measured size; levels differ only in
            // scale and translation.
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            // Position 3 shares level 2 with position 2, so it stays hidden exactly behind it
            // until a swipe lifts it.
            int level = Math.min(position, SHOW_COUNT - 1);
            view.setTranslationX(0);
            view.setRotation(0);
            view.setScaleX(1 - level * SCALE_GAP);
            view.setScaleY(1 - level * SCALE_GAP);
            view.setTranslationY(level * translateGap);
            if (position == 0) {
                // Starting the swipe on ACTION_DOWN lets a sideways drag move the card at once;
                // returning false still passes the event to the card, so clicks keep working.
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && swipeEnabled) {
                        touchHelper.startSwipe(recyclerView.getChildViewHolder(v));
                    }
                    return false;
                });
            } else {
                // Views are recycled across positions, so lower cards must lose a listener set in
                // an earlier layout.
                view.setOnTouchListener(null);
            }
        }
    }
}
