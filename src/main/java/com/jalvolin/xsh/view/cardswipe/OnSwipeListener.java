package com.jalvolin.xsh.view.cardswipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card stack events from CardItemTouchHelperCallback2. Directions are its SWIPING_* / SWIPED_*
 * values (left 1, right 4).
 */
public interface OnSwipeListener<T> {

    /** While the top card is dragged: ratio runs from -1 (far left) to 1 (far right). */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /** The top card left the stack; item is the removed data entry, position its former index. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction, int position);

    /** The last card was swiped away. */
    void onSwipedClear();
}
