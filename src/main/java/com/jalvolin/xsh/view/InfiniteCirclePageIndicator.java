/*
 * Draws the page dots itself and follows a ViewPager as its page listener. setup stores the page
 * count and window size and selects the start page; select folds any position into 0..count-1 and
 * moves windowStart so the current dot is inside the window. onMeasure sizes the view for the
 * visible dots only, and onDraw draws that window centred, shrinking edge dots that hide more
 * pages. A listener set with setIndicatorPageSelect hears each settled page after the dots are
 * updated.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, the dot of the current page highlighted. At most visibleCount
 * dots are drawn: with more pages the row is a window that slides along with the pager, and a
 * dot at an edge of the window that has more pages behind it is drawn smaller. Added to the pager
 * with addOnPageChangeListener; the start page is given through setup.
 */
public class InfiniteCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /** Told the position of every page the pager settles on. */
    public interface IndicatorPageSelect {
        void onPageSelected(int position);
    }

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and spacing are fixed in the constructor from the screen density.
     */
    private final float radius;
    private final float gap;

    private int count;
    /**
     * Never more than count once setup has run; onMeasure and onDraw use it as the number of dots.
     */
    private int visibleCount;
    private int current;
    /**
     * Index of the page shown by the leftmost drawn dot; kept within 0..count-visibleCount.
     */
    private int windowStart;
    private IndicatorPageSelect pageSelect;

    public InfiniteCirclePageIndicator(Context context) {
        this(context, null);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        normalPaint.setColor(0x80999999);
        selectedPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke is half a dp, but never thinner than one pixel on low-density screens.
        strokePaint.setStrokeWidth(Math.max(1, density / 2));
        strokePaint.setColor(0x80000000);           // rings the white dot, so it shows on light backgrounds too
    }

    /**
     * count pages, at most visibleCount dots shown (0 or less: all), current page selected.
     */
    public void setup(int count, int visibleCount, int current) {
        this.count = Math.max(0, count);
        // For example count 8 with visibleCount 5 shows 5 dots, with 20 shows 8, and with 0 shows
        // all 8.
        this.visibleCount = visibleCount <= 0 ? this.count : Math.min(visibleCount, this.count);
        // The window restarts at the left and select then moves it to the start page.
        this.windowStart = 0;
        select(current);
        // Width depends on visibleCount, so the view is measured again and not only redrawn.
        requestLayout();
    }

    /** Same as setup. */
    public void init(int count, int visibleCount, int current) {
        setup(count, visibleCount, current);
    }

    /** Same as setup. */
    public void initIndicator(int count, int visibleCount, int current) {
        setup(count, visibleCount, current);
    }

    /** Same as setup. */
    public void setCount(int count, int visibleCount, int current) {
        setup(count, visibleCount, current);
    }

    public void setIndicatorPageSelect(IndicatorPageSelect pageSelect) {
        this.pageSelect = pageSelect;
    }

    /** Marks the page (taken modulo the page count) and slides the window so its dot shows. */
    private void select(int position) {
        // Keeps the index in 0..count-1 for positions of a looping pager: with count 5, position
        // 12 gives 2 and -1 gives 4; with no pages it is 0.
        current = count == 0 ? 0 : ((position % count) + count) % count;
        if (current < windowStart) {
            windowStart = current;
        } else if (current >= windowStart + visibleCount) {
            // Slides just far enough that the current dot becomes the last one: visibleCount 3,
            // current 4 from windowStart 0 gives windowStart 2.
            windowStart = current - visibleCount + 1;
        }
        // Clamps the window so it never runs past the last page; with count 0 or every dot visible
        // it stays at 0.
        windowStart = Math.max(0, Math.min(windowStart, count - visibleCount));
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (pageSelect != null) {
            // The listener gets the pager's raw position, not the folded index the dots use.
            pageSelect.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = visibleCount;
        // Width for n dots and the gaps between them: 3 dots at density 1 need 3 * 6 + 2 * 6 = 30
        // px plus padding.
        int wanted = (int) Math.ceil(n * 2 * radius + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        // Leaves one gap above and one below the dot row.
        int wantedHeight = (int) Math.ceil(2 * radius + 2 * gap) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = visibleCount;
        if (n <= 1) {
            return;                              // a single page needs no indicator
        }
        float rowWidth = n * 2 * radius + (n - 1) * gap;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the row within the padded width; x starts at the centre of the first dot.
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + radius;
        // Dots sit on the vertical middle of the padded area.
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < n; i++) {
            int page = windowStart + i;
            // For example count 8, 5 dots, windowStart 2: the first dot (page 2) and the last
            // (page 6) are small, unless one of them is the current page, which always keeps full
            // size.
            boolean moreBehind = page != current && ((i == 0 && page > 0) || (i == n - 1 && page < count - 1));
            float r = moreBehind ? radius * 0.6f : radius;
            if (page == current) {
                canvas.drawCircle(x, y, r, selectedPaint);
                // The ring is drawn over the filled dot at the same radius.
                canvas.drawCircle(x, y, r, strokePaint);
            } else {
                canvas.drawCircle(x, y, r, normalPaint);
            }
            // Steps one dot diameter plus one gap to the next centre, whatever size the dot was
            // drawn at.
            x += 2 * radius + gap;
        }
    }
}
