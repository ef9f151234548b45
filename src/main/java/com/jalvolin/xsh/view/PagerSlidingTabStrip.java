/*
 * Builds one TextView per adapter page inside a horizontal LinearLayout and draws the indicator,
 * underline and dividers itself. setViewPager attaches the private PageListener and calls
 * notifyDataSetChanged, which rebuilds the tabs and styles them. During a drag the listener
 * records currentPosition and currentPositionOffset, scrolls the strip and redraws so onDraw can
 * blend the indicator between two tabs; onPageSelected moves selectedPosition, which alone decides
 * tab styling. Style setters store a value and either restyle the existing tabs or, for
 * shouldExpand, rebuild them.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Horizontally scrolling row of text tabs bound to a ViewPager: one tab per page, titled by the
 * adapter's getPageTitle. Tapping a tab selects its page; the indicator bar slides under the tabs as
 * the pager scrolls, and the selected tab gets its own colour, size and weight. Sizes are pixels.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The scroll view's only child; tab i is always child i, which onDraw and scrollToChild rely
     * on.
     */
    private final LinearLayout tabsContainer;
    /**
     * One instance for the strip's whole life so it can be removed from a pager that is replaced.
     */
    private final PageListener pageListener = new PageListener();
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int tabCount;
    /**
     * Left tab of the page being scrolled; with currentPositionOffset it places the indicator and
     * may differ from selectedPosition mid-drag.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * The page whose tab gets the selected colour, size and weight.
     */
    private int selectedPosition;

    private int indicatorColor = 0xFF333333;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int tabPadding;
    private int textSize;
    private int selectedTextSize;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;
    private boolean selectedTextBold;
    private boolean allCaps = true;
    private boolean shouldExpand;
    private Typeface tabTypeface;
    /**
     * BOLD by default, so tabs are bold even when unselected unless a caller changes it.
     */
    private int tabTypefaceStyle = Typeface.BOLD;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to the strip's width when the tabs are narrower, which expanded
        // tabs need to share that width.
        setFillViewport(true);
        // A ViewGroup skips its own onDraw by default; the indicator, underline and dividers are
        // drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        dividerWidth = dp(1);
        tabPadding = dp(24);
        textSize = sp(14);
        // Selected tabs are the same size as the others until setSelectedTextSize says otherwise.
        selectedTextSize = textSize;
        rectPaint.setStyle(Paint.Style.FILL);
        // Set once here; dividerWidth has no setter, so dividers keep this width.
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * Truncates to whole pixels: 3 dp at density 2.75 is 8.25, giving 8.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private int sp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    /** Binds to the pager, whose adapter must already be set; rebinding replaces the old pager. */
    public void setViewPager(ViewPager pager) {
        // The tabs are built from the adapter at once, so a pager without one is refused.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (this.pager != null) {
            // Otherwise the old pager would keep moving this strip's indicator.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's page titles. */
    public void notifyDataSetChanged() {
        // Tabs are always rebuilt from scratch, so any view added to the container from outside is
        // dropped.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab so every page still has one.
            addTab(i, title == null ? "" : title);
        }
        // Both indices start on the pager's page so the indicator and styling agree before any
        // scroll.
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        // Posted because tab positions are known only after the next layout.
        post(() -> scrollToChild(currentPosition, 0));
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        // A tap only changes the pager's page; the listener then moves the indicator and styles.
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Expanded tabs get width 0 and weight 1, so they share the width equally; otherwise each
        // tab is as wide as its text plus padding.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            // Padding is applied to every child; the styling below only to TextViews.
            v.setPadding(tabPadding, 0, tabPadding, 0);
            if (!(v instanceof TextView)) {
                continue;
            }
            TextView tab = (TextView) v;
            boolean selected = i == selectedPosition;
            tab.setAllCaps(allCaps);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
            tab.setTextColor(selected ? selectedTextColor : textColor);
            // The selected tab is bold only when selectedTextBold is set; every other case uses
            // tabTypefaceStyle.
            tab.setTypeface(tabTypeface, selected && selectedTextBold ? Typeface.BOLD : tabTypefaceStyle);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Protects against calls before the tabs exist or with a page index beyond them.
        if (tabCount == 0 || position >= tabCount) {
            return;
        }
        View child = tabsContainer.getChildAt(position);
        // keeps the tab under the indicator roughly centred
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        // Never scrolls left of 0; the scroll view itself clamps the right end.
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor and before any tabs exist, since currentPosition would name
        // no child.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Blends the edges linearly: offset 0.25 between a tab at 0..100 and the next at
            // 100..260 gives an indicator from 25 to 140.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // The indicator sits on the bottom edge of the strip.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        rectPaint.setColor(underlineColor);
        // Drawn after the indicator, so the underline covers the indicator's lowest pixels across
        // the whole tab row.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        dividerPaint.setColor(dividerColor);
        // One divider after each tab except the last.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Guards against a pager reporting a page that has no tab yet, before
            // notifyDataSetChanged catches up.
            if (position >= tabCount) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Scrolls by the same share of the tab's width as the pager has moved, so the strip
            // tracks the drag.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                // Snaps to the settled page once motion stops, dropping any partial offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // a tap jumps without scroll callbacks reaching the end offset, so the bar follows here
            currentPosition = position;
            currentPositionOffset = 0f;
            updateTabStyles();
            invalidate();
        }
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /**
     * Changes only the drawing; the tabs are not rebuilt.
     */
    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /**
     * Expansion lives in the tabs' layout params, so existing tabs must be rebuilt; before a pager
     * is set the value is only stored for later.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setAllCaps(boolean allCaps) {
        // This and the setters below restyle the current tabs at once, so they may be called
        // before or after setViewPager.
        this.allCaps = allCaps;
        updateTabStyles();
    }

    public void setTextSize(int px) {
        textSize = px;
        updateTabStyles();
    }

    public void setSelectedTextSize(int px) {
        selectedTextSize = px;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        tabTypeface = typeface;
        tabTypefaceStyle = style;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int px) {
        // Applied to every tab on the next restyle, which also runs here.
        tabPadding = px;
        updateTabStyles();
    }
}
