/*
 * ViewPager that ignores swipes while canScroll is false, returning false from both touch hooks so
 * events pass on. It behaves as a normal ViewPager once setCanScroll(true) is called.
 */
package com.jalvolin.xsh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// 自定义 ViewPager 目的是禁止滑动
public class SViewPager extends ViewPager {
    public boolean canScroll = false;               // 是否响应滑动的 flag

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (canScroll) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScroll) {
            return super.onTouchEvent(event);
        }
        return false;
    }
    public void setCanScroll(boolean can) {
        canScroll = can;
    }
}
