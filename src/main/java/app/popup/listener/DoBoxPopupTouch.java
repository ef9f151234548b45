/*
 * Shared touch listener that returns true for every event, so the view it is attached to consumes
 * all touches.
 */
package app.popup.listener;

import android.view.MotionEvent;
import android.view.View;

import com.jalvolin.xsh.popupWindow.DoBoxPouWin;

/**
 * 触摸监听，消费所有触摸事件.
 */
public final class DoBoxPopupTouch implements View.OnTouchListener {

    public static final DoBoxPopupTouch instance = new DoBoxPopupTouch();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int flag = DoBoxPouWin.defaultFlag;
        return true;
    }
}
