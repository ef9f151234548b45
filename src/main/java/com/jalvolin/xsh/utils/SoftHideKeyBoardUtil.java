/*
 * Keeps an activity's content view fitted above the soft keyboard. A global layout listener on the
 * first child of android.R.id.content records that child's height on the first layout as
 * fullHeight. On each later layout, the listener compares the visible window height with the last
 * one seen. If more than a quarter of the root view is hidden, the content is shrunk to the
 * visible height; otherwise it is restored to fullHeight.
 */
package com.jalvolin.xsh.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftHideKeyBoardUtil {

    public View contentView;
    public int previousFrameHeight;           //记录界面布局之前可用高度
    public FrameLayout.LayoutParams contentParams;
    public int fullHeight;
    public boolean firstLayout = true;

    public SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frameLayout = activity.findViewById(android.R.id.content);
        this.contentView = frameLayout.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                possiblyResizeChildOfContent();
            }
        });

        // The listener only runs on a later layout pass, so contentParams is set before it is
        // used. The cast holds because the parent is a FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    // 软键盘占据超过四分之一屏幕时，把布局高度缩到可见区域
    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int currentFrameHeight = r.bottom - r.top;
        // Skipping unchanged heights stops requestLayout from re-triggering this listener
        // endlessly.
        if (currentFrameHeight != previousFrameHeight) {
            int mainInvisibleHeight = contentView.getRootView().getHeight() - currentFrameHeight;
            // Example: with a root of 2000 and a visible frame of 1200, 800 is hidden, which is
            // more than 500, so the height becomes 1200. With 1900 visible, only 100 is hidden and
            // fullHeight is restored.
            if (mainInvisibleHeight > contentView.getRootView().getHeight() / 4) {
                contentParams.height = contentView.getRootView().getHeight() - mainInvisibleHeight + 0;
            } else {
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            previousFrameHeight = currentFrameHeight;
        }
    }

}
