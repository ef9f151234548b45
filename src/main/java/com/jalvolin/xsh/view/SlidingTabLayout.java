/*
 * Preset PagerSlidingTabStrip: the constructor only calls the parent's setters, fixing equal-width
 * tabs, hidden dividers, plain unselected text and a minimum height.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Fixed tab bar of the contact list: the tabs share the width equally and the selected one is
 * dark and bold over a sliding indicator. Bound with setViewPager, as PagerSlidingTabStrip.
 */
public class SlidingTabLayout extends PagerSlidingTabStrip {

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // No pager is bound yet, so this only stores the flag used when tabs are built.
        setShouldExpand(true);
        setAllCaps(false);
        // A colour of 0 is fully transparent, so the dividers are drawn but never seen.
        setDividerColor(0);
        setTextColor(0xFF999999);
        setSelectedTextColor(0xFF333333);
        setSelectedTextBold(true);
        // Style 0 is Typeface.NORMAL, so only the selected tab is bold.
        setTypeface(null, 0);
        // Keeps the bar at least 44 dp tall whatever its content.
        setMinimumHeight((int) (44 * context.getResources().getDisplayMetrics().density));
    }
}
