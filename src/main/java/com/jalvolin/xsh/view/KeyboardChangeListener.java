/*
 * Detects the soft keyboard opening and closing by watching layout passes of an Activity or Dialog
 * content view. Each pass subtracts the bottom of the window's visible frame from the real screen
 * height, and a gap above 300 px counts as shown. The constructor registers the observer;
 * keyboardListener is set afterwards and is called only when the shown or hidden state flips.
 */
package com.jalvolin.xsh.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // contentView是Activity或Dialog的根View（android.R.id.content）
    public View contentView;
    public Window window;
    public boolean keyboardShowing = false;
    public KeyboardListener keyboardListener;

    public KeyboardChangeListener(Object object) {
        // A null, or an object that is neither Activity nor Dialog, leaves both fields null, so
        // nothing is registered.
        if (object == null) {
            return;
        }
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            contentView = activity.findViewById(android.R.id.content);
            window = activity.getWindow();
        } else if (object instanceof Dialog) {
            Dialog dialog = (Dialog) object;
            contentView = dialog.findViewById(android.R.id.content);
            window = dialog.getWindow();
        }
        if (contentView != null && window != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (contentView == null || window == null) {
            return;
        }
        int contentHeight = contentView.getHeight(); // 当前View高度
        if (contentHeight == 0) {
            return;
        }

        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // 获取屏幕的物理高度,显示区域高度 + 状态栏高度 + 底部操作栏高度,例如全面屏幕
        display.getRealSize(point);
        int screenHeight = point.y;

        // 获取窗口的可见区域
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        // 软件盘弹起后所占的高度
        int keyboardHeight = screenHeight - rect.bottom;

        // With no listener the state is not tracked, so the first report after one is set compares
        // against false.
        if (keyboardListener != null) {
            boolean isShow = keyboardHeight > 300;
            if (isShow != keyboardShowing) {
                keyboardShowing = isShow;
                keyboardListener.onKeyboardChanged(keyboardShowing,keyboardHeight);
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean showing,int keyboardHeight);
    }

}
