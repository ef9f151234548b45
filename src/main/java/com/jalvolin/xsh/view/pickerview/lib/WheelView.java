/*
 * Custom picker view whose whole scroll state is one float, position, counted in rows. Touch
 * handling changes position directly while dragging, and on release smoothScrollTo animates it to
 * a whole row; when that animation ends without being cancelled, settle snaps it into range and
 * reports the row if it differs from lastReported. onDraw turns position into row offsets from the
 * centre, fading and shrinking rows away from it. setCurrentItem and setAdapter move position
 * without a report and update lastReported, so the next settle compares against that row.
 */
package com.jalvolin.xsh.view.pickerview.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.jalvolin.xsh.view.pickerview.adapter.WheelAdapter;

/**
 * Vertical picker wheel: the adapter's items in a column of VISIBLE_ITEMS rows, the middle row
 * (between two divider lines) being the selected one. Dragging scrolls the column, a fling keeps it
 * going, and on release it settles on the nearest row, which is then reported to the
 * OnItemSelectedListener. Tapping a row scrolls it to the middle. Cyclic wheels wrap around.
 */
public class WheelView extends View {

    /** Told the index of the row the wheel settles on after the user scrolled it. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ITEMS = 7;
    private static final float ROW_SPACING = 1.8f;     // row height as a multiple of the text size

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final int centerColor = 0xFF333333;
    private final int outerColor = 0xFFAAAAAA;
    /**
     * Movement below this many pixels still counts as a tap, not a drag.
     */
    private final int touchSlop;
    private final int minFlingVelocity;

    private WheelAdapter<?> adapter;
    private boolean cyclic = true;
    private String label;
    private OnItemSelectedListener onItemSelectedListener;

    /** Scroll position in rows: the row at the middle is round(position). */
    private float position;
    /**
     * Last index given to the listener or set by code; the initial -1 matches no index.
     */
    private int lastReported = -1;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    /**
     * True once the finger moved past touchSlop since ACTION_DOWN; decides between fling and tap
     * on release.
     */
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Base text size, 16sp in pixels; row height, width and label size all derive from it.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize * 0.85f);
        labelPaint.setColor(centerColor);
        dividerPaint.setColor(0xFFE5E5E5);
        // Divider at least 1 px thick, one dp on denser screens.
        dividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's items; the selected row is kept, moved inside the new range if needed. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopAnimation();
        // Rounding then clamping: at row 12 with a new 10-item adapter on a non-cyclic wheel,
        // position becomes 9.
        position = clampRow(Math.round(position));
        // Marks the row as already reported, so changing adapters does not call the listener.
        lastReported = getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Turning cyclic off pulls a wrapped position back into 0..n-1, e.g. -3 becomes 0.
        position = clampRow(position);
        invalidate();
    }

    /** Unit text drawn after the selected row, e.g. "cm". */
    public void setLabelSec(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Moves to the row at once, without telling the listener. */
    public void setCurrentItem(int index) {
        stopAnimation();
        position = clampRow(index);
        lastReported = getCurrentItem();
        invalidate();
    }

    /** Index of the selected row; 0 when the wheel has no items. */
    public int getCurrentItem() {
        int n = count();
        if (n == 0) {
            return 0;
        }
        int row = Math.round(position);
        // Example: on a cyclic wheel of 10 items, position -1.4 rounds to -1 and wraps to 9; a
        // non-cyclic wheel clamps it to 0.
        return cyclic ? ((row % n) + n) % n : Math.max(0, Math.min(n - 1, row));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float clampRow(float row) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        // Cyclic wheels leave position unbounded; only getCurrentItem, onDraw and settle wrap it
        // to an index.
        return cyclic ? row : Math.max(0, Math.min(n - 1, row));
    }

    private float rowHeight() {
        return textSize * ROW_SPACING;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        // Only the first 200 items count toward the width.
        for (int i = 0, n = count(); i < n && i < 200; i++) {
            widest = Math.max(widest, textPaint.measureText(textAt(i)));
        }
        if (label != null) {
            // Label space is added on both sides so the item text stays centred with the label to
            // its right.
            widest += 2 * (labelPaint.measureText(label) + textSize / 2);
        }
        // Adds one text size of margin on each side.
        int wantedWidth = (int) (widest + textSize * 2) + getPaddingLeft() + getPaddingRight();
        // Height fits VISIBLE_ITEMS rows: 7 rows of 1.8 times the text size.
        int wantedHeight = (int) (rowHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowH = rowHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // The dividers sit half a row above and below the centre, framing the selected row, and
        // are drawn even with no items.
        canvas.drawLine(0, centerY - rowH / 2, getWidth(), centerY - rowH / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowH / 2, getWidth(), centerY + rowH / 2, dividerPaint);
        int n = count();
        if (n == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // One extra row beyond each end lets partly visible rows scroll in: at position 4.3, rows
        // 0 to 9 are drawn.
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        for (int row = first; row <= last; row++) {
            int index = row;
            if (cyclic) {
                index = ((row % n) + n) % n;
            } else if (row < 0 || row >= n) {
                continue;
            }
            float distance = row - position;                  // in rows, negative above the middle
            float y = centerY + distance * rowH;
            float d = Math.abs(distance);
            // Example one row from the centre: outer colour, 92% size and alpha 204; the floors
            // 0.7 and 0.3 are reached at 3.75 and 3.5 rows.
            textPaint.setColor(d < 0.5f ? centerColor : outerColor);
            textPaint.setTextSize(textSize * Math.max(0.7f, 1f - 0.08f * d));
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - 0.2f * d)));
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(textAt(index), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        // Restores the base size changed in the loop, so the label is placed against the unscaled
        // selected text.
        textPaint.setTextSize(textSize);
        if (label != null) {
            String selected = textAt(getCurrentItem());
            // The label starts a quarter text size past the right edge of the centred selected
            // text.
            float x = centerX + textPaint.measureText(selected) / 2 + textSize / 4;
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty or disabled wheel leaves the touch to the parent.
        if (count() == 0 || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                dragging = false;
                // Keeps parents such as scroll views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // lastY holds the previous event, so each move adds only its own delta; a
                    // finger moving down one row height lowers position by 1, showing earlier
                    // rows.
                    position = clampRow(position - (y - lastY) / rowHeight());
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                float target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vy = velocityTracker.getYVelocity();
                    // a fling carries on for about a third of a second's worth of its speed
                    float extra = Math.abs(vy) > minFlingVelocity ? -vy * 0.3f / rowHeight() : 0;
                    // Example: vy = -2000 px/s with 50 px rows gives extra = 2000 * 0.3 / 50 = 12
                    // rows further on before rounding.
                    target = Math.round(position + extra);
                } else {
                    // a tap on a row brings that row to the middle
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap 2.2 rows below the centre adds round(2.2) = 2 rows, bringing the
                    // tapped row to the middle.
                    target = Math.round(position) + Math.round((event.getY() - centerY) / rowHeight());
                }
                recycleTracker();
                // clampRow keeps non-cyclic targets within 0..n-1 before the animation starts.
                smoothScrollTo(clampRow(target));
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                // A cancelled gesture settles on the nearest row without a fling.
                smoothScrollTo(clampRow(Math.round(position)));
                return true;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    private void smoothScrollTo(float target) {
        stopAnimation();
        float from = position;
        // Duration grows with distance, 150 ms plus 60 ms per row capped at 800 ms, so 3 rows take
        // 330 ms.
        long duration = (long) Math.min(800, 150 + 60 * Math.abs(target - from));
        animator = ValueAnimator.ofFloat(from, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so this flag keeps a stopped animation from
            // settling or reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) {
                    // Sets the exact target before settle rounds and wraps it.
                    position = target;
                    settle();
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Rests on a whole row (wrapped into range on a cyclic wheel) and reports a changed row. */
    private void settle() {
        int index = getCurrentItem();
        // Writing the wrapped index back keeps a cyclic position near 0..n-1: position 23 on a
        // 10-item wheel becomes 3.
        position = index;
        invalidate();
        // Settling on the same row as before, e.g. after a tap on the centre row, reports nothing.
        if (index != lastReported) {
            lastReported = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }
}
