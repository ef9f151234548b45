/*
 * ItemTouchHelper callback that allows only sideways swipes of the top card and turns swipe
 * progress into visual feedback. onChildDraw tilts the card and scales and shifts the lower
 * children using CardLayoutManager2's constants and translateGap, so both classes must agree on
 * levels. onSwiped removes the entry from the shared dataList and calls notifyDataSetChanged,
 * after which CardLayoutManager2 rebuilds the stack with the next card on top.
 */
package com.jalvolin.xsh.view.cardswipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipe handling of the card stack laid out by CardLayoutManager2: the top card can be swiped left
 * or right while swipeEnabled is on; it tilts as it moves and the cards below grow into place. A
 * finished swipe (or a direct onSwiped call for a like/dislike button) removes the card's entry
 * from dataList, refreshes the adapter and reports to swipeListener.
 */
public class CardItemTouchHelperCallback2<T> extends ItemTouchHelper.Callback {
    /**
     * SWIPING_LEFT and SWIPING_RIGHT equal SWIPED_LEFT and SWIPED_RIGHT, so one direction check
     * works for both callbacks.
     */
    public static final int SWIPING_NONE = 0;
    public static final int SWIPING_LEFT = 1;
    public static final int SWIPING_RIGHT = 4;
    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 4;
    /**
     * Tilt in degrees reached once the card has moved the full swipe threshold.
     */
    private static final float MAX_ROTATION = 15f;

    public OnSwipeListener<T> swipeListener;
    /**
     * Read on every gesture by getMovementFlags; CardLayoutManager2 has its own separate
     * swipeEnabled field.
     */
    public boolean swipeEnabled = true;

    private final RecyclerView.Adapter<?> adapter;
    private final List<T> dataList;

    /** dataList is the list the adapter shows, top card first. */
    public CardItemTouchHelperCallback2(@NonNull RecyclerView.Adapter<?> adapter, @NonNull List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only layout position 0, the top card, gets swipe flags; drag flags are always 0, so
        // cards cannot be reordered.
        boolean top = viewHolder.getLayoutPosition() == 0;
        int swipeFlags = swipeEnabled && top ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /** direction is ItemTouchHelper.LEFT or RIGHT. */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Drops the touch listener CardLayoutManager2 put on the top card, so the leaving view no
        // longer starts swipes.
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        // An out-of-range position, such as -1 for a holder no longer laid out, leaves the list
        // untouched and reports nothing.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T item = dataList.remove(position);
        // A full refresh makes CardLayoutManager2 lay the stack out again, so the next item
        // becomes the top card with its touch listener.
        adapter.notifyDataSetChanged();
        if (swipeListener != null) {
            // ItemTouchHelper.LEFT maps to SWIPED_LEFT and any other direction to SWIPED_RIGHT.
            swipeListener.onSwiped(viewHolder, item, direction == ItemTouchHelper.LEFT ? SWIPED_LEFT : SWIPED_RIGHT, position);
            // onSwipedClear follows onSwiped only when this removal emptied the list.
            if (dataList.isEmpty()) {
                swipeListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        // The threshold is in pixels: with the default 0.5 threshold on a 1000 px list, dX = -250
        // gives ratio -0.5 and a -7.5 degree tilt; past 500 px the ratio stays at -1 or 1.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold <= 0 ? 0 : Math.max(-1f, Math.min(1f, dX / threshold));
        itemView.setRotation(ratio * MAX_ROTATION);
        // the cards below move one level up as the top card goes
        float gap = recyclerView.getLayoutManager() instanceof CardLayoutManager2
                ? ((CardLayoutManager2) recyclerView.getLayoutManager()).translateGap : 0;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            // Children are added bottom first, so the last child is level 0, the top card, and
            // earlier ones sit deeper.
            int level = childCount - 1 - i;
            if (child == itemView || level == 0) {
                continue;
            }
            // Example with ratio 0.5: the level-1 card scales to 1 - 0.1 + 0.05 = 0.95 and sits
            // half a gap down; level 3, the hidden extra card, keeps level 2's scale 0.8 because
            // its progress is 0.
            int shown = Math.min(level, CardLayoutManager2.SHOW_COUNT - 1);
            float progress = level < CardLayoutManager2.SHOW_COUNT ? Math.abs(ratio) : 0;
            float scale = 1 - shown * CardLayoutManager2.SCALE_GAP + progress * CardLayoutManager2.SCALE_GAP;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY((shown - progress) * gap);
        }
        if (swipeListener != null) {
            // The direction follows the sign of the clamped ratio, so zero offset reports
            // SWIPING_NONE.
            int direction = ratio < 0 ? SWIPING_LEFT : ratio > 0 ? SWIPING_RIGHT : SWIPING_NONE;
            swipeListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the tilt from onChildDraw; scale and translation are set again whenever
        // CardLayoutManager2 lays the stack out.
        viewHolder.itemView.setRotation(0f);
    }
}
