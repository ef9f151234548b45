/*
 * A ViewPager whose touch handling can be switched off with canScroll and whose base touch
 * handling is wrapped, so an IllegalArgumentException is printed and the event reported as not
 * handled instead of crashing.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// 新闻详情的图片 ViewPager：多点触控时系统 ViewPager 偶发 IllegalArgumentException（pointerIndex out of range），这里吞掉
public class NoExceptionViewPager extends ViewPager {
    public boolean canScroll = true;                // 是否响应滑动的 flag，默认可滑动

    public NoExceptionViewPager(Context context) {
        super(context);
    }

    public NoExceptionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When scrolling is off the pager neither intercepts nor consumes, so touches go on to its
        // children or are left to the parent.
        if (!canScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Reached only after a swallowed exception; false leaves the event to the children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        try {
            // Same rule as interception: false when switched off or when the base call throws.
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setCanScroll(boolean can) {
        // Read on every touch event, so the change applies from the next event on.
        canScroll = can;
    }
}
