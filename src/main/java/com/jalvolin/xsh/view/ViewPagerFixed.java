/*
 * Page container for full-size image browsing; both constructors only pass through to
 * NoExceptionViewPager, so all behaviour comes from it.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.util.AttributeSet;

// 大图浏览的 ViewPager：与 NoExceptionViewPager 相同（图片缩放手势与 ViewPager 冲突时抛的 IllegalArgumentException 被吞掉）
public class ViewPagerFixed extends NoExceptionViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
